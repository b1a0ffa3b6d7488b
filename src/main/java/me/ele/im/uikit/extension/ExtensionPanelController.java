/*
 * Owns at most one ExtensionPanel, created lazily by setup, which sets the delegate before calling
 * init. Attach and detach calls are forwarded to that panel. Later setup calls are ignored, even
 * with a different context, delegate or intent. attach and detach do nothing before setup.
 */
package me.ele.im.uikit.extension;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import me.ele.im.uikit.internal.ActivityResultDelegate;

public class ExtensionPanelController {

    private ExtensionPanel extensionPanel;

    public ExtensionPanelController() {
    }

    public void setup(Context context, ActivityResultDelegate delegate, Intent intent) {
        if (extensionPanel != null) {
            return;
        }
        extensionPanel = new ExtensionPanel(context);
        extensionPanel.setDelegate(delegate);
        extensionPanel.init(context, intent);
    }

    public void attach(FrameLayout fl) {
        if (extensionPanel != null) {
            extensionPanel.attachToParent(fl);
        }
    }

    public void detach() {
        if (extensionPanel != null) {
            extensionPanel.detachFromParent();
        }
    }

}
