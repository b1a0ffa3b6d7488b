package com.baidu.lbs.xinlingshou.widget.timepick;

import kankan.wheel.widget.WheelView;

/**
 * Wheel item click listener interface
 */
public interface OnWheelClickedListener {
    /**
     * 项目点击回调接口
     *
     * @param wheel WheelView
     * @param itemIndex 点击项
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
