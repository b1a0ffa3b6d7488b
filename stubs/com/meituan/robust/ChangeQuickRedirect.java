// Stand-in for the hot-fix kit's ChangeQuickRedirect (the kit is not served): what a patch would
// implement; no patch is ever installed here.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] args);

    Object accessDispatch(String methodName, Object[] args);
}
