// Stands in for the WM pass sign-in kit's LoginSetting: what one sign-in tab shows.
package com.baidu.waimai.pass.ui;

import com.baidu.waimai.pass.enums.LoginType;

public class LoginSetting {
    private final String tabTitle;
    private final LoginType loginType;
    private final boolean needRegister;
    private final boolean needForgetPwd;
    private final boolean needVoiceCode;
    private final boolean needCaptcha;
    private final boolean needProtocol;
    private String protocolText;

    public LoginSetting(String tabTitle, LoginType loginType, boolean needRegister, boolean needForgetPwd,
            boolean needVoiceCode, boolean needCaptcha, boolean needProtocol) {
        this.tabTitle = tabTitle;
        this.loginType = loginType;
        this.needRegister = needRegister;
        this.needForgetPwd = needForgetPwd;
        this.needVoiceCode = needVoiceCode;
        this.needCaptcha = needCaptcha;
        this.needProtocol = needProtocol;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public boolean isNeedRegister() {
        return needRegister;
    }

    public boolean isNeedForgetPwd() {
        return needForgetPwd;
    }

    public boolean isNeedVoiceCode() {
        return needVoiceCode;
    }

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }

    public boolean isNeedProtocol() {
        return needProtocol;
    }

    public String getProtocolText() {
        return protocolText;
    }

    public void setProtocolText(String protocolText) {
        this.protocolText = protocolText;
    }
}
