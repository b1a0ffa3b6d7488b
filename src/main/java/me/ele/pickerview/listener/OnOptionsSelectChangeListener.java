package me.ele.pickerview.listener;

/**
 * The listener used for linkage
 */
public interface OnOptionsSelectChangeListener {
    /**
     * All three options values arrive on every call, not only the changed one.
     */
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
