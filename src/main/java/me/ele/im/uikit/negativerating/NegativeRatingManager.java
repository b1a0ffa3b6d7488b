/*
 * Decides whether the negative-rating case applies to the current user and the conversation held
 * by EIMConvManager. The role checks compare the current role from EIMUserManager, and the
 * conversation checks require group type UN. One lazily created instance also keeps a nickname
 * that callers set and read. It also reads the isNegativeRatingsOpen switch from the
 * conversation's remote extension values.
 */
package me.ele.im.uikit.negativerating;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.EIMBizGroupType;
import me.ele.im.base.EIMRoleModel.EIMRoleType;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.user.EIMUserManager;

public class NegativeRatingManager {

    private static transient IpChange $ipChange;

    /**
     * Kept only in memory on the singleton, null until setNickName is called, and read and written
     * without synchronization.
     */
    private String mNickName;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class Holder {
        private static final NegativeRatingManager INSTANCE = new NegativeRatingManager();
    }

    public static final NegativeRatingManager getInstance() {
        return AndroidInstantRuntime.support($ipChange, "-100634995") ? (NegativeRatingManager) $ipChange.ipc$dispatch("-100634995", new Object[0]) : Holder.INSTANCE;
    }

    private NegativeRatingManager() {
    }

    public boolean isNegative() {
        // True when the current role is NAPOS, ELEME or CHAT_BUY_C and the conversation's group
        // type is UN. Each role is tried in turn through isNegativeRating.
        return AndroidInstantRuntime.support($ipChange, "1245332986") ? ((Boolean) $ipChange.ipc$dispatch("1245332986", new Object[]{this})).booleanValue() : getInstance().isNegativeRating(EIMRoleType.NAPOS) || getInstance().isNegativeRating(EIMRoleType.ELEME) || getInstance().isNegativeRating(EIMRoleType.CHAT_BUY_C);
    }

    public boolean isNegativeRating(EIMRoleType roleType) {
        if (AndroidInstantRuntime.support($ipChange, "-1629242766")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1629242766", new Object[]{this, roleType})).booleanValue();
        }
        // Both conditions must hold. A role mismatch returns false before the conversation is read
        // at all.
        EIMRoleType curRoleType = EIMUserManager.INT().getCurrentRoleType();
        if (curRoleType != roleType) {
            return false;
        }

        EIMBizGroupType groupType = EIMConvManager.getInstance().getConversation().getGroupType();
        if (groupType != EIMBizGroupType.UN) {
            return false;
        }
        return true;
    }

    public boolean isNapos() {
        if (AndroidInstantRuntime.support($ipChange, "1564202242")) {
            return ((Boolean) $ipChange.ipc$dispatch("1564202242", new Object[]{this})).booleanValue();
        }
        return EIMUserManager.INT().getCurrentRoleType() == EIMRoleType.NAPOS;
    }

    public boolean isNegativeRating() {
        // Unlike the overload that takes a role, this checks only the group type and ignores the
        // current role.
        return AndroidInstantRuntime.support($ipChange, "315674205") ? ((Boolean) $ipChange.ipc$dispatch("315674205", new Object[]{this})).booleanValue() : EIMConvManager.getInstance().getConversation().getGroupType() == EIMBizGroupType.UN;
    }

    public void setNickName(String nickName) {
        if (AndroidInstantRuntime.support($ipChange, "-1472912753")) {
            $ipChange.ipc$dispatch("-1472912753", new Object[]{this, nickName});
            return;
        }
        this.mNickName = nickName;
    }

    public String getNickName() {
        if (AndroidInstantRuntime.support($ipChange, "1749806127")) {
            return (String) $ipChange.ipc$dispatch("1749806127", new Object[]{this});
        }
        return this.mNickName;
    }

    public boolean isNegativeRatingsOpen() {
        if (AndroidInstantRuntime.support($ipChange, "-928770920")) {
            return ((Boolean) $ipChange.ipc$dispatch("-928770920", new Object[]{this})).booleanValue();
        }
        // An absent or empty value counts as open, so the default is true. Otherwise only the
        // exact string "1" is open, and values such as "0" or "true" return false.
        String opened = getExtensionValue("isNegativeRatingsOpen");
        if (TextUtils.isEmpty(opened)) {
            return true;
        }
        return "1".equals(opened);
    }

    private String getExtensionValue(String key) {
        if (AndroidInstantRuntime.support($ipChange, "-87032247")) {
            return (String) $ipChange.ipc$dispatch("-87032247", new Object[]{this, key});
        }
        // With no current conversation this returns an empty string, which isNegativeRatingsOpen
        // then treats as open.
        EIMConversation conversation = EIMConvManager.getInstance().getConversation();
        if (conversation != null) {
            return conversation.getRemoteExt(key, "");
        }
        return "";
    }
}
