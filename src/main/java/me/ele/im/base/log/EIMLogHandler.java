package me.ele.im.base.log;

public abstract class EIMLogHandler {
    /**
     * Lowest level passed to {@link #onLog}; levels follow {@link android.util.Log}
     * (3 debug, 4 info, 5 warn, 6 error).
     */
    public int minLogLevel(){
        return 3;
    }

    /**
     * Messages passed here are not also written to the log file.
     */
    public abstract void onLog(int lv, String msg);
}
