package me.ele.im.uikit.service.router;

import android.content.Context;

/**
 * Handles a link tapped in a chat; answers whether it took the link.
 */
public interface IRouterHandler {
    boolean route(Context context, String url);
}
