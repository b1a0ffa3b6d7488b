/*
 * Describes one chat member. The id is fixed at construction, while the name, domain, avatar,
 * role, join time, description and status are public and can change. Equality and hashing use only
 * the id, name, avatar, role and status, so two records that differ only in domain, join time or
 * description count as equal. The nested RoleType maps roles to numeric ids, to constant-name
 * strings and to Chinese labels, and returns UNKNOWN for unmatched input.
 */
package me.ele.im.uikit;

import android.text.TextUtils;

import java.util.Objects;

import me.ele.im.uikit.internal.Utils;
import me.ele.imageurlmanager.ImageUrlManager;

public class MemberInfo {

    public String name;
    public String domain;
    public String avatar;
    public RoleType roleType;
    public final String id;
    public String userRoleDesc;
    //入群时间
    public long joinTime;
    public MemberStatus status;

    /**
     * A shared placeholder with null id, name and avatar, whose role is UNKNOWN.
     */
    public static final MemberInfo DEFAULT_INFO = new MemberInfo(null, null, null, RoleType.UNKNOWN);

    /**
     * A placeholder like DEFAULT_INFO, but with the role set to SYSTEM.
     */
    public static final MemberInfo SYSTEM_INFO = new MemberInfo(null, null, null, RoleType.SYSTEM);

    /**
     * The shorter constructors leave domain and userRoleDesc null and joinTime at 0.
     */
    public MemberInfo(String id, String name, String avatar, RoleType roleType) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.roleType = roleType;
    }

    public MemberInfo(String id, String domain, String name, String avatar, RoleType roleType) {
        this.id = id;
        this.domain = domain;
        this.name = name;
        this.avatar = avatar;
        this.roleType = roleType;
    }

    public MemberInfo(String id, String domain, String name, String avatar, RoleType roleType, long joinTime) {
        this.id = id;
        this.domain = domain;
        this.name = name;
        this.avatar = avatar;
        this.roleType = roleType;
        this.joinTime = joinTime;

    }

    public MemberInfo(String id, String domain, String name, String avatar, RoleType roleType, long joinTime, String userRoleDesc) {
        this.id = id;
        this.domain = domain;
        this.name = name;
        this.avatar = avatar;
        this.roleType = roleType;
        this.joinTime = joinTime;
        this.userRoleDesc = userRoleDesc;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }
    @Override
    public boolean equals(Object o) {
        if (o instanceof MemberInfo) {
            MemberInfo info = (MemberInfo) o;
            // This is true only when all five compared fields match. These are the same five
            // fields hashCode uses.
            return !(!Utils.checkStringEq(id, info.id)
                    || !Utils.checkStringEq(name, info.name)
                    || !Utils.checkStringEq(avatar, info.avatar)
                    || roleType != info.roleType
                    || status != info.status);

        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields as equals, so equal members hash alike.
        return Objects.hash(id, name, avatar, roleType, status);
    }

    public enum MemberStatus {
        ONLINE, BUSY, OFFLINE
    }

    public enum RoleType {
        UNKNOWN(0, ""),
        USER(1, "顾客"),
        KNIGHT(2, "骑士"),
        RESTAURANT(3, "商家"),
        EBAI(4, "饿百商家"),
        XY(5, "轩辕"),
        SYSTEM(999, "系统");

        private String roleName;
        private int roleId;

        RoleType(int id, String roleName) {
            this.roleId = id;
            this.roleName = roleName;
        }

        public String roleName() {
            return roleName == null ? "" : roleName;
        }

        public int roleId() {
            return roleId;
        }

        /**
         * Only ids 1 to 5 are recognised. SYSTEM's own roleId of 999 falls into the default
         * branch, so transformFromValue(SYSTEM.roleId()) returns UNKNOWN.
         */
        public static RoleType transformFromValue(int value) {
            switch (value) {
                case 1:
                    return RoleType.USER;
                case 2:
                    return RoleType.KNIGHT;
                case 3:
                    return RoleType.RESTAURANT;
                case 4:
                    return RoleType.EBAI;
                case 5:
                    return RoleType.XY;
                default:
                    return RoleType.UNKNOWN;
            }
        }

        /**
         * The match is exact and case-sensitive against the constant names, so "user" maps to
         * UNKNOWN. Null or empty input also maps to UNKNOWN.
         */
        public static RoleType transformFromString(String value) {
            if (TextUtils.isEmpty(value)) {
                return RoleType.UNKNOWN;
            }
            switch (value) {
                case "USER":
                    return RoleType.USER;
                case "KNIGHT":
                    return RoleType.KNIGHT;
                case "RESTAURANT":
                    return RoleType.RESTAURANT;
                case "EBAI":
                    return RoleType.EBAI;
                case "XY":
                    return RoleType.XY;
                case "SYSTEM":
                    return RoleType.SYSTEM;
                default:
                    return RoleType.UNKNOWN;
            }
        }

        // 按中文角色名解析角色类型
        public static RoleType transfromStringZn(String value) {
            // Both "骑士" and "骑手" map to KNIGHT, although KNIGHT's roleName is only "骑士".
            if (TextUtils.isEmpty(value)) {
                return RoleType.UNKNOWN;
            }
            switch (value) {
                case "顾客":
                    return RoleType.USER;
                case "骑士":
                case "骑手":
                    return RoleType.KNIGHT;
                case "商家":
                    return RoleType.RESTAURANT;
                case "饿百商家":
                    return RoleType.EBAI;
                case "轩辕":
                    return RoleType.XY;
                case "系统":
                    return RoleType.SYSTEM;
                default:
                    return RoleType.UNKNOWN;
            }
        }

        @Override
        public String toString() {
            return "RoleType{" +
                    "roleName='" + roleName +
                    ", roleId=" + roleId +
                    '}';
        }
    }

    public String getRoleName(){
        // This reads roleType directly, whereas getRoleType substitutes UNKNOWN when roleType is
        // null.
        return roleType.roleName();
    }

    /**
     * Returns an empty string when there is no avatar. Otherwise ImageUrlManager builds a URL for
     * the requested width and height.
     */
    public String getAvatarUrl(int w, int h) {
        if (!TextUtils.isEmpty(avatar)) {
            return ImageUrlManager.getUrl(avatar, w, h);
        }
        return "";
    }

    public RoleType getRoleType() {
        return roleType == null ? RoleType.UNKNOWN : roleType;
    }

    public String getUserRoleDesc() {
        return userRoleDesc;
    }

    public void setUserRoleDesc(String userRoleDesc) {
        this.userRoleDesc = userRoleDesc;
    }

    @Override
    public String toString() {
        return "MemberInfo{" +
                "id='" + id +
                ", name='" + name +
                ", avatar='" + avatar +
                ", roleType=" + roleType +
                '}';
    }
}
