/*
 * Builds the request body that adds several phrases in one batchAddUserText call, joining them
 * into the single contents string with the $&$ separator.
 */
package me.ele.im.base.phrase.requestbody;

import android.content.Context;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class BatchAddPhraseBody extends BasePhraseBody {

    private static transient IpChange $ipChange;
    private static final String SPLIT_TAG = "$&$";
    public String contents;

    public BatchAddPhraseBody(Context context) {
        super(context);
        this.YD_URL = "alsc-im-paas.AlscImPaasExtensionService.batchAddUserText";
        this.MTOP_URL = "";
    }

    /**
     * Null and empty entries are skipped, and the separator goes only between kept entries, so
     * ["hi", "", "a$&$b"] gives "hi$&$ab". A null or empty list leaves contents null, while a list
     * of only empty entries gives "".
     */
    public static BatchAddPhraseBody createBody(Context context, List<String> list) {
        if (AndroidInstantRuntime.support($ipChange, "1107492348")) {
            return (BatchAddPhraseBody) $ipChange.ipc$dispatch("1107492348", new Object[]{context, list});
        }
        BatchAddPhraseBody batchAddPhraseBody = new BatchAddPhraseBody(context);
        if (list != null && list.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String text = list.get(i);
                if (!TextUtils.isEmpty(text)) {
                    // Strip the separator out of the phrase itself
                    if (text.indexOf(SPLIT_TAG) != -1) {
                        text = text.replace(SPLIT_TAG, "");
                    }
                    // An entry that was only the separator is empty after stripping but is still
                    // appended, so ["a", "$&$"] gives "a$&$".
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(SPLIT_TAG);
                    }
                    stringBuffer.append(text);
                }
            }
            batchAddPhraseBody.contents = stringBuffer.toString();
        }
        return batchAddPhraseBody;
    }
}
