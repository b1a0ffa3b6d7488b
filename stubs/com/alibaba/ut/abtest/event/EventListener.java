// Stand-in for the A/B test kit (UT ABTest): told of events of one kind.
package com.alibaba.ut.abtest.event;

public interface EventListener<T> {
    void onEvent(Event<T> event);
}
