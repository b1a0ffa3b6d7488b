package com.example.recyclerviewlib.adapter.base.utils;

import android.view.View;

/** Small view helpers of the list library. */
public class ViewUtils {
    /** Takes the view out of the layout; a null view is left alone. */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
