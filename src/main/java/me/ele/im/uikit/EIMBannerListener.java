package me.ele.im.uikit;

import android.os.Bundle;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface EIMBannerListener {
    void onNoBanner();

    void onSlideUpdate(Bundle bundle);

    void onShowBanner();

    void onHideBanner();
}
