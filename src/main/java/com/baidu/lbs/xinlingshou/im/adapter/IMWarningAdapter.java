package com.baidu.lbs.xinlingshou.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.model.IMUnreadBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMWarningAdapter extends RecyclerView.Adapter<IMWarningAdapter.ViewHolder> {

    private Context context;
    private List<IMUnreadBean> unreadMessages;
    private onItemClickListener itemClickListener;
    private View rootView;

    public IMWarningAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<IMUnreadBean> unreadMessages) {
        this.unreadMessages = unreadMessages;
        notifyDataSetChanged();
    }

    @Override
    public IMWarningAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_im_warning, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(IMWarningAdapter.ViewHolder holder, int position) {

        if (unreadMessages != null) {
            final IMUnreadBean bean = unreadMessages.get(position % unreadMessages.size());
            Map<String, String> properties = new HashMap<>();
            properties.put("messageId", "" + bean.messageId);
            properties.put("globalControl", "1");
            if (LoginManager.getInstance().isSupplier()) {
                UTUtil.sendViewComPageProperties(rootView,"Page_ShopMessageCenter_YellowBar_Supplier", "a2f0g.b77482710",properties);
            } else {
                UTUtil.sendViewComPageProperties(rootView,"Page_ShopMessageCenter_YellowBar", "a2f0g.b77482710",properties);
            }

            holder.tvImWarning.setText(bean.summary);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ERouter.route(context, bean.h5Url);
                    MtopService.setMessageReadStatus(bean.messageId, 3, new MtopDataCallback<Void>() {
                        @Override
                        public void onRequestComplete(String code, String msg, Void data) {
                            if (itemClickListener != null) {
                                itemClickListener.onRefresh(bean.messageId);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        //此处返回一个极大值，可以实现无限轮播效果
        return unreadMessages != null && unreadMessages.size() >= 1 ? Integer.MAX_VALUE : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvImWarning;
        ImageView ifvClose;

        public ViewHolder(View itemView) {
            super(itemView);
            tvImWarning = itemView.findViewById(R.id.tv_im_warning);
            ifvClose = itemView.findViewById(R.id.ifv_close);
        }
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface onItemClickListener {
        void onRefresh(long messageId);

        void onClose();
    }
}
