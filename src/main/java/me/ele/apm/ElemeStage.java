/*
 * Records named business stages with their SystemClock.uptimeMillis time; adding a name again
 * overwrites its earlier time.
 */
package me.ele.apm;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义阶段管理
 */
public class ElemeStage {

    public static final Map<String, Long> BIZ_STAGES = new HashMap<>();

    public static void addBizStage(String stageName) {
        BIZ_STAGES.put(stageName, SystemClock.uptimeMillis());
    }

}
