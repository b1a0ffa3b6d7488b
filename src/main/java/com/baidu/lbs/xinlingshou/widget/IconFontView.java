/*
 * A text view that draws its text with the font in assets/fonts/iconfont.ttf. Each constructor
 * stores the context and then loads the font through setTypeface.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class IconFontView extends AppCompatTextView {
    private static transient IpChange $ipChange;
    /**
     * Set before init in every constructor, because init reads the assets through it.
     */
    Context context;

    public IconFontView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public IconFontView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public IconFontView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "68664238")) {
            ipChange.ipc$dispatch("68664238", new Object[]{this});
            return;
        }
        // Loads a new Typeface from the asset on each construction. createFromAsset throws a
        // RuntimeException if the file is missing.
        setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/iconfont.ttf"));
    }

    /**
     * Passes the typeface to the superclass unchanged, so setting a typeface later replaces the
     * icon font.
     */
    public void setTypeface(Typeface typeface) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "316352083")) {
            ipChange.ipc$dispatch("316352083", new Object[]{this, typeface});
        } else {
            super.setTypeface(typeface);
        }
    }
}
