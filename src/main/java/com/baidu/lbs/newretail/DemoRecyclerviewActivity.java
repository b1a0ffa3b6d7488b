/*
 * A demo screen that shows a pull-to-refresh list of short strings framed by a fixed header and
 * footer text view. onCreate fills mDataList with one batch, hands it to DemoRecyclerviewAdapter
 * and registers this activity for both refresh and load-more. Load-more appends another batch to
 * mDataList and gives the adapter only that new tail. Refresh empties the adapter but leaves
 * mDataList alone, so the two lists can drift apart. Every method first asks PatchProxy whether a
 * replacement is installed for its id. If one is, the call goes there and the body is skipped.
 */
package com.baidu.lbs.newretail;

import com.baidu.lbs.xinlingshou.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.example.recyclerviewlib.adapter.base.pulltorefresh.NicePullToRefreshRecyclerView;
import com.example.recyclerviewlib.adapter.base.pulltorefresh.OnLoadMoreListener;
import com.example.recyclerviewlib.adapter.base.pulltorefresh.OnRefreshListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DemoRecyclerviewActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadMoreListener {
    private int page = 1;
    /**
     * Batch size used by addData for how many strings to append and by onLoadMore for how many
     * trailing entries to pass on.
     */
    private int pageNum = 10;
    NicePullToRefreshRecyclerView mRecyclerView;
    DemoRecyclerviewAdapter mAdapter;
    private List<String> mDataList;
    private TextView headerview;
    private TextView footerview;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0], View.class)) {return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2490, new Class[0], View.class);}
        View layout = View.inflate(this, R.layout.activity_demo_recyclerview, null);
        // onCreate uses mRecyclerView right after super.onCreate, so this inflation must already
        // have run by that point.
        mRecyclerView = (NicePullToRefreshRecyclerView) layout.findViewById(R.id.mRecyclerView);
        return layout;
    }

    @Override
    public String getMidText() {
        return null;
    }
    /**
     * Read by each PatchProxy.isSupport guard in this class to decide whether a method is
     * redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if ( PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2491, new Class[]{Bundle.class}, Void.TYPE)) {PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2491, new Class[]{Bundle.class}, Void.TYPE);return;}
        super.onCreate(savedInstanceState);
        mDataList = new ArrayList<>();
        headerview = new TextView(this);
        headerview.setText("我是头部");
        footerview = new TextView(this);
        footerview.setText("我是尾部");

        mAdapter = new DemoRecyclerviewAdapter();
        // The first batch goes into mDataList before the adapter receives it, so the list opens
        // with ten rows.
        addData();
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.addHeaderView(headerview);
        mAdapter.addFooterView(footerview);
        mAdapter.addData(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound to the inner refreshable view rather than the pull-to-refresh
        // wrapper.
        mAdapter.bindToRecyclerView(mRecyclerView.getRecyclerView().getRefreshableView());
        mAdapter.setEmptyView();
    }

    private void addData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2492, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2492, new Class[0], Void.TYPE);return;}
        // The loop restarts at 0 on every call, so each batch is "0" through "9" and repeats
        // earlier values rather than continuing the numbering.
        for (int i = 0; i < pageNum; i++) {
            mDataList.add(String.valueOf(i));
        }
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2494, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2494, new Class[0], Void.TYPE);return;}
        addData();
        // Passes only the entries just appended. After the second batch, for example, size is 20,
        // so the range is subList(10, 20).
        mAdapter.addData(mDataList.subList(mDataList.size() - pageNum, mDataList.size()));
        mRecyclerView.getRecyclerView().loadMoreComplete();
        mRecyclerView.finishRefresh();
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2493, new Class[0], Void.TYPE)) {PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2493, new Class[0], Void.TYPE);return;}
        // Only the adapter's data is cleared. mDataList keeps growing, so the next load-more still
        // slices the last ten entries.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mRecyclerView.finishRefresh();
    }
}
