/*
 * Builds the request body for adding one phrase: the base constructor fills in the app, device and
 * user fields, and this class names the addUserText service and carries the phrase text.
 */
package me.ele.im.base.phrase.requestbody;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AddPhraseBody extends BasePhraseBody {

    private static transient IpChange $ipChange;
    public String content;

    public AddPhraseBody(Context context) {
        super(context);
        this.YD_URL = "alsc-im-paas.AlscImPaasExtensionService.addUserText";
        this.MTOP_URL = "";
    }

    /**
     * The content is stored as given, even when null or empty, and MTOP_URL stays empty, so only
     * YD_URL names a service here.
     */
    public static AddPhraseBody createBody(Context context, String content) {
        if (AndroidInstantRuntime.support($ipChange, "-1596377635")) {
            return (AddPhraseBody) $ipChange.ipc$dispatch("-1596377635",
                    new Object[]{context, content});
        }
        AddPhraseBody addPhraseBody = new AddPhraseBody(context);
        addPhraseBody.content = content;
        return addPhraseBody;
    }
}
