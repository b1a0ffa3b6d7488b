/*
 * Shows a searchable, paged list of dish photos. doSearch starts a query at page 1, and each
 * load-more gesture asks for the next page of the same query. Every request gets its own callback
 * that remembers the page it asked for. That page decides whether the results replace or extend
 * the list. It also lets a late answer from a replaced search be dropped, and lets a failed page
 * be asked for again.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.photo.CropPhotoMatrixView;
import com.baidu.lbs.widget.photo.DishPhotoItem;
import com.baidu.lbs.widget.photo.DishPhotoListData;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.BasicSearchActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * 搜索图片
 * <p/>
 */
public class SearchDishPhotoActivity extends BasicSearchActivity<DishPhotoListData,
        DishPhotoItem,
        CropPhotoMatrixView> {
    /**
     * Kept so later load-more requests ask for the same term that the search started with.
     */
    String searchKey;
    /**
     * 1-based page of the newest request, reset by doSearch, raised by load-more and lowered again
     * when that page fails.
     */
    protected int currentPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customResultRecyclerView();
    }

    /**
     * Only the load-more gesture sends a request; the pull-down refresh here does nothing.
     */
    private PullToRefreshLayout.OnRefreshListener resultRefreshListener = new PullToRefreshLayout
            .OnRefreshListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            // Java evaluates the arguments left to right, so currentPage is raised before
            // getSearchCallBack reads it, and the callback for the second page records 2.
            NetInterface.getDishPhotoGalleryList(searchKey, ++currentPage, getSearchCallBack());
        }
    };

    @Override
    public void doSug(String query) {

    }

    @Override
    public void doSearch(String query) {
        // The page is reset before the callback is built, so this response counts as page 1 and
        // replaces the list.
        searchKey = query;
        currentPage = 1;
        NetInterface.getDishPhotoGalleryList(query, currentPage, getSearchCallBack());
    }

    @Override
    public NetCallback getSearchCallBack() {
        // One callback type serves every page. Whether a response replaces or appends is read from
        // currentPage when it was requested, and a later page of an earlier search is dropped.
        final int page = currentPage;
        return new NetCallback<DishPhotoListData>() {

            @Override
            public void onRequestSuccess(int requestId, String requestMsg, DishPhotoListData responseObj) {
                if (isStale(page)) {
                    return;
                }
                hideLoading();
                if (null != responseObj) {
                    // a short page means there is nothing more to load
                    if (responseObj.getViewData().size() < 10
                            && responseObj.getViewData().size() > 0) {
                        responseObj.getViewData().get(responseObj.getViewData().size() - 1).last = false;
                        resultRecyclerView.setAllowLoad(false);
                    } else {
                        resultRecyclerView.setAllowLoad(true);
                    }
                    // The recorded page, not the current one, decides between replacing and
                    // appending, because currentPage may have changed since the request.
                    if (page == 1) {
                        showResult(responseObj.getViewData());
                    } else {
                        appendResult(responseObj.getViewData());
                        resultRecyclerView.refreshFinish(0);
                    }
                }

            }

            @Override
            public void onRequestFailure(int requestId, String errMsg, DishPhotoListData rawData) {
                super.onRequestFailure(requestId, errMsg, rawData);
                if (isStale(page)) {
                    return;
                }
                onPageFailed(page);
                showError();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                if (isStale(page)) {
                    return;
                }
                onPageFailed(page);
                showError();

            }
        };
    }

    /**
     * A page above the current one belongs to a search that a new doSearch has replaced. It only
     * ends the load-more gesture it was sent from.
     */
    private boolean isStale(int page) {
        // Example: pages up to 3 were loaded, then a new search sets currentPage to 1, and the
        // page-3 answer arrives later; 3 > 1, so it is dropped.
        if (page <= currentPage) {
            return false;
        }
        resultRecyclerView.refreshFinish(0);
        return true;
    }

    private void onPageFailed(int page) {
        // Example: page 3 fails while currentPage is 3, so it drops back to 2 and the next
        // load-more asks for page 3 again. Page 1 is never rolled back.
        if (page > 1 && page == currentPage) {
            currentPage--;
            resultRecyclerView.refreshFinish(0);
        }
    }

    private void customResultRecyclerView() {
        // Runs after super.onCreate so that the base activity's setup comes first.
        resultRecyclerView.setAllowLoad(true);
        //加载更多
        resultRecyclerView.setOnRefreshListener(resultRefreshListener);
    }

    private void showFooter() {
        // Wraps the current adapter to add a footer view, then turns load-more off so the footer
        // marks the end of the list.
        HeaderFooterRecyclerViewAdapter helperRecyclerViewAdapter = new HeaderFooterRecyclerViewAdapter(this, resultAdatper);
        View footView = View.inflate(this, 2130903436, null);
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        helperRecyclerViewAdapter.addFooterView(footView);
        resultRecyclerView.setAdapter(helperRecyclerViewAdapter);
        resultRecyclerView.setAllowLoad(false);
    }

}
