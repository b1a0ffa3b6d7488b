package me.ele.im.uikit;

import android.content.Context;
import android.os.Bundle;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMPopUpCallBack {
    void onShowPop(Context arg0, Bundle arg1, EIMPopAction arg2);
}
