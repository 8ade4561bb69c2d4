package com.qualador.airent.model.user;

/**
 * The signed-in user as the settings, account and balance screens read it.
 */
public class UserInfo {
    private String name;
    private String phone;
    private String idCardNo;
    private String user_balance;
    private boolean is_bind_alipay;
    private boolean is_bind_wechart;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getUser_balance() {
        return user_balance;
    }

    public boolean isIs_bind_alipay() {
        return is_bind_alipay;
    }

    public boolean isIs_bind_wechart() {
        return is_bind_wechart;
    }
}
