/*
 * Demo list screen built on BaseTitleActivity that shows numbered rows in a
 * NicePullToRefreshRecyclerView through DemoRecyclerviewAdapter, with a text header and footer.
 * mDataList mirrors the adapter's rows. Pull-to-refresh rebuilds both to one page, and load-more
 * appends one page to mDataList and passes only the new tail to the adapter.
 */
package com.baidu.lbs.newretail.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.NicePullToRefreshRecyclerView;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnLoadMoreListener;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DemoRecyclerviewActivity extends BaseTitleActivity implements
        OnRefreshListener, OnLoadMoreListener {

    DemoRecyclerviewAdapter mAdapter;

    NicePullToRefreshRecyclerView mRecyclerView;

    private List<String> mDataList;

    private int page = 1;

    private int pageNum = 10;

    private TextView footerview;

    private TextView headerview;

    @Override
    public String getMidText() {
        return null;
    }

    @Override
    public View createContentView() {
        View view = View.inflate(this, R.layout.activity_demo_recyclerview, null);
        mRecyclerView = (NicePullToRefreshRecyclerView) view.findViewById(R.id.container_rv);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataList = new ArrayList<>();
        headerview = new TextView(this);
        headerview.setText("我是头部");
        footerview = new TextView(this);
        footerview.setText("我是尾部");
        mAdapter = new DemoRecyclerviewAdapter();
        addData();
        // This line needs createContentView to have run during super.onCreate, since that is where
        // mRecyclerView is assigned.
        mRecyclerView.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRecyclerView.setOnRefreshListener((OnRefreshListener) this);
        mAdapter.addHeaderView(headerview);
        mAdapter.addFooterView(footerview);
        mAdapter.addData(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView.getRefreshableView().getRecyclerView());
        mAdapter.setEmptyView();
    }

    /**
     * Appends pageNum labels, "0" to "9", on every call, so each added page restarts its labels at
     * "0" rather than continuing the count.
     */
    private void addData() {
        for (int i = 0; i < pageNum; i++) {
            mDataList.add(String.valueOf(i));
        }
    }

    /**
     * 执行下拉刷新的操作
     */
    @Override
    public void onRefresh() {
        // Resets to a single page: mDataList goes back to ten rows, and the adapter's list is
        // cleared and refilled from it before a full redraw.
        mDataList.clear();
        addData();
        mAdapter.getData().clear();
        mAdapter.getData().addAll(mDataList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.refreshComplete();
    }


    /**
     * 执行上拉加载更多的操作
     */
    @Override
    public void onLoadMore() {
        // For example, with 10 rows shown, start is 10, addData grows mDataList to 20, and
        // subList(10, 20) passes just the ten new rows to the adapter.
        int start = mDataList.size();
        addData();
        mAdapter.addData(mDataList.subList(start, mDataList.size()));
        mRecyclerView.getRefreshableView().loadMoreComplete();
        mRecyclerView.refreshComplete();
    }
}
