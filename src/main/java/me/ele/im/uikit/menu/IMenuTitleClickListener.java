package me.ele.im.uikit.menu;

import android.content.Context;


/**
 * Told of menu title click events.
 */
public interface IMenuTitleClickListener {
    void onClick(Context context);

    boolean isCustomViewFold();
}
