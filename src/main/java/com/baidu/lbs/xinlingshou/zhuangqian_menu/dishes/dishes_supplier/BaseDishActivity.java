/*
 * Base screen for a drag-sortable list of items that switches between a default mode and a sort
 * mode from the title bar. onCreate fixes the order: layout, initData, list and adapter setup
 * (which sends the first request through getDishRequest), title bar, then the connectivity
 * receiver. Subclasses supply the adapter, layout, title and request, and report progress through
 * setBeforeLoad, setLoadSuccess and setLoadFail. Those switch the loading and error views and
 * decide whether the title's right button shows. Dropping a dragged row moves that item inside the
 * adapter's list.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.product.DishSortLoadingListView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.google.gson.Gson;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DragScrollProfile;
import com.mobeta.android.dslv.DragSortListView.DropListener;

public abstract class BaseDishActivity<T> extends BaseActivity {
    protected Gson gson = new Gson();
    protected BaseDishAdapter<T> mAdapter;
    protected Context mContext;
    protected DishSortLoadingListView mLoadingListView;
    protected DragSortListView mdragListView;
    View mNetView;
    protected TitleTopView mDishTitle;
    private View mHeaderView;

    /**
     * Called once from onCreate, after initData, so the adapter can rely on data that initData
     * prepared.
     */
    public abstract BaseDishAdapter<T> getAdapter();

    public abstract int getLayout();

    /**
     * Called on first setup, on every onResume, on error retry, on the adapter's completion
     * callback and when sort mode is closed, so it must tolerate repeated calls.
     */
    public abstract void getDishRequest();

    public abstract String getTitleText();

    public abstract void initData();

    /**
     * Receives the newly inflated header before it is added to the list, which only happens when
     * the shop can edit items.
     */
    public abstract void setListViewHeader(View headerView);

    /**
     * Runs before the title switches to sort mode; onSortDoneClick runs before it switches back.
     * Both do nothing unless overridden.
     */
    public void onSortClick() {
    }

    public void onSortDoneClick() {
    }

    /**
     * The right button starts hidden, and setLoadSuccess shows it only once items exist.
     * setDefaultTitleMode touches mAdapter and mHeaderView, so this must run after
     * setDragListView.
     */
    public void initTitleBar() {
        this.mDishTitle = (TitleTopView) findViewById(R.id.common_title_bar);
        this.mDishTitle.setTitle(getTitleText());
        this.mDishTitle.hideRightView();
        if (ShopInfoDetailManager.getInstance().canEditDish()) {
            this.mDishTitle.setRightViewEnabled(true);
        } else {
            this.mDishTitle.setRightViewEnabled(false);
        }
        setDefaultTitleMode();
    }

    /**
     * Needs mContext already set. The registration is paired with unregisterReceiver in onDestroy.
     */
    private void setNetError() {
        this.mNetView = findViewById(R.id.net_error_hint_view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.mContext.registerReceiver(this.mReceiver, intentFilter);
    }

    /**
     * Close reloads from the server, which discards the local drag order. Complete calls
     * onSortDoneClick first and then returns to default mode without a reload.
     */
    final void setSortTitleMode() {
        this.mAdapter.setMode("sort");
        this.mDishTitle.setLeftImageRes(R.drawable.icon_close);
        this.mDishTitle.setLeftText(R.string.close);
        this.mDishTitle.setRightText(R.string.complete);
        hideListViewHeader();
        this.mDishTitle.setOnLeftClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseDishActivity.this.setDefaultTitleMode();
                BaseDishActivity.this.getDishRequest();
            }
        });
        this.mDishTitle.setOnRightClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseDishActivity.this.onSortDoneClick();
                BaseDishActivity.this.setDefaultTitleMode();
            }
        });
    }

    // The header stays visible but is shifted out of view by a negative top padding.
    private void hideListViewHeader() {
        Util.showView(this.mHeaderView);
        // getHeight is 0 before the header has been laid out, in which case this padding shifts
        // nothing.
        this.mHeaderView.setPadding(0, this.mHeaderView.getHeight() * -1, 0, 0);
    }

    private void showListViewHeader() {
        Util.showView(this.mHeaderView);
        this.mHeaderView.setPadding(0, 0, 0, 0);
    }

    /**
     * In default mode the left button closes the screen and the right button enters sort mode.
     */
    final void setDefaultTitleMode() {
        this.mAdapter.setMode("default");
        this.mDishTitle.setLeftText("");
        this.mDishTitle.setLeftImageRes(R.drawable.title_back_button_normal);
        this.mDishTitle.setRightText(R.string.manage);
        showListViewHeader();
        this.mDishTitle.setOnLeftClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseDishActivity.this.finish();
            }
        });
        this.mDishTitle.setOnRightClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseDishActivity.this.onSortClick();
                BaseDishActivity.this.setSortTitleMode();
            }
        });
    }

    private void setDragListView(BaseDishAdapter<T> adapter) {
        this.mLoadingListView = (DishSortLoadingListView) findViewById(R.id.sortListview);
        this.mdragListView = this.mLoadingListView.getSortListView();
        this.mdragListView.setDivider(null);
        // The header is always inflated, even when it is never added to the list, because
        // hideListViewHeader and showListViewHeader pad it unconditionally.
        this.mHeaderView = View.inflate(this.mContext, R.layout.main_dish_list_header, null);
        setListViewHeader(this.mHeaderView);
        if (ShopInfoDetailManager.getInstance().canEditDish()) {
            this.mdragListView.addHeaderView(this.mHeaderView);
        }
        // The same inset is used top and bottom. With clipToPadding false, rows still scroll
        // through the padded area instead of being cut off at it.
        int bottomMeituanPadding = (int) getResources().getDimension(R.dimen.popup_margin_bottom);
        this.mdragListView.setPadding(0, bottomMeituanPadding, 0, bottomMeituanPadding);
        this.mdragListView.setClipToPadding(false);
        this.mdragListView.setDropListener(this.onDrop);
        this.mdragListView.setDragScrollProfile(this.ssProfile);
        this.mLoadingListView.setLoadingView();
        this.mLoadingListView.setErrorView();
        // The retry view may be absent, so the click handler is attached only when it exists.
        if (this.mLoadingListView.getErrorRetryView() != null) {
            this.mLoadingListView.getErrorRetryView().setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    BaseDishActivity.this.getDishRequest();
                }
            });
        }
        this.mAdapter = adapter;
        // When the adapter reports completion, the list is reloaded.
        this.mAdapter.setOnCompleteListener(new BaseDishAdapter.OnCompleteListener() {
            public void onComplete() {
                BaseDishActivity.this.getDishRequest();
            }
        });
        this.mdragListView.setAdapter(this.mAdapter);
        // First load. onResume also requests once mdragListView is set, so the first resume
        // repeats this request.
        getDishRequest();
    }

    public void setBeforeLoad() {
        this.mLoadingListView.setIsLoading(true);
        this.mLoadingListView.setIsError(false);
        this.mLoadingListView.refresh();
    }

    public void setLoadSuccess() {
        this.mLoadingListView.setIsLoading(false);
        this.mLoadingListView.setIsError(false);
        this.mLoadingListView.refresh();
        // A null adapter counts as empty, so the manage button appears only when at least one item
        // is loaded.
        if (this.mAdapter == null || this.mAdapter.getCount() <= 0) {
            this.mDishTitle.hideRightView();
        } else {
            this.mDishTitle.showRightView();
        }
    }

    public void setLoadFail(String msg) {
        this.mLoadingListView.setIsLoading(false);
        this.mLoadingListView.setIsError(true);
        this.mLoadingListView.refresh();
        // The error view is shown either way; a toast-style message follows only for a non-empty
        // text.
        if (!TextUtils.isEmpty(msg)) {
            AlertMessage.show(msg);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // "connectivity" is the connectivity system service. A null active network, or one
                // that is not available, shows the network error view.
                NetworkInfo netInfo = ((ConnectivityManager) BaseDishActivity.this.mContext.getSystemService("connectivity")).getActiveNetworkInfo();
                if (netInfo == null || !netInfo.isAvailable()) {
                    Util.showView(BaseDishActivity.this.mNetView);
                } else {
                    Util.hideView(BaseDishActivity.this.mNetView);
                }
            }
        }
    };
    private DropListener onDrop = new DropListener() {
        public void drop(int from, int to) {
            // A move is done as a remove at from followed by an insert at to. insertItem silently
            // ignores a position outside 0..size.
            Object temp = BaseDishActivity.this.mAdapter.getItem(from);
            BaseDishActivity.this.mAdapter.removeItem(from);
            ((BaseDishAdapter) BaseDishActivity.this.mAdapter).insertItem(temp, to);
        }
    };
    private DragScrollProfile ssProfile = new DragScrollProfile() {
        public float getSpeed(float w, long t) {
            // Past 0.8 of the drag zone the speed jumps to count divided by 0.001, for example 20
            // items gives 20000. Below that it grows linearly, for example w = 0.5 gives 5.
            if (w > 0.8f) {
                return ((float) BaseDishActivity.this.mAdapter.getCount()) / 0.001f;
            }
            return 10.0f * w;
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        this.mContext = this;
        initData();
        setDragListView(getAdapter());
        initTitleBar();
        setNetError();
    }

    public void onResume() {
        super.onResume();
        if (this.mdragListView != null) {
            getDishRequest();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in setNetError.
        this.mContext.unregisterReceiver(this.mReceiver);
    }
}
