package com.alibaba.dingtalk.accs;

/**
 * Where the ACCS connection bridge writes its log lines.
 */
public interface Logger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
