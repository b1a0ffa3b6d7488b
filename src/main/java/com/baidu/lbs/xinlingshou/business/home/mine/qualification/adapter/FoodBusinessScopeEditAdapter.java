/*
 * Shows business-scope items as selectable text rows and reports taps to a listener. setData takes
 * the list by reference. setRecommendList marks list items selected where their scope code matches
 * a recommended one. A tap reports the bound position and scope code. The adapter never changes
 * selection on a tap itself, so the listener must update the item and refresh.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.FoodBusinessScopeMo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 经营范围可编辑状态样式Adapter
 */
public class FoodBusinessScopeEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference. setRecommendList changes these same item objects, and getData returns
     * this same list once it is set.
     */
    private List<FoodBusinessScopeMo> list;
    private Context context;
    private FoodBusinessScopeEditAdapter.onItemClickListener onItemClickListener;
    private boolean isHide = false;

    public FoodBusinessScopeEditAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FoodBusinessScopeMo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list, so it only applies to rows bound afterwards. When hidden, rows
     * get no click listener and are shown unselected.
     */
    public void setHide(boolean isHide) {
        this.isHide = isHide;
    }

    public void setRecommendList(List<FoodBusinessScopeMo> recommendList) {
        // With either list null or empty, nothing is marked, but the refresh below still runs.
        if (!CollectionUtil.isEmpty(recommendList) && !CollectionUtil.isEmpty(list)) {
            for (FoodBusinessScopeMo recommendMo : recommendList) {
                for (FoodBusinessScopeMo mo : list) {
                    // Nested scan of every list item for each recommended item. It only ever sets
                    // selection to true, so earlier selections stay. Example: list codes 1, 2, 3
                    // with item 3 already selected and recommended codes {2} leaves 2 and 3
                    // selected.
                    if (mo.getScopeCode() == recommendMo.getScopeCode()) {
                        mo.setSelected(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<FoodBusinessScopeMo> getData() {
        // Before setData, the caller gets a new empty list that the adapter does not keep, so
        // items added to it are not shown.
        return list == null ? new ArrayList<FoodBusinessScopeMo>() : list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_scope_tv, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // list is non-null here because getItemCount reports 0 rows while it is null.
        final FoodBusinessScopeMo data = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvContent.setText(data.getScopeName());
        if (isHide) {
            viewHolder.mTvContent.setCompoundDrawables(null, null, null, null);
            viewHolder.mTvContent.setSelected(false);
            // Clearing the listener matters because holders are recycled: otherwise a hidden row
            // could keep the click handler of an earlier binding.
            viewHolder.mTvContent.setOnClickListener(null);
        } else {
            if (data.isSelected()) {
                viewHolder.mTvContent.setSelected(true);
            } else {
                viewHolder.mTvContent.setSelected(false);
            }
            // The position and item are captured at bind time, so the listener receives the values
            // from the most recent bind of this row.
            viewHolder.mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.OnClick(position, data.getScopeCode());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(FoodBusinessScopeEditAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        /**
         * index is the adapter position and id is the item's scope code.
         */
        void OnClick(int index, int id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvContent;

        public ViewHolder(View view) {
            super(view);
            mTvContent = view.findViewById(R.id.tv);
        }
    }
}
