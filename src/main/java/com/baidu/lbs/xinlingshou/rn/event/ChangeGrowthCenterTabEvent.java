package com.baidu.lbs.xinlingshou.rn.event;

/**
 * 收到改变成长中心 展示哪个 Tab 的 event
 */
public class ChangeGrowthCenterTabEvent {
    /**
     * Tab index as a string, stored as passed; null is not rejected.
     */
    public String mIndex;

    public ChangeGrowthCenterTabEvent(String index) {
        mIndex = index;
    }
}
