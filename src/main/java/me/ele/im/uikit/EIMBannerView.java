package me.ele.im.uikit;

import android.os.Bundle;
import android.view.ViewGroup;


/**
 * Supplied by the host app: the banner view that the chat screens call.
 */
public interface EIMBannerView {
    void onDetach(ViewGroup arg0);

    void onAttach(ViewGroup arg0, Bundle arg1, EIMBannerListener arg2);
}
