// Stand-in for the Weex 2 engine (an engine, not rebuilt): kinds of page failure
package com.taobao.android.weex;

public enum WeexErrorType {
    ERR_INIT, ERR_RENDER, ERR_EXECUTE, ERR_SCRIPT, ERR_ENGINE, ERR_DOWNLOAD;
}
