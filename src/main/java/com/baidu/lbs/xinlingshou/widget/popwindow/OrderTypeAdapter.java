/*
 * Lists every OrderEnum value in declaration order, one text row each, and highlights the row at
 * mOrderTypeIndex. The list is static and shared by all instances, and each constructor refills
 * it. Tapping a row reports its enum to the listener and moves the highlight there.
 * getOrderTypePosition maps an enum to its row index without an adapter instance, filling the list
 * on first use.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.OrderEnum;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeHolder> {
    /**
     * Shared across instances and across the static lookup, so a refill affects every adapter.
     */
    private static List<OrderEnum> mOrderEnumTypeNames;

    private int mOrderTypeIndex;

    private OnOrderTypeSelectedListener mListener;

    public OrderTypeAdapter(int index,OnOrderTypeSelectedListener listener) {
        initData();
        mOrderTypeIndex = index;
        mListener = listener;
    }

    /**
     * Clearing before adding OrderEnum.values() means repeated calls rebuild the same list rather
     * than appending duplicates.
     */
    private static void initData(){
        if(mOrderEnumTypeNames==null){
            mOrderEnumTypeNames = new ArrayList<>();
        }
        mOrderEnumTypeNames.clear();
        final OrderEnum[] orderEnums = OrderEnum.values();
        for(OrderEnum oe:orderEnums){
            mOrderEnumTypeNames.add(oe);
        }
    }

    /**
     * An index outside the list, such as -1, leaves no row highlighted.
     */
    public void updateIndex(int index){
        mOrderTypeIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public OrderTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_type_pop, parent, false);
        return new OrderTypeHolder(view);

    }

    @Override
    public void onBindViewHolder(OrderTypeHolder holder, final int position) {
        if (mOrderEnumTypeNames != null && mOrderEnumTypeNames.size() > 0) {
            holder.mTvOrderTypeName.setText(mOrderEnumTypeNames.get(position).desc);
        } else {
            holder.mTvOrderTypeName.setText("");
        }
        // The selected row gets one colour resource and every other row gets another.
        if (position == mOrderTypeIndex) {
            holder.mTvOrderTypeName.setTextColor(AppUtils.getApplicationContext().getResources().getColor(2131100067));
        } else {
            holder.mTvOrderTypeName.setTextColor(AppUtils.getApplicationContext().getResources().getColor(2131100054));
        }
        // position is the bind-time index. The listener hears about the new selection before the
        // highlight moves and all rows rebind.
        holder.mTvOrderTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onSelected(mOrderEnumTypeNames.get(position));
                }
                mOrderTypeIndex = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        if (mOrderEnumTypeNames != null && mOrderEnumTypeNames.size() > 0) {
            return mOrderEnumTypeNames.size();
        } else {
            return 0;
        }
    }



    /**
     * indexOf gives -1 for a value not in the list. If the list is empty, it is filled once and
     * the lookup runs again.
     */
    public static int getOrderTypePosition(OrderEnum targetType){
        if (mOrderEnumTypeNames != null && mOrderEnumTypeNames.size() > 0) {
            return mOrderEnumTypeNames.indexOf(targetType);
        }
        initData();
        return getOrderTypePosition(targetType);
    }

    public interface OnOrderTypeSelectedListener{
        void onSelected(OrderEnum data);
    }
}
