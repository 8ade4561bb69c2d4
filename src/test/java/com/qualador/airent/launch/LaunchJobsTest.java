package com.qualador.airent.launch;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.google.gson.JsonObject;
import com.qualador.airent.R;
import com.qualador.airent.business.launch.EnterActivity;
import com.qualador.airent.service.UpdateProgressService;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch jobs from the app's start: push and view deep links through EnterActivity, the
 * enjoychanging:// callbacks of SchemeActivity, the update check (at start and before a flagged
 * route) and the server's maintenance and sign-out answers (as the response-code interceptor passes
 * them to MaintenanceModeReceiver).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LaunchJobsTest {

    private static final String APP = "com.qualador.airent.";
    private static final String MAIN = APP + "businessv2.home.NewMainActivity";

    @Before
    public void backend() {
        StubBackend.start();
    }

    @After
    public void normalServer() {
        launchState().addProperty("serverMode", "normal");
        launchState().getAsJsonObject("appVersion").addProperty("version", "3.7.6");
        launchState().getAsJsonObject("appVersion").addProperty("needForceUpdate", false);
        UserPrefs.setUserIdV2("");
        UserPrefs.setToken("");
    }

    @Test
    public void pushRouteOpensItsScreenAndEmptyRouteStaysHome() {
        AppRun run = new AppRun().launch();
        // A tap on the push notification, as the push SDK passes it to AiRentMessageReceiver.
        run.app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(run.app.getPackageName())
                .putExtra("extraMap", "{\"routeUrl\":\"/app/settings\"}"));
        run.follow();
        assertEquals(APP + "businessv2.home.SettingsActivity", run.current.getClass().getName());

        run = new AppRun().launch();
        enter(run, new Intent("action_push"));
        assertEquals(MAIN, run.current.getClass().getName());
    }

    @Test
    public void viewLinkOpensItsScreen() {
        AppRun run = new AppRun().launch();
        enter(run, new Intent(Intent.ACTION_VIEW, Uri.parse("enjoychanging://open/app/settings")));
        assertEquals(APP + "businessv2.home.SettingsActivity", run.current.getClass().getName());
    }

    @Test
    public void schemeWithholdCallbackOpensWithholdManagerAndUnknownPathOpensNothing() {
        AppRun run = new AppRun().launch();
        run.go("enjoychanging://app/nothingHere");
        assertEquals(MAIN, run.current.getClass().getName());
        run.signIn("13812345601"); // the withhold manager lists the signed-in user's agreements
        run.go("enjoychanging://app/withhold2WithholdManager?is_success=T");
        assertEquals(APP + "business.submit.WithholdManagerActivity", run.current.getClass().getName());
    }

    @Test
    public void authorizationFinishedLinkOpensTheResultOfItsOrder() {
        AppRun run = new AppRun().launch();
        run.signIn("13812345601");
        // the link's out_order_no starts with the 20-character order number that SchemeActivity reads
        run.go("enjoychanging://app/authorizationFinished?out_order_no=TN201912310000000001");
        assertEquals(APP + "business.submit.AuthorizationResultActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("待授权"));
    }

    /** An out_order_no shorter than 20 characters is the order number whole. */
    @Test
    public void authorizationFinishedLinkWithAShortOrderNumberOpensItsResult() {
        AppRun run = new AppRun().launch();
        run.signIn("13812345601");
        run.go("enjoychanging://app/authorizationFinished?out_order_no=TN20190001");
        assertEquals(APP + "business.submit.AuthorizationResultActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("待授权"));
    }

    @Test
    public void newerVersionOpensUpdateAndSameVersionDoesNot() {
        AppRun run = new AppRun().launch();
        assertEquals(MAIN, run.current.getClass().getName());
        launchState().getAsJsonObject("appVersion").addProperty("version", "9.9.9");
        // The user allows storage, which the update asks for.
        shadowOf(run.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        run = new AppRun().launch();
        assertEquals(APP + "business.launch.UpdateActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("发现新版本"));

        // The download: the stand-in's package is not signed as this app, so the button comes back.
        View update = run.current.findViewById(R.id.btn_update);
        update.performClick();
        Intent download = shadowOf(run.app).getNextStartedService();
        assertEquals(UpdateProgressService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(UpdateProgressService.class, download).create();
        run.settle();
        assertEquals(View.VISIBLE, update.getVisibility());
    }

    @Test
    public void flaggedRouteWithNewerVersionShowsTheUpdatePromptAndOthersGoOn() {
        AppRun run = new AppRun().launch();
        launchState().getAsJsonObject("appVersion").addProperty("version", "9.9.9");
        launchState().getAsJsonObject("appVersion").addProperty("needForceUpdate", true);
        // The live room's route is flagged for the update check (RouterUpdateInterceptor).
        run.go("/Sell/aTXAudienceActivity");
        assertEquals(APP + "business.launch.UpdateDialogActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("发现新版本"));
        assertFalse(ActivityStack.getInstance().containsActivity("com.lorrotix.sellflow.besiness.live.TXAudienceActivity"));
        run.go("/app/settings");
        assertEquals(APP + "businessv2.home.SettingsActivity", run.current.getClass().getName());
    }

    @Test
    public void maintenanceOpensItsPageAndSignOutClearsTheLogin() {
        launchState().addProperty("serverMode", "maintenance");
        AppRun run = new AppRun().launch();
        assertEquals(APP + "global.activity.MaintenanceModeActivity", run.current.getClass().getName());
        assertTrue(((android.widget.ImageView) run.current.findViewById(R.id.iv)).getDrawable() != null);
        run.current.onBackPressed();
        assertTrue(!run.current.isFinishing());

        UserPrefs.setToken("token-of-another-device");
        launchState().addProperty("serverMode", "signedOut");
        new AppRun().launch();
        assertEquals("", UserPrefs.getToken());
    }

    /** EnterActivity started with the intent, as a notification tap or a link does. */
    private static void enter(AppRun run, Intent intent) {
        intent.setClassName(run.app, EnterActivity.class.getName());
        Robolectric.buildActivity(EnterActivity.class, intent).setup();
        run.follow();
    }

    private static JsonObject launchState() {
        return StubBackend.state.getAsJsonObject("launch");
    }
}
