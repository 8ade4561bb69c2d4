/*
 * Stand-in backend endpoints of the sale screens (not the real server): the second-hand sale home, its
 * product list and search, product detail with quality report, recommendations, coupons, stock,
 * SKUs and value-added services, sale orders (apply, poll, detail, cancel, pay query) and the live
 * rooms (room info, polling, coupons and draws). Seeded from sell.json; claiming or drawing a coupon,
 * subscribing to a flash sale, applying for and cancelling an order change it. The coupons drawn
 * and claimed are kept per signed-in user (the request's token).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

public final class SellEndpoints {

    /** The order code that the order confirm page shows as a toast and then refreshes on. */
    static final int SOLD_OUT = 30001;

    private SellEndpoints() {
    }

    private static JsonObject sellState() {
        return StubBackend.state.getAsJsonObject("sell");
    }

    /** The call's signed-in user's entries of the coupons "drawn" or "claimed" (under "" for a call with no sign-in). */
    private static JsonObject mine(String key, StubBackend.Call call) {
        JsonObject user = LoginEndpoints.currentUser(call);
        String id = user == null ? "" : user.get("user_id").getAsString();
        if (!sellState().getAsJsonObject(key).has(id)) {
            sellState().getAsJsonObject(key).add(id, new JsonObject());
        }
        return sellState().getAsJsonObject(key).getAsJsonObject(id);
    }

    public static void register() {
        StubBackend.seed("sell.json");
        StubBackend.register("/v2c/getSaleHome", call -> sellState().get("saleHome"));
        StubBackend.register("/v2/saleProductList", SellEndpoints::productList);
        StubBackend.register("/v2c/getSaleSearch", call -> sellState().get("saleSearch"));
        StubBackend.register("/v2c/wordSearch", SellEndpoints::searchWord);
        StubBackend.register("/saleProductDetail", call -> {
            JsonObject product = product(call.param("product_id", ""));
            return product == null ? new StubBackend.Reply(404, "商品不存在", null) : product;
        });
        StubBackend.register("/saleProductRecommend", SellEndpoints::recommend);
        StubBackend.register("/saleProductQuality", call -> sellState().getAsJsonObject("quality").get(call.param("rent_id", "")));
        StubBackend.register("/getProductScheduleInfo", call -> sellState().getAsJsonObject("schedules").get(call.param("product_id", "")));
        StubBackend.register("/saleProductDiscount", call -> discount(call.param("product_id", ""), call));
        StubBackend.register("/v3/product/getCoupon", SellEndpoints::claimCoupon);
        StubBackend.register("/v4/product/stock", call -> stock(call.param("product_id", ""), call.param("sku_id", "")));
        StubBackend.register("/sale-product/property", call -> sellState().getAsJsonObject("skus").get(call.param("product_id", "")));
        StubBackend.register("/saveSecondKillSubscribe", SellEndpoints::subscribe);
        StubBackend.register("/sale-product/vas", call -> sellState().getAsJsonObject("vas").get(call.param("product_id", "")));
        StubBackend.register("/sell/order/applyOrder", SellEndpoints::applyOrder);
        StubBackend.register("/sell/order/getApplyOrderResult", SellEndpoints::applyResult);
        StubBackend.register("/sell/order/getOrderDetail", call -> {
            JsonObject order = order(call.param("order_no", ""));
            return order == null ? new StubBackend.Reply(404, "订单不存在", null) : order;
        });
        StubBackend.register("/sell/order/getOrderCancel", SellEndpoints::orderCancelInfo);
        StubBackend.register("/sell/order/applyOrderCancel", SellEndpoints::cancelOrder);
        StubBackend.register("/gateway", SellEndpoints::gateway);
        StubBackend.register("/anchor/view-broadcast", SellEndpoints::broadcast);
        StubBackend.register("/anchor/refresh-broadcast", SellEndpoints::refreshBroadcast);
        StubBackend.register("/anchor/broadcast-coupons", call -> broadcastCoupons(call.param("broadcast_sn", ""), call));
        StubBackend.register("/anchor/broadcast-draw-coupon", SellEndpoints::drawCoupon);
    }

    static JsonObject product(String id) {
        JsonElement product = sellState().getAsJsonObject("products").get(id);
        return product == null ? null : product.getAsJsonObject();
    }

    /** The sale list, filtered by the body's category and search word, one page of ten. */
    private static Object productList(StubBackend.Call call) {
        JsonObject args = call.body.trim().startsWith("{")
                ? new JsonParser().parse(call.body).getAsJsonObject() : new JsonObject();
        String category = args.has("category_id") ? args.get("category_id").getAsString() : "";
        String search = args.has("search") ? args.get("search").getAsString().trim() : "";
        int page = args.has("page") ? Math.max(1, args.get("page").getAsInt()) : 1;
        JsonArray matching = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : sellState().getAsJsonObject("products").entrySet()) {
            JsonObject p = entry.getValue().getAsJsonObject();
            boolean inCategory = category.isEmpty()
                    || category.equals(sellState().getAsJsonObject("categoryOf").get(entry.getKey()).getAsString());
            if (inCategory && (search.isEmpty() || p.get("title").getAsString().toLowerCase()
                    .contains(search.toLowerCase()))) {
                matching.add(listItem(p));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(matching.size(), page * 10); i++) {
            list.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", matching.size());
        data.addProperty("page", page);
        data.addProperty("has_more", matching.size() > page * 10);
        return data;
    }

    private static JsonObject listItem(JsonObject p) {
        JsonObject item = new JsonObject();
        item.addProperty("id", p.get("rent_id").getAsString());
        item.addProperty("name", p.get("title").getAsString());
        item.addProperty("sub_title", p.get("sub_title").getAsString());
        item.addProperty("image", "");
        item.addProperty("price", p.get("price").getAsString());
        item.addProperty("base_fee", p.get("base_fee").getAsString());
        return item;
    }

    private static Object searchWord(StubBackend.Call call) {
        String word = call.param("search", "").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> p : sellState().getAsJsonObject("products").entrySet()) {
            String title = p.getValue().getAsJsonObject().get("title").getAsString();
            if (!word.isEmpty() && title.toLowerCase().contains(word)) {
                list.add(title);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static Object recommend(StubBackend.Call call) {
        String self = call.param("rent_id", "");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : sellState().getAsJsonObject("products").entrySet()) {
            if (!entry.getKey().equals(self)) {
                list.add(listItem(entry.getValue().getAsJsonObject()));
            }
        }
        return list;
    }

    /** A coupon with how many of it the user holds. */
    private static JsonObject coupon(String id, StubBackend.Call call) {
        JsonObject coupon = sellState().getAsJsonObject("coupons").getAsJsonObject(id).deepCopy();
        JsonElement held = mine("claimed", call).get(id);
        coupon.addProperty("count", held == null ? 0 : held.getAsInt());
        return coupon;
    }

    private static Object discount(String productId, StubBackend.Call call) {
        JsonElement seed = sellState().getAsJsonObject("discounts").get(productId);
        if (seed == null) {
            return null;
        }
        JsonObject discount = seed.getAsJsonObject().deepCopy();
        JsonObject couponData = discount.getAsJsonObject("coupon");
        JsonArray list = new JsonArray();
        for (JsonElement id : couponData.getAsJsonArray("list")) {
            list.add(coupon(id.getAsString(), call));
        }
        couponData.add("list", list);
        return discount;
    }

    /** Claims one coupon: refused when none is named, unknown, or the limit is reached. */
    private static Object claimCoupon(StubBackend.Call call) {
        String id = call.param("coupon_id", "");
        JsonObject result = new JsonObject();
        JsonObject coupons = sellState().getAsJsonObject("coupons");
        if (id.isEmpty() || !coupons.has(id)) {
            result.addProperty("bussiness_code", 1);
            result.addProperty("bussiness_msg", "优惠券不存在");
            return result;
        }
        JsonObject coupon = coupon(id, call);
        int held = coupon.get("count").getAsInt();
        int limit = coupon.get("count_limit").getAsInt();
        if (held >= limit) {
            result.addProperty("bussiness_code", 1);
            result.addProperty("bussiness_msg", "已达领取上限");
        } else {
            held++;
            mine("claimed", call).addProperty(id, held);
            result.addProperty("bussiness_code", 0);
            result.addProperty("bussiness_msg", "领取成功");
        }
        result.addProperty("count", held);
        result.addProperty("count_limit", limit);
        return result;
    }

    /** The rent entry (one SKU of a sale product) whose id is rentId, or null. */
    private static JsonObject rent(String rentId) {
        for (Map.Entry<String, JsonElement> sku : sellState().getAsJsonObject("skus").entrySet()) {
            for (Map.Entry<String, JsonElement> rent : sku.getValue().getAsJsonObject()
                    .getAsJsonObject("rent_list").entrySet()) {
                if (rent.getValue().getAsJsonObject().get("id").getAsString().equals(rentId)) {
                    return rent.getValue().getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The stock of each SKU of the real product (or of the one SKU asked for). */
    private static Object stock(String productId, String skuId) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> sku : sellState().getAsJsonObject("skus").entrySet()) {
            for (Map.Entry<String, JsonElement> rent : sku.getValue().getAsJsonObject()
                    .getAsJsonObject("rent_list").entrySet()) {
                JsonObject r = rent.getValue().getAsJsonObject();
                String id = r.get("sku_id").getAsString();
                if (r.get("product_id").getAsString().equals(productId) && (skuId.isEmpty() || skuId.equals(id))) {
                    int quantity = sellState().getAsJsonObject("stock").get(id).getAsInt();
                    JsonObject info = new JsonObject();
                    info.addProperty("sku_id", id);
                    info.addProperty("quantity", quantity);
                    info.addProperty("desc", quantity > 0 ? "有货" : "已售罄");
                    list.add(info);
                }
            }
        }
        return list;
    }

    private static Object subscribe(StubBackend.Call call) {
        String schedule = call.param("schedule_id", "");
        if (schedule.isEmpty()) {
            return new StubBackend.Reply(400, "活动不存在", null);
        }
        JsonObject subscriptions = sellState().getAsJsonObject("subscriptions");
        boolean now = !(subscriptions.has(schedule) && subscriptions.get(schedule).getAsBoolean());
        subscriptions.addProperty(schedule, now);
        JsonObject data = new JsonObject();
        data.addProperty("is_subscribe", now);
        return data;
    }

    /**
     * Applies for an order of one SKU: refused without a product, sold out when its stock is gone;
     * else the stock drops by one, the coupons used are spent and an unpaid order is created, its
     * price the product's plus that of the value-added service that sold_goods_id names.
     */
    private static Object applyOrder(StubBackend.Call call) {
        String rentId = call.param("contract_product_id", "");
        JsonObject rent = rent(rentId);
        if (rent == null) {
            return new StubBackend.Reply(400, "请选择要购买的商品", null);
        }
        String skuId = rent.get("sku_id").getAsString();
        JsonObject stock = sellState().getAsJsonObject("stock");
        JsonObject data = new JsonObject();
        if (stock.get(skuId).getAsInt() <= 0) {
            data.addProperty("code", SOLD_OUT);
            data.addProperty("msg", "商品已售罄");
            return data;
        }
        stock.addProperty(skuId, stock.get(skuId).getAsInt() - 1);
        String couponIds = call.param("use_coupon_ids", "");
        for (String id : couponIds.split(",")) {
            JsonElement held = mine("claimed", call).get(id.trim());
            if (held != null && held.getAsInt() > 0) {
                mine("claimed", call).addProperty(id.trim(), held.getAsInt() - 1);
            }
        }
        JsonObject vas = vas(rentId, call.param("sold_goods_id", ""));
        String price = new java.math.BigDecimal(rent.get("price").getAsString())
                .add(new java.math.BigDecimal(vas == null ? "0" : vas.get("price").getAsString())).toPlainString();
        JsonArray orders = sellState().getAsJsonArray("orders");
        int n = orders.size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "S" + (20000 + n));
        order.addProperty("cash_no", PayEndpoints.newPayOrder("二手订单 S" + (20000 + n), price, "eb_pay_source_sell_order"));
        order.addProperty("apply_no", "A" + (20000 + n));
        order.addProperty("contract_product_id", rentId);
        order.addProperty("sku_id", skuId);
        order.addProperty("price", price);
        order.addProperty("use_coupon_ids", couponIds);
        order.addProperty("vas_id", vas == null ? "" : vas.get("vas_id").getAsString());
        order.addProperty("sold_goods_id", vas == null ? "" : vas.get("sold_goods_id").getAsString());
        order.addProperty("schedule_id", call.param("schedule_id", ""));
        order.addProperty("status", 1);
        order.addProperty("status_desc", "待付款");
        order.addProperty("paid", false);
        orders.add(order);
        sellState().getAsJsonObject("applies").addProperty(order.get("apply_no").getAsString(),
                order.get("order_no").getAsString());
        data.addProperty("code", 0);
        data.addProperty("apply_no", order.get("apply_no").getAsString());
        return data;
    }

    /** The value-added service of the product that sold_goods_id names, or null. */
    private static JsonObject vas(String productId, String soldGoodsId) {
        JsonElement offer = sellState().getAsJsonObject("vas").get(productId);
        if (offer != null && !soldGoodsId.isEmpty()) {
            for (JsonElement item : offer.getAsJsonObject().getAsJsonArray("list")) {
                if (item.getAsJsonObject().get("sold_goods_id").getAsString().equals(soldGoodsId)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject order(String orderNo) {
        for (JsonElement order : sellState().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object applyResult(StubBackend.Call call) {
        JsonElement orderNo = sellState().getAsJsonObject("applies").get(call.param("apply_no", ""));
        JsonObject data = new JsonObject();
        data.addProperty("code", 0);
        data.addProperty("page_style", 1);
        data.addProperty("interval_time", 1);
        if (orderNo == null) {
            data.addProperty("order_no", "");
            data.addProperty("stop_tag", true);
            return data;
        }
        JsonObject order = order(orderNo.getAsString());
        data.addProperty("order_no", order.get("order_no").getAsString());
        data.addProperty("cash_no", order.get("cash_no").getAsString());
        data.addProperty("stop_tag", false);
        return data;
    }

    private static Object orderCancelInfo(StubBackend.Call call) {
        JsonObject order = order(call.param("order_no", ""));
        if (order == null) {
            return new StubBackend.Reply(404, "订单不存在", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_no", order.get("order_no").getAsString());
        data.addProperty("status", order.get("status").getAsInt());
        data.add("reasons", sellState().get("cancelReasons"));
        return data;
    }

    /** Cancels an unpaid order for a reason: refused without a reason or once cancelled or paid. */
    private static Object cancelOrder(StubBackend.Call call) {
        JsonObject order = order(call.param("order_no", ""));
        if (order == null) {
            return new StubBackend.Reply(404, "订单不存在", null);
        }
        if (call.param("reason_id", "").isEmpty()) {
            return new StubBackend.Reply(400, "请选择取消原因", null);
        }
        if (order.get("status").getAsInt() != 1 || order.get("paid").getAsBoolean()) {
            return new StubBackend.Reply(400, "订单当前状态不可取消", null);
        }
        order.addProperty("status", 3);
        order.addProperty("status_desc", "已取消");
        order.addProperty("cancel_reason_id", call.param("reason_id"));
        JsonObject stock = sellState().getAsJsonObject("stock");
        String sku = order.get("sku_id").getAsString();
        stock.addProperty(sku, stock.get(sku).getAsInt() + 1);
        return new StubBackend.Reply(StubBackend.SUCCESS, "取消成功", order);
    }

    /** The payment gateway's pay query: an order is paid only when test code marked it so. */
    private static Object gateway(StubBackend.Call call) {
        if (!"workbench.payquery".equals(call.param("method"))) {
            return new StubBackend.Reply(400, "不支持的方法", null);
        }
        JsonObject order = order(call.param("order_no", call.param("orderNo", "")));
        JsonObject biz = new JsonObject();
        biz.addProperty("pay_result", order != null && order.get("paid").getAsBoolean() ? 1 : 0);
        JsonObject data = new JsonObject();
        data.addProperty("biz_code", 0);
        data.addProperty("biz_msg", "success");
        data.add("biz_data", biz);
        return data;
    }

    private static JsonObject room(String sn) {
        JsonElement room = sellState().getAsJsonObject("broadcasts").get(sn);
        return room == null ? null : room.getAsJsonObject();
    }

    /** The room's products as the live list shows them; 1 marks one with a coupon left to draw. */
    private static JsonArray liveProducts(String sn, StubBackend.Call call) {
        JsonArray list = new JsonArray();
        JsonObject coupons = sellState().getAsJsonObject("broadcastCoupons").getAsJsonObject(sn);
        for (JsonElement id : sellState().getAsJsonObject("broadcastProducts").getAsJsonArray(sn)) {
            JsonObject p = product(id.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("id", id.getAsString());
            item.addProperty("name", p.get("title").getAsString());
            item.addProperty("image", "");
            item.addProperty("price", p.get("price").getAsString());
            item.addProperty("base_fee", p.get("base_fee").getAsString());
            item.addProperty("assurance_desc", p.get("assurance_desc").getAsString());
            int available = 0;
            for (Map.Entry<String, JsonElement> coupon : coupons.entrySet()) {
                if (coupon.getValue().getAsString().equals(id.getAsString())
                        && !mine("drawn", call).has(coupon.getKey())) {
                    available = 1;
                }
            }
            item.addProperty("coupons_available", available);
            list.add(item);
        }
        return list;
    }

    private static Object broadcast(StubBackend.Call call) {
        String sn = call.param("broadcast_sn", "");
        JsonObject room = room(sn);
        if (room == null) {
            return new StubBackend.Reply(404, "直播间不存在", null);
        }
        JsonObject info = room.deepCopy();
        JsonObject user = LoginEndpoints.currentUser(call);
        String phone = user == null ? "" : user.get("phone").getAsString();
        info.addProperty("user_phone", user != null ? phone.substring(0, 3) + "****" + phone.substring(7) : "");
        info.addProperty("uuid", user != null ? "u-" + phone : "");
        info.add("products", liveProducts(sn, call));
        return info;
    }

    private static Object refreshBroadcast(StubBackend.Call call) {
        String sn = call.param("broadcast_sn", "");
        JsonObject room = room(sn);
        if (room == null) {
            return new StubBackend.Reply(404, "直播间不存在", null);
        }
        JsonObject poll = new JsonObject();
        poll.addProperty("sn", sn);
        poll.addProperty("online_total", room.get("online_total").getAsLong());
        poll.addProperty("state", room.get("state").getAsInt());
        poll.addProperty("live_product", Integer.parseInt(room.get("live_product").getAsString()));
        poll.add("products", liveProducts(sn, call));
        poll.add("coupons", broadcastCoupons(sn, call));
        return poll;
    }

    private static JsonArray broadcastCoupons(String sn, StubBackend.Call call) {
        JsonArray list = new JsonArray();
        JsonObject coupons = sellState().getAsJsonObject("broadcastCoupons").getAsJsonObject(sn);
        if (coupons != null) {
            for (String id : coupons.keySet()) {
                list.add(coupon(id, call));
            }
        }
        return list;
    }

    /** Draws the room's coupons named (or those of the product): each only once per user. */
    private static Object drawCoupon(StubBackend.Call call) {
        String sn = call.param("broadcast_sn", "");
        JsonObject coupons = sellState().getAsJsonObject("broadcastCoupons").getAsJsonObject(sn);
        if (coupons == null) {
            return new StubBackend.Reply(404, "直播间不存在", null);
        }
        String productId = call.param("product_id", "");
        String couponIds = "," + call.param("coupon_ids", "") + ",";
        JsonArray drawn = new JsonArray();
        for (Map.Entry<String, JsonElement> coupon : coupons.entrySet()) {
            boolean asked = couponIds.contains("," + coupon.getKey() + ",")
                    || (!productId.isEmpty() && coupon.getValue().getAsString().equals(productId));
            if (asked && !mine("drawn", call).has(coupon.getKey())) {
                mine("drawn", call).addProperty(coupon.getKey(), true);
                JsonElement held = mine("claimed", call).get(coupon.getKey());
                mine("claimed", call).addProperty(coupon.getKey(), held == null ? 1 : held.getAsInt() + 1);
                drawn.add(coupon(coupon.getKey(), call));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("success_count", drawn.size());
        data.add("coupons", drawn);
        data.addProperty("fail_msg", drawn.size() == 0 ? "您已领取过该优惠券" : "");
        return data;
    }
}
