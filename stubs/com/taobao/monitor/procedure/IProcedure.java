// Stand-in for the APM monitor kit: a measured procedure (page load, launch) that takes stages and properties.
package com.taobao.monitor.procedure;

import java.util.Map;

public interface IProcedure {
    IProcedure stage(String name, long timestamp);

    IProcedure addProperty(String key, Object value);

    IProcedure addBiz(String bizId, Map<String, Object> properties);

    boolean isAlive();
}
