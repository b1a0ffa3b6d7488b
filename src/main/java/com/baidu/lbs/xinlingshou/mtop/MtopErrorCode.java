/*
 * Holds string constants for result and error codes, grouped by the existing comments into
 * business, gateway and security failures; the class has no methods and no instance state. Each
 * constant's value equals its own name except STATUS_SUCCESS, STATUS_UNKNOWN_FAIL and
 * STATUS_COOKIE_EXPIRED, so matching against a code is plain string equality with these texts.
 */
package com.baidu.lbs.xinlingshou.mtop;

/**
 * Every field except STATUS_SUCCESS is a static final String set from a literal, so Java inlines
 * its value into each class that reads it; a changed value only reaches those callers once they
 * are recompiled.
 */
public class MtopErrorCode {
     public static final String GET_API_BIZ_HOST_FAILED = "GET_API_BIZ_HOST_FAILED";
     public static final String ANDROID_SYS_NO_NETWORK = "ANDROID_SYS_NO_NETWORK";

    /**
     * Not final, so this value is read at run time rather than inlined, and an assignment anywhere
     * changes what every later reader sees.
     */
    public static String STATUS_SUCCESS = "SUCCESS";
    /**
     * The text differs from the name: a code from elsewhere must equal UNKNOWN_FAIL_CODE to match
     * this constant.
     */
    public static final String STATUS_UNKNOWN_FAIL = "UNKNOWN_FAIL_CODE";

    /**
     * Holds the same text as FAIL_SYS_SESSION_EXPIRED below, so a check against either constant
     * matches the same code; changing one value without the other would split them.
     */
    public static final String STATUS_COOKIE_EXPIRED = "FAIL_SYS_SESSION_EXPIRED";

    //业务错误码    顶层统一错误
     public static final String FAIL_BIZ_COMMON_CODE = "FAIL_BIZ_COMMON_CODE";
     public static final String FAIL_SYS_SESSION_EXPIRED = "FAIL_SYS_SESSION_EXPIRED"; //session失效
     public static final String FAIL_BIZ_SESSION_ERROR = "FAIL_BIZ_SESSION_ERROR"; //session错误
    public static final String FAIL_BIZ_SESSION_LIMIT = "FAIL_BIZ_SESSION_LIMIT"; //session失效
    //筋斗云网关层错误码    系统错误
     public static final String FAIL_SYS_TRAFFIC_LIMIT = "FAIL_SYS_TRAFFIC_LIMIT";       //访问量超过上限
     public static final String FAIL_SYS_ILEGEL_SIGN = "FAIL_SYS_ILEGEL_SIGN";           //sign错误
     public static final String FAIL_SYS_REQUEST_EXPIRED = "FAIL_SYS_REQUEST_EXPIRED";   //请求过期
     public static final String FAIL_SYS_USER_VALIDATE = "FAIL_SYS_USER_VALIDATE";       //用户信息验证未通过参数错误
     public static final String FAIL_SYS_SESSION_SERVICE_FAULT = "FAIL_SYS_SESSION_SERVICE_FAULT";   //服务内部错误
     public static final String FAIL_SYS_PROTOPARAM_MISSED = "FAIL_SYS_PROTOPARAM_MISSED";           //参数错误
     public static final String FAIL_SYS_UNKNOWN_APP = "FAIL_SYS_UNKNOWN_APP";           //APPKEY错误
     public static final String FAIL_SYS_API_UNAUTHORIZED = "FAIL_SYS_API_UNAUTHORIZED";           //API接口未被授权


    //TOPSECURITY相关错误
     public static final String FAIL_SYS_SERVICE_TIMEOUT = "FAIL_SYS_SERVICE_TIMEOUT";           //服务暂时不可用
     /**
      * This code and FAIL_SYS_SERVICE_TIMEOUT carry the same existing note but distinct values, so
      * code that treats them alike has to test both.
      */
     public static final String FAIL_SYS_SERVICE_FAULT = "FAIL_SYS_SERVICE_FAULT";           //服务暂时不可用
     public static final String FAIL_SYS_SERVICE_INNER_FAULT = "FAIL_SYS_SERVICE_INNER_FAULT";           //内部服务错误
     public static final String FAIL_SYS_SERVICE_NOT_EXIST = "FAIL_SYS_SERVICE_NOT_EXIST";   //MiddleWare异常,没发现metaq实例
     public static final String FAIL_SYS_FLOWLIMIT = "FAIL_SYS_FLOWLIMIT";           //流控异常
     public static final String FAIL_SYS_BADARGUMENT_T = "FAIL_SYS_BADARGUMENT_T";           //输入内容有侵犯他人知识产权内容
     /**
      * The four SESSION_ID codes have no FAIL_ prefix, so a check that looks only for that prefix
      * does not match them.
      */
     public static final String SESSION_ID_EMPTY = "SESSION_ID_EMPTY";
     public static final String SESSION_ID_EXPIRED = "SESSION_ID_EXPIRED";
     public static final String SESSION_ID_EXPIRED_KICKOFF_BY_OTHER = "SESSION_ID_EXPIRED_KICKOFF_BY_OTHER";
     public static final String SESSION_ID_EXPIRED_KICKOFF_BY_PASSWORD_CHANGED = "SESSION_ID_EXPIRED_KICKOFF_BY_PASSWORD_CHANGED";
     /**
      * The six FAIL_SYS_ACCESS_TOKEN_ codes share that prefix and no other constant here starts
      * with it, so a startsWith test on it selects exactly this group;
      * FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR below is outside it.
      */
     public static final String FAIL_SYS_ACCESS_TOKEN_EXPIRED = "FAIL_SYS_ACCESS_TOKEN_EXPIRED";           //IOPSession过期
     public static final String FAIL_SYS_ACCESS_TOKEN_PARAM_INVALID  = "FAIL_SYS_ACCESS_TOKEN_PARAM_INVALID";           //无效的参数，可能参数不足，也可能是其他参数错误
     public static final String FAIL_SYS_ACCESS_TOKEN_STOP_SERVICE  = "FAIL_SYS_ACCESS_TOKEN_STOP_SERVICE";           //服务停止，请重新登录
     public static final String FAIL_SYS_ACCESS_TOKEN_INTERNAL_FAULT   = "FAIL_SYS_ACCESS_TOKEN_INTERNAL_FAULT";           //鉴权系统内部错误，请重试
     public static final String FAIL_SYS_ACCESS_TOKEN_TRAFFIC_LIMIT   = "FAIL_SYS_ACCESS_TOKEN_TRAFFIC_LIMIT";           //连接次数超限
     public static final String FAIL_SYS_ACCESS_TOKEN_UNKNOWN_ERROR   = "FAIL_SYS_ACCESS_TOKEN_UNKNOWN_ERROR";           //鉴权服务未知错误

    public static final String FAIL_SYS_SM_ODD_REQUEST  = "FAIL_SYS_SM_ODD_REQUEST";           //异常请求
    public static final String FAIL_SYS_API_NOT_FOUNDED  = "FAIL_SYS_API_NOT_FOUNDED";           //API不可用
    public static final String FAIL_SYS_SERVLET_ASYNC_TIMEOUT =  "FAIL_SYS_SERVLET_ASYNC_TIMEOUT";           //接口Servlet线程超时
    public static final String FAIL_SYS_API_STOP_SERVICE =  "FAIL_SYS_API_STOP_SERVICE";           //API被关闭
    public static final String FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR =  "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR";           //授权码过期，或者授权撤销
    public static final String FAIL_SYS_SYSTEM_BUSY_ERROR =  "FAIL_SYS_SYSTEM_BUSY_ERROR";           //系统繁忙
}
