/*
 * Top-level detail panel for a bargain activity that inflates view_bargain_detail and passes one
 * BargainDetailInfo out to four child views: the basic-rules panel, the activity-data line, the
 * goods-setting view and the selected-goods list. setData picks which children get data from null
 * checks and from the activity state string. The state codes are the constants declared here,
 * which ViewBargainGoodBasicRules also reads. The getters hand out the children so callers can
 * adjust them after setData.
 */
package com.baidu.lbs.newretail.common_view.bargainitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.BargainDetailInfo;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view.ViewMarketingInfoLine;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewBargainDetail extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    //基本规则
    private ViewBargainGoodBasicRules mItemBasicRules;
    // 活动数据
    private ViewMarketingInfoLine mItemBargainData;
    private View mLinearBargainData;
    // 商品设置
    private ViewGoodsSetting mItemGoodsSetting;
    //已选商品列表
    private ViewGoodsDetailList mItemGoodsDetailList;


    /**
     * State codes arrive as strings and are matched by String equality in the switches, so only
     * these exact strings select a case.
     */
    public static final String ACTIVITY_STATE_DOING = "1";//活动进行中；
    public static final String ACTIVITY_STATE_SUSPEND = "2";//活动暂停中
    public static final String ACTIVITY_STATE_END_AHEAD = "3";//活动提前结束中
    public static final String ACTIVITY_STATE_END = "4";//活动结束
    /**
     * For this code, setData hides the activity-data line and its container instead of filling
     * them, and the basic-rules panel shows no status badge.
     */
    public static final String ACTIVITY_STATE_INVALID = "0";

    public ViewBargainDetail(Context context) {
        super(context);
        // mContext has to be set before initUI, which inflates with it.
        this.mContext = context;
        initUI();
    }

    public ViewBargainDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    //设置数据
    public void setData(BargainDetailInfo bargainDetail, String basicRulesTitle, String time) {
        if (PatchProxy.isSupport(new Object[]{bargainDetail, basicRulesTitle, time}, this, changeQuickRedirect, false, 2318, new Class[]{BargainDetailInfo.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bargainDetail, basicRulesTitle, time}, this, changeQuickRedirect, false, 2318, new Class[]{BargainDetailInfo.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (bargainDetail == null) {
            return;
        }
        // The rules panel needs both values because it also picks its status badge from the state.
        if (bargainDetail.getBasicRule() != null && bargainDetail.getActivity_state() != null) {
            mItemBasicRules.setData(bargainDetail.getBasicRule(), bargainDetail.getActivity_state());
        }
        // A null or empty title keeps the panel's current title text.
        if (!TextUtils.isEmpty(basicRulesTitle)) {
            mItemBasicRules.getmTvBasicRulesTitle().setText(basicRulesTitle);
        }
        mItemGoodsSetting.setData(bargainDetail);
        // The null check is required because switching on a null String throws
        // NullPointerException. Codes 1 to 4 all fill the data line the same way: for "3",
        // handleZhijiangByDetail runs with the whole detail. Code "0" hides the line. Any other
        // code matches no case and leaves the line as it is.
        if (bargainDetail.getActivity_state() != null) {
            String acState = bargainDetail.getActivity_state();
            switch (acState) {
                case ACTIVITY_STATE_DOING:
                    //活动进行中；
                    mItemBargainData.handleZhijiangByDetail(bargainDetail);
                    break;
                case ACTIVITY_STATE_SUSPEND:
                    //活动暂停中
                    mItemBargainData.handleZhijiangByDetail(bargainDetail);
                    break;
                case ACTIVITY_STATE_END_AHEAD:
                    //活动提前结束中
                    mItemBargainData.handleZhijiangByDetail(bargainDetail);
                    break;
                case ACTIVITY_STATE_END:
                    //活动结束
                    mItemBargainData.handleZhijiangByDetail(bargainDetail);
                    break;
                case ACTIVITY_STATE_INVALID:
                    mItemBargainData.setVisibility(GONE);
                    mLinearBargainData.setVisibility(GONE);
                    break;
            }
        }
        // The goods list is filled only when the UPC list, the state and the time are all present;
        // otherwise it keeps its previous content.
        if (bargainDetail.getUpc_list() != null && bargainDetail.getActivity_state() != null && time != null) {
            mItemGoodsDetailList.setData(bargainDetail.getUpc_list(), bargainDetail.getActivity_state(), time);
        }
    }

    private void initUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2319, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2319, new Class[0], Void.TYPE);
            return;
        }
        // View.inflate with this as root attaches the layout and returns this view, so
        // v.findViewById searches the same children; the casts require the layout to declare these
        // exact view classes.
        View v = View.inflate(mContext, R.layout.view_bargain_detail, this);
        mItemBasicRules = (ViewBargainGoodBasicRules) v.findViewById(R.id.bargain_basic_rules);
        mItemBargainData = (ViewMarketingInfoLine) v.findViewById(R.id.bargain_brrgain_data);
        mItemGoodsSetting = (ViewGoodsSetting) v.findViewById(R.id.bargain_goods_setting);
        mItemGoodsDetailList = (ViewGoodsDetailList) v.findViewById(R.id.bargain_goods_detail_list);
        mLinearBargainData = v.findViewById(R.id.linear_bargain_data);
    }

    public ViewBargainGoodBasicRules getmItemBasicRules() {
        return mItemBasicRules;
    }

    public ViewMarketingInfoLine getmItemBargainData() {
        return mItemBargainData;
    }

    public ViewGoodsSetting getmItemGoodsSetting() {
        return mItemGoodsSetting;
    }

    public ViewGoodsDetailList getmItemGoodsDetailList() {
        return mItemGoodsDetailList;
    }
}
