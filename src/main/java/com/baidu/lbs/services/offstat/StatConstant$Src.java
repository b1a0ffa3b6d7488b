/*
 * Gathers string identifiers for statistic events from the home page, dialogs, order score, user
 * evaluation and retail screens. Interface fields are implicitly public static final, and these
 * are compile-time constants. Callers inline the values and must be recompiled when one changes.
 */
package com.baidu.lbs.services.offstat;

public interface StatConstant$Src {
    /**
     * Values count as exact strings, so spaces, case and spelling matter; this one ends in a space
     * and the word offline.
     */
    String STAT_SAMPLE_TEST = "sample.test";
    String STAT_SAMPLE_TEST_OFFLINE = "sample.test offline";
    /**
     * Unlike the dotted ids around it, this key uses an underscore.
     */
    String EXT_HOME_PAGE_ID = "feed_stat_id";

    /**
     * Home page and dialog ids use a dotted lowercase form, and each dialog's buttons add .ok,
     * .cancel or .never to the dialog's own id.
     */
    String ID_HOME_PAGE_MESSAGE = "homepage.message";
    String ID_HOME_PAGE_NEW_FUNCTION = "homepage.newfunction";
    String ID_HOME_PAGE_FEED = "homepage.feed";
    String ID_VOLUME_TOO_SMALL_DIALOG = "volumetoosmalldialog";
    String ID_VOLUME_TOO_SMALL_DIALOG_OK = "volumetoosmalldialog.ok";
    String ID_VOLUME_TOO_SMALL_DIALOG_CANCEL = "volumetoosmalldialog.cancel";

    String ID_SYSERROR_DIALOG = "syserrordialog";
    String ID_SYSERROR_DIALOG_OK = "syserrordialog.ok";
    String ID_SYSERROR_DIALOG_CANCEL = "syserrordialog.cancel";
    String ID_SYSERROR_DIALOG_NEVER = "syserrordialog.never";

    /**
     * These two values contain spaces and end in " collect offline", which must be kept exactly.
     */
    String ID_ORDER_DETAIL_SCORE_REACH_LIMIT = "order.detail.integral.reach collect offline";
    String ID_ORDER_DETAIL_SCORE_UNREACH_LIMIT = "order.detail.integral.notreached collect offline";

    //用户评价相关统计开始
    String ID_USER_EVALUATE_TAB_POSITIVE_CLICK = "clientevaluate.good.tagbutton";
    /**
     * Tab buttons end in .tagbutton, most per-item actions sit under clientevaluate.cell or a
     * nearby cell segment, and the three zhuanqian ids share their own prefix.
     */
    String ID_USER_EVALUATE_TAB_NEUTRAL_CLICK = "clientevaluate.neutral.tagbutton";
    String ID_USER_EVALUATE_TAB_NEGATIVE_CLICK = "clientevaluate.negative.tagbutton";
    String ID_USER_EVALUATE_TAB_UNREPLY_CLICK = "clientevaluate.noreply.tagbutton";
    String ID_USER_EVALUATE_TAB_REPLIED_CLICK = "clientevaluate.replied.tagbutton";
    String ID_USER_EVALUATE_TAB_SET_TOP_CLICK = "clientevaluate.cell.settopbutton";
    String ID_USER_EVALUATE_TAB_UN_SET_TOP_CLICK = "clientevaluate.cell.canceltopbutton";
    String ID_USER_EVALUATE_TAB_CAN_SET_TOP_CLICK = "clientevaluate.cansettop.tagbutton";
    String ID_USER_EVALUATE_ZHUANQIAN_CLICK = "zhuanqian.cell.clientevaluate";
    String ID_USER_EVALUATE_ZHUANQIAN_SHOW = "zhuanqian.cell.show";
    String ID_USER_EVALUATE_ORDER_CLICK = "zhuanqian.cell.click";
    String ID_USER_EVALUATE_TAB_UNREPLY_NEGATIVE_CLICK = "clientevaluate.noreplynegative.tagbutton";
    String ID_USER_EVALUATE_SET_TOP_SUCCESS = "clientevaluate.cell.settopsuccess";
    String ID_USER_EVALUATE_REPLY_CLICK = "clientevaluate.cell.replybutton";
    String ID_USER_EVALUATE_REPLY_SUCCESS = "clientevaluate.good.cell.replysuccess";
    //用户评价相关统计结束

    //Retail相关开始
    String RETAIL_SHOP_LOGIN_ANDROID = "retail_shop_login_fromAndroid";
    /**
     * Most retail ids use underscores and end with their source, such as fromAndroid,
     * fromSmallReceiver or fromlargeReceiver, and that exact casing must be kept.
     */
    String RETAIL_MSG_CENTER_FROM_ANDROID = "retail_msg_center_fromAndroid";
    String RETAIL_IMPORTANT_MSG_FROM_ANDROID = "retail_important_msg_fromAndroid";
    String USER_RECEIPT_AUTO_FRONT = "retail_shop_auto_order_status_fromAndroid";
    String USER_CLOSE_RECEIPT_AUTO_FRONT = "retail_shop_auto_order_be_disconnected_fromAndroid";
    String RETAIL_CONNECTPRINT_FROM_ANDROID = "retail_connectPrint_fromAndroid";
    String RETAIL_CONNECTPRINT_FROM_SMALLRECEIVER = "retail_connectPrint_fromSmallReceiver";
    String RETAIL_CONNECTPRINT_FROM_LARGERECEIVER = "retail_connectPrint_fromlargeReceiver";
    /**
     * These six ids pair one auto open with one auto close for each source: large receiver, small
     * receiver and Android.
     */
    String RETAIL_CONNNECTPRINT_AUTO_OPEN_FROMLARGE = "retail_connectPrint_auto_open_fromlargeReceiver";
    String RETAIL_CONNNECTPRINT_AUTO_OPEN_FROMASMALL = "retail_connectPrint_auto_open_fromSmallReceiver";
    String RETAIL_CONNNECTPRINT_AUTO_CLOSE_FROMASMALL = "retail_connectPrint_auto_close_fromSmallReceiver";
    String RETAIL_CONNNECTPRINT_AUTO_CLOSE_FROMLARGE = "retail_connectPrint_auto_close_fromlargeReceiver";
    String RETAIL_CONNNECTPRINT_AUTO_OPEN_FROMANDROID = "retail_connectPrint_auto_open_fromAndroid";
    String RETAIL_CONNNECTPRINT_AUTO_CLOSE_FROMANDROID = "retail_connectPrint_auto_close_fromAndroid";

    String RETAIL_SHOP_LOGIN_FROM_SMALLRECEIVER = "retail_shop_login_fromSmallReceiver";
    String RETAIL_SHOP_LOGIN_FROM_LARGERECEIVER = "retail_shop_login_fromlargeReceiver";
    String RETAIL_SHOP_HOT_SELLING_DISHES_FROM_ANDRIOD = "retail_shop_hot_selling_dishes_fromAndroid";
    String RETAIL_SHOP_BUSINESS_STATISTICS_FROM_ANDRIOD = "retail_shop_business_statistics_fromAndroid";


    /**
     * The two order-cancel ids differ only in the not_ segment, which marks a click that is not
     * single.
     */
    String USER_CANCEL_ORDER_SINGLE = "user_cancel_order_from_single_click";
    String USER_CANCEL_ORDER_NOT_SINGLE = "user_cancel_order_from_not_single_click";
    //Retail相关结束
}
