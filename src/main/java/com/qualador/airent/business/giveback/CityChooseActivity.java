package com.qualador.airent.business.giveback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.model.giveback.AHSCity;
import com.qualador.airent.model.giveback.AHSCityInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.alipay.deviceid.module.x.eh;

import java.util.ArrayList;

/**
 * 选择城市：the cities that have return shops. Choosing one saves it for the trade and opens its shops.
 */
public class CityChooseActivity extends BaseActivity {

    private String tradeNo;
    private final ArrayList<AHSCity> cities = new ArrayList<>();

    public static void start(Context context, String tradeNo, String cityName) {
        Intent intent = new Intent(context, CityChooseActivity.class);
        intent.putExtra("trade_no", tradeNo);
        intent.putExtra("city_name", cityName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        tradeNo = getIntent().getStringExtra("trade_no");
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        ListView list = findViewById(R.id.lv_city);
        list.setOnItemClickListener((parent, view, position, id) -> chooseCity(cities.get(position)));
        showProgressDialog();
        eh.d().getAhsCities()
                .compose(RequestTransformers.INSTANCE.<AHSCityInfo>activityTransformer(this))
                .subscribe(this::showCities, AppUtils::reportError);
    }

    private void showCities(AHSCityInfo info) {
        cities.clear();
        if (info != null && info.getOpen_store() != null) {
            cities.addAll(info.getOpen_store());
        }
        ArrayList<String> names = new ArrayList<>();
        for (AHSCity city : cities) {
            names.add(city.getCity_name());
        }
        ((ListView) findViewById(R.id.lv_city)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private void chooseCity(AHSCity city) {
        SharedPrefsUtils.putObject("productProperty", tradeNo + "_city", city);
        ShopChooseActivity.start(this, city, tradeNo);
        finish();
    }
}
