// Stand-in for the remote debugging log kit (riverlogger): how soon an inspector message goes out.
package com.taobao.android.riverlogger.inspector;

public enum MessagePriority {
    High, Normal, Low
}
