package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;

/**
 * Runs one diagnosis item on the diagnosis pool and tells the listener, if any, when it starts and
 * when it is done. The listener is called on the main looper, as it refreshes the screen.
 */
public class DiagnoseExecutor implements Runnable {
    private final BaseDiagnoseItem diagnoseItem;
    private final int index;
    private final ExecutorListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ExecutorListener {
        void onExecutStart(int index);

        void onExecutDone(int index);
    }

    public DiagnoseExecutor(BaseDiagnoseItem diagnoseItem, int index, ExecutorListener listener) {
        this.diagnoseItem = diagnoseItem;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            mainHandler.post(() -> listener.onExecutStart(index));
        }
        try {
            diagnoseItem.diagnose();
        } finally {
            diagnoseItem.setDone(true);
            if (listener != null) {
                mainHandler.post(() -> listener.onExecutDone(index));
            }
        }
    }
}
