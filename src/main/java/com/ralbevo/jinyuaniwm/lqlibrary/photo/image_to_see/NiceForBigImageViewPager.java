/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the base class, logs them and then declines the event.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * ViewPager that ignores exceptions thrown while intercepting touch events.
 *
 */
public class NiceForBigImageViewPager extends ViewPager {

    public NiceForBigImageViewPager(Context context) {
        super(context);
    }

    public NiceForBigImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = false;
        try {
            intercepted = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
        	Log.e("NiceForBigImageVp", "hacky viewpager error1");
        } catch (ArrayIndexOutOfBoundsException e) {
        	Log.e("NiceForBigImageVp", "hacky viewpager error2");
        }
        // After a caught exception this stays false, so the event is left to the child views
        // instead of starting a page drag.
        return intercepted;
    }
}
