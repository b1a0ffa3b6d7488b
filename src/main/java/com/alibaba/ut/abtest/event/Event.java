/*
 * Mutable carrier that pairs an EventType with a payload of type T, filled either by the
 * two-argument constructor or by the setters.
 */
package com.alibaba.ut.abtest.event;

/**
 * 实验分组事件
 */
public class Event<T> {

    private EventType eventType;

    private T eventValue;

    /**
     * Leaves both fields null until the setters are called.
     */
    public Event() {
    }

    public Event(EventType eventType, T eventValue) {
        this.eventType = eventType;
        this.eventValue = eventValue;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public T getEventValue() {
        return eventValue;
    }

    public void setEventValue(T eventValue) {
        this.eventValue = eventValue;
    }

}
