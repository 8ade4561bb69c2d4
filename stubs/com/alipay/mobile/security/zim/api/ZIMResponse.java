// Stand-in for Alipay's ZIM face-verification SDK's ZIMResponse (the SDK is not served): the outcome
// of a verification. code 1000 is verified; any other code is not.
package com.alipay.mobile.security.zim.api;

public class ZIMResponse {
    public int code;
    public String subCode;
    public String reason;
    public String msg;
    public String bizData;
    public byte[] bitmap;
}
