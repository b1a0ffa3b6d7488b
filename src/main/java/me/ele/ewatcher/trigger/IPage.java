package me.ele.ewatcher.trigger;

import java.util.Map;

import me.ele.ewatcher.detect.EWatcherDetectModel;

/**
 * 添加获取当前页面信息，使能获取当前页面是否是HybridContainer
 */

public interface IPage {

    /**
     * 获取页面信息
     */
    EWatcherDetectModel fetchPageInfo(Object detectPage);

    /**
     * 获取页面信息
     */
    EWatcherDetectModel fetchPageInfo(Object detectPage, String pageName, String afterTouch,
                                      Map<String, Object> pageParams);

    /**
     * 获取当前需要检测的页面
     */
    Object getCurrentDetectPage();

}
