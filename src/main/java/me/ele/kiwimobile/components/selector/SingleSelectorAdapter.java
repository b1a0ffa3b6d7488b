/*
 * Supplies rows for the selector's list. Each row shows an item's name, and when that row's flag
 * in state is true, the accent color and its image. state holds one Boolean per item and is
 * rebuilt by setItem, while selectedPos, starting at 0, decides what getSelectedItem returns; the
 * owning selector keeps the two in step.
 */
package me.ele.kiwimobile.components.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectorAdapter extends BaseAdapter {

    private List<NaposItem> items;
    private Context context;
    ArrayList<Boolean> state = new ArrayList<Boolean>();
    int selectedPos = 0;//默认选中第0条

    public SingleSelectorAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // With no items set the list reports zero rows, so getView is not called while items is
        // unset.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder holder;
        // Recycled rows reuse the holder stored in their tag instead of looking the views up
        // again.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.kiwi_single_selector_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.text);
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 这个list是放了控制选中的boolean
        if (state.size() != 0 && position < state.size()) {
            if (state.get(position)) {
                holder.textView.setTextColor(context.getResources().getColor(R.color.kiwiMainNapos));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.textView.setTextColor(context.getResources().getColor(R.color.kiwiTextPrimary));
                holder.imageView.setVisibility(View.GONE);
            }
        }

        // 绑定名称给这个view
        if (position < items.size()) {
            holder.textView.setText(items.get(position).getName());
        }
        return view;
    }

    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

    public void setItem(List<NaposItem> items) {
        // Empty or null input returns early and keeps the previous items and flags. selectedPos is
        // not reset, so it keeps pointing at the same index in the new list.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items = items;
        state.clear();
        // 初始化每个子view的选中状态都为false，默认不选中
        for (int i = 0; i < this.items.size(); i++) {
            state.add(false);
        }
    }

    /***
     * 返回当前选择的item
     */
    public NaposItem getSelectedItem() {
        // For example, with three items, selectedPos 5 gives null and selectedPos 1 gives the
        // second item.
        if(items == null || items.size() == 0 || selectedPos >= items.size()){
            return null;
        }
        return items.get(selectedPos);
    }
}
