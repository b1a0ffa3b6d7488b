/*
 * Shows the dish categories as a list that the user can create, edit, pin to the top, delete and
 * reorder by drag. A presenter loads the data and answers through the ContractView methods. Those
 * methods switch among the loading, error, empty and content states. Row buttons pass their
 * category to the presenter through the view tag. Because data is reloaded on every resume, a
 * change made in the create screen appears once the user comes back.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage;

import android.content.Intent;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.Log;
import android.view.View;

import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.recyclerview.PullableRecyclerView;
import com.baidu.lbs.widget.recyclerview.SimpleItemTouchHelperCallback;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.util.List;

public class CategoryManageActivity extends BaseTitleActivity implements CategoryManageContract.ContractView {

    /**
     * Created in createContentView, which must run before onResume calls refreshData on it.
     */
    CategoryManagePresenter mPresenter;

    private static final int REQUEST_CODE_CREATE = 0;

    private DishCategoryManageRecyclerView mRecyclerView;

    private View mHintDragView;

    View mCreateView;

    private CategoryManageAdapter mAdapter;

    /**
     * Each row button carries its DishCategoryInfo as the view tag; a click on a view without such
     * a tag is ignored.
     */
    private View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Object tag = v.getTag();

            if (tag instanceof DishCategoryInfo) {
                DishCategoryInfo info = (DishCategoryInfo) tag;

                startCreateCategoryActivity(info);

            }

        }
    };

    private View.OnClickListener mPlacetopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();

            if (tag instanceof DishCategoryInfo) {
                DishCategoryInfo info = (DishCategoryInfo) tag;

                mPresenter.placeTop(info);
            }

        }
    };

    private View.OnClickListener mDelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Object tag = v.getTag();

            if (tag instanceof DishCategoryInfo) {
                DishCategoryInfo info = (DishCategoryInfo) tag;

                mPresenter.delCategory(info);
            }

        }
    };

    /**
     * Retry reloads the whole list through the presenter, the same path onResume takes.
     */
    private View.OnClickListener mRetryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            mPresenter.refreshData();
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mCreateView) {
                // Passing null opens the create screen for a new category, while the edit listener
                // passes the row's existing info.
                startCreateCategoryActivity(null);

            }
        }
    };

    private SimpleItemTouchHelperCallback mItemTouchHelperCallback;

    /**
     * updateSort is called once when a drag selection ends, so the order is sent after the user
     * lets go of a row.
     */
    private SimpleItemTouchHelperCallback.OnSelectEndListener mSelectEndListener = new SimpleItemTouchHelperCallback.OnSelectEndListener() {

        @Override
        public void onSelectEnd() {

            mPresenter.updateSort();
        }
    };

    @Override
    public View createContentView() {

        mPresenter = new CategoryManagePresenter(this, this);

        View view = View.inflate(this, 2130903146, null);

        mHintDragView = view.findViewById(2131690101);

        mCreateView = view.findViewById(2131690103);
        mCreateView.setOnClickListener(mOnClickListener);

        mRecyclerView = (DishCategoryManageRecyclerView) view.findViewById(2131690102);

        mRecyclerView.setEmptyText("暂无分类");

        mRecyclerView.setEmptyDrawableResid(2130838154);

        mRecyclerView.setRetryClickListener(mRetryClickListener);

        mRecyclerView.setAllowRefresh(false);

        mRecyclerView.setAllowLoad(false);

        mAdapter = new CategoryManageAdapter(this);

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setEditClickListener(mEditClickListener);

        mAdapter.setPlacetopClickListener(mPlacetopClickListener);

        mAdapter.setDelClickListener(mDelClickListener);

        // The callback drives the adapter's moves, and its end-of-drag listener must be set before
        // the helper is attached.
        mItemTouchHelperCallback = new SimpleItemTouchHelperCallback(mAdapter, true, false);

        mItemTouchHelperCallback.setOnSelectEndListener(mSelectEndListener);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);

        // The helper is attached to the inner RecyclerView, because the pullable wrapper itself
        // does not take the touch gestures.
        itemTouchHelper.attachToRecyclerView(mRecyclerView.getPullableRecyclerView().getRecyclerView());

        return view;
    }

    @Override
    public String getMidText() {
        return getResources().getString(2131230912);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume also covers a return from the create screen, so
        // onActivityResult does not need to refresh.
        mPresenter.refreshData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful create or edit result scrolls to the top; any other result or request
        // code leaves the position unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CREATE) {
            mRecyclerView.getPullableRecyclerView().getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void showLoadings() {
        // Loading and error hide both the drag hint and the create entry, so neither can be used
        // while there is no list.
        Util.hideView(mHintDragView);

        Util.hideView(mCreateView);

        mRecyclerView.refreshFinish(5);

        mRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_LOADING);
    }

    @Override
    public void showError() {

        Util.hideView(mHintDragView);

        Util.hideView(mCreateView);

        mRecyclerView.refreshFinish(5);

        mRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_ERROR);
    }

    @Override
    public void showEmpty() {

        Util.hideView(mHintDragView);

        // The empty state still shows the create entry, so the first category can be added from
        // it.
        Util.showView(mCreateView);

        mRecyclerView.refreshFinish(5);

        mRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_EMPTY);
    }

    @Override
    public void showContent(List<DishCategoryInfo> data) {

        Util.showView(mHintDragView);

        Util.showView(mCreateView);

        // The adapter gets its data before the state switches to content, so the list is filled
        // when it becomes visible.
        mAdapter.setGroup(data);

        mRecyclerView.refreshFinish(5);

        mRecyclerView.getPullableRecyclerView().notifyNetState(PullableRecyclerView.NET_STATE_CONTENT);

    }

    @Override
    public void startCreateCategoryActivity(DishCategoryInfo info) {

        Intent intent = new Intent();

        intent.setClass(this, CreateCategoryActivity.class);

        // A null info is put as the extra when a new category is to be created.
        intent.putExtra("key_category_info", info);

        startActivityForResult(intent, REQUEST_CODE_CREATE);
    }

    @Override
    public void onCookieExpired(int requestId) {
        Log.e("cookieExpiredRelogin", "onCookieExpired");
        // The expired cookie is logged, then the login manager is handed this activity to start
        // the re-login.
        LoginManager.getInstance().cookieExpiredRelogin(this);
    }

}
