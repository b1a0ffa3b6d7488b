package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * The switches the server sets for uploading logs and net traffic.
 */
public class SwitchFromCloud implements Serializable {
    public SwitchFromCloud$Switches switches;
}
