/*
 * Wraps a message-click callback so that a click whose ext map carries a non-empty "url" entry is
 * offered to the router fetched from the service provider at construction. The wrapped callback
 * receives the click only when there is no router, no ext, no url, or the router returns false.
 * setCallback swaps the delegate without touching the router.
 */
package me.ele.im.uikit.service.proxy;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import me.ele.im.uikit.EIMServiceProvider;
import me.ele.im.uikit.message.callback.EIMMsgCallback;
import me.ele.im.uikit.service.router.EIMRouterHandler;

public class EIMMsgCallbackProxy implements EIMMsgCallback {

    private EIMMsgCallback mCallback;
    private EIMRouterHandler mRouterHandler;

    public EIMMsgCallbackProxy(EIMMsgCallback callback) {

        this.mCallback = callback;

        this.mRouterHandler = EIMServiceProvider.getInstance().getEIMRouter();
    }


    @Override
    public void onMsgClick(Context context, int viewType, Map<String, String> ext) {

        boolean isUseRouter = false;

        if (mRouterHandler != null && ext != null) {

            String route = ext.get("url");

            if (!TextUtils.isEmpty(route)) {

                // A true result means the router consumed the click, so the delegate below is
                // skipped.
                isUseRouter = mRouterHandler.route(context, route);

            }

        }

        if (!isUseRouter && mCallback != null) {

            mCallback.onMsgClick(context, viewType, ext);

        }

    }

    public void setCallback(EIMMsgCallback callback) {

        this.mCallback = callback;

    }
}
