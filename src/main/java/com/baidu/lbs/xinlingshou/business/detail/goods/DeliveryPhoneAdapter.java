/*
 * A RecyclerView adapter that lists contact phone numbers for an order as "name:value" rows.
 * setData only replaces the list reference without notifying the RecyclerView. Each bound row
 * colors the exact rider entry blue, logs a UT click event picked by the name on tap, and forwards
 * the number to the registered OnItemActionXListener.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.account.security.adapter.BaseRvAdapter;
import com.baidu.lbs.xinlingshou.model.StationMasterMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;

import java.util.List;

public class DeliveryPhoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<StationMasterMo.DataBean> list;
    private Context context;
    /**
     * Optional; when null, taps still log the UT event but nothing else happens.
     */
    protected BaseRvAdapter.OnItemActionXListener xListener;

    public DeliveryPhoneAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StationMasterMo.DataBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_delivery_phone, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before setData is called.
        return list == null ? 0 : list.size();
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_phone;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_phone = itemView.findViewById(R.id.tv_phone);
        }

        protected void bindView(final int position) {
            // A position outside the current list leaves the row's earlier text and listener in
            // place.
            if (list != null && list.size() > position) {
                StationMasterMo.DataBean data = list.get(position);
                final String keyStr = data.getName();
                tv_phone.setText(keyStr + ":" + data.getValue());
                // Only an exact match on "骑手" gets the blue color; every other name, including
                // ones that merely contain it, uses black_292D33.
                if (TextUtils.equals("骑手", keyStr)) {
                    tv_phone.setTextColor(context.getResources().getColor(com.baidu.lbs.xinlingshou.R.color.blue_0088FF));
                } else {
                    tv_phone.setTextColor(context.getResources().getColor(com.baidu.lbs.xinlingshou.R.color.black_292D33));
                }
                tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(keyStr)) {
                            // The checks use contains and run in order, so a name containing both
                            // "客服" and "骑手" logs only the service-phone event; a name matching
                            // none logs nothing but still reaches the listener.
                            if (keyStr.contains("客服")) {
                                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallKnight_ServicePhone_btn", "a2f0g.13058176");
                            } else if (keyStr.contains("骑手")) {
                                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallKnight_KnightPhone_btn", "a2f0g.13058176");
                            } else if (keyStr.contains("经理")){
                                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "SendManagerPhone_btn", "a2f0g.13058176");
                            }
                        }
                        if (xListener != null)
                            xListener.onClick(context, position, data.getValue());
                    }
                });
            }
        }
    }

    public void setOnItemActionListener(BaseRvAdapter.OnItemActionXListener xListener) {
        this.xListener = xListener;
    }
}
