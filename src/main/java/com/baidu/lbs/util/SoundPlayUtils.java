/*
 * A lazily created process-wide singleton that owns at most one SoundPool for the new_order sound.
 * play() builds the pool and starts loading the sound, and the separate load listener starts
 * playback once loading finishes. stop() releases the pool so that the next play() builds a fresh
 * one.
 */
package com.baidu.lbs.util;

import android.media.AudioManager;
import android.media.SoundPool;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SoundPlayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile SoundPlayUtils soundPlayUtils;
    /**
     * Package-private so the load listener can reach it. Null means no pool exists, either before
     * the first play() or after stop().
     */
    SoundPool mSoundPlayer;

    public static SoundPlayUtils getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 6407, new Class[0], SoundPlayUtils.class)) {
            return (SoundPlayUtils) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 6407, new Class[0], SoundPlayUtils.class);
        }
        if (soundPlayUtils == null) {
            synchronized (SoundPlayUtils.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // creating two instances.
                if (soundPlayUtils == null) {
                    soundPlayUtils = new SoundPlayUtils();
                }
            }
        }
        return soundPlayUtils;
    }

    public void play() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6408, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6408, new Class[0], Void.TYPE);
        } else if (this.mSoundPlayer == null) {
            // While a pool already exists play() does nothing, so repeated calls neither restart
            // nor overlap the sound until stop() has run. The pool allows up to 10 simultaneous
            // streams on the system audio stream.
            this.mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            this.mSoundPlayer.load(DuApp.getAppContext(), R.raw.new_order, 1);
            // load is asynchronous; playback starts only from the listener callback.
            this.mSoundPlayer.setOnLoadCompleteListener(new SoundPlayUtilsLoadCompleteListener(this));
        }
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6409, new Class[0], Void.TYPE);
        } else if (this.mSoundPlayer != null) {
            this.mSoundPlayer.release();
            // Clearing the field lets the listener skip a load that completes after stop(), and
            // lets play() build a new pool.
            this.mSoundPlayer = null;
        }
    }
}
