/*
 * Keeps the page counter of a ViewImageItem dialog in step with the selected page, against a total
 * fixed at construction.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.support.v4.view.ViewPager.OnPageChangeListener;

public class PageNumberListener implements OnPageChangeListener {
    final ViewImageItem item;
    final int total;

    PageNumberListener(ViewImageItem item, int total) {
        this.item = item;
        this.total = total;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // arg0 + 1 is summed before concatenation, so index 2 of 5 reads 3/5.
        item.pageIndicator.setText(arg0 + 1 + "/" + total);
        //更改底部选择文字
    }
}
