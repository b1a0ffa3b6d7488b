// Stand-in for the PHA web-app container (a container, not rebuilt): web views made ahead of time
package com.taobao.pha.core.ui.view;

public interface IPreRenderWebViewHandler {
}
