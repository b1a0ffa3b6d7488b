/*
 * Binds one layout view into a notification-click screen for ButterKnife: the constructors find
 * the view with id message under the given root, cast it to TextView and store it in the screen's
 * mTextView field, and unbind clears that field and the held target. The one-argument constructor
 * uses the window's decor view as the root.
 */
package com.baidu.lbs.xinlingshou.agoo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class ThirdNotifyClickedActivity_ViewBinding implements Unbinder {
    private static transient IpChange $ipChange;
    private ThirdNotifyClickedActivity target;

    public ThirdNotifyClickedActivity_ViewBinding(ThirdNotifyClickedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ThirdNotifyClickedActivity_ViewBinding(ThirdNotifyClickedActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when no view with that id and type is under source, and the
        // quoted text names the field in that error.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTextView'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "-1686956880")) {
            $ipChange.ipc$dispatch("-1686956880", new Object[]{this});
            return;
        }
        ThirdNotifyClickedActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTextView = null;
    }
}
