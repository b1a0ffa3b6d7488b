/*
 * Base activity that records whether it is resumed and owns one lazily created loading popup.
 * showLoading and hideLoading post the show or dismiss to the decor view, so both run on the UI
 * thread and can be called from any thread. The popup is created once with the root view it was
 * first given and reused after that. onDestroy dismisses it directly.
 */
package com.valravel.ebai.baselib;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.widget.commonui.dialog.LoadingPopWindow;

public class BaseActivity extends BasePermissionActivity {
    private static transient IpChange $ipChange;
    /**
     * True between onResume and onPause; it is set after the super call, so code inside those
     * super calls still sees the old value.
     */
    public boolean isResume;
    /**
     * Null until showLoading or setmLoadingWindowTransparentStyle first creates it; hideLoading
     * and onDestroy check for null.
     */
    protected LoadingPopWindow mLoadingWindow;

    @Override
    protected void onResume() {
        if (AndroidInstantRuntime.support($ipChange, "-737458702")) {
            $ipChange.ipc$dispatch("-737458702", new Object[]{this});
            return;
        }
        super.onResume();
        this.isResume = true;
    }

    @Override
    protected void onPause() {
        if (AndroidInstantRuntime.support($ipChange, "-1462416715")) {
            $ipChange.ipc$dispatch("-1462416715", new Object[]{this});
            return;
        }
        super.onPause();
        this.isResume = false;
    }

    @Override
    protected void onStop() {
        if (AndroidInstantRuntime.support($ipChange, "-587176835")) {
            $ipChange.ipc$dispatch("-587176835", new Object[]{this});
            return;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "632093873")) {
            $ipChange.ipc$dispatch("632093873", new Object[]{this});
            return;
        }
        super.onDestroy();
        if (this.mLoadingWindow != null) {
            this.mLoadingWindow.dismiss();
        }
    }

    public void showLoading() {
        if (AndroidInstantRuntime.support($ipChange, "-1040553459")) {
            $ipChange.ipc$dispatch("-1040553459", new Object[]{this});
        } else {
            // Uses the decor view as the anchor, whose root view is the window's top view.
            showLoading(getWindow().getDecorView());
        }
    }

    protected void showLoading(View view) {
        if (AndroidInstantRuntime.support($ipChange, "-1484787291")) {
            $ipChange.ipc$dispatch("-1484787291", new Object[]{this, view});
            return;
        }
        // Only the first call's view is used; later calls keep the existing popup and its original
        // root view.
        if (this.mLoadingWindow == null) {
            this.mLoadingWindow = new LoadingPopWindow(this, view.getRootView());
        }
        try {
            // View.post defers the show to the UI thread, and until the decor view is attached it
            // is held for later.
            getWindow().getDecorView().post(new Runnable() {
                private transient IpChange $ipChange;

                @Override
                public void run() {
                    if (AndroidInstantRuntime.support($ipChange, "1653244046")) {
                        $ipChange.ipc$dispatch("1653244046", new Object[]{this});
                    } else {
                        BaseActivity.this.mLoadingWindow.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setmLoadingWindowTransparentStyle(View view) {
        if (AndroidInstantRuntime.support($ipChange, "-569873914")) {
            $ipChange.ipc$dispatch("-569873914", new Object[]{this, view});
            return;
        }
        // Creates the popup without showing it, so a later showLoading reuses this instance.
        if (this.mLoadingWindow == null) {
            this.mLoadingWindow = new LoadingPopWindow(this, view.getRootView());
        }
    }

    public void hideLoading() {
        if (AndroidInstantRuntime.support($ipChange, "792664594")) {
            $ipChange.ipc$dispatch("792664594", new Object[]{this});
        } else if (this.mLoadingWindow != null) {
            try {
                getWindow().getDecorView().post(new Runnable() {
                    private transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "-154210417")) {
                            $ipChange.ipc$dispatch("-154210417", new Object[]{this});
                        } else {
                            BaseActivity.this.mLoadingWindow.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
