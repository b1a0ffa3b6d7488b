/*
 * Binds four views from HomeActivity's layout to its fields and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup must find its view with the right type, and unbind may run only once.
 */
package com.baidu.lbs.xinlingshou.business.home.main;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.FloatLinearLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // The decor view is the window's root, so any id in the activity's content can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type. The quoted field name is used
        // in that error message.
        target.tvImUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_im_unread_count, "field 'tvImUnreadCount'", TextView.class);
        target.tvImUnreadPoint = Utils.findRequiredViewAsType(source, R.id.tv_im_unread_point, "field 'tvImUnreadPoint'", TextView.class);
        target.llImListOpen = Utils.findRequiredViewAsType(source, R.id.ll_im_list_open, "field 'llImListOpen'", LinearLayout.class);
        target.fllFloatingContainer = Utils.findRequiredViewAsType(source, R.id.fll_floating_container, "field 'fllFloatingContainer'", FloatLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // Because target is set to null below, a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbinding is done.
        target.tvImUnreadCount = null;
        target.tvImUnreadPoint = null;
        target.llImListOpen = null;
        target.fllFloatingContainer = null;
    }
}
