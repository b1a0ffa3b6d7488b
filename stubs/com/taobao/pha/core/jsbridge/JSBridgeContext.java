// Stand-in for the PHA web-app container (a container, not rebuilt): the bridge calls of a web app
package com.taobao.pha.core.jsbridge;

public class JSBridgeContext {
    public interface IJSBridgeTarget {
    }
}
