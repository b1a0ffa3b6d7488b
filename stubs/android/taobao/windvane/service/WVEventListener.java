// Stand-in for the web-view bridge kit (windvane): hears web-view events.
package android.taobao.windvane.service;

public interface WVEventListener {
    WVEventResult onEvent(int eventId, WVEventContext context, Object... args);
}
