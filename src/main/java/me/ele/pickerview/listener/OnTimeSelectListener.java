package me.ele.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * The Listener used when time has been selected.
 */
public interface OnTimeSelectListener {

    /**
     * Receives the chosen Date together with the view v.
     */
    void onTimeSelect(Date date, View v);
}
