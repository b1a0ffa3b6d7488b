// Stand-in for the PHA web-app container (a container, not rebuilt): scripts built into the container
package com.taobao.pha.core;

public interface IBuiltInLibraryInterceptor {
}
