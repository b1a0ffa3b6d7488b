/*
 * Connects BaseWebFragment to its inflated layout. The constructor finds the progress bar and the
 * web view by id as required views and assigns them to the fragment's fields, and unbind later
 * clears those fields. A binding can be unbound only once.
 */
package com.baidu.lbs.xinlingshou.business.home.task;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;

public class BaseWebFragment_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;
    private BaseWebFragment target;

    public BaseWebFragment_ViewBinding(BaseWebFragment baseWebFragment, View view) {
        this.target = baseWebFragment;
        baseWebFragment.mProgressBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        baseWebFragment.mWebView = (EbWebView) Utils.findRequiredViewAsType(view, R.id.web_view, "field 'mWebView'", EbWebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1264147567")) {
            ipChange.ipc$dispatch("-1264147567", new Object[]{this});
            return;
        }
        // target is nulled first, so a second unbind finds it null and throws
        // IllegalStateException instead of clearing again.
        BaseWebFragment baseWebFragment = this.target;
        if (baseWebFragment != null) {
            this.target = null;
            baseWebFragment.mProgressBar = null;
            baseWebFragment.mWebView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
