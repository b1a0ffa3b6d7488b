/*
 * A GridLayoutManager with the given span count, for which both scroll checks return false, so its
 * RecyclerView cannot scroll on either axis.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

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
