// Stand-in for the LMagex page engine's API registry: APIs by name, invoked when a page calls one.
package me.ele.android.lmagex.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.android.lmagex.LMagexContext;

public class ApiCenter {

    private final Map<String, IApi<?>> apis = new ConcurrentHashMap<>();

    public void registApi(IApi<?> api) {
        if (api != null && api.getName() != null) {
            apis.put(api.getName(), api);
        }
    }

    public IApi<?> getApi(String name) {
        return name == null ? null : apis.get(name);
    }

    /**
     * Calls the API registered under name; an unknown name fails through the callback.
     */
    public Object invoke(String name, LMagexContext context, Object data, Map<String, Object> params,
                         IApi.IApiCallback callback) {
        IApi<?> api = getApi(name);
        if (api == null) {
            if (callback != null) {
                callback.onFail(context, "no api " + name, null);
            }
            return null;
        }
        return api.invoke(context, data, params, callback);
    }
}
