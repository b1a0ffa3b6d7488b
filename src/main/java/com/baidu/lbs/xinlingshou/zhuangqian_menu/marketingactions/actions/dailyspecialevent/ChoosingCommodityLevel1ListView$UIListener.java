package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

/**
 * Receives the outcome of each level-1 load.
 */
public interface ChoosingCommodityLevel1ListView$UIListener {
    /**
     * nothingToShow is true after a failure or an empty category list.
     */
    public void list1notifyListener(boolean nothingToShow);
}
