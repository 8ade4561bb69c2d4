/*
 * Stand-in backend endpoints of the address module (AddressApi): the region lists the address
 * selector walks (from the small region file address.json, by parent code; the provinces are the
 * children of 100000), and each signed-in user's (the request's token) saved addresses, one per
 * address type ("type": 0 plain, 1 delivery of an order, 2 and 3 return pickups), which the save
 * call writes and the two lookups read. Saving a delivery address of a long-rent order (biz_type 1) also makes it the delivery
 * address that the long-rent order confirmation shows.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class AddressEndpoints {

    private AddressEndpoints() {
    }

    public static void register() {
        StubBackend.seed("address.json");
        StubBackend.register("/v2c/common/getAddress", call -> {
            JsonArray children = new JsonArray();
            for (JsonElement region : state().getAsJsonArray("address_regions")) {
                if (region.getAsJsonObject().get("parent_code").getAsString().equals(call.param("parent_code", ""))) {
                    children.add(region.deepCopy());
                }
            }
            return children;
        });
        StubBackend.register("/user/getUserAddress", call -> saved(call, call.param("type", "0"), true));
        StubBackend.register("/trade/v2/getUserDeliveryAddress", call -> {
            JsonObject info = new JsonObject();
            info.add("userDeliveryInfo", saved(call, call.param("type", "0"), false));
            info.add("userStoreInfo", null);
            return info;
        });
        StubBackend.register("/user/saveUserDeliveryAddress", AddressEndpoints::save);
    }

    /** The saved addresses (by type) of the call's signed-in user ("" for a caller with none). */
    public static JsonObject addresses(StubBackend.Call call) {
        JsonObject user = LoginEndpoints.currentUser(call);
        return book(user == null ? "" : user.get("user_id").getAsString());
    }

    /** The saved addresses (by type) of the user with this phone (of nobody signed in for ""). */
    public static JsonObject addressesOf(String phone) {
        for (JsonElement user : state().getAsJsonObject("login").getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return book(user.getAsJsonObject().get("user_id").getAsString());
            }
        }
        return book("");
    }

    private static JsonObject book(String userId) {
        JsonObject books = state().getAsJsonObject("address_addresses");
        if (!books.has(userId)) {
            books.add(userId, new JsonObject());
        }
        return books.getAsJsonObject(userId);
    }

    /** The user's address saved for a type; with anyType, another type's address when that one has none. */
    private static JsonObject saved(StubBackend.Call call, String type, boolean anyType) {
        JsonObject addresses = addresses(call);
        if (addresses.has(type)) {
            return addresses.getAsJsonObject(type).deepCopy();
        }
        if (anyType) {
            for (Map.Entry<String, JsonElement> entry : addresses.entrySet()) {
                return entry.getValue().getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /**
     * Saves the form as the address of its type. A missing contact, phone or detail line, a phone
     * that is not a mainland mobile number is refused with isSuccess false and the reason in msg.
     */
    private static Object save(StubBackend.Call call) {
        String contact = call.param("contact", "").trim();
        String phone = call.param("phone", "").trim();
        String detail = call.param("detail_address", "").trim();
        String refusal = contact.isEmpty() ? "请填写姓名" : phone.isEmpty() ? "请填写手机号"
                : !phone.matches("1\\d{10}") ? "请输入正确的手机号" : detail.isEmpty() ? "请填写详细地址" : null;
        if (refusal != null) {
            return submitInfo(false, null, refusal);
        }
        String province = call.param("province", "");
        String city = call.param("city", "");
        String region = (province.equals(city) ? "" : province) + city + call.param("area", "") + call.param("town", "");
        JsonObject address = new JsonObject();
        address.addProperty("contact", contact);
        address.addProperty("phone", phone);
        address.addProperty("address", region + detail);
        address.addProperty("detail_address", detail);
        address.addProperty("province", province);
        address.addProperty("province_code", call.param("province_code", ""));
        address.addProperty("city", city);
        address.addProperty("city_code", call.param("city_code", ""));
        address.addProperty("area", call.param("area", ""));
        address.addProperty("county", call.param("area", ""));
        address.addProperty("area_code", call.param("area_code", ""));
        address.addProperty("town", call.param("town", ""));
        address.addProperty("town_code", call.param("town_code", ""));
        address.addProperty("is_active", "1");
        address.addProperty("adj_address", region);
        addresses(call).add(call.param("type", "0"), address);

        JsonObject delivery = new JsonObject();
        delivery.addProperty("user_address", region + detail);
        delivery.addProperty("user_name", contact);
        delivery.addProperty("user_phone", phone);
        delivery.addProperty("is_valid", true);
        if ("1".equals(call.param("type")) && "1".equals(call.param("biz_type")) ) {
            LongRentEndpoints.user(call).add("delivery", delivery.deepCopy());
        }
        return submitInfo(true, delivery, "保存成功");
    }

    private static JsonObject submitInfo(boolean success, JsonObject delivery, String msg) {
        JsonObject info = new JsonObject();
        info.addProperty("isSuccess", success);
        info.add("delivery_info", delivery);
        info.addProperty("msg", msg);
        return info;
    }

    private static JsonObject state() {
        return StubBackend.state;
    }
}
