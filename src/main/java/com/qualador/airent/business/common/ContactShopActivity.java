/*
 * Shows a shop contact screen for the /app/contactShop route, handing the routed phone number both
 * to the ContactShopViewModel constructor and to its title field.
 */
package com.qualador.airent.business.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ContactShopViewModel;
import com.alipay.deviceid.module.binding.TwoTextBinding;

@Route(path = "/app/contactShop")
public class ContactShopActivity extends BaseActivity {

    @Autowired
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwoTextBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_contact);
        ContactShopViewModel viewModel = new ContactShopViewModel(this, phoneNumber);
        binding.setModel(viewModel);
        // A null or empty number becomes an empty title rather than null, so the bound view always
        // receives a string.
        if (!TextUtils.isEmpty(phoneNumber)) {
            viewModel.title.set(phoneNumber);
        } else {
            viewModel.title.set("");
        }
    }
}
