package me.ele.im.uikit.bean;

/**
 * The orders a chat can send, with the list's title and scene.
 */
public class OrderListBean {
    public java.util.List<OrderBean> orderList;
    public String title;
    public String scene;
}
