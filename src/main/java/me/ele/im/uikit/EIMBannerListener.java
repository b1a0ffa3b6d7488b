package me.ele.im.uikit;

import android.os.Bundle;


/**
 * Told of banner events.
 */
public interface EIMBannerListener {
    void onNoBanner();

    void onSlideUpdate(Bundle bundle);

    void onShowBanner();

    void onHideBanner();
}
