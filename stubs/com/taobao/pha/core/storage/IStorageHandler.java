// Stand-in for the PHA web-app container (a container, not rebuilt): the web app's storage
package com.taobao.pha.core.storage;

public interface IStorageHandler {
}
