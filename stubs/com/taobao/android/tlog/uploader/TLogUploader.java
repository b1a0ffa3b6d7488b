// Stand-in for the device log kit's uploader (an upload service, not rebuilt): it uploads nothing.
package com.taobao.android.tlog.uploader;

public class TLogUploader {
}
