package com.baidu.lbs.xinlingshou.im.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the customer in a chat, as the order banner above the chat shows it.
 */
public class UserOrderInfoListBean implements Serializable {
    public String orderId;
    public String orderIndex;
    public String userName;
    public String orderStatusDesc;
    public String createAt;
    public String createAtDesc;
    public String expectArrivedTimeDesc;
    public String giftGreeting;
    public String remark;
    public String orderTag;
    public String eleShopName;
    public Boolean brandMallOrder;
    public List<ImGoodInfoListBean> imGoodInfoList;

    /**
     * A goods line of the order.
     */
    public static class ImGoodInfoListBean implements Serializable {
        public String name;
        public String number;
    }
}
