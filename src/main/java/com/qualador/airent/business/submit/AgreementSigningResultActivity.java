/*
 * Shows the signing result for an order and lets the user move on from it. initData registers for
 * EventBus posts and sets up the title bar with a "完成" action that opens the user center. It then
 * queries the result through hideProgress when orderNo, businessId, signNo and signType are all
 * non-empty. With signType "1" the result is always displayed; otherwise a sign_result of "1"
 * posts both finish events and closes the page, and anything else is displayed. onNewIntent
 * switches signType to "2" and queries again, and requestFaceLinkFlow either opens the returned
 * sign URL or queries the result again.
 */
package com.qualador.airent.business.submit;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModelStore;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.AgreementSigningResultViewModel;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.submit.AgreementSignResult;
import com.qualador.airent.model.submit.FaceLink;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import kotlin.jvm.functions.Function1;
import com.alipay.deviceid.module.binding.AgreementSignResultRepository;
import com.alipay.deviceid.module.binding.Navigator;
import com.alipay.deviceid.module.binding.AgreementSignResultBinding;
import com.alipay.deviceid.module.binding.ClickThrottle;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/app/AgreementSigningResultActivity")
public class AgreementSigningResultActivity extends MvvmBaseActivity<AgreementSignResultBinding> {

    /**
     * Injected by the router; hideProgress sends nothing unless all four are non-empty.
     */
    @Autowired
    String orderNo;
    @Autowired
    String businessId;
    @Autowired
    String signNo;
    @Autowired
    String signType;

    private AgreementSigningResultViewModel viewModel;
    /**
     * Lets the anonymous factory pass the activity, along with the repository, into the view
     * model.
     */
    private AgreementSigningResultActivity activity = this;
    private AgreementSignResultRepository signRequest = new AgreementSignResultRepository();
    /**
     * Owned by this activity and cleared in onDestroy, so the view model never outlives the page.
     */
    private final ViewModelStore signingViewModelStore = new ViewModelStore();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agreement_signing_result;
    }

    private AgreementSigningResultViewModel initTitleLayout() {
        return new ViewModelProvider(signingViewModelStore, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AgreementSigningResultViewModel(activity, signRequest);
            }
        }).get(AgreementSigningResultViewModel.class);
    }

    @Override
    protected void bindViews(@NotNull AgreementSignResultBinding binding) {
        viewModel = initTitleLayout();
        binding.setSigningViewModel(viewModel);
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        EventBus.getDefault().register(this);

        // The title bar is set up before the first result query; that query's success may later
        // replace the title with the page title.
        this.showProgress();
        this.hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
    }

    private void showProgress() {
        setTitle("签署结果");

        titleLayoutViewModel.e.set(View.VISIBLE);
        titleLayoutViewModel.g.set(View.GONE);
        binding.executePendingBindings(); // the title's first binding would clear the text set below
        binding.titleLayout.subtitleView.setText("完成");
        ClickThrottle.INSTANCE.setThrottledClickListener(binding.titleLayout.subtitleView, view -> {
            AgreementSigningResultActivity.this.onOpenSignClick(view);
        });
    }

    private void onOpenSignClick(View v) {
        Navigator.INSTANCE.openUserCenter(AgreementSigningResultActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read, so orderNo, businessId and signNo keep their first
        // values and only the type changes before re-querying.
        this.signType = "2";
        this.hideProgress();
    }

    private void hideProgress() {
        if (StringUtils.isNotEmpty(orderNo) && StringUtils.isNotEmpty(businessId) && StringUtils.isNotEmpty(signNo) && StringUtils.isNotEmpty(signType)) {
            // The repository's result reaches the success callback as an AgreementSignResult.
            this.handleData(signRequest.a(orderNo, businessId, signNo, signType),
                    true, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            return onError((Throwable) o);
                        }

                        public Unit onError(Throwable obj) {
                            ErrorHandler.handleError(obj);
                            return null;
                        }
                    }, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            return onSuccess((AgreementSignResult) o);
                        }

                        public Unit onSuccess(AgreementSignResult sr) {
                            if (sr != null) {
                                // Type "1", sent by AgreementSigningActivity's submitSign, always
                                // shows the result. Any other type, such as the "2" set by
                                // onNewIntent, closes the page when sign_result is "1".
                                if (AgreementSigningResultActivity.this.signType.equals("1")) {
                                    setTitle(sr.getPage_title());
                                    binding.setResult(sr);
                                    viewModel.getSignResult().set(sr);
                                } else {
                                    if (sr.getSign_result().equals("1")) {
                                        // The first event closes AgreementSigningActivity through
                                        // its onEvent; the second is the same one
                                        // AgreementSigningActivity posts after an accepted code.
                                        EventBus.getDefault().post("eb_agreement_sign_finish");
                                        EventBus.getDefault().post("eb_finish_agreement_sign");
                                        AgreementSigningResultActivity.this.finish();
                                    } else {
                                        setTitle(sr.getPage_title());
                                        binding.setResult(sr);
                                        viewModel.getSignResult().set(sr);
                                    }
                                }
                            }

                            return null;
                        }
                    });
        }
    }

    /**
     * 请求签署地址链接
     */
    public void requestFaceLinkFlow() {
        // The constant is non-empty, so the check below always passes and the request always goes
        // out.
        String faceLink = "exampleapp://agreementSigningResult";

        if (StringUtils.isNotEmpty(faceLink)) {
            this.handleData(signRequest.b(orderNo, businessId, faceLink, signNo),
                    true, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            return onError((Throwable) o);
                        }

                        public Unit onError(Throwable obj) {
                            ErrorHandler.handleError(obj);
                            return null;
                        }
                    }, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            return onSuccess((FaceLink) o);
                        }

                        public Unit onSuccess(FaceLink fl) {
                            if (fl != null) {
                                // Only a success with a non-empty sign_url opens the browser page;
                                // any other reply queries the result again through hideProgress.
                                if (fl.getHandle_result().equals("success") && StringUtils.isNotEmpty(fl.getSign_url())) {
                                    BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE).withString("url", fl.getSign_url()).navigation();
                                } else {
                                    AgreementSigningResultActivity.this.hideProgress();
                                }
                            }

                            return null;
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The view model holds this activity, so clearing the store here releases both.
        signingViewModelStore.clear();
    }
}
