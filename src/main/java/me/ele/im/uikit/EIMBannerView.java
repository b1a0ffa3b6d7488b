package me.ele.im.uikit;

import android.os.Bundle;
import android.view.ViewGroup;


/**
 * Supplied by the host app: the banner view that the chat screens call.
 */
public interface EIMBannerView {
    void onDetach(ViewGroup root);

    void onAttach(ViewGroup root, Bundle data, EIMBannerListener listener);
}
