/*
 * Photo pager that keeps three pages on each side of the current one alive. Both constructors set
 * this, so inflated and code-built instances behave alike.
 */
package com.baidu.lbs.xinlingshou.widget.photo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
        setOffscreenPageLimit(3);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOffscreenPageLimit(3);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
