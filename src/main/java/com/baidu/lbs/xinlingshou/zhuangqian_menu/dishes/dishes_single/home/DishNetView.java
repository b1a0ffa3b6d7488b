/*
 * Builds a placeholder view holding an optional image, message and action button, each hidden
 * until configured. Builder collects the chosen parts in a keyed map, and build(Context) creates
 * the view. The view's init inflates the layout and hides all three children, then build calls the
 * package-private setShow methods for just the keys present, and each of those makes its child
 * visible. Every method first asks PatchProxy whether a patch handles its id; if so the call is
 * dispatched there and the local body is skipped.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.waimai.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class DishNetView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Image, message and button children, looked up once in init and reused by the setShow
     * methods.
     */
    private ImageView iv;
    private TextView tv;
    private Button bn;

    public DishNetView(Context context) {
        super(context);
        init(context);
    }

    public DishNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // When a patch is installed for this method id it runs instead, and nothing below
        // executes, so the children are not looked up here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 8626, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 8626, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // and the children are found inside it.
        View view = inflate(context, R.layout.dish_net_view, this);
        iv = (ImageView) view.findViewById(R.id.dish_net_error_view);
        tv = (TextView) view.findViewById(R.id.dish_net_error_tv);
        bn = (Button) view.findViewById(R.id.dish_net_error_bn);
        // All three children start GONE, so a view built with no Builder settings shows nothing;
        // only the setShow methods make them visible.
        iv.setVisibility(GONE);
        tv.setVisibility(GONE);
        bn.setVisibility(GONE);
    }

    /**
     * Shows the message child with the given text; the Builder passes "" instead of null, which
     * gives a visible but empty line.
     */
    final void setShowText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 8627, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 8627, new Class[]{String.class}, Void.TYPE);
            return;
        }
        tv.setVisibility(VISIBLE);
        tv.setText(text);
    }

    /**
     * Takes a drawable resource id resolved through this view's resources; an id missing there
     * makes getDrawable throw.
     */
    final void setShowImage(int drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 8628, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 8628, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        iv.setVisibility(VISIBLE);
        iv.setImageDrawable(getResources().getDrawable(drawable));
    }

    final void setShowButton(String text, final Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{text, runnable}, this, changeQuickRedirect, false, 8629, new Class[]{String.class, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, runnable}, this, changeQuickRedirect, false, 8629, new Class[]{String.class, Runnable.class}, Void.TYPE);
            return;
        }
        bn.setVisibility(VISIBLE);
        // An empty label keeps whatever text the layout gives the button, so setButton(runnable)
        // without a label shows that default text.
        if (!TextUtils.isEmpty(text))
            bn.setText(text);
        // Each call replaces the previous click listener.
        bn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8620, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8620, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // A null runnable leaves the button visible, but clicking it does nothing.
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds only the parts that were set, under the keys ICON, TEXT, BNTEXT and BNRUNNABLE.
         * Setting a part twice overwrites it, and build reads the map without clearing it, so one
         * Builder can build several views with the same settings.
         */
        private HashMap<String, Object> map = new HashMap<String, Object>();

        public Builder setDrawable(int drawable) {
            if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 8621, new Class[]{Integer.TYPE}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 8621, new Class[]{Integer.TYPE}, Builder.class);
            }
            map.put("ICON", drawable);
            return this;
        }

        public Builder setText(String text) {
            if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 8622, new Class[]{String.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 8622, new Class[]{String.class}, Builder.class);
            }
            // Null becomes "" so that build still shows the text child, just empty.
            if (text == null) {
                text = "";
            }
            map.put("TEXT", text);
            return this;
        }

        public Builder setButton(Runnable runnable) {
            // Delegates with an empty label, which keeps the layout's default button text.
            return PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 8623, new Class[]{Runnable.class}, Builder.class) ? (Builder) PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, 8623, new Class[]{Runnable.class}, Builder.class) : setButton("", runnable);
        }

        public Builder setButton(String text, Runnable runnable) {
            if (PatchProxy.isSupport(new Object[]{text, runnable}, this, changeQuickRedirect, false, 8624, new Class[]{String.class, Runnable.class}, Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{text, runnable}, this, changeQuickRedirect, false, 8624, new Class[]{String.class, Runnable.class}, Builder.class);
            }
            if (text == null) {
                text = "";
            }
            map.put("BNTEXT", text);
            // Both keys are written together, so when build finds BNTEXT there is also a runnable
            // entry, possibly null.
            map.put("BNRUNNABLE", runnable);
            return this;
        }

        public DishNetView build(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 8625, new Class[]{Context.class}, DishNetView.class)) {
                return (DishNetView) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 8625, new Class[]{Context.class}, DishNetView.class);
            }
            DishNetView view = new DishNetView(context);
            // The cast unboxes the stored Integer back to the id given to setDrawable. Example:
            // after setText("No network") and setButton(r), build shows the message and the button
            // and leaves the image GONE.
            if (map.containsKey("ICON"))
                view.setShowImage((Integer) map.get("ICON"));
            if (map.containsKey("TEXT"))
                view.setShowText((String) map.get("TEXT"));
            if (map.containsKey("BNTEXT"))
                view.setShowButton((String) map.get("BNTEXT"), (Runnable) map.get("BNRUNNABLE"));
            return view;
        }

    }

}
