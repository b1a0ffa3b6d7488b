/*
 * Wraps a raw EIMMessage that carries an AI answer. The constructor parses the custom content JSON
 * into data; initData later rereads the remote extension map to refresh status and feedback,
 * rebuild the item list and pick currentItem. currentIndex records how far currentItem has been
 * shown, and isComplete, isStop and resetCurrentData combine it with data's status and the local
 * stop flag. The static getBriefContent builds preview text straight from a raw message.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.ele.im.base.EIMClient;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.LeftAIMessageViewHolder;
import me.ele.im.uikit.message.Utils;

@SuppressWarnings("unused")
public class AIMessage extends Message implements MessageViewHolder {

    private static transient /* synthetic */ IpChange $ipChange;

    private static final String TAG = "AILog";

    /**
     * Stays null when the raw content is missing, is not custom content, is empty or fails to
     * parse; initData retries the parse.
     */
    public AIMessageData data;
    // 当前显示到第几个字符了；complete if currentIndex == MAX_VALUE
    public int currentIndex = 0;
    /**
     * The text or HTML item that initData met last in the extension map's iteration order; other
     * item types only go into the list.
     */
    public AIItem currentItem;

    /**
     * Field initializers run after the superclass constructor and before init, so these copy the
     * ids and current user once at construction.
     */
    public String messageId = getId();
    public String cId = getConvId();
    public String uId = EIMClient.getCurrentUserId();

    /**
     * Set only by setStop; once true, initData stops refreshing and isStop reports true whatever
     * the data status.
     */
    private boolean isStop; // 本地标记的停止状态

    @SuppressWarnings("ConstantConditions")
    public AIMessage(MemberInfo sender, EIMMessage rawMessage) {
        super(sender, rawMessage, 22);
        init(rawMessage);
    }

    private void init(EIMMessage rawMessage) {
        if (AndroidInstantRuntime.support($ipChange, "1098973167")) {
            $ipChange.ipc$dispatch("1098973167", new Object[]{this, rawMessage});
            return;
        }
        try {
            // fastjson maps the content JSON onto AIMessageData; any Throwable is printed and data
            // keeps its previous value.
            if (rawMessage != null && rawMessage.getContent() instanceof EIMCustomContentImpl) {
                String content = ((EIMCustomContentImpl)rawMessage.getContent()).getData();
                if (!TextUtils.isEmpty(content)) {
                    data = JSONObject.parseObject(content, AIMessageData.class);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // check status & 解析现有内容
    public void initData() {
        if (AndroidInstantRuntime.support($ipChange, "-1884651481")) {
            $ipChange.ipc$dispatch("-1884651481", new Object[]{this});
            return;
        }
        EIMMessage rawMessage = getRawMessage();
        if (rawMessage == null || !(rawMessage.getContent() instanceof EIMCustomContentImpl)) {
            return;
        }
        // A locally stopped message keeps its data and currentItem, so later extension updates can
        // no longer replace them.
        if (isStop) {
            return;
        }
        try {
            if (data == null) {
                init(rawMessage);
            }
            if (data != null) {
                HashMap<String, String> ext = rawMessage.getRemoteExtension();
                if (data != null && ext != null && !ext.isEmpty()) {
                    // Math.max turns any value below 0, including the -1 fallback passed for a
                    // missing key, into 0.
                    int feedBack = Utils.parseInt(ext.get("feedBack"), -1);
                    int status = Utils.parseInt(ext.get("status"), -1);
                    data.setStatus(Math.max(status, 0));
                    data.setFeedBack(Math.max(feedBack, 0));
                    Set<String> keys = ext.keySet();
                    List<AIItem> parsedList = new ArrayList<>();
                    // Every key starting with "data" is parsed as an item; HashMap iteration order
                    // is unspecified, so list order and the chosen currentItem follow hash order,
                    // not the key names. The list is rebuilt on each call and replaces the old
                    // one.
                    for (String key : keys) {
                        if (key != null && key.startsWith("data")) {
                            String json = ext.get(key);
                            AIItem item = Utils.transferToAiItem(json);
                            if (item != null) {
                                if (item.getType() == AIItem.TYPE_TEXT || item.getType() == AIItem.TYPE_HTML) {
                                    currentItem = item;
                                }
                                parsedList.add(item);
                            }
                        }
                    }
                    data.setList(parsedList);
                }
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public BaseMessageViewHolder createViewHolder(ViewGroup parent) {
        if (AndroidInstantRuntime.support($ipChange, "354309205")) {
            return (BaseMessageViewHolder) $ipChange.ipc$dispatch("354309205", new Object[]{this, parent});
        }
        // Returns the left-side AI view holder whatever data holds.
        return LeftAIMessageViewHolder.create(parent);
    }

    private static String getExtendValue(EIMMessage msg, String key, String def) {
        if (AndroidInstantRuntime.support($ipChange, "-297492564")) {
            return (String) $ipChange.ipc$dispatch("-297492564", new Object[]{msg, key, def});
        }
        // A null message or empty key returns def without touching the message.
        if (msg == null || TextUtils.isEmpty(key)) {
            return def;
        }
        return msg.getRemoteExt(key, def);
    }

    /**
     * Unlike initData, the loop stops at the first text or HTML item met, so a message with
     * several can preview a different item than currentItem. When that item gives no text and the
     * extension status is the string "0", the waiting placeholder is used; a null message or empty
     * extension map gives an empty string.
     */
    public static String getBriefContent(EIMMessage rawMessage) {
        if (AndroidInstantRuntime.support($ipChange, "-1951106092")) {
            return (String) $ipChange.ipc$dispatch("-1951106092", new Object[]{rawMessage});
        }
        String content = "";
        if (rawMessage == null) {
            return content;
        }
        try {
            HashMap<String, String> ext = rawMessage.getRemoteExtension();
            if (ext == null || ext.isEmpty()) {
                return content;
            }
            Set<String> keys = ext.keySet();
            AIItem transferItem = null;
            for (String key : keys) {
                if (key != null && key.startsWith("data")) {
                    String json = ext.get(key);
                    AIItem item = Utils.transferToAiItem(json);
                    if (item != null && (item.getType() == AIItem.TYPE_TEXT || item.getType() == AIItem.TYPE_HTML)) {
                        transferItem = item;
                        break;
                    }
                }
            }
            if (transferItem != null) {
                content = transferItem.getBriefContent();
            }
            if (TextUtils.isEmpty(content)) {
                String status = ext.get("status");
                if ("0".equals(status)) {
                    content = "内容等待中...";
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return content;
    }

    /**
     * Builds a debug line with the id, data and currentItem serialized by fastjson plus
     * currentIndex; a serialization error is appended as text instead of thrown.
     */
    private String toJson() {
        if (AndroidInstantRuntime.support($ipChange, "1636339458")) {
            return (String) $ipChange.ipc$dispatch("1636339458", new Object[]{this});
        }
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("@@@@@@@@").append(" messageId:").append(messageId == null ? "null" : messageId);
            builder.append(" aiData: " + JSON.toJSONString(data));
            builder.append("\n");
            if (currentItem != null) {
                builder.append(" currentItem: " + JSON.toJSONString(currentItem));
                builder.append("\n");
            } else {
                builder.append(" currentItem: null");
            }
            builder.append(" currentIndex:" + currentIndex);
        } catch (Throwable t) {
            t.printStackTrace();
            builder.append(" error:" + t.getMessage());
        }
        builder.append("\n");
        return builder.toString();
    }

    public boolean isComplete() {
        if (AndroidInstantRuntime.support($ipChange, "-818669342")) {
            return ((Boolean) $ipChange.ipc$dispatch("-818669342", new Object[]{this})).booleanValue();
        }
        // Integer.MAX_VALUE marks that display finished; status 1 with currentIndex still 0 also
        // counts. Example: status 1 with currentIndex 5 is not complete until the index is set to
        // MAX_VALUE.
        return currentIndex == Integer.MAX_VALUE || (data != null && data.getStatus() == 1 && currentIndex == 0);
    }

    // 回答已停止
    public boolean isStop() {
        if (AndroidInstantRuntime.support($ipChange, "132108921")) {
            return ((Boolean) $ipChange.ipc$dispatch("132108921", new Object[]{this})).booleanValue();
        }
        // True after setStop or when data's status is 2.
        return isStop || (data != null && data.getStatus() == 2);
    }

    public void setStop() {
        if (AndroidInstantRuntime.support($ipChange, "-30486491")) {
            $ipChange.ipc$dispatch("-30486491", new Object[]{this});
            return;
        }
        isStop = true;
    }


    // 按当前显示位置截取当前条目内容
    public void resetCurrentData() {
        if (AndroidInstantRuntime.support($ipChange, "604108493")) {
            $ipChange.ipc$dispatch("604108493", new Object[]{this});
            return;
        }
        if (currentItem != null) {
            // Cuts currentItem's payload at currentIndex; at 0 or Integer.MAX_VALUE the text is
            // left whole.
            currentItem.resetCurrentText(currentIndex);
        }
    }

}
