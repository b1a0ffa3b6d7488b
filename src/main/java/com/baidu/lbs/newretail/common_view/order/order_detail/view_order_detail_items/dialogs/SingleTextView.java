/*
 * Provides one centred, 56 dp tall, black 16 sp text row for pop-up lists. Both constructors run
 * init to build the single TextView child, and createView fills that text and hands back the same
 * layout instance. setTextColor and getView let callers restyle the row after it is built.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.popwindow.popwindow_list.ItemPopListViewContract;
import com.baidu.lbs.xinlingshou.R;

public class SingleTextView extends LinearLayout implements ItemPopListViewContract<String> {

    private Context mContext;

    private TextView mTvText;

    public SingleTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SingleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Leaves mTvText as the layout's only child.
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        mTvText = new TextView(mContext);
        LinearLayout.LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px
                (mContext, 56));
        params.gravity = Gravity.CENTER;
        mTvText.setLayoutParams(params);
        mTvText.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
        mTvText.setTextSize(16);
        mTvText.setGravity(Gravity.CENTER);
        addView(mTvText);
    }

    @Override
    public View createView(String bigData) {
        // Returns this rather than a new view, so each call overwrites the text of the same row.
        // The string goes through Utils.safe before it is shown.
        mTvText.setText(Utils.safe(bigData));
        return this;
    }

    /**
     * Expects a color resource id rather than a packed ARGB value, because it resolves the color
     * through getResources().getColor.
     */
    public void setTextColor(int color) {
        mTvText.setTextColor(getResources().getColor(color));
    }

    public TextView getView() {
        return mTvText;
    }
}
