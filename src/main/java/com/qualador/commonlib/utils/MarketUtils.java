package com.qualador.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class MarketUtils {


    public static void launchMarketDetail(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // A non-null result is a two-element array of package name and activity class. Null means
        // none of the listed stores is installed, and the intent stays implicit.
        String[] marketComponent = resolveMarketComponent(context);
        if (null != marketComponent) {
            intent.setClassName(marketComponent[0], marketComponent[1]);
        }
        // Checked before starting, because startActivity throws when the pinned component or URI
        // cannot be resolved.
        boolean resolveIntent = canResolveIntent(context, intent);
        if (resolveIntent) {
            context.startActivity(intent);
        } else {
            launchMarketExpress(context);
        }

    }

    public static void launchMarketExpress(Context context) {
        try {
            Uri uri = Uri.parse("market://express?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showInfoToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }


    private static String[] resolveMarketComponent(Context context) {
        String[] market = new String[2];

        // Stores are checked in this order, and the first installed one wins even when others are
        // also present.
        if (isAppInstalled(context, "com.xiaomi.market")) {
            market[0] = "com.xiaomi.market";
            market[1] = "com.xiaomi.market.ui.AppDetailActivity";
        } else if (isAppInstalled(context, "com.bbk.appstore")) {
            market[0] = "com.bbk.appstore";
            market[1] = "com.bbk.appstore.ui.AppStoreTabActivity";
        } else if (isAppInstalled(context, "com.oppo.market")) {
            market[0] = "com.oppo.market";
            market[1] = "a.a.a.aoz";
        } else if (isAppInstalled(context, "com.huawei.appmarket")) {
            market[0] = "com.huawei.appmarket";
            market[1] = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
        } else if (isAppInstalled(context, "com.meizu.mstore")) {
            market[0] = "com.meizu.mstore";
            market[1] = "com.meizu.flyme.appcenter.activitys.AppMainActivity";
        } else if (isAppInstalled(context, "com.tencent.android.qqdownloader")) {
            market[0] = "com.tencent.android.qqdownloader";
            market[1] = "com.tencent.pangu.link.LinkProxyActivity";
        } else if (isAppInstalled(context, "com.qihoo.appstore")) {
            market[0] = "com.qihoo.appstore";
            market[1] = "com.qihoo.appstore.distribute.SearchDistributionActivity";
        }

        // market[0] stays null when no branch matched, and TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(market[0])) {
            return null;
        }

        return market;
    }

    @SuppressLint("WrongConstant")
    private static boolean isAppInstalled(Context context, String pckName) {
        Intent aMarketIntent = new Intent().setPackage(pckName);
        PackageManager pm = context.getPackageManager();
        // A package counts as installed when an intent restricted to that package resolves to at
        // least one activity.
        List<ResolveInfo> activities = pm.queryIntentActivities(aMarketIntent, PackageManager.GET_INTENT_FILTERS);
        return activities != null && activities.size() >= 1;
    }


    @SuppressLint("WrongConstant")
    private static boolean canResolveIntent(Context context, Intent intent) {
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        // Returns true when at least one activity matches the intent as given, including its
        // pinned component.
        return resolveInfo.size() > 0;
    }


}
