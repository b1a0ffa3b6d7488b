/*
 * Callback pair marking the start and finish of a wheel scroll.
 */
package com.baidu.lbs.xinlingshou.widget.timepick;

import kankan.wheel.widget.WheelView;

/**
 * 时间选择器回调接口函数
 */
public interface OnWheelScrollListener {
    
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
