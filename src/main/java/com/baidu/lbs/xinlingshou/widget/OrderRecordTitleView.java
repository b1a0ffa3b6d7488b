/*
 * Builds a title bar by inflating a fixed layout into this FrameLayout and offering setters for
 * the text, images, click listeners, visibility and enabled state of its parts: a left area with
 * text and image, a right area with text and image, two middle text views, and a divider. Both
 * constructors store the context and call init, which caches the child references, so the setters
 * and getters work only on views found there. Every method except the constructors first reads the
 * static $ipChange hook. When AndroidInstantRuntime.support accepts it for that method's key, the
 * method passes the receiver and boxed arguments to ipc$dispatch and skips its own body.
 */
package com.baidu.lbs.xinlingshou.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

public class OrderRecordTitleView extends FrameLayout {
    /**
     * Static, so it is shared by all instances; each method copies it to a local once, so the
     * support check and the dispatch see the same value.
     */
    private static transient IpChange $ipChange;

    /**
     * Kept so init can inflate the layout with it.
     */
    private Context mContext;

    private ImageView mLeftIv;
    private TextView mLeftTv;

    private ImageView mRightIv;
    private TextView mRightTv;

    /**
     * Containers for the left and right areas; clicks, visibility and the enabled state are
     * applied to these, while text and images go to the child views above.
     */
    private View mLeftView;
    private View mRightView;

    /**
     * Middle title text views; drawables set on them go in the right compound slot, after the
     * text.
     */
    private TextView mMidLeftTv;
    private TextView mMidRightTv;
    private View mDividerView;

    /**
     * Constructor used for XML inflation; init runs after super, so the children exist as soon as
     * the view is created.
     */
    public OrderRecordTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public OrderRecordTitleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public void setTitleLeft(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1567099149")) {
            ipChange.ipc$dispatch("-1567099149", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        // setText(int) looks up a string resource, so an id with no matching resource throws
        // Resources.NotFoundException.
        mMidLeftTv.setText(resId);
    }

    public void setTitleLeft(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1887962074")) {
            ipChange.ipc$dispatch("1887962074", new Object[]{this, title});
            return;
        }
        mMidLeftTv.setText(title);
    }

    public void setTitleLeftDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1270198198")) {
            ipChange.ipc$dispatch("1270198198", new Object[]{this, drawable});
            return;
        }
        // setCompoundDrawables draws using the bounds already on the drawable, so the bounds are
        // set first from its minimum size; a null drawable throws NullPointerException here. Slot
        // order is left, top, right, bottom, so the icon follows the text and replaces any icon
        // set earlier.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMidLeftTv.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTitleLeftDrawableWithSize(Drawable drawable, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-144905361")) {
            ipChange.ipc$dispatch("-144905361", new Object[]{this, drawable, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        // Explicit size: width 16 and height 16 give bounds (0, 0, 16, 16) whatever the image's
        // own size.
        drawable.setBounds(0, 0, width, height);
        mMidLeftTv.setCompoundDrawables(null, null, drawable, null);
        // Unlike setTitleLeftDrawable, this also sets a 5 dp gap between text and icon, converted
        // to pixels; the gap stays if setTitleLeftDrawable is called afterwards.
        mMidLeftTv.setCompoundDrawablePadding(DisplayUtils.dip2px(5.0f));
    }

    /**
     * Returns the cached view itself, so callers can change it directly.
     */
    public TextView getMidLeftView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2076080035")) {
            return (TextView) ipChange.ipc$dispatch("2076080035", new Object[]{this});
        }
        return mMidLeftTv;
    }

    public void setTitleRight(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-300763700")) {
            ipChange.ipc$dispatch("-300763700", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        mMidRightTv.setText(resId);
    }

    public void setTitleRight(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "768193057")) {
            ipChange.ipc$dispatch("768193057", new Object[]{this, title});
            return;
        }
        mMidRightTv.setText(title);
    }

    public void setTitleRightDrawable(Drawable drawable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "144016189")) {
            ipChange.ipc$dispatch("144016189", new Object[]{this, drawable});
            return;
        }
        // Same steps as setTitleLeftDrawable, applied to the middle right text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mMidRightTv.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTitleRightDrawableWithSize(Drawable drawable, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1835745846")) {
            ipChange.ipc$dispatch("1835745846", new Object[]{this, drawable, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        // Same sizing and 5 dp gap as setTitleLeftDrawableWithSize, applied to the middle right
        // text.
        drawable.setBounds(0, 0, width, height);
        mMidRightTv.setCompoundDrawables(null, null, drawable, null);
        mMidRightTv.setCompoundDrawablePadding(DisplayUtils.dip2px(5.0f));
    }

    public TextView getMidRightView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1466320734")) {
            return (TextView) ipChange.ipc$dispatch("-1466320734", new Object[]{this});
        }
        return mMidRightTv;
    }

    public void setLeftText(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2078921329")) {
            ipChange.ipc$dispatch("2078921329", new Object[]{this, title});
            return;
        }
        // Sets only the left text; the left image and container are left as they are.
        mLeftTv.setText(title);
    }

    public void setLeftTextColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1511135389")) {
            ipChange.ipc$dispatch("-1511135389", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        // The argument is a color value such as 0xFF000000, not a color resource id.
        mLeftTv.setTextColor(color);
    }

    public void setLeftText(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-435770500")) {
            ipChange.ipc$dispatch("-435770500", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        mLeftTv.setText(resId);
    }

    public void setLeftImageRes(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1060391148")) {
            ipChange.ipc$dispatch("-1060391148", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        mLeftIv.setImageResource(resId);
    }

    public void setLeftImageDrawable(Drawable drawable, int width, int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "768557089")) {
            ipChange.ipc$dispatch("768557089", new Object[]{this, drawable, Integer.valueOf(width), Integer.valueOf(height)});
            return;
        }
        // The requested size is written into the drawable's bounds before it is handed to the left
        // image view.
        drawable.setBounds(0, 0, width, height);
        mLeftIv.setImageDrawable(drawable);
    }

    public void setRightText(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1006102736")) {
            ipChange.ipc$dispatch("-1006102736", new Object[]{this, title});
            return;
        }
        mRightTv.setText(title);
    }

    public void setRightTextColor(int color) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1514794334")) {
            ipChange.ipc$dispatch("-1514794334", new Object[]{this, Integer.valueOf(color)});
            return;
        }
        // Takes a color value, not a resource id, as with setLeftTextColor.
        mRightTv.setTextColor(color);
    }

    public void setRightText(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1922184413")) {
            ipChange.ipc$dispatch("1922184413", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        mRightTv.setText(resId);
    }

    public void setRightTextVisiblity(int visiblity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "833364026")) {
            ipChange.ipc$dispatch("833364026", new Object[]{this, Integer.valueOf(visiblity)});
        } else {
            // Takes View.VISIBLE, INVISIBLE or GONE; only the right text changes, while the right
            // image and its container keep their state.
            mRightTv.setVisibility(visiblity);
        }
    }

    public void setRightTextSize(int textSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1564188926")) {
            ipChange.ipc$dispatch("1564188926", new Object[]{this, Integer.valueOf(textSize)});
            return;
        }
        // TextView.setTextSize(float) reads the value in scaled pixels, so 14 means 14 sp.
        mRightTv.setTextSize(textSize);
    }

    public void setRightImageRes(int resId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1614698507")) {
            ipChange.ipc$dispatch("-1614698507", new Object[]{this, Integer.valueOf(resId)});
            return;
        }
        mRightIv.setImageResource(resId);
    }

    public void setRightViewEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1800642201")) {
            ipChange.ipc$dispatch("1800642201", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        // The enabled state is set on the container and on both children because a parent's
        // setEnabled does not reach its children, so this keeps their pressed and disabled looks
        // in step.
        mRightView.setEnabled(enabled);
        mRightTv.setEnabled(enabled);
        mRightIv.setEnabled(enabled);
    }

    public void hideRightView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "407673438")) {
            ipChange.ipc$dispatch("407673438", new Object[]{this});
        } else {
            // INVISIBLE: the right area keeps its space, so the rest of the bar does not shift.
            mRightView.setVisibility(View.INVISIBLE);
        }
    }

    public void showRightView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-378284135")) {
            ipChange.ipc$dispatch("-378284135", new Object[]{this});
        } else {
            // Undoes hideRightView; the right area's text, image and listener are unchanged.
            mRightView.setVisibility(View.VISIBLE);
        }
    }

    public View getRightView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "233724708")) {
            return (View) ipChange.ipc$dispatch("233724708", new Object[]{this});
        }
        // Returns the container, so a listener or visibility set through it affects the whole
        // right area.
        return mRightView;
    }

    public void hideDividerView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-902893503")) {
            ipChange.ipc$dispatch("-902893503", new Object[]{this});
        } else {
            // The divider is changed through the ViewUtils helper rather than by setting its
            // visibility directly.
            ViewUtils.hideView(mDividerView);
        }
    }

    public void showDividerView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-293877060")) {
            ipChange.ipc$dispatch("-293877060", new Object[]{this});
        } else {
            ViewUtils.showView(mDividerView);
        }
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-298405280")) {
            ipChange.ipc$dispatch("-298405280", new Object[]{this, listener});
            return;
        }
        // The listener goes on the container, so taps on either the left text or the image reach
        // it; passing null clears it.
        mLeftView.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "859236157")) {
            ipChange.ipc$dispatch("859236157", new Object[]{this, listener});
            return;
        }
        // Like the left side, the whole right container receives taps; when disabled through
        // setRightViewEnabled, it no longer calls the listener.
        mRightView.setOnClickListener(listener);
    }

    public void setOnMidLeftClickListener(OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "191202762")) {
            ipChange.ipc$dispatch("191202762", new Object[]{this, listener});
            return;
        }
        // Only the middle left text reacts, including its compound drawable area.
        mMidLeftTv.setOnClickListener(listener);
    }

    public void setOnMidRightClickListener(OnClickListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1142783725")) {
            ipChange.ipc$dispatch("-1142783725", new Object[]{this, listener});
            return;
        }
        mMidRightTv.setOnClickListener(listener);
    }

    private void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-121259939")) {
            ipChange.ipc$dispatch("-121259939", new Object[]{this});
            return;
        }
        // Passing this as the root attaches the layout's children to this FrameLayout and returns
        // this view, so the lookups below search the inflated children.
        View view = View.inflate(mContext, R.layout.view_order_record_title, this);
        // Each reference is looked up once and cached; if the layout has no view with an id, the
        // field stays null and the setters that use it throw NullPointerException, and a view of
        // another type makes the cast throw ClassCastException.
        mLeftView = view.findViewById(R.id.title_top_left);
        mLeftTv = (TextView) view.findViewById(R.id.title_top_left_tv);
        mLeftIv = (ImageView) view.findViewById(R.id.title_top_left_iv);
        mRightView = view.findViewById(R.id.title_top_right);
        mRightTv = (TextView) view.findViewById(R.id.title_top_right_tv);
        mRightIv = (ImageView) view.findViewById(R.id.title_top_right_iv);
        mMidLeftTv = (TextView) view.findViewById(R.id.title_top_mid_tv_left);
        mMidRightTv = (TextView) view.findViewById(R.id.title_top_mid_tv_right);
        mDividerView = view.findViewById(R.id.divider_view);
    }
}
