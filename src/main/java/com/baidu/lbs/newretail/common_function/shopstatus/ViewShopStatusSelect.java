/*
 * Renders one option row made of icon text, a title and a description, with three styling modes.
 * setTopData colours the title and picks the icon background from a shop state code, using the
 * same two-step code-to-index mapping as the other status views. setData applies a gray icon
 * background, and setDataCanntSelect grays the icon background and all three texts. No mode resets
 * text colours set by another, so a reused row keeps its earlier colours unless the new call sets
 * them.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewShopStatusSelect extends LinearLayout {

    private TextView mTitle;
    private TextView mContent;
    private TextView mIcon;
    private Context mContext;

    public ViewShopStatusSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewShopStatusSelect(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.shop_status_select_view, this);
        mIcon = (TextView) view.findViewById(R.id.tv_icon);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mContent = (TextView) view.findViewById(R.id.tv_content);
    }

    public void setTopData(String icon, String title, String content, String status) {
        mIcon.setText(icon);
        mTitle.setText(title);
        mContent.setText(content);
        // Icon text is white here whatever the state; the description colour is left untouched.
        mIcon.setTextColor(mContent.getResources().getColor(R.color.white));
        // Unknown codes (for example "5") leave i at -1, so the second switch matches nothing and
        // the title colour and icon background keep their previous values; a null status throws
        // NullPointerException.
        int i = -1;
        switch (status) {
            case "1":
                i = 0;

                break;
            case "2":
                i = 1;
                break;

            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            case "6":
                i = 4;
                break;

            case "7":
                i = 5;
                break;
            default:
                break;
        }

        // Indexes 0, 1 and 5 share one title colour and the rest drawable, 2 and 4 share the
        // working pair, and 3 alone uses the stop pair.
        switch (i) {
            case 0://就休息
                mTitle.setTextColor(mContent.getResources().getColor(R.color.color_00c3be));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;
            case 1://接受预订
                mTitle.setTextColor(mContent.getResources().getColor(R.color.color_00c3be));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;

            case 2://就营业
                mTitle.setTextColor(mContent.getResources().getColor(R.color.color_23b200));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_working));
                break;
            case 3: //就停业
                mTitle.setTextColor(mContent.getResources().getColor(R.color.color_ff0000));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_stop));
                break;
            case 4: //即将关店
                mTitle.setTextColor(mContent.getResources().getColor(R.color.color_23b200));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_working));
                break;
            case 5:
                mTitle.setTextColor(mContent.getResources().getColor(R.color.color_00c3be));
                mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.shopstatus_icon_rest));
                break;
            default:
                break;
        }
    }

    /**
     * Leaves every text colour as it was.
     */
    public void setData(String icon, String title, String content) {
        mIcon.setText(icon);
        mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.icon_bg_gray));
        mTitle.setText(title);
        mContent.setText(content);
    }

    public void setDataCanntSelect(String icon, String title, String content) {
        mIcon.setText(icon);
        mTitle.setText(title);
        mContent.setText(content);
        // Uses the no-select gray background and one shared gray for the icon, title and
        // description text.
        mIcon.setBackground(mContext.getResources().getDrawable(R.drawable.icon_bg_gray_noselect));
        mIcon.setTextColor(mContent.getResources().getColor(R.color.color_cccccc));
        mTitle.setTextColor(mContent.getResources().getColor(R.color.color_cccccc));
        mContent.setTextColor(mContent.getResources().getColor(R.color.color_cccccc));
    }
}
