/*
 * Lists up to ten reply templates, each with a numbered title and a selectable marker, and reports
 * when one is switched on or off. Each marker's selected state is drawn from its template's isUsed
 * string, where only "1" means selected. A tap on the row's layout flips the marker and records
 * the new value in the isUsed field as 0 or 1. It then passes the position, the template id parsed
 * as an int and that value to the listener. The template objects are not updated on tap, so a
 * later rebind draws from the model's isUsed again.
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

public class ReplyChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AutoReplyTemplates> templates;
    private onClickListener listener;
    /**
     * Result of the last toggle, shared by all rows: 1 after a row was switched on, 0 after one
     * was switched off; it is read only right after being set in the click handler.
     */
    int isUsed ;

    public ReplyChooseAdapter(Context context){
        this.context = context;
    }

    public void setData(List<AutoReplyTemplates> templates) {
        this.templates = templates;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_choose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).mTvTitle.setText("模板"+(position+1));
        ((ViewHolder) holder).mTvContent.setText(templates.get(position).getContent());
        // Any isUsed other than "1", such as "0", shows the marker unselected.
        if(templates.get(position).getIsUsed().equals("1")){
            ((ViewHolder) holder).mCheckIv.setSelected(true);
        }else {
            ((ViewHolder) holder).mCheckIv.setSelected(false);
        }

        ((ViewHolder) holder).mLlAutoReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen marker decides the flip, not the model, so repeated taps report 1,
                // 0, 1 even though the template itself is unchanged.
                if(((ViewHolder) holder).mCheckIv.isSelected()){
                    ((ViewHolder) holder).mCheckIv.setSelected(false);
                    isUsed = 0;
                }else {
                    ((ViewHolder) holder).mCheckIv.setSelected(true);
                    isUsed = 1;
                }
                if(listener != null){
                    // getId goes through Integer.parseInt, so it must be a decimal integer string,
                    // or a NumberFormatException is thrown here.
                    listener.OnClick(position, Integer.parseInt(templates.get(position).getId()), isUsed);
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
        void OnClick(int position, int id, int isUsed);
    }


    /**
     * Caches the views from item_reply_choose; mLlAutoReply is the tap target, not the whole item
     * view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mCheckIv;
        TextView mTvTitle;
        TextView mTvContent;
        LinearLayout mLlAutoReply;


        public ViewHolder(View view) {
            super(view);
            mCheckIv =  view.findViewById(R.id.item_iv);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent =  view.findViewById(R.id.tv_content);
            mLlAutoReply = (LinearLayout) view.findViewById(R.id.ll_auto_reply);
        }
    }
}
