// Stand-in for the Weex 2 engine (an engine, not rebuilt): makes a page off the main thread, replaying the calls made before it exists
package com.taobao.android.weex;

import android.content.Context;

public interface WeexInstanceAsyncBuilder {
    WeexInstanceAsyncBuilder setBeginFrameContainerSize(int widthPx, int heightPx);

    WeexInstanceAsyncBuilder initWithURL(String scriptUrl);

    WeexInstanceAsyncBuilder initWithData(byte[] data, String scriptUrl);

    WeexInstanceAsyncBuilder render(WeexValue initData);

    WeexInstanceAsyncBuilder execute(byte[] script, String scriptUrl);

    WeexInstanceAsyncBuilder dispatchEvent(WeexEventTarget target, String eventName, WeexValue data);

    WeexInstanceAsyncBuilder setTag(String key, Object value);

    WeexInstanceAsyncBuilder addInstanceListener(WeexInstanceListener listener);

    WeexInstanceAsyncBuilder setInstanceData(WeexValue instanceData);

    Ticket done(WeexInstanceCreateCallback callback);

    WeexInstanceCreateCallback.Result doneSync();

    /** The caller's hold on the page being made: calls go to the page once it exists. */
    interface Ticket {
        void setBeginFrameContainerSize(int widthPx, int heightPx);

        void initWithURL(String scriptUrl);

        void initWithData(byte[] data, String scriptUrl);

        void render(WeexValue initData);

        void execute(byte[] script, String scriptUrl);

        void dispatchEvent(WeexEventTarget target, String eventName, WeexValue data);

        void setTag(String key, Object value);

        void unsafeDispatchEvent(WeexEventTarget target, String eventName, WeexValue data);

        void unsafeSetTag(String key, Object value);

        WeexInstance accept(Context context);

        void destroy();

        void setInstanceData(WeexValue instanceData);

        boolean steal();
    }
}
