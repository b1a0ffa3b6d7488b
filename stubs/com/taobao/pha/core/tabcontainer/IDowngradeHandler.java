// Stand-in for the PHA web-app container (a container, not rebuilt): what to do when a web app falls back to a plain web page
package com.taobao.pha.core.tabcontainer;

public interface IDowngradeHandler {
}
