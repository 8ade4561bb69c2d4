/*
 * Stand-in backend endpoints of the launch screens (not the real server): the app version that the update
 * check reads, the update package that UpdateProgressService downloads, and the maintenance
 * picture, and the unbinding of a device at sign-out. The state "launch" (seeded from launch.json) holds
 * the offered version, the devices bound to users (by device id) and the server mode:
 * "maintenance" answers the version calls with code 60001 and "signedOut" with 5002, as the
 * server does when it is down or the login was used elsewhere.
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class LaunchEndpoints {

    static final String PACKAGE_PATH = "/download/airent-update.apk";
    static final String PICTURE_PATH = "/download/maintenance.png";

    private LaunchEndpoints() {
    }

    public static void register() {
        StubBackend.seed("launch.json");
        // VersionInfoV3 (update check at start and on return to the foreground)
        StubBackend.register("/app/version", call -> interrupted(call) != null ? interrupted(call) : offered());
        // VersionInfoV2 (update tips before a route that needs the new version)
        StubBackend.register("/app/newVersionTips", call -> {
            if (interrupted(call) != null) {
                return interrupted(call);
            }
            JsonObject full = offered();
            JsonObject tips = new JsonObject();
            for (String key : new String[]{"needForceUpdate", "title", "version", "url", "description"}) {
                tips.add(key, full.get(key));
            }
            return tips;
        });
        StubBackend.register("/app/maintenance/pic", call -> {
            JsonObject pic = new JsonObject();
            pic.addProperty("maintain_img", absolute(launchState().get("maintenancePicture").getAsString()));
            return pic;
        });
        // 退出登录: the device (its Android id) is no longer bound to a user for pushes; the app
        // clears its token first, so the call names only the device
        StubBackend.register("/unbindUserDevice", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("res", launchState().getAsJsonObject("boundDevices").remove(call.param("device_id", "")) != null);
            return result;
        });
        StubBackend.register(PACKAGE_PATH, call -> new StubBackend.Raw("application/vnd.android.package-archive",
                updatePackage(offered().get("version").getAsString())));
        StubBackend.register(PICTURE_PATH, call -> new StubBackend.Raw("image/png", maintenancePicture()));
    }

    static JsonObject launchState() {
        return StubBackend.state.getAsJsonObject("launch");
    }

    /** The offered version, with its package URL made absolute on this server. */
    private static JsonObject offered() {
        JsonObject version = launchState().getAsJsonObject("appVersion").deepCopy();
        version.addProperty("url", absolute(version.get("url").getAsString()));
        return version;
    }

    /**
     * The envelope the server sends instead of data while it is down or the login was taken over
     * (the latter only to calls that carry the taken-over token).
     */
    private static StubBackend.Reply interrupted(StubBackend.Call call) {
        String mode = launchState().get("serverMode").getAsString();
        if ("maintenance".equals(mode)) {
            return new StubBackend.Reply(60001, "系统维护中", null);
        } else if ("signedOut".equals(mode) && !isEmpty(call.headers.getFirst("userToken"))) {
            return new StubBackend.Reply(5002, "您的账号已在其他设备登录", null);
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String absolute(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        String base = System.getProperty(StubBackend.URL_PROPERTY, "");
        return base.replaceAll("/$", "") + (url.startsWith("/") ? url : "/" + url);
    }

    /** A small archive standing for the new version's package (it carries no app). */
    private static byte[] updatePackage(String version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            StringBuilder text = new StringBuilder("update package " + version + "\n");
            for (int i = 0; i < 256; i++) {
                text.append("line ").append(i).append('\n');
            }
            zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The maintenance page picture: a plain card drawn here. */
    private static byte[] maintenancePicture() throws Exception {
        BufferedImage image = new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF5F6FA));
        g.fillRect(0, 0, 360, 480);
        g.setColor(new Color(0xFFB400));
        g.fillOval(120, 120, 120, 120);
        g.setColor(Color.WHITE);
        g.fillRect(170, 145, 20, 55);
        g.fillRect(170, 210, 20, 15);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }
}
