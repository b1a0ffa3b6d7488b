// Stand-in for the UC web view engine (a renderer, not rebuilt): a page's location permission request.
package com.uc.webview.export;

public class GeolocationPermissions {
    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}
