package com.baidu.lbs.xinlingshou.widget.guide;

/**
 * 引导页item
 */

public class GuideItem {
    /**
     * 图片id
     */
    public int drawableId;
    /**
     * 是否显示体验按钮
     */
    public boolean isBtnVisible;
}
