/*
 * Wraps an OkHttp request body so that upload progress is reported while it is written.
 */
package com.baidu.lbs.comwmlib.net.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.RequestBody;

public class ProgressHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 包装请求体，写入时回调上传进度 */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressRequestListener requestListener) {
        // When PatchProxy reports a registered redirect for this static method, its result is
        // returned and no wrapper is built here.
        if (PatchProxy.isSupport(new Object[]{requestBody, requestListener}, null, changeQuickRedirect, true, 846, new Class[]{RequestBody.class, ProgressRequestListener.class}, ProgressRequestBody.class)) {
            return (ProgressRequestBody) PatchProxy.accessDispatch(new Object[]{requestBody, requestListener}, null, changeQuickRedirect, true, 846, new Class[]{RequestBody.class, ProgressRequestListener.class}, ProgressRequestBody.class);
        }
        // The wrapper delegates type and length to requestBody and calls requestListener as bytes
        // go out.
        return new ProgressRequestBody(requestBody, requestListener);
    }
}
