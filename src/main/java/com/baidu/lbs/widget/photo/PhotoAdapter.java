/*
 * Serves a fixed list of prebuilt PhotoPagerItemView pages to a ViewPager, using each view itself
 * as the page key, and tells a listener which page became current.
 */
package com.baidu.lbs.widget.photo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PhotoAdapter extends PagerAdapter {
    private List<PhotoPagerItemView> views;
    private PagerAdapterCallback callback;
    /**
     * -1 means no page has been reported yet, so the first current page after setData is always
     * reported, even at index 0.
     */
    private int chosenPosition = -1;

    interface PagerAdapterCallback {
        void onItemChoose(int position);
    }

    public void setData(List<PhotoPagerItemView> views) {
        this.views = views;
        chosenPosition = -1;
    }

    public void setCallback(PagerAdapterCallback callback) {
        this.callback = callback;
    }


    @Override
    public int getCount() {
        // setData must run before the adapter is attached, since views is read without a null
        // check.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs for the visible page only, and reports it once each time it changes.
        if (callback != null && position != chosenPosition) {
            chosenPosition = position;
            callback.onItemChoose(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; it stays in the list and is added again when
        // the page returns.
        container.removeView(views.get(position));
    }
}
