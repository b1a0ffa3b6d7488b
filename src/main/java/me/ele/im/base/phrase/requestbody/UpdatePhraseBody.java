/*
 * Builds the request body that replaces the text of an existing phrase through the updateUserText
 * service, pairing the new content with the contentId it targets.
 */
package me.ele.im.base.phrase.requestbody;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class UpdatePhraseBody extends BasePhraseBody {

    private static transient IpChange $ipChange;
    /**
     * Both fields stay null and 0 until createBody assigns them.
     */
    public String content;
    public long contentId;

    public UpdatePhraseBody(Context context) {
        super(context);
        this.YD_URL = "alsc-im-paas.AlscImPaasExtensionService.updateUserText";
        this.MTOP_URL = "";
    }

    /**
     * content and contentId are both stored unchecked.
     */
    public static UpdatePhraseBody createBody(Context context, String content, long contentId) {
        if (AndroidInstantRuntime.support($ipChange, "419539181")) {
            return (UpdatePhraseBody) $ipChange
                    .ipc$dispatch("419539181", new Object[]{context, content, Long.valueOf(contentId)});
        }
        UpdatePhraseBody updatePhraseBody = new UpdatePhraseBody(context);
        updatePhraseBody.content = content;
        updatePhraseBody.contentId = contentId;
        return updatePhraseBody;
    }
}
