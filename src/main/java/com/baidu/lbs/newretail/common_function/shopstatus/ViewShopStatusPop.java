/*
 * Builds the status-change popup. setView writes the takeout opening hours, read from the
 * ManagerShopStatus singleton, into the subtitle. It then replaces the top area with one caller
 * view and fills the select area with a second view, a divider and a third view.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.BeanCShopStatus;

public class ViewShopStatusPop extends FrameLayout {
    private Context mContext;
    private LinearLayout topContainer;
    private LinearLayout selectContoiner;
    private TextView mTime;

    public ViewShopStatusPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewShopStatusPop(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.shop_status_change_pop, this);
        mTime = (TextView) view.findViewById(R.id.tv_subtitle);
        topContainer = (LinearLayout) view.findViewById(R.id.top_view);
        selectContoiner = (LinearLayout) view.findViewById(R.id.select_container);
    }

    public void setView(String time, View topView, View selectView, View bottomView) {
        String temp = "";

        // Joins each start-end range, with ", " between entries: two ranges a-b and c-d give "a-b,
        // c-d". An empty list leaves only the label prefix.
        for (int i = 0; i < ManagerShopStatus.getInstance().getShopStatus().getTakeout_open_time().size(); i++) {
            BeanCShopStatus.TakeoutOpenTime open = ManagerShopStatus.getInstance().getShopStatus().getTakeout_open_time().get(i);
            if (i < ManagerShopStatus.getInstance().getShopStatus().getTakeout_open_time().size() - 1)
                temp += open.getStart() + "-" + open.getEnd() + ", ";
            else
                temp += open.getStart() + "-" + open.getEnd();

        }
        mTime.setText("营业时间：" + temp);
        // Clearing first means that repeated setView calls replace the earlier views instead of
        // stacking them.
        topContainer.removeAllViews();
        topContainer.addView(topView);

        selectContoiner.removeAllViews();
        selectContoiner.addView(selectView);
        View v = new View(mContext);
        // A full-width divider, 1 pixel high, placed between selectView and bottomView.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(layoutParams);
        v.setBackgroundColor(mContext.getResources().getColor(R.color.color_dddddd));
        selectContoiner.addView(v);
        selectContoiner.addView(bottomView);
    }


}
