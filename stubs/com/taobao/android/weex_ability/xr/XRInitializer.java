// Stand-in for the Weex engine abilities (an engine, not rebuilt): fetches the extra bundle some pages need before they render; none can be fetched here
package com.taobao.android.weex_ability.xr;

public class XRInitializer {
    public interface OnFetchBundleListener {
        void onFetchSuccess();
        void onFetchFailed();
    }
    public void destroy() {
    }
}
