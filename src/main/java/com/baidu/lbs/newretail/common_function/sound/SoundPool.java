/*
 * Keeps pending Sounds in one static, thread-safe priority queue, shared through a lazily created
 * singleton that delegates every call to it. poll returns the sound with the smallest getPriority
 * value, or null when the queue is empty.
 */
package com.baidu.lbs.newretail.common_function.sound;

import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 存储声音的线程安全的优先级队列
 */
public class SoundPool {
    private static SoundPool mInstance;
    private static PriorityBlockingQueue<Sound> soundPool = new PriorityBlockingQueue<Sound>(16, new Comparator<Sound>() {
        @Override
        public int compare(Sound s1, Sound s2) {
            // Sorts in ascending order, so ORDER_NEW (2) is polled before ORDER_REFUND (5). A
            // priority is compared when an element is inserted, so raising the priority of a sound
            // already in the queue does not move it.
            return s1.getPriority() - s2.getPriority();
        }
    });

    public static SoundPool getInstance() {
        if (mInstance == null) {
            //加入锁，解决多线程并发问题
            synchronized (SoundPool.class) {
                if (mInstance == null) {
                    mInstance = new SoundPool();
                }
            }
        }
        return mInstance;
    }

    public Iterator<Sound> iterator() {
        return soundPool.iterator();
    }

    /**
     * Duplicates are accepted, so call contains first to keep one entry per sound.
     */
    public void add(Sound sound) {
        soundPool.add(sound);
    }

    public boolean contains(Sound sound) {
        return soundPool.contains(sound);
    }

    public Sound poll() {
        return soundPool.poll();
    }

    public void clear() {
        soundPool.clear();
    }

    public boolean isEmpty() {
        return soundPool.isEmpty();
    }
}
