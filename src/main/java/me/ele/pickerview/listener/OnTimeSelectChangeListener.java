package me.ele.pickerview.listener;

import java.util.Date;

/**
 * The Listener used when time has changed
 */
public interface OnTimeSelectChangeListener {
    /**
     * Receives the changed time as a Date, unlike ISelectTimeCallback.
     */
    void onTimeSelectChanged(Date date);
}
