package com.baidu.lbs.manager;

/**
 * Whether a reserved (Starbucks) order waits for its ring.
 */
public class StarbucksManager {
    private static StarbucksManager mInstance;
    private boolean mCanplay;

    private StarbucksManager() {
    }

    public static synchronized StarbucksManager getInstance() {
        if (mInstance == null) {
            mInstance = new StarbucksManager();
        }
        return mInstance;
    }

    public boolean canplayStarbucksSound() {
        return mCanplay;
    }
}
