// Stand-in for the LMagex page engine's native API: a named call a page makes into the app.
package me.ele.android.lmagex.api;

import java.util.Map;

import me.ele.android.lmagex.LMagexContext;

public interface IApi<T> {

    String getName();

    T invoke(LMagexContext context, Object data, Map<String, Object> params, IApiCallback callback);

    /**
     * Tells the page how the call ended.
     */
    interface IApiCallback {
        void onSuccess(LMagexContext context, Object result, Map<String, Object> extra);

        void onFail(LMagexContext context, Object error, Map<String, Object> extra);
    }
}
