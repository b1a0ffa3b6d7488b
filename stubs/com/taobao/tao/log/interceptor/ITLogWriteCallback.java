// Stand-in for the device log kit: told of every line written.
package com.taobao.tao.log.interceptor;

import com.taobao.tao.log.LogCategory;
import com.taobao.tao.log.LogLevel;

public interface ITLogWriteCallback {
    void onLogWrite(long timestamp, long nanoTime, long threadId, LogLevel level, LogCategory category,
                    String module, String tag, String logInfo);
}
