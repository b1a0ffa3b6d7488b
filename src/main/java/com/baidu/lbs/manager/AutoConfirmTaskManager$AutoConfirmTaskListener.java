package com.baidu.lbs.manager;

/**
 * Told by AutoConfirmTaskManager when confirming the queued orders stopped on an error.
 */
public interface AutoConfirmTaskManager$AutoConfirmTaskListener {
    void onExecFail(String error);
}
