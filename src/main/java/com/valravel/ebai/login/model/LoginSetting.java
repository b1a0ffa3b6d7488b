/*
 * Holds the options a login page is configured with: a tab title, the default login type, yes/no
 * switches for page features, protocol text and extra custom arguments. It only stores values.
 * Every field has a getter and a setter, and nothing here validates or combines them.
 */
package com.valravel.ebai.login.model;

import java.util.List;

/**
 * 登录设置选项
 */
public class LoginSetting {

    // 页面tab标题
    private String mTabTitle;
    // 默认登录方式
    private LoginType mLoginType = LoginType.PWD_CAPTCHA;
    // 是否需要注册
    private boolean mNeedRegister = false;
    // 密码登录是否需要忘记密码入口
    private boolean mNeedForgetPwd = false;
    // 是否需要语音短信验证码
    private boolean mNeedVoiceCode = false;
    // 是否需要同意账号体系协议
    private boolean mNeedProtocol = false;
    // 短信密码登录是否需要发送短信
    private boolean mAccountSms = true;
    // 是否需要记住账号
    private boolean mNeedRecordAccount = false;
    // 协议文案
    private String mProtocolText;

    //业务自定义传参参数
    private List<CustomArgModel> mCustomArgs;

    /**
     * Sets seven of the options. mNeedRecordAccount stays false, and mProtocolText and mCustomArgs
     * stay null until their setters are called. The loginType argument replaces the PWD_CAPTCHA
     * default even when it is null.
     */
    public LoginSetting(String tabTitle, LoginType loginType, boolean needRegister,
                        boolean needForgetPwd, boolean needVoiceCode, boolean accountSms, boolean needProtocol) {
        this.mLoginType = loginType;
        this.mNeedRegister = needRegister;
        this.mNeedForgetPwd = needForgetPwd;
        this.mNeedVoiceCode = needVoiceCode;
        this.mAccountSms = accountSms;
        this.mNeedProtocol = needProtocol;
        this.mTabTitle = tabTitle;
    }

    /**
     * Returns the stored list reference as is, or null if setCustomArgs was never called.
     */
    public List<CustomArgModel> getCustomArgs() {
        return mCustomArgs;
    }

    public void setCustomArgs(List<CustomArgModel> customArgs) {
        this.mCustomArgs = customArgs;
    }

    public String getTabTitle() {
        return mTabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.mTabTitle = tabTitle;
    }

    public LoginType getLoginType() {
        return mLoginType;
    }

    public void setLoginType(LoginType loginType) {
        this.mLoginType = loginType;
    }

    public boolean isNeedProtocol() {
        return mNeedProtocol;
    }

    public void setNeedProtocol(boolean needProtocol) {
        this.mNeedProtocol = needProtocol;
    }

    public boolean isNeedRegister() {
        return mNeedRegister;
    }

    public void setNeedRegister(boolean needRegister) {
        this.mNeedRegister = needRegister;
    }

    public boolean isNeedForgetPwd() {
        return mNeedForgetPwd;
    }

    public void setNeedForgetPwd(boolean needForgetPwd) {
        this.mNeedForgetPwd = needForgetPwd;
    }

    public boolean isNeedVoiceCode() {
        return mNeedVoiceCode;
    }

    /**
     * Sets the same flag that isNeedVoiceCode reads.
     */
    public void setmNeedVoiceCode(boolean needVoiceCode) {
        this.mNeedVoiceCode = needVoiceCode;
    }

    public String getProtocolText() {
        return mProtocolText;
    }

    public void setProtocolText(String protocolText) {
        this.mProtocolText = protocolText;
    }

    /**
     * Defaults to true, unlike the other switches, which all start false.
     */
    public boolean isAccountSms() {
        return mAccountSms;
    }

    public void setAccountSms(boolean accountSms) {
        this.mAccountSms = accountSms;
    }

    public boolean isNeedRecordAccount() {
        return mNeedRecordAccount;
    }

    public void setNeedRecordAccount(boolean needRecordAccount) {
        this.mNeedRecordAccount = needRecordAccount;
    }

}
