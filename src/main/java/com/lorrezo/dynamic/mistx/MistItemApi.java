/*
 * Declares what the runtime asks of one item: set up its controller from a string and business
 * parameters, render into an IRootView that may reuse convertView, and run named actions with a
 * callback. It also brackets state updates, resolves global functions, method calls and field
 * reads on bridged models, and reports stages and template events.
 */
package com.lorrezo.dynamic.mistx;

import android.content.Context;

import com.lorrezo.dynamic.mistx.bridged.BridgedModel;
import com.lorrezo.dynamic.mistx.render.IRootView;
import com.lorrezo.dynamic.mistx.render.MistRender;

import java.util.List;

public interface MistItemApi {
    void initItemController(String controllerString, List<String> bizParams);

    IRootView render(Context context, IRootView convertView);

    boolean invokeAction(NativeEvent event,
                         String name, Object args,
                         NativeActionCallback callback);
    void pollUpdateState(BridgedModel state);
    void onBeforeUpdateState();
    void onAfterUpdateState();

    Object dispatchGlobalFunction(MistItemApi item, String name, List<Object> args);
    Object dispatchMethodInvocation(MistItemApi item, BridgedModel referredModel,
                                        String methodName, List<Object> args);
    Object dispatchFieldRead(MistItemApi item, BridgedModel referredModel, String keyPath);

    MistRender getRender();
    void reportAppStage(String name, long timestamp);
    void triggerTemplateEvent(int type, String eventName, byte[] userInfo);
}
