/*
 * Lists claim status options in a RecyclerView, one row per CompensationStatusDTO, showing its
 * name and a check icon. A selected DTO gets a blue title and a visible icon, and any other DTO
 * gets a dark title and a hidden icon. A row tap only reports its position to the listener. The
 * adapter changes no selection itself, so the caller must update the DTOs and call setData again
 * to repaint the rows.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.model.ClaimStatusMo;

import java.util.List;

public class CardClaimStatusAdapter extends RecyclerView.Adapter<CardClaimStatusAdapter.ClaimStatusViewHolder> {
    private Context context;
    private List<ClaimStatusMo.CompensationStatusDTO> list;

    private onItemClickListener onItemClickListener;


    public CardClaimStatusAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ClaimStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot false, so the row keeps the layout params from
        // its XML and RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_claim_status, parent, false);


        return new ClaimStatusViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimStatusViewHolder holder,  @SuppressLint("RecyclerView") int position) {

        ClaimStatusMo.CompensationStatusDTO dto = list.get(position);

        // A null or empty name leaves the TextView's current text as it is.
        if(!TextUtils.isEmpty(dto.getName())) {
            holder.title.setText(dto.getName());
        }

        // Both branches set the color and the icon visibility, so a recycled row never keeps the
        // previous item's selection style.
        if(dto.getIsSelect()){
            holder.title.setTextColor(Color.parseColor("#006be6"));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // The string is parsed as ARGB, so the text is black at partial opacity.
            holder.title.setTextColor(Color.parseColor("#d6000000"));
            holder.icon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position this row was bound with.
                    onItemClickListener.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
       // A null list, as before setData is called, gives zero rows.
       return list != null ? list.size() : 0;
    }

    public void setData(List<ClaimStatusMo.CompensationStatusDTO> list) {
        // Keeps the caller's list by reference and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    static class ClaimStatusViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        public ClaimStatusViewHolder(View inflate) {
            super(inflate);
            title = (TextView) inflate.findViewById(R.id.tv_claimstatus_title);
            icon = (ImageView) inflate.findViewById(R.id.iv_claimstatus_icon);

        }
    }

    public interface onItemClickListener {
        void OnClick(int position);
    }


}
