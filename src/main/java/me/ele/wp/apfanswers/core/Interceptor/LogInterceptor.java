package me.ele.wp.apfanswers.core.Interceptor;

import java.util.HashMap;

/**
 * One step that a log passes through before it is stored; each step hands the log on with
 * chain.proceed or stops it by returning its own response.
 */
public interface LogInterceptor {

    LogResponse intercept(chain chain);

    interface chain {
        String type();

        HashMap<String, Object> attributes();

        LogResponse proceed(String type, HashMap<String, Object> attributes);
    }
}
