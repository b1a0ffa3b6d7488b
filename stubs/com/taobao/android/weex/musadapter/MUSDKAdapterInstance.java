// Stand-in for the Weex 2 engine (an engine, not rebuilt): a page of the older MUS framework that runs on the
// Weex 2 engine; only handed on by reference here
package com.taobao.android.weex.musadapter;

public class MUSDKAdapterInstance {
}
