/*
 * Keeps the title and counter of ViewLogoContainer's image dialog in step with the pager: on each
 * page selection it reads the title from that element, cast to PhotoInfo2, and writes a 1-based
 * position. The scroll callbacks are empty.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.support.v4.view.ViewPager;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;

import java.util.List;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ViewLogoContainer container;
    final List images;

    ImagePageChangeListener(ViewLogoContainer container, List images) {
        this.container = container;
        this.images = images;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        container.titleText.setText(((PhotoInfo2) images.get(position)).getTitle());
        // Position 2 of five images shows "3/5".
        container.countText.setText(position + 1 + "/" + images.size());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
