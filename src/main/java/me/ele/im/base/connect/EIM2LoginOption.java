/*
 * Login option that pairs the inherited user id with a role type and token callback, storing
 * domain and nickname in its own fields instead of the base class's.
 */
package me.ele.im.base.connect;

import me.ele.im.base.user.EIMAuthTokenCallback;

public class EIM2LoginOption extends EIMLoginOption {

    private String roleType;
    private String bizNickname;
    private EIMAuthTokenCallback callback;
    private String domain = "";

    public EIM2LoginOption(final String userId,
            final String roleType,
            final EIMAuthTokenCallback authTokenCallback) {
        this.userId = userId;
        this.roleType = roleType;
        this.callback = authTokenCallback;
        // Domain starts as eleme here, replacing the empty-string initializer.
        this.domain = "eleme";
    }

    @Override
    public void setDomain(String domain) {
       this.domain = domain;
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public String getBizNickname() {
        return bizNickname;
    }

    public EIMAuthTokenCallback getCallback() {
        return callback;
    }

    @Override
    public void setBizNickname(String bizNickname) {
        this.bizNickname = bizNickname;
    }

    @Override
    public String getIm2UserId() {
        // The id is the role type followed directly by the user id, e.g. role "1" and user "42"
        // give "142"; a null part prints as "null".
        return String.format("%s%s", roleType, userId);
    }
}
