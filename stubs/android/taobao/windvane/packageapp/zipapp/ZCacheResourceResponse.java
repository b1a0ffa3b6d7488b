// Stand-in for the web-view bridge kit (windvane): a resource answered from the package cache.
package android.taobao.windvane.packageapp.zipapp;

import java.io.InputStream;

public class ZCacheResourceResponse {
    public InputStream inputStream;
}
