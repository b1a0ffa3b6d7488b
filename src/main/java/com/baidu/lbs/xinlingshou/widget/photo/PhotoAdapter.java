/*
 * Pager adapter over a fixed list of ready-made page views. Each position shows the view at the
 * same index, and that view is added to and removed from the pager as it scrolls. The view itself
 * serves as the page key. The adapter can also tell a callback which page became the main one.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PhotoAdapter extends PagerAdapter {

    private  PagerAdapterCallback callback;
    private  List<PhotoPagerItemView> views;
    private int chosenPosition = -1;

    /**
     * Must be called before the adapter is set on a pager, because getCount reads views. Resetting
     * chosenPosition makes the next primary page be reported even if its index matches the old
     * one.
     */
    public void setData(List<PhotoPagerItemView> list ){
        this.views = list;
        chosenPosition = -1;
    }

    public void setCallback(PagerAdapterCallback callback){
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return views.size();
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
        if(callback != null && position != chosenPosition){
            chosenPosition = position;
            callback.onItemChoose(position);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public interface PagerAdapterCallback{
        public void onItemChoose(int position);
    }

}
