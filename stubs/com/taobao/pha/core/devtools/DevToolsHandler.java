// Stand-in for the PHA web-app container (a container, not rebuilt): the container's developer tools; there are none
package com.taobao.pha.core.devtools;

public class DevToolsHandler {
}
