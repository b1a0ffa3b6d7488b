// Stand-in for the analytics kit's extension switches.
package com.ut.mini.extend;

public class UTExtendSwitch {
    /** Whether the kit's own log lines go to the device log kit. */
    public static boolean bTlogExtend = true;
}
