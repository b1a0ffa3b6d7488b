package com.baidu.lbs.xinlingshou.widget.timepick;

import kankan.wheel.widget.WheelView;

/**
 * 时间选择器额外回调接口函数
 */
public interface OnWheelChangedListener {
    /**
     * 选择条目改变回调接口
     *
     * @param wheel    WheelView
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
