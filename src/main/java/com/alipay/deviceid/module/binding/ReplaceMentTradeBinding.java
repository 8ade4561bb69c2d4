package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.deviceid.module.x.FragmentChangePhoneNoticeBinding;
import com.qualador.airent.model.changephone.ReplaceMentTradeInfo;

/**
 * Base of the change-phone notice binding (fragment_change_phone_notice) under the names its
 * implementation uses; the screen holds it as FragmentChangePhoneNoticeBinding.
 */
public abstract class ReplaceMentTradeBinding extends FragmentChangePhoneNoticeBinding {

    @Bindable
    protected ReplaceMentTradeInfo tradeInfo;
    @Bindable
    protected ChangePhoneNoticeViewModel viewModel;

    protected ReplaceMentTradeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout footer, RecyclerView tradeList) {
        super(bindingComponent, root, localFieldCount, footer, tradeList);
    }

    public abstract void setTradeInfo(@Nullable ReplaceMentTradeInfo tradeInfo);

    @Override
    public void a(@Nullable ReplaceMentTradeInfo tradeInfo) {
        setTradeInfo(tradeInfo);
    }
}
