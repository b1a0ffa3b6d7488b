/*
 * Binds the rows of the second-level commodity list for the daily special event picker.
 * setSelectedPosition merges an updated CommodityInfo into the rows with the same dish_id. When
 * that update is chosen, it clears the chosen flag on every row with another dish_id, then
 * redraws. getView renders each row's name, price, stock, disabled reason and chosen state from
 * those fields.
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

public class ChoosingCommodityLevel2Adapter extends BaseGroupAdapter<CommodityInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Suffix shown after the stock count. The constructor fixes it once from LoginManager's
     * isDishManage, so a later change of that mode does not reach an existing adapter.
     */
    private String unit = "件";

    public ChoosingCommodityLevel2Adapter(Context context) {
        super(context);
        mContext = context;
        if(LoginManager.getInstance().isDishManage()){
            unit = "件/天";
        }
    }

    public void setSelectedPosition(CommodityInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 9372, new Class[]{CommodityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 9372, new Class[]{CommodityInfo.class}, Void.TYPE);
        } else {
            // Both values record the last matching row. If no row matches, is_chosen stays false
            // and the clearing loop below is skipped.
            boolean is_chosen = false;
            String chosen_dishid = "";
            for (CommodityInfo commodityInfo : mGroup) {
                // Every row with this dish_id gets all six fields copied, not only the first such
                // row. Rows in mGroup need a non-null dish_id for this equals call.
                if (commodityInfo.dish_id.equals(info.dish_id)) {
                    commodityInfo.is_disabled = info.is_disabled;
                    commodityInfo.is_chosen = info.is_chosen;
                    commodityInfo.disabled_reason = info.disabled_reason;
                    commodityInfo.left_num = info.left_num;
                    commodityInfo.dish_name = info.dish_name;
                    commodityInfo.orig_price = info.orig_price;
                    is_chosen = commodityInfo.is_chosen;
                    chosen_dishid = commodityInfo.dish_id;
                }
            }
            // This loop makes the selection single. With rows A (chosen), B and C, an update
            // marking B chosen copies onto B and then clears A, so only B stays chosen. An update
            // with is_chosen false skips the loop, and the other rows keep their flags.
            if (is_chosen) {
                for (CommodityInfo commodityInfo : mGroup) {
                    if (!chosen_dishid.equals(commodityInfo.dish_id)) {
                        commodityInfo.is_chosen = false;
                    }
                }
            }
            // Redraws even when no row matched.
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 9373, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 9373, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            // The holder reuses convertView when one is given. Because of that, each state below
            // is set in both branches, so a recycled row never keeps the previous item's
            // visibility or colours.
            ComListViewViewHolder viewHolder = ComListViewViewHolder.get(mContext, convertView, parent, R.layout.choosing_commodity_level2_list_item_layout, position);
            TextView tv_commodity_name = (TextView) viewHolder.getView(R.id.choosing_commodity_level2_list_item_commodity_name_tv);
            RelativeLayout rl_level2_list_item = (RelativeLayout) viewHolder.getView(R.id.choosing_commodity_level2_list_item_rl);

            TextView tv_commodity_price = (TextView) viewHolder.getView(R.id.choosing_commodity_level2_list_item_commodity_price_tv);
            TextView tv_commodity_stock = (TextView) viewHolder.getView(R.id.choosing_commodity_level2_list_item_commodity_stock_tv);
            TextView tv_commodity_no_choose_reason = (TextView) viewHolder.getView(R.id.choosing_commodity_level2_list_item_commodity_no_choose_tv);

            ImageView iv_chosen_symbol = (ImageView) viewHolder.getView(R.id.choosing_commodity_level2_list_item_chosen_symbol);

            final CommodityInfo info = getItem(position);

            tv_commodity_name.setText(info.dish_name);
            tv_commodity_price.setText("￥" + info.orig_price);
            // With left_num 12 this shows 库存：12件, or 库存：12件/天 in dish-manage mode.
            tv_commodity_stock.setText("库存：" + info.left_num + unit);
            tv_commodity_no_choose_reason.setText(info.disabled_reason);
            // Only is_disabled 0 counts as selectable. Any other value shows disabled_reason and
            // greys the name and stock, but not the price. INVISIBLE keeps the reason's space in
            // the layout, so the row keeps the same shape in both cases.
            if (0 == info.is_disabled) {
                tv_commodity_no_choose_reason.setVisibility(View.INVISIBLE);
                tv_commodity_name.setTextColor(mContext.getResources().getColor(R.color.action_text_critical));
                tv_commodity_stock.setTextColor(mContext.getResources().getColor(R.color.action_text_critical));
            } else {
                tv_commodity_no_choose_reason.setVisibility(View.VISIBLE);
                tv_commodity_name.setTextColor(mContext.getResources().getColor(R.color.action_text_disabled));
                tv_commodity_stock.setTextColor(mContext.getResources().getColor(R.color.action_text_disabled));
            }
            // Chosen state is set apart from disabled state, so a row can be both greyed out and
            // marked chosen.
            if (info.is_chosen) {
                iv_chosen_symbol.setVisibility(View.VISIBLE);
                rl_level2_list_item.setBackgroundColor(mContext.getResources().getColor(R.color.action_bg_selected));
            } else {
                iv_chosen_symbol.setVisibility(View.INVISIBLE);
                rl_level2_list_item.setBackgroundColor(mContext.getResources().getColor(R.color.action_bg_white));
            }
            return viewHolder.getConvertView();
        }
    }
}
