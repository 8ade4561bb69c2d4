/*
 * Stand-in backend endpoints of the long-rent screens (not the real server): long-rent product detail, SKUs,
 * stock and coupons, order confirm and submit, pay type, the strategy pay (risk control) steps,
 * real-name check, agreement signing, phone number and package, phone card user data and the
 * user questionnaire. State lives in StubBackend.state under p4_* keys, seeded from longrent.json:
 * claiming a coupon, submitting an order, choosing a pay type, passing a step of the flow,
 * signing, locking a number all change it, and later calls read it. Pay itself is not done here:
 * the Alipay step answers with an order string that the pay stand-in leaves unpaid; a test may
 * call markPaid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LongRentEndpoints {

    /** Codes of the business errors the app shows as a toast (ApiException message). */
    private static final int FAILED = 400;

    /** The path of the product pictures. */
    private static final String PICTURE = "/product/static/picture.png";

    /** The files uploaded so far, by the path answered for each. */
    static final Map<String, byte[]> UPLOADS = new java.util.LinkedHashMap<>();

    private LongRentEndpoints() {
    }

    public static void register() {
        StubBackend.seed("longrent.json");
        // product detail, discounts, coupons, reviews, arrival and price-drop notices
        StubBackend.register("/v2c/v3/product/info", call -> envelope(productDetail(product(call.param("product_id")), call.param("product_id"), userId(call))));
        StubBackend.register("/v3/product/discount", call -> discounts(call.param("product_id"), userId(call)));
        StubBackend.Endpoint saleCoupon = StubBackend.route("/v3/product/getCoupon"), saleStock = StubBackend.route("/v4/product/stock"); // SellEndpoints', for ids not here
        StubBackend.register("/v3/product/getCoupon", call -> saleCoupon != null && !state().getAsJsonObject("longrent_coupons").has(call.param("coupon_id", "")) ? saleCoupon.handle(call) : claimCoupon(call.param("coupon_id"), userId(call)));
        StubBackend.register("/user-subscribe", LongRentEndpoints::subscribe);
        StubBackend.register("/comment", LongRentEndpoints::comments);
        // SKU sheet (ProductService)
        StubBackend.register("/v2c/v3/product/property", call -> envelope(property(call.param("product_id"))));
        StubBackend.register("/v4/product/stock", call -> saleStock != null && product(call.param("product_id")) == null ? saleStock.handle(call) : stock(call.param("product_id")));
        StubBackend.register("/trade/v2/getReplacementStatus", call -> obj("is_replace_role", false));
        StubBackend.register("/get/second/kill/status", call -> obj("status", 1, "desc", "秒杀已结束"));
        StubBackend.register("/mobile/location", call -> obj("title", "号码归属地", "mobile", "", "location", "beijing", "tips", "该套餐仅限北京地区办理"));
        // order confirm and submit
        StubBackend.register("/trade/v2/pay/static", call -> orderConfirm(rent(call.param("contract_product_id")), call.param("vas_id"), user(call)));
        StubBackend.register("/order/coupon/list", LongRentEndpoints::orderCoupons);
        StubBackend.register("/marketing/getPlaceOrderDetail", LongRentEndpoints::placeOrderDetail);
        StubBackend.register("/trade/v2/getReplaceConfirmMsg", call -> expireDispose());
        StubBackend.register("/marketing/orderApply", LongRentEndpoints::orderApply);
        StubBackend.register("/marketing/getOrderApplyResult", call -> orderApplyResult(call.param("apply_no")));
        StubBackend.register("/order/v4/saveUserCheckAction", LongRentEndpoints::saveCheckAction);
        StubBackend.register("/remote/district", LongRentEndpoints::remoteDistrict);
        // the customer service chat (客服) asks who the user is and their latest order
        StubBackend.register("/user/uDesk/info", LongRentEndpoints::serviceUser);
        // pay type and the strategy pay flow
        StubBackend.register("/order/getPayDetail", LongRentEndpoints::payDetail);
        StubBackend.register("/order/createStrategyPay", LongRentEndpoints::strategyPay);
        StubBackend.register("/order/getAppraiseResult", call -> appraiseResult(order(call.param("order_no"))));
        StubBackend.register("/order/getAuthorizeResult", call -> authorizeResult(order(call.param("order_no"))));
        StubBackend.register("/order/v4/loadingBanner", call -> obj("title", "正在为您评估免押额度", "list", banners()));
        StubBackend.register("/order/getOrderResult", call -> orderResult(order(call.param("order_no"))));
        // real name
        StubBackend.register("/getRealManAgreement", call -> agreement("实名认证授权书"));
        StubBackend.register("/credit/user-real-name", LongRentEndpoints::realName);
        // agreement signing
        StubBackend.register("/userSign/agreementSignPage", LongRentEndpoints::signPage);
        StubBackend.register("/userSign/checkAgreementSign", call -> obj("handle_result", signed(call.param("out_order_no")) ? "success" : "unsigned"));
        StubBackend.register("/userSign/submitSignInfo", LongRentEndpoints::submitSignInfo);
        StubBackend.register("/userSign/getSignVerifyCode", LongRentEndpoints::sendSignCode);
        StubBackend.register("/userSign/submitSignVerifyCode", LongRentEndpoints::submitSignCode);
        StubBackend.register("/userSign/signResultPage", LongRentEndpoints::signResult);
        StubBackend.register("/userSign/getFaceLink", call -> obj("handle_result", "fail", "sign_url", ""));
        // phone number and package
        StubBackend.register("/selection/recommendPhone", LongRentEndpoints::recommendPhones);
        StubBackend.register("/selection/searchPhone", LongRentEndpoints::searchPhones);
        StubBackend.register("/selection/lockPhone", LongRentEndpoints::lockPhone);
        StubBackend.register("/selection/unlockPhone", LongRentEndpoints::unlockPhone);
        StubBackend.register("/package/processing", LongRentEndpoints::packageData);
        StubBackend.register("/verification/code", call -> obj("code", 1));
        StubBackend.register("/processing/package", LongRentEndpoints::processPackage);
        // phone card user data
        StubBackend.register("/tradeUserApp/getTradeUserField", call -> tradeUserField());
        StubBackend.register("/tradeUser/detail", call -> tradeUserDetail(call.param("trade_no"), user(call)));
        StubBackend.register("/tradeUserApp/save", LongRentEndpoints::saveTradeUser);
        StubBackend.register("/common/uploadByApp", LongRentEndpoints::upload);
        // the product's pictures (banner, detail, after-sale, service, review): one plain colour
        StubBackend.register(PICTURE, call -> new StubBackend.Raw("image/png", ShortRentEndpoints.banner(0xD8DDE6)));
        // questionnaire: relative paths, so with or without the base path of the app host
        for (String base : new String[]{"/", "/app/"}) {
            StubBackend.register(base + "home/getUserQuestions", call -> state().get("longrent_questions"));
            StubBackend.register(base + "trade/saveUserQuestionsResult", LongRentEndpoints::saveQuestions);
        }
    }

    /** Test hook: the pay stand-in never pays, so a test marks an order paid here. */
    public static synchronized void markPaid(String orderNo) {
        JsonObject order = order(orderNo);
        if (order != null) {
            order.addProperty("paid", true);
        }
    }

    /** The orders created so far, by order number. */
    public static JsonObject orders() {
        return state().getAsJsonObject("longrent_orders");
    }

    // ---------------------------------------------------------------- product detail

    private static JsonObject state() {
        return StubBackend.state;
    }

    /** The long-rent data (name, ID number, phone, delivery address, agreement boxes) of the call's signed-in user. */
    static JsonObject user(StubBackend.Call call) {
        String id = userId(call);
        JsonObject users = state().getAsJsonObject("longrent_users");
        if (!users.has(id)) {
            JsonObject signedIn = LoginEndpoints.currentUser(call);
            users.add(id, obj("name", "", "id_card", "", "phone", signedIn == null ? "" : signedIn.get("phone").getAsString(), "checks", new JsonObject()));
        }
        return users.getAsJsonObject(id);
    }

    /** The id of the call's signed-in user ("" for a call that carries no sign-in). */
    private static String userId(StubBackend.Call call) {
        JsonObject signedIn = LoginEndpoints.currentUser(call);
        return signedIn == null ? "" : signedIn.get("user_id").getAsString();
    }

    /** The address of the stand-in's product picture. */
    private static String picture() {
        return StubBackend.start() + PICTURE.substring(1);
    }

    private static JsonObject product(String productId) {
        JsonObject products = state().getAsJsonObject("longrent_products");
        return productId == null ? null : products.getAsJsonObject(productId);
    }

    /** The rent plan with this id and its product id ("product_id" added). */
    static JsonObject rent(String rentId) {
        for (Map.Entry<String, JsonElement> entry : state().getAsJsonObject("longrent_products").entrySet()) {
            for (JsonElement rent : entry.getValue().getAsJsonObject().getAsJsonArray("rents")) {
                if (rent.getAsJsonObject().get("id").getAsString().equals(rentId)) {
                    JsonObject found = rent.getAsJsonObject().deepCopy();
                    found.addProperty("product_id", entry.getKey());
                    return found;
                }
            }
        }
        return null;
    }

    /** Raw Response<JsonObject> endpoints read the envelope themselves; a miss is a 404 body. */
    private static Object envelope(Object data) {
        return data == null ? new StubBackend.Reply(404, "商品不存在", null) : data;
    }

    private static JsonObject productDetail(JsonObject p, String productId, String userId) {
        if (p == null) {
            return null;
        }
        JsonObject d = new JsonObject();
        d.addProperty("model_id", p.get("model_id").getAsString());
        d.addProperty("is_active", "1");
        d.addProperty("is_secondhand", false);
        d.addProperty("tips", "");
        d.add("image_list", arr(picture(), picture()));
        d.addProperty("title", p.get("title").getAsString());
        d.addProperty("sub_title", p.get("sub_title").getAsString());
        d.addProperty("owner_count", p.get("owner_count").getAsString());
        d.addProperty("price_desc", "/月起");
        d.addProperty("price", p.get("price").getAsString());
        d.addProperty("line_price_desc", p.get("line_price_desc").getAsString());
        d.addProperty("limited_time_desc", "限时优惠");
        d.addProperty("duration_desc", p.get("duration_desc").getAsString());
        d.add("brand_endorsement", arr(obj("image", "", "title", "正品", "text", "官方正品", "link", ""),
                obj("image", "", "title", "免押", "text", "信用免押", "link", ""),
                obj("image", "", "title", "包邮", "text", "顺丰包邮", "link", "")));
        JsonObject serviceDesc = obj("title", "服务", "popup_title", "服务说明",
                "detail", arr(comment("全新正品", "官方渠道全新机"), comment("信用免押", "芝麻信用分免押金"), comment("随时买断", "租期内可随时买断")));
        d.add("service_desc", serviceDesc);
        d.add("discount_list", new JsonArray());
        d.add("promotion_list", new JsonArray());
        JsonArray vas = new JsonArray();
        for (JsonElement v : state().getAsJsonArray("longrent_vas")) {
            JsonObject vo = v.getAsJsonObject();
            vas.add(obj("has_flow", 0, "flow_code", "", "type", "native", "id", vo.get("id").getAsString(),
                    "title", vo.get("title").getAsString(), "price", Float.parseFloat(vo.get("price").getAsString()),
                    "desc", vo.get("desc").getAsString(), "url", "", "image", obj("tiny_image", picture(), "small_image", picture(), "big_image", picture()),
                    "is_required", vo.get("is_required").getAsBoolean()));
        }
        d.add("vas_list", vas);
        JsonArray params = new JsonArray();
        for (JsonElement param : p.getAsJsonArray("params")) {
            params.add(obj("isFirst", false, "id", String.valueOf(params.size() + 1), "title", param.getAsJsonArray().get(0).getAsString(),
                    "icon", "", "desc", param.getAsJsonArray().get(1).getAsString()));
        }
        d.add("product_param", obj("title", "参数", "list", params));
        d.add("detail_image_list", arr(obj("image", picture(), "title", "商品详情", "text", "", "link", "")));
        d.add("app_recommend_product_list", new JsonArray());
        JsonArray comments = new JsonArray();
        for (JsonElement c : productComments(productId)) {
            if (comments.size() < 2) {
                comments.add(c.deepCopy());
            }
        }
        d.add("comment_list", comments);
        d.add("common_question_list", arr(comment("租期结束后怎么办？", "可以续租、买断或归还"), comment("需要押金吗？", "信用良好可免押金")));
        d.add("after_sale_list", arr(obj("image", picture(), "link", "")));
        d.add("service_list", new JsonArray());
        d.add("share_info", obj("title", p.get("title").getAsString(), "content", p.get("sub_title").getAsString(),
                "img", "", "url", "", "userName", "", "path", "", "miniprogramType", 0));
        d.add("new_order_info", new JsonArray());
        d.addProperty("relet_tips", "到期可续租");
        d.addProperty("market_price", "");
        d.addProperty("market_price_desc", p.get("market_price_desc").getAsString());
        d.addProperty("own_title", "");
        int months = Integer.MAX_VALUE;
        for (JsonElement rent : p.getAsJsonArray("rents")) {
            months = Math.min(months, rent.getAsJsonObject().get("duration").getAsInt());
        }
        JsonObject recommend = obj("title", "租满" + months + "个月可归还或买断", "icon", "", "sub_title", "推荐方案", "sub_title_icon", "",
                "content", "租满即送，到期灵活处理", "other_title", "");
        d.add("rent_plan", obj("title", "租后方案", "sub_title", "到期可选", "detail_title", "查看全部方案",
                "popup_time", "租后方案", "recommend", recommend,
                "other_plan", obj("title", "其他方案", "list", arr(comment("续租", "到期续租更优惠"), comment("买断", "补足尾款即可拥有"), comment("归还", "寄回即可")))));
        d.add("service_promise", obj("title", "服务承诺", "image", picture()));
        d.add("rent_process", obj("title", "租赁流程", "list", arr(comment("选择商品", "挑选规格"), comment("信用免押", "授权评估"),
                comment("签署协议", "在线签约"), comment("收货使用", "顺丰送达"))));
        d.add("customer_service", obj("title", "客服", "popup_title", "联系客服", "detail", new JsonArray()));
        d.add("discounts", discounts(productId, userId));
        d.addProperty("second_kill_flag", 0);
        d.addProperty("is_give", false);
        return d;
    }

    private static JsonObject comment(String title, String subTitle) {
        return obj("isFirst", false, "icon", "", "title", title, "sub_title", subTitle, "content", subTitle, "tips", "");
    }

    /** The coupon section lists the product's coupons, each with how often the user has it. */
    private static JsonObject discounts(String productId, String userId) {
        JsonObject p = product(productId);
        JsonObject discounts = new JsonObject();
        if (p == null) {
            return discounts;
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("coupon_ids")) {
            JsonObject c = state().getAsJsonObject("longrent_coupons").getAsJsonObject(id.getAsString());
            list.add(obj("coupon_id", id.getAsString(), "title", c.get("title").getAsString(),
                    "description", c.get("valid_date").getAsString(), "desc", c.get("title").getAsString(),
                    "image", "", "img", "", "type", 1, "type_desc", c.get("type_desc").getAsString(),
                    "count", userCoupons(id.getAsString(), userId).size(), "count_limit", c.get("count_limit").getAsInt(),
                    "valid_date", c.get("valid_date").getAsString(), "discount_type", 1,
                    "discount_amount", String.format(Locale.ROOT, "%.0f", c.get("amount").getAsFloat()),
                    "product_type_desc", "月租", "product_type", "1"));
        }
        if (list.size() > 0) {
            discounts.add("coupon", obj("list", list, "image", "", "text", "领券", "title", "领取优惠券", "key", "coupon"));
        }
        discounts.addProperty("coupon_tips1", "");
        discounts.addProperty("coupon_tips2", "");
        return discounts;
    }

    /** The user's copies of the coupon (of every coupon for null). */
    private static List<JsonObject> userCoupons(String couponId, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state().getAsJsonArray("longrent_user_coupons")) {
            JsonObject owned = e.getAsJsonObject();
            if ((couponId == null || owned.get("coupon_id").getAsString().equals(couponId))
                    && userId.equals(owned.has("user_id") ? owned.get("user_id").getAsString() : "")) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject claimCoupon(String couponId, String userId) {
        JsonObject c = couponId == null ? null : state().getAsJsonObject("longrent_coupons").getAsJsonObject(couponId);
        if (c == null) {
            return obj("bussiness_code", 1, "bussiness_msg", "优惠券不存在", "count", 0, "count_limit", 0);
        }
        int have = userCoupons(couponId, userId).size();
        int limit = c.get("count_limit").getAsInt();
        if (have >= limit) {
            return obj("bussiness_code", 2, "bussiness_msg", "已达领取上限", "count", have, "count_limit", limit);
        }
        JsonObject owned = obj("coupon_id", couponId, "user_coupon_num", "UC" + couponId + "-" + (state().getAsJsonArray("longrent_user_coupons").size() + 1),
                "used", false, "user_id", userId, "claimed_at", java.time.LocalDate.now().toString());
        state().getAsJsonArray("longrent_user_coupons").add(owned);
        return obj("bussiness_code", 0, "bussiness_msg", "领取成功", "count", have + 1, "count_limit", limit);
    }

    private static Object subscribe(StubBackend.Call call) {
        String productId = call.param("activityId");
        if (product(productId) == null) {
            return new StubBackend.Reply(FAILED, "商品不存在", null);
        }
        state().getAsJsonArray("longrent_subscriptions").add(obj("type", call.param("type", ""), "product_id", productId,
                "price", call.param("price", ""), "sku_id", call.param("skuId", "")));
        return true;
    }

    /** The reviews of the product. */
    private static JsonArray productComments(String productId) {
        JsonArray found = new JsonArray();
        for (JsonElement c : state().getAsJsonArray("longrent_comments")) {
            if (c.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                JsonObject review = c.getAsJsonObject().deepCopy();
                for (JsonElement image : review.getAsJsonArray("images")) {
                    image.getAsJsonObject().addProperty("img", picture());
                    image.getAsJsonObject().addProperty("small_img", picture());
                }
                found.add(review);
            }
        }
        return found;
    }

    /** Reviews of the product (activity_id); tag 2 (and comment type 2) keeps those with pictures. */
    private static Object comments(StubBackend.Call call) {
        JsonArray all = productComments(call.param("activity_id", ""));
        boolean imagesOnly = "2".equals(call.param("tag")) || "2".equals(call.param("comment_type"));
        JsonArray list = new JsonArray();
        int withImages = 0;
        for (JsonElement c : all) {
            boolean hasImages = c.getAsJsonObject().getAsJsonArray("images").size() > 0;
            withImages += hasImages ? 1 : 0;
            if (!imagesOnly || hasImages) {
                list.add(c.deepCopy());
            }
        }
        return obj("all_count", all.size(), "image_count", withImages, "list", list);
    }

    // ---------------------------------------------------------------- SKU sheet

    private static JsonObject property(String productId) {
        JsonObject p = product(productId);
        if (p == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", p.get("title").getAsString());
        info.addProperty("product_title", p.get("title").getAsString());
        info.addProperty("product_image", "");
        info.addProperty("monthly_rent_title", "月租金");
        info.addProperty("monthly_rent_price", p.get("price").getAsString());
        info.addProperty("select_title", "请选择颜色、容量和租期");
        info.addProperty("service_title", "意外维修服务费 ¥");
        info.addProperty("service_content", "租期内意外损坏可免费维修一次");
        info.addProperty("vas_title", "增值服务");
        info.addProperty("vas_sub_title", "可选");
        info.addProperty("arrival_notice_title", "到货通知");
        info.addProperty("arrival_notice_tips", "该规格暂时缺货，到货后短信通知您");
        info.addProperty("is_give", false);
        JsonArray properties = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("properties")) {
            JsonObject prop = e.getAsJsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement v : prop.getAsJsonArray("values")) {
                JsonArray pair = v.getAsJsonArray();
                values.add(obj("id", pair.get(0).getAsInt(), "value", pair.get(1).getAsString(), "url", "",
                        "isSingle", false, "isNotEnnable", false, "isChecked", false, "second_kill_flag", 0));
            }
            properties.add(obj("id", prop.get("id").getAsInt(), "name", prop.get("name").getAsString(), "value_list", values));
        }
        info.add("property_list", properties);
        JsonArray checks = new JsonArray();
        JsonObject rents = new JsonObject();
        for (JsonElement e : p.getAsJsonArray("rents")) {
            JsonObject r = e.getAsJsonObject();
            JsonArray keys = new JsonArray();
            for (String key : r.get("keys").getAsString().split(";")) {
                keys.add(key);
            }
            checks.add(keys);
            rents.add(r.get("keys").getAsString(), obj("id", r.get("id").getAsInt(), "sku_id", r.get("sku_id").getAsString(),
                    "rent_price", r.get("month_price").getAsFloat() * r.get("duration").getAsInt(),
                    "buyout_price", r.get("buyout_price").getAsString(), "line_price", r.get("line_price").getAsFloat(),
                    "duration", r.get("duration").getAsString(), "service_price", "0", "month_price", r.get("month_price").getAsFloat(),
                    "relet_fee", "", "relet_installment", "", "cash", "0", "reduce_cash", "0", "second_kill_flag", 0,
                    "second_kill_default", 0, "schedule_id", ""));
        }
        info.add("check_list", checks);
        info.add("rent_list", rents);
        JsonArray vas = new JsonArray();
        for (JsonElement v : state().getAsJsonArray("longrent_vas")) {
            JsonObject vo = v.getAsJsonObject();
            vas.add(obj("has_flow", 0, "flow_code", "", "type", "native", "jump_url", "", "id", vo.get("id").getAsString(),
                    "title", vo.get("title").getAsString(), "price", vo.get("price").getAsString(), "desc", vo.get("desc").getAsString(),
                    "url", "", "choose_number_type", 0, "is_required", vo.get("is_required").getAsBoolean(), "isSelected", false,
                    "image", obj("tiny_image", picture(), "small_image", picture(), "big_image", picture())));
        }
        info.add("vas_list", vas);
        return info;
    }

    private static JsonArray stock(String productId) {
        JsonArray list = new JsonArray();
        JsonObject p = product(productId);
        if (p != null) {
            for (JsonElement e : p.getAsJsonArray("rents")) {
                JsonObject r = e.getAsJsonObject();
                list.add(obj("sku_id", r.get("sku_id").getAsString(), "quantity", r.get("stock").getAsInt(),
                        "desc", r.get("stock").getAsInt() > 0 ? "有货" : "缺货"));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- order confirm

    static Object orderConfirm(JsonObject rent, String vasIds, JsonObject user) {
        if (rent == null) {
            return new StubBackend.Reply(FAILED, "租赁方案不存在", null);
        }
        JsonObject p = product(rent.get("product_id").getAsString());
        float month = rent.get("month_price").getAsFloat();
        int term = rent.get("duration").getAsInt();
        JsonObject info = new JsonObject();
        info.add("sku_info", obj("sku_img_url", "", "sku_name", p.get("title").getAsString() + " " + skuName(p, rent)));
        JsonObject lease = obj("is_relet", false, "after_rent_price", money(month), "origin_rent_price", money(month),
                "term_rent_line_price", money(rent.get("line_price").getAsFloat()), "term_rent_price", money(month),
                "lease_term", term, "term_repayment_price", money(month), "first_rent_line_price", money(month),
                "actual_rent_price", money(month), "first_rent_price", money(month),
                "is_show_premium", false, "is_show_first_line", false, "is_show_term_line", true,
                "delivery_type", 1, "show_model", 1, "lease_price_text", "月租金",
                "total_rent_price", money(month * term), "total_rent_line_price", money(rent.get("line_price").getAsFloat() * term),
                "replan_text", "", "replan_icon", "", "replan_url", "");
        info.add("lease_price_info", lease);
        JsonArray vas = new JsonArray();
        for (JsonObject v : chosenVas(vasIds)) {
            vas.add(obj("vas_term_price", v.get("price").getAsString(), "vas_name", v.get("title").getAsString(),
                    "vas_price", v.get("price").getAsString(), "vas_id", v.get("id").getAsString(), "flow_code", "", "vas_line_price", ""));
        }
        info.add("other_info", obj("tips_info", obj("link_page_title", "", "tips_link", "", "tips_title", "", "tips_type", 0),
                "agreement_info", arr(obj("agreement_msg", "", "agreement_url", BrowserEndpoints.pageUrl("租赁服务协议"), "agreement_name", "《租赁服务协议》", "agreement_title", "租赁服务协议")),
                "agreement_url", "", "price_scheme_info", obj("price", money(month), "title", "租金方案", "remark_info", new JsonArray()),
                "vas_list", vas, "accident_insurance_url", ""));
        JsonObject delivery = user == null ? null : user.getAsJsonObject("delivery");
        if (delivery != null) {
            info.add("delivery_info", delivery.deepCopy());
        }
        info.add("coupon_info", new JsonArray());
        info.addProperty("page_title", "确认订单");
        info.addProperty("trade_type", 0);
        info.addProperty("button_title", "提交订单");
        info.add("new_text_data", obj("warm_tips", arr("7天无理由退租", "到期归还无忧", "租期内免费换新"),
                "confirm_order_msg", "", "confirm_lease_plan", "", "choose_service", "已选服务", "choose_service_tips", ""));
        info.addProperty("is_grasp", 0);
        info.add("agreement_act", obj("text", "我已阅读并同意", "type", 1));
        return info;
    }

    private static String skuName(JsonObject p, JsonObject rent) {
        StringBuilder name = new StringBuilder();
        for (String key : rent.get("keys").getAsString().split(";")) {
            String[] ids = key.split(":");
            for (JsonElement e : p.getAsJsonArray("properties")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(ids[0])) {
                    for (JsonElement v : e.getAsJsonObject().getAsJsonArray("values")) {
                        if (v.getAsJsonArray().get(0).getAsString().equals(ids[1])) {
                            name.append(name.length() > 0 ? " " : "").append(v.getAsJsonArray().get(1).getAsString());
                        }
                    }
                }
            }
        }
        return name.toString();
    }

    private static List<JsonObject> chosenVas(String vasIds) {
        List<JsonObject> chosen = new ArrayList<>();
        if (vasIds != null) {
            for (JsonElement v : state().getAsJsonArray("longrent_vas")) {
                for (String id : vasIds.split(",")) {
                    if (v.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                        chosen.add(v.getAsJsonObject());
                    }
                }
            }
        }
        return chosen;
    }

    /** The user's unused coupons; on the first load (scenes 1) the best one is checked. */
    private static Object orderCoupons(StubBackend.Call call) {
        JsonArray rent = new JsonArray();
        String wanted = call.param("coupon_ids", "");
        boolean first = "1".equals(call.param("scenes"));
        for (JsonObject owned : userCoupons(null, userId(call))) {
            if (owned.get("used").getAsBoolean()) {
                continue;
            }
            String couponId = owned.get("coupon_id").getAsString();
            JsonObject c = state().getAsJsonObject("longrent_coupons").getAsJsonObject(couponId);
            boolean checked = first ? rent.size() == 0 : ("," + wanted + ",").contains("," + couponId + ",");
            java.time.LocalDate claimed = owned.has("claimed_at") ? java.time.LocalDate.parse(owned.get("claimed_at").getAsString()) : java.time.LocalDate.now();
            rent.add(obj("id", couponId, "user_coupon_num", owned.get("user_coupon_num").getAsString(),
                    "checked", checked ? "1" : "0", "title", c.get("title").getAsString(), "img", "",
                    "desc", c.get("valid_date").getAsString(), "type", "1", "type_desc", c.get("type_desc").getAsString(),
                    "discount_amount", money(c.get("amount").getAsFloat()), "discount_type", "1",
                    "discount", obj("type", "1", "amount", c.get("amount").getAsFloat()),
                    "started_time", claimed.toString(), "expired_time", claimed.plusDays(c.has("valid_days") ? c.get("valid_days").getAsInt() : 30).toString(),
                    "product_type", "1", "product_type_desc", "月租",
                    "priceInfo", obj("couponTotalAmount", c.get("amount").getAsFloat()),
                    "valid_date", obj("start_time", "", "end_time", ""), "end_date", ""));
        }
        return obj("rentDiscount", rent, "fastShipping", new JsonArray(), "partsFit", new JsonArray(), "repairDiscount", new JsonArray());
    }

    private static float couponAmount(String couponIds) {
        float amount = 0f;
        if (couponIds != null) {
            for (String id : couponIds.split(",")) {
                JsonObject c = state().getAsJsonObject("longrent_coupons").getAsJsonObject(id.trim());
                if (c != null) {
                    amount += c.get("amount").getAsFloat();
                }
            }
        }
        return amount;
    }

    private static Object placeOrderDetail(StubBackend.Call call) {
        JsonObject rent = rent(call.param("contract_product_id"));
        if (rent == null) {
            return new StubBackend.Reply(FAILED, "租赁方案不存在", null);
        }
        float month = rent.get("month_price").getAsFloat();
        float off = couponAmount(call.param("coupon_ids"));
        JsonArray monthRent = arr(item("首月租金", money(month), money(Math.max(0f, month - off))),
                item("后续月租", "", money(month)));
        JsonArray services = new JsonArray();
        for (JsonObject v : chosenVas(call.param("vas_id"))) {
            services.add(item(v.get("title").getAsString(), "", money(Float.parseFloat(v.get("price").getAsString()))));
        }
        return obj("choose_service", "已选服务", "choose_service_tips", "以上费用需在第一月月租中支付",
                "rent_period", rent.get("duration").getAsString() + "个月", "month_rent", monthRent, "service", services);
    }

    private static JsonObject item(String title, String linePrice, String price) {
        return obj("title", title, "line_price", linePrice, "price", price, "isLast", false);
    }

    private static JsonObject expireDispose() {
        JsonArray list = new JsonArray();
        String[][] rows = {{"续租", "", "到期前可申请续租"}, {"买断", "", "补足尾款即可拥有"}, {"归还", "顺丰上门", "寄回即可"}, {"换新", "", "以旧换新享优惠"}};
        for (String[] row : rows) {
            list.add(obj("icon", "", "sub_title", row[0], "sub_vice_title", row[1], "sub_text", row[2], "sub_tag", ""));
        }
        return obj("type", 1, "sub_content", obj("list", list, "title", "租赁到期怎么办", "reamek", "", "msg", "", "sub_msg", "", "msg_icon", ""));
    }

    /**
     * Submitting the order: the plan must exist and have stock, the chosen coupons must be the
     * user's and unused. The order is created with the apply and read back by the apply number.
     */
    private static Object orderApply(StubBackend.Call call) {
        JsonObject rent = rent(call.param("contract_product_id"));
        if (rent == null) {
            return new StubBackend.Reply(FAILED, "租赁方案不存在", null);
        }
        if (rent.get("stock").getAsInt() <= 0) {
            return new StubBackend.Reply(3000, "该规格暂时缺货", null);
        }
        String couponIds = call.param("coupon_ids", "");
        String applyNo = "AP" + (state().getAsJsonObject("longrent_applies").size() + 1001);
        for (String id : couponIds.isEmpty() ? new String[0] : couponIds.split(",")) {
            boolean usable = false;
            for (JsonObject owned : userCoupons(id.trim(), userId(call))) {
                usable |= !owned.get("used").getAsBoolean();
            }
            if (!usable) {
                return obj("apply_no", applyNo, "is_validate_coupon", false, "validate_msg", "优惠券不可用，请重新选择",
                        "interval_time", 0, "stop_tag", true, "is_show_alter", false);
            }
        }
        for (String id : couponIds.isEmpty() ? new String[0] : couponIds.split(",")) {
            for (JsonObject owned : userCoupons(id.trim(), userId(call))) {
                if (!owned.get("used").getAsBoolean()) {
                    owned.addProperty("used", true);
                    break;
                }
            }
        }
        JsonObject orders = orders();
        String orderNo = "TN" + (20200001 + orders.size());
        JsonObject order = obj("order_no", orderNo, "contract_no", "CN" + orderNo.substring(2), "user_id", userId(call),
                "created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '),
                "product_id", rent.get("product_id").getAsString(), "rent_id", rent.get("id").getAsInt(),
                "sku_id", rent.get("sku_id").getAsString(), "sku_name", product(rent.get("product_id").getAsString()).get("title").getAsString()
                        + " " + skuName(product(rent.get("product_id").getAsString()), rent),
                "month_price", rent.get("month_price").getAsFloat(), "duration", rent.get("duration").getAsInt(),
                "coupon_ids", couponIds, "coupon_amount", couponAmount(couponIds), "vas_id", call.param("vas_id", ""),
                "status", "unpaid", "pis_code", "ZMXY", "loading", false, "evaluated", false, "signed", false,
                "auth_confirmed", false, "paid", false);
        order.add("checks", new JsonObject());
        orders.add(orderNo, order);
        // the stock is held for the order
        JsonObject p = product(rent.get("product_id").getAsString());
        for (JsonElement e : p.getAsJsonArray("rents")) {
            if (e.getAsJsonObject().get("sku_id").getAsString().equals(rent.get("sku_id").getAsString())) {
                e.getAsJsonObject().addProperty("stock", Math.max(0, e.getAsJsonObject().get("stock").getAsInt() - 1));
            }
        }
        state().getAsJsonObject("longrent_applies").add(applyNo, obj("order_no", orderNo));
        return obj("apply_no", applyNo, "is_validate_coupon", true, "validate_msg", "", "interval_time", 1,
                "stop_tag", false, "is_show_alter", false);
    }

    private static Object orderApplyResult(String applyNo) {
        JsonObject apply = applyNo == null ? null : state().getAsJsonObject("longrent_applies").getAsJsonObject(applyNo);
        if (apply == null) {
            return new StubBackend.Reply(FAILED, "申请单不存在", null);
        }
        JsonObject order = order(apply.get("order_no").getAsString());
        return obj("apply_no", applyNo, "order_no", order.get("order_no").getAsString(),
                "contract_no", order.get("contract_no").getAsString(), "is_validate_coupon", true,
                "interval_time", 0, "stop_tag", true, "is_show_alter", false);
    }

    /** Whether the user's delivery address lies in a region that ships late (p4_remote_regions). */
    private static Object remoteDistrict(StubBackend.Call call) {
        JsonObject delivery = user(call).getAsJsonObject("delivery");
        String address = delivery == null ? "" : delivery.get("user_address").getAsString();
        for (JsonElement region : state().getAsJsonArray("longrent_remote_regions")) {
            if (address.startsWith(region.getAsString())) {
                return obj("is_remote", true, "message", region.getAsString() + "属于偏远地区，发货后约5-7天送达");
            }
        }
        return obj("is_remote", false, "message", "");
    }

    /** The signed-in user (none for a guest: the chat then names the device) and their latest order, as the customer service chat shows them. */
    private static Object serviceUser(StubBackend.Call call) {
        JsonObject latest = null;
        for (Map.Entry<String, JsonElement> e : orders().entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (o.has("user_id") && !userId(call).isEmpty() && o.get("user_id").getAsString().equals(userId(call))) {
                latest = o;
            }
        }
        JsonObject user = user(call);
        return obj("id", userId(call), "name", user.get("name").getAsString(), "phone", user.get("phone").getAsString(),
                "trade_no", latest == null ? "" : latest.get("order_no").getAsString(),
                "trade_contract_no", latest == null ? "" : latest.get("contract_no").getAsString(),
                "trade_product", latest == null ? "" : latest.get("sku_name").getAsString(),
                "trade_status", latest == null ? "" : latest.get("status").getAsString(),
                "trade_order_time", latest == null || !latest.has("created_at") ? "" : latest.get("created_at").getAsString());
    }

    private static JsonObject order(String orderNo) {
        return orderNo == null ? null : orders().getAsJsonObject(orderNo);
    }

    /** An agreement box on a page of the flow: "1" checked, "2" not; kept on the order, or on the user before an order exists. */
    private static Object saveCheckAction(StubBackend.Call call) {
        JsonObject order = order(call.param("trade_no"));
        String status = call.param("status");
        if (!"1".equals(status) && !"2".equals(status)) {
            return new StubBackend.Reply(FAILED, "参数错误", null);
        }
        (order != null ? order : user(call)).getAsJsonObject("checks").addProperty(call.param("type", ""), status);
        return obj("success", true);
    }

    // ---------------------------------------------------------------- pay type and strategy pay

    private static final String[][] ASSURANCES = {
            {"ZMXY", "芝麻信用免押", "信用分550以上可免押", "推荐"},
            {"HUABEI", "花呗预授权", "冻结花呗额度，不扣款", ""},
            {"DEPOSIT", "支付押金", "到期归还后原路退回", ""}};

    private static Object payDetail(StubBackend.Call call) {
        JsonObject order = order(call.param("order_no"));
        if (order == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        String pis = call.param("pis_code", "");
        if (!pis.isEmpty()) {
            boolean known = false;
            for (String[] a : ASSURANCES) {
                known |= a[0].equals(pis);
            }
            if (!known) {
                return new StubBackend.Reply(FAILED, "不支持的押金方式", null);
            }
            order.addProperty("pis_code", pis);
        }
        String chosen = order.get("pis_code").getAsString();
        float deposit = deposit(order);
        JsonArray payList = new JsonArray();
        for (String[] a : ASSURANCES) {
            boolean free = !"DEPOSIT".equals(a[0]);
            payList.add(obj("pay_name", a[1], "pay_tips", a[2], "pay_tip_content", a[2], "pay_repay_name", "",
                    "pay_icon", "", "pis_code", a[0], "submit_text", free ? "确认免押" : "支付押金 ¥" + money(deposit),
                    "is_show_elastic", "HUABEI".equals(a[0]), "is_select", a[0].equals(chosen), "isLast", false,
                    "recommend_text", a[3], "guarantee_text", free ? "" : "押金 ¥" + money(deposit),
                    "guarantee_money", free ? "0" : money(deposit), "org_first_rent_charge", money(order.get("month_price").getAsFloat()),
                    "first_rent_charge", money(order.get("month_price").getAsFloat() - order.get("coupon_amount").getAsFloat()),
                    "first_rent_text", "首期租金", "choose_text", a[1]));
        }
        JsonObject group = obj("name", "押金方式", "tips", "选择一种方式担保押金", "content_name", "什么是免押",
                "content_tips", "信用良好可免除押金，到期归还后解除授权", "pay_list", payList);
        return obj("step_bar", stepBar(1), "assurance_info", arr(group),
                "lease_price_info", obj("title", order.get("sku_name").getAsString(), "head_desc", "押金",
                        "head_tips", "", "deposit_price", money(deposit), "deposit_reduct_price", "0"),
                "return_tips", obj("title", "归还指引", "content", "到期后寄回即可"),
                "assurance_num", "1", "choose_text", "请选择押金方式");
    }

    /** The order's deposit: a short rent carries its own, a long rent's is ten months' rent. */
    private static float deposit(JsonObject order) {
        return order.has("deposit") ? order.get("deposit").getAsFloat() : order.get("month_price").getAsFloat() * 10;
    }

    private static JsonArray stepBar(int done) {
        String[] titles = {"下单", "免押评估", "签约", "授权", "发货"};
        JsonArray steps = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            steps.add(obj("step_title", titles[i], "is_show", i <= done ? 1 : 0));
        }
        return steps;
    }

    /**
     * The next step of the order's flow. "type" names the step the user has just passed on a page
     * (evaluation accepted, authorisation confirmed).
     */
    private static Object strategyPay(StubBackend.Call call) {
        String orderNo = call.param("order_no", call.param("trade_no"));
        JsonObject order = order(orderNo);
        if (order == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        String type = call.param("type", "");
        if ("XhjRiskResultTrait".equals(type)) {
            order.addProperty("evaluated", true);
        } else if ("AuthAffirmPageTrait".equals(type)) {
            order.addProperty("auth_confirmed", true);
        }
        if (!order.get("evaluated").getAsBoolean()) {
            if (!order.get("loading").getAsBoolean()) {
                order.addProperty("loading", true);
                return step(orderNo, 0, 1, "", "", "", 0);
            }
            return step(orderNo, 1, 0, "redirect", "XhjRiskResultTrait", "", 0);
        }
        if (user(call).get("id_card").getAsString().isEmpty()) {
            return step(orderNo, 1, 0, "redirect", "AuthorizeRealManTrait", "", 0);
        }
        if (!order.get("signed").getAsBoolean()) {
            return step(orderNo, 1, 0, "redirect", "UserSignAgreementTrait", "", 1);
        }
        if (!order.get("auth_confirmed").getAsBoolean()) {
            return step(orderNo, 1, 0, "redirect", "AuthAffirmPageTrait", "", 0);
        }
        if (!order.get("paid").getAsBoolean()) {
            return step(orderNo, 1, 0, "alipay_redirect", "AlipayAuthTrait",
                    "app_id=stand-in&biz_content=freeze&out_order_no=" + orderNo, 1);
        }
        order.addProperty("status", "paid");
        return step(orderNo, 1, 0, "redirect", "StepSuccess", "", 0);
    }

    private static JsonObject step(String orderNo, int loading, int delay, String type, String code, String string, int auto) {
        return obj("loading_status", loading, "handle_delay_time", delay, "trade_no", orderNo, "pay_no", "PN" + orderNo.substring(2),
                "handle_code", code, "handle_type", type, "handle_string", string, "is_auto", auto, "bill_no", "");
    }

    private static Object appraiseResult(JsonObject order) {
        if (order == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        float deposit = deposit(order);
        return obj("appraise_type", 1, "is_part_free", 1, "reduce_amount", money(deposit),
                "prepaid_price", "0", "prepaid_text", "", "appraise_title", "恭喜您，评估通过", "prepaid_desc", "",
                "appraise_remark", "押金已全部减免", "agreement_info", null, "fund_id", 2,
                "rent_info", arr(obj("name", "租赁周期", "amount", order.get("duration").getAsInt() + "个月"),
                        obj("name", "月租金", "amount", "¥" + money(order.get("month_price").getAsFloat()))),
                "prepaid_tips", "", "step_doc", "评估通过，下一步签署协议", "rent_amount", money(order.get("month_price").getAsFloat()),
                "free_charge_info", "为您减免押金$0，免押下单", "free_charge_amount", money(deposit), "free_charge_jump", "",
                "step_list", steps(order), "step_bar", stepBar(1),
                "fund_agreement_info", obj("agreement_list", arr(agreement("免押服务协议")), "tip_alert", "免押额度由信用评估决定",
                        "tip_list", "押金减免说明", "agreement_msg", "", "alert_notice", 0, "agree_notice", ""),
                "agreement_act", obj("text", "", "type", 1));
    }

    private static JsonArray steps(JsonObject order) {
        String[][] rows = {{"1", "下单", "done"}, {"2", "免押评估", order.get("evaluated").getAsBoolean() ? "done" : ""},
                {"3", "签署协议", order.get("signed").getAsBoolean() ? "done" : ""}, {"4", "授权支付", order.get("paid").getAsBoolean() ? "done" : ""}};
        JsonArray list = new JsonArray();
        for (String[] r : rows) {
            list.add(obj("step_code", r[0], "step_no", r[0], "step_title", r[1], "step_info", "", "step_status", r[2].isEmpty() ? 0 : 1,
                    "step_text", r[2].isEmpty() ? "待完成" : "已完成", "rent_amount", "", "amount", "", "withhold_first", "", "isLast", false));
        }
        return list;
    }

    private static Object authorizeResult(JsonObject order) {
        if (order == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        return obj("step_doc", "", "fund_id", 2, "authorize_text", "授权冻结押金，不扣款",
                "authorize_info", obj("title", "支付宝授权", "name", order.get("sku_name").getAsString(), "icon", "",
                        "amount", money(deposit(order)), "amount_title", "冻结金额", "tips", "到期自动解冻", "ept_title", ""),
                "agreement_info", agreement("支付宝授权协议"), "agreement_btn", "确认授权",
                "appraise_remark", "租期结束后自动解除授权", "rent_amount", money(order.get("month_price").getAsFloat()),
                "step_bar", stepBar(3), "step_list", steps(order));
    }

    private static JsonArray banners() {
        return arr(obj("img_url", ""), obj("img_url", ""));
    }

    private static Object orderResult(JsonObject order) {
        if (order == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        boolean paid = order.get("paid").getAsBoolean();
        return obj("pay_result", paid ? 1 : 0, "reduct_msg", "", "pay_result_msg", paid ? "下单成功" : "待授权",
                "pay_result_tips", paid ? "我们将尽快为您发货" : "请完成支付宝授权", "doubt_msg", "",
                "show_service_agreement", false, "agreement_url", "", "trade_no", order.get("order_no").getAsString(),
                "contract_no", order.get("contract_no").getAsString(), "is_risk_credit", false, "service_providers", 0,
                "is_show_again_free", 0, "step_bar", stepBar(paid ? 4 : 3), "is_show_warning", false,
                "kefu_text", "客服热线", "kefu_number", "");
    }

    private static JsonObject agreement(String name) {
        return obj("agreement_msg", "", "agreement_url", BrowserEndpoints.pageUrl(name), "agreement_name", "《" + name + "》", "agreement_title", name);
    }

    // ---------------------------------------------------------------- real name

    /** A name of 2 to 20 characters and an 18-character ID number pass; the user is then real-named. */
    private static Object realName(StubBackend.Call call) {
        String name = call.param("name", "");
        String idCard = call.param("identi_card", "");
        boolean passed = name.trim().length() >= 2 && name.trim().length() <= 20 && idCard.matches("\\d{17}[\\dXx]");
        if (!passed) {
            return new StubBackend.Reply(FAILED, "姓名与身份证号不匹配", null);
        }
        JsonObject user = user(call);
        user.addProperty("name", name.trim());
        user.addProperty("id_card", idCard.toUpperCase(Locale.ROOT));
        return obj("passed", true);
    }

    // ---------------------------------------------------------------- agreement signing

    private static boolean signed(String orderNo) {
        JsonObject order = order(orderNo);
        return order != null && order.get("signed").getAsBoolean();
    }

    private static Object signPage(StubBackend.Call call) {
        JsonObject order = order(call.param("out_order_no"));
        if (order == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        JsonObject user = user(call);
        return obj("user_name", user.get("name").getAsString(), "user_ident_no", user.get("id_card").getAsString(),
                "user_phone", user.get("phone").getAsString(), "agree_notice", "签署后协议即时生效",
                "text", "请确认以下信息并签署租赁协议", "page_title", "签署协议", "button_name", "立即签署",
                "is_jn", order.has("is_jn") && order.get("is_jn").getAsBoolean(), "jn_url", !order.has("jn_url") ? ""
                        : System.getProperty(StubBackend.URL_PROPERTY, "/").replaceAll("/+$", "") + order.get("jn_url").getAsString(), "agreement_info", arr(agreement("租赁服务协议"), agreement("用户授权协议")));
    }

    private static Object submitSignInfo(StubBackend.Call call) {
        JsonObject order = order(call.param("out_order_no"));
        if (order == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        String signNo = "SN" + order.get("order_no").getAsString().substring(2);
        order.addProperty("sign_no", signNo);
        return obj("handle_result", "success", "user_phone", user(call).get("phone").getAsString(), "sign_no", signNo);
    }

    /** The code "sent" by SMS is kept on the order; the stand-in uses the last six digits of the phone. */
    private static Object sendSignCode(StubBackend.Call call) {
        JsonObject order = order(call.param("out_order_no"));
        if (order == null || !call.param("sign_no", "").equals(order.has("sign_no") ? order.get("sign_no").getAsString() : null)) {
            return new StubBackend.Reply(FAILED, "签署单不存在", null);
        }
        String phone = user(call).get("phone").getAsString();
        if (phone.length() < 6) {
            return new StubBackend.Reply(FAILED, "请先登录", null);
        }
        order.addProperty("sign_code", phone.substring(phone.length() - 6));
        return obj("handle_result", "success");
    }

    private static Object submitSignCode(StubBackend.Call call) {
        JsonObject order = order(call.param("out_order_no"));
        if (order == null || !order.has("sign_code")) {
            return new StubBackend.Reply(FAILED, "请先获取验证码", null);
        }
        if (!order.get("sign_code").getAsString().equals(call.param("verify_code"))) {
            return new StubBackend.Reply(FAILED, "验证码错误", null);
        }
        order.addProperty("signed", true);
        return obj("handle_result", "success");
    }

    private static Object signResult(StubBackend.Call call) {
        boolean done = signed(call.param("out_order_no"));
        return obj("text", done ? "协议签署成功" : "协议尚未签署", "sign_result", done ? "1" : "0",
                "page_title", "签署结果", "text_icon", "", "button_list", done
                        ? arr(obj("type", "1", "name", "完成", "url", ""))
                        : arr(obj("type", "3", "name", "重新签署", "url", ""), obj("type", "2", "name", "联系客服", "url", "")));
    }

    // ---------------------------------------------------------------- phone number and package

    private static Object recommendPhones(StubBackend.Call call) {
        int size = Integer.parseInt(call.param("page_size", "6"));
        int page = Integer.parseInt(call.param("page_index", "1"));
        List<String> free = freeNumbers("");
        JsonArray phones = new JsonArray();
        if (!free.isEmpty()) {
            int start = ((page - 1) * size) % free.size();
            for (int i = 0; i < Math.min(size, free.size()); i++) {
                phones.add(free.get((start + i) % free.size()));
            }
        }
        return obj("phone", phones, "is_empty", phones.size() == 0, "tips", "", "page_index", page + 1,
                "title", "选择号码", "subtitle", "号码将与套餐一起办理");
    }

    private static Object searchPhones(StubBackend.Call call) {
        String key = call.param("phone_number", "");
        JsonArray phones = new JsonArray();
        for (String n : freeNumbers(key)) {
            phones.add(n);
        }
        return obj("phone", phones, "is_empty", phones.size() == 0, "tips", phones.size() == 0 ? "没有找到相关号码" : "",
                "page_index", 1, "title", "搜索结果", "subtitle", "");
    }

    private static List<String> freeNumbers(String containing) {
        List<String> free = new ArrayList<>();
        JsonObject locked = state().getAsJsonObject("longrent_locked_numbers");
        for (JsonElement e : state().getAsJsonArray("longrent_phone_numbers")) {
            String n = e.getAsString();
            if (!locked.has(n) && n.contains(containing)) {
                free.add(n);
            }
        }
        return free;
    }

    private static Object lockPhone(StubBackend.Call call) {
        String number = call.param("phone_number", "");
        JsonObject locked = state().getAsJsonObject("longrent_locked_numbers");
        if (!freeNumbers("").contains(number)) {
            return new StubBackend.Reply(FAILED, locked.has(number) ? "该号码已被选走" : "号码不存在", null);
        }
        locked.add(number, obj("vas_id", call.param("vas_id", ""), "flow_code", call.param("flow_code", ""), "user_id", userId(call)));
        return obj("status", true, "msg", "号码已锁定");
    }

    private static Object unlockPhone(StubBackend.Call call) {
        JsonElement removed = state().getAsJsonObject("longrent_locked_numbers").remove(call.param("phone_number", ""));
        return obj("status", removed != null);
    }

    /** The number that the call's user locked for the service (or the flow), and the package chosen on their phone card. */
    private static Object packageData(StubBackend.Call call) {
        String number = lockedNumber(call, "vas_id", call.param("vas_id", ""));
        JsonObject pkg = chosenPackage(call);
        return obj("phone", number, "phone_desc", number.isEmpty() ? "" : "北京" + carrier(number), "telephone_package_title", pkg.get("title").getAsString(),
                "telephone_package_desc", pkg.get("des").getAsString());
    }

    private static String lockedNumber(StubBackend.Call call, String field, String value) {
        String number = "";
        for (Map.Entry<String, JsonElement> e : state().getAsJsonObject("longrent_locked_numbers").entrySet()) {
            JsonObject lock = e.getValue().getAsJsonObject();
            if (lock.get(field).getAsString().equals(value) && lock.has("user_id") && lock.get("user_id").getAsString().equals(userId(call))) {
                number = e.getKey();
            }
        }
        return number;
    }

    /** The package of the meal type that the user last chose on the phone card; the first one (the card's default) before that. */
    private static JsonObject chosenPackage(StubBackend.Call call) {
        JsonArray packages = state().getAsJsonArray("longrent_card_packages");
        String chosen = user(call).has("meal_type") ? user(call).get("meal_type").getAsString() : "";
        for (JsonElement e : packages) {
            if (e.getAsJsonObject().get("meal_type").getAsString().equals(chosen)) {
                return e.getAsJsonObject();
            }
        }
        return packages.get(0).getAsJsonObject();
    }

    /** The carrier of a mainland mobile number by its first three digits. */
    private static String carrier(String number) {
        String prefix = number.substring(0, Math.min(3, number.length()));
        return "130 131 132 155 156 166 175 176 185 186".contains(prefix) ? "联通"
                : "133 153 173 177 180 181 189 199".contains(prefix) ? "电信" : "移动";
    }

    /** A right code (the last six digits of the user's phone) handles the package: the user keeps the number and package. */
    private static Object processPackage(StubBackend.Call call) {
        JsonObject user = user(call);
        String phone = user.get("phone").getAsString();
        if (phone.length() < 6 || !phone.substring(phone.length() - 6).equals(call.param("code"))) {
            return obj("code", 0);
        }
        JsonObject pkg = chosenPackage(call);
        user.add("handled_package", obj("phone", lockedNumber(call, "flow_code", call.param("flow_code", "")), "flow_code", call.param("flow_code", ""),
                "meal_type", pkg.get("meal_type"), "title", pkg.get("title").getAsString()));
        return obj("code", 1);
    }

    // ---------------------------------------------------------------- phone card user data

    private static JsonObject tradeUserField() {
        return obj("pkg", obj("is_show", 1, "type", state().getAsJsonArray("longrent_card_packages").deepCopy()),
                "service_protocol", arr(obj("page_title", "入网协议", "title", "《入网服务协议》", "url", BrowserEndpoints.pageUrl("入网服务协议"))));
    }

    private static Object tradeUserDetail(String tradeNo, JsonObject user) {
        JsonObject saved = tradeNo == null ? null : state().getAsJsonObject("longrent_trade_users").getAsJsonObject(tradeNo);
        JsonObject detail = obj("trade_no", tradeNo == null ? "" : tradeNo, "user_name", user.get("name").getAsString(),
                "user_idcard", user.get("id_card").getAsString(), "user_phone", user.get("phone").getAsString(),
                "meal_type", "", "pkg", obj("id", 1, "name", "畅享套餐"), "is_show_pk", 0, "service_providers", 1,
                "idcard_human_img", "", "idcard_emblem_img", "", "idcard_bare_img", "");
        if (saved != null) {
            for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
                detail.add(e.getKey(), e.getValue());
            }
        }
        return detail;
    }

    private static Object saveTradeUser(StubBackend.Call call) {
        String tradeNo = call.param("trade_no", "");
        if (order(tradeNo) == null) {
            return new StubBackend.Reply(FAILED, "订单不存在", null);
        }
        JsonObject saved = new JsonObject();
        for (Map.Entry<String, String> e : call.params.entrySet()) {
            saved.addProperty(e.getKey(), e.getValue());
        }
        state().getAsJsonObject("longrent_trade_users").add(tradeNo, saved);
        user(call).addProperty("meal_type", call.param("meal_type", ""));
        return obj("save", "success");
    }

    /** The ID photos come zipped in the multipart body; each is kept under a path of its own, which is answered. */
    private static Object upload(StubBackend.Call call) throws java.io.IOException {
        int start = 0;
        while (start + 4 <= call.raw.length && !(call.raw[start] == 'P' && call.raw[start + 1] == 'K' && call.raw[start + 2] == 3 && call.raw[start + 3] == 4)) {
            start++;
        }
        JsonObject paths = new JsonObject();
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(call.raw, start, call.raw.length - start))) {
            for (java.util.zip.ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                String path = "uploaded/" + (UPLOADS.size() + 1) + "-" + entry.getName();
                UPLOADS.put(path, zip.readAllBytes());
                for (String kind : new String[]{"human", "emblem", "bare"}) {
                    if (entry.getName().contains(kind)) {
                        paths.addProperty("idcard_" + kind + "_img", path);
                    }
                }
            }
        }
        return paths.size() == 3 ? paths : new StubBackend.Reply(FAILED, "请上传身份证照片", null);
    }

    // ---------------------------------------------------------------- questionnaire

    private static Object saveQuestions(StubBackend.Call call) {
        String datas = call.param("datas", "");
        if (datas.isEmpty()) {
            return new StubBackend.Reply(FAILED, "请回答问题", null);
        }
        state().getAsJsonArray("longrent_question_results").add(new JsonParser().parse(datas));
        return obj("result", true);
    }

    // ---------------------------------------------------------------- JSON helpers

    private static String money(float amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** An object of alternating names and values (String, Number, Boolean, JsonElement or null). */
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
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        return new JsonPrimitive(value.toString());
    }
}
