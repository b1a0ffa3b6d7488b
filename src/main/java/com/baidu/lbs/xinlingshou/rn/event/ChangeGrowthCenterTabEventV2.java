package com.baidu.lbs.xinlingshou.rn.event;

/**
 * 收到改变成长中心 展示哪个 Tab 的 event v2
 */
public class ChangeGrowthCenterTabEventV2 {
    /**
     * Tab to show, as a model; the constructor keeps the given reference.
     */
    public GrowthCenterTabModel mGrowthCenterTabModel;

    public ChangeGrowthCenterTabEventV2(GrowthCenterTabModel model) {
        mGrowthCenterTabModel = model;
    }
}
