// Stand-in for the ability kit (Megability): an intermediate result of a call that goes on
package com.alibaba.ability.result;

import java.util.Map;

public class ExecutingResult extends ExecuteResult {
    private final Map<String, ?> data;

    public ExecutingResult(Map<String, ?> data) {
        super(1);
        this.data = data;
    }

    public Map<String, ?> getData() {
        return data;
    }
}
