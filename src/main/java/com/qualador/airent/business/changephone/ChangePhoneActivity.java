/*
 * Hosts a three-step phone-change flow inside one fragment container. The launch arguments
 * selelctedVasIds and rentId go into the first fragment, the notice step. The later steps are
 * pushed when CallbackManager fires the "CP_1" action with a trade number or the "CP_2" action
 * with a string array; each builds a Bundle that repeats the two launch arguments. A back-stack
 * listener maps the stack depth to the screen now on top (0 notice, 1 confirm, 2 choose type) and
 * restores that screen's title. The callbacks are registered in initViews and unregistered in
 * onDestroy.
 */
package com.qualador.airent.business.changephone;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.changephone.fragment.ChangePhoneConfirmFragment;
import com.qualador.airent.business.changephone.fragment.ChangePhoneNoticeFragment;
import com.qualador.airent.business.changephone.fragment.ChooseChangePhoneTypeFragment;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.FragmentRouter;
import com.qualador.commonlib.utils.oopinter.CallbackManager;
import com.qualador.commonlib.utils.oopinter.ParamAction;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ActivityCommonFragmentContannerBinding;

@Route(path = "/app/changePhone")
public class ChangePhoneActivity extends BaseDataBindingActivity<ActivityCommonFragmentContannerBinding, ActivityViewModel> {

    /**
     * Filled from the intent by the ARouter injector, then forwarded unchanged into every
     * fragment's arguments.
     */
    @Autowired
    String selelctedVasIds;

    @Autowired
    int rentId;

    //换机提示界面
    private ChangePhoneNoticeFragment noticeFragment;
    //确认换新订单界面
    private ChangePhoneConfirmFragment confirmFragment;
    //选择旧机还机方式界面
    private ChooseChangePhoneTypeFragment chooseTypeFragment;

    @Override
    protected void initViews() {
        // Registers first so both actions are live by the time the first fragment is loaded. The
        // callback fields are already non-null because instance initializers run at construction.
        registerCallbacks();
        initStatusBar();
        initBinding();
    }

    private void initBinding() {
        getSupportFragmentManager()
            .addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
                // Starts at -1 so the first change, which can only be a push, never counts as a
                // pop.
                private int lastBackStackCount = -1;

                @Override
                public void onBackStackChanged() {
                    final int backStackEntryCount = getSupportFragmentManager()
                        .getBackStackEntryCount();
                    // Only a shrinking stack, that is a pop, changes anything. For example, going
                    // from 2 entries to 1 calls confirmFragment.resetPresenter() to re-show the
                    // confirm title.
                    if (lastBackStackCount > backStackEntryCount) {
                        if (backStackEntryCount == 0) {
                            if (noticeFragment != null) {
                                noticeFragment.resetPresenter();
                            } else {
                                // When there is no fragment reference, the title is set directly
                                // from the fixed text for that depth.
                                setTitle("换机提示");
                            }
                        } else if (backStackEntryCount == 1) {
                            if (confirmFragment != null) {
                                confirmFragment.resetPresenter();
                            } else {
                                setTitle("确认换新订单");
                            }
                        } else if (backStackEntryCount == 2) {
                            if (chooseTypeFragment != null) {
                                chooseTypeFragment.refreshViewModel();
                            } else {
                                setTitle("选择旧机还机方式");
                            }
                        } else {
                            // A depth above 2 falls back to the generic title.
                            setTitle("换机");
                        }
                    }
                    lastBackStackCount = backStackEntryCount;
                }
            });
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_fragment_contanner;
    }

    @Override
    protected int getVariableId() {
        return 0;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCallbacks();
    }

    /**
     * Builds the notice fragment's arguments and loads it into binding.container, passing false as
     * the fourth argument where the later steps pass true. The returned fragment is kept so the
     * back-stack listener can reset its title.
     */
    private void initStatusBar() {
        Bundle bundle = new Bundle();
        bundle.putString("selelctedVasIds", selelctedVasIds);
        bundle.putInt("rentId", rentId);
        noticeFragment = (ChangePhoneNoticeFragment) FragmentRouter.INSTANCE.loadFragment(this,
            binding.container.getId(),
            RoutePaths.CHANGE_PHONE_NOTICE, false, bundle);
    }

    private void registerCallbacks() {
        CallbackManager.getInstance().register(tradeNoCallback);
        CallbackManager.getInstance().register(vasCallback);
    }

    /**
     * Unregisters the same two instances that initViews registered.
     */
    private void unregisterCallbacks() {
        CallbackManager.getInstance().unregister(tradeNoCallback);
        CallbackManager.getInstance().unregister(vasCallback);
    }

    /**
     * 传递订单号
     */
    ParamAction<String> tradeNoCallback = new ParamAction<String>(
        "CP_1") {
        @Override
        public void execute(String tradeNo) {

            Bundle bundle = new Bundle();
            bundle.putString("selelctedVasIds", selelctedVasIds);
            bundle.putInt("rentId", rentId);
            bundle.putString("oldTradeNo", tradeNo);
            // Loads the confirm step with the old trade number added under "oldTradeNo". Each call
            // replaces any earlier confirmFragment reference.
            confirmFragment = (ChangePhoneConfirmFragment) FragmentRouter.INSTANCE
                .loadFragment(ChangePhoneActivity.this,
                    binding.container.getId(),
                    RoutePaths.CHANGE_PHONE_CONFIRM, true, bundle);
        }
    };

    /**
     * 传递交易号和权益
     */
    ParamAction<String[]> vasCallback = new ParamAction<String[]>("CP_2") {
        @Override
        public void execute(String[] list) {
            Bundle bundle = new Bundle();
            bundle.putString("old_trade_no", list[0]);
            bundle.putString("couponStr", list[1]);
            bundle.putString("old_debit_date", list[2]);
            bundle.putString("new_debit_date", list[3]);
            bundle.putString("vasParamsJson", list[4]);
            bundle.putString("selelctedVasIds", selelctedVasIds);
            bundle.putInt("rentId", rentId);
            chooseTypeFragment = (ChooseChangePhoneTypeFragment) FragmentRouter.INSTANCE
                .loadFragment(ChangePhoneActivity.this,
                    binding.container.getId(),
                    RoutePaths.CHANGE_PHONE_TYPE_CHOOSE, true, bundle);
        }
    };


}
