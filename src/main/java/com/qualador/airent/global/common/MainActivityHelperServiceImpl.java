package com.qualador.airent.global.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.MainNavigator;
import com.qualador.airent.business.launch.EnterActivity;
import com.qualador.commonlib.service.MainActivityHelperService;

/**
 * The main-page service that the modules reach by "/app/sMainActivityHelper". Pages of the main
 * activity open through MainNavigator.
 */
@Route(path = "/app/sMainActivityHelper")
public class MainActivityHelperServiceImpl implements MainActivityHelperService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openHome(Context context) {
        MainNavigator.INSTANCE.openUserHome(context);
    }

    /**
     * url is the main page's FROM_FLAG ("user_center", "sell_product", ...); any other value just
     * brings the main page up.
     */
    @Override
    public void openPage(Context context, String url) {
        MainNavigator.INSTANCE.startMainActivity(context, url, new Bundle());
    }

    /**
     * Opens the service detail of an order over the main page.
     */
    @Override
    public void openPageWithArgs(Context context, String url, String param) {
        MainNavigator.INSTANCE.openServiceDetail(context, url, param);
    }

    /**
     * Starts the entry screen, which goes on to the main page.
     */
    @Override
    public void openSplash(Context context) {
        Intent intent = new Intent(context, EnterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
