package me.ele.im.base.entity;

import java.util.List;

/**
 * A participant's profile as the conversation extension "userProfiles" holds it (JSON).
 */
public class EIMUserProfile {
    private String userId;
    private String nickName;
    private String avatar;
    private Integer userType;
    private Integer userTypeCode;
    private String userRoleDesc;
    private String userIdImPaaS2;
    private String imPaaS2Uid;
    private List<MsgTargetUrl2> urlDispatchModels;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Integer getUserTypeCode() {
        return userTypeCode;
    }

    public String getUserRoleDesc() {
        return userRoleDesc;
    }

    public String getUserIdImPaaS2() {
        return userIdImPaaS2;
    }

    public void setUserIdImPaaS2(String userIdImPaaS2) {
        this.userIdImPaaS2 = userIdImPaaS2;
    }

    public String getImPaaS2Uid() {
        return imPaaS2Uid;
    }

    public List<MsgTargetUrl2> getUrlDispatchModels() {
        return urlDispatchModels;
    }
}
