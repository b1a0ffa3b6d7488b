package me.ele.im.limoo.status;

/**
 * One user's online status as the status server reports it.
 */
public class UserStatus {
    public String userId;
    public String userStatus;
}
