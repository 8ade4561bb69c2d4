/*
 * Shows an agreement-signing page for an order and carries it from loading to closing. initData
 * registers for EventBus posts and loads the sign page through the repository. That result fills
 * the view model and binding and lists the agreement links. It then either embeds a browser with a
 * five-second read countdown or enables input at once. The public steps chain together:
 * handleSignStatus finishes or calls submitSign, and submitSign's success stores the
 * SubmitSignInfo whose sign_no showProgress and hideProgress read, so submitSign must succeed
 * before either sends anything.
 */
package com.qualador.airent.business.submit;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelStore;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.AgreementSigningViewModel;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.fragment.BrowserFragment;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.AgreementSignPage;
import com.qualador.airent.model.submit.SubmitSignInfo;
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.widget.agreement.AgreementCheckedListener;
import com.qualador.commonlib.widget.agreement.AgreementLink;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import kotlin.jvm.functions.Function1;
import com.alipay.deviceid.module.x.AgreementSigningRepository;
import com.alipay.deviceid.module.binding.AgreementSignBinding;
import com.alipay.deviceid.module.binding.VerifyCodeTimer;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/app/AgreementSigningActivity")
public class AgreementSigningActivity extends MvvmBaseActivity<AgreementSignBinding> {

    /**
     * Injected by the router under these keys; initBinding sends no request unless orderNo, payNo
     * and businessId are all non-empty.
     */
    @Autowired(name = "order_no")
    String orderNo;
    @Autowired(name = "pay_no")
    String payNo;
    /**
     * Defaults to "1" when the router supplies no business_id, so initBinding's non-empty check
     * passes for it.
     */
    @Autowired(name = "business_id")
    String businessId = "1";
    /**
     * Only sendPiwik reads this field; trackAgreementClick reads the stored preference instead.
     */
    @Autowired
    boolean isShortRent = false;
    private AgreementSigningViewModel viewModel;
    /**
     * Assigned only in initBinding's success callback; showBrowserFragment reads it and is called
     * only after that assignment.
     */
    private AgreementSignPage signPage;
    /**
     * Held so cancelCountDown can stop the read countdown at destroy; null before startCountDown
     * and after cancelCountDown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Lets the anonymous factory below pass the activity into the view model.
     */
    private AgreementSigningActivity activity = this;
    private AgreementSigningRepository signRequest = new AgreementSigningRepository();
    private final ViewModelStore signingViewModelStore = new ViewModelStore();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agreement_signing;
    }

    /**
     * A factory is needed because the view model's constructor takes the activity.
     * The store is this activity's own and is cleared at destroy, so the view model never outlives it.
     */
    private AgreementSigningViewModel createViewModel() {
        return new ViewModelProvider(signingViewModelStore, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // Every requested class gets an AgreementSigningViewModel; the unchecked cast
                // holds because get below asks only for that class.
                return (T) new AgreementSigningViewModel(activity);
            }
        }).get(AgreementSigningViewModel.class);
    }

    @Override
    protected void bindViews(@NotNull AgreementSignBinding binding) {
        viewModel = createViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // Paired with the unregister in onDestroy, so onEvent receives String posts only while the
        // activity lives.
        EventBus.getDefault().register(this);

        initBinding();
        bindListeners();
    }

    /**
     * Receives every String posted on the default bus; only "eb_agreement_sign_finish", which
     * AgreementSigningResultActivity posts after a confirmed sign, closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        if (StringUtils.isNotEmpty(type) && TextUtils.equals("eb_agreement_sign_finish", type)) {
            finish();
        }
    }

    private void bindListeners() {
        binding.agreementView.setOnAgreementCheckedListener(new AgreementCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Each toggle, checked or unchecked, first stores the new state and then calls
                // requestSignAgreement with the order number.
                viewModel.getAgreementChecked().set(isChecked);

                viewModel.requestSignAgreement(orderNo);
            }
        });
        this.binding.agreementView.setAgreementClickListener((title, url) -> AgreementSigningActivity.trackAgreementClick(title, url));
    }

    /**
     * Static, so it reads the short-rent flag from preferences rather than the injected field.
     * Example: with sp_is_short_rent true and title "Lease", the action under category
     * "AgreementSign" is "Day_Click_Lease"; absent or false gives "Month_Click_Lease".
     */
    private static void trackAgreementClick(String title, String url) {
        boolean isShortRent = AppApplication.getAppPreferences().getBoolean("sp_is_short_rent", false);
        String order = isShortRent ? "Day" : "Month";
        EventTracker.instance.trackCategoryEvent("AgreementSign", order + "_Click_" + title);
    }

    public void initBinding() {
        if (StringUtils.isNotEmpty(orderNo) && StringUtils.isNotEmpty(businessId) && StringUtils.isNotEmpty(payNo)) {

            this.handleData(signRequest.getAgreementSignPage(orderNo, payNo, businessId),
                    true, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            // The error callback passes the throwable to ErrorHandler and returns
                            // null as its Unit result; every request in this class uses the same
                            // pattern.
                            return onError((Throwable) o);
                        }

                        public Unit onError(Throwable obj) {
                            ErrorHandler.handleError(obj);
                            return null;
                        }
                    }, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            return onSuccess((AgreementSignPage) o);
                        }

                        public Unit onSuccess(AgreementSignPage sp) {
                            // A null page is ignored, which leaves signPage unset and skips the
                            // browser step.
                            if (sp != null) {
                                signPage = sp;
                                setTitle(sp.getPage_title());

                                viewModel.getSignPage().set(sp);

                                viewModel.getHintText().set(sp.getAgree_notice());
                                binding.setPage(sp);
                                showAgreementList(sp.getAgreement_info());
                                // Runs last because showBrowserFragment reads signPage, assigned
                                // above.
                                showBrowserFragment();
                            }

                            return null;
                        }
                    });

        }
    }

    /**
     * 是否显示浏览器
     */
    private void showBrowserFragment() {
        // Both conditions are needed; with is_jn false or an empty jn_url, input is enabled
        // straight away instead.
        if (signPage.is_jn() && StringUtils.isNotEmpty(signPage.getJn_url())) {
            // The router builds the fragment by path, and the cast assumes that path maps to a
            // BrowserFragment.
            BrowserFragment browserFragment = (BrowserFragment) ArouterUtils.INSTANCE.getRouter().build("/app/fragmentPage").navigation();

            Bundle bundle = new Bundle();
            bundle.putString("url", signPage.getJn_url());
            browserFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, browserFragment).commit();

            // Sending is set true on this path and input is not enabled here, unlike the else
            // branch.
            viewModel.getSending().set(true);

            browserFragment.setOnBackListener(new BrowserFragment.OnBackListener() {
                @Override
                public void onBack() {
                    // Backing out of the embedded page closes the whole signing page.
                    finish();
                }
            });

            browserFragment.setOnWebViewLoadSuccessListener(new BrowserFragment.OnWebViewLoadSuccessListener() {
                @Override
                public void onLoadSuccess() {
                    // The countdown starts only once the page has loaded, so the loading time does
                    // not count toward the reading time.
                    startCountDown();
                }
            });

        } else {
            viewModel.getSending().set(false);

            viewModel.getInputEnabled().set(true);
        }
    }

    // The read confirmation becomes available once the countdown ends.
    private void startCountDown() {
        // Five seconds in one-second ticks; integer division truncates, so 3990 ms left shows
        // "3s".
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.titleText.setText("我已阅读(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                binding.titleText.setText("我已阅读");
                // titleText is enabled only here, once the full countdown completes; a cancelled
                // timer never reaches this.
                binding.titleText.setEnabled(true);
            }
        }.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Nulled so that a later call does nothing.
            countDownTimer = null;
        }
    }

    /**
     * Returns the agreement view's own check validation; public, with no caller in this class.
     */
    public boolean initTitleLayout() {
        return binding.agreementView.validateChecked();
    }

    private void showAgreementList(List<AgreementInfo> list) {
        // When ListUtils reports the list empty, the view's list is not set at all.
        if (ListUtils.isNotEmpty(list)) {
            List<AgreementLink> links = new ArrayList<>();
            for (AgreementInfo item : list) {
                // Each AgreementInfo becomes one link, in the order received.
                links.add(new AgreementLink(item.getAgreement_name(), item.getAgreement_url()));
            }
            binding.agreementView.setAgreementList(links);
        }
    }

    /**
     * Sends the sign submission with the device id passed in; unlike initBinding, it checks none
     * of the ids first.
     */
    public void submitSign(String androidId) {
        this.handleData(signRequest.submitSignInfo(orderNo, businessId, androidId, payNo),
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
                        return onSuccess((SubmitSignInfo) o);
                    }

                    public Unit onSuccess(SubmitSignInfo obj) {
                        if (obj != null) {
                            // On success the info is stored for showProgress and hideProgress, and
                            // the code dialog opens; any other handle_result opens the result page
                            // with type "1" instead.
                            if (obj.getHandle_result().equals("success")) {
                                viewModel.setSubmitSignInfo(obj);
                                viewModel.showCodeDialog();
                            } else {
                                ArouterUtils.INSTANCE.getRouter().build("/app/AgreementSigningResultActivity")
                                        .withString("order_no", orderNo)
                                        .withString("business_id", businessId)
                                        .withString("sign_no", obj.getSign_no())
                                        .withString("type", "1")
                                        .navigation();
                            }
                        }
                        return null;
                    }
                }
        );
    }

    /**
     * Checks the order's sign state. Success finishes this page, and any other handle_result falls
     * through to submitSign with the same androidId.
     */
    public void handleSignStatus(String androidId) {
        this.handleData(signRequest.checkAgreementSign(orderNo, businessId),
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
                        return onSuccess((JSONObject) o);
                    }


                    public Unit onSuccess(JSONObject obj) {
                        if (obj != null) {
                            if (obj.getString("handle_result").equals("success")) {
                                AgreementSigningActivity.this.finish();
                            } else {
                                AgreementSigningActivity.this.submitSign(androidId);
                            }
                        }
                        return null;
                    }
                }
        );
    }

    public void showProgress() {
        // Reads the SubmitSignInfo stored by submitSign's success, so that must have happened
        // first; an empty sign_no sends nothing.
        String signNo = viewModel.getSubmitSignInfo().getSign_no();
        if (StringUtils.isNotEmpty(signNo)) {
            this.handleData(signRequest.getSignVerifyCode(orderNo, businessId, signNo),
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
                            return onSuccess((JSONObject) o);
                        }


                        public Unit onSuccess(JSONObject obj) {
                            if (obj != null && obj.getString("handle_result").equals("success")) {
                                ToastUtils.showErrorToast("发送成功");
                                // The shared VerifyCodeTimer starts only after the server accepts
                                // the send, so a failed send starts no countdown.
                                VerifyCodeTimer.getInstance().startCountdown();
                            }
                            return null;
                        }
                    });
        }
    }

    public void hideProgress() {
        String signNo = viewModel.getSubmitSignInfo().getSign_no();

        // The entered code comes from the view model's observable field; both it and sign_no must
        // be non-empty before anything is submitted.
        String code = (String) viewModel.getVerificationCode().get();

        if (StringUtils.isNotEmpty(signNo) && StringUtils.isNotEmpty(code)) {
            this.handleData(signRequest.submitSignVerifyCode(orderNo, businessId, signNo, code),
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
                            return onSuccess((JSONObject) o);
                        }

                        public Unit onSuccess(JSONObject obj) {
                            if (obj != null && obj.getString("handle_result").equals("success")) {
                                // Only an accepted code posts this event and closes the page; a
                                // rejected one leaves it open for another try.
                                EventBus.getDefault().post("eb_finish_agreement_sign");
                                AgreementSigningActivity.this.finish();
                            }
                            return null;
                        }
                    });
        }
    }


    @Override
    protected void sendPiwik() {
        String name = getClass().getName();
        // Example: with isShortRent left false, the page is tracked as "Month_AgreementSign".
        String pageTag = isShortRent ? "Day" : "Month";
        EventTracker.instance.trackPageWithExtra(name, pageTag + "_AgreementSign");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinds the shared timer's text view and cancels the read countdown so that neither
        // updates views after destroy.
        VerifyCodeTimer.getInstance().unbindTextView();
        cancelCountDown();
        // The view model holds this activity, so clearing its store here releases both.
        signingViewModelStore.clear();
    }

}
