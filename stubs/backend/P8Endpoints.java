/*
 * Stand-in backend endpoints of part P8 (not the real server): bank cards, balance and withhold
 * (auto-debit) agreements. Seeded from p8.json: the supported banks, the SMS code this stand-in
 * "sends", the user's identity (empty for a new user), bound cards, withhold agreements and the
 * balance's transactions. Binding a card (gateway withhold.sign.cup.apply, then .confirm with the
 * SMS code) adds a card and a bank-card agreement and fills the identity; unbinding and un-signing
 * remove them; sorting reorders the agreements. Alipay signing only hands back an Alipay link:
 * nothing is signed here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class P8Endpoints {

    private P8Endpoints() {
    }

    private static JsonObject p8() {
        return StubBackend.state.getAsJsonObject("p8");
    }

    public static void register() {
        StubBackend.seed("p8.json");
        StubBackend.register("/user/getUserTrans", P8Endpoints::transactions);
        StubBackend.register("/user-many-identi-info", call -> p8().get("identity"));
        StubBackend.register("/user-bind-card", P8Endpoints::userBindCard);
        StubBackend.register("/card/cancelValidate", call -> obj("canCancel", 1, "reason", "", "is_able", true,
                "des", "解绑后将不能使用该方式自动还款，确定解绑吗？"));
        StubBackend.register("/card/bindCancel", call -> unbind(call.param("protocolNo", "")));
        StubBackend.registerGateway("withhold.sign.cup.bank", call -> biz(p8().get("banks")));
        StubBackend.registerGateway("withhold.sign.cup.apply", P8Endpoints::apply);
        StubBackend.registerGateway("withhold.sign.cup.sms", call -> apply(call.param("tradeNo", "")) == null
                ? fail("签约单不存在") : biz(new JsonObject()));
        StubBackend.registerGateway("withhold.sign.cup.confirm", P8Endpoints::confirm);
        StubBackend.registerGateway("withhold.sign.add", call -> biz(obj("tradeNo", "WT" + next(), "signNo", "SN" + next())));
        StubBackend.registerGateway("withhold.sign.user.list", call -> biz(obj("list", p8().get("agreements"),
                "title", "还款方式", "subTitle", "每期租金将按以下顺序自动扣款", "tip", "", "is_add", true)));
        StubBackend.registerGateway("withhold.sign.list", P8Endpoints::typeList);
        StubBackend.registerGateway("withhold.sign.alipay", call -> biz(obj("handleString",
                "alipays://platformapi/startapp?appId=60000157&sign_no=" + call.param("signNo", ""))));
        StubBackend.registerGateway("withhold.sign.sort", P8Endpoints::sort);
        StubBackend.registerGateway("withhold.sign.user.un", call -> unbind(call.param("agreementNo", "")) instanceof StubBackend.Reply
                ? fail("协议不存在") : biz(new JsonObject()));
        StubBackend.registerGateway("withhold.sign.finish", call -> agreements().size() == 0
                ? fail("请先绑定还款方式") : biz(obj("signNo", call.param("signNo", ""))));
    }

    private static Object transactions(StubBackend.Call call) {
        JsonArray all = p8().getAsJsonArray("trans");
        int page = Math.max(1, Integer.parseInt(call.param("curPage", "1")));
        int per = Math.max(1, Integer.parseInt(call.param("perPage", "20")));
        JsonArray trans = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            trans.add(all.get(i));
        }
        JsonObject rules = p8().getAsJsonObject("rules");
        return obj("total", all.size(), "rulesUrl", rules.get("rulesUrl"), "rulesTitle", rules.get("rulesTitle"), "trans", trans);
    }

    private static Object userBindCard(StubBackend.Call call) {
        if ("getUserBindCardList".equals(call.param("action"))) {
            return p8().get("cards");
        }
        JsonObject card = find(p8().getAsJsonArray("cards"), "protocol_no", call.param("protocolNo", ""));
        return card != null ? card : new StubBackend.Reply(404, "银行卡不存在", null);
    }

    /** Opens a signing of the card form; the stand-in's SMS code goes to the reserved phone. */
    private static Object apply(StubBackend.Call call) {
        String cardNo = call.param("cardNo", "");
        String name = call.param("realName", "");
        String known = str(p8().getAsJsonObject("identity"), "name");
        if (cardNo.length() < 16 || name.isEmpty() || call.param("tel", "").length() != 11) {
            return fail("银行卡信息不完整");
        }
        if (!known.isEmpty() && !known.equals(name)) {
            return fail("持卡人须与实名认证信息一致");
        }
        if (find(p8().getAsJsonArray("cards"), "card_no", cardNo) != null) {
            return fail("该银行卡已绑定");
        }
        String tradeNo = "BT" + next();
        String signNo = call.param("signNo", "");
        JsonObject info = obj("tradeNo", tradeNo, "payNo", "", "protocolNo", "P" + tradeNo, "accountNo", cardNo,
                "accountName", name, "id", call.param("idNo", ""), "tel", call.param("tel", ""),
                "bankName", bank(cardNo), "signNo", signNo.isEmpty() ? "SN" + next() : signNo,
                "agreementName", "银行卡代扣协议", "agreementUrl", "about:blank");
        p8().getAsJsonArray("applies").add(info);
        return biz(info);
    }

    private static JsonObject apply(String tradeNo) {
        return find(p8().getAsJsonArray("applies"), "tradeNo", tradeNo);
    }

    /** The SMS code confirms a signing: the card is bound, an agreement opened, the identity known. */
    private static Object confirm(StubBackend.Call call) {
        JsonObject info = apply(call.param("tradeNo", ""));
        if (info == null || !str(info, "signNo").equals(call.param("signNo", ""))) {
            return fail("签约单不存在");
        }
        if (!str(p8(), "sms_code").equals(call.param("verifyCode", ""))) {
            return fail("验证码错误");
        }
        p8().getAsJsonArray("applies").remove(info);
        String cardNo = str(info, "accountNo");
        String protocolNo = str(info, "protocolNo");
        p8().getAsJsonArray("cards").add(obj("tableSuffix", "", "card_no", cardNo, "bank_icon", "", "id", next(),
                "protocol_no", protocolNo, "identi_card", str(info, "id"), "bank_name", str(info, "bankName"),
                "phone", str(info, "tel"), "name", str(info, "accountName"), "back_img", "",
                "card_desc", "储蓄卡", "bank_code", ""));
        agreements().add(obj("code", "cup", "type", 2, "title", str(info, "bankName") + "(" + cardNo.substring(cardNo.length() - 4) + ")",
                "order_no", "", "third_id", "", "agreement_no", protocolNo, "config_key", "", "icon", "", "isLast", false));
        JsonObject identity = p8().getAsJsonObject("identity");
        if (str(identity, "name").isEmpty()) {
            identity.addProperty("name", str(info, "accountName"));
            identity.addProperty("identi_card", str(info, "id"));
            identity.addProperty("phone", str(info, "tel"));
        }
        return biz(obj("tradeNo", str(info, "tradeNo"), "protocolNo", protocolNo));
    }

    private static Object typeList(StubBackend.Call call) {
        boolean alipay = false;
        boolean card = false;
        for (JsonElement e : agreements()) {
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

    private static Object sort(StubBackend.Call call) {
        JsonArray sorted = new JsonArray();
        for (String no : call.param("signSort", "").split("\\|")) {
            JsonObject a = find(agreements(), "agreement_no", no);
            if (a != null) {
                sorted.add(a);
            }
        }
        for (JsonElement e : agreements()) {
            if (!sorted.contains(e)) {
                sorted.add(e);
            }
        }
        p8().add("agreements", sorted);
        return biz(new JsonObject());
    }

    /** Removes a bank card and its agreement (or an agreement alone) by protocol/agreement number. */
    private static Object unbind(String no) {
        JsonObject card = find(p8().getAsJsonArray("cards"), "protocol_no", no);
        JsonObject agreement = find(agreements(), "agreement_no", no);
        if (card == null && agreement == null) {
            return new StubBackend.Reply(404, "银行卡不存在", null);
        }
        if (card != null) {
            p8().getAsJsonArray("cards").remove(card);
        }
        if (agreement != null) {
            agreements().remove(agreement);
        }
        return new JsonObject();
    }

    private static JsonArray agreements() {
        return p8().getAsJsonArray("agreements");
    }

    private static String bank(String cardNo) {
        for (JsonElement e : p8().getAsJsonArray("banks")) {
            if (cardNo.startsWith(str(e.getAsJsonObject(), "bin"))) {
                return str(e.getAsJsonObject(), "bank_name");
            }
        }
        return "银行卡";
    }

    private static int next() {
        int n = p8().get("next").getAsInt();
        p8().addProperty("next", n + 1);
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
