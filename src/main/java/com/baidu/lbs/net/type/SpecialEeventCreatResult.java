package com.baidu.lbs.net.type;

import java.io.Serializable;

/** Answer to creating a daily special: the state the new action starts in. */
public class SpecialEeventCreatResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String activity_state;
}
