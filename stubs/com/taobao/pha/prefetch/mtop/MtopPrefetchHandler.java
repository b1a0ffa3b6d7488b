// Stand-in for the PHA web-app container (a container, not rebuilt): prefetches a page's data through the gateway; the container asks for none.
package com.taobao.pha.prefetch.mtop;

import com.taobao.pha.core.mtop.IDataPrefetchHandler;

public class MtopPrefetchHandler implements IDataPrefetchHandler {
}
