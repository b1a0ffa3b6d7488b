/*
 * Collapsible basic-rules panel: a title that can carry a status badge, a container of four
 * BargainItem rows for rule values, and a toggle area that shows or hides that container. initView
 * inflates view_item_bargain_good_basic_rules and wires the toggle. setData, called by
 * ViewBargainDetail, picks the badge from the activity state. It turns each rule field into row
 * text, or hides the row when the field is missing or has an unknown code. The getters expose the
 * children, and ViewBargainDetail uses one to override the title text.
 */
package com.baidu.lbs.newretail.common_view.bargainitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.BargainDetailInfo$BasicRule;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 基本规则
 */
public class ViewBargainGoodBasicRules extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    //标题的View
    private TextView mTvBasicRulesTitle;
    /**
     * These are the toggle's label and icon; the click handler keeps them in step with the
     * container's visibility.
     */
    TextView mTvOpen;
    ImageView mImgOpen;
    //主要容器，存放数据item的容器
    LinearLayout mLlayoutBasicRulesContainer;
    private LinearLayout mLlayoutOpenContainer;
    //各类数据
    //起送发配规则
    private BargainItem mItemStartPrice;
    //与其他活动的互斥规则（同享or互斥）
    private BargainItem mItemOtherBargain;
    //活动商品每日限购n单
    private BargainItem mItemEverydayLimitCount;
    //活动商品每单限购n件
    private BargainItem mItemEveryicketLimitCount;

    public ViewBargainGoodBasicRules(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ViewBargainGoodBasicRules(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2321, new Class[0], Void.TYPE);
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.view_item_bargain_good_basic_rules, this, true);
        mTvBasicRulesTitle = (TextView) findViewById(R.id.tv_basic_rules_title);
        mTvOpen = (TextView) findViewById(R.id.tv_open);
        mImgOpen = (ImageView) findViewById(R.id.img_open);

        mLlayoutBasicRulesContainer = (LinearLayout) findViewById(R.id.llayout_basic_rules_container);

        mItemStartPrice = (BargainItem) findViewById(R.id.item_start_price);
        mItemOtherBargain = (BargainItem) findViewById(R.id.item_other_bargain);
        mItemEverydayLimitCount = (BargainItem) findViewById(R.id.item_every_limit);
        mItemEveryicketLimitCount = (BargainItem) findViewById(R.id.item_everyticket_limit);

        mLlayoutOpenContainer = (LinearLayout) findViewById(R.id.llayout_open_container);
        mLlayoutOpenContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2320, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2320, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Worked case: with the container VISIBLE, a click hides it and shows
                // R.string.open with the bargain_open icon. A second click makes it VISIBLE again
                // and shows R.string.packup. INVISIBLE matches neither case, so a click then does
                // nothing.
                switch (mLlayoutBasicRulesContainer.getVisibility()) {
                    case VISIBLE:
                        mLlayoutBasicRulesContainer.setVisibility(GONE);
                        mTvOpen.setText(getResources().getString(R.string.open));
                        mImgOpen.setBackgroundResource(R.drawable.bargain_open);
                        break;
                    case GONE:
                        mLlayoutBasicRulesContainer.setVisibility(VISIBLE);
                        mTvOpen.setText(getResources().getString(R.string.packup));
                        mImgOpen.setBackgroundResource(R.drawable.bargain_packup);
                        break;
                }
            }
        });
    }

    /**
     * activityState is an activity state code from ViewBargainDetail. It only chooses the status
     * badge beside the title.
     */
    public void setData(BargainDetailInfo$BasicRule basicRule, String activityState) {
        if (PatchProxy.isSupport(new Object[]{basicRule, activityState}, this, changeQuickRedirect, false, 2322, new Class[]{BargainDetailInfo$BasicRule.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{basicRule, activityState}, this, changeQuickRedirect, false, 2322, new Class[]{BargainDetailInfo$BasicRule.class, String.class}, Void.TYPE);
            return;
        }
        // A null rule returns before the badge is chosen, so the title's badge stays as it was.
        if (basicRule == null) {
            return;
        }
        if (!TextUtils.isEmpty(activityState)) {
            Drawable drawable;
            // Codes 2, 3 and 4 map to the suspended, ended-early and ended badges. "1", "0" and
            // unknown codes give null, and then the title's existing compound drawables are left
            // alone.
            switch (activityState) {
                case ViewBargainDetail.ACTIVITY_STATE_SUSPEND:
                    drawable = getResources().getDrawable(R.drawable.bargain_status_suspended);
                    break;
                case ViewBargainDetail.ACTIVITY_STATE_END_AHEAD:
                    drawable = getResources().getDrawable(R.drawable.bargain_status_end_ahead);
                    break;
                case ViewBargainDetail.ACTIVITY_STATE_END:
                    drawable = getResources().getDrawable(R.drawable.bargain_status_end);
                    break;
                default:
                    drawable = null;
            }
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so without setting
                // them to the minimum size the badge would have zero size and not appear; it goes
                // on the right of the title.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvBasicRulesTitle.setCompoundDrawables(null, null, drawable, null);
            }
        }
        // "0" shows 同享 (can be combined with other activities) and "1" shows 互斥 (mutually
        // exclusive); null or any other value hides the row.
        if (basicRule.getIs_conflict() != null) {
            if ("0".equals(basicRule.getIs_conflict())) {
                mItemOtherBargain.getmTvContent().setText("同享");
            } else if ("1".equals(basicRule.getIs_conflict())) {
                mItemOtherBargain.getmTvContent().setText("互斥");
            } else {
                mItemOtherBargain.setVisibility(GONE);
            }
        } else {
            mItemOtherBargain.setVisibility(GONE);
        }

        // "0" shows billing at the original price and "1" billing at the activity price; null or
        // any other value hides the row.
        if (basicRule.getTakeout_price_type() != null) {
            if ("0".equals(basicRule.getTakeout_price_type())) {
                mItemStartPrice.getmTvContent().setText("按原价计费");
            } else if ("1".equals(basicRule.getTakeout_price_type())) {
                mItemStartPrice.getmTvContent().setText("按活动价计费");
            } else {
                mItemStartPrice.setVisibility(GONE);
            }
        } else {
            mItemStartPrice.setVisibility(GONE);
        }
        // Each limit is followed by its unit. A day limit of 3 shows "3单" (orders), and an order
        // limit of 2 below shows "2件" (items). A missing value hides its row.
        if (basicRule.getDay_limit_num() != null) {
            mItemEverydayLimitCount.getmTvContent().setText(basicRule.getDay_limit_num() + "单");
        } else {
            mItemEverydayLimitCount.setVisibility(GONE);
        }
        if (basicRule.getOrder_limit_num() != null) {
            mItemEveryicketLimitCount.getmTvContent().setText(basicRule.getOrder_limit_num() + "件");
        } else {
            mItemEveryicketLimitCount.setVisibility(GONE);
        }
    }

    /**
     * ViewBargainDetail uses this to replace the title text after setData.
     */
    public TextView getmTvBasicRulesTitle() {
        return mTvBasicRulesTitle;
    }

    public TextView getmTvOpen() {
        return mTvOpen;
    }

    public ImageView getmImgOpen() {
        return mImgOpen;
    }

    public LinearLayout getmLlayoutBasicRulesContainer() {
        return mLlayoutBasicRulesContainer;
    }

    public BargainItem getmItemStartPrice() {
        return mItemStartPrice;
    }

    public BargainItem getmItemOtherBargain() {
        return mItemOtherBargain;
    }

    public BargainItem getmItemEverydayLimitCount() {
        return mItemEverydayLimitCount;
    }

    public BargainItem getmItemEveryicketLimitCount() {
        return mItemEveryicketLimitCount;
    }
}
