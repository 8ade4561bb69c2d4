/*
 * Shows the result of a contract cancellation and is reached through the /service/fCancelResult
 * route. A CancelResultPresenter serves as the view model, and loadData asks it to load. onSettled
 * then reads its CancelContractResultInfo, binds it to the layout and records a tracking event
 * with the page title. It then fills product images and names according to the contract type. The
 * view fields that onSettled uses are looked up in initViews, so that lookup must run first.
 */
package com.qualador.airent.business.service.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.model.service.CancelContractResultInfo;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.FragmentCancelResultBinding;
import com.alipay.deviceid.module.binding.CancelResultPresenter;
import com.alipay.deviceid.module.binding.ImageLoader;

/**
 * 解约成功
 */
@Route(path = "/service/fCancelResult")
public class CancelResultFragment extends BaseDataBindingFragment {

    /**
     * Found by id on the binding root in initViews2 and null until then.
     */
    ImageView ivOld, ivNew, ivIcon;
    TextView tvOld, tvNew, tvSku;

    @Override
    protected ActivityViewModel createViewModel() {
        return createPresenter();
    }

    /**
     * Kept apart from createViewModel so a subclass can override it to supply its own presenter.
     */
    protected CancelResultPresenter createPresenter() {
        return new CancelResultPresenter(this);
    }

    @Override
    protected void initViews() {
        initViews2();
    }

    private void initViews2() {
        ivOld = ((FragmentCancelResultBinding) binding).getRoot().findViewById(R.id.iv_old);
        ivNew = ((FragmentCancelResultBinding) binding).getRoot().findViewById(R.id.iv_new);
        tvOld = ((FragmentCancelResultBinding) binding).getRoot().findViewById(R.id.tv_old);
        tvNew = ((FragmentCancelResultBinding) binding).getRoot().findViewById(R.id.tv_new);
        ivIcon = ((FragmentCancelResultBinding) binding).getRoot().findViewById(R.id.iv_icon);
        tvSku = ((FragmentCancelResultBinding) binding).getRoot().findViewById(R.id.tv_sku);
    }

    @Override
    protected void loadData() {
        // Loading is skipped when no view model was created.
        if (viewModel != null) {
            ((CancelResultPresenter) viewModel).initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_result;
    }

    @Override
    public void onSettled() {
        super.onSettled();

        // A null result leaves the page unbound and sends no tracking event.
        CancelContractResultInfo bean = ((CancelResultPresenter) viewModel).getCancelContractResult();

        if (bean != null) {
            ((FragmentCancelResultBinding) binding).setResultInfo(bean);
            //事件统计接口
            CallbackManager.getInstance().track("CS_1", bean.getPage_title());
            //产品类型（1=租赁合约；2=置换合约）
            Integer contractType = bean.getContract_type();
            // Only types 1 and 2 change the views; a null or other type leaves the images, names
            // and dividers untouched.
            if (contractType != null) {
                SkuInfoSmall newSkubean = bean.getSku_info();
                // Type 1 shows a single product in ivIcon and tvSku, if its info is present, then
                // shows the right divider and hides the left.
                if (contractType == 1) {    //租赁
                    if (newSkubean != null) {
                        ImageLoader.loadImageFromView(newSkubean.getSku_img_url(), ivIcon);
                        tvSku.setText(newSkubean.getSku_name());
                    }

                    ((FragmentCancelResultBinding) binding).leftDivider.setVisibility(View.GONE);
                    ((FragmentCancelResultBinding) binding).rightDivider.setVisibility(View.VISIBLE);
                } else if (contractType == 2) {  //置换
                    // Type 2 shows the new product in ivNew and tvNew and the old one in ivOld and
                    // tvOld, each only when its info is present, then shows the left divider and
                    // hides the right.
                    if (newSkubean != null) {
                        ImageLoader.loadImageFromView(newSkubean.getSku_img_url(), ivNew);
                        tvNew.setText(newSkubean.getSku_name());
                    }

                    // The old product comes from a separate field, so a missing old SKU still
                    // leaves the new one shown.
                    SkuInfoSmall oldSkubean = bean.getOld_sku_info();
                    if (oldSkubean != null) {
                        ImageLoader.loadImageFromView(oldSkubean.getSku_img_url(), ivOld);
                        tvOld.setText(oldSkubean.getSku_name());
                    }
                    ((FragmentCancelResultBinding) binding).leftDivider.setVisibility(View.VISIBLE);
                    ((FragmentCancelResultBinding) binding).rightDivider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    /**
     * Nothing happens when the fragment becomes invisible.
     */
    @Override
    protected void onInvisible() {

    }
}
