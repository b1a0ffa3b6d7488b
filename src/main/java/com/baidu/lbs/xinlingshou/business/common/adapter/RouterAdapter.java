/*
 * RecyclerView adapter that shows a title and a link for each RouterMo and forwards taps on the
 * link and on the copy view to two listener interfaces, together with the tapped row's position.
 * Views are inflated in onCreateViewHolder, looked up once in MyViewHolder and filled in
 * onBindViewHolder.
 */
package com.baidu.lbs.xinlingshou.business.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.RouterMo;

import java.util.List;

public class RouterAdapter extends RecyclerView.Adapter<RouterAdapter.MyViewHolder>{

    private Context context;
    //数据应该是由标题和链接两部分组成
    private List<RouterMo> routerList;
    private LayoutInflater inflater;

    public RouterAdapter(Context context, List<RouterMo> routerList) {
        this.context = context;
        // Kept by reference and must not be null, since getItemCount reads its size.
        this.routerList = routerList;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; the RecyclerView
        // attaches it.
        View view = inflater.inflate(R.layout.item_router, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RouterMo routerMo = routerList.get(position);
        //开始绑定数据
        holder.router_title.setText(routerMo.getTitle());
        holder.router_link.setText(routerMo.getLink());

        holder.router_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fixed string "111" and the position captured at bind time; the link
                // listener must be set before any tap, or this call dereferences a null field.
                itemLinkClickListener.onLinkClick("111", position);
            }
        });
        holder.router_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same contract as the link tap, routed to the copy listener.
                itemCopyClickListener.onCopyClick("111", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return routerList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView router_title;
        TextView router_link;
        TextView router_copy;

        public MyViewHolder(View itemView) {
            super(itemView);
            router_title = itemView.findViewById(R.id.router_title);
            router_link = itemView.findViewById(R.id.router_link);
            router_copy = itemView.findViewById(R.id.router_copy);
        }
    }

    RouterAdapter.OnItemLinkClickListener itemLinkClickListener;

    public interface OnItemLinkClickListener {
        void onLinkClick(String test, int positon);
    }

    public void setItemLinkClickListener(RouterAdapter.OnItemLinkClickListener itemLinkClickListener) {
        this.itemLinkClickListener = itemLinkClickListener;
    }

    RouterAdapter.OnItemCopyClickListener itemCopyClickListener;

    public interface OnItemCopyClickListener {
        void onCopyClick(String test, int positon);
    }

    public void setItemCopyClickListener(RouterAdapter.OnItemCopyClickListener itemCopyClickListener) {
        this.itemCopyClickListener = itemCopyClickListener;
    }

}
