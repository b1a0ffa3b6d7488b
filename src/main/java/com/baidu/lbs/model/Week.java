package com.baidu.lbs.model;

import java.io.Serializable;

/** A day of the week: name is its id "0" to "6", displayName the text shown. */
public class Week implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String displayName;
}
