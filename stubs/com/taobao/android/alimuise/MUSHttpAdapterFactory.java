// Stand-in for the Weex engine page kit (an engine, not rebuilt): makes the engine's default HTTP fetcher
package com.taobao.android.alimuise;

import com.taobao.android.weex_framework.adapter.IMUSHttpAdapter;

public final class MUSHttpAdapterFactory {
    private MUSHttpAdapterFactory() {
    }

    /** Every kind asked for gets the platform URL-connection fetcher. */
    public static IMUSHttpAdapter createHttpAdapter(boolean useDefault) {
        return new MUSHttpAdapter();
    }
}
