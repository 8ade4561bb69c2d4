/*
 * Stand-in backend endpoints of the home screens (not the real server): app version and static links, the
 * tab bar icons, the rent home page, categories and their products, the brand page, the user
 * centre, coupons and redeem codes, messages with unread counts, the account's bindings and the
 * home page's flash sale.
 * Seeded from home.json; redeeming a code, reading messages and binding or unbinding change it. Each
 * signed-in user (the request's token) keeps their own coupons, which start as the seed's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HomeEndpoints {

    private HomeEndpoints() {
    }

    private static JsonObject homeState() {
        return StubBackend.state.getAsJsonObject("home");
    }

    /** The session token the app sends, by header, form or cookie; empty for a new user. */
    static String token(StubBackend.Call call) {
        for (String name : new String[]{"token", "userToken", "user_access_token", "Authorization"}) {
            String value = call.headers.getFirst(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        String cookie = call.headers.getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("userToken") && !pair[1].isEmpty()) {
                    return pair[1];
                }
            }
        }
        return call.param("user_access_token", "");
    }

    static boolean loggedIn(StubBackend.Call call) {
        return !token(call).isEmpty();
    }

    public static void register() {
        StubBackend.seed("home.json");
        StubBackend.register("/app/version", call -> homeState().get("version"));
        StubBackend.register("/v2c/app/home/staticUrl", call -> homeState().get("staticUrl"));
        StubBackend.register("/v2c/v3/getNavIcons", call -> homeState().get("navIcons"));
        StubBackend.register("/v2c/getHome", call -> home());
        StubBackend.register("/home/static/banner.png", call -> new StubBackend.Raw("image/png", ShortRentEndpoints.banner(0x4A90E2))); // a plain blue card
        StubBackend.register("/v2c/getNotLoginUserTag", call -> homeState().get("userTags"));
        StubBackend.register("/v2/getUserTag", call -> homeState().get("userTags"));
        StubBackend.register("/v2c/v1/getCategoryTags", call -> homeState().get("categoryTags"));
        StubBackend.register("/v2c/v1/getCategoryProducts", HomeEndpoints::categoryProducts);
        StubBackend.register("/v2c/getBrandConvergenceDesc", call -> homeState().get("brand"));
        StubBackend.register("/v2c/getBrandConvergenceProducts", call -> products(call.param("tag_id", "")));
        StubBackend.register("/user/center", HomeEndpoints::userCenter);
        StubBackend.register("/getUserCouponList", call -> coupons(call) != null ? coupons(call)
                : new StubBackend.Reply(401, "请先登录", null));
        StubBackend.register("/app/activity/saveRedeemCode", HomeEndpoints::redeem); // a relative path under the app host's /app/
        StubBackend.register("/user/message/list", HomeEndpoints::messageCategories);
        StubBackend.register("/user/message/category/list", HomeEndpoints::messages);
        StubBackend.register("/user/message/quantity", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(loggedIn(call) ? unread(null) : 0));
            return data;
        });
        StubBackend.register("/user/getSettingUserInfo", call -> {
            JsonObject user = homeState().getAsJsonObject("settingUser").deepCopy();
            user.addProperty("phone", phone(call));
            return user;
        });
        StubBackend.register("/v2c/getLogin", call -> homeState().get("loginImage"));
        StubBackend.register("/trade/v3/checkTradeDone", HomeEndpoints::undoneTrade);
        StubBackend.register("/user/wechat-login", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("wechat_unionid", "wx-" + call.param("wechat_login_code", ""));
            data.addProperty("bind_account", false);
            return data;
        });
        StubBackend.register("/user/wechat-bind", call -> bind("is_bind_wechart",
                !call.param("wechat_unionid", "").isEmpty()));
        StubBackend.register("/user/wechat-unbind", call -> bind("is_bind_wechart", false));
        StubBackend.register("/bindAlipay", call -> bind("is_bind_alipay",
                !call.param("alipay_user_id", "").isEmpty()));
        // The home page's flash sale (none running in the seed: no products, so the row stays hidden).
        StubBackend.register("/skill/index", call -> homeState().get("seckill"));
    }

    /** The home, its banner pictures (paths on this server in the state) as full URLs. */
    private static JsonObject home() {
        JsonObject home = homeState().getAsJsonObject("home").deepCopy();
        for (JsonElement item : home.getAsJsonObject("banner").getAsJsonArray("model_data")) {
            String image = item.getAsJsonObject().get("image").getAsString();
            if (image.startsWith("/")) {
                item.getAsJsonObject().addProperty("image", System.getProperty(StubBackend.URL_PROPERTY, "").replaceAll("/$", "") + image);
            }
        }
        return home;
    }

    /** The products of one first-level tag, one section per second-level tag (or only tag_id's). */
    private static Object categoryProducts(StubBackend.Call call) {
        String primary = call.param("primary_tag_id", "");
        String only = call.param("tag_id", "0");
        JsonArray sections = new JsonArray();
        for (JsonElement tag : homeState().getAsJsonObject("categoryTags").getAsJsonArray("tags")) {
            JsonObject first = tag.getAsJsonObject();
            if (!first.get("tag_id").getAsString().equals(primary) || !first.has("sub_tags")) {
                continue;
            }
            for (JsonElement sub : first.getAsJsonArray("sub_tags")) {
                String id = sub.getAsJsonObject().get("tag_id").getAsString();
                if (!only.equals("0") && !only.isEmpty() && !only.equals(id)) {
                    continue;
                }
                JsonObject section = new JsonObject();
                section.addProperty("tag_id", id);
                section.addProperty("first_tag_id", primary);
                section.addProperty("second_tag_id", id);
                section.addProperty("tag_name", sub.getAsJsonObject().get("tag_name").getAsString());
                section.add("products", products(id));
                sections.add(section);
            }
        }
        return sections;
    }

    private static JsonArray products(String tagId) {
        JsonArray out = new JsonArray();
        for (JsonElement product : homeState().getAsJsonArray("products")) {
            JsonObject p = product.getAsJsonObject();
            if (tagId.isEmpty() || tagId.equals(p.get("tag_id").getAsString())
                    || tagId.equals(p.get("first_tag_id").getAsString())) {
                out.add(p);
            }
        }
        return out;
    }

    private static Object userCenter(StubBackend.Call call) {
        JsonObject center = homeState().getAsJsonObject("userCenter").deepCopy();
        JsonObject user = new JsonObject();
        boolean in = loggedIn(call);
        user.addProperty("is_login", in);
        user.addProperty("bind_mobile", in);
        user.addProperty("mobile", in ? phone(call) : "");
        user.addProperty("head_portrait", "");
        center.add("user", user);
        if (in) {
            center.getAsJsonObject("balance_ticket").addProperty("coupon", String.valueOf(
                    coupons(call) == null ? 0 : coupons(call).get(0).getAsJsonArray().size()));
            center.remove("tips");
        }
        return center;
    }

    /** The phone of the signed-in user whose token the call carries ("" for a token no sign-in gave). */
    private static String phone(StubBackend.Call call) {
        JsonObject user = LoginEndpoints.currentUser(call);
        return user == null ? "" : user.get("phone").getAsString();
    }

    /** Whether the signed-in user has an order (of LongRentEndpoints, by the user_id it carries) that is not paid yet. */
    private static Object undoneTrade(StubBackend.Call call) {
        JsonObject user = LoginEndpoints.currentUser(call);
        boolean undone = false;
        for (java.util.Map.Entry<String, JsonElement> order : LongRentEndpoints.orders().entrySet()) {
            JsonObject o = order.getValue().getAsJsonObject();
            undone |= user != null && o.has("user_id") && o.get("user_id").equals(user.get("user_id")) && !o.get("paid").getAsBoolean();
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_have_undone_trade", undone);
        data.addProperty("tips", undone ? "您有未完成的订单" : "");
        return data;
    }

    /**
     * The coupon lists (unused, used, expired) of the call's signed-in user, made from the seed's at
     * first; null for a call with no signed-in user.
     */
    private static JsonArray coupons(StubBackend.Call call) {
        JsonObject user = LoginEndpoints.currentUser(call);
        if (user == null) {
            return null;
        }
        if (!homeState().has("userCoupons")) {
            homeState().add("userCoupons", new JsonObject());
        }
        JsonObject all = homeState().getAsJsonObject("userCoupons");
        String id = user.get("user_id").getAsString();
        if (!all.has(id)) {
            all.add(id, homeState().getAsJsonArray("coupons").deepCopy());
        }
        return all.getAsJsonArray(id);
    }

    /** A known, unused code adds its coupon to the signed-in user's unused list (type 6 reloads the list). */
    private static Object redeem(StubBackend.Call call) {
        String code = call.param("code", "").trim();
        JsonObject data = new JsonObject();
        JsonObject codes = homeState().getAsJsonObject("redeemCodes");
        if (coupons(call) == null) {
            return new StubBackend.Reply(401, "请先登录", null);
        } else if (code.isEmpty()) {
            data.addProperty("type", 0);
            data.addProperty("msg", "请输入兑换码");
        } else if (!codes.has(code)) {
            data.addProperty("type", 0);
            data.addProperty("msg", "兑换码无效");
        } else {
            coupons(call).get(0).getAsJsonArray().add(codes.remove(code));
            data.addProperty("type", 6);
            data.addProperty("msg", "兑换成功");
        }
        return data;
    }

    private static int unread(String type) {
        int count = 0;
        for (java.util.Map.Entry<String, JsonElement> entry : homeState().getAsJsonObject("messages").entrySet()) {
            if (type != null && !type.equals(entry.getKey())) {
                continue;
            }
            for (JsonElement message : entry.getValue().getAsJsonArray()) {
                if (!message.getAsJsonObject().get("read").getAsBoolean()) {
                    count++;
                }
            }
        }
        return count;
    }

    private static Object messageCategories(StubBackend.Call call) {
        JsonObject info = new JsonObject();
        info.addProperty("tips", "开启通知，不错过订单消息");
        JsonArray list = new JsonArray();
        for (JsonElement category : homeState().getAsJsonArray("messageCategories")) {
            JsonObject item = category.getAsJsonObject().deepCopy();
            item.addProperty("unread_amount", String.valueOf(unread(item.get("type").getAsString())));
            list.add(item);
        }
        info.add("list", list);
        return info;
    }

    /** One page of a category's messages; the messages on it count as read from now on. */
    private static Object messages(StubBackend.Call call) {
        String type = call.param("type", "");
        int page = Integer.parseInt(call.param("page", "1"));
        int size = Integer.parseInt(call.param("page_size", "10"));
        JsonObject all = homeState().getAsJsonObject("messages");
        JsonArray source = all.has(type) ? all.getAsJsonArray(type) : new JsonArray();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(source.size(), page * size); i++) {
            JsonObject message = source.get(i).getAsJsonObject();
            message.addProperty("read", true);
            list.add(message);
        }
        JsonObject info = new JsonObject();
        info.addProperty("page", page);
        info.addProperty("page_size", size);
        info.addProperty("page_count", (source.size() + size - 1) / size);
        info.addProperty("total", source.size());
        info.add("list", list);
        return info;
    }

    private static Object bind(String flag, boolean value) {
        homeState().getAsJsonObject("settingUser").addProperty(flag, value);
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        return data;
    }
}
