/*
 * ReactRootView that reports three startup stages to an optional IRnContainerStageListener: just
 * before startReactApplication, just before runApplication, and at the first layout pass that has
 * children. Each hook calls the listener and then the framework method.
 */
package com.valravel.ebai.reactnative.apm;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

public class ApmReactRootView extends ReactRootView {

    /**
     * Latches after the first reported layout, so later layouts never reach the listener again.
     */
    private boolean rootViewLaidOut = false;

    private IRnContainerStageListener stageListener;

    public ApmReactRootView(Context context) {
        super(context);
    }

    public ApmReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApmReactRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be set before startReactApplication, or that stage and any earlier ones go unreported.
     */
    public void setStageListener(IRnContainerStageListener stageListener) {
        this.stageListener = stageListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!rootViewLaidOut) {
            // A layout with no children yet, such as an empty root before JS renders, does not
            // count as the first layout.
            if (getChildCount() > 0) {
                rootViewLaidOut = true;
                if (stageListener != null) {
                    stageListener.onReactRootViewLayout(this);
                }
            }
        }
    }

    @Override
    public void startReactApplication(ReactInstanceManager instanceManager, String moduleName, Bundle launchOptions) {
        // The listener runs before super, so a time it records comes before the framework's own
        // start work.
        if(stageListener != null) {
            stageListener.onReactApplicationStart(this);
        }
        super.startReactApplication(instanceManager, moduleName, launchOptions);
    }

    @Override
    public void runApplication() {
        if(stageListener != null) {
            stageListener.onJsApplicationRun(this);
        }
        super.runApplication();
    }
}
