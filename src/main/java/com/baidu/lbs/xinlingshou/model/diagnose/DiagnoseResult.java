/*
 * Serializable diagnosis result holding a type, whether optimization is needed, a tip text and a
 * severity level.
 */
package com.baidu.lbs.xinlingshou.model.diagnose;

import java.io.Serializable;

public class DiagnoseResult implements Serializable {
    public static final int LEVEL_NO_OPTI = 0;
    public static final int LEVEL_WARN = 1;
    public static final int LEVEL_ERROR = 2;

    public int diagnoseType = 0;
    public boolean needOpti = false;
    public String tipString = "";
    /**
     * Starts at LEVEL_NO_OPTI (0); LEVEL_WARN is 1 and LEVEL_ERROR is 2.
     */
    public int level = 0;
}
