// Stand-in for the app update kit: logs to the device log under the class's name.
package com.taobao.update.datasource.logger;

public class LoggerWrapper {
    public static Log getLog(Class<?> cls, String prefix) {
        final String tag = (prefix == null ? "" : prefix + ".") + cls.getSimpleName();
        return new Log() {
            @Override
            public void e(String msg) {
                android.util.Log.e(tag, String.valueOf(msg));
            }
        };
    }
}
