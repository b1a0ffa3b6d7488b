// Stand-in for the UC web view core's SDK factory (a renderer, not rebuilt): the core's classes
// load through the app's own class loader, and no performance test points are run.
package com.uc.webview.export.internal;

public class SDKFactory {
    /** The class loader of the web view core. */
    public static ClassLoader c = SDKFactory.class.getClassLoader();

    /** Runs the core's performance test point named by the key; the stand-in core has none. */
    public static void a(String key) {
    }
}
