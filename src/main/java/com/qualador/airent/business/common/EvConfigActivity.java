package com.qualador.airent.business.common;

import android.widget.RadioGroup;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.amu;
import com.alipay.deviceid.module.binding.ez;
import com.alipay.deviceid.module.binding.il;
import com.jeremyliao.liveeventbus.LiveEventBus;

@Route(path = "/app/evConfigActivity")
public class EvConfigActivity extends BaseDataBindingActivity {

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected ez initBinding() {
        return new ez();
    }

    @Override
    protected void initViews() {
        LiveEventBus
                .get(amu.c, Boolean.class)
                .observe(this, EvConfigActivity::logBoolean);
        setPageTitle("切切切");
        initStatusBar();
    }

    private static void logBoolean( Boolean aBoolean) {
        LogUtils.log("aBoolean= " + aBoolean);
    }

    private void initStatusBar() {
        ((il) binding).g.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                 switch (checkedId){
                     case R.id.rb_test:
                         ((ez) viewModel).e.set(2);
                         break;
                     case R.id.rb_stage:
                         ((ez) viewModel).e.set(4);
                         break;
                     case R.id.rb_upLine:
                         ((ez) viewModel).e.set(1);
                         break;
                     case R.id.rb_beta:
                         ((ez) viewModel).e.set(3);
                         break;
                     default:
                         ((ez) viewModel).e.set(1);
                         break;
                 }
            }
        });
    }


    public void checkRadioButton(int envType) {
        ((il) binding).g.check(envType);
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
