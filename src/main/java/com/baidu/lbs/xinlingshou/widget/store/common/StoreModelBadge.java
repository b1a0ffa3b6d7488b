/*
 * Holds a new-feature reminder id and whether the user clicked it.
 */
package com.baidu.lbs.xinlingshou.widget.store.common;

public class StoreModelBadge {
    /**
     * 新特色提醒ID
     */
    public String remindNewId;
    /**
     * 用户是否点击
     */
    public boolean isClick;
}
