package com.baidu.lbs.xinlingshou.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.model.IMSubscribeCategoryList;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import java.util.ArrayList;
import java.util.List;

public class IMSecondarySettingCheckAdapter extends RecyclerView.Adapter<IMSecondarySettingCheckAdapter.ViewHolder> {
    private Context context;
    private List<IMSubscribeCategoryList.CategoryOneDTO.CategoryTwoDTOListBean> categories;
    private OnRefreshClickListener refreshListener;

    public IMSecondarySettingCheckAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_im_secordary_setting_check, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        IMSubscribeCategoryList.CategoryOneDTO.CategoryTwoDTOListBean categoryTwoDTOListBean = categories.get(i);
        if (categoryTwoDTOListBean != null) {
            viewHolder.subscribeName.setText(categoryTwoDTOListBean.categoryTwoName);
            viewHolder.subscribeSwitch.setImageResource("1".equals(categoryTwoDTOListBean.canCancelSubscribe) ? R.drawable.com_slip : R.drawable.com_slip1);
            if ("1".equals(categoryTwoDTOListBean.canCancelSubscribe)) {
                viewHolder.subscribeSwitch.setClickable(true);
            } else {
                viewHolder.subscribeSwitch.setClickable(false);
            }
            if ("1".equals(categoryTwoDTOListBean.subscribeStatus)) {
                viewHolder.subscribeSwitch.setSelected(true);
            } else {
                viewHolder.subscribeSwitch.setSelected(false);
            }
            viewHolder.subscribeSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(categoryTwoDTOListBean.canCancelSubscribe)) {
                        MtopService.saveShopBindInfo(categoryTwoDTOListBean.categoryTwoId,
                                "1".equals(categoryTwoDTOListBean.subscribeStatus) ? "0" : "1",
                                new MtopDataCallback<Void>() {
                                    @Override
                                    public void onRequestComplete(String code, String msg, Void data) {
                                        if (refreshListener != null) {
                                            refreshListener.onRefresh();
                                        }
                                    }
                                });
                    }
                }
            });
            if (i == categories.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public void addData(ArrayList<IMSubscribeCategoryList.CategoryOneDTO.CategoryTwoDTOListBean> categoryTwoDTOListBeanList) {
        if (categories == null) {
            categories = new ArrayList<>();
        } else {
            categories.clear();
        }
        categories.addAll(categoryTwoDTOListBeanList);
        notifyDataSetChanged();
    }

    public void setOnRefreshClickListener(OnRefreshClickListener listener) {
        this.refreshListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View divider;
        private TextView subscribeName;
        private ImageView subscribeSwitch;

        public ViewHolder(@NonNull View view) {
            super(view);
            divider = view.findViewById(R.id.line);
            subscribeName = view.findViewById(R.id.tv_subscribe_name);
            subscribeSwitch = view.findViewById(R.id.tv_subscribe);
        }
    }

    public interface OnRefreshClickListener {
        void onRefresh();
    }
}
