// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): answers the first-screen figures of a page
package com.taobao.android.weex_framework.performance;

import java.util.HashMap;

public interface IWeexApmCalculateListener {
    HashMap<String, String> getWeexFirstScreenInfo();
}
