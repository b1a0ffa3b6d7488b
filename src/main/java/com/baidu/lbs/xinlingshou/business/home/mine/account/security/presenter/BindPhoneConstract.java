/*
 * Declares the contract between the phone-binding screen and its presenter. BasePresent holds the
 * requests the screen can trigger, and View holds the callbacks the presenter uses to report
 * progress and results back. Each request is answered through View, which toggles the loading
 * indicator and reports success or failure.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.account.security.presenter;

import android.content.Context;

//BindPhone
public class BindPhoneConstract {

    /**
     * Implemented by BindPhonePresenter, which passes each method's Context on to the matching
     * network call.
     */
    public interface BasePresent {

        /**
         * 确认绑定手机号状态
         */
        void confirmPhoneStatus(Context context, String phoneNum);

        /**
         * 请求短信验证码
         */
        void requestVerificationCode(Context context, int type, String phoneNum, boolean isFirst);

        /**
         * 绑定手机号
         */
        void bindPhone(Context context, String phoneNum, String securityCode);

        /**
         * 解绑手机号
         */
        void unbindPhone(Context context, String phoneNum, String securityCode);

        /**
         * 更换手机号
         */
        void reBindPhone(Context context, String oldPhoneNum,String oldipcode, String newPhoneNum, String newSecurityCode);
    }

    /**
     * Called from network response handlers. In BindPhonePresenter every failure callback is
     * paired with dismissLoading, so the view never has to hide the indicator itself.
     */
    public interface View {

        /**
         * 显示进度Dialog
         */
        public void showlocalLoading();

        /**
         * 返回
         */
        public void finishActivity(String phoneNum);

        /**
         * 关闭进度条
         */
        public void dismissLoading();

        /**
         * 重新获取验证码
         */
        public void refreshView(boolean isFirst);

        /**
         * 返回验证码获取失败
         */
        public void requestVerificationCodeFail();

        /**
         * 清空验证码
         */
        public void cleanVcode();

        /**
         * 绑定手机号成功
         */
        public void bindSuccess(String phoneNum, String hint);

        /**
         * 绑定手机号失败
         */
        public void bindFail();

        /**
         * 解绑失败
         */
        public void unbinFail();

        /**
         * 更换手机号失败
         */
        public void reBindFail();

        /**
         * 切换为EditText
         */
        void showEditText();
    }
}
