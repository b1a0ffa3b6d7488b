/*
 * Pairs each clickable order category with a numeric index and a text label.
 */
package com.baidu.lbs.xinlingshou.model;

//首页可以点击的订单
public enum OrderEnum {
    ORDER_NEW(0, "新订单"),
    ORDER_GOING(1, "进行中"),
    ORDER_DISPATCH(2, "待配送"),
    ORDER_CANCEL(3, "退款/取消"),
    ORDER_ABNORMAL(4, "配送异常"),
    ORDER_REMIND(5, "催单"),
    ORDER_CLAIM(6, "可索赔单");

    public String desc;
    public int index;

    OrderEnum(int index, String desc) {
        this.index = index;
        this.desc = desc;
    }

    /**
     * Scans values() and returns the constant whose index field matches, for example build(4)
     * gives ORDER_ABNORMAL. The match is on index, not ordinal. An index outside 0 to 6 returns
     * null.
     */
    public static OrderEnum build(int index) {
        for (OrderEnum enums : OrderEnum.values()) {
            if (enums.index == index) {
                return enums;
            }
        }
        return null;
    }

}
