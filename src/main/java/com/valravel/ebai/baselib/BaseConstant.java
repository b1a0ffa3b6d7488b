/*
 * Fixed strings shared across the app: two fully qualified class names of home screens and a set
 * of identifiers in the com.valravel.ebai namespace, most of them named as receiver keys.
 */
package com.valravel.ebai.baselib;

public class BaseConstant {
    /**
     * Plain strings are not checked by the compiler, so renaming or moving these classes leaves
     * these values stale.
     */
    public static final String CLASS_NAME_HOME = "com.baidu.lbs.xinlingshou.business.home.main.HomeActivity";
    public static final String CLASS_STALL_NAME_HOME = "com.baidu.lbs.xinlingshou.rn.DefaultReactNativeActivity";
    public static final String PRINTER_CONN_CHANGE = "com.valravel.ebai.printConnChangeReceiver";
    public static final String RECEIVER_AGOO_MSG = "com.valravel.ebai.agooMsgReceiver";
    /**
     * The BODY and ID keys extend the RECEIVER_AGOO_MSG string with a suffix, so they stay
     * distinct from it and from each other.
     */
    public static final String RECEIVER_AGOO_MSG_BODY = "com.valravel.ebai.agooMsgReceiverBody";
    public static final String RECEIVER_AGOO_MSG_ID = "com.valravel.ebai.agooMsgReceiverId";
    public static final String RECEIVER_AUTO_CONFIRM_KICK = "com.valravel.ebai.autoConfirmKickOff";
    public static final String RECEIVER_IM_MSG = "com.valravel.ebai.imMsgReceiver";
    public static final String RECEIVER_KICK_OTHERS = "com.valravel.ebai.kickOthersReceiver";
    public static final String RECEIVER_NET_CHANGE = "com.valravel.ebai.netChangeReceiver";
    public static final String RECEIVER_ORDER_OTHER = "com.valravel.ebai.orderOtherDialog";
    public static final String RECEIVER_REACH_MSG = "com.valravel.ebai.reachMsgReceiver";
}
