/*
 * Builds a labelled view from the dot_textview layout that can mark its text with either a plain
 * dot or a numeric badge, with an optional image behind it. init, run by both constructors,
 * inflates the layout and caches its children in fields that every other method uses. The getters
 * expose those children for direct styling, and setSelected passes the selected state down to
 * them.
 */
package com.valravel.ebai.widget.commonui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class DotTextView extends FrameLayout {
    private Context         mContext;
    private ImageView       mBgView;
    private TextView        mCountView, mTextView;
    private View            mDotView, mCountWrapperView;

    public DotTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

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

    /**
     * Count selects the badge mode: 0 hides both the dot and the number, and -1 shows only the
     * dot. Any other value shows the number, so 7 displays "7" and 150 displays "99+". Values
     * below -1 also take the number branch because they pass the count < 100 test.
     */
    public void setCount(int count) {
        if (0 == count) {
            mDotView.setVisibility(GONE);
            mCountView.setVisibility(GONE);
        } else if (-1 == count) {
            mDotView.setVisibility(VISIBLE);
            mCountView.setVisibility(GONE);
        } else {
            mDotView.setVisibility(GONE);
            mCountView.setVisibility(VISIBLE);
            if (count < 100) {
                mCountView.setText(count + "");
            } else {
                mCountView.setText("99+");
            }
        }
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setText(int id) {
        mTextView.setText(id);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setTextDrawableTop(Drawable drawable) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are first set to
        // its minimum size. A null drawable throws here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTextView.setCompoundDrawables(null, drawable, null, null);
    }

    public void setTextBg(int id) {
        enableTextBg();
        mBgView.setImageResource(id);
    }

    /**
     * INVISIBLE rather than GONE keeps the image's space in the layout.
     */
    public void disableTextBg() {
        mBgView.setVisibility(INVISIBLE);
    }

    public void enableTextBg() {
        mBgView.setVisibility(VISIBLE);
    }

    public void disableText() {
        mTextView.setVisibility(INVISIBLE);
    }

    public void enableText() {
        mTextView.setVisibility(VISIBLE);
    }

    private void init() {
        // Inflating with a null root drops the layout's own root params. The wrap-content,
        // centered params below replace them when the view is added.
        View v = View.inflate(mContext, R.layout.dot_textview, null);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(v, lp);
        mTextView = (TextView) v.findViewById(R.id.text);
        mBgView = (ImageView) v.findViewById(R.id.bg);
        mCountView = (TextView) v.findViewById(R.id.count);
        mDotView = v.findViewById(R.id.dot);
        mCountWrapperView = v.findViewById(R.id.count_wrapper);
    }

    @Override
    public void setSelected(boolean selected) {
        // Children are marked too, so state-list drawables and colors inside the layout switch
        // along with the container.
        super.setSelected(selected);
        mTextView.setSelected(selected);
        mBgView.setSelected(selected);
        mCountView.setSelected(selected);
        mDotView.setSelected(selected);
    }
}
