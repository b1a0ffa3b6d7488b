/*
 * Enumerates five performance categories: battery, CPU, memory, white screen and thread.
 */
package me.ele.coffee.log.sls;

public enum PerfType {
    Battery("Battery"),
    CPU("CPU"),
    Memory("Memory"),
    WhiteScreen("WhiteScreen"),
    Thread("Thread");

    PerfType(String value) {
    }
}
