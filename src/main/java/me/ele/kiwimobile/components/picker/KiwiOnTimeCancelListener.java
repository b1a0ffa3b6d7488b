/*
 * Callback receiving the view through which a time selection was cancelled.
 */
package me.ele.kiwimobile.components.picker;

import android.view.View;

/**
 * 取消监听
 *
 */

public interface KiwiOnTimeCancelListener {

    void onCancelSelect(View v);
}
