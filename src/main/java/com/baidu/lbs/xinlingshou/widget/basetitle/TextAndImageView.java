/*
 * Builds a centered compound widget that stacks a text label with an image background, both taken
 * from the base_image_textview layout, which init inflates once from each constructor. Callers
 * change the label and the image through setters that forward to the two child views. Each child
 * is switched between VISIBLE and INVISIBLE on its own. Setting the image resource also makes it
 * visible again. Every method first asks whether $ipChange supports its key; if so, it forwards
 * its arguments to that dispatcher and returns without running its own body.
 */
package com.baidu.lbs.xinlingshou.widget.basetitle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class TextAndImageView extends FrameLayout {
    /**
     * Optional replacement dispatcher; whenever AndroidInstantRuntime.support accepts it for a
     * key, the matching method delegates to it.
     */
    private static transient IpChange $ipChange;
    /**
     * Image background found by id img_icon_text_title; the image setter and the background
     * toggles act on it.
     */
    private ImageView mBgView;
    private Context mContext;
    /**
     * Label found by id title_text; it receives the text, the color and the top drawable.
     */
    private TextView mTextView;

    public TextAndImageView(Context context) {
        super(context);
        // Assigned before init, which needs it to inflate the layout.
        this.mContext = context;
        init();
    }

    public TextAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public TextView getmTextView() {
        if (AndroidInstantRuntime.support($ipChange, "-1269769255")) {
            return (TextView) $ipChange.ipc$dispatch("-1269769255", new Object[]{this});
        }
        return this.mTextView;
    }

    /**
     * Exposes the image so callers can set a bitmap, scale type or other options this class does
     * not wrap.
     */
    public ImageView getmBgView() {
        if (AndroidInstantRuntime.support($ipChange, "1734061923")) {
            return (ImageView) $ipChange.ipc$dispatch("1734061923", new Object[]{this});
        }
        return this.mBgView;
    }

    public void setText(String text) {
        if (AndroidInstantRuntime.support($ipChange, "-1454619817")) {
            $ipChange.ipc$dispatch("-1454619817", new Object[]{this, text});
            return;
        }
        this.mTextView.setText(text);
    }

    public void setText(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "459504086")) {
            $ipChange.ipc$dispatch("459504086", new Object[]{this, new Integer(resId)});
            return;
        }
        this.mTextView.setText(resId);
    }

    public void setTextColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "-1980366519")) {
            $ipChange.ipc$dispatch("-1980366519", new Object[]{this, new Integer(color)});
            return;
        }
        this.mTextView.setTextColor(color);
    }

    public void setTextDrawableTop(Drawable drawable) {
        if (AndroidInstantRuntime.support($ipChange, "1377141290")) {
            $ipChange.ipc$dispatch("1377141290", new Object[]{this, drawable});
            return;
        }
        // Bounds are required for setCompoundDrawables to draw, so they are set from the
        // drawable's minimum width and height. For example, a minimum of 32x32 gives bounds
        // (0,0,32,32). The other three sides are cleared, and a null drawable throws here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.mTextView.setCompoundDrawables(null, drawable, null, null);
    }

    public void setTextBg(int resId) {
        if (AndroidInstantRuntime.support($ipChange, "-26182213")) {
            $ipChange.ipc$dispatch("-26182213", new Object[]{this, new Integer(resId)});
            return;
        }
        // Shows the image before setting it, so a background hidden by disableTextBg comes back
        // with the new resource.
        enableTextBg();
        // resId must name a drawable resource that the ImageView can load.
        this.mBgView.setImageResource(resId);
    }

    public void disableTextBg() {
        if (AndroidInstantRuntime.support($ipChange, "-586112254")) {
            $ipChange.ipc$dispatch("-586112254", new Object[]{this});
            return;
        }
        // INVISIBLE, so the image still takes up its space.
        this.mBgView.setVisibility(View.INVISIBLE);
    }

    public void enableTextBg() {
        if (AndroidInstantRuntime.support($ipChange, "-2083671143")) {
            $ipChange.ipc$dispatch("-2083671143", new Object[]{this});
            return;
        }
        this.mBgView.setVisibility(View.VISIBLE);
    }

    public void disableText() {
        if (AndroidInstantRuntime.support($ipChange, "-1466556921")) {
            $ipChange.ipc$dispatch("-1466556921", new Object[]{this});
            return;
        }
        // The label stays in the layout while hidden, the same as the image in disableTextBg.
        this.mTextView.setVisibility(View.INVISIBLE);
    }

    public void enableText() {
        if (AndroidInstantRuntime.support($ipChange, "2143053918")) {
            $ipChange.ipc$dispatch("2143053918", new Object[]{this});
            return;
        }
        this.mTextView.setVisibility(View.VISIBLE);
    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "-849596578")) {
            $ipChange.ipc$dispatch("-849596578", new Object[]{this});
            return;
        }
        View view = View.inflate(this.mContext, R.layout.base_image_textview, null);
        // Explicit params are needed because inflating with a null root discards the layout root's
        // params.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centers the inflated content both horizontally and vertically within this frame.
        params.gravity = Gravity.CENTER;
        addView(view, params);
        // The two ids must be present in base_image_textview with these types; otherwise this cast
        // fails, or the field stays null and the setters fail later.
        this.mTextView = (TextView) view.findViewById(R.id.title_text);
        this.mBgView = (ImageView) view.findViewById(R.id.img_icon_text_title);
    }

    public void setSelected(boolean selected) {
        if (AndroidInstantRuntime.support($ipChange, "1986923157")) {
            $ipChange.ipc$dispatch("1986923157", new Object[]{this, new Boolean(selected)});
            return;
        }
        // Selection is pushed to both children so state-list colors or images on the label and the
        // image match this view.
        super.setSelected(selected);
        this.mTextView.setSelected(selected);
        this.mBgView.setSelected(selected);
    }
}
