// Stand-in for the web-view bridge kit (windvane): package-cache look-ups; no package is installed, so none answers.
package android.taobao.windvane.packageapp;

import android.taobao.windvane.packageapp.zipapp.ZCacheResourceResponse;

public class WVPackageAppRuntime {
    public static ZCacheResourceResponse getZCacheResourceResponse(String url) {
        return null;
    }
}
