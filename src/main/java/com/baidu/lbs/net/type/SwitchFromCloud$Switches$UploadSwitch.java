/*
 * Holds one switch's settings as strings, plus the Switches object passed to its constructor.
 */
package com.baidu.lbs.net.type;

public class SwitchFromCloud$Switches$UploadSwitch {
    public String network;
    public String open;
    public String period;
    public String size;
    final SwitchFromCloud$Switches switches;

    public SwitchFromCloud$Switches$UploadSwitch(SwitchFromCloud$Switches switches) {
        this.switches = switches;
    }
}
