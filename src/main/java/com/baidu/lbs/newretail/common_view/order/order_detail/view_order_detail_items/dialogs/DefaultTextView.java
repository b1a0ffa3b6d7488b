/*
 * Builds one list row: a centred 16sp text with 20dp above and below it, followed by a full-width
 * divider 1dp high. Both constructors run init, which clears the children and then adds the text
 * and the divider, so the text view is always the first child. setText and setTextColor act only
 * on that inner text view, and setTextColor takes a colour resource id rather than a colour value.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Util;

public class DefaultTextView extends LinearLayout {
    private TextView mTextView;
    private Context mContext;

    public DefaultTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DefaultTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Clearing first ensures the row holds exactly the text view and the divider.
        removeAllViews();
        mTextView = new TextView(mContext);
        mTextView.setTextSize(16);
        mTextView.setTextColor(getResources().getColor(2131558554));
        mTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Util.dip2px(mContext, 20.0F), 0, Util.dip2px(mContext, 20.0F));
        lp.gravity = Gravity.CENTER;
        mTextView.setLayoutParams(lp);
        addView(mTextView);
        addSeparate();
    }

    private void addSeparate() {
        final View separate = new View(mContext);
        LinearLayout.LayoutParams separateLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 1.0F));
        separate.setLayoutParams(separateLp);
        separate.setBackgroundColor(mContext.getResources().getColor(2131558511));
        addView(separate);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * colorId is resolved through the context's resources on each call; ActivitySingleText relies
     * on this to highlight a tapped row and restore it afterwards.
     */
    public void setTextColor(int colorId) {
        mTextView.setTextColor(mContext.getResources().getColor(colorId));
    }
}
