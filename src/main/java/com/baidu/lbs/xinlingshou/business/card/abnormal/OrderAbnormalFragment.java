package com.baidu.lbs.xinlingshou.business.card.abnormal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;

/**
 * The deal tab's page of orders whose delivery went wrong; reloads each time it is shown.
 */
public class OrderAbnormalFragment extends BaseLazyFragment {

    private OrderAbnormalListView order_abnormal_lv;

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_abnormal, null);
        mContext = getContext();
        order_abnormal_lv = (OrderAbnormalListView) view.findViewById(R.id.order_abnormal_lv);
        return view;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            refreshData();
        }
    }

    public void refreshData() {
        order_abnormal_lv.refreshData();
    }
}
