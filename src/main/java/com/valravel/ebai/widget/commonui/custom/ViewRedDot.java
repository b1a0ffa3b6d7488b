/*
 * Shows a title beside a counter badge, with both views inflated from one layout by every
 * constructor through init. setData chooses the badge's state from a single count.
 */
package com.valravel.ebai.widget.commonui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ViewRedDot extends LinearLayout {

    public ViewRedDot(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ViewRedDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private Context mContext;

    private TextView itemDot;

    private TextView itemTitle;

    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * LinearLayout, so the returned view is this layout and both lookups search its children.
     */
    private void init() {
        View mView = inflate(mContext, R.layout.view_red_rot, this);
        itemDot = (TextView) mView.findViewById(R.id.item_dot_num);
        itemTitle = (TextView) mView.findViewById(R.id.item_title);
    }

    public TextView getmTextView() {
        return itemTitle;
    }

    public void setItemTitle(String title) {
        itemTitle.setText(title);
    }

    /**
     * The cases map like this: 0 hides the badge but keeps its space; -1 shows it with transparent
     * text, so only the dot is seen; 150 shows "99+"; 7 shows "7". Other negatives also reach the
     * last branch, so -5 shows "-5".
     */
    public void setData(int dotSum) {
        if (dotSum == 0) {
            itemDot.setVisibility(INVISIBLE);
            itemDot.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (dotSum == -1) {
            itemDot.setVisibility(VISIBLE);
            itemDot.setTextColor(mContext.getResources().getColor(
                    R.color.transparent));
        } else {
            itemDot.setVisibility(VISIBLE);
            itemDot.setTextColor(mContext.getResources().getColor(R.color.white));

            if (dotSum > 99) {
                itemDot.setText("99+");
            } else {
                itemDot.setText(dotSum + "");
            }

        }
    }

}
