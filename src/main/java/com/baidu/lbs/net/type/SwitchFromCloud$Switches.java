/*
 * Groups three upload-style switch settings and keeps the SwitchFromCloud passed to its
 * constructor.
 */
package com.baidu.lbs.net.type;

public class SwitchFromCloud$Switches {
    public SwitchFromCloud$Switches$UploadSwitch pconnect_switch;
    final SwitchFromCloud cloud;
    public SwitchFromCloud$Switches$UploadSwitch upload_nettraffic_switch;
    public SwitchFromCloud$Switches$UploadSwitch uploadlog_switch;

    public SwitchFromCloud$Switches(SwitchFromCloud cloud) {
        this.cloud = cloud;
    }
}
