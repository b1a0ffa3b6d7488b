/*
 * Shared constant codes for the merchant order app: string tags for pages, payment, service type,
 * order and shop status, push message types and order-management categories, plus integer result
 * and notification codes. Every value is a public static final compile-time constant, so the
 * compiler copies it into each caller, and a changed value takes effect only once those callers
 * are rebuilt. Most codes are Strings and must be compared with equals rather than ==; the remind,
 * result and notification codes are ints.
 */
package com.baidu.lbs.xinlingshou.gloable;

public class DuConfig {

    public static final String PAGE_FROME_NEW_ORDER = "neworderlist";
    public static final String PAGE_FROME_HIS_ORDER = "orderlist";
    public static final String PAGE_FROME_APPLY_CANCEL_ORDER = "applycancel";
    public static final String PAGE_FROME_SEARCH = "search";
    public static final String PAGE_FROME_ORDER_NOTICE = "ordernotice";
    public static final String PAGE_FROME_REMIND = "remind";
    public static final String PAGE_FROME_MANAGE_ORDER = "manageorder";

    public static final String PAY_TYPE_CASH = "0";         //   货到付款
    public static final String PAY_TYPE_ONLINE = "1";       //   在线支付

    /**
     * 服务类型
     */
    public static final String ASAP_RESERVE = "1";    // 预订单
    /**
     * Service type codes skip "2": reserved is "1" and immediate is "3", so an incoming "2"
     * matches neither constant.
     */
    public static final String ASAP_IMMEDIATE = "3";  // 即时单

    /**
     * 订单状态
     */
    public static final String ORDER_STATUS_MAKE_ORDER = "0";    // 下单
    public static final String ORDER_STATUS_TO_CONFIRM = "1";    // 待确认
    /**
     * Order status codes do not follow the order lifecycle: confirmed-valid is "100" while the
     * later picking-up "7" and delivering "8" are lower, so compare statuses by equality, never
     * numerically.
     */
    public static final String ORDER_STATUS_VALID = "100";        // 已确认(有效订单)
    public static final String ORDER_STATUS_CONFIRMED = "5";     // 已确认(人为)
    public static final String ORDER_STATUS_PINCKINGUP = "7";    // 已确认(骑手拣货)
    public static final String ORDER_STATUS_DELIVERYING = "8";    // 已确认(骑手配送中)
    public static final String ORDER_STATUS_DONE = "9";
    public static final String ORDER_STATUS_INVALID = "10";  // 已取消(无效订单)
    public static final String ORDER_STATUS_RIDER_ARRIVE_SHOP = "75"; // 骑手来店取货
    /**
     * Rider-delivered shares "9" with ORDER_STATUS_DONE, so a status of "9" equals both constants
     * and a test against either one gives the same result.
     */
    public static final String ORDER_STATUS_RIDER_DELIVERY_DONE = "9"; // 骑手已送达


    /**
     * 通知类型
     */
    public static final String PUSH_MSG_TYPE_NEW_ORDER = "1000";          // 新订单通知
    public static final String PUSH_MSG_TYPE_REMIND_ORDER = "2000";       // 催单通知
    public static final String PUSH_MSG_TYPE_BOOK_ORDER = "3101";         //  预订单提醒
    public static final String PUSH_MSG_TYPE_NIGHT_ORDER = "3301";  //通宵点外卖
    public static final String PUSH_MSG_TYPE_SPECIAL_CANCEL_ORDER = "3201"; // 特殊取消订单
    public static final String PUSH_MSG_TYPE_APPLY_CANCEL_ORDER = "3401"; //申请取消订单    
    public static final String PUSH_MSG_TYPE_CANCEL_ORDER = "3411"; // 普通取消订单
    public static final String PUSH_MSG_TYPE_MEAL_OVER_TIME = "3501"; //备餐超时
    public static final String PUSH_MSG_TYPE_PART_REFUND = "3601"; //库存异常
    public static final String PUSH_MSG_TYPE_ZHONGBAO = "3701"; // 众包
    public static final String PUSH_MSG_TYPE_EXECEPTION = "3801"; // 故障单


    /**
     * 骑手侧催单
     */
    public static final int REMIND_ALL = 0;      //   全部
    /**
     * REMIND_ALL and REMIND_UNDEAL are both 0, so a filter value of 0 cannot tell "all" from
     * "unprocessed"; only 1 selects processed reminders.
     */
    public static final int REMIND_UNDEAL = 0;   //   未处理
    public static final int REMIND_DEAL = 1;     //   已处理

    public static final String SHOP_STATUS_SERVERING = "1";  //营业中
    public static final String SHOP_STATUS_STOP = "9"; //暂停营业
    public static final String SHOP_STATUS_RESET = "3";  //休息

    /**
     * 服务端返回值
     */
    public static final String MANAGE_ORDER_NEW = "1";    // 新订单
    public static final String MANAGE_ORDER_RESERVATION = "2"; // 预点餐
    public static final String MANAGE_ORDER_ERROR = "3";       // 故障单
    public static final String MANAGE_ORDER_REMIND = "4";        // 催单
    public static final String MANAGE_ORDER_REFUND = "5";        // 退单
    public static final String MANAGE_ORDER_CANCEL = "6";       // 取消订单
    public static final String MANAGE_ORDER_PICK = "7";      // 待揽件
    public static final String MANAGE_ORDER_TO_DELIVERY = "8"; // 待配送
    /**
     * Category codes run from "1" through "10" as strings; sorted as text, "10" comes before "2",
     * so parse them to numbers if order matters.
     */
    public static final String MANAGE_ORDER_DISPATCHING = "9";

    public static final String MANAGE_ORDER_ARBITRATE = "10"; // 闪送申诉

    /**
     * Appeal record states use the 100 to 103 range and claim states the 1031 to 1034 range, so
     * neither collides with the category codes "1" to "10" above.
     */
    public static final String MANAGE_ORDER_RECORD_DOING = "100"; //正在申诉（可申诉）
    public static final String MANAGE_ORDER_RECORD_DONE = "101";  //已申述结束（不可申诉）
    public static final String MANAGE_ORDER_RECORD_CANCELED = "102"; //已超时（可申诉）
    public static final String MANAGE_ORDER_RECORD_CLAIM = "103";

    public static final String STATUS_CLAIM_CAN = "1031";       //可申诉
    public static final String STATUS_CLAIM_DOING = "1032";
    public static final String STATUS_CLAIM_SUCCESS = "1033";
    public static final String STATUS_CLAIM_FAILED = "1034";

    /**
     * Apart from 0, every result code here is nonzero, including the login-related 1314 and 1111,
     * so a plain code != 0 check treats all of them as not successful.
     */
    public static final int STATUS_SUCCESS = 0;                    //成功
    public static final int STATUS_COOKIE_EXPIRED = -409;                    //cookie过期
    public static final int STATUS_VCODE_ERROR = -399;             //验证码错误

    public static final int STATUS_ACCOUNT_ERROR = 5102;                    //账号异常（查），修改密码（修）
    public static final int STATUS_MODIFY_PASSWORD = 9999;        //修改密码
    public static final int STATUS_ACCOUNT_NOT_BIND_BIRD_ERROR = 1006;          //账号未绑定小鸟，不允许登陆
    public static final int STATUS_ACCOUNT_VEGETABLE_STALLS_LOGIN_SUCC = 1314;  //客户端行业账号登录时，鲜果账号校验后传0，非客户端登录，传1314
    public static final int STATUS_CHECKLIGOIN_TO_ONLINESHOP = 1111;  //校验登录到网铺

    /**
     * 通知信息
     */
    public static final int NOTIFY_NO_NORMAL = 2;  //正常无更新
    public static final int NOTIFY_NO_ERROR = 1;   //异常无更新
    public static final int NOTIFY_NO_NULL = 0;    //没有通知息

    public static final int SHOP_TRADE_GOLOBAL_ENABLE = 0;    //非行业账号登录
}
