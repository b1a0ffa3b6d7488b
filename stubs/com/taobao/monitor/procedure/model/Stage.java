// Stand-in for the APM monitor kit: one named time point of a procedure.
package com.taobao.monitor.procedure.model;

public class Stage {
    private final String name;
    private final long timestamp;

    public Stage(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String name() {
        return name;
    }

    public long timestamp() {
        return timestamp;
    }
}
