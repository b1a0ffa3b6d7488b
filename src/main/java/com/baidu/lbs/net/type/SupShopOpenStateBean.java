/*
 * Holds an int code and unbusiness_count for the merchant-rest popup, through plain getters and
 * setters. Both values are 0 until set.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 商户休息显示弹窗
 */
public class SupShopOpenStateBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int code;
    private int unbusiness_count;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public int getUnbusiness_count() {
        return this.unbusiness_count;
    }

    public void setUnbusiness_count(int unbusiness_count) {
        this.unbusiness_count = unbusiness_count;
    }
}
