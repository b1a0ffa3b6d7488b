/*
 * Renders commodity search results as list rows and keeps at most one row chosen after a selection
 * update. Rows come from the group held by BaseGroupAdapter (mGroup). setSelectedPosition merges a
 * server-returned CommodityInfo into the matching rows, clears the chosen flag on the others and
 * redraws. getView draws each row from its is_disabled and is_chosen flags, and the stock suffix
 * is fixed once at construction from the login state.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.widget.list.ComListViewViewHolder;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChoosingCommoditySearchingRstAdapter extends BaseGroupAdapter<CommodityInfo> {
    /**
     * Static hook read by the PatchProxy.isSupport guard at the top of each method. When the guard
     * reports support, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Suffix appended to the stock count in every row. The constructor swaps it for the per-day
     * form when LoginManager's isDishManage() returns true, and it is not changed afterward.
     */
    private String unit = "件";
    private Context mContext;

    public ChoosingCommoditySearchingRstAdapter(Context context) {
        super(context);
        this.mContext = context;
        if (LoginManager.getInstance().isDishManage()) {
            unit = "件/天";
        }
    }

    /**
     * Rows are matched by dish_id, so every row with the incoming id receives its disabled state,
     * chosen flag, reason, stock, name and price. For example, with rows A, B (chosen) and C, an
     * incoming A with is_chosen true leaves A chosen and clears B. An incoming A with is_chosen
     * false only updates A and leaves B chosen. Both commodityInfo.dish_id and each row's dish_id
     * must be non-null, since equals is called on them.
     */
    public void setSelectedPosition(CommodityInfo commodityInfo) {
        if (PatchProxy.isSupport(new Object[]{commodityInfo}, this, changeQuickRedirect, false, 9386, new Class[]{CommodityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityInfo}, this, changeQuickRedirect, false, 9386, new Class[]{CommodityInfo.class}, Void.TYPE);
            return;
        }
        boolean matchChosen = false;
        String matchedDishId = "";
        for (CommodityInfo commodityInfo2 : mGroup) {
            if (commodityInfo2.dish_id.equals(commodityInfo.dish_id)) {
                commodityInfo2.is_disabled = commodityInfo.is_disabled;
                commodityInfo2.is_chosen = commodityInfo.is_chosen;
                commodityInfo2.disabled_reason = commodityInfo.disabled_reason;
                commodityInfo2.left_num = commodityInfo.left_num;
                commodityInfo2.dish_name = commodityInfo.dish_name;
                commodityInfo2.orig_price = commodityInfo.orig_price;
                matchedDishId = commodityInfo2.dish_id;
                matchChosen = commodityInfo2.is_chosen;
            }
        }
        // matchedDishId is still empty only when nothing matched, and then matchChosen is false,
        // so the empty id never reaches the comparison below.
        if (matchChosen) {
            for (CommodityInfo commodityInfo3 : mGroup) {
                if (!matchedDishId.equals(commodityInfo3.dish_id)) {
                    commodityInfo3.is_chosen = false;
                }
            }
        }
        // Redraws the visible rows so the merged fields and the cleared flags show at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 9387, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 9387, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // The row view may be a recycled one, so every visibility and colour below is set on both
        // branches. Leaving one out would keep a previous row's state.
        ComListViewViewHolder comListViewViewHolder = ComListViewViewHolder.get(this.mContext, view, viewGroup, R.layout.zhuangqian_choosing_commodity_list_item, position);
        RelativeLayout rowRoot = (RelativeLayout) comListViewViewHolder.getView(R.id.rlRoot);
        TextView dishNameText = (TextView) comListViewViewHolder.getView(R.id.tvDishName);
        TextView dishPriceText = (TextView) comListViewViewHolder.getView(R.id.tvDishPrice);
        TextView stockText = (TextView) comListViewViewHolder.getView(R.id.tv2ChoosineCommodity);
        TextView disabledReasonText = (TextView) comListViewViewHolder.getView(R.id.tvAlreadyAdConDes);
        ImageView chosenIcon = (ImageView) comListViewViewHolder.getView(R.id.imgChosenICn);
        CommodityInfo item = getItem(position);
        dishNameText.setText(item.dish_name);
        dishPriceText.setText("￥" + item.orig_price);
        stockText.setText("库存：" + item.left_num + unit);
        disabledReasonText.setText(item.disabled_reason);
        // Any non-zero is_disabled greys the name and stock and reveals the reason. INVISIBLE
        // hides the reason but keeps its layout space.
        if (item.is_disabled == 0) {
            disabledReasonText.setVisibility(View.INVISIBLE);
            dishNameText.setTextColor(mContext.getResources().getColor(R.color.black_1e1e1e));
            stockText.setTextColor(mContext.getResources().getColor(R.color.black_1e1e1e));
        } else {
            disabledReasonText.setVisibility(View.VISIBLE);
            dishNameText.setTextColor(mContext.getResources().getColor(R.color.gray_cecece));
            stockText.setTextColor(mContext.getResources().getColor(R.color.gray_cecece));
        }
        // Chosen rows show the chosen icon on the highlighted background; the others reset to
        // white with the icon hidden.
        if (item.is_chosen) {
            chosenIcon.setVisibility(View.VISIBLE);
            rowRoot.setBackgroundColor(mContext.getResources().getColor(R.color.ff0f1e2c));
        } else {
            chosenIcon.setVisibility(View.INVISIBLE);
            rowRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return comListViewViewHolder.getConvertView();
    }
}
