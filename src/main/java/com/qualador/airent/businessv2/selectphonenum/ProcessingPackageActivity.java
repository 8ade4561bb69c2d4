/*
 * Hosts a data-bound layout that shows PackageData. It builds a ProcessingPackageViewModel from
 * the routed vasId and flowCode, then pushes that model's package data into the binding once
 * initialisation ends. The process-wide VerifyCodeTimer is attached to the title text while the
 * activity lives and detached in onDestroy, and startCountdown starts that shared timer.
 */
package com.qualador.airent.businessv2.selectphonenum;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.model.selectphonenum.PackageData;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.ProcessingPackageViewModel;
import com.alipay.deviceid.module.binding.PackageDataBinding;
import com.alipay.deviceid.module.binding.VerifyCodeTimer;

@Route(path = "/app/orderaProcessingPackage")
public class ProcessingPackageActivity extends BaseDataBindingActivity {

    @Autowired
    String vasId = "";

    @Autowired
    String flowCode = "";

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * The view model receives whatever vasId and flowCode hold when this runs, so route injection
     * must already have happened for the extras to reach it.
     */
    protected ProcessingPackageViewModel initBinding() {
        return new ProcessingPackageViewModel(vasId, flowCode);
    }

    @Override
    protected void initViews() {
        setTitle("套餐办理");
        VerifyCodeTimer.getInstance().bindTextView(((PackageDataBinding) binding).titleText);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // The observable is read once, so this method does not push later changes to packageData
        // into the binding.
        PackageData packageData = ((ProcessingPackageViewModel) viewModel).packageData.get();
        ((PackageDataBinding) binding).setPackageData(packageData);
    }

    public void startCountdown() {
        VerifyCodeTimer.getInstance().startCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VerifyCodeTimer.getInstance().unbindTextView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_processing_package;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }
}
