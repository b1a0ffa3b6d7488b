/*
 * Keeps messages whose send failed with a network error while the connection was down, resends
 * them when the connection returns, and gives up on any still unsent after a minute. Each failed
 * message is stored in resendMessages with its failure time; a HandlerThread checks the list every
 * 3 seconds, marks expired entries with status 1, reports their ids to the listener, and stops
 * checking once the list is empty. On reconnect a single worker thread resends from a copy of the
 * list, and onMessageSendSuccess removes each delivered message. Every change to the list is made
 * while holding the list's own lock.
 */
package me.ele.im.uikit;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.im.base.EIMConnectStatusListener;
import me.ele.im.base.connect.EIMConnectService;
import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.io.FileUploadManager;
import me.ele.im.uikit.message.model.Message;

class MessageResendManager implements EIMConnectStatusListener {

    /**
     * Only failures with this code, and only while the connection is down, are queued for resend.
     */
    private static final int ERROR_CODE_NETWORK = 2;
    private static final int INTERVAL_CHECK_RESEND = 3 * 1000; // in ms
    /**
     * An entry is dropped at the first 3 s check after 60 s have passed, so up to about 63 s after
     * its failure.
     */
    private static final int TIME_RESEND_WAITING = 60 * 1000; // in ms

    private final Executor resendExecutor;
    private final Handler resendCheckHandler;
    private static final int WAHT_HANDLE_CHECK = 0x1010;

    private EIMConnectService connectService;
    private FileUploadManager fileUploadManager;
    private MessageResendListener resendListener;
    /**
     * Shared by the caller's thread, the check thread and the resend worker; contains and remove
     * match entries through Message.equals.
     */
    private final List<Message> resendMessages = new ArrayList<>();

    public MessageResendManager() {
        this.resendExecutor = SingleThreadExecutor(Utils.newThreadFactory("IM Message Resend Thread"));

        HandlerThread checkThread = new HandlerThread("IM Message Resend Time CheckThread");
        checkThread.start();

        this.resendCheckHandler = new Handler(checkThread.getLooper()){
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == WAHT_HANDLE_CHECK) {
                    // check if there are something to handle
                   synchronized (resendMessages) {
                       if (resendMessages.isEmpty()) {
                           // stop check when no resend messages
                           stopCheckTime();
                       } else {
                           // handle if there are messages to resend
                           checkNeedResendMessages();
                           // check again later
                           resendCheckHandler.sendEmptyMessageDelayed(WAHT_HANDLE_CHECK, INTERVAL_CHECK_RESEND);
                       }
                   }
                }
                super.handleMessage(msg);
            }
        };
    }

    public static ExecutorService SingleThreadExecutor(ThreadFactory factory) {
        // One worker thread with a queue bounded at 100 tasks; a task submitted while the queue is
        // full is rejected with an exception by ThreadPoolExecutor's default policy.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(100), factory);
    }

    void setResendListener(MessageResendListener resendListener) {
        this.resendListener = resendListener;
    }

    void setConnectService(EIMConnectService connectService) {
        this.connectService = connectService;
    }

    void setUploadManager(FileUploadManager fileUploadManager) {
        // The first non-null manager is kept and later calls are ignored.
        if (this.fileUploadManager == null) {
            this.fileUploadManager = fileUploadManager;
        }
    }

    /**
     * Marks a freshly loaded list: each message still waiting for resend gets status 2, the same
     * status a queued failure gets, and the same list object is returned.
     */
    public List<Message> compareWithResendMessages(List<Message> messages) {
        if (messages != null && !messages.isEmpty() && !resendMessages.isEmpty()) {
            for (Message message : messages) {
                if (message != null &&  resendMessages.contains(message)) {
                    message.setStatus(2);
                    EIMLogUtil.d(EIMManager.TAG, "compareWithResendMessages message: " + message);
                }
            }
        }
        return messages;
    }

    private Message onMessageSendFailed(Message message) {
        // Messages without a raw message are returned unchanged and never queued.
        if (message != null && message.getRawMessage() != null) {
            synchronized (resendMessages) {
                // An entry already queued is not added again, so its first failure time stands and
                // repeated failures do not restart the 60 s wait.
                if (!resendMessages.contains(message)) {
                    message.setSendFailedTime(System.currentTimeMillis());
                    resendMessages.add(message);
                    EIMLogUtil.d(EIMManager.TAG, "onMessageSendFailed add msg: " + message);
                    startCheckTime();
                }
            }
            // Status 2 is set whether or not the message was newly added.
            message.setStatus(2);
        }
        return message;
    }

    Message onMessageSendFailed(Message message, int errorCode) {
        // Any other error code, or a network error while still connected, returns the message
        // untouched. connectService is dereferenced only for the network code, so it must be set
        // before such a failure arrives.
        return errorCode == ERROR_CODE_NETWORK && !connectService.isConnected() ? onMessageSendFailed(message) : message;
    }

    void onMessageSendSuccess(Message message) {
        synchronized (resendMessages) {
            // A message not in the list is ignored; the check timer keeps running and stops itself
            // at the next check once the list is empty.
            if (message != null && !resendMessages.isEmpty() && resendMessages.contains(message)) {
                resendMessages.remove(message);
            }
        }
    }

    @Override
    public void onConnected() {
        onConnectedInternal();
    }

    @Override
    public void onConnecting() {
        // do nothing
    }

    @Override
    public void onDisconnected() {
        // do nothing
    }

    /**
     * Only hands the work off; the task checks the connection and the list again because either
     * can change while it waits in the executor queue.
     */
    synchronized void onConnectedInternal() {
        if (connectService == null || !connectService.isConnected()) {
            return;
        }
        if (resendMessages == null || resendMessages.isEmpty()) {
            return;
        }
        resendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (connectService.isConnected() && !resendMessages.isEmpty()) {
                    resendMessages();
                }
            }
        });
    }

    /**
     * Copies the list under the lock and resends outside it, so other threads can add or remove
     * entries meanwhile; entries stay queued until onMessageSendSuccess or expiry removes them.
     */
    private void resendMessages() {
        List<Message> snapshot;
        synchronized (resendMessages) {
            if (resendMessages.isEmpty()) {
                return;
            }
            snapshot = new ArrayList<>(resendMessages);
        }
        for (Message msg : snapshot) {
            if (msg.getRawMessage() != null) {
                // Display names read from the raw message's remote extensions, defaulting to empty
                // strings, are sent along with the resend.
                Map<String, String> fallbackUserInfo = new HashMap<>();
                fallbackUserInfo.put("imsdk_self_show_name", msg.getRawMessage().getRemoteExt("imsdk_self_show_name", ""));
                fallbackUserInfo.put("imsdk_other_show_name", msg.getRawMessage().getRemoteExt("imsdk_other_show_name", ""));
                fallbackUserInfo.put("imsdk_role_name", msg.getRawMessage().getRemoteExt("imsdk_role_name", ""));
                MessageUtils.resendMessage(fileUploadManager, msg.getShardingKey(), msg.getRawMessage(), fallbackUserInfo);
            }
        }
    }

    /**
     * Called only from the check handler while it holds the list lock, which is what lets it
     * remove through the iterator without other threads changing the list meanwhile.
     */
    private void checkNeedResendMessages() {
        EIMLogUtil.d(EIMManager.TAG, "checkNeedResendMessages: " + resendMessages);
        if (resendMessages.isEmpty()) {
            return;
        }
        List<String> failedIds = new ArrayList<>();
        long now = System.currentTimeMillis();
        Iterator<Message> iterator = resendMessages.iterator();
        while (iterator.hasNext()) {
            Message msg = iterator.next();
            if (msg.getRawMessage() == null) {
                continue;
            }
            // give up on messages that have waited too long for a resend
            if (now - msg.getSendFailedTime() >= TIME_RESEND_WAITING) {
                failedIds.add(msg.getId());
                msg.setStatus(1);
                iterator.remove();
            }
        }
        // Called on the check thread, once per pass, with every id that expired in that pass.
        if (!failedIds.isEmpty() && resendListener != null) {
            resendListener.onResendFailed(failedIds);
        }
    }

    private void startCheckTime() {
        // Skipped while a check is already pending, so only one check chain runs at a time.
        if (!resendCheckHandler.hasMessages(WAHT_HANDLE_CHECK)) {
            resendCheckHandler.sendEmptyMessageDelayed(WAHT_HANDLE_CHECK, INTERVAL_CHECK_RESEND);
        }
    }

    private void stopCheckTime() {
        // Clears everything queued on this handler, which in this class only ever carries the
        // check message.
        resendCheckHandler.removeCallbacksAndMessages(null);
    }

    interface MessageResendListener {
        void onResendFailed(List<String> messageIds);
    }
}
