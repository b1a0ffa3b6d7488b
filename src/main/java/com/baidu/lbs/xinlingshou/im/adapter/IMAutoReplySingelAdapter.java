/*
 * Lists the description entries of one auto-reply option, each with an optional title and a detail
 * text. An empty title is removed with GONE. The detail gets a 15dp bottom margin only on the last
 * row, so spacing appears only below the final entry. setList replaces the list reference and
 * rebinds all rows.
 */
package com.baidu.lbs.xinlingshou.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMGetAiAutoReplySettingBean;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;


public class IMAutoReplySingelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<IMGetAiAutoReplySettingBean.OptionsBean.DescriptionBean> descriptions;


    public IMAutoReplySingelAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_auto_reply_single, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindView(position);
    }


    @Override
    public int getItemCount() {
        // A null list, before setList or from a bean with no descriptions, gives zero rows.
        return descriptions != null ? descriptions.size() : 0;
    }


    public void setList(List<IMGetAiAutoReplySettingBean.OptionsBean.DescriptionBean>  list) {
        this.descriptions = list;
        notifyDataSetChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        TextView tv_auto_single_title;
        TextView tv_auto_single_des;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_auto_single_title = itemView.findViewById(R.id.tv_auto_single_title);
            tv_auto_single_des = itemView.findViewById(R.id.tv_auto_single_des);
        }

        protected void bindView(int position) {
            if (descriptions != null) {
                IMGetAiAutoReplySettingBean.OptionsBean.DescriptionBean descriptionBean = descriptions.get(position);
                // TextUtils.isEmpty treats both null and "" as empty, and GONE collapses the
                // title's space instead of leaving a blank line.
                if(!TextUtils.isEmpty(descriptionBean.getTitle())){
                    tv_auto_single_title.setText(descriptionBean.getTitle());
                    tv_auto_single_title.setVisibility(View.VISIBLE);
                }else{
                    tv_auto_single_title.setVisibility(View.GONE);
                }

                // The cast assumes the detail view sits inside a LinearLayout. The margin is
                // written in both branches because recycled holders keep the value from their last
                // bind.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)tv_auto_single_des.getLayoutParams();
                // With 3 entries, positions 0 and 1 get 0 and position 2 gets 15dp; with a single
                // entry, position 0 is also the last and gets 15dp.
                if(descriptions.size() <= 1 || position == descriptions.size()-1){
                    linearLayoutParams.bottomMargin = DisplayUtils.dip2px(15);
                }else{
                    linearLayoutParams.bottomMargin = DisplayUtils.dip2px(0);
                }
                // The edited params are set back so the view applies the new margin.
                tv_auto_single_des.setLayoutParams(linearLayoutParams);
                tv_auto_single_des.setText(descriptionBean.getDetail());
            }
        }
    }
}
