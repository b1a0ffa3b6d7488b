/*
 * Pages through a fixed list of prebuilt views, where each page is the view itself:
 * instantiateItem adds the view at the position to the container and returns that same view as its
 * key, destroyItem removes it, and isViewFromObject matches them by identity. A null list yields
 * zero pages.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdapterForBigImage extends PagerAdapter {

    public List<View> mList;
    public Context mContext;

    public AdapterForBigImage(Context context, List<View> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(mList.get(position));
        return mList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
