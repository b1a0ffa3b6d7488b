// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a page's render component, which measures the first screen
package com.taobao.android.weex_framework.ui;

import java.util.HashMap;

public interface IRenderComponent {
    HashMap<String, String> getFirstScreenInfo(int instanceId);
}
