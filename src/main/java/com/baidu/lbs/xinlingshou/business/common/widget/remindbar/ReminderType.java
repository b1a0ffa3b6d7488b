/*
 * Lists the reminder kinds. Each one pairs a numeric type that item types are compared against
 * with a url string that click urls are compared against.
 */
package com.baidu.lbs.xinlingshou.business.common.widget.remindbar;

/**
 * <p>
 * -- 提示音
 * -- 打印
 * -- 异常通知
 */
public enum ReminderType {
    VOICE( 11, "voice"),
    PRINTER(12,"printer"),
    NOTIFY(13, "notify"),
    RISK(14,"risk"),

    /**
     * 遗失来件
     */
    MISSED_CAll(15,"missedCall"),
    ;

    public final int type;
    public final String url;

    ReminderType(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
