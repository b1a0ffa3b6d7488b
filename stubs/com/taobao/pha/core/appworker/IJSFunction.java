// Stand-in for the PHA container kit (a web container, not rebuilt): a script function handed to native code.
package com.taobao.pha.core.appworker;

public interface IJSFunction {
}
