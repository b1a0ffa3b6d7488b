/*
 * Holds the process-wide, ordered list of interceptors that LogRealChain walks by index; each
 * interceptor appears at most once, and running order is the order of addition.
 */
package me.ele.wp.apfanswers.core.Interceptor;

import java.util.ArrayList;

public class LogInterceptorManager {
    private static final ArrayList<LogInterceptor> interceptors = new ArrayList<>();

    private LogInterceptorManager() {
    }

    public static void addInterceptor(LogInterceptor interceptor) {
        // Duplicates are judged with equals, so re-adding an instance keeps its first position.
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public static void removeInterceptor(LogInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public static LogInterceptor getInterceptor(int index) {
        return interceptors.get(index);
    }

    public static boolean contains(LogInterceptor interceptor) {
        return interceptors.contains(interceptor);
    }

    public static int getSize() {
        return interceptors.size();
    }
}
