/*
 * Connects BirdRunErrandGuideActivity's annotated fields and click method to the views in its
 * layout. The constructor looks up each view by id and stores it in the target's field. For the
 * three buttons it also installs a debouncing listener that routes clicks to target.onViewClicked.
 * unbind reverses this by clearing the target's fields and removing the listeners, and it may run
 * only once.
 */
package com.baidu.lbs.xinlingshou.bird;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.lbs.xinlingshou.R;

public class BirdRunErrandGuideActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private BirdRunErrandGuideActivity target;

    /**
     * Button views are kept only so unbind can remove their click listeners.
     */
    private View view7f090977;
    private View view7f090976;
    private View view7f090978;

    @UiThread
    public BirdRunErrandGuideActivity_ViewBinding(BirdRunErrandGuideActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BirdRunErrandGuideActivity_ViewBinding(final BirdRunErrandGuideActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView variants throw if an id is missing from the layout, naming the
        // quoted field in the message.
        target.ivBirdGuidePage = Utils.findRequiredViewAsType(source, R.id.iv_bird_guide_page, "field 'ivBirdGuidePage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_bird_guid_next, "field 'tvBirdGuidNext' and method 'onViewClicked'");
        target.tvBirdGuidNext = Utils.castView(view, R.id.tv_bird_guid_next, "field 'tvBirdGuidNext'", TextView.class);
        view7f090977 = view;
        // One onViewClicked handles all three buttons and tells them apart by view id, so each
        // listener passes the clicked view through unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bird_guid_close, "field 'tvBirdGuidClose' and method 'onViewClicked'");
        target.tvBirdGuidClose = Utils.castView(view, R.id.tv_bird_guid_close, "field 'tvBirdGuidClose'", TextView.class);
        view7f090976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bird_guid_to_bind, "field 'tvBirdGuidToBind' and method 'onViewClicked'");
        target.tvBirdGuidToBind = Utils.castView(view, R.id.tv_bird_guid_to_bind, "field 'tvBirdGuidToBind'", TextView.class);
        view7f090978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.llBirdGuideBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_bird_guide_btn_container, "field 'llBirdGuideBtnContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BirdRunErrandGuideActivity target = this.target;
        // A second call fails here instead of dereferencing the button fields that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBirdGuidePage = null;
        target.tvBirdGuidNext = null;
        target.tvBirdGuidClose = null;
        target.tvBirdGuidToBind = null;
        target.llBirdGuideBtnContainer = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // reference target.
        view7f090977.setOnClickListener(null);
        view7f090977 = null;
        view7f090976.setOnClickListener(null);
        view7f090976 = null;
        view7f090978.setOnClickListener(null);
        view7f090978 = null;
    }
}
