package me.ele.pay.ui.widget;

/** Soft keyboard visibility, for views that change with it. */
public class SoftInputManager {
    private SoftInputManager() {
    }

    public interface SoftInputListener {
        void onShow();

        void onHide();
    }
}
