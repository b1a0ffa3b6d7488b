package me.ele.im.uikit;

import android.content.Context;
import android.os.Bundle;


/**
 * Receives the pop up result or action.
 */
public interface EIMPopUpCallBack {
    void onShowPop(Context context, Bundle data, EIMPopAction action);
}
