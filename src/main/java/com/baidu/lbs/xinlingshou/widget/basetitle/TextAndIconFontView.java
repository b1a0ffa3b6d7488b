/*
 * Builds a centered compound widget that stacks a text label with an icon-font background, both
 * taken from the base_iconfont_textview layout, which init inflates once from each constructor.
 * Callers change the label and the background through setters that forward to the two child views.
 * Each child is switched between VISIBLE and INVISIBLE on its own. Setting background content or
 * color also makes the background visible again. Every method first asks whether $ipChange
 * supports its key; if so, it hands its arguments to that dispatcher and returns without running
 * its own body.
 */
package com.baidu.lbs.xinlingshou.widget.basetitle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.IconFontView;

public class TextAndIconFontView extends FrameLayout {
    /**
     * Optional replacement dispatcher: when AndroidInstantRuntime.support accepts it for a
     * method's key, that method forwards its arguments and returns the dispatcher's result instead
     * of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Icon-font background found by id img_icon_text_title; every background setter and toggle
     * writes to it.
     */
    private IconFontView mBgView;
    private Context mContext;
    /**
     * Label found by id title_text; the text setters and the top drawable all go to this view.
     */
    private TextView mTextView;

    public TextAndIconFontView(Context context) {
        super(context);
        // mContext must be set before init, because init inflates the layout with it.
        this.mContext = context;
        init();
    }

    public TextAndIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Exposes the inner label so callers can apply settings that have no setter here.
     */
    public TextView getmTextView() {
        if (AndroidInstantRuntime.support($ipChange, "-384803624")) {
            return (TextView) $ipChange.ipc$dispatch("-384803624", new Object[]{this});
        }
        return this.mTextView;
    }

    public IconFontView getmBgView() {
        if (AndroidInstantRuntime.support($ipChange, "1441072314")) {
            return (IconFontView) $ipChange.ipc$dispatch("1441072314", new Object[]{this});
        }
        return this.mBgView;
    }

    public void setText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-2041353288")) {
            $ipChange.ipc$dispatch("-2041353288", new Object[]{this, text});
            return;
        }
        this.mTextView.setText(text);
    }

    public void setText(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "1345986389")) {
            $ipChange.ipc$dispatch("1345986389", new Object[]{this, new Integer(resId)});
            return;
        }
        this.mTextView.setText(resId);
    }

    public void setTextColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "1396044586")) {
            $ipChange.ipc$dispatch("1396044586", new Object[]{this, new Integer(color)});
            return;
        }
        this.mTextView.setTextColor(color);
    }

    public void setTextDrawableTop(Drawable drawable) {
        if (AndroidInstantRuntime.support($ipChange, "-2102632087")) {
            $ipChange.ipc$dispatch("-2102632087", new Object[]{this, drawable});
            return;
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; an icon with a 24x24 minimum gets bounds (0,0,24,24). The three nulls
        // clear any left, right or bottom drawable, and a null argument throws on this line.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.mTextView.setCompoundDrawables(null, drawable, null, null);
    }

    public void setTextBg(CharSequence bg) {
        if (AndroidInstantRuntime.support($ipChange, "-2020048307")) {
            $ipChange.ipc$dispatch("-2020048307", new Object[]{this, bg});
            return;
        }
        // Shows the background first, so a background hidden by disableTextBg reappears as soon as
        // new content is set.
        enableTextBg();
        this.mBgView.setText(bg);
    }

    public void setTextBgColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "-1520197083")) {
            $ipChange.ipc$dispatch("-1520197083", new Object[]{this, new Integer(color)});
            return;
        }
        // Changing only the color also makes the background visible again.
        enableTextBg();
        this.mBgView.setTextColor(color);
    }

    public void disableTextBg() {
        if (AndroidInstantRuntime.support($ipChange, "-1504668445")) {
            $ipChange.ipc$dispatch("-1504668445", new Object[]{this});
            return;
        }
        // INVISIBLE: the background keeps its space in the layout, unlike GONE.
        this.mBgView.setVisibility(View.INVISIBLE);
    }

    public void enableTextBg() {
        if (AndroidInstantRuntime.support($ipChange, "2043117976")) {
            $ipChange.ipc$dispatch("2043117976", new Object[]{this});
            return;
        }
        this.mBgView.setVisibility(View.VISIBLE);
    }

    public void disableText() {
        if (AndroidInstantRuntime.support($ipChange, "-2026171352")) {
            $ipChange.ipc$dispatch("-2026171352", new Object[]{this});
            return;
        }
        // Like disableTextBg, this hides the label but keeps its layout space, so it can be shown
        // again with enableText.
        this.mTextView.setVisibility(View.INVISIBLE);
    }

    public void enableText() {
        if (AndroidInstantRuntime.support($ipChange, "-645944803")) {
            $ipChange.ipc$dispatch("-645944803", new Object[]{this});
            return;
        }
        this.mTextView.setVisibility(View.VISIBLE);
    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "69692509")) {
            $ipChange.ipc$dispatch("69692509", new Object[]{this});
            return;
        }
        View view = View.inflate(this.mContext, R.layout.base_iconfont_textview, null);
        // Inflating with a null root drops the layout root's own params, so explicit ones are
        // needed here.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centers the inflated content inside this frame on both axes.
        params.gravity = Gravity.CENTER;
        addView(view, params);
        // Both ids must exist in base_iconfont_textview with these types; a missing id leaves the
        // field null and later setters fail, while a wrong type fails the cast here.
        this.mTextView = (TextView) view.findViewById(R.id.title_text);
        this.mBgView = (IconFontView) view.findViewById(R.id.img_icon_text_title);
    }

    public void setSelected(boolean selected) {
        if (AndroidInstantRuntime.support($ipChange, "1818744980")) {
            $ipChange.ipc$dispatch("1818744980", new Object[]{this, new Boolean(selected)});
            return;
        }
        // Passes the selected state to both children, so selector-based colors or glyphs on the
        // label and background follow this view.
        super.setSelected(selected);
        this.mTextView.setSelected(selected);
        this.mBgView.setSelected(selected);
    }
}
