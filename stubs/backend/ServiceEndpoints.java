/*
 * Stand-in backend endpoints of the service screens (not the real server): my services (contracts by status),
 * service detail, order record, repayment schedule, bills and paying one, exclusive equities,
 * cancelling a service with a reason and its result, privileges and the Jiedian coupon code,
 * credit footprint and violation records, and the change-phone (replacement) flow. Seeded from
 * service.json; cancelling moves a contract to history as cancelled, paying a bill opens an unpaid pay
 * order at the cashier (PayEndpoints; the bill shows paid once that order is), claiming a coupon gives it
 * a code, and a replacement order is recorded (as an unpaid order of LongRentEndpoints' pay flow); while the user has one,
 * checkTradeDone holds the next.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ServiceEndpoints {

    private ServiceEndpoints() {
    }

    private static JsonObject serviceState() {
        return StubBackend.state.getAsJsonObject("service");
    }

    public static void register() {
        StubBackend.seed("service.json");
        StubBackend.register("/contract/list", ServiceEndpoints::contractList);
        StubBackend.register("/contract/getServiceDetail", call -> withContract(call, ServiceEndpoints::serviceDetail));
        StubBackend.register("/trade/v2/getTradeList", call -> withContract(call, ServiceEndpoints::tradeList));
        StubBackend.register("/trade/v2/getTradeDetail", ServiceEndpoints::tradeDetail);
        StubBackend.register("/trade/v2/getTradeDetailMsg", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("type", 0);
            return data;
        });
        StubBackend.register("/trade/v2/getCancelDetail", call -> withContract(call, ServiceEndpoints::cancelDetail));
        StubBackend.register("/trade/v2/cancelContract", ServiceEndpoints::cancel);
        StubBackend.register("/trade/v2/cancelContractResult", ServiceEndpoints::cancelResult);
        StubBackend.register("/contract/bill/list", call -> withContract(call, ServiceEndpoints::billData));
        StubBackend.register("/order/coupon/plan", ServiceEndpoints::billCoupon);
        StubBackend.register("/contract/bill/activePay", call -> pay(call.param("bill_no", ""), call.param("bill_no", "")));
        StubBackend.register("/pay/v2/getPayInfo", call -> pay(call.param("plan_id", ""), call.param("trade_no", "")));
        StubBackend.register("/short/order/bill/list", call -> {
            JsonElement bills = serviceState().getAsJsonObject("short_bills").get(call.param("contract_no", ""));
            return bills != null ? bills : new JsonArray();
        });
        StubBackend.register("/contract/getContractPlanList", call -> withContract(call, ServiceEndpoints::planList));
        StubBackend.register("/trade/v2/getExclusiveEquity", call -> withContract(call, c -> serviceState().get("equities")));
        StubBackend.register("/getUserPrivileges", call -> serviceState().get("privileges"));
        StubBackend.register("/getUserPrivilege", call -> {
            JsonElement coupons = serviceState().getAsJsonObject("jiedian_coupons").get(call.param("user_priv_id", ""));
            return coupons != null ? coupons : new JsonArray();
        });
        StubBackend.register("/getJiedianCode", ServiceEndpoints::jiedianCode);
        StubBackend.register("/user/v2/getUserCreditList", call -> serviceState().get("credit"));
        StubBackend.register("/user/v2/getUserViolation", call -> {
            JsonElement list = serviceState().getAsJsonObject("violations").get(call.param("credit_type", ""));
            return list != null ? list : new JsonArray();
        });
        StubBackend.register("/trade/v2/checkReplacement", call -> withContract(call, ServiceEndpoints::checkReplacement));
        StubBackend.register("/trade/v2/getReplacementContract", call -> replacementContract());
        StubBackend.register("/trade/v2/getReplacementReturnInfo", ServiceEndpoints::replacementReturnInfo);
        StubBackend.register("/trade/v2/createReplacementTrade", ServiceEndpoints::createReplacement);
        StubBackend.Endpoint undoneTrade = StubBackend.route("/trade/v3/checkTradeDone"); // HomeEndpoints', for the home's prompt
        StubBackend.register("/trade/v3/checkTradeDone", call -> checkTradeDone(call, undoneTrade));
        StubBackend.register("/trade/v2/getPlaceOrderDetail", ServiceEndpoints::replacementOrder);
    }

    interface ContractEndpoint {
        Object handle(JsonObject contract) throws Exception;
    }

    private static Object withContract(StubBackend.Call call, ContractEndpoint endpoint) throws Exception {
        JsonObject contract = contract(call.param("contract_no", ""));
        return contract == null ? new StubBackend.Reply(404, "服务不存在", null) : endpoint.handle(contract);
    }

    static JsonObject contract(String contractNo) {
        for (JsonElement e : serviceState().getAsJsonArray("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "contract_no").equals(contractNo)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject contractByTrade(String tradeNo) {
        for (JsonElement e : serviceState().getAsJsonArray("contracts")) {
            if (str(e.getAsJsonObject(), "trade_no").equals(tradeNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** One page of the contracts whose list_status is the asked status (1 current, 2 history). */
    private static Object contractList(StubBackend.Call call) {
        int status = Integer.parseInt(call.param("status", "1"));
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int limit = Math.max(1, Integer.parseInt(call.param("limit", "20")));
        JsonArray matching = new JsonArray();
        boolean hasHistory = false;
        for (JsonElement e : serviceState().getAsJsonArray("contracts")) {
            int listStatus = e.getAsJsonObject().get("list_status").getAsInt();
            hasHistory |= listStatus == 2;
            if (listStatus == status) {
                matching.add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(matching.size(), page * limit); i++) {
            list.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", page * limit < matching.size());
        data.addProperty("has_history", hasHistory);
        data.add("list", list);
        return data;
    }

    private static JsonObject item(String title, String content, int tag) {
        JsonObject o = new JsonObject();
        o.addProperty("tag", tag);
        o.addProperty("title", title);
        o.addProperty("content", content);
        return o;
    }

    private static Object serviceDetail(JsonObject c) {
        JsonObject info = new JsonObject();
        info.addProperty("start_time", str(c, "start_time"));
        info.addProperty("contract_no", str(c, "contract_no"));
        info.addProperty("frozen_deposit", str(c, "deposit"));
        info.addProperty("contract_status", str(c, "contract_status"));
        info.addProperty("contract_status_name", str(c, "show_text"));
        info.addProperty("contract_status_desc", c.has("cancel_reason") ? "取消原因：" + str(c, "cancel_reason")
                : str(c, "logistics_tip"));
        info.addProperty("contract_status_icon", "");
        info.addProperty("contract_status_bg_type", c.get("color_type").getAsInt() == 1 ? 1 : 0);
        info.addProperty("returnflow_type", 0);
        info.addProperty("next_repayment_time", str(c, "next_pay_date"));
        info.addProperty("next_repayment_amount", str(c, "monthly_rent"));
        info.addProperty("is_ali_small", false);
        info.addProperty("guide_explain", "");
        info.addProperty("pay_no", str(c, "pay_no"));
        info.addProperty("pis_code", str(c, "pis_code"));
        info.addProperty("contract_type", c.get("contract_type").getAsInt());

        JsonArray details = new JsonArray();
        details.add(item("服务编号", str(c, "contract_no"), 0));
        details.add(item("租期", c.get("lease_term").getAsInt() + (c.get("contract_type").getAsInt() == 3 ? "天" : "期"), 0));
        details.add(item("月租金", "¥" + str(c, "monthly_rent"), 0));
        details.add(item("押金", "¥" + str(c, "deposit"), 1));
        details.add(item("起租日期", str(c, "start_time"), 0));
        details.add(item("到期日期", str(c, "return_date"), 0));

        JsonObject deposit = new JsonObject();
        deposit.addProperty("total_frozen_amount", str(c, "deposit"));
        deposit.addProperty("total_frozen_title", "冻结押金");
        deposit.addProperty("page_title", "押金说明");
        deposit.addProperty("remark", "押金在服务结束后原路释放");
        JsonArray depositItems = new JsonArray();
        JsonObject depositItem = new JsonObject();
        depositItem.addProperty("item_name", "设备押金");
        depositItem.addProperty("item_amount", str(c, "deposit"));
        depositItems.add(depositItem);
        deposit.add("detail_info", depositItems);

        JsonArray others = new JsonArray();
        JsonObject agreement = new JsonObject();
        agreement.addProperty("item_type", 2);
        agreement.addProperty("item_count", "1份");
        agreement.addProperty("item_name", "租赁协议");
        agreement.addProperty("item_link", "");
        agreement.addProperty("item_status", "");
        others.add(agreement);

        JsonObject data = new JsonObject();
        data.addProperty("service", "");
        data.add("contract_info", info);
        data.add("deposit_info", deposit);
        data.add("contract_detail", details);
        data.add("sku_info", c.get("sku_info"));
        data.add("button_list", c.get("button_group"));
        data.add("contract_other_list", others);
        return data;
    }

    private static JsonObject tradeItem(JsonObject c) {
        JsonObject t = new JsonObject();
        t.addProperty("trade_no", str(c, "trade_no"));
        t.addProperty("old_trade_no", "");
        t.add("sku_info", c.get("sku_info"));
        t.addProperty("contract_type", c.get("contract_type").getAsInt());
        return t;
    }

    private static Object tradeList(JsonObject c) {
        JsonArray trades = new JsonArray();
        trades.add(tradeItem(c));
        for (JsonElement e : serviceState().getAsJsonArray("replacements")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "old_trade_no").equals(str(c, "trade_no"))) {
                JsonObject t = tradeItem(c);
                t.addProperty("trade_no", str(r, "replacment_trade_no"));
                t.addProperty("old_trade_no", str(r, "old_trade_no"));
                trades.add(t);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("contract_no", str(c, "contract_no"));
        data.addProperty("total_count", String.valueOf(trades.size()));
        data.add("trade_list", trades);
        return data;
    }

    private static JsonObject logistics(String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("type", 0);
        o.addProperty("color_type", 4);
        return o;
    }

    private static Object tradeDetail(StubBackend.Call call) {
        JsonObject c = contractByTrade(call.param("trade_no", ""));
        if (c == null) {
            c = contract(call.param("contract_no", ""));
        }
        if (c == null) {
            return new StubBackend.Reply(404, "订单不存在", null);
        }
        String rent = str(c, "monthly_rent");
        int term = c.get("lease_term").getAsInt();
        String total = String.format("%.2f", Double.parseDouble(rent) * term);
        JsonObject rentInfo = new JsonObject();
        rentInfo.addProperty("is_relet", false);
        rentInfo.addProperty("after_rent_price", rent); // the term's rent goes on after its end, renewed monthly
        JsonArray afterRent = new JsonArray();
        afterRent.add("到期后按月租金¥" + rent + "自动续租，可随时申请还机");
        rentInfo.add("after_rent_text", afterRent);
        rentInfo.addProperty("term_rent_price", rent);
        rentInfo.addProperty("first_rent_price", rent);
        rentInfo.addProperty("actual_rent_price", rent);
        rentInfo.addProperty("lease_term", term);
        rentInfo.addProperty("total_rent_price", total);
        rentInfo.addProperty("total_rent_line_price", total);
        rentInfo.addProperty("ap_service_price", "");
        rentInfo.addProperty("replan_text", "");
        rentInfo.addProperty("replan_icon", "");
        rentInfo.addProperty("replan_url", "");
        rentInfo.addProperty("is_show_premium", false);
        rentInfo.addProperty("is_show_first_line", false);
        rentInfo.addProperty("is_show_term_line", false);
        rentInfo.addProperty("delivery_type", 1);
        rentInfo.addProperty("show_model", 1);
        rentInfo.add("rent", new JsonArray());

        JsonArray tradeInfo = new JsonArray();
        tradeInfo.add(logistics("订单编号", str(c, "trade_no")));
        tradeInfo.add(logistics("下单时间", str(c, "sign_date")));
        tradeInfo.add(logistics("订单状态", str(c, "show_text")));
        JsonArray logisticsInfo = new JsonArray();
        logisticsInfo.add(logistics("物流状态", str(c, "contract_status").equals("1") ? "待发货" : "已签收"));

        JsonObject data = new JsonObject();
        data.add("rent_info", rentInfo);
        data.add("rent_info_new", rentInfo);
        data.add("logistics_info", logisticsInfo);
        data.add("trade_info", tradeInfo);
        data.addProperty("text_tips", "");
        data.add("price_new_info", c.has("price_new_info") ? c.get("price_new_info") : new JsonArray());
        data.add("coupon_info", new JsonArray());
        data.add("vas_price_info", new JsonArray());
        return data;
    }

    private static boolean cancellable(JsonObject c) {
        for (JsonElement s : serviceState().getAsJsonArray("cancellable_status")) {
            if (s.getAsString().equals(str(c, "contract_status"))) {
                return c.get("list_status").getAsInt() == 1;
            }
        }
        return false;
    }

    private static Object cancelDetail(JsonObject c) {
        if (!cancellable(c)) {
            return new StubBackend.Reply(400, "当前服务不可取消", null);
        }
        JsonArray reasons = new JsonArray();
        for (JsonElement e : serviceState().getAsJsonArray("cancel_reasons")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("isSelect", false);
            reasons.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("confirm_layer", serviceState().get("confirm_layer"));
        data.addProperty("botton_text", "确认取消");
        data.add("reason_info", reasons);
        data.addProperty("cancel_type", "1");
        data.addProperty("release_price", str(c, "deposit"));
        data.addProperty("release_text", "释放押金");
        data.add("sku_info", c.get("sku_info"));
        data.addProperty("page_title", "取消服务");
        data.addProperty("contract_type", 1);
        data.addProperty("contract_no", str(c, "contract_no"));
        return data;
    }

    /** Cancels a current contract with a listed reason: it moves to history as cancelled. */
    private static Object cancel(StubBackend.Call call) {
        JsonObject c = contract(call.param("contract_no", ""));
        if (c == null) {
            return new StubBackend.Reply(404, "服务不存在", null);
        }
        if (!cancellable(c)) {
            return new StubBackend.Reply(400, "当前服务不可取消", null);
        }
        JsonObject reason = null;
        for (JsonElement e : serviceState().getAsJsonArray("cancel_reasons")) {
            if (str(e.getAsJsonObject(), "reason_id").equals(call.param("reason_id", ""))) {
                reason = e.getAsJsonObject();
            }
        }
        if (reason == null) {
            return new StubBackend.Reply(400, "请选择取消原因", null);
        }
        String note = call.param("reason_dec", "");
        c.addProperty("list_status", 2);
        c.addProperty("contract_status", "0");
        c.addProperty("show_text", "已取消");
        c.addProperty("color_type", 0);
        c.addProperty("cancel_reason", str(reason, "reason_text"));
        c.add("button_group", new JsonArray());

        JsonObject result = new JsonObject();
        result.addProperty("cancel_result", 1);
        result.addProperty("page_title", "取消成功");
        result.addProperty("result_title", "服务已取消");
        result.addProperty("result_text", "冻结的押金将在1-3个工作日内原路释放");
        result.add("sku_info", c.get("sku_info"));
        result.add("old_sku_info", JsonNull.INSTANCE);
        result.addProperty("cancel_reason", str(reason, "reason_text"));
        result.addProperty("reason_dec", note.isEmpty() ? "无" : note);
        result.addProperty("cancel_type", "2");
        result.addProperty("cancel_date", today());
        result.addProperty("contract_type", 1);
        result.addProperty("release_price", str(c, "deposit"));
        result.addProperty("release_text", "释放押金");
        serviceState().getAsJsonObject("cancellations").add(str(c, "trade_no"), result);

        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        data.addProperty("trade_no", str(c, "trade_no"));
        data.addProperty("old_trade_no", "");
        return data;
    }

    private static Object cancelResult(StubBackend.Call call) {
        JsonElement result = serviceState().getAsJsonObject("cancellations").get(call.param("trade_no", ""));
        if (result != null) {
            return result;
        }
        JsonObject none = new JsonObject();
        none.addProperty("cancel_result", 0);
        return none;
    }

    /** The payment of a bill (its cashier pay order), or null when none was started. */
    private static JsonObject payment(String billNo) {
        for (JsonElement e : serviceState().getAsJsonArray("payments")) {
            if (str(e.getAsJsonObject(), "bill_no").equals(billNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A bill is paid when the cashier's pay order of its payment was paid. */
    private static boolean paid(String billNo) {
        JsonObject p = payment(billNo);
        JsonObject order = p == null ? null : PayEndpoints.order(str(p, "cash_no"));
        return order != null && str(order, "status").equals("paid");
    }

    private static JsonObject coupons(JsonArray plus) {
        JsonObject o = new JsonObject();
        o.add("plus", plus);
        o.add("negative", new JsonArray());
        return o;
    }

    private static JsonArray billItems(JsonObject bill) {
        if (bill.has("items")) {
            return bill.getAsJsonArray("items");
        }
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("name", "租金");
        item.addProperty("amount", str(bill, "amount"));
        item.addProperty("icon", "");
        item.addProperty("desc", "第" + bill.get("index").getAsInt() + "期租金");
        items.add(item);
        return items;
    }

    private static Object billData(JsonObject c) {
        JsonObject data = new JsonObject();
        data.addProperty("contract_type", c.get("contract_type").getAsInt());
        JsonObject bills = serviceState().getAsJsonObject("bills").getAsJsonObject(str(c, "contract_no"));
        JsonArray history = new JsonArray();
        if (bills != null) {
            JsonObject cur = bills.getAsJsonObject("current");
            boolean curPaid = paid(str(cur, "bill_no"));
            JsonObject current = new JsonObject();
            current.addProperty("type", 1);
            for (String key : new String[]{"bill_no", "amount", "origin_amount", "statement_opening_date",
                    "statement_closing_date", "repayment_date"}) {
                current.addProperty(key, str(cur, key));
            }
            current.addProperty("received_amount", curPaid ? str(cur, "amount") : str(cur, "received_amount"));
            current.addProperty("index", cur.get("index").getAsInt());
            current.add("item_list", billItems(cur));
            current.add("item_list_new", coupons(billItems(cur)));
            current.addProperty("can_pay", !curPaid);
            current.addProperty("label", curPaid ? "已还款" : "待还款");
            current.addProperty("title", "第" + cur.get("index").getAsInt() + "期账单");
            current.addProperty("desc", "最后还款日 " + str(cur, "repayment_date"));
            current.addProperty("remind", curPaid ? "" : "请在还款日前还款，避免逾期");
            data.add("current_bill", current);
            for (JsonElement e : bills.getAsJsonArray("history")) {
                JsonObject h = e.getAsJsonObject().deepCopy();
                h.addProperty("title", "第" + h.get("index").getAsInt() + "期");
                h.addProperty("isOpen", false);
                h.addProperty("received_amount", str(h, "amount"));
                h.addProperty("origin_amount", str(h, "amount"));
                h.add("item_list", billItems(h));
                h.add("item_list_new", coupons(billItems(h)));
                history.add(h);
            }
        }
        data.add("history_list", history);
        return data;
    }

    private static Object billCoupon(StubBackend.Call call) {
        String billNo = call.param("bill_no", "");
        for (java.util.Map.Entry<String, JsonElement> e : serviceState().getAsJsonObject("bills").entrySet()) {
            JsonObject bills = e.getValue().getAsJsonObject();
            if (str(bills.getAsJsonObject("current"), "bill_no").equals(billNo) && !paid(billNo)) {
                return bills.get("coupon");
            }
        }
        return new StubBackend.Reply(404, "无可用优惠", null);
    }

    /**
     * Starts paying a bill or a plan: opens (once per bill) an unpaid pay order at the cashier and
     * hands its pay page over; the bill stays unpaid until that order is paid.
     */
    private static Object pay(String billNo, String tradeNo) {
        JsonObject bill = null;
        for (java.util.Map.Entry<String, JsonElement> e : serviceState().getAsJsonObject("bills").entrySet()) {
            JsonObject cur = e.getValue().getAsJsonObject().getAsJsonObject("current");
            if (str(cur, "bill_no").equals(billNo)) {
                bill = cur;
            }
        }
        if (bill == null) {
            return new StubBackend.Reply(400, "账单不存在", null);
        }
        if (paid(billNo)) {
            return new StubBackend.Reply(400, "该账单已还款", null);
        }
        JsonObject payment = payment(billNo);
        if (payment == null) {
            payment = new JsonObject();
            payment.addProperty("bill_no", billNo);
            payment.addProperty("trade_no", tradeNo);
            payment.addProperty("amount", str(bill, "amount"));
            payment.addProperty("cash_no", PayEndpoints.newPayOrder(
                    "第" + bill.get("index").getAsInt() + "期账单", str(bill, "amount"), "myBill"));
            serviceState().getAsJsonArray("payments").add(payment);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pay_no", str(payment, "cash_no"));
        data.addProperty("pay_type", 3);
        data.addProperty("pay_status", "unpaid");
        data.addProperty("title", "还款");
        data.add("cash_launch_data", PayEndpoints.payPageInfo(str(payment, "cash_no")));
        return data;
    }

    private static JsonObject plan(JsonObject bill, String status, int colorType, String button) {
        JsonObject p = new JsonObject();
        p.addProperty("groupTitle", "还款计划");
        p.addProperty("repayment_amount", str(bill, "amount"));
        p.addProperty("repayment_time", str(bill, "repayment_date"));
        p.addProperty("repayment_status_desc", status);
        p.addProperty("period_desc", "第" + bill.get("index").getAsInt() + "期");
        p.addProperty("repayment_type_desc", "租金");
        p.addProperty("button_name", button);
        p.addProperty("operation_type", button.isEmpty() ? 1 : 2);
        p.addProperty("color_type", colorType);
        p.addProperty("plan_id", str(bill, "bill_no"));
        return p;
    }

    private static Object planList(JsonObject c) {
        JsonObject data = new JsonObject();
        JsonObject bills = serviceState().getAsJsonObject("bills").getAsJsonObject(str(c, "contract_no"));
        data.addProperty("is_plan_info", bills != null);
        data.add("history_plan_list", new JsonArray());
        if (bills != null) {
            JsonArray plans = new JsonArray();
            JsonArray history = bills.getAsJsonArray("history");
            for (int i = history.size() - 1; i >= 0; i--) {
                plans.add(plan(history.get(i).getAsJsonObject(), "已还款", 3, ""));
            }
            JsonObject cur = bills.getAsJsonObject("current");
            plans.add(paid(str(cur, "bill_no")) ? plan(cur, "已还款", 3, "") : plan(cur, "待还款", 1, "去还款"));
            JsonObject current = new JsonObject();
            current.add("sku_info", c.get("sku_info"));
            current.add("trade_plan_list", plans);
            current.add("buyout_list", new JsonArray());
            current.add("returnflow_list", new JsonArray());
            data.add("current_plan_list", current);
        }
        return data;
    }

    /** Claims a Jiedian coupon: the first claim gives it a redeem code, later ones return it. */
    private static Object jiedianCode(StubBackend.Call call) {
        JsonElement coupons = serviceState().getAsJsonObject("jiedian_coupons").get(call.param("user_priv_id", ""));
        if (coupons != null) {
            for (JsonElement e : coupons.getAsJsonArray()) {
                JsonObject coupon = e.getAsJsonObject();
                // type is the coupon's state: 1 can be fetched, 2 fetched, 3 expired.
                if (str(coupon, "type").equals("1")) {
                    String code = "兑换码 JD" + str(coupon, "user_priv_id")
                            + (1000 + serviceState().getAsJsonArray("payments").size() + coupons.getAsJsonArray().size());
                    coupon.addProperty("redeem_code", code);
                    coupon.addProperty("type", "2");
                    coupon.addProperty("status_desc", code);
                    return coupon;
                } else if (str(coupon, "type").equals("2")) {
                    return coupon;
                }
                return new StubBackend.Reply(400, "该券已失效", null);
            }
        }
        return new StubBackend.Reply(404, "券不存在", null);
    }

    private static Object checkReplacement(JsonObject c) {
        JsonObject data = new JsonObject();
        boolean renting = str(c, "contract_status").equals("5") && c.get("list_status").getAsInt() == 1;
        data.addProperty("is_replace_role", renting);
        data.addProperty("msg", renting ? "" : "当前服务暂不支持换机");
        return data;
    }

    private static JsonObject replacementTrade(JsonObject c) {
        JsonObject t = new JsonObject();
        t.addProperty("trade_no", str(c, "trade_no"));
        t.addProperty("sku_small_img", c.getAsJsonObject("sku_info").get("sku_img_url").getAsString());
        t.addProperty("alias", c.getAsJsonObject("sku_info").get("sku_name").getAsString());
        t.addProperty("use_time", str(c, "start_time"));
        t.addProperty("use_text", "起租日期");
        t.addProperty("early_return_money", "0.00");
        t.addProperty("early_return_text", "提前退机费");
        t.addProperty("early_return_text_tips", "换机免提前退机费");
        return t;
    }

    private static Object replacementContract() {
        JsonObject data = serviceState().getAsJsonObject("replacement").deepCopy();
        JsonArray trades = new JsonArray();
        for (JsonElement e : serviceState().getAsJsonArray("contracts")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "contract_status").equals("5") && c.get("list_status").getAsInt() == 1) {
                trades.add(replacementTrade(c));
            }
        }
        data.add("trade_info", trades);
        return data;
    }

    private static JsonObject returnWay(String title, String consignee, String address) {
        JsonObject standard = new JsonObject();
        standard.addProperty("title", "还机标准");
        standard.addProperty("tips", "原机完好、配件齐全");
        standard.addProperty("icon", "");
        standard.addProperty("url", "");
        JsonObject addr = new JsonObject();
        addr.addProperty("title", "寄回地址");
        addr.addProperty("tips", "请使用顺丰到付");
        addr.addProperty("consignee", consignee);
        addr.addProperty("contact_information", "400-000-0000");
        addr.addProperty("address", address);
        JsonObject way = new JsonObject();
        way.addProperty("title", title);
        way.addProperty("is_show", true);
        way.add("return_standard", standard);
        JsonObject notice = standard.deepCopy();
        notice.addProperty("title", title + "须知");
        notice.addProperty("tips", address.isEmpty() ? "请携带原机到所选门店" : "请在新机签收后7天内寄出");
        way.add("return_notice", notice);
        way.add("address", addr);
        return way;
    }

    private static Object replacementReturnInfo(StubBackend.Call call) {
        JsonObject c = contractByTrade(call.param("old_trade_no", ""));
        if (c == null) {
            return new StubBackend.Reply(404, "订单不存在", null);
        }
        JsonObject trade = replacementTrade(c);
        trade.addProperty("return_title", "旧机还机流程");
        trade.addProperty("end_time", str(c, "return_date"));
        trade.addProperty("end_time_text", "到期时间");
        JsonObject types = new JsonObject();
        types.add("store", returnWay("门店还机", "", ""));
        types.add("mail", returnWay("邮寄还机", "回收中心", "上海市浦东新区示例路1号"));
        trade.add("return_type", types);
        JsonObject data = new JsonObject();
        data.addProperty("page_title", "换机退机");
        data.addProperty("button_title", "确认换机");
        data.addProperty("title", "新机签收后7天内寄回原机");
        data.addProperty("title2", "寄回原机必须是本次换机的原机");
        data.addProperty("trade_type", Integer.parseInt(call.param("trade_type", "2")));
        data.add("trade_info", trade);
        return data;
    }

    /** The order confirm of a new phone; a replacement (trade_type 2) tells the old and new debit dates. */
    private static Object replacementOrder(StubBackend.Call call) throws Exception {
        Object info = LongRentEndpoints.orderConfirm(LongRentEndpoints.rent(call.param("contract_product_id", "")),
                call.param("vas_id", ""), LongRentEndpoints.user(call));
        JsonObject old = contractByTrade(call.param("old_trade_no", ""));
        if (info instanceof JsonObject && old != null && call.param("trade_type", "").equals("2")) {
            JsonObject oldTips = new JsonObject();
            oldTips.addProperty("tips", "旧机剩余租金停止扣款");
            oldTips.addProperty("text", "旧机最后扣款：" + str(old, "next_pay_date"));
            oldTips.addProperty("debit_date", str(old, "next_pay_date"));
            oldTips.add("sku_name", old.getAsJsonObject("sku_info").get("sku_name"));
            oldTips.add("sku_img_url", old.getAsJsonObject("sku_info").get("sku_img_url"));
            JsonObject newTips = new JsonObject();
            newTips.addProperty("tips", "新机签收后开始扣款");
            newTips.addProperty("text", "新机首次扣款：签收次日");
            newTips.addProperty("debit_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)));
            ((JsonObject) info).add("old_tips_info", oldTips);
            ((JsonObject) info).add("new_tips_info", newTips);
        }
        return info;
    }

    /**
     * A new replacement waits while the signed-in user has one placed and not yet done; the home's
     * unfinished-order answer (HomeEndpoints') rides along.
     */
    private static Object checkTradeDone(StubBackend.Call call, StubBackend.Endpoint undoneTrade) throws Exception {
        JsonObject user = LoginEndpoints.currentUser(call);
        JsonObject data = undoneTrade != null ? (JsonObject) undoneTrade.handle(call) : new JsonObject();
        boolean pending = false;
        for (JsonElement e : serviceState().getAsJsonArray("replacements")) {
            if (user != null && str(e.getAsJsonObject(), "user_id").equals(str(user, "user_id"))) {
                pending = true;
                JsonObject tips = new JsonObject();
                tips.addProperty("tip_msg", "您有换机订单" + str(e.getAsJsonObject(), "replacment_trade_no") + "尚未完成");
                data.add("tips", tips);
            }
        }
        data.addProperty("check_result", pending);
        return data;
    }

    /** Records a replacement order for a renting contract's trade. */
    private static Object createReplacement(StubBackend.Call call) {
        String oldTradeNo = call.param("old_trade_no", "");
        JsonObject c = contractByTrade(oldTradeNo);
        if (c == null) {
            return new StubBackend.Reply(404, "订单不存在", null);
        }
        if (!str(c, "contract_status").equals("5")) {
            return new StubBackend.Reply(400, "当前服务暂不支持换机", null);
        }
        JsonArray replacements = serviceState().getAsJsonArray("replacements");
        JsonObject r = new JsonObject();
        r.addProperty("replacment_trade_no", "RT" + (200001 + replacements.size()));
        r.addProperty("replacment_no", "RN" + (200001 + replacements.size()));
        r.addProperty("pis_code", "ZMXY");
        r.addProperty("operation_type", 1);
        r.addProperty("old_trade_no", oldTradeNo);
        r.addProperty("return_type", call.param("return_type", ""));
        r.addProperty("store_id", call.param("store_id", ""));
        JsonObject user = LoginEndpoints.currentUser(call);
        r.addProperty("user_id", user == null ? "" : str(user, "user_id"));
        replacements.add(r);
        // the new phone's order, unpaid, where the pay flow looks it up
        JsonObject rent = LongRentEndpoints.rent(call.param("contract_product_id", ""));
        if (rent != null) {
            JsonObject order = new JsonObject();
            order.addProperty("order_no", str(r, "replacment_trade_no"));
            order.addProperty("contract_no", "CN" + str(r, "replacment_trade_no").substring(2));
            order.addProperty("product_id", str(rent, "product_id"));
            order.addProperty("rent_id", rent.get("id").getAsInt());
            order.addProperty("sku_id", str(rent, "sku_id"));
            order.addProperty("sku_name", StubBackend.state.getAsJsonObject("longrent_products")
                    .getAsJsonObject(str(rent, "product_id")).get("title").getAsString());
            order.addProperty("month_price", rent.get("month_price").getAsFloat());
            order.addProperty("duration", rent.get("duration").getAsInt());
            order.addProperty("coupon_ids", call.param("coop_no", ""));
            order.addProperty("coupon_amount", 0);
            order.addProperty("vas_id", call.param("vas_id", ""));
            order.addProperty("status", "unpaid");
            order.addProperty("pis_code", str(r, "pis_code"));
            for (String flag : new String[]{"loading", "evaluated", "signed", "auth_confirmed", "paid"}) {
                order.addProperty(flag, false);
            }
            order.add("checks", new JsonObject());
            LongRentEndpoints.orders().add(str(r, "replacment_trade_no"), order);
        }
        return r;
    }
}
