/*
 * Builds the request body that deletes one stored phrase by its content id through the
 * deleteUserText service, with the common fields filled in by the base constructor.
 */
package me.ele.im.base.phrase.requestbody;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DeletePhraseBody extends BasePhraseBody {

    private static transient IpChange $ipChange;
    public long contentId;

    public DeletePhraseBody(Context context) {
        super(context);
        this.YD_URL = "alsc-im-paas.AlscImPaasExtensionService.deleteUserText";
        this.MTOP_URL = "";
    }

    /**
     * The id is stored as given, so zero or the -1 that the base parse helpers return on failure
     * is not rejected here.
     */
    public static DeletePhraseBody createBody(Context context, long contentId) {
        if (AndroidInstantRuntime.support($ipChange, "-1222754525")) {
            return (DeletePhraseBody) $ipChange.ipc$dispatch("-1222754525", new Object[]{context, Long.valueOf(contentId)});
        }
        DeletePhraseBody deletePhraseBody = new DeletePhraseBody(context);
        deletePhraseBody.contentId = contentId;
        return deletePhraseBody;
    }
}
