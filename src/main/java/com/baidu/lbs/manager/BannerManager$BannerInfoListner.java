package com.baidu.lbs.manager;

/**
 * Told by BannerManager when the banners changed.
 */
public interface BannerManager$BannerInfoListner {
    void update();
}
