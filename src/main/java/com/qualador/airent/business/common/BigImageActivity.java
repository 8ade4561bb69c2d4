/*
 * Shows one image for the /app/bigImage route by binding a BigImageViewModel to the layout and
 * passing the routed URL into its title field.
 */
package com.qualador.airent.business.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.BigImageViewModel;
import com.alipay.deviceid.module.binding.IconTextBinding;
import com.alipay.deviceid.module.binding.InputValidator;

@Route(path = "/app/bigImage")
public class BigImageActivity extends BaseActivity {

    @Autowired
    public String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IconTextBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_big_image);
        BigImageViewModel viewModel = new BigImageViewModel(this);
        binding.setItem(viewModel);
        // Only a non-empty string that InputValidator accepts as a URL is copied into the title.
        // Otherwise the title keeps the value BigImageViewModel starts with.
        if (!TextUtils.isEmpty(imageUrl) && InputValidator.isUrl(imageUrl)) {
            viewModel.title.set(imageUrl);
        }
        ViewUtils.setupView(binding.title);
    }
}
