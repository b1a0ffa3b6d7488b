/*
 * Renders one entry of a store tool grid: each constructor inflates item_store_grid into this
 * RelativeLayout and caches its icon, name, description and corner-badge views, then setData
 * copies a StoreOperateMo onto them. Every method first checks the static $ipChange hook, and when
 * AndroidInstantRuntime reports support for that method's id, the call and its arguments go to the
 * hook and the local body is skipped. init has to run before setData, because setData reads the
 * cached views directly.
 */
package com.baidu.lbs.xinlingshou.widget.store.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.DisplayUtils;

public class StoreModelItem extends RelativeLayout {

    private static transient IpChange $ipChange;

    private ImageView mOperateIcon;
    private TextView mOperateName;
    private TextView mOperateDesc;

    /**
     * Corner badge: only its size, margins, background drawable and visibility are set here, never
     * its text.
     */
    private TextView mNewIcon;
    private Context mContext;


    public StoreModelItem(Context context) {
        super(context);
        init(context);
    }

    public StoreModelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreModelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * mo must not be null, since its fields are read without a check.
     */
    public void setData(StoreOperateMo mo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "454206749")) {
            change.ipc$dispatch("454206749", new Object[]{this, mo});
            return;
        }
        // The icon is resized only when shortcutStyle is set: "big" gives a 48dp square and any
        // other non-null value gives 26dp. With null, whatever size the params already hold is
        // kept.
        if (mo.shortcutStyle != null) {
            if ("big".equals(mo.shortcutStyle)) {
                mOperateIcon.getLayoutParams().width = DisplayUtils.dip2px(48);
                mOperateIcon.getLayoutParams().height = DisplayUtils.dip2px(48);
            } else {
                mOperateIcon.getLayoutParams().width = DisplayUtils.dip2px(26);
                mOperateIcon.getLayoutParams().height = DisplayUtils.dip2px(26);
            }
        }

        // Name and description are hidden when their text is null, so an entry without a desc
        // shrinks to icon and name.
        setIcon(mo.directIcon);
        setText(mOperateName, mo.name);
        setText(mOperateDesc, mo.desc);
        setConnerIcon(mo.hasConnerIcon, mo.canShowIcon, mo.newiconText);
    }


    /**
     * Loads the icon URL into mOperateIcon, passing icon_shop_defalut as the default drawable
     * argument to ImageLoader.
     */
    private void setIcon(String icon) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "290349865")) {
            change.ipc$dispatch("290349865", new Object[]{this, icon});
            return;
        }
        ImageLoader.loadImage(mContext, icon, R.drawable.icon_shop_defalut, mOperateIcon);
    }

    /**
     * A null text hides the view with GONE, so it takes no space. An empty string still counts as
     * present and leaves a visible but blank view.
     */
    private void setText(TextView tv, String text) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-867126205")) {
            change.ipc$dispatch("-867126205", new Object[]{this, tv, text});
            return;
        }
        if (tv != null && text != null) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }


    /**
     * With hasIcon true, iconText picks the badge. CONNER_NEW gives a 21x15dp badge with an 8dp
     * right margin, CONNER_RECOMMOND gives 30x15dp, and CONNER_RED gives an 8x8dp dot (20dp right,
     * 5dp top margin), but only when show is true. Any other text, hasIcon false, or a red dot
     * with show false hides the badge.
     */
    private void setConnerIcon(boolean hasIcon, boolean show, String iconText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2137584880")) {
            change.ipc$dispatch("-2137584880", new Object[]{this, hasIcon, show, iconText});
            return;
        }
        if (hasIcon) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mNewIcon.getLayoutParams();
            if (TabMenuMo.CONNER_NEW.equals(iconText)) {
                lp.width = DisplayUtils.dip2px(21);
                lp.height = DisplayUtils.dip2px(15);
                lp.rightMargin = DisplayUtils.dip2px(8);
                mNewIcon.setLayoutParams(lp);
                mNewIcon.setBackgroundResource(R.drawable.icon_new_point);
                mNewIcon.setVisibility(View.VISIBLE);
            } else if (TabMenuMo.CONNER_RECOMMOND.equals(iconText)) {
                // Only width and height are set here, so the margins keep whatever values the
                // params already hold.
                lp.width = DisplayUtils.dip2px(30);
                lp.height = DisplayUtils.dip2px(15);
                mNewIcon.setLayoutParams(lp);
                mNewIcon.setBackgroundResource(R.drawable.icon_recommond_point);
                mNewIcon.setVisibility(View.VISIBLE);
            } else if (TabMenuMo.CONNER_RED.equals(iconText)) {
                if (show) {
                    lp.width = DisplayUtils.dip2px(8);
                    lp.height = DisplayUtils.dip2px(8);
                    lp.rightMargin = DisplayUtils.dip2px(20);
                    lp.topMargin = DisplayUtils.dip2px(5);
                    mNewIcon.setLayoutParams(lp);
                    mNewIcon.setBackgroundResource(R.drawable.icon_red_point);
                    mNewIcon.setVisibility(View.VISIBLE);
                } else {
                    mNewIcon.setVisibility(View.GONE);
                }
            } else {
                mNewIcon.setVisibility(View.GONE);
            }
        } else {
            mNewIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the context for ImageLoader and inflates the item layout with this view as its root,
     * so the findViewById lookups that follow resolve against the inflated children.
     */
    private void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-682749240")) {
            change.ipc$dispatch("-682749240", new Object[]{this, context});
            return;
        }
        mContext = context;
        inflate(context, R.layout.item_store_grid, this);
        mOperateIcon = (ImageView) findViewById(R.id.iv_operate_icon);
        mOperateName = (TextView) findViewById(R.id.tv_operate_name);
        mOperateDesc = (TextView) findViewById(R.id.tv_operate_desc);
        mNewIcon = (TextView) findViewById(R.id.tv_new_icon);
    }

}
