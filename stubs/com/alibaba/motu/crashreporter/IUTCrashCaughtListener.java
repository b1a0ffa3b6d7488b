// Stand-in for the crash reporter kit: asked for extra fields to write with a caught crash.
package com.alibaba.motu.crashreporter;

import java.util.Map;

public interface IUTCrashCaughtListener {
    Map<String, Object> onCrashCaught(Thread thread, Throwable ex);
}
