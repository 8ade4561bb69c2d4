/*
 * Shows the cancellation detail of one contract, chosen by the "contract_no" route extra. The
 * contract number goes into a CancelReasonPresenter, which serves as the view model. onAfterInit
 * reads that presenter's CancelDetailInfo, binds it to the layout and fills the product rows
 * according to the contract type. A callback held in CallbackManager under the key "CS_1" lets
 * other code change the page title while the activity exists. showResultFragment switches the
 * title bar to a finish text and loads the result screen into the container.
 */
package com.qualador.airent.business.service;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.service.fragment.CancelResultFragment;
import com.qualador.airent.model.service.CancelDetailInfo;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.FragmentRouter;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.qualador.commonlib.utils.oopinter.ParamAction;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ActivityCancelServiceBinding;
import com.alipay.deviceid.module.binding.CancelReasonPresenter;
import com.alipay.deviceid.module.binding.ImageLoadUtils;

@Route(path = "/service/aCancelService")
public class CancelServiceActivity extends BaseDataBindingActivity {

    ImageView oldImageView;
    ImageView newImageView;
    ImageView iconImageView;
    TextView oldTitleView;
    TextView newTitleView;
    TextView skuNameView;

    /**
     * Filled from the intent by ARouter injection and read only by initBinding, so it has to be
     * set before createViewModel runs.
     */
    @Autowired(name = "contract_no")
    String contractNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cancel_service;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected CancelReasonPresenter initBinding() {
        // onAfterInit casts viewModel back to CancelReasonPresenter, so createViewModel must keep
        // returning this type.
        return new CancelReasonPresenter(contractNo);
    }

    /**
     * An empty or null title pushed through CallbackManager falls back to "取消详情". The fallback
     * used when the detail loads is "取消" instead.
     */
    ParamAction<String> cancelEventListener = new ParamAction<String>("CS_1") {
        @Override
        public void execute(String title) {
            setTitle(StringUtils.isNotEmpty(title) ? title : "取消详情");
        }
    };

    @Override
    protected void initViews() {
        // The listener is added here and removed in onDestroy, so CallbackManager can reach it,
        // and through it this activity, only while the activity exists.
        CallbackManager.getInstance().register(cancelEventListener);
        initStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallbackManager.getInstance().unregister(cancelEventListener);
    }

    /**
     * The views looked up here are the ones onAfterInit writes product images and names into. This
     * also routes clicks on textView3 to the back action.
     */
    private void initStatusBar(){
        oldImageView = findViewById(R.id.iv_old);
        newImageView = findViewById(R.id.iv_new);

        oldTitleView = findViewById(R.id.tv_old);
        newTitleView = findViewById(R.id.tv_new);

        iconImageView = findViewById(R.id.iv_icon);
        skuNameView = findViewById(R.id.tv_sku);

        findViewById(R.id.textView3).setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // Nothing is bound when the presenter has no detail.
        CancelDetailInfo cancelDetailInfo = ((CancelReasonPresenter) viewModel).getCancelDetail();
        if (cancelDetailInfo != null) {
            ((ActivityCancelServiceBinding) binding).setCancelDetail(cancelDetailInfo);

            //设置title
            String title = cancelDetailInfo.getPage_title();
            setTitle(StringUtils.isNotEmpty(title) ? title : "取消");

            // Type 1 fills the single icon and name row and shows only the bottom divider. Type 2
            // fills the new and old product rows and shows only the top divider. A null or any
            // other type leaves these views and dividers as the layout set them.
            Integer contract_type = cancelDetailInfo.getContract_type();
            if (contract_type != null) {
                SkuInfoSmall skuInfoSmall = cancelDetailInfo.getSku_info();
                if (contract_type == 1) {
                    if (skuInfoSmall != null) {
                        ImageLoadUtils.loadImageFromView(skuInfoSmall.getSku_img_url(), iconImageView);
                        skuNameView.setText(skuInfoSmall.getSku_name());
                    }
                    ((ActivityCancelServiceBinding) binding).topDivider.setVisibility(View.GONE);
                    ((ActivityCancelServiceBinding) binding).bottomDivider.setVisibility(View.VISIBLE);
                } else if (contract_type == 2) {
                    if (skuInfoSmall != null) {
                        ImageLoadUtils.loadImageFromView(skuInfoSmall.getSku_img_url(), newImageView);
                        newTitleView.setText(skuInfoSmall.getSku_name());
                    }

                    SkuInfoSmall oldSkuInfoSmall = cancelDetailInfo.getOld_sku_info();
                    if (oldSkuInfoSmall != null) {
                        ImageLoadUtils.loadImageFromView(oldSkuInfoSmall.getSku_img_url(), oldImageView);
                        oldTitleView.setText(oldSkuInfoSmall.getSku_name());
                    }

                    ((ActivityCancelServiceBinding) binding).topDivider.setVisibility(View.VISIBLE);
                    ((ActivityCancelServiceBinding) binding).bottomDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the text "完成" on the right of the title bar and hides the icon there. It then loads
     * the cancel result fragment into fl_container, passing both trade numbers as "trade_no" and
     * "old_trade_no".
     */
    public void showResultFragment(String trade_no, String old_trade_no) {
        statusBarHelper.rightTextVisibility.set(View.VISIBLE);
        statusBarHelper.rightIconVisibility.set(View.GONE);
        statusBarHelper.rightText.set("完成");

        Bundle bundle = new Bundle();
        bundle.putString("trade_no", trade_no);
        bundle.putString("old_trade_no", old_trade_no);

        CancelResultFragment resultFragment = (CancelResultFragment) FragmentRouter.INSTANCE.loadFragment(this,
                R.id.fl_container, RoutePaths.F_CANCEL_RESULT, false, bundle);
    }
}
