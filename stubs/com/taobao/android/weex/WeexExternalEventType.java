// Stand-in for the Weex 2 engine (an engine, not rebuilt): the phases of an outside gesture handed to a page
package com.taobao.android.weex;

public enum WeexExternalEventType {
    START, UPDATE, END, CANCEL
}
