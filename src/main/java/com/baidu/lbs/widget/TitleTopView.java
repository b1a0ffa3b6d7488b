/*
 * Top title bar made by inflating R.layout.title_top into this FrameLayout and caching its left,
 * right, middle and divider child views in init. Every public method then forwards to one cached
 * view, setting text, color, image, visibility, enabled state or a click listener. Both
 * constructors call init, so the fields are set before any setter runs, provided each looked-up ID
 * exists in the layout; a missing ID leaves its field null. As in TitleTopItemWrapView, each body
 * runs only when PatchProxy.isSupport returns false; otherwise PatchProxy.accessDispatch takes the
 * call.
 */
package com.baidu.lbs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/************************************
 * 顶部标题栏
 *
 ************************************/
public class TitleTopView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Main title text; setTitle, setTitleDrawable and setTitleDrawableWithSize write to it and
     * getTitle hands it out.
     */
    private TextView mMidTv;
    /**
     * Second middle text view; this class never writes to it, so callers configure it through
     * getMidViewDown.
     */
    private TextView mMidDown;
    /**
     * Left container view; setOnLeftClickListener attaches here rather than to mLeftTv or mLeftIv.
     */
    private View mLeftView;
    private TextView mLeftTv;
    private ImageView mLeftIv;
    /**
     * Right container view; visibility, enabled state and the right click listener are set on it.
     */
    private View mRightView;
    private ImageView mRightIv;
    private TextView mRightTv;
    private View mDividerView;

    private Context mContext;

    public TitleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        this.init();
    }

    public TitleTopView(Context context) {
        super(context);

        this.mContext = context;
        this.init();
    }

    /**
     * rcs is a string resource ID resolved by TextView.setText(int); the String overload below
     * sets literal text.
     */
    public void setTitle(int rcs) {
        if (PatchProxy.isSupport(new Object[]{rcs}, this, changeQuickRedirect, false, 7395, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rcs}, this, changeQuickRedirect, false, 7395, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mMidTv.setText(rcs);
        }

    }

    public void setTitle(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 7396, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 7396, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mMidTv.setText(text);
        }
    }

    public void setTitleDrawable(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 7397, new Class[]{Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 7397, new Class[]{Drawable.class}, Void.TYPE);
        } else {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; drawable must be non-null. It goes to the right of the title,
            // and any padding set earlier by setTitleDrawableWithSize stays in place.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.mMidTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setTitleDrawableWithSize(Drawable drawable, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{drawable, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7398, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawable, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7398, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Explicit bounds, e.g. 24 by 24 px, replace the drawable's own size; a gap of
            // Util.dip2px(context, 5) is then set between text and drawable.
            drawable.setBounds(0, 0, width, height);
            this.mMidTv.setCompoundDrawables(null, null, drawable, null);
            this.mMidTv.setCompoundDrawablePadding(Util.dip2px(this.mContext, 5.0F));
        }
    }

    public TextView getTitle() {
        return this.mMidTv;
    }

    public void setLeftText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 7399, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 7399, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mLeftTv.setText(text);
        }
    }

    public void setLeftTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, false, 7400, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, false, 7400, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // TextView.setTextColor(int) reads color as a color value, not as a resource ID.
            this.mLeftTv.setTextColor(color);
        }
    }

    public void setLeftText(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 7401, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 7401, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // resId is resolved as a string resource.
            this.mLeftTv.setText(resId);
        }
    }

    public void setLeftImageRes(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 7402, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 7402, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mLeftIv.setImageResource(resId);
        }
    }

    public void setLeftImageDrawable(Drawable d, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{d, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7403, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{d, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 7403, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            d.setBounds(0, 0, width, height);
            this.mLeftIv.setImageDrawable(d);
        }
    }

    public void setRightText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 7404, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 7404, new Class[]{String.class}, Void.TYPE);
        } else {
            this.mRightTv.setText(text);
        }
    }

    public void setRightTextColor(int colorResId) {
        if (PatchProxy.isSupport(new Object[]{colorResId}, this, changeQuickRedirect, false, 7405, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{colorResId}, this, changeQuickRedirect, false, 7405, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // TextView.setTextColor(int) reads the value as a color, so callers pass an already
            // resolved color.
            this.mRightTv.setTextColor(colorResId);
        }
    }

    public void setRightText(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 7406, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 7406, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mRightTv.setText(resId);
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and affects only the right text, not the right
     * container or image.
     */
    public void setRightTextVisiblity(int visiblity) {
        if (PatchProxy.isSupport(new Object[]{visiblity}, this, changeQuickRedirect, false, 7407, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visiblity}, this, changeQuickRedirect, false, 7407, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mRightTv.setVisibility(visiblity);
        }
    }

    public void setRightTextSize(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 7408, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 7408, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // TextView.setTextSize(float) reads the value in scaled pixels, so 14 gives 14 sp
            // text.
            this.mRightTv.setTextSize(resId);
        }
    }

    public void setRightImageRes(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, 7409, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, 7409, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.mRightIv.setImageResource(resId);
        }
    }

    public void setRightViewEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7410, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7410, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Android does not pass setEnabled from a parent to its children, so the container,
            // text and image are each switched to keep click handling and enabled-state styling in
            // step.
            this.mRightView.setEnabled(enable);
            this.mRightTv.setEnabled(enable);
            this.mRightIv.setEnabled(enable);
        }
    }

    public void hideRightView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7411, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7411, new Class[0], Void.TYPE);
        } else {
            // INVISIBLE keeps the right view's space in the layout, so the other items do not
            // shift; showRightView reverses it.
            this.mRightView.setVisibility(INVISIBLE);
        }
    }

    public void showRightView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7412, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7412, new Class[0], Void.TYPE);
        } else {
            this.mRightView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hands out the container for changes the setters do not cover.
     */
    public View getRightView() {
        return this.mRightView;
    }

    public TextView getMidViewDown() {
        return this.mMidDown;
    }

    public void hideDividerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7413, new Class[0], Void.TYPE);
        } else {
            // The visibility change is left to Util.hideView; showDividerView pairs with it
            // through Util.showView.
            Util.hideView(this.mDividerView);
        }
    }

    public void showDividerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7414, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7414, new Class[0], Void.TYPE);
        } else {
            Util.showView(this.mDividerView);
        }
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7415, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7415, new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            // Replaces any earlier listener on the left container.
            this.mLeftView.setOnClickListener(listener);
        }
    }

    public void setOnRightClickListener(OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 7416, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 7416, new Class[]{OnClickListener.class}, Void.TYPE);
        } else {
            // While setRightViewEnabled(false) is in effect, the disabled container does not
            // deliver clicks to this listener.
            this.mRightView.setOnClickListener(listener);
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7417, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7417, new Class[0], Void.TYPE);
        } else {
            // View.inflate with this as root attaches the layout's views to this FrameLayout and
            // returns this, so the lookups below search inside this view.
            View view = View.inflate(this.mContext, R.layout.title_top, this);
            this.mLeftView = view.findViewById(R.id.title_top_left);
            this.mLeftTv = (TextView)view.findViewById(R.id.title_top_left_tv);
            this.mLeftIv = (ImageView)view.findViewById(R.id.title_top_left_iv);
            this.mRightView = view.findViewById(R.id.title_top_right);
            this.mRightTv = (TextView)view.findViewById(R.id.title_top_right_tv);
            this.mRightIv = (ImageView)view.findViewById(R.id.title_top_right_iv);
            this.mMidTv = (TextView)view.findViewById(R.id.title_top_mid_tv);
            this.mMidDown = (TextView)view.findViewById(R.id.title_top_mid_tv_down);
            this.mDividerView = view.findViewById(R.id.title_top_divider_view);
        }

    }
}
