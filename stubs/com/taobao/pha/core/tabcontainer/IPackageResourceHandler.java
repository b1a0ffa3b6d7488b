// Stand-in for the PHA web-app container (a container, not rebuilt): resources of web-app packages
package com.taobao.pha.core.tabcontainer;

public interface IPackageResourceHandler {
}
