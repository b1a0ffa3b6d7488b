/*
 * Fills each left-column row of the hot-sale list from a HotGoodsBean with a background chosen by
 * row parity, the rank, the goods name wrapped onto several lines, and the price behind a yuan
 * sign. All logic sits in convert, which the BqAdapter base calls for each row. When
 * PatchProxy.isSupport returns true, the call is dispatched through PatchProxy and the local body
 * is skipped.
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

public class AdapterDoubleLinkageLeft extends BqAdapter<BeanHotSale.HotGoodsBean, BqViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AdapterDoubleLinkageLeft() {
        super(R.layout.item_left);
    }

    @Override
    public void convert(BqViewHolder holder, BeanHotSale.HotGoodsBean item) {
        if (PatchProxy.isSupport(new Object[]{holder, item}, this, changeQuickRedirect, false, 4809, new Class[]{BqViewHolder.class, BeanHotSale.HotGoodsBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item}, this, changeQuickRedirect, false, 4809, new Class[]{BqViewHolder.class, BeanHotSale.HotGoodsBean.class}, Void.TYPE);
        } else {
            // Parity comes from getAdapterPosition, so rows 0, 2, 4 take the color_ffffff branch
            // and rows 1, 3, 5 take the color_f9f9f9 branch.
            if (holder.getAdapterPosition() % 2 == 0) {
                //偶数,设置背景
                holder.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
                holder.setBackgroundResource(R.drawable.hotsale_leftitem_y);
            } else {
                //奇数
                holder.setBackgroundResource(R.drawable.hotsale_leftitem_g);
                holder.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f9f9));
            }
            holder.setText(R.id.item_num, Utils.safe(item.getRank() + ""));
            String substring = "";
            String name = Utils.safe(item.getName());
            // Wraps the name by adding a newline after each character whose index is a nonzero
            // multiple of 8, unless that character is the last one. A 20-character name becomes
            // lines of 9, 8 and 3 characters, a 9-character name stays on one line, and an empty
            // name yields an empty string.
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
        }
    }
}
