/*
 * Lists shop arrangement details with one row layout and no header or footer. The first item is
 * titled with the shop_arrange_main string. Later items use shop_arrange_sub, which also gets the
 * item's position.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.model.ShopArrangeMo;

import java.util.List;

public class ShopArrangeAdapter extends BaseRvAdapter<ShopArrangeMo.Detail> {

    public ShopArrangeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getRvLayoutId(int viewType) {
        return R.layout.item_tv_tv;
    }

    @Override
    protected RecyclerView.ViewHolder createRvViewHolder(ViewGroup parent, View v, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The adapter position is used directly as the index into getItems(), which works because
        // there are no header or footer rows.
        final ShopArrangeMo.Detail detail = (ShopArrangeMo.Detail) getItems().get(position);
        // Position 0 is treated as the main entry. Position 2, for example, formats
        // shop_arrange_sub with 2 and that detail's name.
        if (position == 0) {
            viewHolder.tvTitle.setText(ResUtil.getStringRes(R.string.shop_arrange_main, detail.getName()));
        } else {
            viewHolder.tvTitle.setText(ResUtil.getStringRes(R.string.shop_arrange_sub, position, detail.getName()));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            line = itemView.findViewById(R.id.line);
            // This layout's content text is not used here, so it is hidden once, when the holder
            // is created.
            TextView tvContent = itemView.findViewById(R.id.tv_content);
            tvContent.setVisibility(View.GONE);
        }
    }

}
