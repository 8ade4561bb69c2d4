/*
 * Stand-in backend endpoints of the bank-card screens (not the real server): bank cards, balance and withhold
 * (auto-debit) agreements. Seeded from bankcard.json: the supported banks, the SMS code this stand-in
 * "sends", the identity, bound cards and withhold agreements that a new user starts with (none), the
 * balance's transactions and its rules page (served by BrowserEndpoints). Each signed-in user (the request's
 * token) keeps their own identity, cards, signings and agreements; a call with no user is refused
 * as not signed in. Binding a card (gateway withhold.sign.cup.apply, then .confirm with the
 * SMS code) adds a card and a bank-card agreement and fills the identity; unbinding and un-signing
 * remove them; sorting reorders the agreements. Alipay signing only hands back an Alipay link:
 * nothing is signed here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class BankCardEndpoints {

    private BankCardEndpoints() {
    }

    private static JsonObject bankCardState() {
        return StubBackend.state.getAsJsonObject("bankcard");
    }

    public static void register() {
        StubBackend.seed("bankcard.json");
        StubBackend.register("/user/getUserTrans", BankCardEndpoints::transactions);
        StubBackend.register("/user-many-identi-info", own((call, mine) -> mine.get("identity")));
        StubBackend.register("/user-bind-card", own(BankCardEndpoints::userBindCard));
        StubBackend.register("/card/cancelValidate", own((call, mine) -> cancelValidate(mine)));
        StubBackend.register("/card/bindCancel", own((call, mine) -> unbind(mine, call.param("protocolNo", ""))));
        StubBackend.registerGateway("withhold.sign.cup.bank", call -> biz(bankCardState().get("banks")));
        StubBackend.registerGateway("withhold.sign.cup.apply", own(BankCardEndpoints::apply));
        StubBackend.registerGateway("withhold.sign.cup.sms", own((call, mine) -> apply(mine, call.param("tradeNo", "")) == null
                ? fail("签约单不存在") : biz(new JsonObject())));
        StubBackend.registerGateway("withhold.sign.cup.confirm", own(BankCardEndpoints::confirm));
        StubBackend.registerGateway("withhold.sign.add", call -> biz(obj("tradeNo", "WT" + next(), "signNo", "SN" + next())));
        StubBackend.registerGateway("withhold.sign.user.list", own((call, mine) -> biz(obj("list", mine.get("agreements"),
                "title", "还款方式", "subTitle", "每期租金将按以下顺序自动扣款", "tip", "", "is_add", true))));
        StubBackend.registerGateway("withhold.sign.list", own(BankCardEndpoints::typeList));
        StubBackend.registerGateway("withhold.sign.alipay", call -> biz(obj("handleString",
                "alipays://platformapi/startapp?appId=60000157&sign_no=" + call.param("signNo", ""))));
        StubBackend.registerGateway("withhold.sign.sort", own(BankCardEndpoints::sort));
        StubBackend.registerGateway("withhold.sign.user.un", own((call, mine) -> unbind(mine, call.param("agreementNo", "")) instanceof StubBackend.Reply
                ? fail("协议不存在") : biz(new JsonObject())));
        StubBackend.registerGateway("withhold.sign.finish", own((call, mine) -> agreements(mine).size() == 0
                ? fail("请先绑定还款方式") : biz(obj("signNo", call.param("signNo", "")))));
    }

    /** An endpoint that works on the signed-in user's own bank-card state. */
    private interface Own {
        Object handle(StubBackend.Call call, JsonObject mine) throws Exception;
    }

    /** Hands the endpoint the state of the request's user (made from the seed's at first); refuses a call with none. */
    private static StubBackend.Endpoint own(Own endpoint) {
        return call -> {
            JsonObject user = LoginEndpoints.currentUser(call);
            if (user == null) {
                return new StubBackend.Reply(LoginEndpoints.NOT_SIGNED_IN, "请先登录", null);
            }
            if (!bankCardState().has("users")) {
                bankCardState().add("users", new JsonObject());
            }
            JsonObject users = bankCardState().getAsJsonObject("users");
            String id = str(user, "user_id");
            if (!users.has(id)) {
                JsonObject mine = new JsonObject();
                for (String key : new String[]{"identity", "cards", "applies", "agreements"}) {
                    mine.add(key, bankCardState().get(key).deepCopy());
                }
                users.add(id, mine);
            }
            return endpoint.handle(call, users.getAsJsonObject(id));
        };
    }

    /** A bank card can be unbound only when the user has one bound. */
    private static Object cancelValidate(JsonObject mine) {
        boolean able = mine.getAsJsonArray("cards").size() > 0;
        return obj("canCancel", able ? 1 : 0, "reason", able ? "" : "您还没有绑定银行卡", "is_able", able,
                "des", able ? "解绑后将不能使用该方式自动还款，确定解绑吗？" : "您还没有绑定银行卡，无需解绑");
    }

    private static Object transactions(StubBackend.Call call) {
        JsonArray all = bankCardState().getAsJsonArray("trans");
        int page = Math.max(1, Integer.parseInt(call.param("curPage", "1")));
        int per = Math.max(1, Integer.parseInt(call.param("perPage", "20")));
        JsonArray trans = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            trans.add(all.get(i));
        }
        JsonObject rules = bankCardState().getAsJsonObject("rules");
        String rulesPage = System.getProperty(StubBackend.URL_PROPERTY, "/").replaceAll("/+$", "") + str(rules, "rulesUrl");
        return obj("total", all.size(), "rulesUrl", rulesPage, "rulesTitle", rules.get("rulesTitle"), "trans", trans);
    }

    private static Object userBindCard(StubBackend.Call call, JsonObject mine) {
        if ("getUserBindCardList".equals(call.param("action"))) {
            return mine.get("cards");
        }
        JsonObject card = find(mine.getAsJsonArray("cards"), "protocol_no", call.param("protocolNo", ""));
        return card != null ? card : new StubBackend.Reply(404, "银行卡不存在", null);
    }

    /** Opens a signing of the card form; the stand-in's SMS code goes to the reserved phone. */
    private static Object apply(StubBackend.Call call, JsonObject mine) {
        String cardNo = call.param("cardNo", "");
        String name = call.param("realName", "");
        String known = str(mine.getAsJsonObject("identity"), "name");
        if (cardNo.length() < 16 || name.isEmpty() || call.param("tel", "").length() != 11) {
            return fail("银行卡信息不完整");
        }
        if (!known.isEmpty() && !known.equals(name)) {
            return fail("持卡人须与实名认证信息一致");
        }
        if (find(mine.getAsJsonArray("cards"), "card_no", cardNo) != null) {
            return fail("该银行卡已绑定");
        }
        String tradeNo = "BT" + next();
        String signNo = call.param("signNo", "");
        JsonObject info = obj("tradeNo", tradeNo, "payNo", "", "protocolNo", "P" + tradeNo, "accountNo", cardNo,
                "accountName", name, "id", call.param("idNo", ""), "tel", call.param("tel", ""),
                "bankName", bank(cardNo), "signNo", signNo.isEmpty() ? "SN" + next() : signNo,
                "agreementName", "银行卡代扣协议", "agreementUrl", BrowserEndpoints.pageUrl("银行卡代扣协议"));
        mine.getAsJsonArray("applies").add(info);
        return biz(info);
    }

    private static JsonObject apply(JsonObject mine, String tradeNo) {
        return find(mine.getAsJsonArray("applies"), "tradeNo", tradeNo);
    }

    /** The SMS code confirms a signing: the card is bound, an agreement opened, the identity known. */
    private static Object confirm(StubBackend.Call call, JsonObject mine) {
        JsonObject info = apply(mine, call.param("tradeNo", ""));
        if (info == null || !str(info, "signNo").equals(call.param("signNo", ""))) {
            return fail("签约单不存在");
        }
        if (!str(bankCardState(), "sms_code").equals(call.param("verifyCode", ""))) {
            return fail("验证码错误");
        }
        mine.getAsJsonArray("applies").remove(info);
        String cardNo = str(info, "accountNo");
        String protocolNo = str(info, "protocolNo");
        mine.getAsJsonArray("cards").add(obj("tableSuffix", "", "card_no", cardNo, "bank_icon", "", "id", next(),
                "protocol_no", protocolNo, "identi_card", str(info, "id"), "bank_name", str(info, "bankName"),
                "phone", str(info, "tel"), "name", str(info, "accountName"), "back_img", "",
                "card_desc", "储蓄卡", "bank_code", ""));
        agreements(mine).add(obj("code", "cup", "type", 2, "title", str(info, "bankName") + "(" + cardNo.substring(cardNo.length() - 4) + ")",
                "order_no", "", "third_id", "", "agreement_no", protocolNo, "config_key", "", "icon", "", "isLast", false));
        JsonObject identity = mine.getAsJsonObject("identity");
        if (str(identity, "name").isEmpty()) {
            identity.addProperty("name", str(info, "accountName"));
            identity.addProperty("identi_card", str(info, "id"));
            identity.addProperty("phone", str(info, "tel"));
        }
        return biz(obj("tradeNo", str(info, "tradeNo"), "protocolNo", protocolNo));
    }

    private static Object typeList(StubBackend.Call call, JsonObject mine) {
        boolean alipay = false;
        boolean card = false;
        for (JsonElement e : agreements(mine)) {
            alipay |= e.getAsJsonObject().get("type").getAsInt() == 1;
            card |= e.getAsJsonObject().get("type").getAsInt() == 2;
        }
        JsonArray body = new JsonArray();
        body.add(type("1", "alipay", "支付宝代扣", "使用支付宝免密支付自动扣款", alipay));
        body.add(type("2", "cup", "银行卡代扣", "绑定本人储蓄卡自动扣款", card));
        return biz(obj("headerTitle", "请选择还款方式", "headerBody", "每期租金将通过您绑定的方式自动扣款",
                "signNo", call.param("signNo", ""), "body", body));
    }

    private static JsonObject type(String signType, String code, String name, String tip, boolean signed) {
        return obj("icon", "", "signName", name, "signTig", tip, "signStatus", signed ? 1 : 0,
                "statusName", signed ? "已绑定" : "去绑定", "signType", signType, "signCode", code, "isAble", 1,
                "isLast", false, "isSelected", false);
    }

    private static Object sort(StubBackend.Call call, JsonObject mine) {
        JsonArray sorted = new JsonArray();
        for (String no : call.param("signSort", "").split("\\|")) {
            JsonObject a = find(agreements(mine), "agreement_no", no);
            if (a != null) {
                sorted.add(a);
            }
        }
        for (JsonElement e : agreements(mine)) {
            if (!sorted.contains(e)) {
                sorted.add(e);
            }
        }
        mine.add("agreements", sorted);
        return biz(new JsonObject());
    }

    /** Removes a bank card and its agreement (or an agreement alone) by protocol/agreement number. */
    private static Object unbind(JsonObject mine, String no) {
        JsonObject card = find(mine.getAsJsonArray("cards"), "protocol_no", no);
        JsonObject agreement = find(agreements(mine), "agreement_no", no);
        if (card == null && agreement == null) {
            return new StubBackend.Reply(404, "银行卡不存在", null);
        }
        if (card != null) {
            mine.getAsJsonArray("cards").remove(card);
        }
        if (agreement != null) {
            agreements(mine).remove(agreement);
        }
        return new JsonObject();
    }

    private static JsonArray agreements(JsonObject mine) {
        return mine.getAsJsonArray("agreements");
    }

    private static String bank(String cardNo) {
        for (JsonElement e : bankCardState().getAsJsonArray("banks")) {
            if (cardNo.startsWith(str(e.getAsJsonObject(), "bin"))) {
                return str(e.getAsJsonObject(), "bank_name");
            }
        }
        return "银行卡";
    }

    private static int next() {
        int n = bankCardState().get("next").getAsInt();
        bankCardState().addProperty("next", n + 1);
        return n;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The gateway's own envelope (biz_code, biz_msg, biz_data) around data, or a refusal. */
    private static JsonObject biz(JsonElement data) {
        JsonObject biz = obj("biz_code", StubBackend.SUCCESS, "biz_msg", "success");
        biz.add("biz_data", data);
        return biz;
    }

    private static JsonObject fail(String msg) {
        return obj("biz_code", 400, "biz_msg", msg);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else {
                o.addProperty((String) pairs[i], String.valueOf(v));
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
