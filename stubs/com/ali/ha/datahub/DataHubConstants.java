// Stand-in for the monitoring data hub kit: its switches.
package com.ali.ha.datahub;

public class DataHubConstants {
    /** Whether the hub copies the parameter maps it receives. */
    public static boolean needCopyParamMap = false;
}
