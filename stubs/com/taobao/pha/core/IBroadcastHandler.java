// Stand-in for the PHA web-app container (a container, not rebuilt): broadcasts between web apps
package com.taobao.pha.core;

public interface IBroadcastHandler {
}
