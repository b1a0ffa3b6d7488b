/*
 * One link of the interceptor chain: index names the interceptor to run next, and proceed builds
 * the next link and hands it to that interceptor, which may pass on a changed type or map.
 */
package me.ele.wp.apfanswers.core.Interceptor;

import java.util.HashMap;

public class LogRealChain implements LogInterceptor.chain {

    private final int index;
    private final String logType;      // 监控日志类型：count/timing/trace等等
    private final HashMap<String, Object> attributeMap; // 业务日志属性

    public LogRealChain(int index, String logType, HashMap<String, Object> attributeMap) {
        this.index = index;
        this.logType = logType;
        this.attributeMap = attributeMap;
    }

    @Override
    public String type() {
        return logType;
    }

    @Override
    public HashMap<String, Object> attributes() {
        return attributeMap;
    }

    @Override
    public LogResponse proceed(String type, HashMap<String, Object> attributes) {
        // With two interceptors, link 0 runs interceptor 0, whose proceed runs interceptor 1 on
        // link 1, whose proceed reaches link 2 and returns the final response.
        if (index >= LogInterceptorManager.getSize()) {
            return new LogResponse(type, attributes);
        }
        //调用下一个拦截器
        LogRealChain logRealChain = new LogRealChain(
                index + 1, type, attributes);
        LogInterceptor interceptor = LogInterceptorManager.getInterceptor(index);
        //返回拦截器拦截处理后的响应数据集合
        return interceptor.intercept(logRealChain);
    }
}
