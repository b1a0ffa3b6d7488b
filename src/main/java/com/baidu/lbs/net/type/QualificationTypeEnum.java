/*
 * Two qualification type levels, ordinals 0 and 1 in declaration order.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 资质类型枚举
 */
public enum QualificationTypeEnum {
    FIRST_LEVEL, // 一级
    SECOND_LEVEL; // 二级

    public static ChangeQuickRedirect changeQuickRedirect;
}
