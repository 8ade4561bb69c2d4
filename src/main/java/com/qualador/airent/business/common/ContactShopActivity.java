package com.qualador.airent.business.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ew;
import com.alipay.deviceid.module.binding.kx;

@Route(path = "/app/contactShop")
public class ContactShopActivity extends BaseActivity {

    @Autowired
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        kx binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_contact);
        ew viewModel = new ew(this, phoneNumber);
        binding.a(viewModel);
        if (!TextUtils.isEmpty(phoneNumber)) {
            viewModel.a.set(phoneNumber);
        } else {
            viewModel.a.set("");
        }
    }
}
