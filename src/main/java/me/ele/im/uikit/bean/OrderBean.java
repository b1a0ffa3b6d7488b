package me.ele.im.uikit.bean;

/**
 * One order in the order list a chat can send.
 */
public class OrderBean {
    public String foods;
    public String amount;
    public String foodSizeDesc;
    public String orderStatusDesc;
    public String orderCreatedTime;
    public String foodImageHash;
    public String bizUrl;
}
