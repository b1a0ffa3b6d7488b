/*
 * No-op addon stub that DisplayAddonNode falls back to when the requested stub class cannot be
 * instantiated. It renders an empty View, ignores every attribute and style, and keeps the
 * AbsAddonStub defaults, so it is neither rasterized nor reusable.
 */
package com.lorrezo.android.mist.flex.node.addon;

import android.content.Context;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BlankAddonNodeStub extends AbsAddonStub {
    private static transient IpChange $ipChange;

    /**
     * Nothing to apply, since the blank view carries no state from the node.
     */
    @Override
    public void applyAttribute(View view, DisplayAddonNode displayAddonNode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1557359994")) {
            ipChange.ipc$dispatch("-1557359994", new Object[]{this, view, displayAddonNode});
        }
    }

    @Override
    public View createView(Context context, DisplayAddonNode displayAddonNode) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-316534159") ? (View) ipChange.ipc$dispatch("-316534159", new Object[]{this, context, displayAddonNode}) : new View(context);
    }

    /**
     * Returns false so that no attribute is consumed and the node's normal handling proceeds.
     */
    @Override
    public boolean handleAttribute(String key, Object value) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-311949373") ? ((Boolean) ipChange.ipc$dispatch("-311949373", new Object[]{this, key, value})).booleanValue() : false;
    }

    /**
     * Returns false, so AddonStyleParser falls through to the default style parsing for every key.
     */
    @Override
    public boolean handleStyle(String key, Object value) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1800874226") ? ((Boolean) ipChange.ipc$dispatch("-1800874226", new Object[]{this, key, value})).booleanValue() : false;
    }
}
