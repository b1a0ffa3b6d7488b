// Stand-in for the PHA web-app container (a container, not rebuilt): the pages' key-value storage.
package com.taobao.pha.storage;

import com.taobao.pha.core.storage.IStorageHandler;

public class TBStorageHandler implements IStorageHandler {
}
