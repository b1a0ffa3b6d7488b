/*
 * Mutable bean for a logged-in user's id and nickname, used as the payload type that
 * UserEventListener receives inside an Event.
 */
package com.alibaba.ut.abtest.event;

/**
 * 登录用户信息
 */
public class LoginUser {

    private String userId;

    private String userNick;

    /**
     * Both fields stay null until set.
     */
    public LoginUser() {
    }

    public LoginUser(String userId, String userNick) {
        this.userId = userId;
        this.userNick = userNick;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

}
