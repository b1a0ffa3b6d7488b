/*
 * Tab page that shows the urge-order list: createView inflates the layout and finds the
 * OrderRemindListView, and each time the page becomes visible to the user it reports the page view
 * through UTUtil and reloads the list.
 */
package com.baidu.lbs.xinlingshou.business.card.remind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;

//催单
public class OrderRemindFragment extends BaseLazyFragment {

    private OrderRemindListView order_remind_lv;

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_remind, null);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        order_remind_lv = (OrderRemindListView) view.findViewById(R.id.order_remind_lv);
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            UTUtil.sendFragmentComPageProperties(getActivity(), "Page_OrderRemindFragment", "a2f0g.13057237");
            refreshData();
        }
    }

    /**
     * Needs createView to have run first, since the list view field is set only there.
     */
    public void refreshData() {
        order_remind_lv.refreshData();
    }

}
