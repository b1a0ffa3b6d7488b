/*
 * Shows a bottom info cell made of a title and a number. init inflates the layout into this view
 * and keeps both TextViews. setData writes the two values. setDataGray writes them and also
 * recolours the number from an app colour resource. Nothing here undoes that recolouring, so a
 * later setData keeps the colour that setDataGray applied.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewManJianBottomInfo extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    TextView mTvTitle;
    TextView mTvNum;

    public ViewManJianBottomInfo(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewManJianBottomInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4929, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4929, new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as the root attaches the cell's children here, so both lookups
        // search within this view.
        View view = inflate(mContext, 2130903636, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvNum = (TextView) view.findViewById(R.id.tv_num);
    }

    public void setData(String title, String num) {
        if (PatchProxy.isSupport(new Object[]{title, num}, this, changeQuickRedirect, false, 4930, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, num}, this, changeQuickRedirect, false, 4930, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            // Both values pass through Utils.safe before display. The number's text colour is left
            // as it is.
            mTvTitle.setText(Utils.safe(title));
            mTvNum.setText(Utils.safe(num));
        }
    }

    public void setDataGray(String title, String num) {
        if (PatchProxy.isSupport(new Object[]{title, num}, this, changeQuickRedirect, false, 4931, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, num}, this, changeQuickRedirect, false, 4931, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            mTvTitle.setText(Utils.safe(title));
            mTvNum.setText(Utils.safe(num));
            // This colour stays in place because setData does not change the text colour.
            mTvNum.setTextColor(mContext.getResources().getColor(2131558551));
        }
    }
}
