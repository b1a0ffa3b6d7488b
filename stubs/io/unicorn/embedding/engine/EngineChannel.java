// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the channel from the page's view to the renderer's engine; nothing is drawn, so calls are dropped
package io.unicorn.embedding.engine;

import com.taobao.android.weex.WeexExternalEvent;
import com.taobao.android.weex_framework.ui.GestureStateListener;

import io.unicorn.embedding.android.GestureEventListener;
import io.unicorn.embedding.android.OverscrollListener;

public class EngineChannel {
    public void setEventConsumptionMode(boolean consumePan, GestureStateListener stateListener, GestureEventListener eventListener) {
    }

    public void setOnOverscrollListener(OverscrollListener listener) {
    }

    public void forceBeginFrame() {
    }

    public void refreshPixelCheckTime() {
    }

    public void stopPixelCheck() {
    }

    public void invokeMethod(String method, Object param) {
    }

    public void dispatchExternalEvent(WeexExternalEvent event) {
    }
}
