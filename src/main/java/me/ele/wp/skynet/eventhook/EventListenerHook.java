/*
 * Uses Lancet to intercept calls to OkHttp's static EventListener.factory(listener). Origin.call()
 * runs the original to obtain its factory, which is then wrapped in DelegateFactory so that
 * listeners it creates are timed and reported.
 */
package me.ele.wp.skynet.eventhook;

import me.ele.lancet.base.Origin;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import okhttp3.EventListener;

@TargetClass("okhttp3.EventListener")
public class EventListenerHook {
    @Proxy("factory")
    static EventListener.Factory factory(EventListener listener){
        EventListener.Factory delegate = (EventListener.Factory) Origin.call();
        return new DelegateFactory(delegate);
    }
}
