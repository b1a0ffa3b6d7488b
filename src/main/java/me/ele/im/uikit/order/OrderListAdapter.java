/*
 * Binds each OrderBean of an OrderListBean to a row inflated from the order item layout, showing a
 * thumbnail, shortened food text, amount, size, status and creation time. setData stores the list,
 * getItemCount sizes the list from it, and onBindViewHolder fills each row. When a listener was
 * set before binding, row clicks are reported with the bound bean.
 */
package me.ele.im.uikit.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;

import java.util.List;

import me.ele.im.base.utils.AppContext;
import me.ele.im.uikit.AppUtils;
import me.ele.im.uikit.EIMImageLoaderAdapter;
import me.ele.im.uikit.bean.OrderBean;
import me.ele.im.uikit.bean.OrderListBean;
import me.ele.im.uikit.internal.Utils;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>{

    /**
     * Null until setData gets a non-null bean, and getItemCount reports 0 while it is null.
     */
    private List<OrderBean> dataList;
    private OrderListBean listBean;

    /**
     * Thumbnail request size in pixels, 76 by 57 dp, converted once in the constructor through the
     * shared app context.
     */
    private int width;
    private int height;

    private OnItemClickListener listener;

    public OrderListAdapter(){
        width = Utils.dp2px(AppContext.singleton().getContext(), 76);
        height = Utils.dp2px(AppContext.singleton().getContext(), 57);
    }

    /**
     * A null bean is ignored and the previous list stays. No change notification is sent, so the
     * data has to be set before the adapter is attached, as OrderUtils does.
     */
    public void setData(OrderListBean bean){
        if(bean != null){
            dataList = bean.orderList;
            listBean = bean;
        }
    }


    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_order, parent, false);
        OrderViewHolder holder = new OrderViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        OrderBean bean = dataList.get(position);
        AppUtils.getImageLoader().loadImage(bean.foodImageHash, holder.ivContent, new EIMImageLoaderAdapter.Quality(width, height), EIMImageLoaderAdapter.THUMBNAIL);
        // Texts over 10 characters keep their first 9 plus "...". A 12-character text shows 9
        // characters and the ellipsis, while a 10-character text is shown whole.
        if (!TextUtils.isEmpty(bean.foods) && bean.foods.length() > 10) {
            holder.tvTitle.setText(bean.foods.substring(0, 9) + "...");
        } else {
            holder.tvTitle.setText(bean.foods);
        }
        holder.tvPrice.setText(bean.amount);
        holder.tvSize.setText(bean.foodSizeDesc);
        holder.tvOrderStatus.setText(bean.orderStatusDesc);
        holder.tvTime.setText(bean.orderCreatedTime);

        // The click handler is installed only when a listener is already set at bind time. It
        // checks the listener again at click time and passes the row view, its bound position and
        // its bean.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnItemClick(((OrderViewHolder) holder).itemView, position, bean);
                    }
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivContent;
        public TextView tvTitle;
        public TextView tvPrice;
        public TextView tvSize;
        public TextView tvOrderStatus;
        public TextView tvTime;


        public OrderViewHolder(View itemView) {
            super(itemView);
            // Each child view is looked up once per holder, so binding reuses it.
            ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvOrderStatus = (TextView) itemView.findViewById(R.id.tv_order_status);
        }


    }

    public static interface OnItemClickListener{

        void OnItemClick(View view, int position, OrderBean orderBean);

    }

}
