// Stand-in for the crash and error report kit (a report server, not rebuilt): reports go to the device log and
// are kept in memory.
package com.alibaba.ha.bizerrorreporter;

import android.content.Context;
import android.util.Log;

import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

import java.util.ArrayList;
import java.util.List;

public class BizErrorReporter {
    private static final BizErrorReporter INSTANCE = new BizErrorReporter();
    private final List<BizErrorModule> sent = new ArrayList<>();

    public static BizErrorReporter getInstance() {
        return INSTANCE;
    }

    public void send(Context context, BizErrorModule module) {
        if (module == null) {
            return;
        }
        synchronized (sent) {
            sent.add(module);
        }
        Log.e("BizErrorReporter", module.businessType + " " + module.exceptionCode, module.throwable);
    }
}
