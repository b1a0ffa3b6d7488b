/*
 * A LinearLayout row for a cancel-order confirmation list that inflates item_cancel_order_confirm
 * into itself and offers setters for its label text, the label color, a leading selection circle
 * and a divider line.
 */
package com.baidu.lbs.xinlingshou.business.detail.confirm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;

public class CancelOrderConfirmItem extends LinearLayout {
    private Context mContext;
    private TextView mTextView;
    private View mLine;

    public CancelOrderConfirmItem(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CancelOrderConfirmItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's children to this row, so tv_text and line
        // are found inside it.
        View rootView = View.inflate(mContext, R.layout.item_cancel_order_confirm, this);
        mTextView = rootView.findViewById(R.id.tv_text);
        mLine = rootView.findViewById(R.id.line);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * color is a color resource id, not an ARGB value; it is resolved through the Context's
     * resources.
     */
    public void setTextColor(int color) {
        mTextView.setTextColor(mContext.getResources().getColor(color));
    }

    /**
     * Swaps only the left compound drawable between the selected and unselected circle, sized by
     * the drawable's intrinsic bounds.
     */
    public void setTextDrawable(boolean isSelected) {
        if (isSelected) {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.circle_single_selected), null, null, null);
        } else {
            mTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.circle_single_select), null, null, null);
        }
    }

    /**
     * type goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or GONE.
     */
    public void setLineVisiableState(int type) {
        mLine.setVisibility(type);
    }
}
