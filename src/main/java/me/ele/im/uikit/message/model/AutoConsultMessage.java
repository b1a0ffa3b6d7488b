/*
 * Builds an auto-consult chat message by passing 17 to the CustomMessage constructor, sizing the
 * avatar image request and reading its payload. The payload JSON from the EIMMessage custom
 * content is parsed into an AutoConsultBean, whose title and message list are copied into this
 * object. When the message, its data or the parse fails, title and msgList keep their earlier
 * values. The accessors use the same AndroidInstantRuntime.support and ipc$dispatch forwarding as
 * the other model classes.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.internal.Utils;

public class AutoConsultMessage extends CustomMessage {
    private transient static IpChange $ipChange;
    private List<AutoConsultMsg> msgList;

    public AutoConsultMessage(MemberInfo memberInfo, EIMMessage eimMessage) {
        super(memberInfo, eimMessage, 17);
        // Converts 40 dp to pixels through the application context held by AppContext, so the
        // avatar request matches the screen density.
        final int avatar_size = Utils.dp2px(AppContext.singleton().getContext(), 40.0F);
        // Requests a square image, using the same pixel count for width and height.
        iconQuality = new EIMImageLoaderAdapter.Quality(avatar_size, avatar_size);

        AutoConsultBean autoConsultBean = null;

        if (eimMessage != null) {
            // This cast requires EIMCustomContentImpl content and throws ClassCastException for
            // any other content type.
            EIMCustomContentImpl customContent = (EIMCustomContentImpl) eimMessage.getContent();
            String json = customContent.getData();
            if (!TextUtils.isEmpty(json)) {
                try {
                    autoConsultBean = GsonUtils.singleton().fromJson(json, AutoConsultBean.class);
                } catch (JsonSyntaxException e) {
                    // A syntax error is only printed, and the bean stays null, so the copy below
                    // is skipped.
                    e.printStackTrace();
                }
                if (autoConsultBean != null) {
                    // title is inherited from CustomMessage, so getTitle and setTitle here read
                    // and write that shared field.
                    this.title = autoConsultBean.getTitle();
                    this.msgList = autoConsultBean.getMsgList();
                }
            }
        }
    }

    @Override
    public String getTitle() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "806670276")) {
            return (String) change.ipc$dispatch("806670276", new Object[]{this});
        }
        return title;
    }

    @Override
    public void setTitle(String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1728342322")) {
            change.ipc$dispatch("1728342322", new Object[]{this, title});
            return;
        }

        this.title = title;
    }

    /**
     * Returns the parsed list itself, or null when parsing did not happen or failed.
     */
    public List<AutoConsultMsg> getMsgList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2090387410")) {
            return (List<AutoConsultMsg>) change.ipc$dispatch("2090387410", new Object[]{this});
        }
        return msgList;
    }

    public void setMsgList(List<AutoConsultMsg> msgList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-520552750")) {
            change.ipc$dispatch("-520552750", new Object[]{this, msgList});
            return;
        }

        this.msgList = msgList;
    }
}
