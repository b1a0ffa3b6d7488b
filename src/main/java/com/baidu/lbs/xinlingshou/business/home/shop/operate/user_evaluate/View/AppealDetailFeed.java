/*
 * Draws an appeal's status timeline. setData clears the container and inflates one appeal_feed row
 * per entry, filling in the status text, time and description. A lone entry gets the in-progress
 * icon and yellow text with no connector lines. With several entries, setStatusStyle styles the
 * first row from its status code and it links downward; later rows are smaller and grey, with
 * connectors up and, unless last, down, and their margins are converted through dip2px.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.AppealDetailMo;

import java.util.List;

public class AppealDetailFeed extends LinearLayout {
    private Context context;
    private LinearLayout container;
    private View placeholderView;

    public AppealDetailFeed(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AppealDetailFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates with this view as the parent so the layout's children attach directly; container
     * must be found here before setData runs.
     */
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.appeal_detail_feed, this);
        container = (LinearLayout) findViewById(R.id.ll_container);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 23dp at density 1.5 gives 34.5
     * + 0.5 = 35 pixels.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public void setData(List<AppealDetailMo.TimeLinesBean> feeds) {
        // Cleared first so each call replaces the timeline; a null or empty list leaves it empty.
        container.removeAllViews();
        if (feeds != null) {
            if (feeds.size() == 1) {
                View view = inflate(context, R.layout.appeal_feed, null);
                View lineUp = view.findViewById(R.id.line_up);
                View lineDown = view.findViewById(R.id.line_down);
                ImageView circle = (ImageView) view.findViewById(R.id.iv_circle);
                TextView state = (TextView) view.findViewById(R.id.tv_state);
                TextView time = (TextView) view.findViewById(R.id.tv_time);
                TextView desc = (TextView) view.findViewById(R.id.tv_desc);
                lineDown.setVisibility(INVISIBLE);
                lineUp.setVisibility(INVISIBLE);
                // The single entry's status code is not consulted, so its icon and color always
                // follow the in-progress style.
                circle.setBackgroundResource(R.drawable.appeal_ing);
                state.setText(feeds.get(0).getAppealStatusStr());
                state.setTextColor(getResources().getColor(R.color.yellow_FF9500));
                time.setText(feeds.get(0).getTimePoint());
                desc.setText(feeds.get(0).getDesc());
                container.addView(view);
            } else if (feeds.size() > 1) {
                for (int i = 0; i < feeds.size(); i++) {
                    View view = inflate(context, R.layout.appeal_feed, null);
                    View lineUp = view.findViewById(R.id.line_up);
                    View lineDown = view.findViewById(R.id.line_down);
                    ImageView circle = (ImageView) view.findViewById(R.id.iv_circle);
                    TextView state = (TextView) view.findViewById(R.id.tv_state);
                    TextView time = (TextView) view.findViewById(R.id.tv_time);
                    TextView desc = (TextView) view.findViewById(R.id.tv_desc);
                    // Lines start INVISIBLE so they keep their space and the rows stay aligned;
                    // the ones made visible form the connector between circles. With three
                    // entries, row 0 shows only the down line, row 1 shows both and row 2 shows
                    // only the up line.
                    lineDown.setVisibility(INVISIBLE);
                    lineUp.setVisibility(INVISIBLE);
                    if (i == 0) {
                        lineDown.setVisibility(VISIBLE);
                        setStatusStyle(state, circle, feeds.get(i).getAppealStatus());
                        desc.setTextColor(getResources().getColor(R.color.font_color_main_n));
                    } else {
                        if (feeds.size() >= 2 && i == feeds.size() - 1) {
                            lineUp.setVisibility(VISIBLE);
                        } else {
                            lineUp.setVisibility(VISIBLE);
                            lineDown.setVisibility(VISIBLE);
                        }
                        // Rows after the first use 14sp status text, 23dp top margins on status
                        // and time and a 16dp right margin on time, which sets them apart from the
                        // first row.
                        state.setTextSize(14);
                        RelativeLayout.LayoutParams stateLayoutParam = (RelativeLayout.LayoutParams) state.getLayoutParams();
                        stateLayoutParam.setMargins(0, dip2px(context, 23), 0, 0);
                        state.setLayoutParams(stateLayoutParam);
                        RelativeLayout.LayoutParams timeLayoutParam = (RelativeLayout.LayoutParams) time.getLayoutParams();
                        timeLayoutParam.setMargins(0, dip2px(context, 23), dip2px(context, 16), 0);
                        time.setLayoutParams(timeLayoutParam);
                        desc.setTextColor(getResources().getColor(R.color.gray_99A0AD));
                    }
                    state.setText(feeds.get(i).getAppealStatusStr());
                    time.setText(feeds.get(i).getTimePoint());
                    desc.setText(feeds.get(i).getDesc());
                    container.addView(view);
                }
            }
        }
    }

    /**
     * Only codes 2 and 3 change the icon and color; any other code keeps the layout's defaults for
     * the first row.
     */
    private void setStatusStyle(TextView state, ImageView circle, int status) {
        if (status == 2) {//成功
            circle.setBackgroundResource(R.drawable.appeal_success);
            state.setTextColor(getResources().getColor(R.color.green_00CCAA));
        } else if (status == 3) {//失败
            circle.setBackgroundResource(R.drawable.appeal_refuse);
            state.setTextColor(getResources().getColor(R.color.red_FF2D4B));
        }
    }
}
