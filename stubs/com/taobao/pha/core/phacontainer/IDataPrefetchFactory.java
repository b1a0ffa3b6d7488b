// Stand-in for the PHA web-app container (a container, not rebuilt): makes the handler that prefetches a page's data, by kind.
package com.taobao.pha.core.phacontainer;

import com.taobao.pha.core.mtop.IDataPrefetchHandler;

public interface IDataPrefetchFactory {
    IDataPrefetchHandler createDataPrefetchHandler(String type);
}
