/*
 * Collects the picture, texts and layout mode for a BasicNetView and applies them in one build
 * call. The setters only store values and return the builder for chaining. build creates the view
 * in the chosen mode and then pushes each stored value through the view's own setters.
 */
package com.baidu.lbs.widget.netstateview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicNetView$Builder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Drawable drawable;
    private String tip;
    private String subTip;
    private String btnText;
    private BasicNetView$MODE mode;

    public BasicNetView$Builder() {
        // Defaults to FIXED, which makes BasicNetView.init inflate the fixed layout.
        this(BasicNetView$MODE.FIXED);
    }

    public BasicNetView$Builder(BasicNetView$MODE basicNetViewMode) {
        this.mode = basicNetViewMode;
    }

    public BasicNetView$Builder setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public BasicNetView$Builder setTipText(String tip) {
        this.tip = tip;
        return this;
    }

    public BasicNetView$Builder setSubTip(String subTip) {
        this.subTip = subTip;
        return this;
    }

    public BasicNetView$Builder setButtonText(String buttonText) {
        this.btnText = buttonText;
        return this;
    }

    /**
     * The builder keeps its values after building, so a second build makes another view with the
     * same settings; unset fields are passed as null and leave that part of the view untouched.
     */
    public BasicNetView build(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 7016, new Class[]{Context.class}, BasicNetView.class)) {
            return (BasicNetView) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 7016, new Class[]{Context.class}, BasicNetView.class);
        }
        BasicNetView basicNetView = new BasicNetView(context, mode);
        basicNetView.setDrawable(drawable);
        basicNetView.setTip(tip);
        basicNetView.setSubTip(subTip);
        basicNetView.setButtonText(btnText);
        return basicNetView;
    }


}
