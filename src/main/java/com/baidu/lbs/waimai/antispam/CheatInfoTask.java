/*
 * Background job queued by CheatInfoHelper.getAsyncCheatData. It gathers the device info for one
 * cuid, stores it with the source tag in the shared result map and posts the completion runnable
 * to the helper's handler.
 */
package com.baidu.lbs.waimai.antispam;

import com.baidu.lbs.waimai.antispam.CheatInfoHelper.CheatInfoCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Collects the cheat info in the background and posts the result to the handler.
 */
public final class CheatInfoTask implements Runnable {

    final String cuidChecked;
    final CheatInfoCallback callback;

    CheatInfoTask(String cuidChecked,
                  CheatInfoCallback callback) {
        this.cuidChecked = cuidChecked;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 947, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 947, new Class[0], Void.TYPE);
        } else {
            // Runs on the executor thread, which keeps collection work off the handler's thread.
            String sourceResult = PhoneInfoUtil.getCheatInfo(CheatInfoHelper.mContext, cuidChecked);
            CheatInfoHelper.outputResult.put(CheatInfoHelper.CHEATINFO_KEY, sourceResult);
            CheatInfoHelper.outputResult.put(CheatInfoHelper.CHEAT_FROM_KEY, CheatInfoHelper.cheatFrom);
            // Posting instead of calling the callback directly makes onComplete run on the
            // handler's thread, after both entries are written.
            CheatInfoHelper.handler.post(new CheatInfoCompleteRunnable(this));
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
