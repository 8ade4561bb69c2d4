/*
 * Stand-in backend endpoints of the login flow (LoginApi, and ApiService2's image code, SMS code and
 * user info): image captchas and SMS codes are issued per phone and type and checked once, phone
 * accounts are registered or found, each login issues a token, and Alipay open ids and WeChat union
 * ids are bound to accounts. The user-info call needs a token (header userToken) that a login gave.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class LoginEndpoints {

    /** Code of a refused request (a wrong or used code, a bad phone number). */
    static final int REFUSED = 400;
    /** Code the app reads as "not signed in" (ResponseCodeInterceptor). */
    static final int NOT_SIGNED_IN = 501;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginEndpoints() {
    }

    public static void register() {
        StubBackend.seed("login.json");
        StubBackend.register("/common/getImageCode", call -> {
            String phone = call.param("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return new StubBackend.Reply(REFUSED, "请输入正确的手机号", null);
            }
            String code = String.format("%04d", RANDOM.nextInt(10000)); // four digits, as a picture shows them: 0 may lead
            codes("imageCodes").addProperty(phone + "|" + call.param("type", ""), code);
            JsonObject data = new JsonObject();
            data.addProperty("image_code", captcha(code));
            return data;
        });
        StubBackend.register("/common/getSmsCode", call -> {
            String key = call.param("phone", "") + "|" + call.param("type", "");
            if (!take("imageCodes", key, call.param("image_code", ""))) {
                return new StubBackend.Reply(REFUSED, "图形验证码错误", null);
            }
            String code = newCode();
            codes("smsCodes").addProperty(key, code);
            JsonObject data = new JsonObject();
            data.addProperty("sms_code", Integer.parseInt(code));
            return data;
        });
        StubBackend.register("/common/verifySmsCode", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("verify_res", takeSms(call));
            return data;
        });
        StubBackend.register("/registerPhoneAccount", call -> {
            if (!takeSms(call)) {
                return new StubBackend.Reply(REFUSED, "验证码错误", null);
            }
            JsonObject user = userBy("phone", call.param("phone"));
            boolean created = user == null;
            if (created) {
                user = newUser(call.param("phone"));
            }
            JsonObject model = login(user, "register_success");
            model.addProperty("is_register", created);
            return model;
        });
        StubBackend.register("/verifyAndBindPhone", LoginEndpoints::verifyAndBindPhone);
        StubBackend.register("/getAlipayuseridBindInfo", call -> {
            String openId = call.param("open_id", "");
            JsonObject user = openId.isEmpty() ? null : userBy("alipay_open_id", openId);
            JsonObject model = user == null ? new JsonObject() : login(user, "login_success");
            model.addProperty("res", user != null);
            model.addProperty("alipay_user_id", openId);
            return model;
        });
        StubBackend.register("/getDeviceConfigInfo", call -> loginState().get("deviceConfig"));
        StubBackend.register("/app/getAlipayAuthUrl", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("redirect_url", System.getProperty(StubBackend.URL_PROPERTY) + "alipay/auth?type=" + call.param("type", "")
                    + "&callback_url=" + call.param("callback_url", ""));
            return data;
        });
        StubBackend.register("/user/wechat-login", call -> {
            String loginCode = call.param("wechat_login_code", "");
            if (loginCode.isEmpty()) {
                return new StubBackend.Reply(REFUSED, "微信授权失败", null);
            }
            // Each WeChat account's code names it here: the union id is derived from it.
            String unionId = "union-" + loginCode;
            JsonObject user = userBy("wechat_unionid", unionId);
            JsonObject info = new JsonObject();
            info.addProperty("bind_account", user != null);
            info.addProperty("is_register", false);
            info.addProperty("wechat_unionid", unionId);
            if (user != null) {
                JsonObject model = login(user, "login_success");
                info.add("bind_useridv2", model.get("user_id"));
                info.add("bind_usertoken", model.get("user_token"));
                info.add("track_user_id", model.get("track_user_id"));
            }
            return info;
        });
        StubBackend.register("/user/wechat-bind-query", call -> {
            JsonObject user = currentUser(call);
            if (user == null) {
                return new StubBackend.Reply(NOT_SIGNED_IN, "请先登录", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("wechat_bind", !str(user, "wechat_unionid").isEmpty());
            return data;
        });
        StubBackend.register("/user/wechat-bind", call -> {
            JsonObject user = currentUser(call);
            if (user == null) {
                return new StubBackend.Reply(NOT_SIGNED_IN, "请先登录", null);
            }
            String unionId = call.param("wechat_unionid", "");
            JsonObject owner = userBy("wechat_unionid", unionId);
            if (unionId.isEmpty() || (owner != null && owner != user)) {
                return new StubBackend.Reply(REFUSED, "该微信已绑定其他账号", null);
            }
            user.addProperty("wechat_unionid", unionId);
            JsonObject data = new JsonObject();
            data.addProperty("res", true);
            return data;
        });
        StubBackend.register("/user/getUserInfo", call -> {
            JsonObject user = currentUser(call);
            if (user == null) {
                return new StubBackend.Reply(NOT_SIGNED_IN, "请先登录", null);
            }
            JsonObject info = new JsonObject();
            info.add("user_id", user.get("user_id"));
            info.add("phone", user.get("phone"));
            JsonObject data = new JsonObject();
            data.add("user_info", info);
            return data;
        });
    }

    /**
     * Binds a phone: to an Alipay open id (open_type alipay), or as the signed-in user's new phone
     * (open_type phone, when the bound phone is changed).
     */
    private static Object verifyAndBindPhone(StubBackend.Call call) {
        if (!takeSms(call)) {
            return new StubBackend.Reply(REFUSED, "验证码错误", null);
        }
        String phone = call.param("phone");
        JsonObject owner = userBy("phone", phone);
        if ("phone".equals(call.param("open_type"))) {
            JsonObject user = currentUser(call);
            if (user == null) {
                return new StubBackend.Reply(NOT_SIGNED_IN, "请先登录", null);
            }
            if (owner == user) {
                return login(user, "same_account");
            }
            if (owner != null) {
                return occupied(owner);
            }
            user.addProperty("phone", phone);
            return login(user, "bind_success");
        }
        String openId = call.param("open_id", "");
        if (openId.isEmpty()) {
            return new StubBackend.Reply(REFUSED, "支付宝授权信息缺失，请重新授权", null);
        }
        if (owner != null && openId.equals(str(owner, "alipay_open_id"))) {
            return login(owner, "same_account");
        }
        if (owner != null && !str(owner, "alipay_open_id").isEmpty()) {
            return occupied(owner);
        }
        JsonObject user = owner != null ? owner : newUser(phone);
        user.addProperty("alipay_open_id", openId);
        return login(user, "bind_success");
    }

    private static JsonObject occupied(JsonObject owner) {
        JsonObject model = login(owner, "not_support_account_merge");
        model.addProperty("message", "手机号" + str(owner, "phone") + "已绑定其他账号，无法合并；可直接登录该手机号的账号。");
        return model;
    }

    /** The user whose token the call carries (header userToken), or null. */
    public static JsonObject currentUser(StubBackend.Call call) {
        String token = call.headers.getFirst("userToken");
        if (token == null || token.isEmpty()) {
            token = call.headers.getFirst("token");
        }
        return token == null || token.isEmpty() ? null : userBy("token", token);
    }

    /** Issues a new token to the user and answers as LoginModel does. */
    private static JsonObject login(JsonObject user, String operateType) {
        user.addProperty("token", "tk-" + UUID.randomUUID());
        JsonObject model = new JsonObject();
        model.addProperty("res", true);
        model.addProperty("operate_type", operateType);
        model.add("user_id", user.get("user_id"));
        model.add("user_token", user.get("token"));
        model.addProperty("is_register", false);
        model.add("track_user_id", user.get("user_id"));
        model.addProperty("alipay_user_id", str(user, "alipay_open_id"));
        return model;
    }

    private static JsonObject newUser(String phone) {
        JsonArray users = loginState().getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "u" + (10001 + users.size()));
        user.addProperty("phone", phone);
        users.add(user);
        return user;
    }

    private static JsonObject userBy(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : loginState().getAsJsonArray("users")) {
            if (value.equals(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean takeSms(StubBackend.Call call) {
        return take("smsCodes", call.param("phone", "") + "|" + call.param("type", ""), call.param("sms_code", ""));
    }

    /** True when the code issued for key is the one given; a matching code is used up. */
    private static boolean take(String kind, String key, String given) {
        JsonObject issued = codes(kind);
        if (!issued.has(key) || !issued.get(key).getAsString().equals(given)) {
            return false;
        }
        issued.remove(key);
        return true;
    }

    private static JsonObject loginState() {
        return StubBackend.state.getAsJsonObject("login");
    }

    private static JsonObject codes(String kind) {
        if (!loginState().has(kind)) {
            loginState().add(kind, new JsonObject());
        }
        return loginState().getAsJsonObject(kind);
    }

    private static String newCode() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    /** Digit strokes of a 3x5 pixel font, row by row. */
    private static final String[] DIGITS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111",
    };

    /** The code drawn as a PNG picture, Base64 encoded as the app decodes it. */
    private static String captcha(String code) throws Exception {
        int scale = 6;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xF2F2F2);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String strokes = DIGITS[code.charAt(i) - '0'];
            for (int cell = 0; cell < strokes.length(); cell++) {
                if (strokes.charAt(cell) == '1') {
                    int left = (1 + i * 4 + cell % 3) * scale;
                    int top = (1 + cell / 3) * scale;
                    for (int x = left; x < left + scale; x++) {
                        for (int y = top; y < top + scale; y++) {
                            image.setRGB(x, y, 0x333333);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
