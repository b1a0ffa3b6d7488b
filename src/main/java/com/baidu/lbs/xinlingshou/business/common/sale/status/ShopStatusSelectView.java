/*
 * Renders one row of the shop status popup: a short icon label, a title and a description,
 * inflated from a layout into this LinearLayout. The popup fills each row with one of three
 * setters, which differ only in colouring: the current state, a selectable option, or a greyed-out
 * option.
 */
package com.baidu.lbs.xinlingshou.business.common.sale.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ShopStatusSelectView extends LinearLayout {
    private Context mContext;

    public ShopStatusSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ShopStatusSelectView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private TextView mIcon;
    private TextView mTitle;
    private TextView mContent;


    /**
     * Inflating with this as root attaches the layout's children directly, so the three TextViews
     * can be found on this view.
     */
    private void init() {
        View.inflate(mContext, R.layout.shop_status_select_item, this);
        mIcon = (TextView) findViewById(R.id.shop_status_icon);
        mTitle = (TextView) findViewById(R.id.shop_title);
        mContent = (TextView) findViewById(R.id.shop_content);
    }

    /**
     * Colours the current-state row by code: "0", "4" and "7" give green, "1" gives red, and any
     * other code, such as "2", falls to the yellow default.
     */
    public void setTopData(String icon, String title, String content, String state) {
        mIcon.setText(icon);
        mTitle.setText(title);
        mContent.setText(content);
        mIcon.setTextColor(mContent.getResources().getColor(R.color.white));
        switch (state) {
            case "0":
            case "4":
            case "7":
                mTitle.setTextColor(mContent.getResources().getColor(R.color.main_green));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_green));
                break;
            case "1":
                mTitle.setTextColor(mContent.getResources().getColor(R.color.main_red));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_red));
                break;
            default:
                mTitle.setTextColor(mContent.getResources().getColor(R.color.yellow_FF9500));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_yellow));
        }

    }

    /**
     * Changes only the icon background; text colours stay as the layout defines them, which holds
     * because the popup builds fresh rows on each refresh.
     */
    public void setData(String icon, String title, String content) {
        mIcon.setText(icon);
        mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shop_status_darkgray));
        mTitle.setText(title);
        mContent.setText(content);
    }

    /**
     * Greys the icon background and all three texts to mark an option that is shown but offered
     * without action.
     */
    public void setDataCanntSelect(String icon, String title, String content) {
        mIcon.setText(icon);
        mTitle.setText(title);
        mContent.setText(content);
        mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shop_status_gray));
        mIcon.setTextColor(mContent.getResources().getColor(R.color.gray_C7CCD4));
        mTitle.setTextColor(mContent.getResources().getColor(R.color.gray_C7CCD4));
        mContent.setTextColor(mContent.getResources().getColor(R.color.gray_C7CCD4));
    }
}
