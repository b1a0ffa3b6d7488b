/*
 * Groups compile-time constants used by the login code: string keys for request parameters,
 * integer codes for the two password validation flows, and numeric server error codes.
 */
package com.valravel.ebai.login.base;

public class LoginConstant {

    public interface Param {
        public static final String TYPE = "type";
        public static final String ACCOUNT = "account";
        public static final String PHONE = "phone";
        public static final String TOKEN = "token";
        public static final String VALIDATE_TYPE = "validate_type";
        public static final String VCODE = "vcode";
        public static final String WEAK_PASS_TOKEN = "weak_pass_token";
    }

    public interface ValidateType {
        // 重置密码
        public static final int RESET_PWD = 2;
        // 修改密码
        public static final int MODIFY_PWD = 1;
    }

    /**
     * Interface fields are implicitly public static final, so these bare int declarations act the
     * same as the explicit ones in Param and ValidateType.
     */
    public interface ErrorCode {
        int WMUSS_EXPIRE = 1003;
        // 首次登录
        int FIRST_LOGIN = 1020;
        // 需要验证码
        int CAPTCHA_REQUIRE = 3001;
        // 验证码过期
        int CAPTCHA_EXPIRE = 3002;
        // 弱密码
        int WEAK_PWD = 3006;
        // 弱密码-有手机号
        int WEAK_PWD_WITH_PHONE = 3007;
        // 弱密码-无手机号
        int WEAK_PWD_NO_PHONE = 3008;
        // 使用手机号找回密码-用户没有绑定手机号
        int FORGET_PWD_NO_PHONE = 3009;
    }

    public static final String SDK_VERSION = "1.4.9";
    /**
     * Unlike the keys in Param, these parameter keys sit directly on LoginConstant and are
     * referenced with the PARAM_ prefix.
     */
    public static final String PARAM_PLATFORM = "platform";
    public static final String PARAM_OS = "os";
    public static final String PARAM_AV = "av";
    public static final String PARAM_SV = "sv";
    public static final String PARAM_SCREEN = "screen";
    public static final String PARAM_CUID = "cuid";
    public static final String PARAM_CHANNEL = "channel";
    public static final String PARAM_MODEL = "model";
}
