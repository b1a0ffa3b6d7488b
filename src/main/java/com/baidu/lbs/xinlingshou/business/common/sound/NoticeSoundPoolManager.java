/*
 * Drives ringing and vibration for order notices on top of BaseSoundPoolManager and the shared
 * SoundPool queue. playSoundForNotice first strips the seven order-related sounds from the queue.
 * It then queues one entry per order category from the counts in the latest NoticeMo and starts or
 * stops the player. Other sounds such as network-break and print-break alerts stay in the queue,
 * so they survive each refresh and keep playing when a notice asks for no ring.
 */
package com.baidu.lbs.xinlingshou.business.common.sound;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.model.NoticeMo;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.soundpool.BaseSoundPoolManager;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.soundpool.SoundController;
import com.valravel.ebai.soundpool.SoundPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NoticeSoundPoolManager extends BaseSoundPoolManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile NoticeSoundPoolManager mInstance;

    private NoticeSoundPoolManager() {
    }

    public static NoticeSoundPoolManager getInstance() {
        if (mInstance == null) {
            synchronized (NoticeSoundPoolManager.class) {
                if (mInstance == null) {
                    mInstance = new NoticeSoundPoolManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Clearing first means each notice replaces, rather than adds to, the order sounds queued by
     * the previous one.
     */
    public void playSoundForNotice(NoticeMo notice, String tag) {
        clearNoticeSounds();
        playNoticeSound(notice, tag);
    }

    protected void clearNoticeSounds() {
        // Removes through the iterator so the queue can be pruned while it is walked. The seven
        // order kinds are removed and any other Sound stays.
        for (Iterator<Sound> iterator = SoundPool.getInstance().iterator(); iterator.hasNext(); ) {
            Sound sound = iterator.next();
            switch (sound) {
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

    private void playNoticeSound(NoticeMo notice, String tag) {
        // Moves on from the current beanSound through getNextSound unless it is a PRINT_BREAK that
        // still has plays left, so an unfinished print alert is not cut short.
        if (null != beanSound
                && (Sound.PRINT_BREAK != beanSound || (Sound.PRINT_BREAK
                == beanSound && beanSound.getPlayCount() <= 0))) {
            getNextSound();
        }

        if (notice != null && notice.is_ring) {
            addSound(Sound.ORDER_NEW, notice.order_count);
            addSound(Sound.ORDER_OTHER_EQUIPMENT, notice.other_device_order_num);
            addSound(Sound.ORDER_REFUND, notice.overtime_cancel_count);
            addSound(Sound.ORDER_ERROR, notice.exception_order_count);
            addSound(Sound.ORDER_ORDER, notice.reserve_remind_order_count);
            addSound(Sound.ORDER_REMIND, notice.remind_count);
            addSound(Sound.ORDER_CANCEL, notice.cancel_count);
            // If nothing is playing and the seven addSound calls left the queue empty, the player
            // is stopped instead of started.
            if (beanSound == null && SoundPool.getInstance().isEmpty()) {
                stopSoundPlayer();
            } else {
                logSoundPool(tag);
                // Vibration happens only when SoundController allows it; the sound itself still
                // starts either way.
                if (SoundController.getInstance().canVibrate()) {
                    vibrate();
                }
                startSoundPlayer(tag);
            }
        } else {
            if (beanSound == Sound.NET_BREAK || beanSound == Sound.PRINT_BREAK) {
                startSoundPlayer(tag);//打印故障和网络中断继续播放
            } else {
                stopSoundPlayer();
            }
        }
    }

    private void logSoundPool(String tag) {
        // Logs only when a tag is given. Each pass overwrites the same two keys, so the logged map
        // holds the name and play count of the last sound iterated, and an empty queue logs
        // nothing.
        if (!TextUtils.isEmpty(tag)) {
            Iterator<Sound> iterator = SoundPool.getInstance().iterator();
            Map<String, Object> map = new HashMap<>();
            while (iterator.hasNext()) {
                Sound bean = iterator.next();
                map.put("soundName", bean.getName());
                map.put("soundNum", bean.getPlayCount());
            }
            if (map.size() > 0) {
                String Topic = "存入声音队列";
                EBLookSt.logDevice(Topic, map, LogLevel.Info, "sound", tag);
            }
        }
    }
}
