package me.ele.pkg_sdk.network.xcdn;

import com.youku.phone.xcdnengine.XcdnEngine;

public abstract class BasicXcdnCallback implements XcdnEngine.Callback {

    /**
     * Volatile so other threads polling isHasFinished see the flag.
     */
    private volatile boolean hasFinished = false;

    @Override
    public void onEvent(long l, int i, int i1, String s) {
        if (i == 8) {
            // Set before the success or fail callback runs, so those callbacks already see it
            // true.
            hasFinished = true;
            if (i1 == 32) {
                onDownloadSuccess(l, i, i1, s);
            } else {
                onDownloadFail(l, i, i1, s);
            }
        }
        if (i == 9) {
            onDownloadProgress(l, i, i1, s);
        }
    }

    abstract void onDownloadSuccess(long l, int i, int i1, String s);

    abstract void onDownloadProgress(long l, int i, int i1, String s);

    abstract void onDownloadFail(long l, int i, int i1, String s);

    public boolean isHasFinished() {
        return hasFinished;
    }
}
