// Stand-in for the PHA web-app container (a container, not rebuilt): prefetches data for pages
package com.taobao.pha.core.phacontainer;

public interface IDataPrefetchFactory {
}
