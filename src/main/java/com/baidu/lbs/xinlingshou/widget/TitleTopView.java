/*
 * Builds a page title bar by inflating the title_top layout into this FrameLayout and keeping
 * references to its left, middle and right parts and a divider. Both constructors store the
 * context and call init, so the child fields are assigned before any setter can run. Callers
 * change the bar only through these methods. Text, colors, icons, enabled state and click
 * listeners go to the left and right containers. The title text, an optional drawable beside it,
 * and a second middle text view reached through getMidViewDown sit in the middle.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

/**
 * a top head for the page
 */

public class TitleTopView extends FrameLayout {

    /**
     * Shared by every method here: when AndroidInstantRuntime.support accepts a method's key, that
     * method passes itself and its boxed arguments to this object's ipc$dispatch and returns
     * without running its own body.
     */
    private static transient IpChange $ipChange;
    private ImageView mLeftIv, mRightIv;
    private TextView mLeftTv, mRightTv, mMidTv, mMidDown;
    /**
     * Kept only so init can inflate the layout; it is the same context passed to super.
     */
    private Context mContext;
    /**
     * mLeftView and mRightView are the clickable containers; listeners and enabled state go on
     * them rather than only on the text or image inside.
     */
    private View mLeftView, mRightView, mDividerView;
    /**
     * Inner background holder; setBackgroundColor(String) paints this, not the FrameLayout itself.
     */
    private RelativeLayout rl_title_top;

    /**
     * Used when the bar is declared in XML; attrs go to FrameLayout only and none are read here.
     */
    public TitleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TitleTopView(Context context) {
        super(context);
        mContext = context;
        init();
    }


    public void setTitle(int res) {
        if (AndroidInstantRuntime.support($ipChange, "1944219856")) {
            $ipChange.ipc$dispatch("1944219856", new Object[]{this, Integer.valueOf(res)});
            return;
        }
        mMidTv.setText(res);
    }

    public void setTitle(String res) {
        if (AndroidInstantRuntime.support($ipChange, "-1035018339")) {
            $ipChange.ipc$dispatch("-1035018339", new Object[]{this, res});
            return;
        }
        mMidTv.setText(res);
    }


    public void setTitleDrawable(Drawable drawable) {
        if (AndroidInstantRuntime.support($ipChange, "1410371001")) {
            $ipChange.ipc$dispatch("1410371001", new Object[]{this, drawable});
            return;
        }
        // setCompoundDrawables needs bounds set first, so the drawable is sized to its minimum
        // width and height, e.g. a 24x24 minimum gives bounds (0,0,24,24), and placed to the right
        // of the title; a null drawable throws NullPointerException here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMidTv.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTitleDrawableWithSize(Drawable drawable, int minW, int minH) {
        if (AndroidInstantRuntime.support($ipChange, "-387423822")) {
            $ipChange.ipc$dispatch("-387423822", new Object[]{this, drawable, Integer.valueOf(minW), Integer.valueOf(minH)});
            return;
        }
        // Unlike setTitleDrawable, the caller picks the pixel bounds and a 5dp gap is set between
        // the title text and the drawable.
        drawable.setBounds(0, 0, minW, minH);
        mMidTv.setCompoundDrawables(null, null, drawable, null);
        mMidTv.setCompoundDrawablePadding(DisplayUtils.dip2px(5.0F));
    }

    public TextView getTitle() {
        if (AndroidInstantRuntime.support($ipChange, "2102425339")) {
            return (TextView) $ipChange.ipc$dispatch("2102425339", new Object[]{this});
        }
        // Returns the live title view, so changes made through it bypass these setters.
        return mMidTv;
    }

    public void setLeftText(String content) {
        if (AndroidInstantRuntime.support($ipChange, "1913539573")) {
            $ipChange.ipc$dispatch("1913539573", new Object[]{this, content});
            return;
        }
        mLeftTv.setText(content);
    }

    public void setLeftTextColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "-134641945")) {
            $ipChange.ipc$dispatch("-134641945", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        mLeftTv.setTextColor(color);
    }

    public void setLeftText(int content) {
        if (AndroidInstantRuntime.support($ipChange, "1515088248")) {
            $ipChange.ipc$dispatch("1515088248", new Object[]{this, Integer.valueOf(content)});
            return;
        }
        mLeftTv.setText(content);
    }


    public void setLeftImageRes(int res) {
        if (AndroidInstantRuntime.support($ipChange, "785127184")) {
            $ipChange.ipc$dispatch("785127184", new Object[]{this, Integer.valueOf(res)});
            return;
        }
        mLeftIv.setImageResource(res);
    }

    public void setLeftImageDrawable(Drawable imageDrawable, int w, int h) {
        if (AndroidInstantRuntime.support($ipChange, "273802525")) {
            $ipChange.ipc$dispatch("273802525", new Object[]{this, imageDrawable, Integer.valueOf(w), Integer.valueOf(h)});
            return;
        }
        imageDrawable.setBounds(0, 0, w, h);
        // The ImageView's layout params are resized to match the bounds; requestLayout below makes
        // the new size apply on the next layout pass, since editing the params object alone does
        // not re-measure.
        mLeftIv.getLayoutParams().width = w;
        mLeftIv.getLayoutParams().height = h;
        mLeftIv.setImageDrawable(imageDrawable);
        mLeftIv.requestLayout();
    }


    public void setRightText(String content) {
        if (AndroidInstantRuntime.support($ipChange, "-1837969876")) {
            $ipChange.ipc$dispatch("-1837969876", new Object[]{this, content});
            return;
        }
        mRightTv.setText(content);
    }

    public void setRightTextColor(int color) {
        if (AndroidInstantRuntime.support($ipChange, "-1793170530")) {
            $ipChange.ipc$dispatch("-1793170530", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        mRightTv.setTextColor(color);
    }

    public void setRightText(int content) {
        if (AndroidInstantRuntime.support($ipChange, "-2025703839")) {
            $ipChange.ipc$dispatch("-2025703839", new Object[]{this, Integer.valueOf(content)});
            return;
        }
        mRightTv.setText(content);
    }

    public void setRightTextVisiblity(int visiblity) {
        if (AndroidInstantRuntime.support($ipChange, "-1572105418")) {
            $ipChange.ipc$dispatch("-1572105418", new Object[]{this, Integer.valueOf(visiblity)});
            return;
        }
        mRightTv.setVisibility(visiblity);
    }

    public void setRightTextSize(int size) {
        if (AndroidInstantRuntime.support($ipChange, "-1354284926")) {
            $ipChange.ipc$dispatch("-1354284926", new Object[]{this, Integer.valueOf(size)});
            return;
        }
        // TextView.setTextSize(float) reads the value as scaled pixels, so 14 means 14sp.
        mRightTv.setTextSize(size);
    }


    public void setRightImageRes(int res) {
        if (AndroidInstantRuntime.support($ipChange, "-238205063")) {
            $ipChange.ipc$dispatch("-238205063", new Object[]{this, Integer.valueOf(res)});
            return;
        }
        mRightIv.setImageResource(res);
    }

    public void setRightViewEnabled(boolean enbled) {
        if (AndroidInstantRuntime.support($ipChange, "569090197")) {
            $ipChange.ipc$dispatch("569090197", new Object[]{this, Boolean.valueOf(enbled)});
            return;
        }
        // setEnabled does not pass down to children, so the container, its text and its icon are
        // each switched to keep their enabled look in step.
        mRightView.setEnabled(enbled);
        mRightTv.setEnabled(enbled);
        mRightIv.setEnabled(enbled);
    }

    public void hideRightView() {
        if (AndroidInstantRuntime.support($ipChange, "754752482")) {
            $ipChange.ipc$dispatch("754752482", new Object[]{this});
            return;
        }
        // INVISIBLE rather than GONE: the right container keeps its space in the layout while
        // hidden.
        mRightView.setVisibility(View.INVISIBLE);
    }

    public void showRightView() {
        if (AndroidInstantRuntime.support($ipChange, "-31205091")) {
            $ipChange.ipc$dispatch("-31205091", new Object[]{this});
            return;
        }
        mRightView.setVisibility(View.VISIBLE);
    }

    public View getRightView() {
        if (AndroidInstantRuntime.support($ipChange, "-598142432")) {
            return (View) $ipChange.ipc$dispatch("-598142432", new Object[]{this});
        }
        return mRightView;
    }

    /** The right-hand container, for callers that put their own views in it (as getRightView). */
    public View setRightView() {
        return getRightView();
    }


    public TextView getMidViewDown() {
        if (AndroidInstantRuntime.support($ipChange, "-367868892")) {
            return (TextView) $ipChange.ipc$dispatch("-367868892", new Object[]{this});
        }
        // Exposes the second middle text view directly; this class has no setter for it.
        return mMidDown;
    }

    public void hideDividerView() {
        if (AndroidInstantRuntime.support($ipChange, "1927585989")) {
            $ipChange.ipc$dispatch("1927585989", new Object[]{this});
            return;
        }
        ViewUtils.hideView(mDividerView);
    }

    public void showDividerView() {
        if (AndroidInstantRuntime.support($ipChange, "-1758364864")) {
            $ipChange.ipc$dispatch("-1758364864", new Object[]{this});
            return;
        }
        ViewUtils.showView(mDividerView);
    }

    public void setOnLeftClickListener(OnClickListener l) {
        if (AndroidInstantRuntime.support($ipChange, "378371556")) {
            $ipChange.ipc$dispatch("378371556", new Object[]{this, l});
            return;
        }
        // The listener is set on the left container as a whole rather than on its text or image
        // view.
        mLeftView.setOnClickListener(l);
    }

    public void setOnRightClickListener(OnClickListener l) {
        if (AndroidInstantRuntime.support($ipChange, "364481593")) {
            $ipChange.ipc$dispatch("364481593", new Object[]{this, l});
            return;
        }
        mRightView.setOnClickListener(l);
    }

    public void setBackgroundColor(String colorStr) {
        if (AndroidInstantRuntime.support($ipChange, "-1486524480")) {
            $ipChange.ipc$dispatch("-1486524480", new Object[]{this, colorStr});
            return;
        }
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an unknown string; this overloads, and does not replace,
        // View.setBackgroundColor(int).
        rl_title_top.setBackgroundColor(Color.parseColor(colorStr));
    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "1144599129")) {
            $ipChange.ipc$dispatch("1144599129", new Object[]{this});
            return;
        }
        // Inflating with this as root attaches title_top to this frame and returns this frame, so
        // each lookup below searches the inflated children; an id absent from the layout leaves
        // that field null.
        View root = View.inflate(mContext, R.layout.title_top, this);
        mLeftView = root.findViewById(R.id.title_top_left);
        mLeftTv = (TextView) root.findViewById(R.id.title_top_left_tv);
        mLeftIv = (ImageView) root.findViewById(R.id.title_top_left_iv);
        mRightView = root.findViewById(R.id.title_top_right);
        mRightTv = (TextView) root.findViewById(R.id.title_top_right_tv);
        mRightIv = (ImageView) root.findViewById(R.id.title_top_right_iv);
        mMidTv = (TextView) root.findViewById(R.id.title_top_mid_tv);
        mMidDown = (TextView) root.findViewById(R.id.title_top_mid_tv_down);
        mDividerView = root.findViewById(R.id.title_top_divider_view);
        rl_title_top = (RelativeLayout) root.findViewById(R.id.rl_title_top);
    }
}
