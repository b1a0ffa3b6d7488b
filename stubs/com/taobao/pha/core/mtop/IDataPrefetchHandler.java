// Stand-in for the PHA web-app container (a container, not rebuilt): prefetches a page's data.
package com.taobao.pha.core.mtop;

public interface IDataPrefetchHandler {
}
