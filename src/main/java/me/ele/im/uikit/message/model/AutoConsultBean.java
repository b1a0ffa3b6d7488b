/*
 * Holds the title and AutoConsultMsg list that Gson reads from auto-consult message JSON, and
 * defines two enums that map the string codes in that JSON to constants. Each getter first asks
 * AndroidInstantRuntime.support with its own key and, when that is true, returns the result of
 * change.ipc$dispatch instead of the field. Both forNumber methods fall back to an undefined
 * constant for any string they do not match.
 */
package me.ele.im.uikit.message.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class AutoConsultBean {
    private transient static IpChange $ipChange;
    private String title;
    private List<AutoConsultMsg> msgList;

    /**
     * Stores the list reference as given, without copying it.
     */
    public AutoConsultBean(String title, List<AutoConsultMsg> msgList) {
        this.title = title;
        this.msgList = msgList;
    }

    public String getTitle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1608495793")) {
            return (String) change.ipc$dispatch("-1608495793", new Object[]{this});
        }
        return title;
    }

    public List<AutoConsultMsg> getMsgList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-324778659")) {
            return (List<AutoConsultMsg>) change.ipc$dispatch("-324778659", new Object[]{this});
        }
        return msgList;
    }

    public enum AutoConsulItemType {
        ITEM_UNDEF("ITEM_UNDEF"),
        ITEM_TEXT("ITEM_TEXT"),
        ITEM_CARD("ITEM_CARD");

        private String value;

        AutoConsulItemType(String val) {
            this.value = val;
        }

        /**
         * The match is exact and case-sensitive, so "item_text" or an unknown code such as
         * "ITEM_IMAGE" gives ITEM_UNDEF; a null argument throws NullPointerException because a
         * String switch calls hashCode.
         */
        public static AutoConsulItemType forNumber(String itemType) {
            switch (itemType) {
                case "ITEM_TEXT":
                    return ITEM_TEXT;
                case "ITEM_CARD":
                    return ITEM_CARD;
                case "ITEM_UNDEF":
                default:
                    return ITEM_UNDEF;
            }
        }
    }

    /**
     * Each constant pairs its string code with a short description label.
     */
    public enum AutoConsulAction {
        ACTION_UNDEF("ACTION_UNDEF", "未知"),
        ACTION_SEND_MSG("ACTION_SEND_MSG", "发送文本"),
        ACTION_JUMP_URL("ACTION_JUMP_URL", "跳转url");

        private String value;
        private String desc;

        AutoConsulAction(String val, String desc) {
            this.value = val;
            this.desc = desc;
        }

        /**
         * The rules match those of AutoConsulItemType.forNumber; "ACTION_UNDEF" has no case of its
         * own and reaches ACTION_UNDEF through the default branch.
         */
        public static AutoConsulAction forNumber(String action) {
            switch (action) {
                case "ACTION_SEND_MSG":
                    return ACTION_SEND_MSG;
                case "ACTION_JUMP_URL":
                    return ACTION_JUMP_URL;
                default:
                    return ACTION_UNDEF;
            }
        }
    }
}
