/*
 * Plain data holder for a card binding: protocol title and link, phone number and trade number,
 * each with a getter and setter.
 */
package com.qualador.airent.model.bankcard;

public class CardBindInfo {
    private String protocolTitle;
    private String protocolUrl;
    private String phoneNum;
    private String tradeNo;

    /**
     * The title accessors read and write the protocolTitle field.
     */
    public String getTitle() {
        return protocolTitle;
    }

    public void setTitle(String title) {
        this.protocolTitle = title;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
