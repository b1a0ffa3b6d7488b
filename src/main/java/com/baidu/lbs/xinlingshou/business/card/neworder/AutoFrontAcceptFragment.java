/*
 * Lazily created fragment that hosts the new-order list view and asks it to refresh each time the
 * fragment becomes visible to the user.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;

public class AutoFrontAcceptFragment extends BaseLazyFragment {

    private OrderNewListView mNewListView;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_auto_front_accept, null);
        mContext = getContext();
        initView(view);
        return view;
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            refreshData();
        }
    }

    private void initView(View view) {
        mNewListView = view.findViewById(R.id.lv_new_order);
    }

    /**
     * mNewListView is set in createView, so calling this before the view is created throws a
     * NullPointerException.
     */
    public void refreshData() {
        mNewListView.refreshData();
    }



}
