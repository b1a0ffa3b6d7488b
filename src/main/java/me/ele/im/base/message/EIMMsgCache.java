/*
 * Buffers batches of IM store-message events (added, removed, and six kinds of change such as
 * recall, status, unread count and extensions) and hands them to listeners either at once or in
 * periodic flushes. When caching is off, each set method calls its listener directly on the
 * caller's thread. When it is on, each set method appends to its own list under that list's lock
 * and records the listener. A scheduled task then calls releaseCache to deliver and clear every
 * non-empty list. Two listener fields are shared by all set methods, and the latest listener
 * passed wins.
 */
package me.ele.im.base.message;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.dingpaas.base.DPSUserId;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import me.ele.im.base.EIMClient;
import me.ele.im.base.message.storemsg.StoreMessage;

public class EIMMsgCache {

    /**
     * Lower bound in milliseconds on the flush interval; startScheduled raises any smaller value
     * to it.
     */
    private static int MIN_TIME = 300;
    public static String TAG = "EIMMsgCache";
    private ScheduledExecutorService vuExecutor;
    private ArrayList<StoreMessage> onAddedList = new ArrayList<StoreMessage>();
    private ArrayList<StoreMessage> onRemoveList = new ArrayList<StoreMessage>();
    private ArrayList<StoreMessage> onStoreList = new ArrayList<StoreMessage>();

    private ArrayList<StoreMessage> onUnreadCountChangedList = new ArrayList<StoreMessage>();
    private ArrayList<StoreMessage> onExtensionChangedList = new ArrayList<StoreMessage>();
    private ArrayList<StoreMessage> onLocalExtensionChangedList = new ArrayList<StoreMessage>();
    private ArrayList<StoreMessage> onUserExtensionChangedList = new ArrayList<StoreMessage>();
    private ArrayList<StoreMessage> onRecalledList = new ArrayList<StoreMessage>();
    private ArrayList<StoreMessage> onStatusChangedList = new ArrayList<StoreMessage>();

    private onCacheMsgListener mlistener;
    private onCacheMsgChangeListener mChangelistener;
    /**
     * Fixed at construction; when false no executor is created and vuExecutor stays null.
     */
    private boolean beOpenCache;

    /**
     * time is the flush interval in milliseconds and is read only when beOpenCache is true.
     */
    public EIMMsgCache(boolean beOpenCache, long time) {
        this.beOpenCache = beOpenCache;
        log("beOpenCache:" + beOpenCache);
        log("cacheTime:" + time);
        if (this.beOpenCache) {
            startScheduled(time);
        }
    }

    private void startScheduled(long time) {
        // For example, a requested 100 becomes 300, while 1000 stays 1000.
        time = Math.max(MIN_TIME, time);
        // Three non-daemon worker threads, all given the same name; only one periodic task is
        // submitted here.
        vuExecutor = Executors.newScheduledThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "im-msg-cache-thread");
                thread.setDaemon(false);
                return thread;
            }
        });
        // With fixed delay, each flush starts time milliseconds after the previous one finishes,
        // so scheduled flushes never overlap with each other; the first runs time milliseconds
        // after construction.
        vuExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                releaseCache();
            }
        }, time, time, TimeUnit.MILLISECONDS);
    }

    private void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * In cached mode the messages are copied into onAddedList, so the caller's list is not the one
     * handed to the listener; in direct mode the caller's own list is passed through.
     */
    public void setAddedMessages(ArrayList<StoreMessage> aimStoreMessages, onCacheMsgListener listener) {
        if (!beOpenCache) {
            listener.onCacheAddedMessages(aimStoreMessages);
        } else {
            synchronized (onAddedList) {
                onAddedList.addAll(aimStoreMessages);
            }
            // Replaces any earlier listener; releaseCache delivers both added and removed batches
            // to whichever listener was set last.
            mlistener = listener;
            // messages sent by the current user are delivered at once instead of waiting for the next flush
            if (isHaveCurMsg(aimStoreMessages)) {
                // This flush runs on the caller's thread and can interleave with a scheduled
                // flush; the per-list locks keep each list's delivery and clear together.
                releaseCache();
            }
        }
    }

    /**
     * Returns true at the first entry whose sender has a non-empty uid equal to
     * EIMClient.getCurrentUserId(); entries with a null message, inner message or sender are
     * skipped, and a null or empty list gives false.
     */
    private boolean isHaveCurMsg(ArrayList<StoreMessage> aimMessages) {
        if (aimMessages == null || aimMessages.size() == 0) {
            return false;
        }
        boolean result = false;
        for (StoreMessage message : aimMessages) {
            if (message == null || message.getAimNewMessage() == null
                    || message.getAimNewMessage().getMsg() == null) {
                continue;
            }
            DPSUserId sender = message.getAimNewMessage().getMsg().getSender();
            if (sender != null && !TextUtils.isEmpty(sender.getUid())
                    && sender.getUid().equals(EIMClient.getCurrentUserId())) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void setRemovedMessages(ArrayList<StoreMessage> aimStoreMessages, onCacheMsgListener listener) {
        if (!beOpenCache) {
            listener.onCacheRemovedMessages(aimStoreMessages);
        } else {
            synchronized (onRemoveList) {
                onRemoveList.addAll(aimStoreMessages);
            }
            mlistener = listener;
        }
    }

    /**
     * Same pattern as the other change setters: direct call when caching is off, otherwise append
     * under the list's lock and store the listener in mChangelistener, which is shared by all six
     * change kinds.
     */
    public void setMsgUnreadCountChanged(ArrayList<StoreMessage> msgs, onCacheMsgChangeListener listener) {
        if (!beOpenCache) {
            listener.onCacheMsgUnreadCountChanged(msgs);
        } else {
            synchronized (onUnreadCountChangedList) {
                onUnreadCountChangedList.addAll(msgs);
            }
            mChangelistener = listener;
        }
    }

    public void setMsgExtensionChanged(ArrayList<StoreMessage> msgs, onCacheMsgChangeListener listener) {
        if (!beOpenCache) {
            listener.onCacheMsgExtensionChanged(msgs);
        } else {
            synchronized (onExtensionChangedList) {
                onExtensionChangedList.addAll(msgs);
            }
            mChangelistener = listener;
        }
    }

    public void setMsgLocalExtensionChanged(ArrayList<StoreMessage> msgs, onCacheMsgChangeListener listener) {
        if (!beOpenCache) {
            listener.onCacheMsgLocalExtensionChanged(msgs);
        } else {
            synchronized (onLocalExtensionChangedList) {
                onLocalExtensionChangedList.addAll(msgs);
            }
            mChangelistener = listener;
        }
    }

    public void setMsgUserExtensionChanged(ArrayList<StoreMessage> msgs, onCacheMsgChangeListener listener) {
        if (!beOpenCache) {
            listener.onCacheMsgUserExtensionChanged(msgs);
        } else {
            synchronized (onUserExtensionChangedList) {
                onUserExtensionChangedList.addAll(msgs);
            }
            mChangelistener = listener;
        }
    }

    public void setMsgRecalled(ArrayList<StoreMessage> msgs, onCacheMsgChangeListener listener) {
        if (!beOpenCache) {
            listener.onCacheMsgRecalled(msgs);
        } else {
            synchronized (onRecalledList) {
                onRecalledList.addAll(msgs);
            }
            mChangelistener = listener;
        }
    }

    public void setMsgStatusChanged(ArrayList<StoreMessage> msgs, onCacheMsgChangeListener listener) {
        if (!beOpenCache) {
            listener.onCacheMsgStatusChanged(msgs);
        } else {
            synchronized (onStatusChangedList) {
                onStatusChangedList.addAll(msgs);
            }
            mChangelistener = listener;
        }
    }

    /**
     * Flushes the lists one at a time in a fixed order: added, removed, recalled, status,
     * extension, unread count, user extension, local extension. A list is delivered only if it is
     * non-empty and its listener is set; otherwise its entries wait for a later flush.
     */
    private void releaseCache() {
        try {
            synchronized (onAddedList) {
                // The listener runs while this lock is held, so a set call adding to the same list
                // blocks until the callback returns.
                if (mlistener != null && onAddedList.size() > 0) {
                    log("onCacheAddedMessages:" + onAddedList.size());
                    // The listener receives the cache list itself, which is cleared right after
                    // the call returns, so a listener that needs the messages later must copy them
                    // during the callback.
                    mlistener.onCacheAddedMessages(onAddedList);
                    // Clearing after the callback means that if the callback throws, this list
                    // keeps its entries and they are delivered again on the next flush.
                    onAddedList.clear();
                }
            }
            synchronized (onRemoveList) {
                if (mlistener != null && onRemoveList.size() > 0) {
                    log("onCacheRemovedMessages:" + onRemoveList.size());
                    mlistener.onCacheRemovedMessages(onRemoveList);
                    onRemoveList.clear();
                }
            }
            synchronized (onRecalledList) {
                if (mChangelistener != null && onRecalledList.size() > 0) {
                    log("onCacheMsgRecalled:" + onRecalledList.size());
                    mChangelistener.onCacheMsgRecalled(onRecalledList);
                    onRecalledList.clear();
                }
            }
            synchronized (onStatusChangedList) {
                if (mChangelistener != null && onStatusChangedList.size() > 0) {
                    log("onCacheMsgStatusChanged:" + onStatusChangedList.size());
                    mChangelistener.onCacheMsgStatusChanged(onStatusChangedList);
                    onStatusChangedList.clear();
                }
            }
            synchronized (onExtensionChangedList) {
                if (mChangelistener != null && onExtensionChangedList.size() > 0) {
                    log("onCacheMsgExtensionChanged:" + onExtensionChangedList.size());
                    mChangelistener.onCacheMsgExtensionChanged(onExtensionChangedList);
                    onExtensionChangedList.clear();
                }
            }
            synchronized (onUnreadCountChangedList) {
                if (mChangelistener != null && onUnreadCountChangedList.size() > 0) {
                    log("onCacheMsgUnreadCountChanged:" + onUnreadCountChangedList.size());
                    mChangelistener.onCacheMsgUnreadCountChanged(onUnreadCountChangedList);
                    onUnreadCountChangedList.clear();
                }
            }
            synchronized (onUserExtensionChangedList) {
                if (mChangelistener != null && onUserExtensionChangedList.size() > 0) {
                    log("onCacheMsgUserExtensionChanged:" + onUserExtensionChangedList.size());
                    mChangelistener.onCacheMsgUserExtensionChanged(onUserExtensionChangedList);
                    onUserExtensionChangedList.clear();
                }
            }
            synchronized (onLocalExtensionChangedList) {
                if (mChangelistener != null && onLocalExtensionChangedList.size() > 0) {
                    log("onCacheMsgLocalExtensionChanged:" + onLocalExtensionChangedList.size());
                    mChangelistener.onCacheMsgLocalExtensionChanged(onLocalExtensionChangedList);
                    onLocalExtensionChangedList.clear();
                }
            }
        } catch (Exception e) {
            // An exception from any callback ends this pass, so the lists after it in the order
            // stay queued until the next flush.
            e.printStackTrace();
        }
    }

    public void setStoredMessages(ArrayList<StoreMessage> storedMsgs, onCacheMsgListener listener) {
    }

    /**
     * Receives batched added and removed messages from releaseCache or, with caching off, directly
     * from the set methods.
     */
    public interface onCacheMsgListener {

        void onCacheAddedMessages(ArrayList<StoreMessage> messages);

        void onCacheRemovedMessages(ArrayList<StoreMessage> messages);

        void onCacheStoredMessages(ArrayList<StoreMessage> messages);
    }

    /**
     * Receives one batch per change kind; each set method maps to the callback of the same name.
     */
    public interface onCacheMsgChangeListener {

        void onCacheMsgUnreadCountChanged(ArrayList<StoreMessage> messages);

        void onCacheMsgExtensionChanged(ArrayList<StoreMessage> messages);

        void onCacheMsgLocalExtensionChanged(ArrayList<StoreMessage> messages);

        void onCacheMsgUserExtensionChanged(ArrayList<StoreMessage> messages);

        void onCacheMsgRecalled(ArrayList<StoreMessage> messages);

        void onCacheMsgStatusChanged(ArrayList<StoreMessage> messages);
    }
}
