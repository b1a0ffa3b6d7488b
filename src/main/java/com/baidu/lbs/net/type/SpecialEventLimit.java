package com.baidu.lbs.net.type;

import java.io.Serializable;

/** The range a count of a daily special may take. */
public class SpecialEventLimit implements Serializable {
    private static final long serialVersionUID = 1L;

    public int min;
    public int max;
}
