/*
 * Stand-in backend endpoints of the give-back screens (not the real server): the give-back (return) of long-rent
 * devices. Seeded from giveback.json: the trades that can be returned, the return shops by city and
 * district, the courier pickup slots. Applying a mail return (courier pickup or mailing by the user)
 * or a store return (checked against the SMS code the login part issued) records a return bill;
 * cancelling it, changing its pickup time and paying its fees change that bill. A returned device's
 * quality report and fees come from its bill. Paths that the short-rent part also answers go to it
 * for its own trades.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class GiveBackEndpoints {

    /** Code of a refused request (an empty field, a wrong code, an unknown trade). */
    static final int REFUSED = 400;
    static final int MAIL = 2;
    static final int STORE = 1;

    private GiveBackEndpoints() {
    }

    private static JsonObject giveBackState() {
        return StubBackend.state.getAsJsonObject("giveback");
    }

    public static void register() {
        StubBackend.seed("giveback.json");
        StubBackend.register("/order/v2/checkReturnStatus", GiveBackEndpoints::checkReturnStatus);
        StubBackend.register("/bfa/getReturnFlowDetail", GiveBackEndpoints::feeDetail);
        StubBackend.register("/bfa/getReturnFlowStatus", GiveBackEndpoints::flowStatus);
        StubBackend.register("/return_flow/v2/getReturnDetail", call -> withTrade(call.param("trade_no"), t -> tradeDetail(t, MAIL)));
        StubBackend.register("/returnflow/store/index", call -> withTrade(call.param("trade_no"), t -> tradeDetail(t, STORE)));
        // the short-rent part answers these paths for its own trades
        StubBackend.Endpoint otherCreate = StubBackend.route("/return_flow/v2/CreateMailReturnBill");
        StubBackend.register("/return_flow/v2/CreateMailReturnBill",
                call -> trade(call.param("trade_no")) == null && otherCreate != null ? otherCreate.handle(call) : applyMail(call, 1));
        StubBackend.Endpoint otherCancel = StubBackend.route("/return_flow/v2/cancelReturnBill");
        StubBackend.register("/return_flow/v2/cancelReturnBill",
                call -> bill(call.param("sub_trade_no")) == null && otherCancel != null ? otherCancel.handle(call) : cancel(call));
        StubBackend.Endpoint otherItems = StubBackend.route("/return_flow/v2/getReturnPriceItem");
        StubBackend.register("/return_flow/v2/getReturnPriceItem",
                call -> trade(call.param("trade_no")) == null && otherItems != null ? otherItems.handle(call) : priceItems(call));
        StubBackend.register("/deliver/pickup/commit", call -> applyMail(call, 2));
        StubBackend.register("/deliver/pickup/getSchedule", call -> schedule());
        StubBackend.register("/deliver/pickup/change", GiveBackEndpoints::changeTime);
        StubBackend.register("/return_flow/v2/getApplyResult", call -> withBill(call, GiveBackEndpoints::billDetail));
        StubBackend.register("/returnflow/store/detail", call -> withBill(call, GiveBackEndpoints::billDetail));
        StubBackend.register("/returnflow/store/apply", GiveBackEndpoints::applyStore);
        StubBackend.register("/returnflow/store/cancel", GiveBackEndpoints::cancel);
        StubBackend.register("/app/return-flow/ahs-cities", call -> cities());
        StubBackend.register("/app/return-flow/ahs-regions", call -> regions(call.param("ahs_city_id", "0")));
        StubBackend.register("/app/return-flow/ahs-store-list", call -> stores(call.param("ahs_city_id", "0"), call.param("ahs_region_id", "0")));
        StubBackend.register("/return_flow/v2/qualityResult", call -> withBill(call, GiveBackEndpoints::quality));
        StubBackend.register("/return_flow/v2/showPayPriceItem", call -> withBill(call, GiveBackEndpoints::payPrice));
        StubBackend.register("/return_flow/v2/activePay", call -> withBill(call, GiveBackEndpoints::activePay));
    }

    interface Handler {
        Object handle(JsonObject item) throws Exception;
    }

    private static Object withTrade(String tradeNo, Handler handler) throws Exception {
        JsonObject trade = trade(tradeNo);
        return trade == null ? new StubBackend.Reply(REFUSED, "订单不存在", null) : handler.handle(trade);
    }

    private static Object withBill(StubBackend.Call call, Handler handler) throws Exception {
        JsonObject bill = settle(bill(call.param("sub_trade_no")));
        return bill == null ? new StubBackend.Reply(REFUSED, "还机单不存在", null) : handler.handle(bill);
    }

    static JsonObject trade(String tradeNo) {
        return find("trades", "trade_no", tradeNo);
    }

    static JsonObject bill(String subTradeNo) {
        return find("returns", "sub_trade_no", subTradeNo);
    }

    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : giveBackState().getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A checked bill whose fees the cashier part reports paid is finished. */
    private static JsonObject settle(JsonObject bill) {
        if (bill != null && bill.has("cash_no") && "checked".equals(str(bill, "status"))) {
            JsonObject order = PayEndpoints.order(str(bill, "cash_no"));
            if (order != null && "paid".equals(str(order, "status"))) {
                bill.addProperty("paid", true);
                bill.addProperty("status", "finished");
            }
        }
        return bill;
    }

    /** The trade's bill that is still open (applied, on its way or being checked), if any. */
    private static JsonObject openBill(String tradeNo) {
        for (JsonElement e : giveBackState().getAsJsonArray("returns")) {
            JsonObject bill = e.getAsJsonObject();
            if (str(bill, "trade_no").equals(tradeNo) && !"cancelled".equals(str(bill, "status"))) {
                return settle(bill);
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double money(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    /**
     * Whether a contract may be returned: 1 apply now, 2 the early-return fee first, 3 a return is
     * already open, 4 not returnable.
     */
    private static Object checkReturnStatus(StubBackend.Call call) {
        JsonObject trade = find("trades", "contract_no", call.param("contract_no", ""));
        if (trade == null) {
            return obj("return_status", 4, "title", "暂不能还机", "msg", "该服务暂不支持还机");
        }
        JsonObject bill = openBill(str(trade, "trade_no"));
        if (bill != null && "finished".equals(str(bill, "status"))) {
            return obj("return_status", 4, "title", "已还机", "msg", "该服务已完成还机");
        }
        if (bill != null) {
            return obj("return_status", 3, "title", "还机处理中", "msg", "您的还机申请正在处理中，如有疑问请联系客服");
        }
        return obj("return_status", money(str(trade, "early_fee")) > 0 ? 2 : 1, "title", "", "msg", "");
    }

    /** The early-return fee of a trade (the fee page before the application). */
    private static Object feeDetail(StubBackend.Call call) {
        JsonObject trade = trade(call.param("trade_no", ""));
        if (trade == null) {
            return new StubBackend.Reply(REFUSED, "订单不存在", null);
        }
        JsonArray prices = new JsonArray();
        for (JsonElement e : trade.getAsJsonArray("price_list")) {
            prices.add(obj("name", str(e.getAsJsonObject(), "name"), "price", str(e.getAsJsonObject(), "amount")));
        }
        String fee = str(trade, "early_fee");
        return obj("unpaid_plan_amount", "0.00", "return_price", fee, "actual_return_price", fee,
                "return_service_price", "0.00", "current_price", fee, "before_price", fee, "due_fee", "0.00",
                "content", money(fee) > 0 ? "由于您使用未满12个月，还机成功后还需支付提前还机费用" : "",
                "price_list", prices);
    }

    /** The fee items of a trade's return (the fee detail dialog), or of one of its bills. */
    private static Object priceItems(StubBackend.Call call) {
        JsonObject trade = trade(call.param("trade_no", ""));
        if (trade == null) {
            return new StubBackend.Reply(REFUSED, "订单不存在", null);
        }
        JsonObject bill = bill(call.param("sub_trade_no", ""));
        JsonArray list = new JsonArray();
        if (bill != null && bill.has("fee_items")) {
            for (JsonElement e : bill.getAsJsonArray("fee_items")) {
                list.add(obj("name", str(e.getAsJsonObject(), "name"), "price", str(e.getAsJsonObject(), "price"), "desc", "质检扣费"));
            }
        } else {
            for (JsonElement e : trade.getAsJsonArray("price_list")) {
                list.add(obj("name", str(e.getAsJsonObject(), "name"), "price", str(e.getAsJsonObject(), "amount"), "desc", ""));
            }
        }
        return obj("desc", "还机费用明细", "list", list);
    }

    /** The result of a trade's return: done once its bill is checked and its fees are paid. */
    private static Object flowStatus(StubBackend.Call call) {
        JsonObject bill = openBill(call.param("main_trade_no", ""));
        boolean done = bill != null && "finished".equals(str(bill, "status"));
        return obj("status", done, "is_credit", false, "title", done ? "还机成功" : "受理中",
                "title_text", done ? "恭喜你 还机成功" : "受理中，请稍后查看",
                "content_success", "", "content_failure", "", "content_failure_new", "",
                "content_success_new", done ? "押金将在 1-3 个工作日内原路退回" : "");
    }

    private static JsonObject route(int code, String name, boolean selected) {
        return obj("code", code, "name", name, "is_select", selected);
    }

    /** A trade as the apply pages read it (ReturnDetailInfo); the route of the asking page is selected. */
    private static JsonObject tradeDetail(JsonObject trade, int route) {
        JsonArray routes = new JsonArray();
        routes.add(route(MAIL, "邮寄还机", route == MAIL));
        routes.add(route(STORE, "门店还机", route == STORE));
        JsonArray express = new JsonArray();
        express.add(obj("code", 2, "name", "上门取件", "is_select", true, "sub_title_for_selector", "快递员上门取件，运费由平台承担"));
        express.add(obj("code", 1, "name", "自行寄回", "is_select", false, "sub_title_for_selector", "自行寄到还机中心，填写物流单号"));
        JsonObject note = obj("store", obj("title", "门店还机须知", "tips", "", "url", BrowserEndpoints.pageUrl("门店还机须知")),
                "express", obj("title", "邮寄还机须知", "tips", "", "url", BrowserEndpoints.pageUrl("邮寄还机须知")));
        String fee = str(trade, "early_fee");
        return obj("trade_no", str(trade, "trade_no"), "trade_type", trade.get("trade_type"),
                "user_phone", str(trade, "user_phone"), "sku_info", trade.get("sku_info"),
                "price_info", obj("name", "还机费用", "return_price", fee, "actual_return_price", fee),
                "tips_info", obj("title", "还机须知", "content", "请在最晚还机日期前完成还机，还机前请删除个人数据并退出账号。"),
                "post_address", giveBackState().get("post_address"), "price_list", trade.get("price_list"),
                "express_type_list", express, "return_route_list", routes, "express_type", 2,
                "return_note_url", note, "return_standard_url", note,
                "used_time", str(trade, "used_time"), "total_installments_number", str(trade, "used_time"),
                "trade_end_date", str(trade, "trade_end_date"), "return_end_date", str(trade, "return_end_date"));
    }

    /** A return bill as the result pages read it: its trade, its state and what can be done next. */
    private static Object billDetail(JsonObject bill) {
        JsonObject trade = trade(str(bill, "trade_no"));
        boolean store = "store".equals(str(bill, "kind"));
        JsonObject detail = tradeDetail(trade, store ? STORE : MAIL);
        String status = str(bill, "status");
        boolean applied = "applied".equals(status);
        boolean pickup = bill.has("express_type") && bill.get("express_type").getAsInt() == 2;
        boolean checked = "checked".equals(status) || "finished".equals(status);
        detail.addProperty("sub_trade_no", str(bill, "sub_trade_no"));
        detail.addProperty("return_status", status);
        detail.addProperty("logistics_no", str(bill, "logistics_no"));
        if (bill.has("express_type")) {
            detail.add("express_type", bill.get("express_type"));
        }
        if (bill.has("pickup_info")) {
            detail.add("pickup_info", bill.get("pickup_info"));
        }
        if (store) {
            detail.add("store_info", find("stores", "store_id", str(bill, "store_id")));
        }
        String text;
        String msg;
        if (checked) {
            text = "finished".equals(status) ? "还机成功" : "质检完成";
            msg = "finished".equals(status) ? "还机已完成" : "请查看质检报告并支付还机费用";
        } else if (store) {
            text = "待到店还机";
            msg = "请于$0前携带设备到店还机";
        } else if (pickup) {
            text = "待取件";
            msg = "快递员将于$0上门取件";
        } else {
            text = "寄回中";
            msg = "设备寄回中，运单号 " + str(bill, "logistics_no");
        }
        JsonObject pickupInfo = bill.has("pickup_info") ? bill.getAsJsonObject("pickup_info") : new JsonObject();
        detail.add("deliverInfo", obj("name", str(pickupInfo, "contact"), "phone", str(pickupInfo, "phone"),
                "province", str(pickupInfo, "province"), "city", str(pickupInfo, "city"), "county", str(pickupInfo, "county"),
                "address", str(pickupInfo, "detail_address"), "ordered_time", str(bill, "time"), "status", status,
                "deliver_phone", pickup ? "95338" : "", "deliver_name", pickup ? "顺丰速运" : "",
                "statusTxt", text, "statusPic", "", "statusMsg", msg,
                "timeForStatusMsg", store ? str(trade, "return_end_date") : str(bill, "time"),
                "expressRouteDetailUrl", "", "showCancelBtn", applied, "showChangeBtn", applied && pickup,
                "showRouteBtn", false, "showCallBtn", applied && pickup, "showReorderBtn", false,
                "showResultBtn", checked, "showContactBtn", store && applied));
        return detail;
    }

    /** The next three days' courier pickup slots; each slot's start_time carries its date. */
    private static Object schedule() {
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < 3; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            String date = format.format(day.getTime());
            JsonArray times = new JsonArray();
            for (JsonElement slot : giveBackState().getAsJsonArray("pickup_slots")) {
                times.add(obj("start_time", date + " " + str(slot.getAsJsonObject(), "start_time"),
                        "display_str", str(slot.getAsJsonObject(), "display_str")));
            }
            days.add(obj("date", date, "time", times));
        }
        return days;
    }

    private static JsonObject newBill(JsonObject trade, String kind) {
        JsonArray returns = giveBackState().getAsJsonArray("returns");
        String subTradeNo = "R" + str(trade, "trade_no").substring(1) + "-" + (returns.size() + 1);
        JsonObject bill = obj("sub_trade_no", subTradeNo, "trade_no", str(trade, "trade_no"), "kind", kind,
                "status", "applied", "fee", str(trade, "early_fee"), "paid", false);
        returns.add(bill);
        return bill;
    }

    /**
     * A mail return: by courier pickup (type 2, from /deliver/pickup/commit) with an address and a
     * pickup time, or mailed by the user (type 1) with the parcel's tracking number.
     */
    private static Object applyMail(StubBackend.Call call, int defaultType) {
        JsonObject trade = trade(call.param("trade_no", ""));
        if (trade == null) {
            return new StubBackend.Reply(REFUSED, "订单不存在", null);
        }
        if (openBill(str(trade, "trade_no")) != null) {
            return new StubBackend.Reply(REFUSED, "该订单已有进行中的还机申请", null);
        }
        boolean pickup = "2".equals(call.param("type", String.valueOf(defaultType)));
        if (pickup && (call.param("address", "").isEmpty() || call.param("user_phone", "").isEmpty())) {
            return new StubBackend.Reply(REFUSED, "请填写取件地址", null);
        }
        if (pickup && call.param("time", "").isEmpty()) {
            return new StubBackend.Reply(REFUSED, "请选择取件时间", null);
        }
        if (!pickup && call.param("express_number", "").isEmpty()) {
            return new StubBackend.Reply(REFUSED, "请输入正确的物流单号", null);
        }
        JsonObject bill = newBill(trade, "mail");
        bill.addProperty("express_type", pickup ? 2 : 1);
        bill.addProperty("logistics_no", call.param("express_number", ""));
        bill.addProperty("time", call.param("time", ""));
        if (pickup) {
            bill.add("pickup_info", obj("contact", call.param("name", ""), "phone", call.param("user_phone", ""),
                    "province", call.param("province", ""), "city", call.param("city", ""),
                    "county", call.param("county", ""), "adj_address", call.param("address", ""),
                    "detail_address", call.param("detail_address", "")));
        }
        return obj("sub_trade_no", str(bill, "sub_trade_no"));
    }

    /** A store return, with the SMS code sent to the given phone for "storeReturnApply". */
    private static Object applyStore(StubBackend.Call call) {
        JsonObject trade = trade(call.param("trade_no", ""));
        if (trade == null) {
            return new StubBackend.Reply(REFUSED, "订单不存在", null);
        }
        if (openBill(str(trade, "trade_no")) != null) {
            return new StubBackend.Reply(REFUSED, "该订单已有进行中的还机申请", null);
        }
        if (find("stores", "store_id", call.param("ahs_store_id", "")) == null) {
            return new StubBackend.Reply(REFUSED, "请选择还机门店", null);
        }
        String key = call.param("user_phone", "") + "|storeReturnApply";
        JsonObject codes = StubBackend.state.has("login") ? StubBackend.state.getAsJsonObject("login").getAsJsonObject("smsCodes") : null;
        if (codes == null || !codes.has(key) || !codes.get(key).getAsString().equals(call.param("vcode", ""))) {
            return new StubBackend.Reply(REFUSED, "验证码错误", null);
        }
        codes.remove(key);
        JsonObject bill = newBill(trade, "store");
        bill.addProperty("store_id", call.param("ahs_store_id"));
        bill.addProperty("user_phone", call.param("user_phone"));
        return obj("sub_trade_no", str(bill, "sub_trade_no"));
    }

    /** Cancels a return bill that has not been handed over yet. */
    private static Object cancel(StubBackend.Call call) {
        JsonObject bill = bill(call.param("sub_trade_no", ""));
        if (bill == null) {
            return new StubBackend.Reply(REFUSED, "还机单不存在", null);
        }
        if (!"applied".equals(str(bill, "status"))) {
            return obj("handle_result", "fail", "msg", "设备已寄出，不能取消");
        }
        bill.addProperty("status", "cancelled");
        return obj("handle_result", "success");
    }

    private static Object changeTime(StubBackend.Call call) {
        JsonObject bill = bill(call.param("sub_trade_no", ""));
        if (bill == null || !"applied".equals(str(bill, "status"))) {
            return new StubBackend.Reply(REFUSED, "当前状态不能修改取件时间", null);
        }
        if (call.param("time", "").isEmpty()) {
            return new StubBackend.Reply(REFUSED, "请选择取件时间", null);
        }
        bill.addProperty("time", call.param("time"));
        return obj("handle_result", "success");
    }

    private static JsonObject cities() {
        JsonArray all = new JsonArray();
        JsonArray open = new JsonArray();
        for (JsonElement e : giveBackState().getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject city = obj("id", c.get("id"), "city_id", c.get("id"), "city_name", str(c, "city_name"),
                    "name", str(c, "city_name"), "first_letter", str(c, "first_letter"), "firstLetter", str(c, "first_letter"),
                    "open_store", c.get("open_store"), "is_city", 1, "is_active", 1);
            all.add(city);
            if (c.get("open_store").getAsInt() == 1) {
                open.add(city);
            }
        }
        JsonObject info = new JsonObject();
        info.add("all", all);
        info.add("open_store", open);
        return info;
    }

    private static JsonArray regions(String cityId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : giveBackState().getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "parent_id").equals(cityId)) {
                list.add(obj("id", r.get("id"), "city_id", r.get("id"), "parent_id", r.get("parent_id"),
                        "city_name", str(r, "city_name"), "name", str(r, "city_name"), "first_letter", str(r, "first_letter")));
            }
        }
        return list;
    }

    private static JsonArray stores(String cityId, String regionId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : giveBackState().getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "city_id").equals(cityId) && str(s, "region_id").equals(regionId)) {
                JsonObject shop = s.deepCopy();
                shop.add("id", s.get("store_id"));
                shop.addProperty("is_active", 1);
                list.add(shop);
            }
        }
        return list;
    }

    /** The quality report of a checked bill; before the check there is none to show. */
    private static Object quality(JsonObject bill) {
        if (!bill.has("quality")) {
            return new StubBackend.Reply(REFUSED, "设备尚未质检", null);
        }
        JsonObject q = bill.getAsJsonObject("quality");
        return obj("sub_trade_no", str(bill, "sub_trade_no"),
                "quality_info", obj("title", str(q, "title"), "text", str(q, "text"), "list", q.get("list")),
                "quality_worker", q.get("worker"));
    }

    /** The fees still to pay on a checked bill (PayPriceInfo); status "1" when there are some. */
    private static Object payPrice(JsonObject bill) {
        boolean due = "checked".equals(str(bill, "status")) && !bill.get("paid").getAsBoolean();
        JsonArray items = new JsonArray();
        if (bill.has("fee_items")) {
            items = bill.getAsJsonArray("fee_items");
        }
        return obj("status", due ? "1" : "0", "msg", due ? "" : "暂无需要支付的还机费用",
                "trade_no", str(bill, "trade_no"), "sub_trade_no", str(bill, "sub_trade_no"),
                "title", "还机费用", "total_price", str(bill, "fee"), "total_price_title", "合计",
                "total_price_desc", "", "list_total_title", "费用明细", "price_list", items,
                "pay_price_name", "应付金额", "pay_price_price", str(bill, "fee"), "pay_btn_name", "立即支付");
    }

    /**
     * Starts paying a bill's fees: a pay order of the cashier part, or "noPay" when nothing is due
     * (the bill is then finished).
     */
    private static Object activePay(JsonObject bill) {
        if (money(str(bill, "fee")) <= 0 || bill.get("paid").getAsBoolean()) {
            bill.addProperty("status", "finished");
            return obj("handleType", "noPay");
        }
        if (!bill.has("cash_no")) {
            bill.addProperty("cash_no", PayEndpoints.newPayOrder("还机费用", str(bill, "fee"), "eb_pay_source_give_back"));
        }
        return obj("handleType", "pay", "cash_no", str(bill, "cash_no"));
    }
}
