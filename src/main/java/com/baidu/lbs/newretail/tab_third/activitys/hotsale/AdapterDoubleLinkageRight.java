/*
 * Fills each right-column row of the hot-sale list from a HotGoodsBean. It repeats the left
 * adapter's rank, wrapped name and price, and adds sale count, sales revenue and good-comment
 * percentage. Row parity picks the background and the colour of three text fields. convert holds
 * all the logic and is dispatched through PatchProxy instead when isSupport returns true.
 */
package com.baidu.lbs.newretail.tab_third.activitys.hotsale;
import com.baidu.lbs.net.type.BeanHotSale;

import com.baidu.lbs.net.type.BeanHotSale.HotGoodsBean;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqAdapter;
import com.ralbevo.jinyuaniwm.lqlibrary.bq_adapter.BqViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterDoubleLinkageRight extends BqAdapter<BeanHotSale.HotGoodsBean, BqViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;


    public AdapterDoubleLinkageRight() {
        super(R.layout.item_right);
    }
    @Override
    public void convert(BqViewHolder holder, BeanHotSale.HotGoodsBean item) {
        if (PatchProxy.isSupport(new Object[]{holder, item}, this, changeQuickRedirect, false, 4810, new Class[]{BqViewHolder.class, BeanHotSale.HotGoodsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item}, this, changeQuickRedirect, false, 4810, new Class[]{BqViewHolder.class, BeanHotSale.HotGoodsBean.class}, Void.TYPE);
        } else {
            // Even adapter positions use color_ffffff and odd ones color_f9f9f9, applied both to
            // the row background and to the item_num, item_tv and item_price text.
            if (holder.getAdapterPosition() % 2 == 0) {
                //偶数
                holder.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
                holder.setTextColor(R.id.item_num, mContext.getResources().getColor(R.color.color_ffffff));
                holder.setTextColor(R.id.item_tv, mContext.getResources().getColor(R.color.color_ffffff));
                holder.setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color_ffffff));

            } else {
                //奇数
                holder.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f9f9));
                holder.setTextColor(R.id.item_num, mContext.getResources().getColor(R.color.color_f9f9f9));
                holder.setTextColor(R.id.item_tv, mContext.getResources().getColor(R.color.color_f9f9f9));
                holder.setTextColor(R.id.item_price, mContext.getResources().getColor(R.color.color_f9f9f9));

            }
            holder.setText(R.id.item_num, Utils.safe(item.getRank() + ""));
            String substring = "";
            String name = Utils.safe(item.getName());
            // Same wrapping as the left column, so names in both columns break at the same
            // characters. A newline follows each nonzero index divisible by 8 except the last
            // index, giving 9 characters on the first line and 8 on each later one.
            for (int i = 0; i < name.length(); i++) {
                if (i % 8 == 0 && i != 0) {
                    if (i != name.length() - 1) {
                        substring += (name.charAt(i) + "\n");
                    } else {
                        substring += (name.charAt(i) + "");
                    }
                } else {
                    substring += (name.charAt(i) + "");
                }
            }
            holder.setText(R.id.item_tv, Utils.safe(substring));
            holder.setText(R.id.item_price, "￥" + Utils.safe(item.getPrice()));
            // The sale count and good-comment percentage are shown as given; only the revenue gets
            // the yuan sign, matching the price.
            holder.setText(R.id.item_jjsl, Utils.safe(item.getSale_num()));
            holder.setText(R.id.item_sr, "￥" + Utils.safe(item.getSale_money()));
            holder.setText(R.id.item_bp, Utils.safe(item.getGood_comment_percent()));
        }
    }

}
