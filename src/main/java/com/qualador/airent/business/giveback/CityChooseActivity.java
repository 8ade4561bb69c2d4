package com.qualador.airent.business.giveback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.giveback.adapter.ContactsAdapter;
import com.qualador.airent.model.common.Contact;
import com.qualador.airent.model.giveback.AHSCity;
import com.qualador.airent.model.giveback.AHSCityInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.alipay.deviceid.module.x.LeaseServiceHolder;

import java.util.ArrayList;
import java.util.Collections;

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
        showProgressDialog();
        LeaseServiceHolder.getBbfApi().getAhsCities()
                .compose(RequestTransformers.INSTANCE.<AHSCityInfo>activityTransformer(this))
                .subscribe(this::showCities, AppUtils::reportError);
    }

    /** The cities with shops, grouped under their first letters. */
    private void showCities(AHSCityInfo info) {
        cities.clear();
        if (info != null && info.getOpen_store() != null) {
            cities.addAll(info.getOpen_store());
        }
        Collections.sort(cities, (a, b) -> String.valueOf(a.getFirst_letter()).compareTo(String.valueOf(b.getFirst_letter())));
        ArrayList<Contact> contacts = new ArrayList<>();
        for (AHSCity city : cities) {
            contacts.add(new Contact(city.getFirst_letter(), city.getCity_name()));
        }
        RecyclerView list = findViewById(R.id.rv_city);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ContactsAdapter(this, contacts, R.layout.item_choose_city));
    }

    public void onContactClick(int position) {
        AHSCity city = cities.get(position);
        SharedPrefsUtils.putObject("productProperty", tradeNo + "_city", city);
        ShopChooseActivity.start(this, city, tradeNo);
        finish();
    }
}
