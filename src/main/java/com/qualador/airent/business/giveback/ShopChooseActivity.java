package com.qualador.airent.business.giveback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alipay.deviceid.module.binding.ActivityShopChooseBinding;
import com.alipay.deviceid.module.x.ShopChooseViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.giveback.fragment.ChooseShopListFragment;
import com.qualador.airent.model.giveback.AHSCity;

import java.util.ArrayList;

/**
 * 选择门店：the return shops of one city, one tab per district. A shop row sets result 2 with the shop.
 */
public class ShopChooseActivity extends BaseActivity {

    private ActivityShopChooseBinding binding;
    private ShopChooseViewModel viewModel;
    private AHSCity city;
    private String tradeNo;

    public static void start(Context context, AHSCity city, String tradeNo) {
        Intent intent = new Intent(context, ShopChooseActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("trade_no", tradeNo);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = (AHSCity) getIntent().getSerializableExtra("city");
        tradeNo = getIntent().getStringExtra("trade_no");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_choose);
        binding.title.setText(city == null ? "" : city.getCity_name());
        viewModel = new ShopChooseViewModel(this, city == null ? 0 : city.getId(), tradeNo, city == null ? "" : city.getCity_name());
        binding.setTabModel(viewModel);
    }

    /** The districts of the city arrived: one shop list per district. */
    public void showShops(ArrayList<AHSCity> regions) {
        if (regions.isEmpty()) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (AHSCity region : regions) {
            ChooseShopListFragment fragment = new ChooseShopListFragment();
            Bundle args = new Bundle();
            args.putString("trade_no", tradeNo);
            args.putString("title", region.getCity_name());
            args.putInt("cityId", city == null ? 0 : city.getId());
            args.putInt("regionId", region.getId());
            args.putSerializable("city", city);
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(region.getCity_name());
        }
        binding.commonTabLayout.setViewPager(binding.pager, titles, this, fragments);
        viewModel.shopListVisibility.set(View.VISIBLE);
    }

    /** Shows the shop list when it is hidden and hides it when it shows. */
    public void toggleShopList(int visibility) {
        viewModel.shopListVisibility.set(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
