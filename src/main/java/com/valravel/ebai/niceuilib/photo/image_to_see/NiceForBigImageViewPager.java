package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of full-size pictures. Zooming a picture with two fingers can make the pager's own
 * touch handling throw; such a touch is then left to the picture instead of crashing.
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
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            Log.e("NiceForBigImageVp", "touch left to the picture", e);
            return false;
        }
    }
}
