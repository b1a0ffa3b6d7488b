/*
 * Lazy-loaded fragment that hosts an OrderPickListView. Becoming visible sends page properties and
 * reloads the list. Becoming hidden cancels the list's adapter timer so it does not keep ticking
 * while off screen.
 */
package com.baidu.lbs.xinlingshou.business.card.pick;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;

public class OrderPickFragment extends BaseLazyFragment {
    private View view;
    private OrderPickListView mListView;
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pick, null);
        initView();
        return view;
    }

    private void initView() {
        mListView = (OrderPickListView)view.findViewById(R.id.pick_list);
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisible) {
        if (isVisible) {
            UTUtil.sendFragmentComPageProperties(getActivity(),"Page_OrderPickFragment","a2f0g.13057823");
            refreshData();
        } else {
            mListView.cancelTimer();
        }
    }

    /**
     * mListView is assigned in createView, so the view must already exist.
     */
    public void refreshData() {
        mListView.refreshData();
    }

}
