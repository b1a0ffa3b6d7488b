/*
 * Adds to the common log contract one abstract method that reports a file path under a module,
 * type and level.
 */
package me.ele.alsc.log.api;

import me.ele.alsc.log.utils.AlscLogLevel;

public abstract class ILogFile extends ILogCommon {

    public abstract void logFile(String module, String type, String path, AlscLogLevel level);

}
