package me.ele.im.uikit;

import android.os.Bundle;
import android.view.ViewGroup;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMRailView {
    void onAttach(ViewGroup arg0, Bundle arg1, EIMRailListener arg2);

    void onDetach(ViewGroup arg0);
}
