/*
 * Shows the settings summary of a bargain activity: creator, creation time, customer type, daily
 * sale hours, the activity period and, for ended activities, the operator who ended it. initUI
 * inflates the layout and caches each BargainItem row. setData fills the rows from a
 * BargainDetailInfo and hides rows whose data is missing. The activity state then picks one of
 * three helpers, which set the period row's title and content and decide whether the end-operator
 * row is shown.
 */
package com.baidu.lbs.newretail.common_view.bargainitem;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.BargainDetailInfo;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewGoodsSetting extends LinearLayout {
    /**
     * Robust hot-patch hook; each method checks it through PatchProxy before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Its text is replaced only when the product list is non-empty; otherwise the layout's title
     * stays.
     */
    private TextView mTvGoodsSettingTitle;
    private BargainItem mItemCreateMember;
    private BargainItem mItemCreateTime;
    private BargainItem mItemActiveTime;
    private BargainItem mItemUser;
    private BargainItem mItemSaleTime;
    private BargainItem mItemEndOperator;

    public ViewGoodsSetting(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    public ViewGoodsSetting(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initUI();
    }

    private Context mContext;

    private void initUI() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2333, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2333, new Class[]{}, Void.TYPE);
        } else {
            // Attaching to this view lets the findViewById calls below search the inflated
            // children.
            LayoutInflater.from(mContext).inflate(R.layout.view_goods_setting, this, true);
            mTvGoodsSettingTitle = (TextView) findViewById(R.id.tv_goods_setting_title);
            mItemCreateMember = (BargainItem) findViewById(R.id.item_create_member);
            mItemCreateTime = (BargainItem) findViewById(R.id.item_create_time);
            mItemActiveTime = (BargainItem) findViewById(R.id.item_active_time);
            mItemUser = (BargainItem) findViewById(R.id.item_user);
            mItemSaleTime = (BargainItem) findViewById(R.id.item_sale_time);
            mItemEndOperator = (BargainItem) findViewById(R.id.item_end_operator);
        }
    }


    /**
     * A null info leaves every row untouched. Missing data hides a row with GONE, but apart from
     * the period and end-operator rows, this method never makes a row visible again, so a row
     * hidden by one call stays hidden on later calls.
     */
    public void setData(BargainDetailInfo bargainDetailInfo) {
        if (PatchProxy.isSupport(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2334, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2334, new Class[]{BargainDetailInfo.class}, Void.TYPE);
        } else if (bargainDetailInfo != null) {
            if (!Utils.isEmpty(bargainDetailInfo.getCreate_time())) {
                mItemCreateTime.getmTvContent().setText(bargainDetailInfo.getCreate_time());
            } else {
                mItemCreateTime.setVisibility(GONE);
            }

            // For 3 products the title reads "商品设置 (3件商品)".
            if (bargainDetailInfo.getUpc_list() != null && bargainDetailInfo.getUpc_list().size() > 0) {
                mTvGoodsSettingTitle.setText("商品设置 (" + (bargainDetailInfo.getUpc_list().size()) + "件商品)");
            }

            if (!Utils.isEmpty(bargainDetailInfo.getCreate_user_name())) {
                mItemCreateMember.getmTvContent().setText(bargainDetailInfo.getCreate_user_name());
            } else {
                mItemCreateMember.setVisibility(GONE);
            }

            // Codes "0" to "3" map to a customer label; any other code, or an empty one, hides the
            // row.
            if (!Utils.isEmpty(bargainDetailInfo.getCustomer_type())) {
                switch (bargainDetailInfo.getCustomer_type()) {
                    case "0":
                        mItemUser.getmTvContent().setText("全部");
                        break;
                    case "1":
                        mItemUser.getmTvContent().setText("新用户");
                        break;
                    case "2":
                        mItemUser.getmTvContent().setText("老用户");
                        break;
                    case "3":
                        mItemUser.getmTvContent().setText("饿了么超级会员");
                        break;
                    default:
                        mItemUser.setVisibility(GONE);
                        break;
                }
            } else {
                mItemUser.setVisibility(GONE);
            }

            // Both times are required: an open time of "08:00" and a close time of "22:00" give
            // "每天08:00 至 22:00", and if either is empty the row is hidden.
            if (!Utils.isEmpty(bargainDetailInfo.getOpen_time()) && !Utils.isEmpty(bargainDetailInfo.getClose_time())) {
                mItemSaleTime.getmTvContent().setText("每天" + bargainDetailInfo.getOpen_time() + " 至 " + bargainDetailInfo.getClose_time());
            } else {
                mItemSaleTime.setVisibility(GONE);
            }

            // A null state is mapped to "" so the string switch does not throw. That case and any
            // unknown state hit default, which leaves the period and end-operator rows unchanged.
            // "0" goes to the not-started helper, "1" and "2" to the running helper, and "3" and
            // "4" to the ended helper.
            switch (bargainDetailInfo.getActivity_state() == null ? "" : bargainDetailInfo.getActivity_state()) {
                case "0":
                    //待开始
                    setUnstartActivity(bargainDetailInfo);
                    break;
                case "1":
                    //进行中
                    setDoingActivity(bargainDetailInfo);
                    break;
                case "2":
                    //进行中
                    setDoingActivity(bargainDetailInfo);
                    break;
                case "3":
                    //已结束
                    setStopActivity(bargainDetailInfo);
                    break;
                case "4":
                    //已结束
                    setStopActivity(bargainDetailInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /** 已结束的活动 */
    private void setStopActivity(BargainDetailInfo bargainDetailInfo) {
        if (PatchProxy.isSupport(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2335, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2335, new Class[]{BargainDetailInfo.class}, Void.TYPE);
        } else {
            // Uses the stop-time title, while the other two helpers use the active-time title.
            mItemActiveTime.getmTvTitle().setText(R.string.stopTime);
            mItemActiveTime.setVisibility(VISIBLE);
            // Only null is tested, so empty strings still produce text such as " 至 "; if either
            // time is null, the row made visible just above is hidden again.
            if (bargainDetailInfo.getStart_time() != null && bargainDetailInfo.getEnd_time() != null) {
                String endActiveTimeString = bargainDetailInfo.getStart_time() + " 至 " + bargainDetailInfo.getEnd_time();
                mItemActiveTime.getmTvContent().setText(endActiveTimeString);
            } else {
                mItemActiveTime.setVisibility(GONE);
            }

            // The end-operator row appears only for ended activities that have a non-empty
            // operator.
            if (!Utils.isEmpty(bargainDetailInfo.getOperator())) {
                mItemEndOperator.setVisibility(VISIBLE);
                mItemEndOperator.getmTvContent().setText(bargainDetailInfo.getOperator());
            } else {
                mItemEndOperator.setVisibility(GONE);
            }
        }
    }

    /** 活动进行中 */
    private void setDoingActivity(BargainDetailInfo bargainDetailInfo) {
        if (PatchProxy.isSupport(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2336, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2336, new Class[]{BargainDetailInfo.class}, Void.TYPE);
        } else {
            mItemActiveTime.getmTvTitle().setText(R.string.activeTime);
            if (bargainDetailInfo.getStart_time() != null && bargainDetailInfo.getEnd_time() != null) {
                String endActiveTimeString = bargainDetailInfo.getStart_time() + " 至 " + bargainDetailInfo.getEnd_time();
                // A start of "A", an end of "B" and remaining days of "5" give "A 至 B 还剩5天"; null
                // remaining days drop the suffix.
                if (bargainDetailInfo.getRemain_days() != null) {
                    endActiveTimeString += " 还剩" + bargainDetailInfo.getRemain_days() + "天";
                }
                mItemActiveTime.setVisibility(VISIBLE);
                mItemActiveTime.getmTvContent().setText(endActiveTimeString);
            } else {
                mItemActiveTime.setVisibility(GONE);
            }

            // Running activities hide the end-operator row, which clears it if an earlier call
            // showed an ended activity.
            mItemEndOperator.setVisibility(GONE);
        }
    }

    /** 未开始的活动*/
    private void setUnstartActivity(BargainDetailInfo bargainDetailInfo) {
        if (PatchProxy.isSupport(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2337, new Class[]{BargainDetailInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bargainDetailInfo}, this, changeQuickRedirect, false, 2337, new Class[]{BargainDetailInfo.class}, Void.TYPE);
        } else {
            // Same as the running case, but without the remaining-days suffix.
            mItemActiveTime.getmTvTitle().setText(R.string.activeTime);
            mItemActiveTime.setVisibility(VISIBLE);
            if (bargainDetailInfo.getStart_time() != null && bargainDetailInfo.getEnd_time() != null) {
                String endActiveTimeString = bargainDetailInfo.getStart_time() + " 至 " + bargainDetailInfo.getEnd_time();
                mItemActiveTime.getmTvContent().setText(endActiveTimeString);

            } else {
                mItemActiveTime.setVisibility(GONE);
            }

            // Not-started activities hide the end-operator row as well.
            mItemEndOperator.setVisibility(GONE);
        }
    }

    /**
     * The getters return the cached views so callers can adjust them after setData.
     */
    public TextView getmTvGoodsSettingTitle() {
        return mTvGoodsSettingTitle;
    }

    public BargainItem getmItemCreateMember() {
        return mItemCreateMember;
    }

    public BargainItem getmItemActiveTime() {
        return mItemActiveTime;
    }

    public BargainItem getmItemUser() {
        return mItemUser;
    }

    public BargainItem getmItemSaleTime() {
        return mItemSaleTime;
    }

    public BargainItem getmItemCreateTime() {
        return mItemCreateTime;
    }
}
