package com.valravel.ebai.keeplive;

/**
 * Set statically on KeepLiveService; only one listener is held at a time.
 */
public interface KeepLiveServiceListener {

    void onResourceInit();

    void onTimeToDoTask();

    void onTimerScheduleDiagnoseError();
}
