/*
 * Drives a developer settings screen for picking the backend environment and opening test pages.
 * On setup, restoreEnvSelection reads the saved environment code and test server number from the
 * productProperty store, checks the matching radio button and fills envLabel. The user edits
 * envType and testUrlNum through binding, and exitAppClick persists them with applyEnvSwitch and
 * then kills the process, so the next launch reads the new values. Other actions route to web,
 * Flutter and test screens, write clipboardText into user preferences or request the overlay
 * permission.
 */
package com.alipay.deviceid.module.binding;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.common.EvConfigActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.global.activity.test.TestActivity3;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.util.router.RouterHelper;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.NotificationSettingsHelper;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.lorrotix.sellflow.SellEntryActivity;

import java.util.HashMap;

import rx.functions.Action0;

public class EnvConfigViewModel extends ActivityViewModel<EvConfigActivity> {
    /**
     * Hides the bound view in BBF mode and shows it otherwise; evaluated once, when the view model
     * is created.
     */
    public ObservableInt bbfVisibility = new ObservableInt(AppApplication.isBBFMode() ? View.GONE : View.VISIBLE);
    /**
     * Environment code: 1 online, 2 test, 3 beta, 4 stage, matching the cases in
     * restoreEnvSelection.
     */
    public ObservableInt envType = new ObservableInt(1);
    /**
     * Test server number appended to the test and stage labels; a blank value leaves the saved
     * number unchanged.
     */
    public ObservableField<String> testUrlNum = new ObservableField<>();
    public ObservableField<String> h5Url = new ObservableField<>();
    public ObservableField<String> clipboardText = new ObservableField<>();
    /**
     * Prefilled values sent by flutterSellOrderClick; scheduleId is also read by
     * flutterOrderDetailClick.
     */
    public ObservableField<String> contractProductId = new ObservableField<>("60");
    public ObservableField<String> scheduleId = new ObservableField<>("78");
    public ObservableField<String> envLabel = new ObservableField<>();
    public ObservableField<String> buildTime = new ObservableField<>("buildTIme= 2021-08-30 17:15:57");
    public ObservableField<String> versionName = new ObservableField<>("3.7.6");

    public ConditionalAction exitAppClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            activity2.hideKeyboard();
            // Sends the action_h5_kill_process broadcast to any receivers registered for it;
            // applyEnvSwitch must run before killProcess, or the chosen environment would be lost
            // with the process.
            activity2.sendBroadcast(new Intent("action_h5_kill_process"));
            applyEnvSwitch();
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    });
    public ConditionalAction openH5Click = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            // Opens whatever is in h5Url at click time, passing an empty field on as is.
            BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE)
                    .withString("url", h5Url.get())
                    .navigation();

        }
    });
    public ConditionalAction openTestPageClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {

            BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE)
                    .withString("url", UrlConfig.backend("http://203.0.113.10:8686/app/home"))
                    .withString("title", "测试大佬你们好")
                    .navigation();

        }
    });

    public ConditionalAction copyTextClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            // The same pasted text is stored as both the token and the user id.
            UserPrefs.setToken(clipboardText.get());
            UserPrefs.setUserIdV2(clipboardText.get());
        }
    });

    public ConditionalAction clearCacheClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            // Any exception from the helper is printed and swallowed, so the click does not crash
            // the screen.
            try {
                NotificationSettingsHelper.applyActivity(activity2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    public ConditionalAction overlayPermissionClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            // Requests the permission only when it is missing; below API M it always counts as
            // granted, so nothing happens.
            if (!hasOverlayPermission()) {
                requestOverlayPermission();
            }
        }
    });

    public ConditionalAction clearUrlClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            h5Url.set("");
        }
    });

    @Override
    public void initViews() {
        restoreEnvSelection();
    }

    private boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(activity2);
        } else {
            return true;
        }
    }

    private void requestOverlayPermission() {
        // Targets this app's own package so the settings screen opens on its entry; the result
        // returns to the activity with request code 2.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity2.getPackageName()));
        activity2.startActivityForResult(intent, 2);
    }

    private void applyEnvSwitch() {
        // A blank number keeps the previously saved test number, while env is written every time.
        // Example: testUrlNum "7" and envType 2 store test_url_num "7" and env 2, and set envLabel
        // to "test7".
        if (!TextUtils.isEmpty(testUrlNum.get())) {
            SharedPrefsUtils.putObject("productProperty", "test_url_num", testUrlNum.get());
            envLabel.set("test" + testUrlNum.get());
            com.orhanobut.logger.Logger.d("testUrlNum:" + testUrlNum.get(), new Object[0]);
        }

        SharedPrefsUtils.putObject("productProperty", "env", envType.get());
        ToastUtils.showErrorToast("环境切换好了");
    }

    @SuppressWarnings("ConstantConditions")
    private void restoreEnvSelection() {

        // Missing values fall back to test number "4" and code 1, so a fresh install shows the
        // online environment.
        String num = (String) SharedPrefsUtils.getObject("productProperty", "test_url_num");
        if (StringUtils.isEmpty(num)) {
            num = "4";
        }

        // The cast expects env stored as an Integer, which is how applyEnvSwitch writes
        // envType.get().
        Integer env_ = (Integer) SharedPrefsUtils.getObject("productProperty", "env");
        String env = "";
        if (env_ == null) {
            env_ = 1;
        }
        // Example: env 4 with saved number "12" checks the stage button and labels it "stage12";
        // an unknown code such as 9 is handled like 1 and envType is reset to online.
        switch (env_) {
            case 1:
                env = "线上环境";
                activity2.checkRadioButton(R.id.rb_upLine);
                envType.set(1);

                break;
            case 2:
                env = "test" + num;
                activity2.checkRadioButton(R.id.rb_test);
                envType.set(2);
                break;
            case 3:
                env = "beta环境";
                activity2.checkRadioButton(R.id.rb_beta);
                envType.set(3);
                break;

            case 4:
                env = "stage" + num;
                activity2.checkRadioButton(R.id.rb_stage);
                envType.set(4);
                break;
            default:
                activity2.checkRadioButton(R.id.rb_upLine);
                envType.set(1);
                env = "线上环境";
                break;
        }

        envLabel.set(env);
    }

    @Override
    public void initData() {

    }

    int clickCount = 0;


    public ConditionalAction sellEntryClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            // Starts the activity directly by class instead of through the router.
            activity2.startActivity(new Intent(activity2, SellEntryActivity.class));
        }

    });

    public ConditionalAction testActivityClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            activity2.startActivity(new Intent(activity2, TestActivity3.class));
        }
    });

    /**
     * 跳转 Flutter 订单确认页面
     */
    public ConditionalAction flutterOrderConfirmClick = new ConditionalAction<>(new Action0() {
        // The annotation is a lint marker only and adds no runtime version check; the route gets a
        // fixed productId.
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void call() {
            HashMap<String, String> map = new HashMap<>();
            map.put("productId", "6");

            RouterHelper.instance.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/old/orderConfirm")
                    .withObject("param", map)
                    .navigation();
        }
    });

    /**
     * 跳转 Flutter 订单确认页面
     */
    public ConditionalAction flutterSellOrderClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {

            // Values are read from the editable fields at click time.
            HashMap<String, String> map = new HashMap<>();
            map.put("contract_product_id", contractProductId.get());
            map.put("schedule_id", scheduleId.get());

            RouterHelper.instance.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/old/orderConfirm")
                    .withObject("param", map)
                    .navigation();
        }

    });


    /**
     * 跳转flutter订单详情页
     */
    public ConditionalAction flutterOrderDetailClick = new ConditionalAction<>(new Action0() {
        @Override
        public void call() {
            // The order number comes from the scheduleId field, so that one field feeds both this
            // and the sell order action.
            HashMap<String, String> map = new HashMap<>();
            map.put("order_no", scheduleId.get());
            RouterHelper.instance.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/orderDetail")
                    .withObject("param", map)
                    .navigation();

        }
    });


}
