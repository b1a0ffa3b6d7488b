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
    void onDeletePhrase(Context context, DeletePhraseBody body, EIMPhraseResultCallBack callback);

    void onAddPhrase(Context context, AddPhraseBody body, EIMPhraseResultCallBack callback);

    void onUpdatePhrase(Context context, UpdatePhraseBody body, EIMPhraseResultCallBack callback);

    void onDonwLoadPhrase(Context context, QueryPhraseBody body, EIMPhraseResultCallBack callback);

    void onBatchAddPhrase(Context context, BatchAddPhraseBody body, EIMPhraseResultCallBack callback);
}
