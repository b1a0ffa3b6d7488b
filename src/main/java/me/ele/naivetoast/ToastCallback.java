package me.ele.naivetoast;

/** Told when a toast could not be shown in its window. */
public interface ToastCallback {
    void onToastFailed(Exception e);
}
