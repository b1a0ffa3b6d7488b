// Stand-in for the Weex 2 engine (an engine, not rebuilt): what a page event is sent to (the page, its window or a node)
package com.taobao.android.weex;

public interface WeexEventTarget {
}
