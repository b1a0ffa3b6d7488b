/*
 * Lists up to ten reply templates, each with a checkbox that can be toggled on its own, and
 * reports each tap. onBindViewHolder sets a row's text and restores its checkbox from
 * checkedStates, where positions never stored read as false. A row click flips the checkbox,
 * writes the new state back under that position, then passes the position and the template text to
 * the listener. Unlike the single-choice appeal list, no other row is changed and no redraw is
 * requested, so several templates can be checked at once.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;

import java.util.List;

public class ChooseTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AutoReplyTemplates> templates;
    private onClickListener listener;
    /**
     * Checked state per position; SparseBooleanArray.get returns false for positions never stored,
     * so every row starts unchecked without seeding.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public ChooseTemplateAdapter(Context context){
        this.context = context;
    }

    /**
     * checkedStates is not touched here, so the stored flags stay keyed by position when a new
     * list is set.
     */
    public void setData(List<AutoReplyTemplates> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_template, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).mTvContent.setText(templates.get(position).getContent());
        ((ViewHolder) holder).mCheckBox.setChecked(checkedStates.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is kept per position in checkedStates, and onBindViewHolder
                // restores it from there.
                if(((ViewHolder) holder).mCheckBox.isChecked()){
                    ((ViewHolder) holder).mCheckBox.setChecked(false);
                }else {
                    ((ViewHolder) holder).mCheckBox.setChecked(true);
                }
                // Stored after the flip, so a recycled holder that is later bound to this position
                // shows the same state.
                checkedStates.put(position, ((ViewHolder) holder).mCheckBox.isChecked());
                if(listener != null) {
                    // The new checked state is not passed; the listener gets only the position and
                    // the content.
                    listener.OnClick(position,templates.get(position).getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // at most 10 templates are shown
        return templates != null ? templates.size() > 10 ? 10 : templates.size(): 0;
    }


    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void OnClick(int position,String content);
    }

    /**
     * Caches the checkbox and content view from item_choose_template.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox mCheckBox;
        TextView mTvContent;

        public ViewHolder(View view) {
            super(view);
            mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
