// Stand-in for the device log kit: the levels a log can be set to.
package com.taobao.tao.log;

public enum LogLevel {
    ALL, V, D, I, W, E, L
}
