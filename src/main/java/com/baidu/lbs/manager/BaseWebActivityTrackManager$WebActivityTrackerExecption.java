package com.baidu.lbs.manager;

/**
 * A parameter the web page tracker can't take: no page on the stack, or a key it keeps for itself.
 */
public class BaseWebActivityTrackManager$WebActivityTrackerExecption extends Exception {

    final BaseWebActivityTrackManager manager;

    public BaseWebActivityTrackManager$WebActivityTrackerExecption(BaseWebActivityTrackManager manager, String message) {
        super(message);
        this.manager = manager;
    }
}
