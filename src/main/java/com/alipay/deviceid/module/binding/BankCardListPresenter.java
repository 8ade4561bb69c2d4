package com.alipay.deviceid.module.binding;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.bankcard.BankCardManageActivity;
import com.qualador.airent.business.bankcard.fragment.BankCardListFragment;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表 Presenter
 * 
 * 功能：
 * 1. 加载用户绑定的银行卡列表
 * 2. 空数据状态处理
 * 
 * 业务流程：
 * <pre>
 * loadCardList() 
 *   -> 请求银行卡列表
 *   -> 响应返回银行卡数组
 *   -> 更新 Fragment 中的银行卡列表
 *   -> 根据列表是否为空显示空数据视图
 * </pre>
 * 
 * @see BankCardListFragment 银行卡列表页面
 */
public class BankCardListPresenter extends ActivityViewModel<BankCardManageActivity> {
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
        // 不需要初始化额外数据
    }

    /**
     * 持有 Fragment 引用以回调 UI 更新
     */
    private final BankCardListFragment fragment;

    /**
     * 构造函数，关联到 BankCardListFragment
     * 
     * @param fragment 银行卡列表 Fragment
     */
    public BankCardListPresenter(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 加载银行卡列表
     * 
     * 业务流程：
     * <pre>
     * 检查 fragment 是否存在
     *   ↓ (存在则继续)
     * 显示加载框
     *   ↓
     * 调用 getUserBindCardList 接口
     *   ↓
     * 订阅响应
     *   ↓
     * onCardListLoaded() 处理响应数据
     *   ↓
     * 更新 Fragment 卡片列表
     *   ↓
     * 根据列表是否为空调用 fragment.setEmptyViewVisible()
     * </pre>
     */
    public void loadCardList() {
        // With a null fragment nothing happens. Otherwise the loading dialog is shown before the
        // request starts.
        if (fragment != null) {
            // 显示加载框
            fragment.showLoadingDialog();

            // 请求银行卡列表
            getApi()
                    .getUserBindCardList("getUserBindCardList")
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(
                            response -> onCardListLoaded((ArrayList) response),
                            error -> AppUtils.reportError((Throwable) error)
                    );
        }
    }

    /**
     * 银行卡列表加载成功回调
     * 
     * @param response 接口返回的银行卡数组
     */
    private void onCardListLoaded(ArrayList response) {
        // Only reached through loadCardList after fragment was checked, so fragment is non-null
        // here. A null response leaves the current list and empty view unchanged. An empty list
        // still replaces the cards and shows the empty view.
        if (response != null) {
            // 更新 Fragment 中的银行卡列表
            fragment.setCards(response);
            
            // 根据列表是否为空设置空数据视图可见性
            if (ListUtils.isEmpty((List<?>) response)) {
                // 列表为空，显示空数据提示
                fragment.setEmptyViewVisible(true);
            } else {
                // 列表不为空，隐藏空数据提示
                fragment.setEmptyViewVisible(false);
            }
        }
    }
}
