// Stand-in for the Weex 2 engine (an engine, not rebuilt): told on the main thread when a page made off it is ready
package com.taobao.android.weex;

import android.content.Context;

public interface WeexInstanceCreateCallback {
    void onInstanceCreatedInMain(Result result);

    /** The page made off the main thread, until the caller takes it or lets it go. */
    interface Result {
        WeexInstance accept(Context context);

        void destroy();
    }
}
