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

/**
 * Adapter for search results. Each row shows an item's name, price, stock, disabled state and
 * chosen state, and setSelectedPosition keeps at most one dish id chosen.
 */
public class ChoosingCommoditySearchingRstAdapter extends BaseGroupAdapter<CommodityInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unit suffix for the stock text. It is fixed in the constructor, so a later change in
     * LoginManager state does not affect an existing adapter.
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
     * Copies the given item's server state onto every row with the same dish_id. If that state is
     * chosen, every row with another id is unchosen. If it is not chosen, other rows keep their
     * flags. With no match only a redraw happens. Row dish_id values must be non-null because
     * equals is called on them.
     */
    public void setSelectedPosition(CommodityInfo commodityInfo) {
        if (PatchProxy.isSupport(new Object[]{commodityInfo}, this, changeQuickRedirect, false, 9386, new Class[]{CommodityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityInfo}, this, changeQuickRedirect, false, 9386, new Class[]{CommodityInfo.class}, Void.TYPE);
            return;
        }
        boolean z = false;
        String str = "";
        for (CommodityInfo commodityInfo2 : mGroup) {
            if (commodityInfo2.dish_id.equals(commodityInfo.dish_id)) {
                commodityInfo2.is_disabled = commodityInfo.is_disabled;
                commodityInfo2.is_chosen = commodityInfo.is_chosen;
                commodityInfo2.disabled_reason = commodityInfo.disabled_reason;
                commodityInfo2.left_num = commodityInfo.left_num;
                commodityInfo2.dish_name = commodityInfo.dish_name;
                commodityInfo2.orig_price = commodityInfo.orig_price;
                boolean z2 = commodityInfo2.is_chosen;
                // If several rows share the id, each is updated, and the chosen flag of the last
                // match decides the clearing pass.
                str = commodityInfo2.dish_id;
                z = z2;
            }
        }
        // str is still empty only when nothing matched, and then z is false, so the empty id never
        // reaches the comparison below.
        if (z) {
            for (CommodityInfo commodityInfo3 : mGroup) {
                if (!str.equals(commodityInfo3.dish_id)) {
                    commodityInfo3.is_chosen = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 9387, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 9387, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // Rows are recycled, so every branch below sets both visibility and colour. Skipping one
        // would carry over the look of a previously bound row.
        ComListViewViewHolder comListViewViewHolder = ComListViewViewHolder.get(this.mContext, view, viewGroup, R.layout.zhuangqian_choosing_commodity_list_item, i);
        RelativeLayout relativeLayout = (RelativeLayout) comListViewViewHolder.getView(R.id.rlRoot);
        TextView textView = (TextView) comListViewViewHolder.getView(R.id.tvDishName);
        TextView textView2 = (TextView) comListViewViewHolder.getView(R.id.tvDishPrice);
        TextView textView3 = (TextView) comListViewViewHolder.getView(R.id.tv2ChoosineCommodity);
        TextView textView4 = (TextView) comListViewViewHolder.getView(R.id.tvAlreadyAdConDes);
        ImageView imageView = (ImageView) comListViewViewHolder.getView(R.id.imgChosenICn);
        CommodityInfo item = getItem(i);
        textView.setText(item.dish_name);
        textView2.setText("￥" + item.orig_price);
        textView3.setText("库存：" + item.left_num + unit);
        textView4.setText(item.disabled_reason);
        // Only 0 counts as enabled. Any other value greys the name and stock and shows the reason.
        if (item.is_disabled == 0) {
            // INVISIBLE keeps the reason's space in the layout, so enabled and disabled rows have
            // the same height.
            textView4.setVisibility(View.INVISIBLE);
            textView.setTextColor(mContext.getResources().getColor(R.color.black_1e1e1e));
            textView3.setTextColor(mContext.getResources().getColor(R.color.black_1e1e1e));
        } else {
            textView4.setVisibility(View.VISIBLE);
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_cecece));
            textView3.setTextColor(mContext.getResources().getColor(R.color.gray_cecece));
        }
        if (item.is_chosen) {
            imageView.setVisibility(View.VISIBLE);
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.ff0f1e2c));
        } else {
            imageView.setVisibility(View.INVISIBLE);
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return comListViewViewHolder.getConvertView();
    }
}
