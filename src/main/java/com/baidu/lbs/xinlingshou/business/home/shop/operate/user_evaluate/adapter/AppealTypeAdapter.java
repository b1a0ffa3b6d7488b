/*
 * Shows a list of appeal types as a single-choice list of checkboxes and reports the one picked.
 * setData stores the list and seeds checkedStates with false for every index. onBindViewHolder
 * draws each row's description and checkbox from that map. A row click clears every entry, marks
 * the clicked position, gives the listener that item's code and prompt, then redraws all rows so
 * only one box stays checked.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.AppealInfoMo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppealTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AppealInfoMo.AppealTypeBean> appealTypes;
    private onClickListener listener;
    /**
     * Checked flag per list index, filled by setData; a 3-item list starts as {0:false, 1:false,
     * 2:false}.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    public AppealTypeAdapter(Context context){
        this.context = context;
    }

    public void setData(List<AppealInfoMo.AppealTypeBean> appealTypes) {
        this.appealTypes = appealTypes;
        // Every index of the new list starts unchecked, so a new list shows no pick until a row is
        // tapped.
        for(int i = 0; i < appealTypes.size(); i++){
            checkedStates.put(i,false);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_appeal_type, parent, false);
        return new AppealTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((AppealTypeAdapter.ViewHolder) holder).mTvType.setText(appealTypes.get(position).getDesc());
        // setData put a value for every index of the list, so unboxing it in setChecked gets a
        // real flag for each bound position.
        Boolean checked = checkedStates.get(position);
        ((ViewHolder) holder).mCheckBox.setChecked(checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // single choice: uncheck all, then check the clicked item
                for(Map.Entry<Integer,Boolean> entry : checkedStates.entrySet()){
                    entry.setValue(false);
                }
                // position is the index captured when this row was bound; the redraw below rebinds
                // every row, so each handler is attached again with its current index.
                checkedStates.put(position,true);
                if(listener != null) {
                    listener.OnClick(position,appealTypes.get(position).getCode(),appealTypes.get(position).getPrompt());
                }
                // Redraw every row, not only this one, because the row that was checked before
                // also has to be shown unchecked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData runs, gives zero rows.
        return appealTypes != null ? appealTypes.size() : 0;
    }


    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void OnClick(int position, String code, String prompt);
    }

    /**
     * Holds the checkbox and label looked up once from item_appeal_type, so binding does not
     * search the row's views again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox mCheckBox;
        TextView mTvType;

        public ViewHolder(View view) {
            super(view);
            mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
