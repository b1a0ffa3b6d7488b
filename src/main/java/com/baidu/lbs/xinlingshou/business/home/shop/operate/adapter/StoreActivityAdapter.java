/*
 * Binds hot activities into rows of two colored text labels and repeats the list without end. The
 * host swaps data with setData and listens with setOnItemClickListener; onBindViewHolder folds
 * each adapter position back onto the list and reports taps with the raw position and the item's
 * url.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.StoreActivityListMo;
import com.baidu.lbs.xinlingshou.utils.Util;

import java.util.List;

public class StoreActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StoreActivityListMo.HotActivityListBean> activityList;
    private onItemClickListener itemClickListener;

    public StoreActivityAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy and rebinds every row, so later
     * edits to that list appear only after the next rebind.
     */
    public void setData(List<StoreActivityListMo.HotActivityListBean> activityList) {
        this.activityList = activityList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params
        // while leaving the attach step to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_activity, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Because the item count stays huge even with no data, rows can still be bound while the
        // list is null or empty; they are then left untouched.
        if (activityList == null || activityList.size() == 0) {
            return;
        }

        // Wraps the position onto the list: with 3 items, position 7 binds index 7 % 3 = 1.
        final StoreActivityListMo.HotActivityListBean data = activityList.get(position % activityList.size());
        if (data == null) {
            return;
        }

        // An empty title clears the view's text, so a recycled row does not keep what it last
        // showed.
        if (!TextUtils.isEmpty(data.leftTitle)) {
            ((ViewHolder) holder).tv_operate_list_left.setText(data.leftTitle);
        } else {
            ((ViewHolder) holder).tv_operate_list_left.setText("");
        }
        if (!TextUtils.isEmpty(data.rightTitle)) {
            ((ViewHolder) holder).tv_operate_list_right.setText(data.rightTitle);
        } else {
            ((ViewHolder) holder).tv_operate_list_right.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the adapter position, not the wrapped index, so with 3 items a tap
                    // on position 7 passes 7 along with the url of item 1.
                    itemClickListener.OnClick(position, data.url);
                }
            }
        });

        ((ViewHolder) holder).tv_operate_list_left.setTextColor(Color.parseColor(Util.colorConversion(data.leftTitleColor)));
        // Alpha is applied only when the bean carries a value, which is parsed as a float.
        if (!TextUtils.isEmpty(data.leftTextAlpha)) {
            ((ViewHolder) holder).tv_operate_list_left.setAlpha(Float.parseFloat(data.leftTextAlpha));
        }
        ((ViewHolder) holder).tv_operate_list_right.setTextColor(Color.parseColor(Util.colorConversion(data.rightTitleColor)));
        if (!TextUtils.isEmpty(data.rightTextAlpha)) {
            ((ViewHolder) holder).tv_operate_list_right.setAlpha(Float.parseFloat(data.rightTextAlpha));
        }
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void OnClick(int position, String url);
    }

    // Effectively endless list; positions wrap around the data in onBindViewHolder.
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Caches the two labels once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_operate_list_left;
        public TextView tv_operate_list_right;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_operate_list_left = itemView.findViewById(R.id.tv_operate_list_left);
            tv_operate_list_right = itemView.findViewById(R.id.tv_operate_list_right);
        }
    }
}
