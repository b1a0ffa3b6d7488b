package com.baidu.lbs.manager;

/**
 * Whether a crowd-sourced rider's cancel waits for its ring; the ring clears it once played.
 */
public class ZhongbaoCancelManager {
    private static ZhongbaoCancelManager mInstance;
    private boolean mCanplay;

    private ZhongbaoCancelManager() {
    }

    public static synchronized ZhongbaoCancelManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZhongbaoCancelManager();
        }
        return mInstance;
    }

    public boolean canplaySound() {
        return mCanplay;
    }

    public void setCanplay(boolean canplay) {
        mCanplay = canplay;
    }
}
