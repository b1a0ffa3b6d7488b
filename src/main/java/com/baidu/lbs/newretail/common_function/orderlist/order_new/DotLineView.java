/*
 * A LinearLayout that inflates a layout holding one TextView and hands it, with a text, a
 * highlight string and two colors, to a shared utility. The colors come from XML attributes when
 * the view is built from a layout; otherwise they keep the black and blue defaults set on the
 * fields.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DotLineView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView textView;
    private Context context;
    /**
     * Both defaults hold when no AttributeSet is passed, and each stays in place when its
     * attribute is missing, because getColor falls back to the same values.
     */
    private int normalColor = Color.BLACK;
    private int highlightColor = Color.BLUE;

    public DotLineView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DotLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DotLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // When a Robust patch is installed for this method, the call goes to the patch and the
        // body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 1839, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 1839, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.context = context;
        // Passing this as the root attaches the inflated layout as children, so the lookup below
        // finds tv_text inside this view.
        View view = inflate(context, R.layout.dotline_mark, this);
        textView = (TextView) view.findViewById(R.id.tv_text);
        // The one-argument constructor passes null here, so both colors keep their field defaults.
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.DotLineView, defStyleAttr, 0);
            normalColor = a.getColor(0, Color.BLACK);
            highlightColor = a.getColor(1, Color.BLUE);
            // recycle must come after both reads, because the TypedArray cannot be read once it is
            // returned.
            a.recycle();
        }


    }

    public void setText(String text, String hightlight) {
        if (PatchProxy.isSupport(new Object[]{text, hightlight}, this, changeQuickRedirect, false, 1840, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text, hightlight}, this, changeQuickRedirect, false, 1840, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // Uses the context stored in init, so init must have run before this call, which every
            // constructor ensures.
            Utils.setHightLightText(context, textView, normalColor, highlightColor, text, hightlight);
        }
    }


}
