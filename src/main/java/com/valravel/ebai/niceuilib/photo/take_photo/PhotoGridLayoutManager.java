package com.valravel.ebai.niceuilib.photo.take_photo;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The grid of a photo combination; it never scrolls itself, its page does. */
public class PhotoGridLayoutManager extends GridLayoutManager {

    public PhotoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
