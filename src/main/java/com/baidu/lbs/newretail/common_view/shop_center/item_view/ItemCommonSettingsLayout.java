/*
 * Builds one settings row from a shared layout: a title icon and title, a new-item marker, and on
 * the right an arrow, a text and a checkbox. Both constructors run init, which inflates the layout
 * into this view and keeps references to the six children. The getters hand those children out so
 * callers set text, icons, visibility and check state themselves; the class itself changes none of
 * them.
 */
package com.baidu.lbs.newretail.common_view.shop_center.item_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

/**
 * 店铺管理页面item 一般设置组合View
 */

public class ItemCommonSettingsLayout extends RelativeLayout {


    private ImageView mNewIcon = null;
    private ImageView mTitleIcon = null;
    private TextView mTitle = null;
    private ImageView mRightArrow = null;
    private TextView mRightText = null;
    private CheckBox mRightCb = null;

    public ItemCommonSettingsLayout(Context context) {
        super(context);
        init(context);
    }

    public ItemCommonSettingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {

        // Inflated with this as parent, so the children are attached here and found by the lookups
        // below; a missing id leaves its field null and its getter returning null.
        View view = View.inflate(context, R.layout.layout_common_settings_item, this);

        mTitleIcon = ((ImageView) view.findViewById(R.id.iv_title_icon));
        mTitle = ((TextView) view.findViewById(R.id.tv_title));
        mRightArrow = ((ImageView) view.findViewById(R.id.iv_right_arrow));
        mNewIcon = ((ImageView) view.findViewById(R.id.iv_red_ponit));
        mRightText = ((TextView) view.findViewById(R.id.tv_right_text));

        mRightCb = ((CheckBox) view.findViewById(R.id.cb_right));

    }

    /**
     * 获取标题图标
     */
    public ImageView getTitleIcon() {
        return mTitleIcon;
    }

    /**
     * 获取标题
     */
    public TextView getTitle() {
        return mTitle;
    }

    /**
     * 获取右侧箭头
     */
    public ImageView getRightArrow() {
        return mRightArrow;
    }

    /**
     * 获取右侧文本
     */
    public TextView getRightText() {

        return mRightText;
    }

    /**
     * 获取new图标
     */
    public ImageView getNewIcon() {
        return mNewIcon;
    }

    /**
     * 获取右侧checkbox
     */
    public CheckBox getRightCb(){
        return mRightCb;
    }

}
