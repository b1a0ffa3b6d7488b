package com.baidu.lbs.xinlingshou.business.common.tools.diagnose;

import com.baidu.lbs.xinlingshou.business.common.tools.BaseDiagnoseItem;

/**
 * Runs one diagnosis item on the diagnosis pool and tells the listener, if any, when it starts and
 * when it is done.
 */
public class DiagnoseExecutor implements Runnable {
    private final BaseDiagnoseItem diagnoseItem;
    private final int index;
    private final ExecutorListener listener;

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
            listener.onExecutStart(index);
        }
        try {
            diagnoseItem.diagnose();
        } finally {
            diagnoseItem.setDone(true);
            if (listener != null) {
                listener.onExecutDone(index);
            }
        }
    }
}
