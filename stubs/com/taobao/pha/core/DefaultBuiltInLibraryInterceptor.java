// Stand-in for the PHA web-app container (a container, not rebuilt): no scripts are built in
package com.taobao.pha.core;

public class DefaultBuiltInLibraryInterceptor implements IBuiltInLibraryInterceptor {
}
