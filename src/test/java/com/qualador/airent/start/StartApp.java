package com.qualador.airent.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.StubBackend;

/**
 * The start command (bin/start): the stand-in backend, then the app from its launcher, then the
 * screen named by -Dstart.target (an ARouter path, with -Dstart.extras=k=v,k2=v2 where b.k=v goes
 * into the Bundle extra b, or a link; "{backend}/" in a value stands for the stand-in backend), then
 * (signed in first as -Dstart.phone when given) the person's steps (-Dstart.steps, see AppRun.act), then a PNG of the window (-Dstart.png) and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String backend = StubBackend.start();
        System.out.println("stand-in backend: " + backend);
        AppRun run = new AppRun();
        // the person allows what the app asks for, and the phone has a back camera
        org.robolectric.Shadows.shadowOf(run.app).grantPermissions(run.app.getPackageManager().getPackageInfo(
                run.app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        run.launch();
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty()) {
            run.signIn(phone);
        }
        String target = System.getProperty("start.target", "");
        if (!target.isEmpty()) {
            String extras = System.getProperty("start.extras", "");
            run.go(target, extras.isEmpty() ? new String[0] : extras.replace("{backend}/", backend).split(",(?=[A-Za-z_][\\w.]*=)")); // a value may hold commas (JSON)
        }
        run.act(System.getProperty("start.steps", "").replace("{backend}/", backend));
        File png = run.screenshot(new File(System.getProperty("start.png", "target/screen.png")));
        System.out.println("screen: " + run.current.getClass().getName());
        System.out.println("picture: " + png.getAbsolutePath());
        System.out.println("texts on screen:");
        for (String text : run.texts()) {
            System.out.println("  " + text);
        }
    }
}
