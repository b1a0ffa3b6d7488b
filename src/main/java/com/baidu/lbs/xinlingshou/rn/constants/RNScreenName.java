/*
 * Holds the screen-name strings used to open React Native pages, gathered as constants of one
 * interface so the callers that open these pages share one spelling.
 */
package com.baidu.lbs.xinlingshou.rn.constants;

public interface RNScreenName {
    String UserEvaluate    = "EvaluateList";
    String OrderHelp = "OrderHelp";
    String DemoPage = "DemoPage";

    String ShopOperateIndex     = "ShopOperation";
    String imIndexPage = "im-index";
    String Operation = "Operation";
    String Mine = "Mine";
    //成长中心
    String GrowthCenter = "GrowthCenter";

    String PersonalCenter = "PersonalCenter";

    String OrderList = "OrderList";
}
