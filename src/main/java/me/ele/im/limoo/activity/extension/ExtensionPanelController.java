/*
 * Owns one ExtensionPanelViewPager, created by the first setup call. Attaching, detaching, the
 * session id, exposure tracking and the gallery, camera and location actions are all forwarded to
 * it. setup must run before galley, camera and location, which use the panel without a null check;
 * the other forwarding methods do nothing before setup.
 */
package me.ele.im.limoo.activity.extension;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.uikit.internal.ActivityResultDelegate;

public class ExtensionPanelController {
    private static transient IpChange $ipChange;
    /**
     * Null until setup and only assigned there, so the panel outlives detach and can be attached
     * again.
     */
    private me.ele.im.limoo.activity.extension.ExtensionPanelViewPager extensionPanel;

    public ExtensionPanelController() {
    }

    /**
     * Later calls return early, so the first context, delegate and intent stay in effect.
     */
    public void setup(Context context, ActivityResultDelegate delegate, Intent intent) {
        if (!AndroidInstantRuntime.support($ipChange, "-1189203047")) {
            if (this.extensionPanel != null) {
                return;
            }

            this.extensionPanel = new ExtensionPanelViewPager(context);
            this.extensionPanel.setDelegate(delegate);
            this.extensionPanel.init(context, intent);
        } else {
            $ipChange.ipc$dispatch("-1189203047", new Object[]{this, context, delegate, intent});
        }

    }

    public void attach(FrameLayout container) {
        if (!AndroidInstantRuntime.support($ipChange, "1604049429")) {
            if (this.extensionPanel != null) {
                this.extensionPanel.attachToParent(container);
            }

        } else {
            $ipChange.ipc$dispatch("1604049429", new Object[]{this, container});
        }
    }

    /**
     * Detaching keeps the panel object, so attach can re-add it without another setup.
     */
    public void detach() {
        if (!AndroidInstantRuntime.support($ipChange, "1650725252")) {
            if (this.extensionPanel != null) {
                this.extensionPanel.detachFromParent();
            }

        } else {
            $ipChange.ipc$dispatch("1650725252", new Object[]{this});
        }
    }

    /**
     * Passes null as the first argument of onClickGallery, together with the context.
     */
    public void galley(final Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "1602548415")) {
            this.extensionPanel.onClickGallery(null, context);
        } else {
            $ipChange.ipc$dispatch("1602548415", new Object[]{this, context});
        }
    }

    public void camera(final Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "-1977617578")) {
            this.extensionPanel.onClickCamera(context);
        } else {
            $ipChange.ipc$dispatch("-1977617578", new Object[]{this, context});
        }
    }

    public void location(final Context context) {
        if (!AndroidInstantRuntime.support($ipChange, "1616666726")) {
            this.extensionPanel.onClickLocation(context);
        } else {
            $ipChange.ipc$dispatch("1616666726", new Object[]{this, context});
        }
    }

    public void setSessionid(String sessionId) {
        if (!AndroidInstantRuntime.support($ipChange, "-300511758")) {
            if (this.extensionPanel != null) {
                this.extensionPanel.setSessionid(sessionId);
            }

        } else {
            $ipChange.ipc$dispatch("-300511758", new Object[]{this, sessionId});
        }
    }

    public void UTExposureExtension() {
        if (!AndroidInstantRuntime.support($ipChange, "-77831302")) {
            if (this.extensionPanel != null) {
                this.extensionPanel.UTExposureExtension();
            }

        } else {
            $ipChange.ipc$dispatch("-77831302", new Object[]{this});
        }
    }
}
