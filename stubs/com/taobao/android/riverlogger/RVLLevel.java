// Stand-in for the remote debugging log kit: log levels.
package com.taobao.android.riverlogger;

public enum RVLLevel {
    Error, Warn, Info, Debug, Verbose
}
