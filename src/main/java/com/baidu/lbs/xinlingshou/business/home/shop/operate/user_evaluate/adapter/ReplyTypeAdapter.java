/*
 * Lists reply types, each with a name and a check icon that can be toggled on its own, and reports
 * which type was tapped. At bind time the icon is shown or hidden from each ReplyTypeMo's selected
 * flag. A tap flips both the icon and that flag, keeping model and view in step, then sends the
 * item's type string to the listener. Because the model is updated, a recycled row that is bound
 * to the same item again shows the tapped state. The caller can read all selections back from the
 * list it passed to setData.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ReplyTypeMo;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class ReplyTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ReplyTypeMo> types;
    private onClickListener listener;

    public ReplyTypeAdapter(Context context){
        this.context = context;
    }

    public void setData(List<ReplyTypeMo> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).mTvType.setText(types.get(position).getName());
        // Selected items show the icon and the rest hide it, so a recycled holder never keeps an
        // icon from the row it showed before.
        if(types.get(position).isSelected()){
            ViewUtils.showView(((ViewHolder) holder).mIvSelected);
        }else {
            ViewUtils.hideView(((ViewHolder) holder).mIvSelected);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's current visibility decides the flip; after binding it matches
                // isSelected, so the icon and the flag change together.
                if(((ViewHolder) holder).mIvSelected.getVisibility() == View.VISIBLE){
                    ViewUtils.hideView(((ViewHolder) holder).mIvSelected);
                    types.get(position).setSelected(false);
                }else {
                    ViewUtils.showView(((ViewHolder) holder).mIvSelected);
                    types.get(position).setSelected(true);
                }
                if(listener != null) {
                    // Only the type string is sent, not the new selected state; that state is on
                    // the ReplyTypeMo in the list.
                    listener.OnClick(types.get(position).getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No row cap here, unlike the template lists; a null list gives zero rows.
        return types != null ? types.size() : 0;
    }


    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void OnClick(String type);
    }

    /**
     * Caches the check icon and the name view from item_reply_type.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvSelected;
        TextView mTvType;

        public ViewHolder(View view) {
            super(view);
            mIvSelected = (ImageView) view.findViewById(R.id.iv_selected);
            mTvType = (TextView) view.findViewById(R.id.tv_type);
        }
    }
}
