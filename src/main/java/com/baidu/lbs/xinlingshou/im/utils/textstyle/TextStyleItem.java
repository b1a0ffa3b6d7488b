package com.baidu.lbs.xinlingshou.im.utils.textstyle;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

/**
 * A piece of text in a StyleBuilder: its colour, its size in pixels (0 keeps the view's) and
 * what a tap or a long press on it does.
 */
public class TextStyleItem implements ISpannable {

    protected final String text;
    protected int textSize;
    protected int textColor;
    protected int typeFaceStyle;
    protected OnClickListener clickListener;
    protected OnLongClickListener longClickListener;

    public TextStyleItem(String text) {
        this.text = text == null ? "" : text;
    }

    public TextStyleItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextStyleItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    /** A Typeface style (BOLD, ITALIC, ...); NORMAL leaves the view's. */
    public TextStyleItem setTypeFaceStyle(int typeFaceStyle) {
        this.typeFaceStyle = typeFaceStyle;
        return this;
    }

    public TextStyleItem setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public SpannableString makeSpannableString(Context context) {
        SpannableString spannable = new SpannableString(text);
        int end = spannable.length();
        if (textSize > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(textSize), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textColor != 0) {
            spannable.setSpan(new ForegroundColorSpan(textColor), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (typeFaceStyle != 0) {
            spannable.setSpan(new StyleSpan(typeFaceStyle), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickListener != null || longClickListener != null) {
            spannable.setSpan(new TouchableSpan(Color.parseColor("#1A000000")) {
                @Override
                public void onClick(View widget) {
                    if (clickListener != null) {
                        clickListener.onClick(text);
                    }
                }

                @Override
                public void onLongClick(View view) {
                    if (longClickListener != null) {
                        longClickListener.onLongClick(text);
                    }
                }
            }, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public interface OnClickListener {
        void onClick(String text);
    }

    public interface OnLongClickListener {
        void onLongClick(String text);
    }
}
