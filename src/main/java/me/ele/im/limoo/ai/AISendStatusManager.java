/*
 * Keeps a process-wide static flag saying whether an AI answer is pending. setAIAnswering marks
 * the flag and arms a timeout on a main-looper handler. stopAIAnswering clears it only for a later
 * message position. Each change is announced by a local broadcast so listeners can refresh.
 */
package me.ele.im.limoo.ai;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.im.uikit.AppUtils;

public class AISendStatusManager {

    private static final String TAG = "AISendStatusManager";
    public static final String AI_ANSWER_STATUS_CHANGE_ACTION = "ai_answer_status_change_action";
    private static final long AI_ANSWERING_STATUS_TIMEOUT = 60_000;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final AtomicBoolean iSAIAnswering = new AtomicBoolean(false);
    private static int sendPosition = -1;

    public static void setAIAnswering(final int position) {
        sendPosition = position;
        iSAIAnswering.set(true);
        // Drops any earlier timeout still queued on this handler, so each new send restarts the
        // 60-second clock.
        HANDLER.removeCallbacksAndMessages(null);
        // Fall back to the idle state if no answer arrives in time
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Integer.MAX_VALUE passes the position check in stopAIAnswering for any recorded
                // position below it, so the timeout clears the state.
                stopAIAnswering(Integer.MAX_VALUE);
            }
        }, AI_ANSWERING_STATUS_TIMEOUT);
        if (AppUtils.getContext() != null) {
            LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(new Intent(AI_ANSWER_STATUS_CHANGE_ACTION));
        }
    }

    public static void stopAIAnswering(int position) {
        // Ignored unless a send is recorded and the given position comes after it. With
        // sendPosition 5, a call with 5 does nothing and a call with 6 clears the state.
        if (sendPosition >= 0 && position > sendPosition) {
            sendPosition = -1;
            iSAIAnswering.set(false);
            HANDLER.removeCallbacksAndMessages(null);
            if (AppUtils.getContext() != null) {
                LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(new Intent(AI_ANSWER_STATUS_CHANGE_ACTION));
            }
        }
    }

    public static boolean isAIAnswering() {
        return iSAIAnswering.get();
    }
}
