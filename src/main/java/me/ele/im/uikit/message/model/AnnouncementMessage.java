/*
 * Builds an announcement chat message from an EIMMessage whose custom content holds JSON, and
 * turns the URLs found in its text into clickable items. The constructor has Gson parse that JSON
 * into a temporary AnnouncementMessage and copies defaultData and urlDispatchModels from it. It
 * then passes defaultData.content to parseHttpUrls, which runs Utils.extractUrls and hands a
 * non-empty result to getClickItem. The fields stay null when the message, its data or its content
 * is missing, or when the JSON fails to parse.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import me.ele.im.base.entity.MsgTargetUrl2;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.base.utils.Utils;
import me.ele.im.uikit.MemberInfo;

//公告消息
public class AnnouncementMessage extends Message {
    private transient static IpChange $ipChange;
    /**
     * Holds the title, content, icon and background read from the JSON; it is null if parsing
     * failed or the JSON has no defaultData key.
     */
    public AnnouncementMsgData defaultData;

    public List<MsgTargetUrl2> urlDispatchModels;
    /**
     * Holds one entry per URL, in the order Utils.extractUrls returns them; it is null when the
     * content is empty or contains no URL, never an empty list.
     */
    public List<TextClickItem> textClickItemList;


    public AnnouncementMessage(MemberInfo memberInfo, EIMMessage eimMessage) {
        super(memberInfo, eimMessage, 18);
        if (eimMessage != null) {
            // The content must be an EIMCustomContentImpl, since any other type makes this cast
            // throw ClassCastException.
            EIMCustomContentImpl eimCustomContent = (EIMCustomContentImpl) eimMessage.getContent();
            String data = eimCustomContent.getData();
            if (!TextUtils.isEmpty(data)) {
                AnnouncementMessage announcementMessage = null;
                try {
                    // Parsing into this same class lets Gson fill defaultData and
                    // urlDispatchModels by field name, and Gson skips the static transient
                    // $ipChange by default.
                    announcementMessage = GsonUtils.singleton().fromJson(data, AnnouncementMessage.class);
                } catch (JsonSyntaxException e) {
                    // A malformed payload is only printed, so the message is still built, with
                    // null data fields.
                    e.printStackTrace();
                }
                if (announcementMessage != null) {
                    this.defaultData = announcementMessage.defaultData;
                    this.urlDispatchModels = announcementMessage.urlDispatchModels;
                    if (this.defaultData != null) {
                        String msg = this.defaultData.content;
                        if (!TextUtils.isEmpty(msg)) {
                            textClickItemList = parseHttpUrls(msg);
                        }
                    }
                }
            }
        }
    }

    public static class AnnouncementMsgData {
        public String title;
        public String content;
        public String icon;
        public String background;
    }


    /**
     * Returns null for empty text or when no URL is extracted, so callers of textClickItemList
     * must check for null.
     */
    private List<TextClickItem> parseHttpUrls(String msg) {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts this method's key, the call goes to
        // change.ipc$dispatch with this and the arguments, and that result is returned instead of
        // running the body; getClickItem uses the same guard.
        if (AndroidInstantRuntime.support(change, "-2146672494")) {
            return (List<TextClickItem>) change.ipc$dispatch("-2146672494", new Object[]{this, msg});
        }

        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        List<String> extractedUrls = Utils.extractUrls(msg);
        if (extractedUrls != null && !extractedUrls.isEmpty()) {
            return getClickItem(extractedUrls);
        }
        return null;
    }

    private List<TextClickItem> getClickItem(List<String> extractedUrls) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1412117371")) {
            return (List<TextClickItem>) change.ipc$dispatch("1412117371", new Object[]{this, extractedUrls});
        }

        if (extractedUrls != null && !extractedUrls.isEmpty()) {
            List<TextClickItem> textClickItems = new ArrayList<>();
            for (String url : extractedUrls) {
                TextClickItem textClickItem = new TextClickItem();
                textClickItem.content = url;
                textClickItem.targetUrlList = new ArrayList<>();

                // the same url registered under each target url type
                textClickItem.targetUrlList.add(new MsgTargetUrl(10, url));
                textClickItem.targetUrlList.add(new MsgTargetUrl(30, url));
                textClickItem.targetUrlList.add(new MsgTargetUrl(31, url));
                textClickItem.targetUrlList.add(new MsgTargetUrl(40, url));
                textClickItem.targetUrlList.add(new MsgTargetUrl(20, url));
                textClickItem.targetUrlList.add(new MsgTargetUrl(21, url));
                textClickItems.add(textClickItem);
            }
            return textClickItems;

        }
        return null;
    }

    /**
     * Holds one URL as content, together with the targets built for it in getClickItem.
     */
    public static class TextClickItem {
        public String content;
        public List<MsgTargetUrl> targetUrlList;
    }
}
