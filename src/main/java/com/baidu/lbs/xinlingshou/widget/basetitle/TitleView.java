/*
 * Assembles a title bar from base_title_view: a middle TextView, a left TextAndIconFontView, a
 * right TextAndImageView and a divider view. init inflates the layout into this frame and keeps
 * references to the four parts. Every other method forwards to one of these parts, so this class
 * holds no state of its own beyond those references. The left side takes its background as
 * icon-font text, and the right side takes it as a drawable resource id. Each method first checks
 * whether $ipChange supports its key; if so, it dispatches there with its arguments and skips its
 * own body.
 */
package com.baidu.lbs.xinlingshou.widget.basetitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class TitleView extends FrameLayout {
    /**
     * Optional replacement dispatcher; when AndroidInstantRuntime.support accepts it for a
     * method's key, that method delegates to it and returns.
     */
    private static transient IpChange $ipChange;
    private Context mContext;
    /**
     * Divider found by id stroke; this class only exposes it and never changes it.
     */
    private View mDividerView;
    /**
     * Left slot, id img_back in the layout; text, background and click calls for the left side all
     * go through it.
     */
    private TextAndIconFontView mLeftView;
    private TextView mMidView;
    /**
     * Right slot, id img_search in the layout; it takes the right-side text, image and click
     * calls.
     */
    private TextAndImageView mRightView;

    public TitleView(Context context) {
        super(context);
        // Stored before init because init inflates the layout with this context.
        this.mContext = context;
        init();
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Getters give direct access to each part for settings that have no wrapper here.
     */
    public TextAndIconFontView getmLeftView() {
        if (AndroidInstantRuntime.support($ipChange, "-1265384024")) {
            return (TextAndIconFontView) $ipChange.ipc$dispatch("-1265384024", new Object[]{this});
        }
        return this.mLeftView;
    }

    public TextView getmMidView() {
        if (AndroidInstantRuntime.support($ipChange, "648146017")) {
            return (TextView) $ipChange.ipc$dispatch("648146017", new Object[]{this});
        }
        return this.mMidView;
    }

    public TextAndImageView getmRightView() {
        if (AndroidInstantRuntime.support($ipChange, "-2031276778")) {
            return (TextAndImageView) $ipChange.ipc$dispatch("-2031276778", new Object[]{this});
        }
        return this.mRightView;
    }

    /**
     * Exposed so callers can hide or restyle the divider, since no method here touches it.
     */
    public View getmDividerView() {
        if (AndroidInstantRuntime.support($ipChange, "700434366")) {
            return (View) $ipChange.ipc$dispatch("700434366", new Object[]{this});
        }
        return this.mDividerView;
    }

    public void setMidText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-2073151394")) {
            $ipChange.ipc$dispatch("-2073151394", new Object[]{this, text});
            return;
        }
        this.mMidView.setText(text);
    }

    /**
     * resId must be a string resource; TextView.setText(int) throws Resources.NotFoundException
     * for an unknown id.
     */
    public void setMidText(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "1088723439")) {
            $ipChange.ipc$dispatch("1088723439", new Object[]{this, new Integer(resId)});
            return;
        }
        this.mMidView.setText(resId);
    }

    /**
     * Forwards to the left composite's label; its background is not affected.
     */
    public void setLeftText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "1741600855")) {
            $ipChange.ipc$dispatch("1741600855", new Object[]{this, text});
            return;
        }
        this.mLeftView.setText(text);
    }

    public void setLeftText(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "695493846")) {
            $ipChange.ipc$dispatch("695493846", new Object[]{this, new Integer(resId)});
            return;
        }
        this.mLeftView.setText(resId);
    }

    public void setLeftTextColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "-926943671")) {
            $ipChange.ipc$dispatch("-926943671", new Object[]{this, new Integer(color)});
            return;
        }
        this.mLeftView.setTextColor(color);
    }

    /**
     * Setting this content also makes the left background visible, because
     * TextAndIconFontView.setTextBg enables it first.
     */
    public void setLeftTextBg(CharSequence bg) {
        if (AndroidInstantRuntime.support($ipChange, "629719020")) {
            $ipChange.ipc$dispatch("629719020", new Object[]{this, bg});
            return;
        }
        this.mLeftView.setTextBg(bg);
    }

    /**
     * Changing the left background color also makes that background visible.
     */
    public void setLeftTextBgColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "-528918140")) {
            $ipChange.ipc$dispatch("-528918140", new Object[]{this, new Integer(color)});
            return;
        }
        this.mLeftView.setTextBgColor(color);
    }

    public void setRightText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "1421864458")) {
            $ipChange.ipc$dispatch("1421864458", new Object[]{this, text});
            return;
        }
        this.mRightView.setText(text);
    }

    public void setRightText(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "-1663326525")) {
            $ipChange.ipc$dispatch("-1663326525", new Object[]{this, new Integer(resId)});
            return;
        }
        this.mRightView.setText(resId);
    }

    public void setRightTextColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "-584720260")) {
            $ipChange.ipc$dispatch("-584720260", new Object[]{this, new Integer(color)});
            return;
        }
        this.mRightView.setTextColor(color);
    }

    /**
     * Takes a drawable resource id, unlike the left side's icon-font text; the right image becomes
     * visible as a side effect.
     */
    public void setRightTextBg(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "43066216")) {
            $ipChange.ipc$dispatch("43066216", new Object[]{this, new Integer(resId)});
            return;
        }
        this.mRightView.setTextBg(resId);
    }

    public void enableTitleLeftBg() {
        if (AndroidInstantRuntime.support($ipChange, "-278241246")) {
            $ipChange.ipc$dispatch("-278241246", new Object[]{this});
            return;
        }
        this.mLeftView.enableTextBg();
    }

    /**
     * Hides only the left background and keeps its space; the left label and any click listener
     * are unaffected.
     */
    public void disableTitleLeftBg() {
        if (AndroidInstantRuntime.support($ipChange, "148535979")) {
            $ipChange.ipc$dispatch("148535979", new Object[]{this});
            return;
        }
        this.mLeftView.disableTextBg();
    }

    public void enableTitleLeftText() {
        if (AndroidInstantRuntime.support($ipChange, "2007114170")) {
            $ipChange.ipc$dispatch("2007114170", new Object[]{this});
            return;
        }
        this.mLeftView.enableText();
    }

    /**
     * Hides the left label while keeping its space; the left background stays as it was.
     */
    public void disableTitleLeftText() {
        if (AndroidInstantRuntime.support($ipChange, "-176833021")) {
            $ipChange.ipc$dispatch("-176833021", new Object[]{this});
            return;
        }
        this.mLeftView.disableText();
    }

    public void enableTitleRightBg() {
        if (AndroidInstantRuntime.support($ipChange, "1227354267")) {
            $ipChange.ipc$dispatch("1227354267", new Object[]{this});
            return;
        }
        this.mRightView.enableTextBg();
    }

    /**
     * Hides the right image while keeping its layout space.
     */
    public void disableTitleRightBg() {
        if (AndroidInstantRuntime.support($ipChange, "1572546354")) {
            $ipChange.ipc$dispatch("1572546354", new Object[]{this});
            return;
        }
        this.mRightView.disableTextBg();
    }

    public void enableTitleRightText() {
        if (AndroidInstantRuntime.support($ipChange, "1480423411")) {
            $ipChange.ipc$dispatch("1480423411", new Object[]{this});
            return;
        }
        this.mRightView.enableText();
    }

    /**
     * Hides only the right label; the image and click handling are unchanged.
     */
    public void disableTitleRightText() {
        if (AndroidInstantRuntime.support($ipChange, "-1797430070")) {
            $ipChange.ipc$dispatch("-1797430070", new Object[]{this});
            return;
        }
        this.mRightView.disableText();
    }

    /**
     * The listener is registered on the left composite view itself, not on its label or background
     * child.
     */
    public void setLeftClickListener(OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-1402993883")) {
            $ipChange.ipc$dispatch("-1402993883", new Object[]{this, listener});
            return;
        }
        this.mLeftView.setOnClickListener(listener);
    }

    /**
     * Registered on the whole right composite; passing null removes a previous listener through
     * View.setOnClickListener.
     */
    public void setRightClickListener(OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "976727832")) {
            $ipChange.ipc$dispatch("976727832", new Object[]{this, listener});
            return;
        }
        this.mRightView.setOnClickListener(listener);
    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "-1819841609")) {
            $ipChange.ipc$dispatch("-1819841609", new Object[]{this});
            return;
        }
        // With this as the root, the layout's children are attached straight to this frame and the
        // frame itself is returned, so the lookups below search the whole title bar.
        View mainView = View.inflate(this.mContext, R.layout.base_title_view, this);
        this.mMidView = (TextView) mainView.findViewById(R.id.img_title);
        this.mDividerView = mainView.findViewById(R.id.stroke);
        // These casts require the layout to declare the custom composite types under these ids; a
        // mismatch throws here, and a missing id leaves the field null.
        this.mLeftView = (TextAndIconFontView) mainView.findViewById(R.id.img_back);
        this.mRightView = (TextAndImageView) mainView.findViewById(R.id.img_search);
    }
}
