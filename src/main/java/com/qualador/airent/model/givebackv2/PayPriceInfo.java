/*
 * Holds a priced payment summary with titles, totals, an itemized price list and pay button text.
 * Each string field starts as "", but price_list starts null and needs a null check.
 */
package com.qualador.airent.model.givebackv2;

import java.util.ArrayList;

public class PayPriceInfo {
    public String status = "";
    public String msg = "";
    public String trade_no = "";
    public String sub_trade_no = "";
    public String title = "";
    public String total_price = "";
    public String total_price_title = "";
    public String total_price_desc = "";
    public String list_total_title = "";
    public ArrayList<PriceItem> price_list = null;
    public String pay_price_name = "";
    public String pay_price_price = "";
    public String pay_btn_name = "";

    /**
     * This is a non-static inner class, so each instance needs an enclosing PayPriceInfo to be
     * created.
     */
    public class PriceItem {
        public String name = "";
        public String price = "";
    }
}
