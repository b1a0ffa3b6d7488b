/*
 * A text view that always reports itself as focused. TextView runs its marquee only while the view
 * is focused or selected, so the text keeps scrolling even when another view has focus. The view
 * still needs ellipsize set to marquee and single-line text for scrolling to start.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MarqueeTextView extends AppCompatTextView {
    private static transient IpChange $ipChange;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarqueeTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Always report focus so the marquee keeps scrolling
    public boolean isFocused() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1776118280")) {
            return ((Boolean) ipChange.ipc$dispatch("-1776118280", new Object[]{this})).booleanValue();
        }
        // Only the reported state changes: the view does not actually take focus, and focus moves
        // between other views as usual.
        return true;
    }
}
