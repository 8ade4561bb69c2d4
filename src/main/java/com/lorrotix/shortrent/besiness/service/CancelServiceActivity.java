/*
 * Shows the cancel details for one contract and then hosts the cancel result. The contract number
 * from the intent seeds the CancelReasonViewModel, and onRefresh binds the loaded
 * CancelDetailInfo, sets the title and, for contract type 3, fills the SKU row. A listener keyed
 * "CS_1" lives from initView to onDestroy and lets CancelResultFragment push its page title into
 * this screen. showResult switches the header and loads that fragment with the trade number, and
 * showRecommendations fills the recommendation list.
 */
package com.lorrotix.shortrent.besiness.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.commonlib.utils.FragmentRouter;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.qualador.commonlib.utils.oopinter.ParamAction;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.CancelDetailBinding;
import com.alipay.deviceid.module.binding.CancelReasonViewModel;
import com.alipay.deviceid.module.binding.TextChangeObservable;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseDataBindingActivity;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.besiness.service.adapter.CancelServiceRecommendAdapter;
import com.lorrotix.shortrent.besiness.service.fragment.CancelResultFragment;
import com.lorrotix.shortrent.model.product.ProductScene;
import com.lorrotix.shortrent.model.service.CancelDetailInfo;
import com.lorrotix.shortrent.model.service.SkuInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

@Route(path = "/ShortRent/aCancelService")
public class CancelServiceActivity extends BaseDataBindingActivity {
    /**
     * Set by the injector from the "contract_no" extra; it has to be set before createViewModel,
     * because initBinding hands it to the view model and would otherwise pass null.
     */
    @Autowired
    String contractNo;
    TextView skuView;
    ImageView iconView;

    @Override
    protected BaseViewModel createViewModel() {
        return initBinding();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortrent_activity_cancel_service;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    protected CancelReasonViewModel initBinding()
    {
        return new CancelReasonViewModel(contractNo);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so the listener does not outlive this activity.
        CallbackManager.getInstance().register(eventListener);
        // Looks up the icon and SKU views that onRefresh writes to, so it has to run before any
        // detail is bound.
        initProxy();
    }

    // 接收结果页下发的页面标题
    ParamAction<String> eventListener = new ParamAction<String>("CS_1") {
        @Override
        public void execute(String s) {
            // Because isNotEmpty is negated, a null or empty title falls back to the fixed details
            // title, and any other value is shown as is.
            showMessage(!StringUtils.isNotEmpty(s) ? "取消详情" : s);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackManager.getInstance().unregister(eventListener);
    }

    private void initProxy() {
        iconView= findViewById(R.id.iv_icon);
        skuView= findViewById(R.id.tv_sku);

        findViewById(R.id.textView3).setOnClickListener(this::onBackClick);

        TextChangeObservable.textChanges(((CancelDetailBinding) binding).remarkInput)
                .map(CancelServiceActivity::isEmpty)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelServiceActivity::handleEmptyFlag);

    }
    private static void handleEmptyFlag(Boolean isEmpty)
    {
    }
    private void onBackClick(View v)
    {
        onBackPressed();
    }
    private static Boolean isEmpty(CharSequence text)
    {
        return TextUtils.isEmpty(text);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // When the view model has no detail yet, nothing past the base refresh happens.
        CancelDetailInfo cancelDetail = ((CancelReasonViewModel)viewModel).getCancelDetail();
        if (cancelDetail != null) {
            ((CancelDetailBinding) binding).setCancelDetail(cancelDetail);
            String pageTitle = cancelDetail.getPage_title();
            showMessage(!StringUtils.isNotEmpty(pageTitle) ? "取消" : pageTitle);
            Integer contractType = cancelDetail.getContract_type();
            // A missing contract type stops here, after the binding and title are set, so the SKU
            // views keep whatever they showed before.
            if(contractType==null) return;
            SkuInfo skuInfo = cancelDetail.getSku_info();
            // Only type 3 with SKU info fills the icon and name. For example, type 3 with null
            // sku_info, or type 1, leaves both views untouched.
            if(contractType==3&&skuInfo!=null){
                ImageLoader.loadImageFromView(skuInfo.getSku_img(),iconView);
                skuView.setText(skuInfo.getSku_name());
            }

        }
    }

    public void showResult(String trade_no) {
        proxy.subtitleVisibility.set(View.VISIBLE);
        proxy.backVisibility.set(View.GONE);
        proxy.subtitle.set("完成");
        Bundle bundle= new Bundle();
        bundle.putString("trade_no",trade_no);
        // Loads the route that CancelResultFragment registers into fl_container, with trade_no in
        // its arguments. That fragment later sends its title back through "CS_1".
        CancelResultFragment fragment = (CancelResultFragment) FragmentRouter.INSTANCE.loadFragment(this, R.id.fl_container, "/ShortRent/fCancelResultFragment",false,bundle);
    }

    public void showRecommendations(List<ProductScene> sceneList) {
        ((CancelDetailBinding) binding).imageList.setLayoutManager(new LinearLayoutManager(this));
        CancelServiceRecommendAdapter adapter = new CancelServiceRecommendAdapter(R.layout.shortrent_item_cancel_service_recommend, sceneList);
        ((CancelDetailBinding) binding).imageList.setAdapter(adapter);
    }
}
