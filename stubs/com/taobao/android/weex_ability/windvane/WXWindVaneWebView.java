// Stand-in for the Weex engine abilities (an engine, not rebuilt): a web view placed inside a page, bound to that page
package com.taobao.android.weex_ability.windvane;

import com.taobao.android.weex_framework.MUSInstance;

public class WXWindVaneWebView {
    private MUSInstance mMusInstance;
    public WXWindVaneWebView(MUSInstance musInstance) {
        this.mMusInstance = musInstance;
    }
}
