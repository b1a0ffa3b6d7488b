package me.ele.im.base.phrase;

import android.content.Context;
import me.ele.im.base.phrase.requestbody.AddPhraseBody;
import me.ele.im.base.phrase.requestbody.BatchAddPhraseBody;
import me.ele.im.base.phrase.requestbody.DeletePhraseBody;
import me.ele.im.base.phrase.requestbody.QueryPhraseBody;
import me.ele.im.base.phrase.requestbody.UpdatePhraseBody;


/**
 * Receives the operate phrase result or action.
 */
public interface EIMOperatePhraseCallback {
    void onDeletePhrase(Context arg0, DeletePhraseBody arg1, EIMPhraseResultCallBack arg2);

    void onAddPhrase(Context arg0, AddPhraseBody arg1, EIMPhraseResultCallBack arg2);

    void onUpdatePhrase(Context arg0, UpdatePhraseBody arg1, EIMPhraseResultCallBack arg2);

    void onDonwLoadPhrase(Context arg0, QueryPhraseBody arg1, EIMPhraseResultCallBack arg2);

    void onBatchAddPhrase(Context arg0, BatchAddPhraseBody arg1, EIMPhraseResultCallBack arg2);
}
