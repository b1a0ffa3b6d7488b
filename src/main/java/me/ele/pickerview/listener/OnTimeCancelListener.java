package me.ele.pickerview.listener;

import android.view.View;

/**
 * the callback used when cancel
 */
public interface OnTimeCancelListener {
    /**
     * v is the view passed by the caller on cancel.
     */
    void onCancel(View v);
}
