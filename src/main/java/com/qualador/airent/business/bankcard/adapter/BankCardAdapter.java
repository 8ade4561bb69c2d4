/*
 * Shows a list of banks. Each row loads the BankListInfo's icon into iv and puts its name in tv,
 * and convert casts the untyped items.
 */
package com.qualador.airent.business.bankcard.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.model.bankcard.BankListInfo;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter {

    public BankCardAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // An item of any other type throws ClassCastException here. A null item passes the cast
        // and is then skipped by bindBankInfo.
        bindBankInfo(helper, (BankListInfo) item);
    }

    protected void bindBankInfo(BaseViewHolder helper, BankListInfo bankListInfo) {
        if (bankListInfo != null) {
            ImageView img = helper.getView(R.id.iv);
            ImageLoader.loadImageFromView(bankListInfo.getBank_icon(), img);
            helper.setText(R.id.tv, bankListInfo.getBank_name());
        }
    }

}
