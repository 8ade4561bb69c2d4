/*
 * Maps integer order status ids to display labels. Each constant stores a label and an id, and
 * getStatus turns a raw id into a label by comparing it against selected constants.
 */
package com.qualador.airent.model.order;

public enum OrderStatusEnum {
    ALL("所有", 0),
    TO_PAY("待授权", 1),
    CLOSED1("交易关闭", 2),
    CLOSED2("交易关闭", 22),
    CLOSED3("交易关闭", 72),
    TO_DELIVERY1("待发货", 3),
    TO_DELIVERY2("待发货", 4),
    TO_RECEIVE("待收货", 5),
    SUCCESS1("交易成功", 6),
    SUCCESS2("交易成功", 9),
    CANCELLED("交易取消", 7),
    RETURNED("已退货", 8),
    REFUNDING("退货中", 15),
    TO_AUTHORIZED("待授权",13),
    TOTLE("全部", 0),
    AUTHORIZED("待授权", 1),
    LEASEING("租赁中", 2),
    PENDING("待处理", 3),
    END("已结束", 4),
    GIVEBACK_FAILED("还机失败",29),
    FACKOF("交易关闭", 29),
    BUYOUT("已买断", 27);
    private Integer id = 0;
    private String value = null;

    OrderStatusEnum(String value, Integer id) {
        this.id = id;
        this.value = value;
    }

    public Integer getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares the id against the closed, success, cancelled, returned, delivery, receive and
     * authorization constants in that order and returns the first matching label. For example,
     * getStatus(22) matches CLOSED2 and returns the closed label, while an id with no branch, such
     * as 0 or 15, returns an empty string.
     */
    public static String getStatus(int i) {
        String s = "";
        if (CLOSED1.getId().equals(i) || CLOSED2.getId().equals(i) || CLOSED3.getId().equals(i)) {
            s = "交易关闭";
        } else if (SUCCESS1.getId().equals(i) || SUCCESS2.getId().equals(i)) {
            s = "交易成功";
        } else if (CANCELLED.getId().equals(i)) {
            s = "交易取消";
        } else if (RETURNED.getId().equals(i)) {
            s = "已退货";
        } else if (TO_DELIVERY1.getId().equals(i) || TO_DELIVERY2.getId().equals(i)) {
            s = "待发货";
        } else if (TO_RECEIVE.getId().equals(i)) {
            s = "待收货";
        } else if(TO_AUTHORIZED.getId().equals(i)){
            s = "待授权";
        } else if(TO_PAY.getId().equals(i)){
            s = "待授权";
        }

        return s;
    }
}
