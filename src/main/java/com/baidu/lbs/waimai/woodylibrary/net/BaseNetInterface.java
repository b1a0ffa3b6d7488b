/*
 * Builds POST requests aimed at the upload host and port read from MetaDataUtil, and runs requests
 * as BaseTask instances on one shared cached thread pool. Callers prepare a request with
 * createLogPostBuilder and send it with a callback through the static execute. mContext is kept
 * for this interface's own use, while execute takes its context as an argument.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import android.content.Context;

import com.baidu.lbs.waimai.woodylibrary.utils.MetaDataUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BaseNetInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every execute call shares it, whichever instance is involved. A cached pool
     * creates threads on demand, reuses idle ones and sets no upper limit.
     */
    static final Executor EXECUTOR = Executors.newCachedThreadPool();
    protected final Context mContext;

    public BaseNetInterface(Context context) {
        mContext = context;
    }

    public NetRequest$Builder createLogPostBuilder(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, 107, new Class[]{String.class}, NetRequest$Builder.class)) {
            return (NetRequest$Builder) PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, 107, new Class[]{String.class}, NetRequest$Builder.class);
        }
        // Each call reads the host and port again, and fixes the scheme to http and the method to
        // POST.
        NetRequest$Builder builder = new NetRequest$Builder(MetaDataUtil.getUploadHost(), path).protocol("http", MetaDataUtil
                .getUploadPort())
                .method("POST");
        return builder;
    }

    static void execute(Context context, NetRequest req, Callback callback) {
        if (PatchProxy.isSupport(new Object[]{context, req, callback}, null, changeQuickRedirect, true, 108, new Class[]{Context.class, NetRequest.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, req, callback}, null, changeQuickRedirect, true, 108, new Class[]{Context.class, NetRequest.class, Callback.class}, Void.TYPE);
        } else {
            // Each request gets a new BaseTask that carries the context, the request and the
            // callback, and is started on EXECUTOR rather than a default executor.
            final BaseTask task = new BaseTask(context, req, callback);
            task.executeOnExecutor(EXECUTOR);
        }
    }
}
