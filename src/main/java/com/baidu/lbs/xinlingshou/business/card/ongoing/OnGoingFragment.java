/*
 * Shows the ongoing-orders list inside a lazily loaded fragment and reports its page lifecycle to
 * ApmReportUtil under ORDERGOINGLIST. createView inflates the layout, finds the list view and
 * registers the APM page. Becoming visible reloads the list, and visibility hints, pause and
 * destroy send the matching APM page events.
 */
package com.baidu.lbs.xinlingshou.business.card.ongoing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.utils.ApmReportUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragment;

public class OnGoingFragment extends BaseLazyFragment {

    private OnGoingListView listView;
    private View view;

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field because setUserVisibleHint later passes it to the
        // APM calls.
        view = inflater.inflate(R.layout.fragment_on_going, null);
        initView();

        ApmReportUtil.createAndGetApmPage(view, ApmReportUtil.APMPAGE.ORDERGOINGLIST);

        return view;
    }

    private void initView() {
        listView = (OnGoingListView) view.findViewById(R.id.listview_on_going);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both the create and appear events are sent on every visible hint, not just the first
        // one.
        if (isVisibleToUser) {
            ApmReportUtil.onPageCreate(view, ApmReportUtil.APMPAGE.ORDERGOINGLIST);
            ApmReportUtil.onPageAppear(view, ApmReportUtil.APMPAGE.ORDERGOINGLIST);
        }
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisible) {
        if (isVisible) {
            refreshData();
        }
    }

    /**
     * Delegates to the list view, so this works only after createView has set listView.
     */
    public void refreshData() {
        listView.refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();

        ApmReportUtil.onPageDisappear(mContentView, ApmReportUtil.APMPAGE.ORDERGOINGLIST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ApmReportUtil.onPageDestroy(mContentView, ApmReportUtil.APMPAGE.ORDERGOINGLIST);
    }
}
