/*
 * Demo of a two-pane pull-to-refresh view. createContentView gives the container two vertical
 * layout managers, a PullListener, and this activity as refresh and load-more listener; the
 * right-hand demo adapter goes on top and the left-hand one at the bottom. onRefresh clears mData
 * and onLoadMore appends twenty rows, and both then call updateView, which uses mShownCount to
 * hand only unseen rows to the two adapters. onCreate runs onRefresh once, so the screen starts
 * from the empty state.
 */
package com.baidu.lbs.newretail.demo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnLoadMoreListener;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnRefreshListener;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview.NicePullToRefreshSpecialRecyclerView;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.specialview.PullListener;

import java.util.ArrayList;
import java.util.List;

public class DemoSpecalActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadMoreListener {

    NicePullToRefreshSpecialRecyclerView container;

    private List<String> mData = new ArrayList<>();

    /**
     * Size of mData at the last updateView, which is how many rows both adapters already hold; it
     * is reset to 0 when the adapters are replaced.
     */
    private int mShownCount;

    AdapterDoubleLinkageLeftDemo adapterDoubleLinkageLeft;

    AdapterDoubleLinkageRightDemo adapterDoubleLinkageRight;

    @Override
    public String getMidText() {
        return null;
    }

    @Override
    public View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_demo_double_linkage, null);
        container = (NicePullToRefreshSpecialRecyclerView) view.findViewById(R.id.container);
        PullListener iPull = new PullListener(this);
        container.setPullListener(iPull);
        LinearLayoutManager layoutManagerTop = new LinearLayoutManager(this);
        layoutManagerTop.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager layoutManagerBottom = new LinearLayoutManager(this);
        layoutManagerBottom.setOrientation(LinearLayoutManager.VERTICAL);
        container.setLayoutManagers(layoutManagerTop, layoutManagerBottom);
        container.setRefreshListener((OnRefreshListener) this);
        container.setLoadMoreListener((OnLoadMoreListener) this);
        adapterDoubleLinkageLeft = new AdapterDoubleLinkageLeftDemo();
        adapterDoubleLinkageRight = new AdapterDoubleLinkageRightDemo();
        adapterDoubleLinkageLeft.addData(mData);
        adapterDoubleLinkageRight.addData(mData);
        container.setTopAdapter(adapterDoubleLinkageRight);
        container.setBottomAdapter(adapterDoubleLinkageLeft);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        AlertMessage.show("refresh");
        mData.clear();
        updateView();
    }

    @Override
    public void onLoadMore() {
        AlertMessage.show("loadmore");
        // Appends labels "0" to "19" each time, so repeated loads repeat the same labels.
        for (int i = 0; i < 20; i++) {
            mData.add(String.valueOf(i));
        }
        updateView();
    }

    /**
     * Only the rows of mData added since the last call go to both adapters; once mData has been
     * cleared, both adapters are replaced with empty ones first.
     */
    private void updateView() {
        container.finishRefresh();
        container.getPullableView().setState(1);
        // Only a clear can make mData shorter than mShownCount. For example, after two loads
        // mShownCount is 40, a refresh drops mData to 0, and fresh adapters replace the old ones.
        // On the first refresh both values are 0, so the adapters from createContentView stay.
        if (mData.size() < mShownCount) {
            adapterDoubleLinkageLeft = new AdapterDoubleLinkageLeftDemo();
            adapterDoubleLinkageRight = new AdapterDoubleLinkageRightDemo();
            container.setTopAdapter(adapterDoubleLinkageRight);
            container.setBottomAdapter(adapterDoubleLinkageLeft);
            mShownCount = 0;
        }
        // The copy detaches the new rows from mData, since a subList view becomes invalid once
        // mData is later cleared or extended; after the first load this covers rows 0 to 19.
        List<String> newRows = new ArrayList<>(mData.subList(mShownCount, mData.size()));
        container.getTopAdapter().addData(newRows);
        container.getBottomAdapter().addData(newRows);
        mShownCount = mData.size();
    }
}
