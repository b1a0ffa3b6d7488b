/*
 * Carries one scroll direction string, set when the event is constructed.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.event;

public class OrderScrollEvent {
    public String mDirection;

    public OrderScrollEvent(String mDirection) {
        this.mDirection = mDirection;
    }
}
