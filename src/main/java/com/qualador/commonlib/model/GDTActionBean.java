/*
 * Holds six string fields that callers fill through setters, then turns them into a JSONObject
 * with getGDTActionJson. Only fields that carry a value are copied into the object. No field is
 * required, so an empty bean gives an empty object.
 */
package com.qualador.commonlib.model;

import com.qualador.commonlib.utils.StringUtils;

import org.json.JSONObject;

public class GDTActionBean {

    private String userid;

    private String orderid;

    private String item;

    private String amount;

    private String piwikViewStr;

    private String title;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPiwikViewStr() {
        return piwikViewStr;
    }

    public void setPiwikViewStr(String piwikViewStr) {
        this.piwikViewStr = piwikViewStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each key is added only when StringUtils.isEmpty is false, so null, "" and the word "null" in
     * any letter case are left out. For example, userid "u1" with orderid "null" gives
     * {"userid":"u1"}. Values stay strings, so amount "9.9" is written as the text "9.9", not as a
     * number.
     */
    public JSONObject getGDTActionJson() {
        JSONObject result = new JSONObject();
        try {
            if (!StringUtils.isEmpty(userid)){
                result.put("userid", userid);
            }
            if (!StringUtils.isEmpty(orderid)){
                result.put("orderid", orderid);
            }
            if (!StringUtils.isEmpty(item)){
                result.put("item", item);
            }
            if (!StringUtils.isEmpty(amount)){
                result.put("amount", amount);
            }
            if (!StringUtils.isEmpty(piwikViewStr)){
                result.put("piwikViewStr", piwikViewStr);
            }
            if (!StringUtils.isEmpty(title)){
                result.put("title", title);
            }
        } catch (Exception e) {
            // Any exception is only printed, and the keys already put are still returned.
            e.printStackTrace();
        }
        return result;
    }
}
