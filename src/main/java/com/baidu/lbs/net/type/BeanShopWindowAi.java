/*
 * Wraps a single string, the shop AI window type, in a Serializable bean whose getter and setter
 * read and write it directly.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BeanShopWindowAi implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return the shop_ai_window_type
     */
    public String getShop_ai_window_type() {
        return shop_ai_window_type;
    }

    /**
     * @param shop_ai_window_type the shop_ai_window_type to set
     */
    public void setShop_ai_window_type(String shop_ai_window_type) {
        this.shop_ai_window_type = shop_ai_window_type;
    }

    /**
     * Declared after its accessors; field order has no effect on how they use it.
     */
    private String shop_ai_window_type;

}
