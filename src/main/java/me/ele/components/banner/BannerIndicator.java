package me.ele.components.banner;

/** Shows which banner is on screen; bound to its BannerLayout and told when the banners change. */
public interface BannerIndicator {
    void setBannerLayout(BannerLayout bannerLayout);

    void notifyDataSetChanged();
}
