/*
 * Shows a list of offline reasons as rows, each with a title and a selected or unselected icon,
 * and reports row taps to a registered listener. The adapter only reads each reason's isSelect
 * flag and never changes selection itself, so the listener's owner must update the flags and
 * refresh the list. When AndroidInstantRuntime.support reports a method key as handled, the call
 * goes to $ipChange.ipc$dispatch instead of the method body.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.ApplyOfflineStatusMo;

import java.util.List;

public class ShopCancellationAdapter extends RecyclerView.Adapter<ShopCancellationAdapter.MyHolder> {
    private static transient IpChange $ipChange;
    private List<ApplyOfflineStatusMo. OfflineReasonList > offlineReasons;
    /**
     * Stores the list reference without notifying the RecyclerView, so callers must call
     * notifyDataSetChanged after swapping data.
     */
    public void setdata(List<ApplyOfflineStatusMo.OfflineReasonList> offlineReasons){
        if (AndroidInstantRuntime.support($ipChange, "1862375837")) {
            $ipChange.ipc$dispatch("1862375837", new Object[]{this, offlineReasons});
            return;
        }
        this.offlineReasons = offlineReasons;
    }
    private Context context;
    public ShopCancellationAdapter(Context context){
        this.context = context;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AndroidInstantRuntime.support($ipChange, "327192984")) {
            return (MyHolder)$ipChange.ipc$dispatch("327192984", new Object[]{this, parent, new Integer(viewType)});
        } else {
            // Every row uses the same layout, whatever the viewType.
            View view = View.inflate(this.context, R.layout.item_shop_cancellation, (ViewGroup)null);
            return new MyHolder(view);
        }
    }

    public void onBindViewHolder(MyHolder holder, int position) {
        if (AndroidInstantRuntime.support($ipChange, "314581534")){
            $ipChange.ipc$dispatch("314581534", new Object[]{this, holder, new Integer(position)});
            return;
        }
        holder.bind(position, this.offlineReasons);
    }

    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "680471743")){
            return (Integer)$ipChange.ipc$dispatch("680471743", new Object[]{this});
        }
        // A null list yields zero rows, so no bind happens before setdata supplies one.
        return this.offlineReasons != null ? this.offlineReasons.size() : 0;
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static transient IpChange $ipChange;
        private ImageView icon;
        private TextView title;
        private RelativeLayout container;

        public MyHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView)itemView.findViewById(R.id.iv_bingo);
            this.title = (TextView)itemView.findViewById(R.id.tv_text);
            this.container = (RelativeLayout)itemView.findViewById(R.id.ll_red_item);
            // The holder itself listens for clicks on the whole row; it is attached once at
            // creation rather than on each bind.
            itemView.setOnClickListener(this);
        }

        public void bind(int postion, List<ApplyOfflineStatusMo. OfflineReasonList> list) {
            if (AndroidInstantRuntime.support($ipChange, "-1597791817")) {
                $ipChange.ipc$dispatch("-1597791817", new Object[]{this, postion, list});
                return;
            }
            ApplyOfflineStatusMo.OfflineReasonList mo = list.get(postion);
            this.title.setText(list.get(postion).getValue());
            // Selected reasons show the check icon and all others the plain background; setting
            // one on every bind also resets recycled rows.
            if (mo.isSelect){
                this.icon.setImageResource(R.drawable.icon_bingo_cancellation);
            }else{
                this.icon.setImageResource(R.drawable.bg_white_select);

            }
        }

        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "-248408213")) {
                $ipChange.ipc$dispatch("-248408213", new Object[]{this, v});
                return;
            }
            if (ShopCancellationAdapter.this.itemClickListener != null) {
                // getAdapterPosition is read at tap time, so it follows the current list.
                // RecyclerView returns NO_POSITION (-1) when the holder has no current adapter
                // position, and the listener receives that value unchanged.
                ShopCancellationAdapter.this.itemClickListener.onItemClick(this.getAdapterPosition());
            }

        }
    }

    /**
     * Optional; taps are dropped while it is null.
     */
    private ShopCancellationAdapter.onItemClickListener itemClickListener;

    public void setListener(ShopCancellationAdapter.onItemClickListener itemClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "-2527828")) {
            $ipChange.ipc$dispatch("-2527828", new Object[]{this, itemClickListener});
            return;
        }
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the tapped row's adapter position.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
