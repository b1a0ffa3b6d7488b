/*
 * Plain mutable holder for one chat member's identity and display data: two ids, a nick name, an
 * avatar, an ext string and a role type. Every field is read and written only through its getter
 * and setter.
 */
package me.ele.im.uikit;

public class EIMMemberExtension {

    private String dingOpenId;
    private String selfUserId;
    private String nickName;
    private String userAvatar;
    /**
     * Not set by either constructor; it stays null until setExt is called.
     */
    private String ext;
    private MemberInfo.RoleType roleType;

    public EIMMemberExtension() {
    }

    /**
     * Takes selfUserId first and dingOpenId second, the reverse of the field order, so callers
     * must pass the ids in this order; ext is left null.
     */
    public EIMMemberExtension(String selfUserId, String dingOpenId, String nickName, String userAvatar, MemberInfo.RoleType roleType) {
        this.dingOpenId = dingOpenId;
        this.selfUserId = selfUserId;
        this.nickName = nickName;
        this.userAvatar = userAvatar;
        this.roleType = roleType;
    }

    public String getDingOpenId() {
        return dingOpenId;
    }

    public void setDingOpenId(String dingOpenId) {
        this.dingOpenId = dingOpenId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public MemberInfo.RoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(MemberInfo.RoleType roleType) {
        this.roleType = roleType;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
