/*
 * Builds the request body that fetches the user's phrases. It carries only the common fields and
 * is the only phrase body here with a non-empty MTOP_URL as well as YD_URL.
 */
package me.ele.im.base.phrase.requestbody;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class QueryPhraseBody extends BasePhraseBody {

    private static transient IpChange $ipChange;

    public QueryPhraseBody(Context context) {
        super(context);
        this.YD_URL = "alsc-im-paas.AlscImPaasExtensionService.queryUserText";
        this.MTOP_URL = "mtop.alsc.impaas.queryUserText";
    }

    /**
     * Each call builds a new body, so startTime is taken at that moment.
     */
    public static QueryPhraseBody createBody(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "599436979")) {
            return (QueryPhraseBody) $ipChange.ipc$dispatch("599436979", new Object[]{context});
        }
        return new QueryPhraseBody(context);
    }
}
