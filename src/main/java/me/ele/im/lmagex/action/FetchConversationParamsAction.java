/*
 * Answers the page's request-params call by passing EIMActivity.SESSION_PARAMS, as it stands at
 * call time, to onSuccess. The incoming data and params are ignored.
 */
package me.ele.im.lmagex.action;

import java.util.Map;

import me.ele.android.lmagex.LMagexContext;
import me.ele.android.lmagex.api.IApi;
import me.ele.im.lmagex.EIMBroadUtil;
import me.ele.im.lmagex.activity.EIMActivity;

public class FetchConversationParamsAction implements IApi<Object> {


    @Override
    public String getName() {
        return EIMBroadUtil.ACTION_TO_NATIVE_GET_REQUEST_PARAMS;
    }

    @Override
    public Object invoke(LMagexContext context, Object data, Map<String, Object> params, IApiCallback callback) {
        if (callback == null) {
            return null;
        }

        try {

            callback.onSuccess(context, EIMActivity.SESSION_PARAMS, null);

        } catch (Exception e) {
            e.printStackTrace();
            // This is reached only if onSuccess itself throws.
            callback.onFail(context, null, null);
        }

        return null;
    }

}
