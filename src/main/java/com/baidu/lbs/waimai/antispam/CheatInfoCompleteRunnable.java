/*
 * Runs on the handler's thread after a CheatInfoTask finishes and hands the shared result map to
 * that task's callback.
 */
package com.baidu.lbs.waimai.antispam;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Delivers the collected cheat info to the callback on the handler's thread.
 */
public class CheatInfoCompleteRunnable implements Runnable {

    final CheatInfoTask task;

    CheatInfoCompleteRunnable(CheatInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 946, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 946, new Class[0], Void.TYPE);
        } else {
            // Passes the static map itself, so the callback sees whatever the most recent task
            // wrote under both keys.
            task.callback.onComplete(CheatInfoHelper.outputResult);
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
