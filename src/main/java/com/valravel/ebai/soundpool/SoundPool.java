/*
 * Keeps one process-wide priority queue of SoundMo entries behind a lazily created singleton. The
 * queue is static, so it is shared by every instance. Entries leave through poll in ascending
 * Sound priority order. contains folds a new order or task id into an entry already queued for the
 * same Sound.
 */
package com.valravel.ebai.soundpool;

import com.valravel.ebai.monitor.OrderTipsLook;

import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class SoundPool {

    // 按优先级数值升序排列，数值小的先出队
    private static PriorityBlockingQueue<SoundMo> soundPool = new PriorityBlockingQueue<SoundMo>(16, new Comparator<SoundMo>() {
        @Override
        public int compare(SoundMo o1, SoundMo o2) {
            // Ties in priority have no defined order, because PriorityBlockingQueue does not keep
            // insertion order among equal elements.
            return o1.getSound().getPriority() - o2.getSound().getPriority();
        }
    });

    private static volatile SoundPool mInstance;

    public static SoundPool getInstance() {
        // Double-checked locking relies on the volatile field so that other threads never see a
        // partly built instance.
        if (mInstance == null) {
            synchronized (SoundPool.class) {
                if (mInstance == null) {
                    mInstance = new SoundPool();
                }
            }
        }
        return mInstance;
    }

    /**
     * The PriorityBlockingQueue iterator is weakly consistent and returns elements in no
     * particular order, not in poll order.
     */
    public Iterator<SoundMo> iterator() {
        return soundPool.iterator();
    }

    /**
     * 获取队列长度
     *
     * @return
     */
    public int getSize() {
        return soundPool.size();
    }

    /**
     * 添加语音元素
     *
     * @param soundMo
     */
    public void add(SoundMo soundMo) {
        soundPool.add(soundMo);
    }

    public boolean contains(Sound sound,String orderId,String taskId) {
        for (Iterator<SoundMo> it = getInstance().iterator(); it.hasNext(); ) {
            SoundMo soundMo = it.next();
            // Matches on the Sound reference itself (==) and stops at the first match. On a match
            // it changes that entry's id lists in place and returns true.
            if (sound == soundMo.getSound()) {
                soundMo.addOrderId(orderId);
                soundMo.addTaskId(taskId);
                return true;
            }
        }
        return false;
    }


    /**
     * 取出并移除队首的语音元素
     *
     * @return
     */
    public SoundMo poll() {
        // Does not block; returns null when the queue is empty.
        return soundPool.poll();
    }

    /**
     * 清空队列
     */
    public void clear() {
        // Both log calls run before the queue is emptied.
        OrderTipsLook.logNoticeWarn(OrderTipsLook.ORDER_TIP_ACTION_HANDLE, "000", "000", "clear", "", "2106", "清除正在播放的语音记录", OrderTipsLook.getUmid(), "");
        OrderTipsLook.logOrderSoundRemindDelete(APFAnswersLogLevel.Info, "清除声音池中的全部单元", null, null);
        soundPool.clear();
    }

    /**
     * 移除一个对象
     *
     * @param soundMo
     */
    public boolean remove(SoundMo soundMo) {
        return soundPool.remove(soundMo);
    }

    /**
     * 判空
     * @return
     */
    public boolean isEmpty() {
        return soundPool.isEmpty();
    }

}
