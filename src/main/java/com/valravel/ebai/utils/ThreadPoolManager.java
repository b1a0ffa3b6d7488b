/*
 * Lazily builds one shared holder for two executors, a fixed pool of six threads and an unbounded
 * cached pool, which callers fetch through getInstance and submit work to.
 */
package com.valravel.ebai.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private ExecutorService commonPool;
    private ExecutorService cachedPool;
    private static volatile ThreadPoolManager instance;

    private ThreadPoolManager() {
        commonPool = Executors.newFixedThreadPool(6, new CustomThreadFactory("tts-sound-pool"));
        // Each pool has its own factory counting from 1 with the same prefix, so both pools can
        // hold a thread named tts-sound-pool:1.
        cachedPool = Executors.newCachedThreadPool(new CustomThreadFactory("tts-sound-pool"));

    }

    /**
     * The volatile field and the second null check inside the lock ensure that racing first calls
     * build only one instance.
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public ExecutorService commonThreadPool() {
        return commonPool;
    }

    public ExecutorService cachedThreadPool() {
        return cachedPool;
    }

    public static class CustomThreadFactory implements ThreadFactory {
        private final String namePrefix;
        private final AtomicInteger threadCount = new AtomicInteger(0);

        public CustomThreadFactory(String namePrefix) {
            this.namePrefix = namePrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, namePrefix + ":" + threadCount.addAndGet(1));
        }
    }
}
