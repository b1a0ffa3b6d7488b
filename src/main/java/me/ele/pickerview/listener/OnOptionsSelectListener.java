/*
 * Callback receiving three selected option indexes plus the view that triggered it.
 */
package me.ele.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);
}
