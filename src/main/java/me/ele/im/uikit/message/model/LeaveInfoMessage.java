/*
 * Leave-info card message. When given a non-null raw message, the constructor casts its content to
 * custom content and parses the JSON data with the shared Gson instance into a temporary
 * LeaveInfoMessage. It then copies that object's fields onto this one. Null data, empty JSON or a
 * syntax error leave every field null. The nested static classes mirror the JSON shape, and
 * several carry visible lists of MultiTerminalProtocol and lists of action URLs.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.entity.MultiTerminalProtocol;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.MemberInfo;

public class LeaveInfoMessage extends Message {
    private static final String TAG = "LeaveInfoMessage";

    //角标标识类型
    public String cardsType;
    //行业
    public String industryType;
    //短标题
    public String shortTitle;
    //icon
    public String titleIcon;
    //main title
    public String mainTitle;
    //大图片活动配置
    public ActivityPicData activityPicData;
    public ActivityListData activityListData;
    //phone
    public PhoneInfo phoneInfo;
    public String subTitle;
    public SubmitBtn submitBtn;
    public ModifyTip modifyTip;

    public LeaveInfoMessage(MemberInfo memberInfo, EIMMessage data) {
        // Type 19 is handed to Message before any parsing, so it is set even when the JSON is
        // missing or bad.
        super(memberInfo, data, 19);
        if (data != null) {
            EIMCustomContentImpl content = (EIMCustomContentImpl) data.getContent();
            // The JSON is read from the custom content's data; content that is not
            // EIMCustomContentImpl fails the cast above.
            String json = content.getData();
            if (!TextUtils.isEmpty(json)) {
                Log.d(TAG, json);
                LeaveInfoMessage remote = null;
                try {
                    // The parsed object serves only as a source of values; a new JSON field needs
                    // both a field here and a copy line below.
                    remote = GsonUtils.singleton().fromJson(json, LeaveInfoMessage.class);
                } catch (JsonSyntaxException e) {
                    // On a syntax error remote stays null and the copy below is skipped.
                    e.printStackTrace();
                }
                // Only the fields listed here are copied; fields of the parsed object not named
                // below are dropped with it.
                if (remote != null) {
                    shortTitle = remote.shortTitle;
                    cardsType = remote.cardsType;
                    industryType = remote.industryType;
                    titleIcon = remote.titleIcon;
                    mainTitle = remote.mainTitle;
                    activityPicData = remote.activityPicData;
                    activityListData = remote.activityListData;
                    phoneInfo = remote.phoneInfo;
                    subTitle = remote.subTitle;
                    submitBtn = remote.submitBtn;
                    modifyTip = remote.modifyTip;
                }
            }
        }
    }

    /**
     * Carries only visibility rules; its text and colour are not part of this shape.
     */
    public static class ModifyTip {
        public List<MultiTerminalProtocol> visible;
    }

    /**
     * visible holds the per-terminal display rules; actionUrl uses the same MsgTargetUrl2 dispatch
     * entries that CustomMessage resolves by role and app name.
     */
    public static class SubmitBtn {
        public List<MultiTerminalProtocol> visible;
        public List<MsgTargetUrl2> actionUrl;
    }

    public static class PhoneInfo {
        public String phone;
        public ModifyBtnTitle modifyBtnTitle;

        public List<MultiTerminalProtocol> visible;

        public static class ModifyBtnTitle {
            public String title;
            public List<ActionUrl> actionUrl;

            /**
             * Each entry carries the inherited protocol fields plus two URLs, url1 and url2.
             */
            public static class ActionUrl extends MultiTerminalProtocol {
                public String url1;
                public String url2;
            }
        }
    }

    public static class ActivityListData {
        public String background;
        public List<ListItem> list;

        public static class ListItem {
            public String content;
            public String icon;
            public String title;
        }
    }

    /**
     * widthHeightRatio is kept as text, so a reader must parse it before sizing the picture.
     */
    public static class ActivityPicData {
        public String picUrl;
        public String widthHeightRatio;
        public List<MsgTargetUrl2> urlDispatchModels;
    }

    public static class RemoteModifyTip {
        public String color;
        public String content;
        public String icon;
    }

    public static class RemoteSubmitBtn {
        public String title;
        public boolean enable;
    }


}
