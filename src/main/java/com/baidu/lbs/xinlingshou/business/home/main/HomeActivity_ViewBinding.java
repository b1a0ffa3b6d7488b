package com.baidu.lbs.xinlingshou.business.home.main;

import android.support.annotation.au;
import android.support.annotation.i;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.e;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.FloatLinearLayout;

/**
 * ButterKnife binding for four HomeActivity views. Each ID must exist in the layout with the
 * stated view type.
 */
public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @au
    public HomeActivity_ViewBinding(HomeActivity target) {
        // This form binds against the window's decor view, so the activity's content must already
        // be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    @au
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.tvImUnreadCount = e.b(source, R.id.tv_im_unread_count, "field 'tvImUnreadCount'", TextView.class);
        target.tvImUnreadPoint = e.b(source, R.id.tv_im_unread_point, "field 'tvImUnreadPoint'", TextView.class);
        target.llImListOpen = e.b(source, R.id.ll_im_list_open, "field 'llImListOpen'", LinearLayout.class);
        target.fllFloatingContainer = e.b(source, R.id.fll_floating_container, "field 'fllFloatingContainer'", FloatLinearLayout.class);
    }

    @Override
    @i
    public void unbind() {
        HomeActivity target = this.target;
        // unbind is allowed once; a second call throws because target is already null. Nulling the
        // fields stops the activity from keeping its views after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvImUnreadCount = null;
        target.tvImUnreadPoint = null;
        target.llImListOpen = null;
        target.fllFloatingContainer = null;
    }
}
