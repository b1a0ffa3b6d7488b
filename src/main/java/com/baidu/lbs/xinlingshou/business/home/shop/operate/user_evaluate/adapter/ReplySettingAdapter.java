/*
 * Lists up to ten reply templates for management, each row with a numbered title, its text, and
 * separate edit and delete targets. setData replaces the list and redraws it. onBindViewHolder
 * fills the row and attaches two click handlers that only forward to the listener, so this adapter
 * never changes the list itself. Edit passes the position, the template id as an int and the text
 * shown in the row, while delete passes only the id. For the rows to change after an edit or a
 * delete, the caller has to pass a new list through setData.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;

import java.util.List;

public class ReplySettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AutoReplyTemplates> templates;
    private onClickListener listener;

    public ReplySettingAdapter(Context context){
        this.context = context;
    }

    public void setData(List<AutoReplyTemplates> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).mTvTitle.setText("模板"+(position+1));
        ((ViewHolder) holder).mTvContent.setText(templates.get(position).getContent());

        ((ViewHolder) holder).mLlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The content is read from the TextView, which was filled with this template's
                    // getContent when the row was bound.
                    listener.OnEditClick(position, Integer.parseInt(templates.get(position).getId()),((ViewHolder) holder).mTvContent.getText().toString());
                }
            }
        });
        ((ViewHolder) holder).mLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Only the id is reported, so the caller finds the template by id rather than
                    // by row; the id must parse as a decimal integer.
                    listener.OnDeleteClick(Integer.parseInt(templates.get(position).getId()));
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

    /**
     * Callbacks for the two row actions; while no listener is set, both clicks do nothing.
     */
    public interface onClickListener {
        void OnEditClick(int position, int id, String content);
        void OnDeleteClick(int id);
    }


    /**
     * Caches the views from item_reply_setting; the edit and delete layouts receive the clicks,
     * and the title and content are filled when the row is bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvCheck;
        TextView mTvTitle;
        TextView mTvContent;
        LinearLayout mLlEdit;
        LinearLayout mLlDelete;
        TextView mTvEdit;
        TextView mTvDelete;


        public ViewHolder(View view) {
            super(view);
            mIvCheck = (ImageView) view.findViewById(R.id.iv_check);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mLlEdit = (LinearLayout) view.findViewById(R.id.ll_edit);
            mLlDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
            mTvEdit = (TextView) view.findViewById(R.id.tv_edit);
            mTvDelete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
