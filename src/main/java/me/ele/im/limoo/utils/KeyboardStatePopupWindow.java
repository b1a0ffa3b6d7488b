package me.ele.im.limoo.utils;

import android.content.Context;
import android.view.View;

import me.ele.im.lmagex.activity.EIMKeyboardStatePopupWindow;

/**
 * Watches the soft keyboard open and close under the given root view (see
 * EIMKeyboardStatePopupWindow), for the chat screens of this package.
 */
public class KeyboardStatePopupWindow extends EIMKeyboardStatePopupWindow {

    public KeyboardStatePopupWindow(Context context, View anchor) {
        super(context, anchor);
    }
}
