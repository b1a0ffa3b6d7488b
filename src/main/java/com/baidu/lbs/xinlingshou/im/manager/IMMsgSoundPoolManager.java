/*
 * Lazily created singleton of BaseSoundPoolManager for IM message sounds. It adds no behaviour of
 * its own, so all queuing and playback come from the base class.
 */
package com.baidu.lbs.xinlingshou.im.manager;

import com.valravel.ebai.soundpool.BaseSoundPoolManager;

public class IMMsgSoundPoolManager extends BaseSoundPoolManager {

    private static IMMsgSoundPoolManager mInstance = null;

    private IMMsgSoundPoolManager() {
    }

    public static IMMsgSoundPoolManager getInstance() {
        if (mInstance == null) {
            synchronized (IMMsgSoundPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new IMMsgSoundPoolManager();
                }
            }
        }
        return mInstance;
    }
}
