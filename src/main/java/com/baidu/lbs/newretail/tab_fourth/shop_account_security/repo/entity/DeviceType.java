/*
 * Maps a device-kind string to one of four constants, each holding a lowercase text value. getType
 * scans values() in declaration order and returns the first constant whose text equals the input.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_account_security.repo.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public enum DeviceType {
    PC("pc"), MOBILE("mobile"), IPAD("ipad"), UNKNOW("unknow");

    public static ChangeQuickRedirect changeQuickRedirect;

    private String desc;

    DeviceType(String type) {
        desc = type;
    }

    public static DeviceType getType(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, true, 3417, new Class[]{String.class}, DeviceType.class)) {
            return (DeviceType) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, true, 3417, new Class[]{String.class}, DeviceType.class);
        }
        for (DeviceType value : DeviceType.values()) {
            if (value.desc.equals(type)) {
                return value;
            }
        }
        // No match, including a null input since desc is never null, gives null rather than
        // UNKNOW.
        return null;
    }
}
