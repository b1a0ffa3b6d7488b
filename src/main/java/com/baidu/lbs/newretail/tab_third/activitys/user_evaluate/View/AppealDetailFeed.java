/*
 * Draws an appeal's progress as a vertical timeline of inflated rows inside the ll_feed container.
 * setData clears the container and adds one row per feed entry. A single entry gets both connector
 * lines hidden and a fixed icon and color. In a longer list, the first row shows its top line and
 * a state icon chosen by setTextState, and later rows show their bottom line with smaller, shifted
 * titles. dip2px converts those margins from dp to pixels.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View;
import com.baidu.lbs.net.type.AppealListDetailBean$FeedListBean;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.AppealListDetailBean;

import java.util.List;

public class AppealDetailFeed extends LinearLayout {
    private Context mContext;
    private View view;
    private LinearLayout mContainer;

    public AppealDetailFeed(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AppealDetailFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as the parent, so the layout is attached directly and
        // findViewById can locate the container at once.
        LayoutInflater.from(mContext).inflate(R.layout.activity_appeal_detail_feed_layout, this);
        mContainer = (LinearLayout) findViewById(R.id.ll_feed);
    }

    /**
     * A null list leaves the container empty, and an empty list falls through both branches with
     * the same result.
     */
    public void setData(List<AppealListDetailBean$FeedListBean> list) {
        mContainer.removeAllViews();
        if (list == null) return;
        if (list.size() == 1) {
            View h = inflate(mContext, R.layout.activity_appeal_detail_feed_item, null);
            View bl = h.findViewById(R.id.dl_left_line_bottom);
            View tl = h.findViewById(R.id.dl_left_line_top);
            ImageView iv1 = (ImageView) h.findViewById(R.id.dl_iv);
            TextView tv1 = (TextView) h.findViewById(R.id.tv_state);
            TextView tv2 = (TextView) h.findViewById(R.id.tv_time);
            TextView tv3 = (TextView) h.findViewById(R.id.tv_content);
            // With one entry neither connector line is shown, and the title uses the line color
            // instead of a status color.
            tl.setVisibility(INVISIBLE);
            bl.setVisibility(INVISIBLE);
            iv1.setBackgroundResource(R.drawable.crash);
            tv1.setText(list.get(0).getAppeal_title());
            tv1.setTextColor(getResources().getColor(R.color.line_color));
            tv2.setText(list.get(0).getAppeal_time());
            tv3.setText(list.get(0).getAppeal_content());
            mContainer.addView(h);
        } else if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                View h = inflate(mContext, R.layout.activity_appeal_detail_feed_item, null);
                View bl = h.findViewById(R.id.dl_left_line_bottom);
                View tl = h.findViewById(R.id.dl_left_line_top);
                ImageView iv1 = (ImageView) h.findViewById(R.id.dl_iv);
                TextView tv1 = (TextView) h.findViewById(R.id.tv_state);
                TextView tv2 = (TextView) h.findViewById(R.id.tv_time);
                TextView tv3 = (TextView) h.findViewById(R.id.tv_content);
                // Each new row starts with both lines hidden. The first row then shows only its
                // top line, and every other row shows only its bottom line.
                tl.setVisibility(INVISIBLE);
                bl.setVisibility(INVISIBLE);
                if (i == 0) {
                    tl.setVisibility(VISIBLE);
                    setTextState(tv1, iv1, list.get(i).getAppeal_title());
                    tv3.setTextColor(getResources().getColor(R.color.main_text_color));
                } else {
                    bl.setVisibility(VISIBLE);
                    // Rows after the first use a 14sp title and 23dp top margins on the title and
                    // time, with the time also 16dp from the right. The casts require both views
                    // to sit in a RelativeLayout.
                    tv1.setTextSize(14);
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) tv1.getLayoutParams();
                    params1.setMargins(0, AppealDetailFeed.dip2px(mContext, 23), 0, 0);
                    tv1.setLayoutParams(params1);
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tv2.getLayoutParams();
                    params2.setMargins(0, AppealDetailFeed.dip2px(mContext, 23), AppealDetailFeed.dip2px(mContext, 16), 0);
                    tv2.setLayoutParams(params2);
                    tv3.setTextColor(getResources().getColor(R.color.main_content_text_color));
                }
                tv1.setText(list.get(i).getAppeal_title());
                tv2.setText(list.get(i).getAppeal_time());
                tv3.setText(list.get(i).getAppeal_content());
                mContainer.addView(h);
            }
        }
    }
    /**
     * Compares the title exactly against the approved and rejected status strings. Any other title
     * keeps the layout's default icon and color.
     */
    private void setTextState(TextView tv1, ImageView iv1, String appeal_title) {
        if (appeal_title.equals("申诉已通过")) {
            iv1.setBackgroundResource(R.drawable.appeal_yes);
            tv1.setTextColor(getResources().getColor(R.color.comfirm_order_agreement_text));
        } else if (appeal_title.equals("申诉被驳回")) {
            iv1.setBackgroundResource(R.drawable.appeal_no);
            tv1.setTextColor(getResources().getColor(R.color.debug_text_color));
        }
    }

    /**
     * Scales by screen density and rounds to the nearest pixel by adding 0.5 before truncating.
     * For example, 23dp at density 1.5 gives 34.5 + 0.5 = 35 px.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
