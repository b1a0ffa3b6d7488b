package me.ele.im.uikit;

import android.os.Bundle;
import android.view.ViewGroup;


/**
 * Supplied by the host app: the rail view that the chat screens call.
 */
public interface EIMRailView {
    void onAttach(ViewGroup arg0, Bundle arg1, EIMRailListener arg2);

    void onDetach(ViewGroup arg0);
}
