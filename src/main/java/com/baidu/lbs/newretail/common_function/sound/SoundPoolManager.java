/*
 * Queues and plays alert sounds one at a time through a shared player, for order notices, network
 * and printer disconnection, auto-accept events and sound trials. A notice first clears the queued
 * order sounds, then queues each order kind that has pending items, with a repeat count read from
 * settings; startSoundPlayer binds either a pending trial or the current sound (beanSound) and
 * plays it. After each playback the completion listener decides what comes next: replay the
 * current sound after a 2-second timer, requeue an interrupted or cycling sound, move to the next
 * queued sound, or play the trial, and it gives back audio focus once nothing remains. The state
 * shared by these steps is the SoundPool singleton, beanSound, trySound, noPlaySound and
 * cyclePlay, plus the mutable play count, played and interrupt flags kept on the Sound enum
 * constants themselves.
 */
package com.baidu.lbs.newretail.common_function.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.net.type.Notice;
import com.baidu.lbs.newretail.common_function.manager.ManagerAutoAcceptFront;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.util.Iterator;

public class SoundPoolManager {

    /**
     * Only checked for being positive by addSound; the number of plays actually queued comes from
     * settings via getNumNeedSoundPlayer, not from this value.
     */
    private static final int DEFAULT_FREQUENCY = 1; // 默认播放频率

    /**
     * Created lazily by getmInstance using a check, a lock on the class, and a second check.
     */
    private static SoundPoolManager mInstance = null;
    private SettingsManager mSettingsManager;

    /**
     * The sound currently bound to the player; null means nothing is current, and getNextSound
     * refills it from the pool.
     */
    Sound beanSound = null;
    // 最少播放三便的音频才可以打断
    private static final int MIN_COUNT = 3;

    public static SoundPoolManager getmInstance() {
        if (mInstance == null) {
            synchronized (SoundPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new SoundPoolManager();
                }
            }
        }
        return mInstance;
    }

    private SoundPoolManager() {
        getSettingsManager();
    }

    /**
     * The settings instance is built once; it is scoped to the shop when a shop id exists at the
     * first call, otherwise app-wide, and it is not rebuilt if a shop id appears later.
     */
    public SettingsManager getSettingsManager() {
        if (mSettingsManager == null && !TextUtils.isEmpty(LoginManager.getInstance().getShopId())) {
            mSettingsManager = new SettingsManager(DuApp.getAppContext(), LoginManager.getInstance().getShopId());
        } else if (mSettingsManager == null) {
            mSettingsManager = new SettingsManager(DuApp.getAppContext());
        }
        return mSettingsManager;
    }

    /**
     * 处理通知音支持
     *
     * @param notice
     */
    public void playSoundForNotice(final Notice notice) {
        // 清除所有通知音频
        clearNoticeSounds();
        // 播放通知音
        playNoticeSound(notice);
    }

    /**
     * Removes only the seven order kinds from the queue, so queued auto-accept, printer and
     * network alarms survive; the current beanSound is left alone.
     */
    private void clearNoticeSounds() {
        Iterator<Sound> iterator = SoundPool.getInstance().iterator();
        while (iterator.hasNext()) {
            switch (iterator.next()) {
                case ORDER_NEW:
                case ORDER_OTHER_EQUIPMENT:
                case ORDER_REFUND:
                case ORDER_ERROR:
                case ORDER_ORDER:
                case ORDER_REMIND:
                case ORDER_CANCEL:
                    iterator.remove();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Advances past the current sound first, except for a printer alarm that still has plays left,
     * so a fresh notice does not finish a stale order sound.
     */
    private void playNoticeSound(final Notice notice) {
        // 当前音频切换为队列中的下一个（未播完的 PRINT_BREAK 除外）
        if (beanSound != null) {
            if (beanSound != Sound.PRINT_BREAK
                    || (beanSound == Sound.PRINT_BREAK && beanSound.getPlayCount() <= 0)) {
                getNextSound();
            }
        }
        // 处理通知音（比如：退款提醒等等）
        if (notice != null && notice.is_ring) {
            // addSound ignores zero or negative frequencies, so only kinds with pending items are
            // queued; e.g. order_count 2 and remind_count 0 queue ORDER_NEW alone, and it repeats
            // as often as its setting says, not twice.
            addSound(Sound.ORDER_NEW, notice.order_count);
            addSound(Sound.ORDER_OTHER_EQUIPMENT, notice.other_device_order_num);
            addSound(Sound.ORDER_REFUND, notice.overtime_cancel_count);
            addSound(Sound.ORDER_ERROR, notice.exception_order_count);
            addSound(Sound.ORDER_ORDER, notice.reserve_remind_order_count);
            addSound(Sound.ORDER_REMIND, notice.remind_count);
            addSound(Sound.ORDER_CANCEL, notice.cancel_count);

            // With no current sound and an empty queue there is nothing to announce, so the player
            // is stopped; otherwise it optionally vibrates and starts playback.
            if (beanSound == null && SoundPool.getInstance().isEmpty()) {
                stopSoundPlayer();
            } else {
                if (getSettingsManager() != null && getSettingsManager().getBoolean("sound_vibrate")) {
                    vibrate();
                }
                startSoundPlayer();
            }
        } else {
            // A notice that is missing or not ringing still lets the disconnection alarms keep
            // playing.
            if (beanSound == Sound.NET_BREAK || beanSound == Sound.PRINT_BREAK) {
                startSoundPlayer();
            } else {
                stopSoundPlayer();
            }
        }
    }

    /**
     * Queues one printer alarm only when a printer address is saved, auto-accept is on,
     * payingUnprint is above 0, Bluetooth is disconnected, and Util.isJihe() is false.
     */
    private void addPrintBreakSound(int payingUnprint) {
        boolean res = ManagerAutoAcceptFront.getInstance().isAutoAcceptFront();
        if (!TextUtils.isEmpty(BlueToothManager.getInstance().getSettingsMangager().getString("printer_addr"))
                && res && payingUnprint > 0 && !UtilsPrinter.isBlueToothConnected() && !Util.isJihe()) {
            addSound(Sound.PRINT_BREAK, DEFAULT_FREQUENCY);
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator)DuApp.getAppContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        // Vibrates for 1000 ms.
        vibrator.vibrate(1000);
    }

    /**
     * For PRINT_BREAK and NET_BREAK, flag true starts the alarm and false stops it; the three
     * auto-accept sounds ignore flag, and any other sound does nothing.
     */
    public void playSound(Sound sound, boolean flag) {
        switch (sound) {
            case AUTO_ACCEPT_FRONT:
            case AUTO_ACCEPT_FRONT_AND_PRINT:
            case AUTO_ACCEPT_FRONT_NO_PRINT:
                // 播放音频
                playAutoSound(sound);
                break;
            case PRINT_BREAK:
                // 播放打印断开声音
                playPrintSound(flag);
                break;
            case NET_BREAK:
                // 播放网络断开声音
                playNetBreak(flag);
                break;
            default:
                break;
        }
    }

    /**
     * 播放自动接单的声音
     *
     * @param sound
     */
    private void playAutoSound(Sound sound) {
        // addSound refuses this when an auto-accept sound is already queued, so repeated events do
        // not pile up.
        addSound(sound, DEFAULT_FREQUENCY);
        startSoundPlayer();
    }

    private void playPrintSound(boolean flag) {
        if (flag) {
            // inclusionPrint keeps the printer alarm from being queued twice.
            if (!Util.isJihe() && !inclusionPrint()) {
                addSound(Sound.PRINT_BREAK, DEFAULT_FREQUENCY);
                startSoundPlayer();
            }
        } else {
            // Stopping removes the queued alarm and, if the printer alarm is current, releases it;
            // a playback already running finishes, then the completion listener finds no current
            // sound.
            removePrint();
            if (beanSound == Sound.PRINT_BREAK) {
                releaseBeanSound();
            }
        }
    }

    private boolean inclusionPrint() {
        Iterator<Sound> iterator = SoundPool.getInstance().iterator();
        while (iterator.hasNext()) {
            switch (iterator.next()) {
                case PRINT_BREAK:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    private void removePrint() {
        Iterator<Sound> iterator = SoundPool.getInstance().iterator();
        while (iterator.hasNext()) {
            switch (iterator.next()) {
                case PRINT_BREAK:
                    iterator.remove();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starting clears the whole queue so this alarm plays alone; 999 only passes the positivity
     * check, and the real count comes from setting_sound_net, 10000 when unset.
     */
    private void playNetBreak(boolean flag) {
        if (flag) {
            SoundPool.getInstance().clear();
            addSound(Sound.NET_BREAK, 999);
            startSoundPlayer();
        } else {
            SoundPool.getInstance().clear();
            stopSoundPlayer();
        }
    }

    /**
     * The pending sound trial; it reuses the ORDER_TRY constant, and its played flag tells a
     * waiting trial apart from one already started.
     */
    Sound trySound = null;
    /**
     * 当在播放其他声音的时候切换试音播放
     * @param sound
     */
    public void playTrySound(Sound sound) {
        // Because ORDER_TRY is a shared enum constant, the copied URI stays on it until the next
        // trial replaces it.
        trySound = null;
        trySound = Sound.ORDER_TRY;
        trySound.setUri(sound.getUri());
        trySound.setPlayed(false);
        startSoundPlayer();
    }

    /**
     * While true, soundPlay still counts plays down but does not start the player.
     */
    private boolean noPlaySound = false;

    public void stopSoundPlayerImmediately() {
        noPlaySound = true;
        SoundPlayer.getInstance().stopPlaying();
    }

    public void startSoundPlayerImmediately() {
        noPlaySound = false;
        playSoundPool();
    }

    /**
     * If a sound is playing, the queue is cleared and the current sound released, but the running
     * playback ends on its own; if not, the player is stopped and the queue is kept.
     */
    public void stopSoundPlayer() {
        if (SoundPlayer.getInstance().isPlaying()) {
            SoundPool.getInstance().clear();
            releaseBeanSound();
        } else {
            releaseBeanSound();
            SoundPlayer.getInstance().stopPlaying();
        }
    }

    /**
     * Counters live on reused enum constants, so they are reset here; otherwise the next use of
     * the same sound would start with stale counts or flags.
     */
    private void releaseBeanSound() {
        if (beanSound != null) {
            beanSound.setPlayCount(0);
            beanSound.setPlayed(false);
            beanSound = null;
        }
    }

    /**
     * A trial that has not yet played takes precedence over the queue.
     */
    private void startSoundPlayer() {
        if (trySound == null || trySound.isPlayed()) {
            playSoundPool();
        } else {
            playTrySound();
        }
    }

    /**
     * 立即播放试音
     */
    final void playTrySound() {
        // If the player is busy the trial waits; the completion listener sees an unplayed trySound
        // and starts it after 2 seconds.
        if (!SoundPlayer.getInstance().isPlaying()) {
            pauseMusic();
            if (trySound != null) {
                SoundPlayer.getInstance().bindSoundURI(trySound.getUri());
                soundPlay();
                addMediaPlayerListener();
            }
        }
    }

    /**
     * The stored count is taken from settings, not from frequency; e.g. if ORDER_NEW is current
     * with setting 5 (above MIN_COUNT) and the incoming sound has a smaller getPriority value,
     * ORDER_NEW is flagged and the listener requeues it after its current play.
     */
    final void addSound(Sound sound, int frequency) {
        if (frequency > 0) {
            int count = getNumNeedSoundPlayer(sound);
            if (count > 0) {
                if (sound == Sound.AUTO_ACCEPT_FRONT || sound == Sound.AUTO_ACCEPT_FRONT_AND_PRINT
                        || sound == Sound.AUTO_ACCEPT_FRONT_NO_PRINT) {
                    if (!canAddAuto()) {
                        return;
                    }
                }
                if (beanSound != sound && beanSound != null) {
                    if (getNumNeedSoundPlayer(beanSound) > MIN_COUNT) {
                        if (sound.getPriority() < beanSound.getPriority()) {
                            beanSound.setInterrupt(true);
                        }
                    }
                }
                // The count is written onto the enum constant itself, so adding a kind again
                // resets its remaining plays.
                sound.setPlayCount(count);
                SoundPool.getInstance().add(sound);
            }
        }
    }

    /**
     * Returns false if any auto-accept variant is already queued.
     */
    private boolean canAddAuto() {
        Iterator<Sound> iterator = SoundPool.getInstance().iterator();
        while (iterator.hasNext()) {
            switch (iterator.next()) {
                case AUTO_ACCEPT_FRONT:
                case AUTO_ACCEPT_FRONT_AND_PRINT:
                case AUTO_ACCEPT_FRONT_NO_PRINT:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * 播放SoundPool里面的音频.
     */
    final void playSoundPool() {
        // A true result means skip playing; proceeding also requests audio focus.
        if (checkParams()) {
            return;
        }
        // Failures while binding or playing are printed and swallowed, leaving the state as it was
        // at the failure.
        try {
            if (beanSound == null) {
                getNextSound();
            }
            if (beanSound == null) {
                return;
            }
            SoundPlayer.getInstance().bindSoundURI(beanSound.getUri());
            soundPlay();
            addMediaPlayerListener();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves on from the printer alarm once it has played.
     */
    private void checkPrintOnlyOne() {
        if (beanSound == Sound.PRINT_BREAK && beanSound.isPlayed()) {
            getNextSound();
        }
    }

    /**
     * Returns true when there is nothing to play or the player is already busy, so one playback
     * never overlaps another.
     */
    private boolean checkParams() {
        // 如果当前队列为空, 返回
        if (beanSound == null && SoundPool.getInstance().isEmpty()) {
            return true;
        }
        // 避免在播放的时候在播放
        if (SoundPlayer.getInstance().isPlaying()) {
            return true;
        }
        // 获取占用音频焦点
        pauseMusic();
        return false;
    }

    /**
     * Resets the old current sound before taking the next one; the code treats a null result as an
     * empty pool.
     */
    private void getNextSound() {
        releaseBeanSound();
        beanSound = SoundPool.getInstance().poll();
        // 重置音频播放结束
        SoundPlayer.getInstance().releaseResource();
    }

    /**
     * A non-null trySound selects the trial branch; otherwise the current sound's count is
     * consumed here.
     */
    final void soundPlay() {
        if (trySound != null) {
            if (!noPlaySound) {
                trySound.setPlayed(true);
                SoundPlayer.getInstance().play();
            }
        } else if (beanSound != null) {
            // Counts exhausted: the network alarm empties the queue, and an order sound is
            // requeued only when cyclePlay is set.
            if (beanSound.getPlayCount() <= 0) {
                // 如果是网络断开声音播放
                if (beanSound == Sound.NET_BREAK) {
                    SoundPool.getInstance().clear();
                    SoundPlayer.getInstance().releaseResource();
                } else if (cyclePlay) {
                    reAddSoundPool();
                }
            } else {
                // Each call uses one play; e.g. a count of 3 allows three plays, and the fourth
                // call finds 0.
                beanSound.setPlayCount(beanSound.getPlayCount() - 1);
                if (!noPlaySound) {
                    beanSound.setPlayed(true);
                    SoundPlayer.getInstance().play();
                }
            }
        }
    }

    /**
     * When true, finished order sounds are put back into the queue instead of being dropped.
     */
    boolean cyclePlay = false;

    /**
     * 添加音频播放结束监听
     * MediaPlayer在播放完毕时会回调OnCompletionListener
     * 这里添加监听处理播放下一个音频
     */
    private void addMediaPlayerListener() {
        // The listener decides the next step after each playback, and every later playback is
        // started from here or from a timer that this listener schedules.
        try {
            // 音频播放结束的监听
            SoundPlayer.getInstance().addCompletionListener(
                    new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                // 处理正在播放的试音置空
                                if (trySound != null && trySound.isPlayed()) {
                                    trySound = null;
                                }
                                // 播放试音
                                if (trySound != null && !trySound.isPlayed()) {
                                    alarmPlayTrySound();
                                } else if (beanSound == null && !SoundPool.getInstance().isEmpty()) {
                                    playNextSound();
                                } else if (beanSound != null && beanSound.getPlayCount() <= 0
                                        && beanSound.isPlayed()) {
                                    if (cyclePlay
                                            && (beanSound != Sound.AUTO_ACCEPT_FRONT
                                            || beanSound != Sound.AUTO_ACCEPT_FRONT_AND_PRINT
                                            || beanSound != Sound.AUTO_ACCEPT_FRONT_NO_PRINT)) {
                                            if (!SoundPool.getInstance().contains(beanSound)) {
                                                reAddSoundPool();
                                            }
                                    }
                                    if (!SoundPool.getInstance().isEmpty()) {
                                        playNextSound();
                                    }
                                } else if (beanSound != null && beanSound.getPlayCount() > 0) {
                                    if (beanSound.isInterrupt()) {
                                        beanSound.setInterrupt(false);
                                        beanSound.setPlayed(false);
                                        addSound(beanSound, 1);
                                        beanSound = null;
                                        playNextSound();
                                    } else {
                                        alarmPlayCurrentSound();
                                    }
                                }
                                // Nothing left to play: give back the transient audio focus.
                                if (SoundPool.getInstance().isEmpty() && (beanSound == null || beanSound.getPlayCount() <= 0)
                                        && (trySound == null || trySound.isPlayed())) {
                                    ((AudioManager) DuApp.getAppContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            SoundPlayer.getInstance().addErrorListener(
                    new MediaPlayer.OnErrorListener() {
                        public boolean onError(MediaPlayer mp, int what,
                                               int extra) {
                            Log.e("SoundPool", "onError-what: " + what + "---extra:" + extra);
                            return false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the next sound now but plays it after a 2-second gap.
     */
    final void playNextSound() {
        getNextSound();
        alarmPlaySoundPool();
    }

    final void alarmPlayCurrentSound() {
            // A 2000 ms timer with a 2000 ms interval, so onFinish fires once after 2 seconds;
            // onTick does nothing.
            CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
                public void onTick(long l) {
                }

                public void onFinish() {
                    soundPlay();
                }
            };
            countDownTimer.start();
    }

    private void alarmPlaySoundPool() {
        // Same 2-second delay, after which it rechecks the queue and player through playSoundPool.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
            public void onTick(long l) {
            }

            public void onFinish() {
                playSoundPool();
            }
        };
        countDownTimer.start();
    }

    final void alarmPlayTrySound() {
        // Same 2-second delay before playing the waiting trial; playTrySound skips it if the
        // player is busy again.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 2000) {
            public void onTick(long l) {
            }

            public void onFinish() {
                playTrySound();
            }
        };
        countDownTimer.start();
    }

    /*
    * 重新将当前音频加入队列
    */
    final void reAddSoundPool() {
        if (beanSound != null) {
            switch (beanSound) {
                case ORDER_NEW:
                case ORDER_OTHER_EQUIPMENT:
                case ORDER_REFUND:
                case ORDER_ERROR:
                case ORDER_ORDER:
                case ORDER_REMIND:
                case ORDER_CANCEL:
                    beanSound.setPlayed(false);
                    beanSound.priorityIncrement();
                    addSound(beanSound, 1);
                    beanSound = null;
                    break;
                default:
                    break;
            }
        }
    }

    // ====================================================================================================
    // 通过audioFocus实现打断后台播放声音，获取audioFocus，播放当前音频
    // ====================================================================================================
    private static void pauseMusic() {
        try {
            //  需要调节获取音频焦点的方式
            ((AudioManager) DuApp.getAppContext().getSystemService(
                    Context.AUDIO_SERVICE)).requestAudioFocus(null,
                    AudioManager.STREAM_RING,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 需要将当前音量设置为最大
     */
    public void neededToMakeVolumeMax() {
        if (getSettingsManager().getBoolean("sound_max_volume", false)) {
            AudioManager audioManager = (AudioManager) DuApp.getAppContext().getSystemService(
                    Context.AUDIO_SERVICE);
            int max = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
    }

    /**
     * 音量占总数的1/3以下
     * @return 不超过1/3返回true
     */
    public boolean isSoundLessHalf() {
        AudioManager audioManager = (AudioManager) DuApp.getAppContext().getSystemService(
                Context.AUDIO_SERVICE);
        int max = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        if (current <= max / 3) {
            return true;
        }
        return false;
    }

    /**
     * True only when the music stream volume is exactly 0.
     */
    public boolean isSilence() {
        AudioManager audioManager = (AudioManager) DuApp.getAppContext().getSystemService(
                Context.AUDIO_SERVICE);
        int current = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        return current == 0;
    }

    /**
     * Returns 1 when no settings exist; each kind reads its own key, and ORDER_TRY and other kinds
     * fall through to 1.
     */
    private int getNumNeedSoundPlayer(Sound sound) {
        int playCount = 1;
        if (getSettingsManager() == null) {
            return playCount;
        }
        switch (sound) {
            case ORDER_NEW:
                playCount = getSettingsManager().getInt("setting_sound_new", 1);
                break;
            case ORDER_OTHER_EQUIPMENT:
                playCount = getSettingsManager().getInt("setting_sound_other_equipment", 1);
                break;
            case ORDER_REFUND:
                playCount = getSettingsManager().getInt("setting_sound_refund", 1);
                break;
            case ORDER_ERROR:
                playCount = getSettingsManager().getInt("setting_sound_error", 1);
                break;
            case ORDER_ORDER:
                playCount = getSettingsManager().getInt("setting_sound_order", 1);
                break;
            case ORDER_REMIND:
                playCount = getSettingsManager().getInt("setting_sound_remind", 1);
                break;
            case ORDER_CANCEL:
                // For suppliers an unset cancel count defaults to -1, so addSound skips
                // cancellation sounds unless the setting is configured.
                if (LoginManager.getInstance().isSupplier()) {
                    playCount = getSettingsManager().getInt("setting_sound_cancel", -1);
                } else {
                    playCount = getSettingsManager().getInt("setting_sound_cancel", 1);
                }
                break;
            case AUTO_ACCEPT_FRONT:
            case AUTO_ACCEPT_FRONT_AND_PRINT:
            case AUTO_ACCEPT_FRONT_NO_PRINT:
                playCount = getSettingsManager().getInt("setting_sound_auto", 1);
                break;
            case PRINT_BREAK:
                playCount = getSettingsManager().getInt("setting_sound_print", 1);
                break;
            case NET_BREAK:
                // 网络断开声音播放很多次
                playCount = getSettingsManager().getInt("setting_sound_net", 10000);
                break;
            default:
                break;
        }
        return playCount;
    }
}
