/*
 * Fills in a default severity: for count, timing and trace logs whose "level" is missing or null,
 * it sets Info's value, then passes the same map down the chain.
 */
package me.ele.wp.apfanswers.core.Interceptor;

import java.util.HashMap;

import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class DefLogInterceptor implements LogInterceptor {
    @Override
    public LogResponse intercept(chain chain) {

        HashMap<String, Object> data = chain.attributes();
        if (("count".equals(chain.type()) || "timing".equals(chain.type()) || "trace".equals(chain.type())) && data.get("level") == null) {
            data.put("level", APFAnswersLogLevel.Info.value);
        }
        return chain.proceed(chain.type(),data);
    }
}
