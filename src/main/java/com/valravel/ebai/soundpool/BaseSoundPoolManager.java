package com.valravel.ebai.soundpool;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.valravel.ebai.util.AppUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the app's notice sounds one after another from the shared SoundPool, most urgent first
 * (lowest priority number). Each queued sound plays as many times as the shop's sound settings
 * say; a sound set to 0 plays never. Listeners hear when each sound starts and ends.
 */
public class BaseSoundPoolManager {
    public static final String TAG = "SoundPoolManager";

    /** Told when a queued sound starts and when it has played all its times. */
    public interface SoundPlayListener {
        void onPlayStart(SoundMo currentMo, SoundPool soundPool);

        void onPlayEnd(SoundMo currentMo, SoundPool soundPool);
    }

    private final List<SoundPlayListener> soundPlayListeners = new CopyOnWriteArrayList<>();
    /** The sound being played, with the plays it has left; null when nothing plays. */
    protected SoundMo currentMo;
    private MediaPlayer mediaPlayer;
    /** Set while playing must pause, for example during a phone call. */
    private boolean noPlaySound;

    public void addSoundPlayListener(SoundPlayListener listener) {
        if (listener != null && !soundPlayListeners.contains(listener)) {
            soundPlayListeners.add(listener);
        }
    }

    public void removeSoundPlayListener(SoundPlayListener listener) {
        soundPlayListeners.remove(listener);
    }

    /**
     * With flag true queues the sound and starts playing; with flag false takes it out of the
     * queue and stops it if it is playing (a printer or the network came back).
     */
    public void playSound(Sound sound, boolean flag) {
        playSound(sound, "", "", flag, null, null);
    }

    public synchronized void playSound(Sound sound, String orderId, String taskId, boolean flag, String source,
            String tag) {
        if (sound == null) {
            return;
        }
        if (!flag) {
            removeSound(sound);
            return;
        }
        int count = SoundController.getInstance().getSoundPlayCount(sound);
        if (count <= 0) {
            Log.i(TAG, "sound off in settings: " + sound.getName());
            return;
        }
        if (sound == Sound.NET_BREAK) {
            // A lost network outweighs every queued notice.
            SoundPool.getInstance().clear();
        }
        // An equal sound already waiting takes these ids instead of queueing the sound twice.
        if (!SoundPool.getInstance().contains(sound, orderId, taskId)) {
            SoundPool.getInstance().add(new SoundMo(sound, count, orderId, taskId, source));
        }
        if (!TextUtils.isEmpty(tag)) {
            Log.i(TAG, tag + " queued " + sound.getName() + " x" + count);
        }
        startSoundPlayer();
    }

    /** Plays the sound once now, ahead of the queue, so the merchant can hear it in the settings. */
    public synchronized void playTrySound(Sound sound) {
        if (sound == null) {
            return;
        }
        if (currentMo != null) {
            // The interrupted sound goes back to the queue with the plays it had left.
            currentMo.setPlayCount(currentMo.getPlayCount() + 1);
            SoundPool.getInstance().add(currentMo);
            currentMo = null;
        }
        releasePlayer();
        currentMo = new SoundMo(sound, 1, "", "", "try");
        playCurrent();
    }

    /** Empties the queue and stops the sound that plays. */
    public synchronized void stopSoundPlayer() {
        SoundPool.getInstance().clear();
        releasePlayer();
        currentMo = null;
        audioManager().abandonAudioFocus(null);
    }

    /** Pauses playing (the current sound keeps its plays) until startSoundPlayerImmediately. */
    public synchronized void stopSoundPlayerImmediately() {
        noPlaySound = true;
        if (currentMo != null) {
            currentMo.setPlayCount(currentMo.getPlayCount() + 1);
            SoundPool.getInstance().add(currentMo);
            currentMo = null;
        }
        releasePlayer();
    }

    public synchronized void startSoundPlayerImmediately() {
        noPlaySound = false;
        startSoundPlayer();
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) AppUtils.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(1000);
        }
    }

    /** Raises the music volume to its maximum when the merchant asked for that in the settings. */
    public static void neededToMakeVolumeMax() {
        if (SoundController.getInstance().isSetMaxValue()) {
            AudioManager audioManager = audioManager();
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    /** Whether the music volume is at most a third of its maximum. */
    public static boolean isSoundLessHalf() {
        AudioManager audioManager = audioManager();
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                <= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3;
    }

    public static boolean isSilence() {
        return audioManager().getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    private static AudioManager audioManager() {
        return (AudioManager) AppUtils.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private void removeSound(Sound sound) {
        for (Iterator<SoundMo> it = SoundPool.getInstance().iterator(); it.hasNext(); ) {
            if (it.next().getSound() == sound) {
                it.remove();
            }
        }
        if (currentMo != null && currentMo.getSound() == sound) {
            releasePlayer();
            currentMo = null;
            startSoundPlayer();
        }
    }

    private void startSoundPlayer() {
        if (noPlaySound || currentMo != null) {
            return;
        }
        currentMo = SoundPool.getInstance().poll();
        if (currentMo != null) {
            for (SoundPlayListener listener : soundPlayListeners) {
                listener.onPlayStart(currentMo, SoundPool.getInstance());
            }
            playCurrent();
        } else {
            audioManager().abandonAudioFocus(null);
        }
    }

    /** Plays the current sound once more, or moves on when it has no plays left or cannot play. */
    private void playCurrent() {
        SoundMo mo = currentMo;
        if (mo == null) {
            return;
        }
        if (mo.getPlayCount() <= 0 || noPlaySound) {
            finishCurrent();
            return;
        }
        mo.setPlayCount(mo.getPlayCount() - 1);
        releasePlayer();
        try {
            Context context = AppUtils.getApplicationContext();
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                    .requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (mo.getSound().getTtsFile() != null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(mo.getSound().getTtsFile().getAbsolutePath());
                mediaPlayer.prepare();
            } else {
                mediaPlayer = MediaPlayer.create(context, mo.getSound().getUri());
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + mo.getSound().getName(), e);
            releasePlayer();
        }
        if (mediaPlayer == null) {
            finishCurrent();
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (BaseSoundPoolManager.this) {
                    if (currentMo == mo) {
                        playCurrent();
                    }
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                synchronized (BaseSoundPoolManager.this) {
                    if (currentMo == mo) {
                        finishCurrent();
                    }
                }
                return true;
            }
        });
        mediaPlayer.start();
    }

    private void finishCurrent() {
        SoundMo finished = currentMo;
        releasePlayer();
        currentMo = null;
        if (finished != null) {
            for (SoundPlayListener listener : soundPlayListeners) {
                listener.onPlayEnd(finished, SoundPool.getInstance());
            }
        }
        startSoundPlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
