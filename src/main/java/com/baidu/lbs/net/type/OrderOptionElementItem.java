/*
 * A selectable option with a status code, display text and a selected flag.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderOptionElementItem implements Serializable {
    /**
     * A fixed UID keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public String status;

    public String text;

    public boolean isSelect;
}
