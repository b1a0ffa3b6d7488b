// Stand-in for the ability kit (Megability): the last result of a finished call, with its data
package com.alibaba.ability.result;

import java.util.Map;

public class FinishResult extends ExecuteResult {
    private final Map<String, ?> data;

    public FinishResult(Map<String, ?> data) {
        super(0);
        this.data = data;
    }

    public Map<String, ?> getData() {
        return data;
    }
}
