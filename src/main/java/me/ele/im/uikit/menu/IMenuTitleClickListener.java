package me.ele.im.uikit.menu;

import android.content.Context;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IMenuTitleClickListener {
    void onClick(Context context);

    boolean isCustomViewFold();
}
