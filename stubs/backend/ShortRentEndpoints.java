/*
 * Stand-in backend endpoints of the short-rent screens (not the real server): the short-rent (day rent) module.
 * Product detail with its coupons, scene tags and the scene lists; the SKU page's property, fee
 * and schedule calls; order confirm, coupons, submit and its result; cancelling a short-rent
 * contract; the mail give-back (apply, pickup dates, change time, cancel, fee details) and the
 * courier pickup of the apply-return page; relet and repayment for the Flutter pages. Seeded
 * from shortrent.json. Submitting creates an order and its contract (also put in the service list of
 * ServiceEndpoints and the pay flow of LongRentEndpoints when their state is there), claiming a coupon marks it
 * received, cancelling, applying a return or a pickup and changing its time change the state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ShortRentEndpoints {

    private static final int FAILED = 400;

    private ShortRentEndpoints() {
    }

    private static JsonObject shortRentState() {
        return StubBackend.state.getAsJsonObject("shortrent");
    }

    private static JsonObject section(String name) {
        return shortRentState().getAsJsonObject(name);
    }

    public static void register() {
        StubBackend.seed("shortrent.json");
        // product detail and scenes
        StubBackend.register("/v2c/v2/product/short-info", call -> (productDetail(call.param("product_id"))));
        StubBackend.register("/short/product/discount", call -> discount(call.param("product_id")));
        StubBackend.register("/product/sense/tag", call -> sceneTags(call.param("product_id")));
        StubBackend.register("/product/sense/info", call -> sceneData(call.param("sense_tag_id"), call.param("page", "1")));
        StubBackend.register("/product/sense/recommend", call -> recommend(null));
        StubBackend.register("/short/static/banner.png", call -> new StubBackend.Raw("image/png", banner(0xFF5A00)));
        // the Flutter SKU page (raw bodies)
        StubBackend.register("/v2c/v2/product/short-property", call -> (property(call.param("product_id"))));
        StubBackend.register("/product/short-rent-fee", ShortRentEndpoints::rentFee);
        StubBackend.register("/product/vStockSchedule/getScheduleAble", call -> obj("schedule_able", true,
                "dates", arr(date(1), date(2), date(3), date(4), date(5), date(6), date(7))));
        StubBackend.register("/product/vStockSchedule/getValidVacancy", ShortRentEndpoints::vacancy);
        // order confirm and submit
        StubBackend.register("/short/order/getOrderConfirmStatic", ShortRentEndpoints::confirmStatic);
        StubBackend.register("/short/order/getOrderConfirmPrice", ShortRentEndpoints::confirmPrice);
        StubBackend.register("/short/order/coupon/list", ShortRentEndpoints::orderCoupons);
        StubBackend.register("/short/order/applyOrder", ShortRentEndpoints::applyOrder);
        StubBackend.register("/short/order/getOrderApplyResult", call -> applyResult(call.param("apply_no")));
        // cancel
        StubBackend.register("/short/cancel/getCancelDetail", call -> cancelDetail(contract(call.param("contract_no"))));
        StubBackend.register("/short/cancel/cancelContract", ShortRentEndpoints::cancel);
        StubBackend.register("/short/cancel/getCancelResult", call -> cancelResult(call.param("order_no")));
        // mail give-back
        StubBackend.register("/short/return/getReturnApplyDetails", call -> returnDetail(byTrade(call.param("order_no")), null));
        StubBackend.register("/short/return/getReturnApplyResult", ShortRentEndpoints::returnResult);
        StubBackend.register("/short/reservation/getPickDateList", call -> obj("pick_date_list", pickDates()));
        StubBackend.register("/return_flow/v2/CreateMailReturnBill", ShortRentEndpoints::createReturn);
        StubBackend.register("/return_flow/v2/cancelReturnBill", ShortRentEndpoints::cancelReturn);
        StubBackend.register("/short/reservation/changePickDate", ShortRentEndpoints::changePickDate);
        StubBackend.register("/short/return/getReturnCostDetails", call -> costDetail(contract(call.param("contract_no"))));
        StubBackend.register("/return_flow/v2/getReturnPriceItem", call -> priceItems(byTrade(call.param("trade_no"))));
        // courier pickup of the apply-return page
        StubBackend.register("/short/reservation/getPickDetails", call -> pickDetails(contract(call.param("contract_no"))));
        StubBackend.register("/short/reservation/createPickBill", ShortRentEndpoints::createPickBill);
        StubBackend.register("/short/reservation/getMailingDetails", call -> mailingDetails(contract(call.param("contract_no"))));
        StubBackend.register("/short/reservation/cancelMailingBill", ShortRentEndpoints::cancelMailing);
        // relet and repayment (Flutter pages)
        StubBackend.register("/short/relet/checkReletCondition", call -> obj("handle_result", byTrade(call.param("order_no")) != null && !BuyoutEndpoints.reletPending(call.param("order_no"))));
        StubBackend.register("/short/relet/getReletDetails", ShortRentEndpoints::reletDetails);
        StubBackend.register("/short/relet/createRelet", ShortRentEndpoints::createRelet);
        StubBackend.register("/short/relet/getReletResult", call -> reletResult(call.param("relet_no")));
        StubBackend.register("/contract/bill/paymentHistory", call -> paymentHistory(contract(call.param("contract_no"))));
        // Paths the long-rent part (LongRentEndpoints) answers too; served here only while its state is absent.
        if (!StubBackend.state.has("longrent_orders")) {
            StubBackend.register("/v3/product/getCoupon", call -> claimCoupon(call.param("coupon_id")));
            StubBackend.register("/user-subscribe", ShortRentEndpoints::subscribe);
            StubBackend.register("/v4/product/stock", call -> stock(call.param("product_id")));
            StubBackend.register("/get/second/kill/status", call -> obj("status", 1, "desc", "秒杀已结束"));
            StubBackend.register("/order/v4/saveUserCheckAction", call -> obj("success", true));
        }
        StubBackend.Endpoint longRent = StubBackend.route("/order/getOrderResult"); // LongRentEndpoints', for trades not here
        StubBackend.register("/order/getOrderResult", call -> longRent != null && byTrade(call.param("order_no")) == null
                ? longRent.handle(call) : orderResult(byTrade(call.param("order_no"))));
        for (Map.Entry<String, JsonElement> e : section("contracts").entrySet()) {
            listInServices(e.getValue().getAsJsonObject());
            if ("to_pay".equals(e.getValue().getAsJsonObject().get("status").getAsString())) {
                listInPayFlow(e.getValue().getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------- product detail

    private static JsonObject product(String productId) {
        return productId == null ? null : section("products").getAsJsonObject(productId);
    }

    private static Object productDetail(String productId) {
        JsonObject p = product(productId);
        if (p == null) {
            return new StubBackend.Reply(FAILED, "商品不存在", null);
        }
        JsonObject detail = p.deepCopy();
        detail.remove("coupon_ids");
        detail.add("coupon", discount(productId));
        detail.add("scene_tag", sceneTags(productId));
        JsonArray recommend = new JsonArray();
        for (Map.Entry<String, JsonElement> e : section("products").entrySet()) {
            if (!e.getKey().equals(productId)) {
                recommend.add(productInfo(e.getValue().getAsJsonObject()));
            }
        }
        detail.add("recommend_product_list", recommend);
        return detail;
    }

    private static JsonObject productInfo(JsonObject p) {
        return obj("product_id", p.get("product_id").getAsString(), "price", p.get("price").getAsString(),
                "price_unit", p.get("price_unit").getAsString(), "tag", "日租", "image", "",
                "name", p.get("title").getAsString(), "base_fee", "", "rent_type", "day", "property_tags", arr());
    }

    /** The product's coupons with how many of each the user has claimed. */
    private static JsonObject discount(String productId) {
        JsonObject p = product(productId);
        JsonArray list = new JsonArray();
        if (p != null) {
            for (JsonElement id : p.getAsJsonArray("coupon_ids")) {
                JsonObject c = coupon(id.getAsString()).deepCopy();
                c.addProperty("count", received(id.getAsString()).size());
                c.remove("amount");
                list.add(c);
                shareWithLongRent(id.getAsString());
            }
        }
        JsonObject data = obj("list", list, "key", "coupon", "image", "", "text", "领券下单立减", "title", "领取优惠券");
        return obj("coupon", list.size() == 0 ? null : data,
                "coupon_tips", list.size() == 0 ? "" : "领券立减" + coupon(list.get(0).getAsJsonObject()
                        .get("coupon_id").getAsString()).get("discount_amount").getAsString() + "元");
    }

    private static JsonObject coupon(String couponId) {
        return couponId == null ? null : section("coupons").getAsJsonObject(couponId);
    }

    /** The user's claimed copies of a coupon, here or in the long-rent part's state. */
    private static java.util.List<JsonObject> received(String couponId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        JsonArray[] lists = {shortRentState().getAsJsonArray("user_coupons"),
                StubBackend.state.has("longrent_user_coupons") ? StubBackend.state.getAsJsonArray("longrent_user_coupons") : new JsonArray()};
        for (JsonArray l : lists) {
            for (JsonElement e : l) {
                if (e.getAsJsonObject().get("coupon_id").getAsString().equals(couponId)) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The long-rent part answers coupon claims when it is there; it must know this coupon. */
    private static void shareWithLongRent(String couponId) {
        if (StubBackend.state.has("longrent_coupons") && !StubBackend.state.getAsJsonObject("longrent_coupons").has(couponId)) {
            JsonObject c = coupon(couponId);
            StubBackend.state.getAsJsonObject("longrent_coupons").add(couponId, obj("title", c.get("title").getAsString(),
                    "amount", c.get("amount").getAsFloat(), "type_desc", c.get("type_desc").getAsString(),
                    "count_limit", c.get("count_limit").getAsInt(), "valid_date", c.get("valid_date").getAsString()));
        }
    }

    private static JsonObject claimCoupon(String couponId) {
        JsonObject c = coupon(couponId);
        if (c == null) {
            return obj("bussiness_code", 1, "bussiness_msg", "优惠券不存在", "count", 0, "count_limit", 0);
        }
        int have = received(couponId).size();
        int limit = c.get("count_limit").getAsInt();
        if (have >= limit) {
            return obj("bussiness_code", 2, "bussiness_msg", "已达领取上限", "count", have, "count_limit", limit);
        }
        shortRentState().getAsJsonArray("user_coupons").add(obj("coupon_id", couponId,
                "user_coupon_num", "UC" + couponId + "-" + (have + 1), "used", false));
        return obj("bussiness_code", 0, "bussiness_msg", "领取成功", "count", have + 1, "count_limit", limit);
    }

    private static Object subscribe(StubBackend.Call call) {
        if (product(call.param("activityId")) == null) {
            return new StubBackend.Reply(FAILED, "商品不存在", null);
        }
        return true;
    }

    private static Object stock(String productId) {
        JsonObject p = product(productId);
        if (p == null) {
            return new StubBackend.Reply(FAILED, "商品不存在", null);
        }
        return arr(obj("sku_id", productId, "quantity", 10, "desc", "有货", "is_kill_sku", false));
    }

    private static JsonArray sceneTags(String productId) {
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, JsonElement> e : section("scene_tags").entrySet()) {
            JsonObject tag = e.getValue().getAsJsonObject();
            for (JsonElement id : tag.getAsJsonArray("products")) {
                if (id.getAsString().equals(productId)) {
                    tags.add(obj("id", tag.get("id").getAsString(), "name", tag.get("name").getAsString(),
                            "cms_config", tag.get("cms_config")));
                }
            }
        }
        return tags;
    }

    private static Object sceneData(String tagId, String page) {
        JsonObject tag = tagId == null ? null : section("scene_tags").getAsJsonObject(tagId);
        if (tag == null) {
            return new StubBackend.Reply(FAILED, "场景不存在", null);
        }
        JsonArray products = "1".equals(page) ? recommend(tag.getAsJsonArray("products")) : new JsonArray();
        return obj("title", tag.get("title").getAsString(), "column", tag.get("column").getAsInt(), "total_page", 1,
                "banner", StubBackend.start() + "short/static/banner.png", "share_support", 0, "share_image", "", "products", products);
    }

    /** Products as scene entries: the ids given, or all products. */
    private static JsonArray recommend(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : section("products").entrySet()) {
            boolean wanted = ids == null;
            for (int i = 0; ids != null && i < ids.size(); i++) {
                wanted |= ids.get(i).getAsString().equals(e.getKey());
            }
            if (wanted) {
                JsonObject p = e.getValue().getAsJsonObject();
                list.add(obj("product_id", e.getKey(), "brand_id", "", "rent_type", "day",
                        "name", p.get("title").getAsString(), "own", p.get("owner_count").getAsString() + "人已拥有",
                        "image", "", "sub_title", p.get("sub_title").getAsString(), "tag", "日租",
                        "price", p.get("price").getAsString(), "price_unit", p.get("price_unit").getAsString(),
                        "base_fee", "", "keyword", "", "assurance", "信用免押", "assurance_divide", "",
                        "property_tags", arr("顺丰包邮")));
            }
        }
        return list;
    }

    /** A plain banner picture (750 x 300) of one colour, for the scene pages and the home. */
    static byte[] banner(int rgb) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(750, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 750, 300);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- SKU page (Flutter)

    private static Object property(String productId) {
        JsonObject p = product(productId);
        if (p == null) {
            return new StubBackend.Reply(FAILED, "商品不存在", null);
        }
        JsonArray rents = new JsonArray();
        for (Map.Entry<String, JsonElement> e : section("rents").entrySet()) {
            JsonObject r = e.getValue().getAsJsonObject();
            if (r.get("product_id").getAsString().equals(productId)) {
                rents.add(r);
            }
        }
        JsonArray services = new JsonArray();
        for (Map.Entry<String, JsonElement> e : section("services").entrySet()) {
            services.add(obj("service_id", e.getKey(), "title", e.getValue().getAsJsonObject().get("title").getAsString(),
                    "day_price", e.getValue().getAsJsonObject().get("day_price").getAsFloat()));
        }
        return obj("product_id", productId, "title", p.get("title").getAsString(), "rents", rents, "services", services);
    }

    private static Object rentFee(StubBackend.Call call) {
        JsonObject rent = rent(call.param("rent_id"));
        long days = days(call.param("start_date"), call.param("end_date"));
        if (rent == null || days <= 0) {
            return new StubBackend.Reply(FAILED, rent == null ? "租赁方案不存在" : "请选择租期", null);
        }
        float day = rent.get("day_price").getAsFloat();
        float insurance = serviceDayPrice(call.param("service_id")) * days;
        return obj("rent_fee", obj("day_fee", money(day), "total_fee", money(day * days + insurance),
                "insurance_fee", money(insurance), "cash", rent.get("deposit").getAsString(), "rent_days", days,
                "contain_insurance", insurance > 0));
    }

    private static Object vacancy(StubBackend.Call call) {
        boolean valid = rent(call.param("rent_id")) != null
                && days(call.param("start_date"), call.param("end_date")) > 0;
        return obj("is_valid", valid, "msg", valid ? "" : "所选日期暂无库存");
    }

    // ---------------------------------------------------------------- order confirm and submit

    private static JsonObject rent(String rentId) {
        return rentId == null ? null : section("rents").getAsJsonObject(rentId);
    }

    private static float serviceDayPrice(String serviceId) {
        JsonObject s = serviceId == null ? null : section("services").getAsJsonObject(serviceId);
        return s == null ? 0f : s.get("day_price").getAsFloat();
    }

    private static Object confirmStatic(StubBackend.Call call) {
        JsonObject rent = rent(call.param("contract_product_id"));
        if (rent == null) {
            return new StubBackend.Reply(FAILED, "租赁方案不存在", null);
        }
        String start = call.param("rent_start_date", date(1));
        String end = call.param("rent_end_date", date(3));
        long days = days(start, end);
        JsonObject saved = AddressEndpoints.addresses(call).getAsJsonObject("1");
        JsonObject address = saved != null ? obj("user_address", saved.get("address").getAsString(), "user_name",
                saved.get("contact").getAsString(), "user_phone", saved.get("phone").getAsString())
                : obj("user_address", "", "user_name", "", "user_phone", "");
        return obj("address_info", address,
                "product_info", obj("sku_img", rent.get("sku_img").getAsString(), "sku_name", rent.get("sku_name").getAsString()),
                "rent_plan", obj("rent_start_date", start, "rent_end_date", end, "rent_day", String.valueOf(days),
                        "rent_msg", start + " 至 " + end + "，共" + days + "天"),
                "tips_info", obj("link_page_title", "租赁须知", "tips_link", BrowserEndpoints.pageUrl("租赁须知"), "tips_title", "租赁须知：到期请按时归还", "tips_type", 1),
                "cost_plan", obj("cost_msg", "押金 ¥" + rent.get("deposit").getAsString() + "，信用良好可免押",
                        "cost_list", arr()),
                "agreement_info", arr(obj("agreement_msg", "", "agreement_url", BrowserEndpoints.pageUrl("短租服务协议"),
                        "agreement_name", "《短租服务协议》", "agreement_title", "短租服务协议")),
                "is_grasp", 0,
                "agreement_act", obj("text", "我已阅读并同意", "type", 2));
    }

    /** The rent, service and coupon lines and the total of an order being confirmed. */
    private static Object confirmPrice(StubBackend.Call call) {
        JsonObject rent = rent(call.param("contract_product_id"));
        if (rent == null) {
            return new StubBackend.Reply(FAILED, "租赁方案不存在", null);
        }
        long days = Math.max(1, days(call.param("rent_start_date", date(1)), call.param("rent_end_date", date(3))));
        float rentFee = rent.get("day_price").getAsFloat() * days;
        float service = serviceDayPrice(call.param("service_id")) * days;
        float off = couponAmount(call.param("coupon_ids", ""));
        JsonArray list = arr(obj("title", "租金（" + days + "天）", "price", money(rentFee), "line_price", money(rentFee)));
        if (service > 0) {
            list.add(obj("title", "意外保障", "price", money(service), "line_price", money(service)));
        }
        if (off > 0) {
            list.add(obj("title", "优惠券", "price", "-" + money(off), "line_price", "-" + money(off)));
        }
        return obj("list", list, "msg", "合计 ¥" + money(Math.max(0, rentFee + service - off)));
    }

    private static float couponAmount(String couponIds) {
        float off = 0;
        for (String id : couponIds.isEmpty() ? new String[0] : couponIds.split(",")) {
            JsonObject c = coupon(id.trim());
            if (c != null) {
                off += c.get("amount").getAsFloat();
            }
        }
        return off;
    }

    /** The user's unused coupons of the product; scene 1 pre-checks the first, scene 2 the chosen. */
    private static Object orderCoupons(StubBackend.Call call) {
        JsonObject rent = rent(call.param("contract_product_id"));
        if (rent == null) {
            return new StubBackend.Reply(FAILED, "租赁方案不存在", null);
        }
        String chosen = "," + call.param("coupon_ids", "") + ",";
        boolean first = "1".equals(call.param("scenes", "1"));
        JsonArray list = new JsonArray();
        for (JsonElement id : product(rent.get("product_id").getAsString()).getAsJsonArray("coupon_ids")) {
            JsonObject owned = unusedCopy(id.getAsString());
            if (owned != null) {
                JsonObject c = coupon(id.getAsString());
                boolean checked = first ? list.size() == 0 : chosen.contains("," + id.getAsString() + ",");
                list.add(obj("id", id.getAsString(), "user_id", "", "user_coupon_num", owned.get("user_coupon_num").getAsString(),
                        "type_desc", c.get("type_desc").getAsString(), "img", "", "title", c.get("title").getAsString(),
                        "desc", c.get("desc").getAsString(), "started_time", date(0), "expired_time", date(7),
                        "end_date", "7天后过期", "checked", checked ? 1 : 0, "type", c.get("type").getAsString(),
                        "priceInfo", obj("couponTotalAmount", c.get("amount").getAsFloat()),
                        "discount_amount", c.get("discount_amount").getAsString(), "discount_type", c.get("discount_type").getAsString(),
                        "discount", obj("type", c.get("discount_type").getAsString(), "amount", c.get("amount").getAsFloat()), "product_type", "day",
                        "product_type_desc", "日租"));
            }
        }
        return obj("fastShipping", arr(), "rentDiscount", list, "partsFit", arr(), "repairDiscount", arr());
    }

    private static JsonObject unusedCopy(String couponId) {
        for (JsonObject owned : received(couponId)) {
            if (!owned.get("used").getAsBoolean()) {
                return owned;
            }
        }
        return null;
    }

    /**
     * Submits an order: the plan must exist and the dates make at least a day; chosen coupons
     * must be claimed and unused. The order, its contract and its apply number are recorded.
     */
    private static Object applyOrder(StubBackend.Call call) {
        JsonObject rent = rent(call.param("contract_product_id"));
        if (rent == null) {
            return new StubBackend.Reply(FAILED, "租赁方案不存在", null);
        }
        String start = call.param("rent_start_date", date(1));
        String end = call.param("rent_end_date", date(3));
        long days = days(start, end);
        if (days <= 0) {
            return new StubBackend.Reply(FAILED, "请选择正确的租期", null);
        }
        String couponIds = call.param("coupon_ids", "");
        for (String id : couponIds.isEmpty() ? new String[0] : couponIds.split(",")) {
            if (unusedCopy(id.trim()) == null) {
                return obj("apply_no", "", "order_no", "", "contract_no", "", "is_show_alter", false,
                        "is_validate_coupon", false, "validate_msg", "优惠券不可用，请重新选择", "interval_time", 0, "stop_tag", true);
            }
        }
        for (String id : couponIds.isEmpty() ? new String[0] : couponIds.split(",")) {
            unusedCopy(id.trim()).addProperty("used", true);
        }
        JsonObject orders = section("orders");
        int n = orders.size() + 1;
        String tradeNo = String.format(Locale.US, "SRT2025%05d", n);
        String contractNo = String.format(Locale.US, "SRC2025%05d", n);
        float amount = rent.get("day_price").getAsFloat() * days + serviceDayPrice(call.param("service_id")) * days
                - couponAmount(couponIds);
        JsonObject contract = obj("contract_no", contractNo, "trade_no", tradeNo,
                "product_id", rent.get("product_id").getAsString(), "rent_id", rent.get("rent_id").getAsString(),
                "sku_name", rent.get("sku_name").getAsString(), "sku_img", rent.get("sku_img").getAsString(),
                "status", "to_pay", "rent_start_date", start, "rent_end_date", end, "rent_day", days,
                "amount", money(Math.max(0, amount)), "deposit", rent.get("deposit").getAsString(), "paid", false,
                "coupon_ids", couponIds, "service_id", call.param("service_id", ""));
        section("contracts").add(contractNo, contract);
        orders.add(tradeNo, obj("order_no", tradeNo, "contract_no", contractNo));
        String applyNo = String.format(Locale.US, "SRA2025%05d", n);
        section("applies").add(applyNo, obj("order_no", tradeNo, "contract_no", contractNo));
        listInServices(contract);
        listInPayFlow(contract);
        return obj("apply_no", applyNo, "order_no", "", "contract_no", "", "is_show_alter", false,
                "is_validate_coupon", true, "validate_msg", "", "interval_time", 1, "stop_tag", false);
    }

    private static Object applyResult(String applyNo) {
        JsonObject apply = applyNo == null ? null : section("applies").getAsJsonObject(applyNo);
        if (apply == null) {
            return new StubBackend.Reply(FAILED, "申请单不存在", null);
        }
        return obj("apply_no", applyNo, "order_no", apply.get("order_no").getAsString(),
                "contract_no", apply.get("contract_no").getAsString(), "is_show_alter", false,
                "is_validate_coupon", true, "validate_msg", "", "interval_time", 0, "stop_tag", true);
    }

    private static Object orderResult(JsonObject contract) {
        if (contract == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        boolean paid = contract.get("paid").getAsBoolean();
        return obj("pay_result", paid ? 1 : 0, "pay_result_msg", paid ? "下单成功" : "待支付",
                "pay_result_tips", paid ? "我们将尽快为您发货" : "请完成支付", "trade_no", contract.get("trade_no").getAsString(),
                "contract_no", contract.get("contract_no").getAsString());
    }

    /** A short-rent contract in the service list of ServiceEndpoints, when its state is there. */
    static void listInServices(JsonObject c) {
        if (!StubBackend.state.has("service")) {
            return;
        }
        JsonArray contracts = StubBackend.state.getAsJsonObject("service").getAsJsonArray("contracts");
        for (JsonElement e : contracts) {
            if (e.getAsJsonObject().get("contract_no").getAsString().equals(c.get("contract_no").getAsString())) {
                contracts.remove(e);
                break;
            }
        }
        String status = c.get("status").getAsString();
        boolean ended = "cancelled".equals(status) || "returned".equals(status);
        JsonArray buttons = new JsonArray();
        if ("to_pay".equals(status)) {
            buttons.add(button("去支付", 8));
            buttons.add(button("取消订单", 1));
        } else if ("to_ship".equals(status)) {
            buttons.add(button("取消订单", 1));
        } else if ("renting".equals(status)) {
            buttons.add(button("续租", 26));
            buttons.add(button("归还申请", 16));
        } else if ("returning".equals(status)) {
            buttons.add(button("还机详情", 21));
        }
        contracts.add(obj("contract_no", c.get("contract_no").getAsString(), "trade_no", c.get("trade_no").getAsString(),
                "pay_no", "", "pis_code", "", "list_status", ended ? 2 : 1, "contract_type", 3,
                "contract_status", status, "show_text", statusText(status), "color_type", ended ? 3 : 1,
                "sku_info", obj("sku_img_url", c.get("sku_img").getAsString(), "sku_name", c.get("sku_name").getAsString()),
                "repayment_amount", c.get("amount").getAsString(), "next_pay_date", "", "logistics_tip", "",
                "sign_date", c.get("rent_start_date").getAsString(), "return_date", c.get("rent_end_date").getAsString(),
                "start_time", c.get("rent_start_date").getAsString(), "monthly_rent", c.get("amount").getAsString(),
                "lease_term", c.get("rent_day").getAsInt(), "deposit", c.get("deposit").getAsString(),
                "returnflow_sub_trade_no", c.has("sub_trade_no") ? c.get("sub_trade_no").getAsString() : "",
                "button_group", buttons, "label_group", arr(obj("label_name", "日租", "label_link", "", "label_type", 0, "service_providers", "")), "is_ali_small", false, "returnflow_type", 0));
    }

    private static JsonObject button(String name, int type) {
        return obj("button_name", name, "button_type", type, "button_link", "", "button_tip", "", "sort", "1",
                "child_button_list", arr());
    }

    private static String statusText(String status) {
        switch (status) {
            case "to_pay":
                return "待支付";
            case "to_ship":
                return "待发货";
            case "renting":
                return "租用中";
            case "returning":
                return "归还中";
            case "cancelled":
                return "已取消";
            default:
                return "已归还";
        }
    }

    /** The pay, evaluate and authorize screens of the long-rent part (LongRentEndpoints) answer from its orders. */
    private static void listInPayFlow(JsonObject c) {
        if (!StubBackend.state.has("longrent_orders")) {
            return;
        }
        JsonObject order = obj("order_no", c.get("trade_no").getAsString(), "contract_no", c.get("contract_no").getAsString(),
                "product_id", c.get("product_id").getAsString(), "rent_id", Integer.parseInt(c.get("rent_id").getAsString()),
                "sku_id", c.get("rent_id").getAsString(), "sku_name", c.get("sku_name").getAsString(),
                "month_price", Float.parseFloat(c.get("amount").getAsString()), "duration", 1,
                "coupon_ids", c.get("coupon_ids").getAsString(), "coupon_amount", couponAmount(c.get("coupon_ids").getAsString()),
                "vas_id", "", "status", "unpaid", "pis_code", "ZMXY", "loading", false, "evaluated", false,
                "signed", false, "auth_confirmed", false, "paid", false, "deposit", c.get("deposit").getAsString());
        order.add("checks", new JsonObject());
        StubBackend.state.getAsJsonObject("longrent_orders").add(c.get("trade_no").getAsString(), order);
    }

    // ---------------------------------------------------------------- contracts and cancel

    private static JsonObject contract(String contractNo) {
        return contractNo == null ? null : section("contracts").getAsJsonObject(contractNo);
    }

    private static JsonObject byTrade(String tradeNo) {
        for (Map.Entry<String, JsonElement> e : section("contracts").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (c.get("trade_no").getAsString().equals(tradeNo) || c.get("contract_no").getAsString().equals(tradeNo)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject sku(JsonObject c) {
        return obj("sku_img", c.get("sku_img").getAsString(), "sku_name", c.get("sku_name").getAsString());
    }

    private static Object cancelDetail(JsonObject c) {
        if (c == null) {
            return new StubBackend.Reply(FAILED, "合约不存在", null);
        }
        if (!"to_pay".equals(c.get("status").getAsString()) && !"to_ship".equals(c.get("status").getAsString())) {
            return new StubBackend.Reply(FAILED, "该订单当前不可取消", null);
        }
        boolean paid = c.get("paid").getAsBoolean();
        return obj("confirm_layer", obj("title", "确认取消订单？", "text", "取消后押金解冻、租金原路退回",
                        "left_btn_txt", "再想想", "right_btn_txt", "确认取消"),
                "botton_text", "确认取消", "reason_info", reasons(),
                "cancel_type", "2", "sku_info", sku(c), "page_title", "取消订单",
                "release_info", obj("title", "解冻押金", "desc", "押金将在1-3个工作日内解冻", "amount", paid ? c.get("deposit").getAsString() : "0"),
                "refund_info", obj("title", "退还租金", "desc", "租金原路退回", "amount", paid ? c.get("amount").getAsString() : "0"),
                "contract_type", 3, "contract_no", c.get("contract_no").getAsString());
    }

    private static JsonArray reasons() {
        JsonArray list = new JsonArray();
        for (JsonElement e : shortRentState().getAsJsonArray("cancel_reasons")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("isSelect", false);
            list.add(r);
        }
        return list;
    }

    /** Cancels a contract not yet shipped; a reason from the list must be given. */
    private static Object cancel(StubBackend.Call call) {
        JsonObject c = contract(call.param("contract_no"));
        if (c == null) {
            return new StubBackend.Reply(FAILED, "合约不存在", null);
        }
        String reasonId = call.param("reason_id", "");
        JsonObject reason = null;
        for (JsonElement e : shortRentState().getAsJsonArray("cancel_reasons")) {
            if (e.getAsJsonObject().get("reason_id").getAsString().equals(reasonId)) {
                reason = e.getAsJsonObject();
            }
        }
        if (reason == null) {
            return new StubBackend.Reply(FAILED, "请选择取消原因", null);
        }
        String status = c.get("status").getAsString();
        if (!"to_pay".equals(status) && !"to_ship".equals(status)) {
            return obj("handle_result", "fail", "order_no", "");
        }
        c.addProperty("status", "cancelled");
        c.addProperty("cancel_reason", reason.get("reason_text").getAsString() + " " + call.param("reason_desc", ""));
        listInServices(c);
        return obj("handle_result", "success", "order_no", c.get("trade_no").getAsString());
    }

    private static Object cancelResult(String tradeNo) {
        JsonObject c = byTrade(tradeNo);
        if (c == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        boolean cancelled = "cancelled".equals(c.get("status").getAsString());
        return obj("cancel_result", cancelled ? 1 : 0, "page_title", cancelled ? "取消成功" : "取消详情",
                "result_title", cancelled ? "订单已取消" : "订单未取消",
                "result_text", cancelled ? "押金将在1-3个工作日内解冻，租金原路退回" : "",
                "sku_info", sku(c), "cancel_type", "2", "contract_type", 3,
                "reason_list", arr(obj("title", "取消原因", "content", c.has("cancel_reason") ? c.get("cancel_reason").getAsString() : "")));
    }

    // ---------------------------------------------------------------- mail give-back

    private static JsonArray pickDates() {
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 3; d++) {
            JsonArray times = new JsonArray();
            for (JsonElement slot : shortRentState().getAsJsonArray("pick_dates")) {
                String from = slot.getAsString().substring(0, 5);
                times.add(obj("start_time", date(d) + " " + from + ":00", "display_str", slot.getAsString(), "date", date(d)));
            }
            days.add(obj("date", date(d), "time", times));
        }
        return days;
    }

    private static JsonArray routes(int selected) {
        return arr(obj("code", 2, "name", "顺丰上门取件", "tip", "免费上门", "tag", "推荐", "notice_msg", "快递员上门取件，无需打包",
                        "sub_title_for_selector", "预约时间上门取件", "sub_title_for_page", "预约时间上门取件", "is_select", selected == 2),
                obj("code", 1, "name", "自行寄回", "tip", "", "tag", "", "notice_msg", "请使用顺丰寄回并填写物流单号",
                        "sub_title_for_selector", "自行寄回到归还中心", "sub_title_for_page", "自行寄回到归还中心", "is_select", selected == 1));
    }

    private static Object returnDetail(JsonObject c, JsonObject ret) {
        if (c == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        JsonObject detail = obj("sku_info", obj("sku_img", c.get("sku_img").getAsString(), "sku_name", c.get("sku_name").getAsString(),
                        "duration", c.get("rent_day").getAsInt() + "天", "rent_end_date", c.get("rent_end_date").getAsString(),
                        "pay_amount", c.get("amount").getAsString()),
                "user_phone", "13800000000", "return_route_list", routes(2),
                "price_list", arr(obj("name", "租金", "amount", c.get("amount").getAsString()),
                        obj("name", "押金", "amount", c.get("deposit").getAsString())),
                "return_end_date", c.get("rent_end_date").getAsString(),
                "post_address", shortRentState().get("post_address"),
                "return_standard_info", obj("title", "还机标准", "tips", "", "url", BrowserEndpoints.pageUrl("还机标准")),
                "return_note_info", obj("title", "还机须知", "tips", "", "url", BrowserEndpoints.pageUrl("还机须知")),
                "trade_no", c.get("trade_no").getAsString(), "express_type", 2);
        if (ret != null) {
            boolean pickup = ret.get("type").getAsInt() == 2;
            boolean active = "applied".equals(ret.get("status").getAsString());
            detail.addProperty("sub_trade_no", ret.get("sub_trade_no").getAsString());
            detail.addProperty("express_type", ret.get("type").getAsInt());
            detail.addProperty("logistics_no", ret.get("express_number").getAsString());
            detail.add("deliver_info", obj("name", ret.get("name").getAsString(), "phone", ret.get("user_phone").getAsString(),
                    "province", ret.get("province").getAsString(), "city", ret.get("city").getAsString(),
                    "county", ret.get("county").getAsString(), "address", ret.get("address").getAsString(),
                    "ordered_time", ret.get("time").getAsString(), "status", active ? "1" : "9",
                    "deliver_phone", pickup ? "95338" : "", "deliver_name", pickup ? "顺丰速运" : "",
                    "statusTxt", active ? (pickup ? "待取件" : "寄回中") : "已取消",
                    "statusPic", "", "statusMsg", active && pickup ? "快递员将于$0上门取件" : (active ? "请尽快寄出设备" : "寄件已取消"),
                    "timeForStatusMsg", ret.get("time").getAsString(),
                    "showCancelBtn", active, "showChangeBtn", active && pickup, "showRouteBtn", active && !pickup,
                    "showCallBtn", active && pickup, "expressRouteDetailUrl", "", "showReorderBtn", !active));
        }
        return detail;
    }

    private static Object returnResult(StubBackend.Call call) {
        JsonObject ret = section("returns").getAsJsonObject(call.param("sub_trade_no", ""));
        if (ret == null) {
            return new StubBackend.Reply(FAILED, "还机单不存在", null);
        }
        return returnDetail(byTrade(ret.get("trade_no").getAsString()), ret);
    }

    /**
     * Applies the mail give-back of a renting contract: by courier pickup (type 2) with a pickup
     * time and an address, or by mail (type 1) with the parcel's tracking number.
     */
    private static Object createReturn(StubBackend.Call call) {
        JsonObject c = byTrade(call.param("trade_no"));
        if (c == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        boolean pickup = "2".equals(call.param("type", "2"));
        if (pickup && (call.param("time", "").isEmpty() || call.param("address", "").isEmpty())) {
            return new StubBackend.Reply(FAILED, "请选择取件时间和地址", null);
        }
        if (!pickup && call.param("express_number", "").isEmpty()) {
            return new StubBackend.Reply(FAILED, "请输入正确的物流单号", null);
        }
        String subTradeNo = c.get("trade_no").getAsString() + "-R" + (section("returns").size() + 1);
        section("returns").add(subTradeNo, obj("sub_trade_no", subTradeNo, "trade_no", c.get("trade_no").getAsString(),
                "type", pickup ? 2 : 1, "status", "applied", "time", call.param("time", ""),
                "express_number", call.param("express_number", ""), "name", call.param("name", ""),
                "user_phone", call.param("user_phone", ""), "province", call.param("province", ""),
                "city", call.param("city", ""), "county", call.param("county", ""), "address", call.param("address", ""),
                "was", c.get("status").getAsString()));
        c.addProperty("status", "returning");
        c.addProperty("sub_trade_no", subTradeNo);
        listInServices(c);
        return obj("sub_trade_no", subTradeNo);
    }

    private static Object cancelReturn(StubBackend.Call call) {
        JsonObject ret = section("returns").getAsJsonObject(call.param("sub_trade_no", ""));
        if (ret == null) {
            return new StubBackend.Reply(FAILED, "还机单不存在", null);
        }
        ret.addProperty("status", "cancelled");
        JsonObject c = byTrade(ret.get("trade_no").getAsString());
        c.addProperty("status", ret.get("was").getAsString());
        listInServices(c);
        return obj("handle_result", "success");
    }

    /**
     * Moves the pickup time: the query form (GET) of the apply-return page answers the contract
     * and the waybill, the submit form (POST) of the give-back page acknowledges.
     */
    private static Object changePickDate(StubBackend.Call call) {
        String time = call.param("reservation_time", "");
        if (time.isEmpty()) {
            return new StubBackend.Reply(FAILED, "请选择取件时间", null);
        }
        String no = call.param("contract_no", "");
        JsonObject mailing = shortRentState().has("mailings") ? shortRentState().getAsJsonObject("mailings").getAsJsonObject(no) : null;
        if (mailing != null) {
            mailing.addProperty("time", time);
            return obj("contract_no", no, "express_sn", mailing.get("express_sn").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : section("returns").entrySet()) {
            JsonObject ret = e.getValue().getAsJsonObject();
            JsonObject c = byTrade(ret.get("trade_no").getAsString());
            if ("applied".equals(ret.get("status").getAsString())
                    && (c.get("contract_no").getAsString().equals(no) || c.get("trade_no").getAsString().equals(no))) {
                ret.addProperty("time", time);
                return obj("contract_no", c.get("contract_no").getAsString(), "express_sn", "");
            }
        }
        return new StubBackend.Reply(FAILED, "没有可修改的取件", null);
    }

    private static Object costDetail(JsonObject c) {
        if (c == null) {
            return new StubBackend.Reply(FAILED, "合约不存在", null);
        }
        long days = overdueDays(c);
        String fee = money(days * dayPrice(c));
        return obj("return_amount", fee, "return_msg", days > 0 ? "已逾期" + days + "天，归还时需支付逾期费用" : "到期前归还无需支付额外费用",
                "cost_msg", "逾期归还将按日租金收取", "order_no", c.get("trade_no").getAsString(),
                "cost_list", arr(obj("title", "逾期费", "desc", days > 0 ? "逾期" + days + "天 × ¥" + money(dayPrice(c)) + "/天" : "未逾期", "amount", fee)));
    }

    private static Object priceItems(JsonObject c) {
        if (c == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        return obj("desc", "还机费用明细", "list", arr(obj("name", "租金", "price", c.get("amount").getAsString(), "desc", "已支付"),
                obj("name", "逾期费", "price", money(overdueDays(c) * dayPrice(c)),
                        "desc", overdueDays(c) > 0 ? "逾期" + overdueDays(c) + "天" : "未逾期")));
    }

    /** Days from the day after the contract's end date to today, while the device is still out. */
    private static long overdueDays(JsonObject c) {
        String status = c.get("status").getAsString();
        boolean out = "renting".equals(status) || "returning".equals(status);
        return out ? Math.max(0, days(c.get("rent_end_date").getAsString(), date(0)) - 1) : 0;
    }

    private static float dayPrice(JsonObject c) {
        return rent(c.get("rent_id").getAsString()).get("day_price").getAsFloat();
    }

    // ---------------------------------------------------------------- courier pickup (apply return)

    private static JsonObject center() {
        JsonObject a = shortRentState().getAsJsonObject("post_address");
        return obj("user_phone", "", "user_name", "", "province", "上海市", "city", "上海市",
                "detail_address", a.get("address").getAsString(), "house_number", "", "address", a.get("address").getAsString(),
                "phone", a.get("phone").getAsString(), "name", a.get("name").getAsString(), "express_number", "");
    }

    private static Object pickDetails(JsonObject c) {
        if (c == null) {
            return new StubBackend.Reply(FAILED, "合约不存在", null);
        }
        JsonArray express = arr(
                obj("code", 2, "name", "顺丰上门取件", "icon", "", "sub_title_for_selector", "预约时间上门取件",
                        "sub_title_for_page", "免费上门取件", "tip", "", "is_select", true, "tag", "免费",
                        "deliver_info", center(), "notice_msg", "快递员上门取件，无需打包"),
                obj("code", 1, "name", "自行寄回", "icon", "", "sub_title_for_selector", "自行寄到归还中心",
                        "sub_title_for_page", "请寄到以下地址", "tip", "", "is_select", false, "tag", "",
                        "deliver_info", center(), "notice_msg", "请使用顺丰寄回并填写物流单号"));
        return obj("contract_no", c.get("contract_no").getAsString(), "express_info", express,
                "release_info", releaseInfo(c), "refund_info", obj("title", "退还金额", "desc", "验机完成后退回", "amount", "0.00"),
                "notice", notices(), "deliver_info", center());
    }

    private static JsonObject releaseInfo(JsonObject c) {
        return obj("title", "押金解冻", "desc", "验机完成后解冻", "amount", c.get("deposit").getAsString());
    }

    private static JsonArray notices() {
        return arr("寄回前请清除个人数据并退出账号", "如有疑问请联系");
    }

    /** Books the courier pickup (type 2, time and address) or records the mailed parcel (type 1). */
    private static Object createPickBill(StubBackend.Call call) {
        JsonObject c = contract(call.param("contract_no"));
        if (c == null) {
            return new StubBackend.Reply(FAILED, "合约不存在", null);
        }
        boolean pickup = "2".equals(call.param("express_type", ""));
        if (pickup && (call.param("reservation_time", "").isEmpty() || call.param("user_address", "").isEmpty())) {
            return new StubBackend.Reply(FAILED, "请选择取件时间和地址", null);
        }
        if (!pickup && call.param("express_number", "").isEmpty()) {
            return new StubBackend.Reply(FAILED, "请输入快递单号", null);
        }
        if (!shortRentState().has("mailings")) {
            shortRentState().add("mailings", new JsonObject());
        }
        String no = c.get("contract_no").getAsString();
        shortRentState().getAsJsonObject("mailings").add(no, obj("contract_no", no, "type", pickup ? 2 : 1,
                "time", call.param("reservation_time", ""), "express_number", call.param("express_number", ""),
                "express_sn", pickup ? "SF" + (1000000 + shortRentState().getAsJsonObject("mailings").size()) : call.param("express_number", ""),
                "name", call.param("user_name", ""), "phone", call.param("user_phone", ""),
                "province", call.param("province", ""), "address", call.param("user_address", ""), "was", c.get("status").getAsString()));
        c.addProperty("status", "returning");
        listInServices(c);
        return obj("contract_no", no);
    }

    private static Object mailingDetails(JsonObject c) {
        JsonObject m = c == null || !shortRentState().has("mailings") ? null
                : shortRentState().getAsJsonObject("mailings").getAsJsonObject(c.get("contract_no").getAsString());
        if (m == null) {
            return new StubBackend.Reply(FAILED, "暂无寄件信息", null);
        }
        boolean pickup = m.get("type").getAsInt() == 2;
        JsonObject mail = pickup ? null : center();
        if (mail != null) {
            mail.addProperty("express_number", m.get("express_number").getAsString());
        }
        return obj("contract_no", m.get("contract_no").getAsString(),
                "deliverInfo", obj("name", m.get("name").getAsString(), "phone", m.get("phone").getAsString(),
                        "province", m.get("province").getAsString(), "status", 1,
                        "deliver_phone", pickup ? "95338" : "", "deliver_name", pickup ? "顺丰速运" : "",
                        "statusTxt", pickup ? "待取件" : "寄回中",
                        "statusMsg", pickup ? "快递员将于$0上门取件" : "已寄出，运单号 " + m.get("express_number").getAsString(),
                        "timeForStatusMsg", m.get("time").getAsString(), "statusPic", "",
                        "showCallBtn", pickup, "showCancelBtn", true, "showReorderBtn", false, "showChangeBtn", pickup,
                        "showRouteBtn", !pickup, "expressRouteDetailUrl", ""),
                "release_info", releaseInfo(c), "refund_info", obj("title", "退还金额", "desc", "验机完成后退回", "amount", "0.00"),
                "notice", notices(), "mailInfo", mail);
    }

    private static Object cancelMailing(StubBackend.Call call) {
        JsonObject c = contract(call.param("contract_no"));
        Object details = mailingDetails(c);
        if (details instanceof StubBackend.Reply) {
            return details;
        }
        JsonObject m = shortRentState().getAsJsonObject("mailings").remove(c.get("contract_no").getAsString()).getAsJsonObject();
        c.addProperty("status", m.get("was").getAsString());
        listInServices(c);
        return details;
    }

    // ---------------------------------------------------------------- relet and repayment

    private static Object reletDetails(StubBackend.Call call) {
        JsonObject c = byTrade(call.param("order_no"));
        int days = Integer.parseInt(call.param("rent_day", "1"));
        if (c == null || days <= 0) {
            return new StubBackend.Reply(FAILED, c == null ? "订单不存在" : "请选择续租天数", null);
        }
        float day = rent(c.get("rent_id").getAsString()).get("day_price").getAsFloat();
        return obj("order_no", c.get("trade_no").getAsString(), "rent_day", days, "day_fee", money(day),
                "total_fee", money(day * days), "rent_end_date", c.get("rent_end_date").getAsString(),
                "new_rent_end_date", plusDays(c.get("rent_end_date").getAsString(), days));
    }

    private static Object createRelet(StubBackend.Call call) {
        Object details = reletDetails(call);
        if (details instanceof StubBackend.Reply) {
            return details;
        }
        if (!shortRentState().has("relets")) {
            shortRentState().add("relets", new JsonObject());
        }
        String reletNo = "RL" + call.param("order_no") + "-" + (shortRentState().getAsJsonObject("relets").size() + 1);
        JsonObject relet = ((JsonObject) details).deepCopy();
        relet.addProperty("relet_no", reletNo);
        relet.addProperty("status", 0);
        shortRentState().getAsJsonObject("relets").add(reletNo, relet);
        return obj("relet_no", reletNo);
    }

    private static Object reletResult(String reletNo) {
        JsonObject relet = reletNo == null || !shortRentState().has("relets") ? null : shortRentState().getAsJsonObject("relets").getAsJsonObject(reletNo);
        if (relet == null) {
            return new StubBackend.Reply(FAILED, "续租单不存在", null);
        }
        return obj("relet_no", reletNo, "status", relet.get("status").getAsInt(), "status_text", "待支付",
                "total_fee", relet.get("total_fee").getAsString());
    }

    private static Object paymentHistory(JsonObject c) {
        if (c == null) {
            return new StubBackend.Reply(FAILED, "合约不存在", null);
        }
        JsonArray list = new JsonArray();
        if (c.get("paid").getAsBoolean()) {
            list.add(obj("title", "租金", "amount", c.get("amount").getAsString(), "pay_time", c.get("rent_start_date").getAsString(), "status", "已支付"));
        }
        return obj("contract_no", c.get("contract_no").getAsString(), "list", list);
    }

    // ---------------------------------------------------------------- helpers

    private static String date(int daysFromToday) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
    }

    private static String plusDays(String day, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTime(f.parse(day));
            cal.add(Calendar.DAY_OF_MONTH, days);
            return f.format(cal.getTime());
        } catch (Exception e) {
            return day;
        }
    }

    /** Days rented from start to end, both counted; 0 when either is missing or end is before start. */
    private static long days(String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date from = f.parse(start);
            Date to = f.parse(end);
            long days = TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime()) + 1;
            return Math.max(0, days);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String money(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(json(item));
        }
        return a;
    }

    private static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Boolean) {
            return new com.google.gson.JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new com.google.gson.JsonPrimitive((Number) value);
        }
        return new com.google.gson.JsonPrimitive(String.valueOf(value));
    }
}
