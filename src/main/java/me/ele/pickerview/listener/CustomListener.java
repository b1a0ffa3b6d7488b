package me.ele.pickerview.listener;

import android.view.View;

/**
 * For custom layout
 */
public interface CustomListener {
    /**
     * Called with the custom layout's view so the caller can configure it.
     */
    void customLayout(View v);
}
