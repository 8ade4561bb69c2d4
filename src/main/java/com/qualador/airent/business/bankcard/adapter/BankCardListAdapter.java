/*
 * Renders the user's bound cards. Each UserBindCardInfo row gets its bank icon and background
 * image loaded into two image views, and its bank name, card description and card number set as
 * text.
 */
package com.qualador.airent.business.bankcard.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.model.bankcard.UserBindCardInfo;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankCardListAdapter extends BaseQuickAdapter {

    public BankCardListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A non-UserBindCardInfo item throws ClassCastException. A null item passes the cast and
        // leaves the row as it was.
        bindCardInfo(helper, (UserBindCardInfo) item);

    }

    protected void bindCardInfo(BaseViewHolder helper, UserBindCardInfo card) {
        if (card != null) {
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            ImageLoader.loadImageFromView(card.getBank_icon(),iv_icon);
            ImageView iv_icon_big = helper.getView(R.id.iv_icon_big);
            ImageLoader.loadUrlImage(card.getBack_img(),iv_icon_big);
            helper.setText(R.id.tv_bank_name, card.getBank_name());
            helper.setText(R.id.tv_card_type, card.getCard_desc());
            // The card number is shown exactly as the model holds it, with no masking here.
            helper.setText(R.id.tv_card_num, card.getCard_no());
        }
    }
}
