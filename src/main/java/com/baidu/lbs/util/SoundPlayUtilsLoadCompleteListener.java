/*
 * Load-complete callback for SoundPlayUtils that starts looping playback on the owning instance's
 * current pool once a sound has finished loading.
 */
package com.baidu.lbs.util;

import android.media.SoundPool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoundPlayUtilsLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owner whose pool field is read at callback time, instead of using the soundPool
     * argument.
     */
    final SoundPlayUtils soundPlayUtils;

    SoundPlayUtilsLoadCompleteListener(SoundPlayUtils soundPlayUtils) {
        this.soundPlayUtils = soundPlayUtils;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (PatchProxy.isSupport(new Object[]{soundPool, new Integer(sampleId), new Integer(status)}, this, changeQuickRedirect, false, 6406, new Class[]{SoundPool.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{soundPool, new Integer(sampleId), new Integer(status)}, this, changeQuickRedirect, false, 6406, new Class[]{SoundPool.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.soundPlayUtils.mSoundPlayer != null) {
            // Plays sample id 1 at volume 0.0 on both channels, priority 0 and rate 1.0; the
            // sampleId and status arguments are not read. Loop 3600 means 3600 repeats after the
            // first play.
            this.soundPlayUtils.mSoundPlayer.play(1, 0.0f, 0.0f, 0, 3600, 1.0f);
        }
    }
}
