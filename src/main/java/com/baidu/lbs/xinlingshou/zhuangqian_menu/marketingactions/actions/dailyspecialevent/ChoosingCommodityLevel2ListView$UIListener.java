package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

/**
 * Receives the outcome of each level-2 load.
 */
public interface ChoosingCommodityLevel2ListView$UIListener {
    /**
     * failed is true only after a failed load.
     */
    public void list2notifyListener(boolean failed);

}
