/*
 * Mutable holder of the two display names, a role name and an EIMRoleType for one chat scenario,
 * plus the nested enum that maps numeric codes and names to role types. The constructor and
 * setters store values as given, with no checks, and toString prints all four fields.
 */
package me.ele.im.base;

/**
 * The SDK needs to bind its parameters to specific scenarios.
 * The information includes display names and roles.
 **/

public class EIMRoleModel {
    private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;
    private String selfShowName;
    private String otherShowName;
    private String roleName;
    /**
     * Holds the enum constant, not a number; getRoleType returns it and setAppType replaces it.
     */
    private EIMRoleType appType;

    /**
     * Stores all four arguments as given; any of them may be null.
     */
    public EIMRoleModel(String selfShowName, String otherShowName, String roleName, EIMRoleType type) {
        this.selfShowName = selfShowName;
        this.otherShowName = otherShowName;
        this.roleName = roleName;
        this.appType = type;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public enum EIMRoleType {
        ELEME(10, "饿了么", 10),  // 饿了么
        AELOPHY_MT_USER(11, "翱象美团用户", 34),  // 翱象美团
        AELOPHY_JD_USER(12, "翱象京东用户", 34),  // 翱象京东
        AELOPHY_ELEME_USER(13, "翱象饿了么用户", 34),  // 翱象饿了么
        KNIGHT(20, "骑士", 20),  // 骑士
        CROWD(20, "众包", 21), //众包客户端
        NAPOS(30, "饿了么商家", 30),  // 饿了么商家
        EBAI(30, "饿了么零售商家", 31),  // ebai商家
        CHAT_BUY_C(33, "聊天购商家", 10),//聊天购
        AELOPHY_APP(34, "零售SAAS商家", 34),  // 翱象 saas 商家
        XY(40, "轩辕", 40),  // 轩辕
        ALIPAY_C(50, "支付宝用户", 10),
        TAOBAO_C(51, "淘宝用户", 10),
        ELE_C(52, "饿了么私域用户", 10),
        ALIPAY_B(53, "口碑商家", 30);
        // type is the code that forType and forName work with; appType is a second code, for
        // example CROWD has type 20 but appType 21. Codes repeat across constants: 20 and 30 each
        // belong to two constants.
        public int type;
        public String name;
        public int appType;

        EIMRoleType(int type, String name, int appType) {
            this.type = type;
            this.name = name;
            this.appType = appType;
        }

        // Maps a code to one constant, and ties go to the constant named in the switch, so 20
        // always gives KNIGHT, never CROWD. Case 31 matches no constant's type but the appType of
        // the constant whose type is 30 and appType 31. Codes 10 to 13, 34 and any unknown value
        // fall to the default, the first constant, whose type is 10.
        public static EIMRoleType forType(int type) {
            switch (type) {
                case 20:
                    return EIMRoleType.KNIGHT;
                case 30:
                    return NAPOS;
                case 31:
                    return EBAI;
                case 33:
                    return CHAT_BUY_C;
                case 40:
                    return XY;
                case 50:
                    return ALIPAY_C;
                case 51:
                    return TAOBAO_C;
                case 52:
                    return ELE_C;
                case 53:
                    return ALIPAY_B;
                default:
                    return ELEME;
            }
        }

        // Matches roleName exactly and case-sensitively against five constant names and returns
        // that constant's type, so forName("KNIGHT") returns 20 and forType(20) maps it back to
        // KNIGHT. Any other string, including "CROWD" or "knight", returns 10. A null roleName
        // makes the String switch throw NullPointerException.
        public static int forName(String roleName) {
            switch (roleName) {
                case "ELEME":
                    return ELEME.type;
                case "KNIGHT":
                    return KNIGHT.type;
                case "NAPOS":
                    return NAPOS.type;
                case "EBAI":
                    return EBAI.type;
                case "XY":
                    return XY.type;
                default:
                    return ELEME.type;
            }
        }
    }

    public EIMRoleType getRoleType() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1341600070")) {
            return (EIMRoleType) $ipChange.ipc$dispatch("-1341600070", new Object[]{this});
        }
        // Named getRoleType but backed by the appType field, the same field setAppType writes.
        return appType;
    }

    public void setAppType(EIMRoleType appType) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "21894719")) {
            $ipChange.ipc$dispatch("21894719", new Object[]{this, appType});
            return;
        }
        this.appType = appType;
    }

    public String getSelfShowName() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-81920607")) {
            return (String) $ipChange.ipc$dispatch("-81920607", new Object[]{this});
        }
        return selfShowName;
    }

    public String getOtherShowName() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "1322901793")) {
            return (String) $ipChange.ipc$dispatch("1322901793", new Object[]{this});
        }
        return otherShowName;
    }

    public String getRoleName() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1864187986")) {
            return (String) $ipChange.ipc$dispatch("-1864187986", new Object[]{this});
        }
        return roleName;
    }

    public void setSelfShowName(String selfShowName) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-2141657763")) {
            $ipChange.ipc$dispatch("-2141657763", new Object[]{this, selfShowName});
            return;
        }
        this.selfShowName = selfShowName;
    }

    public void setOtherShowName(String otherShowName) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "486586229")) {
            $ipChange.ipc$dispatch("486586229", new Object[]{this, otherShowName});
            return;
        }
        this.otherShowName = otherShowName;
    }

    public void setRoleName(String roleName) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1837580560")) {
            $ipChange.ipc$dispatch("-1837580560", new Object[]{this, roleName});
            return;
        }
        this.roleName = roleName;
    }

    @Override
    public String toString() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-542913557")) {
            return (String) $ipChange.ipc$dispatch("-542913557", new Object[]{this});
        }
        // appType prints through the enum's default toString, which gives the constant name such
        // as KNIGHT, not its codes.
        return "EIMRoleModel{" +
                "selfShowName='" + selfShowName + '\'' +
                ", otherShowName='" + otherShowName + '\'' +
                ", roleName='" + roleName + '\'' +
                ", appType=" + appType +
                '}';
    }
}
