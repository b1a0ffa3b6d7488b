/*
 * A single numbered step row in the check-in feed, made of a number badge, a tip text and dashed
 * connector images above and below. refresh applies, in order, the number and text, the colours
 * for the given state and the connector visibility for the row's position. Number 1 is treated as
 * the top row and number 4 as the bottom.
 */
package com.baidu.lbs.xinlingshou.business.common.online.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class OnlineShopFeedView extends LinearLayout {

    private TextView numberTv;
    private TextView tipsTv;
    private ImageView topIv;
    private ImageView bottomIv;

    private Context context;

    public OnlineShopFeedView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OnlineShopFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = inflate(context, R.layout.online_shop_feed, this);
        numberTv = (TextView) view.findViewById(R.id.number_tv);
        topIv = (ImageView) view.findViewById(R.id.number_top_dashline);
        bottomIv = (ImageView) view.findViewById(R.id.number_bottom_dashline);
        tipsTv = (TextView) view.findViewById(R.id.feed_text);
    }

    public void refresh(int number, int state, String feedText) {
        setText(number, feedText);
        setState(state);
        setSort(number);

    }

    /**
     * 设置文字
     */
    private void setText(int number, String feedText) {
        // Appending "" turns the int into text; TextView.setText(int) would instead treat the
        // number as a string resource id.
        numberTv.setText(number + "");
        tipsTv.setText(feedText);
    }

    /**
     * 设置状态（0、1、2 三种样式）
     */
    private void setState(int state) {
        // States 0, 1 and 2 restyle every element; any other state changes nothing, so the row
        // keeps its previous or layout-default look.
        switch (state) {
            // State 0 greys the badge, the text and both connectors and removes the tip
            // background.
            case 0:
                numberTv.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.circle_bg_grey));
                numberTv.setTextColor(getResources().getColor(R.color.font_color_main_d));
                tipsTv.setBackgroundDrawable(null);
                tipsTv.setTextColor(getResources().getColor(R.color.font_color_main_d));
                topIv.setImageDrawable(getResources().getDrawable(R.drawable.dash_line_grey));
                bottomIv.setImageDrawable(getResources().getDrawable(R.drawable.dash_line_grey));
                break;
            case 1:
                // State 1 marks the tip with a blue oval and white text and makes only the upper
                // connector yellow.
                numberTv.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.circle_bg_yellow));
                numberTv.setTextColor(getResources().getColor(R.color.font_color_bar_n));
                tipsTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.oval_bg_blue));
                tipsTv.setTextColor(getResources().getColor(R.color.white));
                topIv.setImageDrawable(getResources().getDrawable(R.drawable.dash_line_yellow));
                bottomIv.setImageDrawable(getResources().getDrawable(R.drawable.dash_line_grey));
                break;
            // State 2 makes both connectors yellow and gives the badge a round yellow background
            // with white text.
            case 2:
                numberTv.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_bg_yellow));
                numberTv.setTextColor(getResources().getColor(R.color.white));
                tipsTv.setBackgroundDrawable(null);
                tipsTv.setTextColor(getResources().getColor(R.color.font_color_main_n));
                topIv.setImageDrawable(getResources().getDrawable(R.drawable.dash_line_yellow));
                bottomIv.setImageDrawable(getResources().getDrawable(R.drawable.dash_line_yellow));
                break;
            default:
                break;
        }
    }

    private enum SORT {TOP, MIDDLE, BOTTOM}

    /**
     * 设置上、中、下
     */
    private void setSort(int sort) {
        // MIDDLE sets no visibility, so a reused row that was once the top keeps its upper line
        // invisible.
        switch (getSort(sort)) {
            case TOP:
                topIv.setVisibility(View.INVISIBLE);
                bottomIv.setVisibility(View.VISIBLE);
                break;
            case MIDDLE:
                break;
            case BOTTOM:
                topIv.setVisibility(View.VISIBLE);
                bottomIv.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 得到上、中、下
     */
    private SORT getSort(int sort) {
        SORT temp;
        // Example: 1 gives TOP, 4 gives BOTTOM, and 0, 2, 3 or any other number gives MIDDLE.
        switch (sort) {
            case 1:
                temp = SORT.TOP;
                break;
            case 4:
                temp = SORT.BOTTOM;
                break;
            default:
                temp = SORT.MIDDLE;
                break;
        }
        return temp;
    }
}
