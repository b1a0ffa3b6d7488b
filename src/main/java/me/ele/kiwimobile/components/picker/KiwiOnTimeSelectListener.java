/*
 * Callback receiving the chosen Date together with the view that confirmed it.
 */
package me.ele.kiwimobile.components.picker;

import android.view.View;

import java.util.Date;

/**
 * 时间选择监听
 */

public interface KiwiOnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
