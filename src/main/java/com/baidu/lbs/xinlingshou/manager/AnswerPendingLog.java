/*
 * Holds one process-wide list of Runnables along with a flag that callers set once the answers
 * component is ready. Work is queued with addPendingLog and all of it is run with performReport.
 */
package com.baidu.lbs.xinlingshou.manager;

import java.util.ArrayList;
import java.util.List;

public class AnswerPendingLog {

    private boolean answerInitialized = false;
    private List<Runnable> pendingLogs = new ArrayList<>();

    private AnswerPendingLog() {
    }

    /**
     * The holder class is loaded, and the single instance created, on the first call to this
     * method.
     */
    public static AnswerPendingLog getInstance() {
        return AnswerPendingLog.InnerHolder.instance;
    }

    public boolean getAnswerInitialized() {
        return answerInitialized;
    }

    public void setAnswerInitialized(boolean initialized) {
        this.answerInitialized = initialized;
    }

    public void addPendingLog(Runnable runnable) {
        pendingLogs.add(runnable);
    }

    /**
     * Runs the queued tasks in the order they were added, on the calling thread; the list is not
     * cleared, so the tasks stay queued after they run.
     */
    public void performReport() {
        for (Runnable runnable : pendingLogs) {
            runnable.run();
        }
    }

    static class InnerHolder {
        private static final AnswerPendingLog instance = new AnswerPendingLog();
    }

}
