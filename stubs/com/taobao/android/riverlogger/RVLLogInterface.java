// Stand-in for the remote debugging log kit (riverlogger): where its lines are written, and from which level on.
package com.taobao.android.riverlogger;

public interface RVLLogInterface {
    RVLLevel logLevel();

    void log(RVLInfo info);
}
