/*
 * Shows the result of cancelling a contract. Its CancelResultViewModel is built with this
 * fragment, and onFirstVisible starts the view model's refresh. onReload binds the
 * CancelContractResultInfo and sends its page title under "CS_1", the key the cancel activity
 * listens on. It then fills the SKU row for contract type 3 and lists the reasons with a
 * data-binding adapter.
 */
package com.lorrotix.shortrent.besiness.service.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.CancelResultViewModel;
import com.alipay.deviceid.module.x.ShortrentFragmentCancelResultBinding;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseDataBindingFragment;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.model.service.CancelContractResultInfo;
import com.lorrotix.shortrent.model.service.SkuInfo;

import java.util.ArrayList;

@Route(path = "/ShortRent/fCancelResultFragment")
public class CancelResultFragment extends BaseDataBindingFragment {
    TextView skuView;

    @Override
    protected BaseViewModel createViewModel() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortrent_fragment_cancel_result;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    protected CancelResultViewModel createPresenter()
    {
        return new CancelResultViewModel(this);
    }

    @Override
    protected void initView() {
        initViews();
    }

    private void initViews()
    {
        View layout = ((ShortrentFragmentCancelResultBinding) binding).getRoot();
        // onReload later writes the SKU name into this view. The layout manager is set once here,
        // so any adapter set on reload can display.
        skuView=layout.findViewById(R.id.tv_sku);
        ((ShortrentFragmentCancelResultBinding)binding).rv.setLayoutManager(new LinearLayoutManager(getContext()));

    }


    @Override
    protected void onFirstVisible() {
        // With no view model there is nothing to refresh, so the first visibility does nothing.
        if(viewModel==null) return;
        ((CancelResultViewModel) viewModel).onRefresh();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onReload() {
        super.onReload();
        CancelContractResultInfo cancelResult = ((CancelResultViewModel) viewModel).getCancelResult();
        if (cancelResult != null) {
            ((ShortrentFragmentCancelResultBinding) binding).setData(cancelResult);
            // The title is sent even when it is null or empty, and the receiving listener puts its
            // default title in its place.
            CallbackManager.getInstance().dispatch("CS_1",cancelResult.getPage_title());
            Integer contractType = cancelResult.getContract_type();
            if(contractType!=null){
                SkuInfo skuInfo = cancelResult.getSku_info();
                // Same rule as the cancel activity: only type 3 with SKU info fills the icon and
                // name. A null type skips only this step, and the reason list below still runs.
                if(contractType==3&&skuInfo!=null){
                    ImageLoader.loadImageFromView(skuInfo.getSku_img(),((ShortrentFragmentCancelResultBinding) binding).ivIcon);
                    skuView.setText(skuInfo.getSku_name());
                }
            }


            ArrayList reasonList = cancelResult.getReason_list();
            // An empty reason list sets no adapter, so the list keeps any adapter from an earlier
            // reload.
            if(ListUtils.isNotEmpty(reasonList)){
                BaseDatabindingQuickAdapter adapter = new BaseDatabindingQuickAdapter<>(R.layout.shortrent_item_cancel_detail, reasonList);
                ((ShortrentFragmentCancelResultBinding) binding).rv.setAdapter(adapter);
            }
        }

    }
}
