/*
 * A LinearLayout that inflates its own layout into itself and shows one title with one number.
 * Both constructors store the context and call init, which inflates the layout and looks up the
 * two TextViews. setData and setState then write straight into those views, so both rely on init
 * having run. ViewMarketingInfoLine holds four of these and fills them per activity.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @dec 显示 标题:数字   title：num  的View，比如：总流水 863.00
 */

public class ViewMarketingInfo extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    TextView mTvTitle;
    TextView mTvNum;

    public ViewMarketingInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ViewMarketingInfo(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4952, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4952, new Class[0], Void.TYPE);
            return;
        }
        // Passing this as the root attaches the inflated children to this layout, so the returned
        // view is this and the lookups below search its new children.
        View view = View.inflate(mContext, 2130903642, this);
        mTvTitle = (TextView) view.findViewById(R.id.view_marketing_list_info_title);
        mTvNum = (TextView) view.findViewById(R.id.view_marketing_list_info_num);
    }

    /**
     * Both strings pass through Utils.safe before setText; each call replaces the text, while
     * colour and visibility stay as they were.
     */
    public void setData(String title, String num) {
        if (PatchProxy.isSupport(new Object[]{title, num}, this, changeQuickRedirect, false, 4953, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, num}, this, changeQuickRedirect, false, 4953, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            mTvTitle.setText(Utils.safe(title));
            mTvNum.setText(Utils.safe(num));
        }
    }

    /**
     * 设置显示当前控件的状态，normal 不改变文字颜色，disable 将标题和数字显示为灰色
     */
    public void setState(ViewMarketingInfo$State state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 4954, new Class[]{ViewMarketingInfo$State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 4954, new Class[]{ViewMarketingInfo$State.class}, Void.TYPE);
        } else {
            // A null state throws a NullPointerException here. normal writes nothing, so a colour
            // set by an earlier disable stays in place.
            switch (state) {
                case normal:
                    break;
                case disable:
                    mTvTitle.setTextColor(getResources().getColor(2131558551));
                    mTvNum.setTextColor(getResources().getColor(2131558551));
                    break;
            }
        }
    }

}
