package com.baidu.lbs.services.alarm;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds one Ringtone per alert kind plus a music ringtone. Every play method does nothing during a
 * call or while any of these ringtones is already playing.
 */
public class SoundManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "SoundManager";

    private static SoundManager mInstance = null;

    private Ringtone mNewOrderRingtone;
    private Ringtone mConfirmFailRingtone;
    private Ringtone mConfirmSuccessPrintSuccessRingtone;
    private Ringtone mConfirmSuccessPrintFailRingtone;
    private Ringtone mMusicRingtone;
    private Ringtone mOrderNoticeRingtone;
    private Ringtone mCancelOrderRingtone;

    private SettingsManager mSettingsManager;

    private Ringtone mOrderChangeRingtone;

    /**
     * Created on first call; later calls share the same ringtones and settings.
     */
    public static SoundManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3603, new Class[0], SoundManager.class)) {
            return (SoundManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3603, new Class[0], SoundManager.class);
        }
        if (mInstance == null) {
            mInstance = new SoundManager();
        }
        return mInstance;
    }

    private SoundManager() {
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3614, new Class[0], Void.TYPE);
            return;
        }
        initRingtone();
        mSettingsManager = new SettingsManager(DuApp.getAppContext());
    }

    /**
     * Fills only fields that are still null. Calling it again keeps the loaded ringtones and
     * retries only those that getRingtone() left null.
     */
    private void initRingtone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3618, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3618, new Class[0], Void.TYPE);
            return;
        }
        Context context = DuApp.getAppContext();
        if (mNewOrderRingtone == null) {
            mNewOrderRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165195"));
        }
        if (mOrderNoticeRingtone == null) {
            mOrderNoticeRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165198"));
        }
        if (mConfirmFailRingtone == null) {
            mConfirmFailRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165184"));
        }
        if (mConfirmSuccessPrintSuccessRingtone == null) {
            mConfirmSuccessPrintSuccessRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165187"));
        }
        if (mConfirmSuccessPrintFailRingtone == null) {
            mConfirmSuccessPrintFailRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165186"));
        }
        if (mMusicRingtone == null) {
            // Uses the same resource path as mOrderNoticeRingtone.
            mMusicRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165198"));
        }
        if (mCancelOrderRingtone == null) {
            mCancelOrderRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165196"));
        }
        if (mOrderChangeRingtone == null) {
            mOrderChangeRingtone = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/2131165197"));
        }
    }

    private boolean isSoundTypeMusic() {
        boolean isMusic = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3616, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3616, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The constant goes first, so a missing setting (null) simply counts as not music.
        if ("sound_type_music".equals(mSettingsManager.getString("sound_type"))) {
            isMusic = true;
        }
        return isMusic;
    }

    /**
     * Vibrates for 1000 ms each call.
     */
    public static void vibrate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3615, new Class[0], Void.TYPE);
            return;
        }
        ((Vibrator) DuApp.getAppContext().getSystemService("vibrator")).vibrate(1000);
    }

    public boolean isCalling() {
        boolean calling = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3613, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3613, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Both ringing and an active call count as calling.
        if (((TelephonyManager) DuApp.getAppContext().getSystemService("phone")).getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            calling = true;
        }
        return calling;
    }

    /**
     * All eight ringtones are checked, so any one of them playing blocks every play method. A null
     * ringtone counts as not playing.
     */
    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3612, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3612, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (mOrderChangeRingtone != null && mOrderChangeRingtone.isPlaying()) {
            return true;
        } else {
            if (mNewOrderRingtone != null && mNewOrderRingtone.isPlaying()) {
                return true;
            }
            if (mOrderNoticeRingtone != null && mOrderNoticeRingtone.isPlaying()) {
                return true;
            }
            if (mConfirmFailRingtone != null && mConfirmFailRingtone.isPlaying()) {
                return true;
            }
            if (mConfirmSuccessPrintSuccessRingtone != null && mConfirmSuccessPrintSuccessRingtone.isPlaying()) {
                return true;
            }
            if (mConfirmSuccessPrintFailRingtone != null && mConfirmSuccessPrintFailRingtone.isPlaying()) {
                return true;
            }
            if (mMusicRingtone != null && mMusicRingtone.isPlaying()) {
                return true;
            }
            if (mCancelOrderRingtone == null || !mCancelOrderRingtone.isPlaying()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Integer division, for example with a max of 15: 15 / 2 = 7. A volume of 7 or less returns
     * true, and 8 returns false.
     */
    public boolean isSoundLessHalf() {
        boolean lessHalf = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3604, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3604, new Class[0], Boolean.TYPE)).booleanValue();
        }
        AudioManager manager = (AudioManager) DuApp.getAppContext().getSystemService("audio");
        // The music stream is used both for volume and for its maximum.
        if (manager.getStreamVolume(AudioManager.STREAM_MUSIC) <= manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) {
            lessHalf = true;
        }
        return lessHalf;
    }

    public boolean isVibrate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3617, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3617, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Read from the "sound_vibrate" setting on every call, so a change applies to the next
        // ring.
        return mSettingsManager.getBoolean("sound_vibrate");
    }

    /**
     * Vibration runs before the ringtone check. A call that finds a ringtone missing still
     * vibrates, but stays silent and reloads instead, so only a later call plays it.
     */
    public void playConfirmFailRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3607, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3607, new Class[0], Void.TYPE);
        } else if (!isCalling() && !isPlaying()) {
            if (isVibrate()) {
                vibrate();
            }
            // Both ringtones must be loaded because either may be chosen below.
            if (mConfirmFailRingtone == null || mMusicRingtone == null) {
                initRingtone();
            } else if (isSoundTypeMusic()) {
                mMusicRingtone.play();
            } else {
                mConfirmFailRingtone.play();
            }
        }
    }

    /**
     * Same order as playConfirmFailRing: skipped during a call or while anything plays, vibrate
     * first, then reload or play.
     */
    public void playConfirmSuccessPrintFailRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3609, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3609, new Class[0], Void.TYPE);
        } else if (!isCalling() && !isPlaying()) {
            if (isVibrate()) {
                vibrate();
            }
            if (mConfirmSuccessPrintFailRingtone == null || mMusicRingtone == null) {
                initRingtone();
            } else if (isSoundTypeMusic()) {
                mMusicRingtone.play();
            } else {
                mConfirmSuccessPrintFailRingtone.play();
            }
        }
    }

    /**
     * Same order as playConfirmFailRing, with the print-success ringtone.
     */
    public void playConfirmSuccessPrintSuccessRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3608, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3608, new Class[0], Void.TYPE);
        } else if (!isCalling() && !isPlaying()) {
            if (isVibrate()) {
                vibrate();
            }
            if (mConfirmSuccessPrintSuccessRingtone == null || mMusicRingtone == null) {
                initRingtone();
            } else if (isSoundTypeMusic()) {
                mMusicRingtone.play();
            } else {
                mConfirmSuccessPrintSuccessRingtone.play();
            }
        }
    }

    /**
     * Same order as playConfirmFailRing. AlarmHelper repeats this ring on its timer for new
     * orders.
     */
    public void playNewOrderRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3605, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3605, new Class[0], Void.TYPE);
        } else if (!isCalling() && !isPlaying()) {
            if (isVibrate()) {
                vibrate();
            }
            if (mNewOrderRingtone == null || mMusicRingtone == null) {
                initRingtone();
            } else if (isSoundTypeMusic()) {
                mMusicRingtone.play();
            } else {
                mNewOrderRingtone.play();
            }
        }
    }

    /**
     * Same order as playConfirmFailRing. AlarmHelper repeats this ring for cancelled orders.
     */
    public void playOrderCancelRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3610, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3610, new Class[0], Void.TYPE);
        } else if (!isCalling() && !isPlaying()) {
            if (isVibrate()) {
                vibrate();
            }
            if (mCancelOrderRingtone == null || mMusicRingtone == null) {
                initRingtone();
            } else if (isSoundTypeMusic()) {
                mMusicRingtone.play();
            } else {
                mCancelOrderRingtone.play();
            }
        }
    }

    /**
     * Same order as playConfirmFailRing. AlarmHelper uses it for the order-change alarm.
     */
    public void playOrderChangeRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3611, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3611, new Class[0], Void.TYPE);
        } else if (!isCalling() && !isPlaying()) {
            if (isVibrate()) {
                vibrate();
            }
            if (mOrderChangeRingtone == null || mMusicRingtone == null) {
                initRingtone();
            } else if (isSoundTypeMusic()) {
                mMusicRingtone.play();
            } else {
                mOrderChangeRingtone.play();
            }
        }
    }

    /**
     * Same order as playConfirmFailRing. AlarmHelper uses it for the Starbucks alarm.
     */
    public void playOrderNoticeRing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3606, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3606, new Class[0], Void.TYPE);
        } else if (!isCalling() && !isPlaying()) {
            if (isVibrate()) {
                vibrate();
            }
            if (mOrderNoticeRingtone == null || mMusicRingtone == null) {
                initRingtone();
            } else if (isSoundTypeMusic()) {
                mMusicRingtone.play();
            } else {
                mOrderNoticeRingtone.play();
            }
        }
    }
}
