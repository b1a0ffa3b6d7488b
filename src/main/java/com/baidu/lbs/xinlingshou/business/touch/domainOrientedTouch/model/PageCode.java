/*
 * Holds string codes that name app pages, declared as constants inside an annotation type so they
 * can be shared as compile-time values. nativePages gathers a subset of these codes into one
 * array.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.model;

public @interface PageCode {

    // 原生页面
    String ORDER_LIST = "orderList";
    // 原生页面
    String ORDER_DETAIL = "orderDetail";
    // 原生页面
    String CLAIM_CENTER = "orderCompensation";
    // 原生页面 用户评价
    String CUSTOMER_COMMENTS = "customerComments";
    // 原生页面 任务中心
    String TASK_CENTER = "taskCenter";
    // 原生页面 经营建议
    String MANAGEMENT_PROPOSAL = "businessAdvice";

    String WEAL_CENTER = "rightsCenter";

    String ORDER_PRINT = "order_print";
    // 订单同步
    String ORDER_SYNC = "orderListDataSync";

    String ORDER_BAR = "orderBar";

    String DIAGNOSE_CENTER = "diagnoseCenter";

    String MINE_TAB = "messageTab";

    String SHOP_MANAGEMENT_TAB = "shopManagementTab";

    String MESSAGE_TAB = "messageTab";

    String DATA_HOME_PAGE = "dataHomePage";

    String DEVICE_CONFIG = "device_config";

    /**
     * Holds exactly the six codes whose comments mark them as native pages. Codes such as
     * WEAL_CENTER or ORDER_BAR are absent, so a lookup in this array finds nothing for them.
     */
    String[] nativePages = {ORDER_LIST, ORDER_DETAIL, CLAIM_CENTER, CUSTOMER_COMMENTS,
            TASK_CENTER, MANAGEMENT_PROPOSAL};

}
