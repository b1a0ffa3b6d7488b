package com.baidu.lbs.xinlingshou.business.home.mine.model;

/**
 * Menu entry of the account and shop settings lists: the same entry as the earlier version's
 * {@link com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem} (type, icon, title, tag, click action).
 */
public class CustomItem extends com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem {

    /** One more value a row carries beside arg0 to arg3. */
    public Object arg4;
    public Object arg5;
    public Object arg6;
}
