package com.qualador.airent.business.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.MapNavigationBinding;
import com.alipay.deviceid.module.binding.SearchViewModel;
import com.alipay.deviceid.module.x.LookMapViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.util.router.RoutePaths;

/**
 * 查看地图：a shop's place. No map SDK runs here (plain stand-in for the map view): the screen shows
 * the address as its title and the shop's picture, and keeps the coordinates it was given.
 */
@Route(path = RoutePaths.LOOK_MAP)
public class LookMapActivity extends BaseActivity {

    @Autowired
    String latitude;
    @Autowired
    String longitude;
    @Autowired
    String address;
    @Autowired
    String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapNavigationBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_look_map);
        LookMapViewModel mapModel = new LookMapViewModel(this);
        mapModel.title.set(address);
        mapModel.imageUrl.set(imgUrl == null ? "" : imgUrl);
        binding.setMapModel(mapModel);
        SearchViewModel title = new SearchViewModel(this);
        title.title.set("门店位置");
        binding.setViewModel(title);
    }
}
