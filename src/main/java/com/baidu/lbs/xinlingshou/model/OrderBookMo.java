/*
 * Pairs an OrderInfo with an int index and an open flag. Each getter and setter goes to
 * ipc$dispatch when AndroidInstantRuntime.support says the static $ipChange hook claims the call's
 * key, and otherwise reads or writes the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.baselib.model.OrderInfo;

public class OrderBookMo {
    private static transient IpChange $ipChange;
    private int index;
    /**
     * Keeps the reference passed to setInfo, so changes made to that OrderInfo elsewhere show up
     * here.
     */
    private OrderInfo info;
    /**
     * Exposed through isOpen and setOpen, so under bean naming the property is open, not isOpen.
     * It starts false.
     */
    private boolean isOpen;

    public int getIndex() {
        IpChange change = $ipChange;
        // The dispatched result is cast to Integer and unboxed, so the hook must return a non-null
        // Integer. Without a hook this returns the field, which defaults to 0.
        return (Integer) (AndroidInstantRuntime.support(change, "1925545912") ? change.ipc$dispatch("1925545912", new Object[]{this}) : this.index);
    }

    public void setIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1111403602")) {
            change.ipc$dispatch("1111403602", new Object[]{this, Integer.valueOf(index)});
        } else {
            this.index = index;
        }
    }

    public boolean isOpen() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-1275706287") ? ((Boolean) change.ipc$dispatch("-1275706287", new Object[]{this})).booleanValue() : this.isOpen;
    }

    public void setOpen(boolean open) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1218539191")) {
            change.ipc$dispatch("1218539191", new Object[]{this, Boolean.valueOf(open)});
        } else {
            this.isOpen = open;
        }
    }

    public OrderInfo getInfo() {
        IpChange change = $ipChange;
        return (OrderInfo) (AndroidInstantRuntime.support(change, "-874991088") ? change.ipc$dispatch("-874991088", new Object[]{this}) : this.info);
    }

    public void setInfo(OrderInfo info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "682852312")) {
            change.ipc$dispatch("682852312", new Object[]{this, info});
        } else {
            this.info = info;
        }
    }
}
