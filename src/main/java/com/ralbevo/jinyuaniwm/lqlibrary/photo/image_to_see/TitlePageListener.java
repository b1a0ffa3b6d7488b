/*
 * Updates the title and page counter of a ViewImageItemWithTitle dialog each time a page is
 * selected.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.List;

public class TitlePageListener implements OnPageChangeListener {
    final ViewImageItemWithTitle title;
    final List items;

    TitlePageListener(ViewImageItemWithTitle title, List items) {
        this.title = title;
        this.items = items;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Every element of items must be a PhotoInfo2. The counter uses the list's current size,
        // so index 0 of 4 reads 1/4.
        title.titleView.setText(((PhotoInfo2)items.get(arg0)).getTitle());
        title.pageIndicator.setText(arg0 + 1 + "/" + items.size());
    }
}
