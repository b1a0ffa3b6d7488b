// Stand-in for the remote config kit (slide): told of the configs it subscribed to, on its handler's thread.
package com.taobao.slide.api;

import android.os.Handler;

import com.taobao.slide.model.ResultDO;

import java.util.Map;

public abstract class SlideSubscriber {
    private final Handler handler;

    public SlideSubscriber(Handler handler) {
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    public abstract void onNotify(Map<String, ResultDO> results);
}
