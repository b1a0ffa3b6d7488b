package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A daily sale period of a dish, "HH:mm" to "HH:mm". */
public class Time implements Serializable {
    private static final long serialVersionUID = 1L;

    public String start_time;
    public String end_time;
}
