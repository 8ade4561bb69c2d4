/*
 * Attaches a bank card screen to the shared view-model lifecycle, without doing any view or data
 * setup of its own.
 */
package com.alipay.deviceid.module.binding;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.bankcard.BankCardManageActivity;

public class BankCardDetailPresenter extends ActivityViewModel<BankCardManageActivity> {
    /**
     * 生命周期接口
     * 
     * 不需要处理初始化 View 或初始化数据
     */
    @Override
    public void initViews() {
        // 不需要初始化 View
    }

    @Override
    public void initData() {
        // 不需要初始化数据
    }
}
