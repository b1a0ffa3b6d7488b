package com.ralbevo.jinyuaniwm.lqlibrary.dialog;

/** Told when the left (back) button of a title bar is pressed. */
public interface TitleBarListener {
    void onLeftClick();
}
