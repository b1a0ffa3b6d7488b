/*
 * Turns the xcdn engine's generic event callback into success, failure and progress hooks, and
 * records whether the task has finished.
 */
package me.ele.pkg_sdk.network.xcdn;

import com.youku.phone.xcdnengine.XcdnEngine;

public abstract class BasicXcdnCallback implements XcdnEngine.Callback {

    /**
     * Volatile so a value set in onEvent is visible to other threads reading isHasFinished.
     */
    private volatile boolean hasFinished = false;

    @Override
    public void onEvent(long taskId, int event, int code, String message) {
        // Event 8 sets the finished flag before dispatch: code 32 goes to success, any other code
        // to failure. Event 9 only reports progress and leaves the flag unchanged.
        if (event == 8) {
            hasFinished = true;
            if (code == 32) {
                onDownloadSuccess(taskId, event, code, message);
            } else {
                onDownloadFail(taskId, event, code, message);
            }
        }
        if (event == 9) {
            onDownloadProgress(taskId, event, code, message);
        }
    }

    abstract void onDownloadSuccess(long taskId, int event, int code, String message);

    abstract void onDownloadProgress(long taskId, int event, int code, String message);

    abstract void onDownloadFail(long taskId, int event, int code, String message);

    public boolean isHasFinished() {
        return hasFinished;
    }
}
