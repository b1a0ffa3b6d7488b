/*
 * Lazy-loaded fragment that hosts a DispatchingListView. Each time it becomes visible to the user,
 * it sends page properties and reloads the list. Hiding it does nothing.
 */
package com.baidu.lbs.xinlingshou.business.card.dispatching;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;

public class DispatchingFragment extends BaseLazyFragment {
    private View view;
    private DispatchingListView listView;
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dispatching, null);
        initView();

        return view;
    }

    private void initView() {
        listView = (DispatchingListView)view.findViewById(R.id.listview);
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisible) {
        if (isVisible) {
            UTUtil.sendFragmentComPageProperties(getActivity(),"Page_DispatchingFragment","a2f0g.13057885");
            refreshData();
        }
    }

    /**
     * listView is assigned in createView, so this must not be called before the view exists.
     */
    public void refreshData() {
        listView.refreshData();
    }

}
