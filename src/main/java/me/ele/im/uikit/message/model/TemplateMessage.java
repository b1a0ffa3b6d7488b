/*
 * Builds a template card from a custom message under message type 6 with a 40 dp square icon
 * quality. Gson parses the content's JSON data into a temporary instance. The title, subtitle,
 * icon, background color, ext, both link lists and templateId are copied from that instance. When
 * the message is null, the data is empty or the JSON is malformed, these fields keep their
 * defaults.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonSyntaxException;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.content.EIMCustomContentImpl;
import me.ele.im.base.utils.AppContext;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.internal.Utils;

public class TemplateMessage extends CustomMessage {
    private static transient IpChange $ipChange;

    private String templateId;

    public TemplateMessage(MemberInfo messageFrom, EIMMessage eimMessage) {
        super(messageFrom, eimMessage, 6);
        final int dp2px = Utils.dp2px(AppContext.singleton().getContext(), 40.0F);
        iconQuality = new EIMImageLoaderAdapter.Quality(dp2px, dp2px);
        if (eimMessage != null) {
            // The cast is unchecked, so content of any other type throws ClassCastException out of
            // the constructor.
            final EIMCustomContentImpl content = (EIMCustomContentImpl) eimMessage.getContent();
            final String data = content.getData();

            TemplateMessage templateMessage = null;
            if (!TextUtils.isEmpty(data)) {
                try {
                    templateMessage = GsonUtils.singleton().fromJson(data, TemplateMessage.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (templateMessage != null) {
                    this.title = templateMessage.title;
                    this.subTitle = templateMessage.subTitle;
                    this.icon = templateMessage.icon;
                    this.bgColor = templateMessage.bgColor;
                    this.ext = templateMessage.ext;
                    this.targetUrls = templateMessage.targetUrls;
                    this.urlDispatchModels = templateMessage.urlDispatchModels;
                    this.templateId = templateMessage.templateId;
                }
            }
        }
    }


    /**
     * Returns null unless the parsed data carried a templateId.
     */
    public String getTemplateId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2004288204")) {
            return (String) change.ipc$dispatch("-2004288204", new Object[]{this});
        }
        return templateId;

    }
}
