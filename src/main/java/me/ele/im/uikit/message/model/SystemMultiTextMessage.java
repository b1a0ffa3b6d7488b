/*
 * Models a system-sent custom message whose JSON data holds a text, a list of clickable items and
 * a list of role-specific variants. The constructor parses the data with Gson into a temporary
 * instance and copies the three public fields. getSpecifiedMsg then picks the variant meant for
 * the current user's role and app name, and returns null when none applies.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMRoleModel;
import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.user.EIMUserManager;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.MemberInfo;

public class SystemMultiTextMessage extends CustomMessage {
    private static transient IpChange $ipChange;

    public String content;

    public List<TextClickItem> textMsgList;

    public List<SpecifiedMsg> twinMsg;

    /**
     * The sender is always MemberInfo.SYSTEM_INFO and the message type is 16. The fields stay null
     * when the message is null, the data is empty or the JSON has a syntax error.
     */
    public SystemMultiTextMessage(EIMMessage eimMessage) {
        super(MemberInfo.SYSTEM_INFO, eimMessage, 16);
        SystemMultiTextMessage systemMultiTextMessage = null;
        if (eimMessage != null) {
            final EIMCustomContentImpl content = (EIMCustomContentImpl) eimMessage.getContent();
            final String data = content.getData();

            if (!TextUtils.isEmpty(data)) {
                try {
                    systemMultiTextMessage = GsonUtils.singleton().fromJson(data, SystemMultiTextMessage.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (systemMultiTextMessage != null) {
                    this.content = systemMultiTextMessage.content;
                    this.textMsgList = systemMultiTextMessage.textMsgList;
                    this.twinMsg = systemMultiTextMessage.twinMsg;
                }
            }
        }
    }

    public String getContent() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1803957621")) {
            return (String) change.ipc$dispatch("-1803957621", new Object[]{this});
        }
        return content;
    }

    public List<TextClickItem> getClickMsgList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1582935906")) {
            return (List<TextClickItem>) change.ipc$dispatch("1582935906", new Object[]{this});
        }
        return textMsgList;
    }

    public List<SpecifiedMsg> getTwinMsg() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "375034354")) {
            return (List<SpecifiedMsg>) change.ipc$dispatch("375034354", new Object[]{this});
        }
        return twinMsg;
    }


    /**
     * Returns null for a null message or a null or empty twinMsg; otherwise it delegates to the
     * list overload.
     */
    public static SystemMultiText getSpecifiedMsg(SystemMultiTextMessage systemMultiTextMessage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1401676792")) {
            return (SystemMultiText) change.ipc$dispatch("1401676792", new Object[]{systemMultiTextMessage});
        }
        if (systemMultiTextMessage != null) {
            final List<SpecifiedMsg> twinMsg = systemMultiTextMessage.getTwinMsg();
            if (twinMsg != null && twinMsg.size() > 0) {
                return getSpecifiedMsg(twinMsg);
            }
        }
        return null;
    }

    /**
     * Scans twinMsg in order and returns the data of the first entry that fits. An entry with an
     * empty appName needs only its role to equal the current role's appType; an entry with an
     * appName must also have that name, upper-cased, equal the current app name. Example: with
     * appType 2 and current name "ABC", the list [{role 1}, {role 2, appName "abc"}] returns the
     * second entry's data. The result is null when no config is set, no role is known, the list is
     * empty or nothing matches.
     */
    public static SystemMultiText getSpecifiedMsg(List<SpecifiedMsg> twinMsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-684718168")) {
            return (SystemMultiText) change.ipc$dispatch("-684718168", new Object[]{twinMsg});
        }
        if (EIMClient.getEimConfig() == null) {
            return null;
        }

        EIMRoleModel.EIMRoleType roleType = EIMUserManager.INT().getCurrentRoleType();
        final String currentAppName = AppNameTypeManager.getInstance().getCurrentType().name;

        if (roleType == null || !CollectionUtils.isNotEmpty(twinMsg)) {
            return null;
        }

        for (SpecifiedMsg msg : twinMsg) {
            String targetAppName = msg.appName;
            if (TextUtils.isEmpty(targetAppName)) {
                if (msg.role == roleType.appType) {
                    return msg.data;
                }
                continue;
            }

            // Only the entry's name is upper-cased, so a current app name containing lower-case
            // letters never matches a named entry.
            if (msg.role == roleType.appType && currentAppName.equals(targetAppName.toUpperCase())) {
                return msg.data;
            }
        }
        return null;
    }

    /**
     * One variant of the message. Its data applies when role equals the current role type's
     * appType and, if appName is set, when appName matches the current app name.
     */
    public static class SpecifiedMsg{
        public SystemMultiText data;

        public int role;

        public String appName;
    }

    public static class SystemMultiText{

        public String content;

        public List<TextClickItem> textMsgList;
    }

    public class TextClickItem {
        public int index;

        public String actionName;

        public List<MsgTargetUrl2> urlDispatchModels;
    }
}
