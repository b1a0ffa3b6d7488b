package com.valravel.ebai.erouter.processor;

import android.content.Context;

/** Turns a URL into a page; the app registers one through ERouter.registerProcessor. */
public interface ERouterProcessor {
    void route(Context context, String url);
}
