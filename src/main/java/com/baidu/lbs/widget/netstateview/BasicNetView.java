/*
 * Shows a state panel for empty or failed content: an image, a tip, a sub-tip and a reload button,
 * inflated from one of two layouts chosen by mode. Every constructor calls init, which may read
 * values from XML attributes, inflates the matching layout into this view, looks up the four
 * children and calls refresh. The setters store the texts and drawable and copy them onto the
 * children only when the value is non-empty. Nothing in this class hides or clears a child once it
 * is shown.
 */
package com.baidu.lbs.widget.netstateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicNetView extends RelativeLayout {
    /**
     * Robust patch hook consulted by init, refresh and the methods that update children.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected Drawable drawable;
    protected String tip;
    protected String subTip;
    protected String btnText;
    protected ImageView imageView;
    protected TextView textView;
    protected TextView subTextview;
    protected Button button;
    /**
     * Starts as FIXED; the Builder's constructor overwrites it before init, and init overwrites it
     * from attribute 0 when attrs are given.
     */
    public BasicNetView$MODE mode = BasicNetView$MODE.FIXED;

    /**
     * Package-private and used by the Builder. It passes no attributes, so all fields start null;
     * the given mode is set before init, so it picks the layout.
     */
    BasicNetView(Context context, BasicNetView$MODE mode) {
        super(context);
        this.mode = mode;
        init(context, null, 0);
    }


    public BasicNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BasicNetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 7019, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 7019, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.context = context;
        // Without attrs the fields keep what they hold: mode as the constructor left it, and the
        // texts and drawable null.
        if (attrs != null) {
            // Attributes are read by index: 0 is the fixed flag, which defaults to true and so to
            // FIXED, 1 the drawable, 2 the tip, 3 the sub-tip, 4 the button text.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BasicNetView, defStyleAttr, 0);
            mode = (ta.getBoolean(0, true)) ? BasicNetView$MODE.FIXED : BasicNetView$MODE.UNFIXED;
            tip = ta.getString(2);
            subTip = ta.getString(3);
            btnText = ta.getString(4);
            drawable = ta.getDrawable(1);
            ta.recycle();
        }
        View view;
        if (mode == BasicNetView$MODE.FIXED) {
            // Passing this as the root attaches the layout to this view and returns this, so the
            // lookups below search its children.
            view = View.inflate(context, R.layout.common_net_state_view_fixed, this);
        } else {
            view = View.inflate(context, R.layout.common_net_state_view_unfixed, this);
        }

        imageView = (ImageView) view.findViewById(R.id.iv_common_nsv_icon);
        textView = (TextView) view.findViewById(R.id.tv_common_nsv_text);
        subTextview = (TextView) view.findViewById(R.id.tv_common_nsv_text_sub);
        button = (Button) view.findViewById(R.id.btn_common_nsv_reload);
        // Pushes whatever was read from attributes onto the children; on the Builder path every
        // field is still null here, so this call changes nothing and the Builder's later setter
        // calls do the work.
        refresh();
    }

    /**
     * Because the setters skip null or empty values, refresh can only re-show and rewrite
     * children, never clear them.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7020, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7020, new Class[0], Void.TYPE);
            return;
        }
        setTip(tip);
        setSubTip(subTip);
        setButtonText(btnText);
        setDrawable(drawable);
    }

    public void setRetryOnclickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7021, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7021, new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            // The listener is attached whether or not the button is visible; only setButtonText
            // with non-empty text makes it visible.
            button.setOnClickListener(listener);
        }
    }

    public void setDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 7022, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 7022, new Class[]{Drawable.class}, Void.TYPE);
            return;
        }
        this.drawable = drawable;
        // A null drawable is stored, so getDrawable returns null, but the image view keeps showing
        // whatever it showed before.
        if (drawable != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageDrawable(drawable);
        }
    }

    public void setTip(String tip) {
        if (PatchProxy.isSupport(new Object[]{tip}, this, changeQuickRedirect, false, 7023, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this, changeQuickRedirect, false, 7023, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.tip = tip;
        // TextUtils.isEmpty treats null and "" alike, so clearing the tip leaves the old text on
        // screen while getTip returns the new empty value.
        if (!TextUtils.isEmpty(tip)) {
            textView.setVisibility(VISIBLE);
            textView.setText(tip);
        }
    }

    public void setSubTip(String subTip) {
        if (PatchProxy.isSupport(new Object[]{subTip}, this, changeQuickRedirect, false, 7024, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subTip}, this, changeQuickRedirect, false, 7024, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.subTip = subTip;
        // Same rule as setTip: an empty sub-tip is stored but the shown text stays.
        if (!TextUtils.isEmpty(subTip)) {
            subTextview.setVisibility(VISIBLE);
            subTextview.setText(subTip);
        }
    }

    public void setButtonText(String btnText) {
        if (PatchProxy.isSupport(new Object[]{btnText}, this, changeQuickRedirect, false, 7025, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{btnText}, this, changeQuickRedirect, false, 7025, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.btnText = btnText;
        // An empty value leaves the button's current text and visibility as they were.
        if (!TextUtils.isEmpty(btnText)) {
            button.setVisibility(VISIBLE);
            button.setText(btnText);
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTip() {
        return tip;
    }

    public String getSubTip() {
        return subTip;
    }

    public String getBtnText() {
        return btnText;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Only swaps the reference that later setter calls use; the given view is not added to the
     * layout, and the inflated one stays in place.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getSubTextview() {
        return subTextview;
    }

    public void setSubTextview(TextView subTextview) {
        this.subTextview = subTextview;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }
}
