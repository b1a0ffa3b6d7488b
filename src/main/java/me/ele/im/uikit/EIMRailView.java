package me.ele.im.uikit;

import android.os.Bundle;
import android.view.ViewGroup;


/**
 * Supplied by the host app: the rail view that the chat screens call.
 */
public interface EIMRailView {
    void onAttach(ViewGroup container, Bundle bundle, EIMRailListener listener);

    void onDetach(ViewGroup container);
}
