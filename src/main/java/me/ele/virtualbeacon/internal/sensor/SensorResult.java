package me.ele.virtualbeacon.internal.sensor;

/**
 * What one sensor read gave: whether any event came in, and the value made from the events.
 */
public class SensorResult<T> {
    private boolean started;
    private T value;

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
