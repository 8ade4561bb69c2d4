/*
 * Stand-in backend endpoints of the pay screens (not the real server): the cashier. Pay orders (a cash_no,
 * its title, amount, pay channels and status) come from pay.json or from other parts' endpoints
 * through newPayOrder(). The pay list of an order (gateway workbench.paylist), a payment created
 * for the chosen channel (/cash/pay, gateway workbench.pay: an unpaid payment record and the Alipay
 * order string or WeChat request that the app hands to the SDK) and the pay result (gateway
 * workbench.payquery). No money moves here: an order stays unpaid; only markPaid(), called from
 * test code, sets one paid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PayEndpoints {

    /** launch_code of a pay list that can be paid. */
    static final String LAUNCH_OK = "0000";

    private PayEndpoints() {
    }

    private static JsonObject payState() {
        return StubBackend.state.getAsJsonObject("pay");
    }

    public static void register() {
        StubBackend.seed("pay.json");
        StubBackend.register("/cash/pay", PayEndpoints::createPayment);
        StubBackend.registerGateway("workbench.paylist", call -> withOrder(call, order -> "unpaid".equals(str(order, "status"))
                ? biz(payPageInfo(order)) : biz(new StubBackend.Reply(400, "该订单已支付，无需重复支付", null))));
        StubBackend.registerGateway("workbench.pay", call -> {
            Object payment = createPayment(call);
            return payment instanceof StubBackend.Reply ? biz((StubBackend.Reply) payment) : biz(payment);
        });
        StubBackend.registerGateway("workbench.payquery", PayEndpoints::payQuery);
    }

    interface OrderEndpoint {
        Object handle(JsonObject order) throws Exception;
    }

    private static Object withOrder(StubBackend.Call call, OrderEndpoint endpoint) throws Exception {
        JsonObject order = order(call.param("cashNo", ""));
        return order == null ? biz(new StubBackend.Reply(404, "支付单不存在", null)) : endpoint.handle(order);
    }

    public static JsonObject order(String cashNo) {
        for (JsonElement e : payState().getAsJsonArray("pay_orders")) {
            if (str(e.getAsJsonObject(), "cash_no").equals(cashNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Opens a pay order for another part's endpoint (a bill, a buyout, return fees...) with every
     * channel, and returns its cash_no.
     */
    public static String newPayOrder(String title, String amount, String source) {
        JsonArray orders = payState().getAsJsonArray("pay_orders");
        String cashNo = "CASH" + (2024070001 + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("cash_no", cashNo);
        order.addProperty("title", title);
        order.addProperty("amount", amount);
        order.addProperty("source", source);
        order.addProperty("status", "unpaid");
        JsonArray codes = new JsonArray();
        for (JsonElement c : payState().getAsJsonArray("channels")) {
            codes.add(c.getAsJsonObject().get("cash_code"));
        }
        order.add("channels", codes);
        orders.add(order);
        return cashNo;
    }

    /** Test code only: the payment of this order went through. */
    public static void markPaid(String cashNo) {
        JsonObject order = order(cashNo);
        if (order != null) {
            order.addProperty("status", "paid");
            for (JsonElement p : payState().getAsJsonArray("payments")) {
                if (str(p.getAsJsonObject(), "cash_no").equals(cashNo)) {
                    p.getAsJsonObject().addProperty("status", "paid");
                }
            }
        }
    }

    /**
     * The cashier of an order as the app's PayPageInfo: its channels when it can be paid, else a
     * launch code and message saying why not. Other parts hand it to /PAY/aPayActivity.
     */
    public static JsonObject payPageInfo(String cashNo) {
        JsonObject order = order(cashNo);
        if (order == null) {
            JsonObject page = new JsonObject();
            page.addProperty("launch_code", "1004");
            page.addProperty("launch_msg", "支付单不存在");
            return page;
        }
        return payPageInfo(order);
    }

    private static JsonObject payPageInfo(JsonObject order) {
        JsonObject page = new JsonObject();
        page.addProperty("totalAmount", str(order, "amount"));
        if (!"unpaid".equals(str(order, "status"))) {
            page.addProperty("launch_code", "1001");
            page.addProperty("launch_msg", "该订单已支付，无需重复支付");
            return page;
        }
        page.addProperty("launch_code", LAUNCH_OK);
        page.addProperty("launch_msg", "success");
        JsonObject list = new JsonObject();
        list.addProperty("cash_no", str(order, "cash_no"));
        list.addProperty("cash_title", str(order, "title"));
        list.addProperty("cash_pay_tips", "确认支付 ¥" + str(order, "amount"));
        JsonArray cashList = new JsonArray();
        for (JsonElement code : order.getAsJsonArray("channels")) {
            JsonObject channel = channel(code.getAsString());
            JsonObject item = new JsonObject();
            for (String key : new String[] {"cash_name", "cash_code", "cash_tips", "cash_tag", "cash_icon", "cash_sort"}) {
                item.addProperty(key, str(channel, key));
            }
            if (channel.has("installments")) {
                item.add("cash_detail", installments(channel, str(order, "amount")));
            }
            cashList.add(item);
        }
        list.add("cash_list", cashList);
        page.add("launch_list", list);
        return page;
    }

    private static JsonObject channel(String code) {
        for (JsonElement c : payState().getAsJsonArray("channels")) {
            if (str(c.getAsJsonObject(), "cash_code").equals(code)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Per-period amount and fee of each period count the channel offers for this amount. */
    private static JsonArray installments(JsonObject channel, String amount) {
        JsonArray details = new JsonArray();
        BigDecimal total = new BigDecimal(amount);
        BigDecimal feeRate = new BigDecimal(str(channel, "fee_rate"));
        for (JsonElement n : channel.getAsJsonArray("installments")) {
            int number = n.getAsInt();
            BigDecimal fee = number <= 3 ? BigDecimal.ZERO : total.multiply(feeRate).multiply(BigDecimal.valueOf(number));
            JsonObject detail = new JsonObject();
            detail.addProperty("number", number);
            detail.addProperty("amount", total.add(fee).divide(BigDecimal.valueOf(number), 2, RoundingMode.HALF_UP).toPlainString());
            detail.addProperty("rate", fee.signum() == 0 ? "0" : total.add(fee).setScale(2, RoundingMode.HALF_UP).toPlainString());
            detail.addProperty("is_free", fee.signum() == 0 ? 1 : 0);
            detail.addProperty("tips", fee.signum() == 0 ? "免息" : "");
            details.add(detail);
        }
        return details;
    }

    /**
     * A payment of an order through one channel: recorded unpaid, answered with what the app hands
     * to the pay SDK. A paid or unknown order, a channel the order does not offer, or a period count
     * the channel does not offer is refused.
     */
    private static Object createPayment(StubBackend.Call call) {
        JsonObject order = order(call.param("cashNo", ""));
        if (order == null) {
            return new StubBackend.Reply(404, "支付单不存在", null);
        }
        if (!"unpaid".equals(str(order, "status"))) {
            return new StubBackend.Reply(400, "该订单已支付，无需重复支付", null);
        }
        String code = call.param("cashCode", "");
        if (!order.getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(code))) {
            return new StubBackend.Reply(400, "请选择支付方式", null);
        }
        int periods = Integer.parseInt(call.param("periods", "0"));
        JsonObject channel = channel(code);
        if (periods > 0 && !(channel.has("installments")
                && channel.getAsJsonArray("installments").contains(new com.google.gson.JsonPrimitive(periods)))) {
            return new StubBackend.Reply(400, "不支持的分期期数", null);
        }
        JsonArray payments = payState().getAsJsonArray("payments");
        String payNo = "PAY" + (700001 + payments.size());
        String tradeNo = "T" + str(order, "cash_no") + "-" + (payments.size() + 1);
        JsonObject payment = new JsonObject();
        payment.addProperty("pay_no", payNo);
        payment.addProperty("trade_no", tradeNo);
        payment.addProperty("cash_no", str(order, "cash_no"));
        payment.addProperty("cash_code", code);
        payment.addProperty("periods", periods);
        payment.addProperty("amount", str(order, "amount"));
        payment.addProperty("status", "unpaid");
        payments.add(payment);

        JsonObject info = new JsonObject();
        info.addProperty("payNo", payNo);
        info.addProperty("tradeNo", tradeNo);
        info.addProperty("resultCode", LAUNCH_OK);
        info.addProperty("resultMsg", "success");
        if ("weixin".equals(code)) {
            JsonObject req = new JsonObject();
            req.addProperty("appId", "stand-in-app");
            req.addProperty("partnerId", "stand-in-partner");
            req.addProperty("prepayId", "wx" + payNo);
            req.addProperty("packageValue", "Sign=WXPay");
            req.addProperty("nonceStr", tradeNo);
            req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("sign", "unsigned");
            info.add("weixin_app_detail", req);
        } else {
            info.addProperty("alipay_url", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + tradeNo
                    + "&total_amount=" + str(order, "amount") + "&subject=" + str(order, "title")
                    + (periods > 0 ? "&hb_fq_num=" + periods : ""));
        }
        return info;
    }

    /**
     * pay_result 1 once the pay order is paid, else 0; with its number and status. A query for no pay
     * order of this part goes to the part that answers the gateway for its own orders.
     */
    private static Object payQuery(StubBackend.Call call) throws Exception {
        String cashNo = call.param("cashNo", call.param("cash_no", ""));
        JsonObject order = order(cashNo);
        if (order == null) {
            return StubBackend.otherGateway(call);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cash_no", cashNo);
        data.addProperty("order_no", call.param("order_no", ""));
        data.addProperty("pay_status", str(order, "status"));
        data.addProperty("pay_result", "paid".equals(str(order, "status")) ? 1 : 0);
        data.addProperty("amount", str(order, "amount"));
        return biz(data);
    }

    /** The gateway's own envelope around data: biz_code, biz_msg, biz_data. */
    private static JsonObject biz(Object data) {
        return biz(new StubBackend.Reply(StubBackend.SUCCESS, "success", data));
    }

    private static JsonObject biz(StubBackend.Reply reply) {
        JsonObject biz = new JsonObject();
        biz.addProperty("biz_code", reply.code);
        biz.addProperty("biz_msg", reply.msg);
        biz.add("biz_data", reply.data instanceof JsonElement ? (JsonElement) reply.data : null);
        return biz;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
