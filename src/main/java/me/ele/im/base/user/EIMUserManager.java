/*
 * Process-wide holder of the current role type and the current user id, reached through INT(). The
 * nested Holder class creates the shared instance on first access. Readers get defaults instead of
 * null: the eleme role when no role is set, and an empty id when no user is set.
 */
package me.ele.im.base.user;

import me.ele.im.base.EIMRoleModel;

public class EIMUserManager {

    public static class Holder {
        private static final EIMUserManager INSTANCE = new EIMUserManager();
    }

    public static EIMUserManager INT() {
        return Holder.INSTANCE;
    }

    private EIMRoleModel.EIMRoleType roleType;
    private EIMUserId eimUserId;

    public EIMUserManager() {
    }

    /**
     * Example: with no role set this returns the ELEME type number as a string, for instance "10"
     * if that type is 10.
     */
    public String getCurRoleCode() {
        if (roleType == null) {
            // 未设置时，默认饿了么
            return EIMRoleModel.EIMRoleType.ELEME.type + "";
        }
        return roleType.type + "";
    }

    public EIMRoleModel.EIMRoleType getCurrentRoleType() {
        return roleType == null ? EIMRoleModel.EIMRoleType.ELEME : roleType;
    }

    public void setRoleType(EIMRoleModel.EIMRoleType roleType) {
        this.roleType = roleType;
    }

    public EIMUserId getCurrentEIMUserId() {
        return eimUserId;
    }

    public void setCurrentEimUserId(EIMUserId eimUserId) {
        this.eimUserId = eimUserId;
    }

    public String getCurrentUserId() {
        // Returns an empty string rather than null when no user has been stored.
        return eimUserId == null ? "" : eimUserId.getUid();
    }

}
