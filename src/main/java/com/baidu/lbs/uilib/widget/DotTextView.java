/*
 * Wraps an inflated layout holding a text, a background image, a count badge and a dot, and
 * forwards calls to those parts. Both constructors set mContext and then run init, which inflates
 * the layout and looks up the inner views that every other method uses. setCount chooses between
 * the dot, the number or neither. The enable and disable pairs switch the text and the background
 * between visible and invisible.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * TextView封装
 */

public class DotTextView extends FrameLayout {
    /**
     * Set once in init from the inflated layout and used by the setters below.
     */
    private TextView mTextView;
    private ImageView mBgView;
    private TextView mCountView;
    private View mCountWrapperView;
    private View mDotView;
    /**
     * Stored before init runs, because init inflates the layout with it.
     */
    private Context mContext;

    /**
     * These getters expose the inner views so callers can style them directly, beyond what the
     * setters cover.
     */
    public TextView getmTextView() {
        return mTextView;
    }

    public ImageView getmBgView() {
        return mBgView;
    }

    public TextView getmCountView() {
        return mCountView;
    }

    public View getmCountWrapperView() {
        return mCountWrapperView;
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public DotTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * A count of 0 hides both the dot and the number, -1 shows only the dot, and any other value
     * shows only the number. Values from 100 up show "99+", so 150 displays as 99+ while 42
     * displays as 42. Other negatives also take the number branch, so -3 shows "-3".
     */
    public void setCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)},this,changeQuickRedirect,false,415,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(count)},this,changeQuickRedirect,false,415,new Class[]{Integer.TYPE},Void.TYPE);
        } else if (count == 0) {
            mDotView.setVisibility(View.GONE);
            mCountView.setVisibility(View.GONE);
        } else if (count == -1) {
            mDotView.setVisibility(View.VISIBLE);
            mCountView.setVisibility(View.GONE);
        } else {
            mDotView.setVisibility(View.GONE);
            mCountView.setVisibility(View.VISIBLE);
            if (count < 100) {
                mCountView.setText(String.valueOf(count));
            } else {
                mCountView.setText("99+");
            }
        }
    }

    public void setText(String text) {
        if (PatchProxy.isSupport(new Object[]{text},this,changeQuickRedirect,false,416,new Class[]{String.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{text},this,changeQuickRedirect,false,416,new Class[]{String.class},Void.TYPE);
        } else {
            mTextView.setText(text);
        }
    }

    public void setText(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)},this,changeQuickRedirect,false,417,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)},this,changeQuickRedirect,false,417,new Class[]{Integer.TYPE},Void.TYPE);
        } else {
            mTextView.setText(resId);
        }
    }

    public void setTextColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)},this,changeQuickRedirect,false,418,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(color)},this,changeQuickRedirect,false,418,new Class[]{Integer.TYPE},Void.TYPE);
        } else {
            mTextView.setTextColor(color);
        }
    }

    /**
     * The bounds must be set first, because setCompoundDrawables draws with the drawable's current
     * bounds; here they come from its minimum size. The left, right and bottom slots are set to
     * null, so this drawable replaces any other compound drawable. A null argument throws at
     * setBounds.
     */
    public void setTextDrawableTop(Drawable d) {
        if (PatchProxy.isSupport(new Object[]{d},this,changeQuickRedirect,false,419,new Class[]{Drawable.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{d},this,changeQuickRedirect,false,419,new Class[]{Drawable.class},Void.TYPE);
        } else {
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            mTextView.setCompoundDrawables(null, d, null, null);
        }
    }

    public void setTextBg(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)},this,changeQuickRedirect,false,420,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)},this,changeQuickRedirect,false,420,new Class[]{Integer.TYPE},Void.TYPE);
        } else {
            // The background is made visible first, so an image set after disableTextBg still
            // shows.
            enableTextBg();
            mBgView.setImageResource(resId);
        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the view's space in the layout.
     */
    public void disableTextBg() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,421,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,421,new Class[0],Void.TYPE);
        } else {
            mBgView.setVisibility(View.INVISIBLE);
        }
    }

    public void enableTextBg() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,422,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,422,new Class[0],Void.TYPE);
        } else {
            mBgView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the text the same way as the background, keeping its space.
     */
    public void disableText() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,423,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,423,new Class[0],Void.TYPE);
        } else {
            mTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void enableText() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,424,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,424,new Class[0],Void.TYPE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,425,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,425,new Class[0],Void.TYPE);
        } else {
            // Inflating with a null root drops the XML root's layout params, so the explicit
            // WRAP_CONTENT params centered in this FrameLayout apply instead. The lookups search
            // only the inflated view, so the ids must exist in the dot_textview layout.
            View view = View.inflate(mContext, R.layout.dot_textview, null);
            FrameLayout.LayoutParams viewParm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            viewParm.gravity = Gravity.CENTER;
            addView(view, viewParm);
            mTextView = (TextView) view.findViewById(R.id.text);
            mBgView = (ImageView) view.findViewById(R.id.bg);
            mCountView = (TextView) view.findViewById(R.id.count);
            mDotView = view.findViewById(R.id.dot);
            mCountWrapperView = view.findViewById(R.id.count_wrapper);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,426,new Class[]{Boolean.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,426,new Class[]{Boolean.TYPE},Void.TYPE);
        } else {
            // Besides the default handling, the state is set directly on the text, background,
            // count and dot, so each one reflects the same selection.
            super.setSelected(selected);
            mTextView.setSelected(selected);
            mBgView.setSelected(selected);
            mCountView.setSelected(selected);
            mDotView.setSelected(selected);
        }
    }

    /**
     * Robust hook checked at the start of each patchable method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
