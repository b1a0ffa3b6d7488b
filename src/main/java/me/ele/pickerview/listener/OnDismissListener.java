/*
 * Single-method callback told of a dismissal, receiving the dismissed object untyped.
 */
package me.ele.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
