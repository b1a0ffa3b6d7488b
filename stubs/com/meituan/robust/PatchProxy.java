// Stand-in for the hot-fix kit's PatchProxy (the kit is not served): no patch is installed, so
// every guarded method runs its own body.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static boolean isSupport(Object[] args, Object self, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber, Class[] paramTypes, Class returnType) {
        return false;
    }

    public static Object accessDispatch(Object[] args, Object self, ChangeQuickRedirect redirect, boolean isStatic,
            int methodNumber, Class[] paramTypes, Class returnType) {
        return null;
    }
}
