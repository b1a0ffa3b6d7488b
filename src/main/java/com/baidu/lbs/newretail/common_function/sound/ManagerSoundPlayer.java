/*
 * Keeps a priority-sorted queue of ring alerts for orders, network loss and auto-accept, and plays
 * them one clip at a time through a single MediaPlayer. Callers reach it through the lazily
 * created singleton and the two playSound overloads. Order notices first drop any queued order
 * alerts and then requeue one alert per nonzero count, while network-break and auto-accept
 * requests queue their own alerts. Every enqueue re-sorts the list so lower priority numbers play
 * first. play() takes the head, starts it, and on completion waits two seconds before playing the
 * next. Transient audio focus is requested before each clip and abandoned once the queue runs dry.
 */
package com.baidu.lbs.newretail.common_function.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.CountDownTimer;
import android.util.Log;

import com.baidu.lbs.net.type.Notice;
import com.baidu.lbs.newretail.common_function.manager.ManagerAutoAcceptFront;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

// 订单铃声播放管理器
public class ManagerSoundPlayer {

    /**
     * Field the Robust patch library reads; each method's leading PatchProxy.isSupport check
     * decides from it whether to run patched code through accessDispatch and return early instead
     * of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_BROADCAST = "com.baidu.lbs.xinlingshou.action.timerschedule.soundpalyer";
    /**
     * Pending alerts, with the head played next; kept sorted ascending by priority after each
     * addSound. Shared by the playback callbacks, the enqueue paths and setSoundList, which swaps
     * in a whole new list.
     */
    volatile ArrayList<ManagerSoundPlayer$BeanSound> soundList = new ArrayList<ManagerSoundPlayer$BeanSound>();
    private static ManagerSoundPlayer mInstance;
    /**
     * Only one player exists at a time; play() releases the previous one before creating the next
     * clip's player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Multiplier on notice counts; at 1 the product equals the count, and addSound only checks
     * that it is positive for order types, so a count of 3 still queues one ORDER_NEW alert.
     */
    private int baseNum = 1;

    private ManagerSoundPlayer() {
    }
    // 播放定时拉单连环铃
    private void PlayNoticeSound(Notice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, 1988, new Class[]{Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, 1988, new Class[]{Notice.class}, Void.TYPE);
            return;
        }
        // These defaults keep a null notice on the stop path below, since is_ring stays false.
        boolean is_ring = false;
        int order_count = 0;
        int reserve_remind_order_count = 0;
        int remind_count = 0;
        int overtime_cancel_count = 0;
        int exception_order_count = 0;
        if (notice != null) {
            is_ring = notice.is_ring;
            order_count = notice.order_count;
            reserve_remind_order_count = notice.reserve_remind_order_count;
            remind_count = notice.remind_count;
            overtime_cancel_count = notice.overtime_cancel_count;
            exception_order_count = notice.exception_order_count;

            if (is_ring) {
                // With auto-accept front on, new orders get no ring here; their count still counts
                // toward starting playback below, and play() simply returns if nothing was queued.
                if (!ManagerAutoAcceptFront.getInstance().isAutoAcceptFront()) {
                    addSound(ManagerSoundPlayer$SoundType.ORDER_NEW, baseNum * order_count);
                }

                // Each call queues at most one alert; e.g. overtime_cancel_count 2 and
                // exception_order_count 0 queue only ORDER_REFUND (priority 2), and the re-sort
                // places it behind any queued NET_BREAK or ORDER_NEW.
                addSound(ManagerSoundPlayer$SoundType.ORDER_REFUND, baseNum * overtime_cancel_count);
                addSound(ManagerSoundPlayer$SoundType.ORDER_ABNORMAL, baseNum * exception_order_count);
                addSound(ManagerSoundPlayer$SoundType.ORDER_BOOK, baseNum * reserve_remind_order_count);
                addSound(ManagerSoundPlayer$SoundType.ORDER_REMIND, baseNum * remind_count);
            }
        }

        // 开启铃声判断 ，且有任意一个不为 0 则开始播放，否则停止播放
        if (is_ring && (order_count != 0 || reserve_remind_order_count != 0 || remind_count != 0 || overtime_cancel_count != 0 || exception_order_count != 0)) {
            // This does not cut off a clip in progress; play() only starts when nothing is
            // playing.
            startSoundPlayer();
        } else {
            stopSoundPlayer();
        }
    }

    /**
     * 添加铃声到队列中
     */
    private void addSound(ManagerSoundPlayer$SoundType type, int num) {
        if (PatchProxy.isSupport(new Object[]{type, new Integer(num)}, this, changeQuickRedirect, false, 1991, new Class[]{ManagerSoundPlayer$SoundType.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, new Integer(num)}, this, changeQuickRedirect, false, 1991, new Class[]{ManagerSoundPlayer$SoundType.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Zero or negative counts queue nothing and skip the re-sort. Order types and
        // AUTO_ACCEPT_FRONT add one bean whatever num is; only NET_BREAK adds num beans.
        if (num > 0) {
            switch (type) {
                case ORDER_NEW:// 新订单
                    soundList.add(new ManagerSoundPlayer$BeanSound(this, ManagerSoundPlayer$SoundPriority.ORDER_NEW, type));
                    break;
                case ORDER_BOOK:// 预订单提醒
                    soundList.add(new ManagerSoundPlayer$BeanSound(this, ManagerSoundPlayer$SoundPriority.ORDER_BOOK, type));
                    break;
                case ORDER_REFUND:// 退款订单
                    soundList.add(new ManagerSoundPlayer$BeanSound(this, ManagerSoundPlayer$SoundPriority.ORDER_REFUND, type));
                    break;
                case ORDER_ABNORMAL:// 异常订单
                    soundList.add(new ManagerSoundPlayer$BeanSound(this, ManagerSoundPlayer$SoundPriority.ORDER_ABNORMAL, type));
                    break;
                case ORDER_REMIND:// 订单催单
                    soundList.add(new ManagerSoundPlayer$BeanSound(this, ManagerSoundPlayer$SoundPriority.ORDER_REMIND, type));
                    break;
                case AUTO_ACCEPT_FRONT:// 自动接单提示
                    // Keeps at most one auto-accept alert queued, so repeated requests before it
                    // plays collapse into one.
                    if (canAddAuto()) {
                        soundList.add(new ManagerSoundPlayer$BeanSound(this, ManagerSoundPlayer$SoundPriority.AUTO_ACCEPT_FRONT, type));
                    }
                    break;
                case NET_BREAK:// 断网
                    // playNetBreak passes 999, so the break sound repeats that many times, two
                    // seconds apart, until the list is cleared.
                    for (int i = 0; i < num; i++) {
                        soundList.add(new ManagerSoundPlayer$BeanSound(this, ManagerSoundPlayer$SoundPriority.NET_BREAK, type));
                    }
                    break;
                default:
                    break;
            }
            // 按优先级重新排序
            adjustPriorityqueue();
        }
    }

    /**
     * 判断是否已含有自动接单提示音
     */
    private boolean canAddAuto() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1992, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1992, new Class[0], Boolean.TYPE)).booleanValue();
        }
        for (ManagerSoundPlayer$BeanSound beanSound : soundList) {
            if (beanSound.getSoundType() == ManagerSoundPlayer$SoundType.AUTO_ACCEPT_FRONT) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the bean's type to its raw audio resource for MediaPlayer.create; -1 comes back only if
     * no case matched or reading the type threw, e.g. for a null bean.
     */
    private int getRaw(ManagerSoundPlayer$BeanSound beanSound) {
        if (PatchProxy.isSupport(new Object[]{beanSound}, this, changeQuickRedirect, false, 1996, new Class[]{ManagerSoundPlayer$BeanSound.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{beanSound}, this, changeQuickRedirect, false, 1996, new Class[]{ManagerSoundPlayer$BeanSound.class}, Integer.TYPE)).intValue();
        } else {
            try {
                ManagerSoundPlayer$SoundType type = beanSound.getSoundType();
                int raw = -1;
                switch (type) {
                    case NET_BREAK:
                        raw = R.raw.broken;
                        break;
                    case ORDER_NEW:
                        raw = R.raw.si_zero;
                        break;
                    case ORDER_BOOK:
                        raw = R.raw.kh_reserve_order;
                        break;
                    case ORDER_REFUND:
                        raw = R.raw.khrefundorder;
                        break;
                    case ORDER_ABNORMAL:
                        raw = R.raw.kh_exception_order;
                        break;
                    case ORDER_REMIND:
                        raw = R.raw.kh_order_remind;
                        break;
                    case AUTO_ACCEPT_FRONT:
                        raw = R.raw.si_auto_accept_front;
                        break;
                    default:
                        break;
                }
                return raw;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;

        }
    }

    /**
     * Lazy singleton: the unsynchronized null check skips locking once the instance exists, and
     * the second check inside the class lock stops two first callers from each constructing one.
     */
    public static ManagerSoundPlayer getmInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1983, new Class[0], ManagerSoundPlayer.class)) {
            return (ManagerSoundPlayer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1983, new Class[0], ManagerSoundPlayer.class);
        }
        if (mInstance == null) {
            synchronized (ManagerSoundPlayer.class) {
                if (mInstance == null) {
                    mInstance = new ManagerSoundPlayer();
                }
            }
        }
        return mInstance;
    }

    /**
     * Requests transient audio focus on the ring stream with no listener, which asks other apps'
     * playback to pause until focus is abandoned when the queue ends. Any exception is printed and
     * ignored.
     */
    public static void pauseMusic() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1997, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1997, new Class[0], Void.TYPE);
            return;
        }
        try {

            AudioManager am = (AudioManager) DuApp.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            OnAudioFocusChangeListener afChangeListener = null;
            am.requestAudioFocus(afChangeListener, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始播放
     */
    final void play() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1994, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1994, new Class[0], Void.TYPE);
            return;
        }
        // With an empty queue there is nothing to do, and the current player is left as is.
        if (soundList.size() == 0) {
            return;
        }
        // A clip starts only when no player exists or the last one is idle; a call while a clip is
        // playing returns without change and leaves the queue to the completion chain.
        if (mediaPlayer == null || mediaPlayer != null && !mediaPlayer.isPlaying()) {
            pauseMusic();
            try {
                if (soundList.size() > 0) {
                    // The head is removed before playback so the completion callback sees only
                    // what is left; e.g. [NET_BREAK, NET_BREAK] leaves one once this clip starts.
                    ManagerSoundPlayer$BeanSound beanSound = soundList.get(0);
                    soundList.remove(0);
                    if (mediaPlayer != null) {
                        // Releasing the finished player frees its native resources before a new
                        // one is created for the next clip.
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(DuApp.getAppContext(), getRaw(beanSound));
                    mediaPlayer.start();
                }

                // Listeners are set on the newly created player each time, so the chain follows
                // whichever player is current.
                mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, false, 1979, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{mp}, this, changeQuickRedirect, false, 1979, new Class[]{MediaPlayer.class}, Void.TYPE);
                            return;
                        }
                        Log.i("sound", "oncompletion");
                        // While alerts remain queued, wait two seconds and call play() again,
                        // which takes the new head; an empty queue ends the chain and gives up the
                        // audio focus requested in pauseMusic.
                        if (soundList.size() != 0) {
                            // 间隔 2 秒后播放队列中的下一个铃声
                            CountDownTimer countDownTimer = new CountDownTimer(2000L, 2000L) {

                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1978, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1978, new Class[0], Void.TYPE);
                                        return;
                                    }
                                    play();
                                }

                            };

                            countDownTimer.start();
                        } else {
                            ((AudioManager) DuApp.getAppContext().getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
                        }

                    }
                });

                mediaPlayer.setOnErrorListener(new OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 1980, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 1980, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
                        } else {
                            Log.i("sound", "onError-what: " + what + "---extra:" + extra);
                            // Returning false makes MediaPlayer call the completion listener next,
                            // so an error moves on to the next queued alert like a normal end.
                            return false;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // 播放自动接单提示音
    private void playAutoSound() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1986, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1986, new Class[0], Void.TYPE);
            return;
        }
        // Queues one auto-accept alert, skipped if one is already waiting, and starts playback if
        // idle; at priority 1 it sorts after any NET_BREAK alerts.
        addSound(ManagerSoundPlayer$SoundType.AUTO_ACCEPT_FRONT, 1);
        startSoundPlayer();
    }

    /**
     * 播放断线铃声
     */
    private void playNetBreak(boolean isBreak) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isBreak ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1987, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isBreak ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1987, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A break drops every queued alert, order ones included, so only the repeating break sound
        // remains.
        if (isBreak) {
            soundList.clear();
            addSound(ManagerSoundPlayer$SoundType.NET_BREAK, 999);
            startSoundPlayer();
        } else {
            // Recovery clears the break sounds and all others, so order alerts return only with
            // the next notice.
            soundList.clear();
            stopSoundPlayer();
        }
    }

    /**
     * 重置队列
     */
    private void resetIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1995, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1995, new Class[0], Void.TYPE);
            return;
        }
        // Iterator.remove avoids the ConcurrentModificationException that removing inside a
        // for-each would throw; NET_BREAK and AUTO_ACCEPT_FRONT beans are kept.
        Iterator<ManagerSoundPlayer$BeanSound> iterator = soundList.iterator();
        while (iterator.hasNext()) {
            ManagerSoundPlayer$BeanSound beanSound = iterator.next();
            switch (beanSound.getSoundType()) {
                case ORDER_BOOK:
                case ORDER_NEW:
                case ORDER_REFUND:
                case ORDER_ABNORMAL:
                case ORDER_REMIND:
                    iterator.remove();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Single entry point to playback for the enqueue paths; play() itself decides whether a clip
     * can start now.
     */
    private void startSoundPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1990, new Class[0], Void.TYPE);
        } else {
            play();
        }
    }

    /**
     * Bubble sort ascending by priority; swapping only on strictly greater keeps equal priorities
     * in insertion order. E.g. [REMIND 5, NEW 1, REFUND 2] becomes [NEW 1, REFUND 2, REMIND 5].
     */
    public void adjustPriorityqueue() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1993, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1993, new Class[0], Void.TYPE);
            return;
        }
        if (soundList.size() <= 1) {
            return;
        }

        for (int i = 0; i < soundList.size() - 1; i++) {
            for (int j = 0; j < soundList.size() - i - 1; j++) {
                if (soundList.get(j).getPriority() > soundList.get(j + 1).getPriority()) {
                    ManagerSoundPlayer$BeanSound temp = soundList.get(j);
                    soundList.set(j, soundList.get(j + 1));
                    soundList.set(j + 1, temp);
                }
            }
        }

    }

    /**
     * Returns the live queue, not a copy, so changes made through it affect what plays next.
     */
    public ArrayList<ManagerSoundPlayer$BeanSound> getSoundList() {
        return soundList;
    }

    /**
     * Entry point for a polled order notice; each call replaces earlier order alerts rather than
     * adding to them, so counts from successive notices do not pile up.
     */
    public void playSound(Notice notice) {
        if (PatchProxy.isSupport(new Object[]{notice}, this, changeQuickRedirect, false, 1984, new Class[]{Notice.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notice}, this, changeQuickRedirect, false, 1984, new Class[]{Notice.class}, Void.TYPE);
            return;
        }
        // 清除队列中已有的订单铃声
        resetIndex();
        PlayNoticeSound(notice);
    }

    /**
     * 播放自动接单和断网铃声
     */
    public void playSound(ManagerSoundPlayer$SoundType type, boolean isBroken) {
        if (PatchProxy.isSupport(new Object[]{type, new Byte(isBroken ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1985, new Class[]{ManagerSoundPlayer$SoundType.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, new Byte(isBroken ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1985, new Class[]{ManagerSoundPlayer$SoundType.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Other types are ignored here, since order types arrive only through the Notice overload;
        // isBroken is read only for NET_BREAK.
        switch (type) {
            case AUTO_ACCEPT_FRONT:// 自动接单
                playAutoSound();
                break;
            case NET_BREAK:// 断网提示
                playNetBreak(isBroken);
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the queue wholesale; the new list is used by later enqueues and playback callbacks.
     */
    public void setSoundList(ArrayList<ManagerSoundPlayer$BeanSound> soundList) {
        this.soundList = soundList;
    }

    public void stopSoundPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1989, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1989, new Class[0], Void.TYPE);
        } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

}
