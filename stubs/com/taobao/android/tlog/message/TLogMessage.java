// Stand-in for the device log kit's message channel (a remote-command service, not rebuilt): it sends nothing.
package com.taobao.android.tlog.message;

public class TLogMessage {
}
