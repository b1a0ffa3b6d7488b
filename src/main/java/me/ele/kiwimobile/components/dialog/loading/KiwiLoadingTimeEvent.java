/*
 * Carries a loading dialog's display duration, in milliseconds, to EventBus subscribers.
 */
package me.ele.kiwimobile.components.dialog.loading;

public class KiwiLoadingTimeEvent {
    public long time;

    public KiwiLoadingTimeEvent(long time) {
        this.time = time;
    }
}
