/*
 * Identifies one tracked event by a string key and an optional view. A caller-supplied key is used
 * as is; a blank key is derived from the view and its page context. That derived form lets
 * AbstractLTEvent.clearPageUTEvent find all events of a page by key prefix.
 */
package com.ralrolia.android.ltracker.event;

import android.view.View;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.ralrolia.android.ltracker.utils.ViewUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class EventInfo {
    public static final String EVENT_TRACKER_SEPARATOR = "__";
    private static transient IpChange $ipChange;
    private String eventKey;
    private View view;

    public EventInfo(View view) {
        this(view, null);
    }

    /**
     * Needs a view or a non-blank key and otherwise throws IllegalArgumentException; a given key
     * wins even when a view is passed too.
     */
    public EventInfo(View view, String eventKey) {
        if (view != null || !StringUtils.isBlank(eventKey)) {
            this.view = view;
            this.eventKey = eventKey;
            if (StringUtils.isBlank(eventKey)) {
                this.eventKey = buildEventKey(view);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("view and eventKey 不能同时为null");
    }

    public String getEventKey() {
        if (AndroidInstantRuntime.support($ipChange, "-879014626")) {
            return (String) $ipChange.ipc$dispatch("-879014626", new Object[]{this});
        }
        return this.eventKey;
    }

    public View getView() {
        if (AndroidInstantRuntime.support($ipChange, "421186372")) {
            return (View) $ipChange.ipc$dispatch("421186372", new Object[]{this});
        }
        return this.view;
    }

    /**
     * Joins the page context's object key, "__" and the view's object key, so keys "P" and "V"
     * give "P__V".
     */
    private String buildEventKey(View target) {
        if (AndroidInstantRuntime.support($ipChange, "-145805359")) {
            return (String) $ipChange.ipc$dispatch("-145805359", new Object[]{this, target});
        }
        return SpmUtils.getObjectKey(ViewUtils.traversePageContext(target)) + "__" + SpmUtils.getObjectKey(target);
    }
}
