/*
 * Offers a radio-group screen for picking an environment type and stores the choice as a number in
 * EnvConfigViewModel.envType. While the screen is open it also logs every Boolean posted on the
 * giveUpPayPage LiveEventBus key.
 */
package com.qualador.airent.business.common;

import android.widget.RadioGroup;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.EnvConfigViewModel;
import com.alipay.deviceid.module.binding.EventKeys;
import com.alipay.deviceid.module.binding.RadioGroupBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/app/evConfigActivity")
public class EvConfigActivity extends BaseDataBindingActivity {

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected EnvConfigViewModel initBinding() {
        return new EnvConfigViewModel();
    }

    @Override
    protected void initViews() {
        LiveEventBus
                .get(EventKeys.giveUpPayPage, Boolean.class)
                .observe(this, EvConfigActivity::logBoolean);
        setTitle("切切切");
        initStatusBar();
    }

    private static void logBoolean( Boolean aBoolean) {
        LogUtils.log("aBoolean= " + aBoolean);
    }

    /**
     * Maps each radio button to a fixed envType: rb_test to 2, rb_stage to 4, rb_upLine to 1 and
     * rb_beta to 3. Any other id falls back to 1, the same value as rb_upLine.
     */
    private void initStatusBar() {
        ((RadioGroupBinding) binding).radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                 switch (checkedId){
                     case R.id.rb_test:
                         ((EnvConfigViewModel) viewModel).envType.set(2);
                         break;
                     case R.id.rb_stage:
                         ((EnvConfigViewModel) viewModel).envType.set(4);
                         break;
                     case R.id.rb_upLine:
                         ((EnvConfigViewModel) viewModel).envType.set(1);
                         break;
                     case R.id.rb_beta:
                         ((EnvConfigViewModel) viewModel).envType.set(3);
                         break;
                     default:
                         ((EnvConfigViewModel) viewModel).envType.set(1);
                         break;
                 }
            }
        });
    }


    /**
     * RadioGroup.check takes a button view id such as R.id.rb_beta, and checking a different
     * button runs the listener above, which would then set envType to 3.
     */
    public void checkRadioButton(int envType) {
        ((RadioGroupBinding) binding).radioGroup.check(envType);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ev_config;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }
}
