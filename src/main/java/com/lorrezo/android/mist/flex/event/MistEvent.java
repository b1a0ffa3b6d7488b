/*
 * Carries one UI event: an id, the display node and sender it came from, target and detail
 * template objects, its creation time, and a consumed flag. The state lives in plain fields that
 * getters and setters read and write directly, with no checks on the values. Each accessor first
 * asks AndroidInstantRuntime.support about its own key. When the answer is yes, it returns or
 * forwards the ipc$dispatch result instead of using the field.
 */
package com.lorrezo.android.mist.flex.event;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.node.DisplayNode;
import com.lorrezo.android.mist.flex.template.TemplateObject;

public class MistEvent {
    /**
     * Static, so one value applies to every event; each method passes its key and the receiver,
     * plus any argument, to ipc$dispatch.
     */
    private static transient IpChange $ipChange;
    /**
     * event id
     */
    private String      id;
    /**
     * display node
     */
    private DisplayNode node;
    /**
     * sender
     */
    private Object sender;
    /**
     * target
     */
    private TemplateObject target;
    /**
     * detail
     */
    private TemplateObject detail;
    /**
     * time stamp
     */
    private long        timestamp = 0;
    /**
     * whether the event has been consumed
     */
    private boolean     consumed  = false;

    /**
     * MistEvent
     */
    public MistEvent() {
        // Replaces the 0 initializer with wall-clock milliseconds since the epoch, so getTimestamp
        // reports when this object was created.
        timestamp = System.currentTimeMillis();
    }

    /**
     * getDetail
     *
     * @return detail object
     */
    public TemplateObject getDetail() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1807944270")) {
            return (TemplateObject) ipChange.ipc$dispatch("1807944270", new Object[]{this});
        }
        // Returns the stored reference itself, so changes made through it are seen by every holder
        // of this event.
        return detail;
    }

    /**
     * setDetail
     *
     * @param detail detail
     */
    public void setDetail(TemplateObject detail) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1718824382")) {
            ipChange.ipc$dispatch("1718824382", new Object[]{this, detail});
            return;
        }
        // There is no null check, so any value, null included, replaces the current one; the other
        // setters behave the same way.
        this.detail = detail;
    }

    /**
     * getSender
     *
     * @return Object
     */
    public Object getSender() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1260142979")) {
            return (Object) ipChange.ipc$dispatch("-1260142979", new Object[]{this});
        }
        // The sender is typed Object, so callers must cast it to whatever type they expect.
        return sender;
    }

    /**
     * setSender
     *
     * @param sender sender
     */
    public void setSender(Object sender) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1400619675")) {
            ipChange.ipc$dispatch("-1400619675", new Object[]{this, sender});
            return;
        }
        this.sender = sender;
    }

    /**
     * getId
     *
     * @return String
     */
    public String getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "656608593")) {
            return (String) ipChange.ipc$dispatch("656608593", new Object[]{this});
        }
        return id;
    }

    /**
     * setId
     *
     * @param id id
     */
    public void setId(String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2016349357")) {
            ipChange.ipc$dispatch("2016349357", new Object[]{this, id});
            return;
        }
        this.id = id;
    }

    /**
     * getTarget
     *
     * @return TemplateObject
     */
    public TemplateObject getTarget() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "385524622")) {
            return (TemplateObject) ipChange.ipc$dispatch("385524622", new Object[]{this});
        }
        return target;
    }

    /**
     * set target
     *
     * @param target target
     */
    public void setTarget(TemplateObject target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "573488254")) {
            ipChange.ipc$dispatch("573488254", new Object[]{this, target});
            return;
        }
        this.target = target;
    }

    /**
     * getNode
     *
     * @return DisplayNode
     */
    public DisplayNode getNode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-74645070")) {
            return (DisplayNode) ipChange.ipc$dispatch("-74645070", new Object[]{this});
        }
        return node;
    }

    /**
     * setNode
     *
     * @param node node
     */
    public void setNode(DisplayNode node) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "668050302")) {
            ipChange.ipc$dispatch("668050302", new Object[]{this, node});
            return;
        }
        this.node = node;
    }

    /**
     * getTimestamp
     *
     * @return long
     */
    public long getTimestamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1975236158")) {
            // The dispatched result is cast to Long and unboxed for the primitive return.
            return (Long) ipChange.ipc$dispatch("1975236158", new Object[]{this});
        }
        return timestamp;
    }

    /**
     * consume
     * Marks whether this event has been consumed.
     */
    public void consume(boolean isPerformed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "831739824")) {
            ipChange.ipc$dispatch("831739824", new Object[]{this, isPerformed});
            return;
        }
        // The flag is overwritten, not latched, so consume(false) clears an earlier consume(true).
        consumed = isPerformed;
    }

    /**
     * isConsumed
     *
     * @return boolean
     */
    public boolean isConsumed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "581199228")) {
            // The dispatched result is cast to Boolean and unboxed.
            return (Boolean) ipChange.ipc$dispatch("581199228", new Object[]{this});
        }
        return consumed;
    }

}
