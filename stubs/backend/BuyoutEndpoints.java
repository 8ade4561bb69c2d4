/*
 * Stand-in backend endpoints of the buyout screens (not the real server): buyout, overdue buyout, auto-renew
 * and the relet list of a long-rent contract, seeded from buyout.json. A buyout is priced from its
 * contract (remaining rent plus the buyout price, less the deposit and a chosen coupon); saving it
 * checks the amount, uses the coupon and opens a pay order at the cashier (PayEndpoints), and its result is
 * that order's status. Auto-renew needs a signed withhold first; the deposit freeze goes through
 * the Alipay stand-in, which never pays. Only test code (markSigned, PayEndpoints' markPaid) completes them.
 * The relet of the Flutter pages is answered by ShortRentEndpoints; this part puts its own
 * renting short-rent contract (short_rent in buyout.json) there and in ServiceEndpoints' service list, whose relet
 * button opens the Flutter relet page. A relet not yet paid holds further relets of its order.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public final class BuyoutEndpoints {

    /** SaveBuyOutPayInfo.code: the amount or coupon changed, reload; the buyout is done already. */
    static final String CODE_RELOAD = "300104";
    static final String CODE_DONE = "300105";

    private BuyoutEndpoints() {
    }

    private static JsonObject buyoutState() {
        return StubBackend.state.getAsJsonObject("buyout");
    }

    public static void register() {
        StubBackend.seed("buyout.json");
        StubBackend.register("/order/v2/checkBuyOutStatus", call -> buyoutStatus(call.param("contract_no", "")));
        StubBackend.register("/order/buyout/getCouponList", BuyoutEndpoints::couponList);
        StubBackend.register("/order/getBuyoutInfo", BuyoutEndpoints::buyoutInfo);
        StubBackend.register("/order/saveBuyoutInfo", BuyoutEndpoints::saveBuyout);
        StubBackend.register("/order/getBuyoutResult", BuyoutEndpoints::buyoutResult);
        StubBackend.register("/risk/overdueActivePayPriceDetail", BuyoutEndpoints::overdueDetail);
        StubBackend.register("/contract/status", BuyoutEndpoints::contractStatus);
        StubBackend.register("/renewflow/detail", call -> withRenew(call, r -> renewDetail(r)));
        StubBackend.register("/trade/autoRent/checkMiniAppAutoRent", call -> withRenew(call, BuyoutEndpoints::autoRentInfo));
        StubBackend.register("/renewFlow/newSignCreate", call -> withRenew(call, r -> signInfo(call.param("trade_no"), r)));
        StubBackend.register("/renewflow/open", call -> withRenew(call, BuyoutEndpoints::openRenew));
        StubBackend.register("/renewflow/preAuth", call -> withRenew(call, r -> preAuth(call.param("trade_no"), r)));
        StubBackend.register("/app/subTrade/getTradeRentList", call -> {
            JsonArray list = buyoutState().getAsJsonObject("relets").getAsJsonArray(call.param("tradeNo", ""));
            return list == null ? new JsonArray() : list;
        });
        // The renting contract of the service list offers its buyout (order button 18).
        JsonObject contract = StubBackend.state.has("service") ? ServiceEndpoints.contract("HT2024030002") : null;
        if (contract != null) {
            JsonObject button = new JsonObject();
            button.addProperty("button_name", "买断");
            button.addProperty("button_type", 18);
            button.addProperty("button_link", "");
            button.addProperty("button_tip", "");
            button.addProperty("sort", "2");
            button.add("child_button_list", new JsonArray());
            contract.getAsJsonArray("button_group").add(button);
        }
        reletContract();
    }

    // ---------------------------------------------------------------- relet (Flutter page)

    /**
     * Puts this part's renting short-rent contract afresh into ShortRentEndpoints' contracts, without relets,
     * and lists it (with its relet button) in ServiceEndpoints' service list.
     */
    public static void reletContract() {
        JsonObject c = buyoutState().getAsJsonObject("short_rent").deepCopy();
        JsonObject shortRent = StubBackend.state.getAsJsonObject("shortrent");
        if (shortRent == null) {
            return;
        }
        shortRent.getAsJsonObject("contracts").add(str(c, "contract_no"), c);
        if (shortRent.has("relets")) {
            shortRent.getAsJsonObject("relets").entrySet().removeIf(e -> str(e.getValue().getAsJsonObject(), "order_no").equals(str(c, "trade_no")));
        }
        ShortRentEndpoints.listInServices(c);
    }

    /** An unpaid relet of the order holds a new one (the relet button's "in progress" dialog). */
    static boolean reletPending(String orderNo) {
        JsonObject relets = StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("relets");
        return relets != null && relets.entrySet().stream().anyMatch(e -> str(e.getValue().getAsJsonObject(), "order_no")
                .equals(orderNo) && e.getValue().getAsJsonObject().get("status").getAsInt() == 0);
    }

    // ---------------------------------------------------------------- buyout

    private static JsonObject buyout(String contractNo) {
        JsonElement e = buyoutState().getAsJsonObject("buyouts").get(contractNo == null ? "" : contractNo);
        return e == null ? null : e.getAsJsonObject();
    }

    /** return_status 1 may buy out, 3 may not, 4 bought out already (the order button's dialog). */
    private static Object buyoutStatus(String contractNo) {
        JsonObject b = buyout(contractNo);
        JsonObject info = new JsonObject();
        if (b == null) {
            info.addProperty("return_status", 3);
            info.addProperty("title", "暂不支持买断");
            info.addProperty("msg", "该合同暂不支持买断");
        } else if ("done".equals(str(b, "status"))) {
            info.addProperty("return_status", 4);
            info.addProperty("title", "已买断");
            info.addProperty("msg", "该合同已买断，无需重复操作");
        } else {
            info.addProperty("return_status", 1);
        }
        return info;
    }

    private static JsonObject coupon(String tradeNo, String num) {
        for (JsonElement e : buyoutState().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "trade_no").equals(tradeNo) && str(c, "user_coupon_num").equals(num) && !c.get("used").getAsBoolean()) {
                return c;
            }
        }
        return null;
    }

    /** The unused buyout coupons of the order as the app's Coupon; the one named is checked. */
    private static Object couponList(StubBackend.Call call) {
        String tradeNo = call.param("trade_no", "");
        String chosen = call.param("user_coupon_num", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : buyoutState().getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "trade_no").equals(tradeNo) || c.get("used").getAsBoolean()) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"user_coupon_num", "title", "type_desc", "started_time", "expired_time"}) {
                item.add(key, c.get(key));
            }
            JsonObject discount = new JsonObject();
            discount.addProperty("type", "1"); // an amount off (立减), shown in yuan
            discount.add("amount", c.get("amount"));
            item.add("discount", discount);
            item.addProperty("checked", str(c, "user_coupon_num").equals(chosen) ? "1" : "0");
            item.addProperty("discount_amount", str(c, "amount"));
            JsonObject price = new JsonObject();
            price.add("couponTotalAmount", c.get("amount"));
            item.add("priceInfo", price);
            list.add(item);
        }
        JsonObject coupon = new JsonObject();
        coupon.add("buyoutDiscount", list);
        return coupon;
    }

    private static BigDecimal money(JsonObject o, String key) {
        return new BigDecimal(str(o, key).isEmpty() ? "0" : str(o, key));
    }

    /** What the user pays: remaining rent plus buyout price, less deposit and coupon, not below 0. */
    private static BigDecimal payAmount(JsonObject b, JsonObject coupon) {
        BigDecimal amount = money(b, "remaining_rent").add(money(b, "buyout_price")).subtract(money(b, "deposit"));
        if (coupon != null) {
            amount = amount.subtract(money(coupon, "amount"));
        }
        return amount.max(BigDecimal.ZERO).setScale(2);
    }

    private static JsonObject payItem(String title, BigDecimal amount, int category) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("icon", "");
        item.addProperty("amount", amount.floatValue());
        item.addProperty("category", category);
        return item;
    }

    /** The app's BuyoutData: price items (the fee detail), the deductions (coupon as category 3) and the amount. */
    private static Object buyoutInfo(StubBackend.Call call) {
        JsonObject b = buyout(call.param("contract_no"));
        if (b == null || !str(b, "trade_no").equals(call.param("trade_no", ""))) {
            return new StubBackend.Reply(404, "合同不存在", null);
        }
        if ("done".equals(str(b, "status"))) {
            return new StubBackend.Reply(400, "该合同已买断", null);
        }
        String num = call.param("user_coupon_num", "");
        JsonObject coupon = coupon(str(b, "trade_no"), num);
        JsonObject data = new JsonObject();
        for (String key : new String[]{"title", "sku_name", "sku_img", "use_time_titile", "use_time_text"}) {
            data.add(key, b.get(key));
        }
        JsonArray prices = new JsonArray();
        prices.add(payItem("剩余租金", money(b, "remaining_rent"), 1));
        prices.add(payItem("买断尾款", money(b, "buyout_price"), 1));
        prices.add(payItem("押金抵扣", money(b, "deposit"), 2));
        JsonArray pay = new JsonArray(); // what is taken off the amount owed: the page shows each as "-¥"
        if (money(b, "deposit").signum() > 0) {
            pay.add(prices.get(2));
        }
        if (coupon != null) {
            pay.add(payItem(str(coupon, "title"), money(coupon, "amount"), 3));
        }
        data.add("price_item", prices);
        data.add("pay_info", pay);
        data.add("default_coupon", payItem("优惠券", BigDecimal.ZERO, 3));
        data.addProperty("pay_title", "应付金额");
        data.addProperty("pay_total_amount", money(b, "remaining_rent").add(money(b, "buyout_price")).setScale(2).toPlainString());
        data.addProperty("pay_amount", payAmount(b, coupon).toPlainString());
        data.addProperty("user_coupon_num", coupon == null ? "" : num);
        data.addProperty("pay_tips_title", "费用明细");
        data.addProperty("pay_tips_contract", "买断后设备归您所有，买断不可取消。");
        data.addProperty("is_new", true);
        return data;
    }

    private static JsonObject saveReply(String code, String msg) {
        JsonObject info = new JsonObject();
        info.addProperty("code", code);
        info.addProperty("msg", msg);
        return info;
    }

    /**
     * Saves the buyout: a changed amount or a coupon no longer usable is refused with 300104; a
     * buyout done already answers 300105. Nothing to pay ends it at once (handleType noPay); else
     * the coupon is used and a pay order opened at the cashier.
     */
    private static Object saveBuyout(StubBackend.Call call) {
        JsonObject b = buyout(call.param("contract_no"));
        if (b == null || !str(b, "trade_no").equals(call.param("trade_no", ""))) {
            return new StubBackend.Reply(404, "合同不存在", null);
        }
        if ("done".equals(str(b, "status"))) {
            return saveReply(CODE_DONE, "该合同已买断");
        }
        String num = call.param("user_coupon_num", "");
        JsonObject coupon = coupon(str(b, "trade_no"), num);
        if (!num.isEmpty() && coupon == null) {
            return saveReply(CODE_RELOAD, "优惠券不可用，请重新选择");
        }
        BigDecimal amount = payAmount(b, coupon);
        BigDecimal asked;
        try {
            asked = new BigDecimal(call.param("pay_amount", "-1"));
        } catch (NumberFormatException e) {
            asked = BigDecimal.ONE.negate();
        }
        if (asked.compareTo(amount) != 0) {
            return saveReply(CODE_RELOAD, "买断金额已更新，请确认后重新提交");
        }
        if (coupon != null) {
            coupon.addProperty("used", true);
        }
        JsonObject info = saveReply("0", "success");
        int saves = b.has("saves") ? b.get("saves").getAsInt() + 1 : 1;
        b.addProperty("saves", saves);
        String outTradeNo = "BO" + str(b, "trade_no") + "-" + saves;
        b.addProperty("out_trade_no", outTradeNo);
        info.addProperty("out_trade_no", outTradeNo);
        if (amount.signum() == 0) {
            finish(b);
            info.addProperty("handleType", "noPay");
        } else {
            String cashNo = PayEndpoints.newPayOrder("买断 " + str(b, "sku_name"), amount.toPlainString(), "buyout");
            b.addProperty("cash_no", cashNo);
            b.addProperty("status", "paying");
            info.addProperty("handleType", "pay");
            info.addProperty("cash_no", cashNo);
        }
        return info;
    }

    private static boolean paid(JsonObject o) {
        JsonObject order = o.has("cash_no") ? PayEndpoints.order(str(o, "cash_no")) : null;
        return order != null && "paid".equals(str(order, "status"));
    }

    /** The buyout is done: the contract leaves the renting list's buyout button behind. */
    private static void finish(JsonObject b) {
        b.addProperty("status", "done");
        JsonObject contract = StubBackend.state.has("service") ? ServiceEndpoints.contract(str(b, "contract_no")) : null;
        if (contract != null) {
            contract.addProperty("show_text", "已买断");
            JsonArray buttons = contract.getAsJsonArray("button_group");
            for (int i = buttons.size() - 1; i >= 0; i--) {
                if (buttons.get(i).getAsJsonObject().get("button_type").getAsInt() == 18) {
                    buttons.remove(i);
                }
            }
        }
    }

    /** BuyoutStatusInfo: 1 done (its pay order paid), 2 waiting for the payment. */
    private static Object buyoutResult(StubBackend.Call call) {
        JsonObject b = buyout(call.param("contract_no"));
        if (b == null || "open".equals(str(b, "status"))) {
            return new StubBackend.Reply(404, "没有买断记录", null);
        }
        if (!"done".equals(str(b, "status")) && paid(b)) {
            finish(b);
        }
        boolean done = "done".equals(str(b, "status"));
        JsonObject info = new JsonObject();
        info.addProperty("title", "买断结果");
        info.addProperty("status", done ? 1 : 2);
        info.addProperty("status_name", done ? "买断成功" : "买断处理中");
        info.addProperty("tips", done ? "设备已归您所有" : "支付结果确认中，请稍候");
        info.add("trade_no", b.get("trade_no"));
        info.add("contract_no", b.get("contract_no"));
        return info;
    }

    // ---------------------------------------------------------------- overdue buyout

    /** OverdueBuyoutData of the overdue contract, with its total and a pay order at the cashier. */
    private static Object overdueDetail(StubBackend.Call call) {
        JsonElement e = buyoutState().getAsJsonObject("overdue").get(call.param("main_no", ""));
        if (e == null) {
            return new StubBackend.Reply(404, "没有逾期合同", null);
        }
        JsonObject o = e.getAsJsonObject();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement item : o.getAsJsonArray("item_list")) {
            total = total.add(money(item.getAsJsonObject(), "price"));
        }
        o.addProperty("total_amount", total.setScale(2).toPlainString());
        if (!o.has("cash_no")) {
            o.addProperty("cash_no", PayEndpoints.newPayOrder(str(o, "title"), total.setScale(2).toPlainString(), "overdue"));
        }
        return o;
    }

    /** OverdueBuyoutInfo: finished once the overdue pay order is paid. */
    private static Object contractStatus(StubBackend.Call call) {
        JsonElement e = buyoutState().getAsJsonObject("overdue").get(call.param("contract_no", ""));
        if (e == null) {
            return new StubBackend.Reply(404, "没有逾期合同", null);
        }
        JsonObject info = new JsonObject();
        info.addProperty("is_buyout_finished", paid(e.getAsJsonObject()));
        return info;
    }

    // ---------------------------------------------------------------- auto-renew

    interface RenewEndpoint {
        Object handle(JsonObject renew) throws Exception;
    }

    private static Object withRenew(StubBackend.Call call, RenewEndpoint endpoint) throws Exception {
        JsonElement e = buyoutState().getAsJsonObject("renew").get(call.param("trade_no", ""));
        return e == null ? new StubBackend.Reply(404, "订单不支持续租", null) : endpoint.handle(e.getAsJsonObject());
    }

    private static Object renewDetail(JsonObject r) {
        JsonObject detail = r.deepCopy();
        detail.addProperty("withhold_sign_status", r.get("signed").getAsBoolean());
        return detail;
    }

    private static Object autoRentInfo(JsonObject r) {
        JsonObject info = new JsonObject();
        boolean opened = r.get("opened").getAsBoolean();
        info.addProperty("is_can_rent", !opened);
        info.addProperty("tip_title", opened ? "已开启自动续租" : "");
        info.addProperty("tip_content", opened ? "该订单已开启自动续租，无需重复开启" : "");
        info.addProperty("tip_button", opened ? "知道了" : "");
        return info;
    }

    private static Object signInfo(String tradeNo, JsonObject r) {
        JsonObject info = new JsonObject();
        info.addProperty("is_sign", r.get("signed").getAsBoolean() ? 1 : 0);
        info.addProperty("sign_no", "SN" + tradeNo);
        return info;
    }

    /** Opens auto-renew; refused while no withhold is signed. */
    private static Object openRenew(JsonObject r) {
        if (!r.get("signed").getAsBoolean()) {
            return new StubBackend.Reply(400, "请先开通代扣", null);
        }
        r.addProperty("opened", true);
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        result.addProperty("withhold_sign_status", true);
        return result;
    }

    /** The deposit freeze: an Alipay order string for the SDK (which the stand-in never pays). */
    private static Object preAuth(String tradeNo, JsonObject r) {
        JsonObject result = new JsonObject();
        result.addProperty("result", false);
        result.addProperty("withhold_sign_status", r.get("signed").getAsBoolean());
        result.addProperty("handler_string", "biz_content=freeze&out_order_no=FZ" + tradeNo
                + "&amount=" + str(r.getAsJsonObject("frozen_settings"), "deposit"));
        return result;
    }

    /** Test code only: the user signed the withhold for this order. */
    public static void markSigned(String tradeNo) {
        buyoutState().getAsJsonObject("renew").getAsJsonObject(tradeNo).addProperty("signed", true);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
