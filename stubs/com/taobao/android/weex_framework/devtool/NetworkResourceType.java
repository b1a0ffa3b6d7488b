// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): what kind of resource a page request fetches, for the network inspector.
package com.taobao.android.weex_framework.devtool;

public enum NetworkResourceType {
    Fetch
}
