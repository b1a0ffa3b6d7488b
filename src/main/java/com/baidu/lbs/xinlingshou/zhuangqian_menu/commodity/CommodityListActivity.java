/*
 * Shows the commodities of one category in two tabs, on-shelf and off-shelf, and lets the user
 * select items and move them to the other shelf in one batch. Each tab keeps its own list, page
 * number, error flag and can-load-more flag, and its own CommodityFrontListSupply fetches its
 * pages; that supply's listener stores the outcome and calls refresh(). refresh() pushes state to
 * the screen: it first runs refreshTitleWrap(), which may switch edit mode off, then hands the
 * current tab's list and edit mode to the adapter and sets the pull mode. Tab switches, edit
 * toggles and successful batches all clear selections through resetSelectStatus() before redrawing
 * or reloading.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.Commodity;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingListViewPull;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.widget.TitleTopItemWrapView$OnTitleSelectedListener;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.commodity.CommodityView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.adapter.CommodityAdapter;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity.CommodityFrontListSupply.CommodityListListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CommodityListActivity extends BaseActivity {

	/**
	 * Robust hotfix hook: when PatchProxy.isSupport reports a registered patch for a method,
	 * accessDispatch runs that patch and the method body below it is skipped, which is the pattern
	 * at the top of every method here.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last successfully loaded list for each tab; null until the first successful response, and
     * left unchanged when a request fails.
     */
    List<Commodity> mShelfOnList;
    List<Commodity> mShelfOffList;
    /**
     * Per-tab paging state; only the matching list listener writes these, except the page numbers,
     * which refreshData() also resets to 1.
     */
    boolean mShelfOnCanLoadMore = true;
    boolean mShelfOffCanLoadMore = true;
    boolean mShelfOnError = false;
    boolean mShelfOffError = false;
    /**
     * Page number of the next request; starts at 1 and moves forward only after a successful
     * response that reports more pages.
     */
    int mShelfOnPageNo = 1;
    int mShelfOffPageNo = 1;

    /**
     * Edit mode shows the batch option bar and disables pulling; refreshTitleWrap() forces it off
     * whenever the current tab's list is null or empty.
     */
    boolean mEditModel;

    private TitleTopView mTitleTopView;
    private TitleTopItemWrapView mTitleTopItemWrapView;
    private ComLoadingListViewPull mLoadingListView;
    private CommodityAdapter mAdapter;

    private View mOptionWrapper;
    ToggleButton mSelectAll;
    TextView mBatchShelf;

    /**
     * Tab indexes in the same order as the tab titles set in refreshTitleWrap(), on-shelf first,
     * so the index from the title selector can be stored straight into mCurPage.
     */
    private int PAGE_SHELF_ON = 0;
    private int PAGE_SHELF_OFF = 1;
    /**
     * Any value other than the two tab indexes makes every page-dependent method here do nothing.
     */
    int mCurPage = PAGE_SHELF_ON;

    private String mCatName = "";
    private String mCatId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 8098, new Class[] { Bundle.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 8098, new Class[] { Bundle.class }, Void.TYPE);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView (R.layout.activity_commodity_list);
		init();
	}

	@Override
	public void onResume() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8099, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8099, new Class[0], Void.TYPE);
			return;
		}
		super.onResume();
		// Reloads the current tab from page 1 each time the screen resumes, including the first
		// time after onCreate, so the initial data request is issued here rather than in init().
		refreshData();
	}

    private void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8100, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8100, new Class[0], Void.TYPE);
			return;
		}
        // The order matters: initUI() sets the title from mCatName, so the extras must be read
        // first; the listener fields passed to the supplies are field initializers and are already
        // set by the time onCreate runs.
        initReceivedData();
        initDataSupply();
        initUI();
    }

    private void initReceivedData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8101, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8101, new Class[0], Void.TYPE);
			return;
		}
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so the category id and the title
        // may be null.
        mCatId = intent.getStringExtra("key_category_id");
        mCatName = intent.getStringExtra("key_category_name");
    }

    private CommodityFrontListSupply mShelfOnSupply;
    private CommodityFrontListSupply mShelfOffSupply;
    private void initDataSupply() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8102, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8102, new Class[0], Void.TYPE);
			return;
		}
        // Each tab gets its own supply and listener, so a response for one tab updates only that
        // tab's state.
        mShelfOnSupply = new CommodityFrontListSupply();
        mShelfOnSupply.addListener(mShelfOnListener);

        mShelfOffSupply = new CommodityFrontListSupply();
        mShelfOffSupply.addListener(mShelfOffListener);
    }

    private void initUI() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8103, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8103, new Class[0], Void.TYPE);
			return;
		}
        mTitleTopView = (TitleTopView) findViewById (R.id.titletop);
        mTitleTopView.hideDividerView();
        mTitleTopView.setTitle(mCatName);
        mTitleTopView.setLeftImageRes(R.drawable.top_icon_back_selector);
        // The left icon closes the screen; the right text toggles edit mode and is enabled or
        // disabled in refreshTitleWrap().
        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);

        mTitleTopItemWrapView = (TitleTopItemWrapView)findViewById(R.id.title_wrap);
        mTitleTopItemWrapView.setOnTitleSelectedListener(mOnTitleSelectedListener);

        mLoadingListView = (ComLoadingListViewPull) findViewById (R.id.loading_listview);
        // OnRefreshListener2 separates the two gestures: pull-down reloads from page 1 and pull-up
        // asks for the next page; which gesture is allowed is set later by refresh() through
        // setMode.
        mLoadingListView.getListView().setOnRefreshListener(mOnRefreshListener);
        mLoadingListView.getListView().setOnItemClickListener(mOnItemClickListener);
        mLoadingListView.setOnRetryClickListener(mOnRetryClickListener);

        mAdapter = new CommodityAdapter(this);
        // The adapter's row views report checkbox changes back through mCommodityViewListener.
        mAdapter.setListener(mCommodityViewListener);
        mLoadingListView.getListView().setAdapter(mAdapter);
        // The top padding spaces the first row away from the header, and setClipToPadding(false)
        // lets rows scroll through the padded areas instead of being cut off at them.
        int padding_top = (int)getResources().getDimension(R.dimen.commodity_list_divider_height);
        int padding_bottom = (int)getResources().getDimension(R.dimen.commodity_list_padding_bottom);
        ((ListView)mLoadingListView.getListView().getRefreshableView()).setPadding(0, padding_top, 0, padding_bottom);
        ((ListView)mLoadingListView.getListView().getRefreshableView()).setClipToPadding(false);
        mLoadingListView.setEmptyDrawable(R.drawable.ic_no_orders);
        mLoadingListView.setEmptyText(R.string.commodity_list_empty);

        mOptionWrapper = findViewById(R.id.option_wrap);
        mBatchShelf = (TextView) findViewById(R.id.shelf);
        mBatchShelf.setOnClickListener(mOnClickListener);
        mSelectAll = (ToggleButton) findViewById(R.id.select_all);
        mSelectAll.setOnClickListener(mOnClickListener);

        // Draws the initial state while both lists are still null; onResume then starts the first
        // request.
        refresh();
    }

    /**
     * Loads the next page of the current tab for a pull-up, and does nothing once that tab has
     * reported no more pages.
     */
    final void getData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8104, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8104, new Class[0], Void.TYPE);
			return;
		}
        if (mCurPage == PAGE_SHELF_ON) {
            if (mShelfOnCanLoadMore) {
                getShelfOnCommodity();
            }
        } else if (mCurPage == PAGE_SHELF_OFF) {
            if (mShelfOffCanLoadMore) {
                getShelfOffCommodity();
            }
        }
    }

    /**
     * Restarts the current tab from page 1; the counter is reset before the fetch because the
     * fetch methods read it.
     */
    final void refreshData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8105, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8105, new Class[0], Void.TYPE);
			return;
		}
        if (mCurPage == PAGE_SHELF_ON) {
            mShelfOnPageNo = 1;
            getShelfOnCommodity();
        } else if (mCurPage == PAGE_SHELF_OFF) {
            mShelfOffPageNo = 1;
            getShelfOffCommodity();
        }
    }

    /**
     * Shows the loading state and requests page mShelfOnPageNo of the category; the result arrives
     * later in mShelfOnListener. It differs from getShelfOffCommodity() only in the supply used,
     * the page counter and the "1" argument in place of "0".
     */
    private void getShelfOnCommodity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8106, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8106, new Class[0], Void.TYPE);
			return;
		}
        String shop_id = LoginManager.getInstance().getShopId();
        mLoadingListView.showLoading();
        mShelfOnSupply.getCommodityFrontList(shop_id, "", "", "", "1", mShelfOnPageNo, mCatId);
    }

    private void getShelfOffCommodity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8107, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8107, new Class[0], Void.TYPE);
			return;
		}
        String shop_id = LoginManager.getInstance().getShopId();
        mLoadingListView.showLoading();
        mShelfOffSupply.getCommodityFrontList(shop_id, "", "", "", "0", mShelfOffPageNo, mCatId);
    }

    final void refresh() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8108, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8108, new Class[0], Void.TYPE);
			return;
		}
        refreshTitleWrap();

        // Loading and pull indicators are cleared first because refresh() runs after every
        // response, success or failure, and also after local changes.
        mLoadingListView.hideLoading();
        mLoadingListView.getListView().onRefreshComplete();
        if (mCurPage == PAGE_SHELF_ON) {
            mAdapter.setEditModel(mEditModel);
            mAdapter.setGroup(mShelfOnList);
            mLoadingListView.refresh(mShelfOnError);

            // Pulling is allowed in one direction at most: with no error, no edit mode and more
            // pages, the mode is PULL_FROM_END, so only pull-up (getData) works; an error, edit
            // mode or the last page gives DISABLED, which also turns off pull-down reload.
            if (!mShelfOnError && !mEditModel) {
                if (mShelfOnCanLoadMore) {
                    mLoadingListView.getListView().setMode(Mode.PULL_FROM_END);
                } else {
                    mLoadingListView.getListView().setMode(Mode.DISABLED);
                }
            } else {
                mLoadingListView.getListView().setMode(Mode.DISABLED);
            }
        } else if (mCurPage == PAGE_SHELF_OFF) {
            mAdapter.setEditModel(mEditModel);
            mAdapter.setGroup(mShelfOffList);
            mLoadingListView.refresh(mShelfOffError);

            // Same rules as the on-shelf branch, read from the off-shelf fields.
            if (!mShelfOffError && !mEditModel) {
                if (mShelfOffCanLoadMore) {
                    mLoadingListView.getListView().setMode(Mode.PULL_FROM_END);
                } else {
                    mLoadingListView.getListView().setMode(Mode.DISABLED);
                }
            } else {
                mLoadingListView.getListView().setMode(Mode.DISABLED);
            }
        }
    }

    /**
     * Recomputes the header for the current tab: the tab titles, whether the edit button is
     * enabled, its text, the option bar's visibility and the batch button label.
     */
    private void refreshTitleWrap() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8109, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8109, new Class[0], Void.TYPE);
			return;
		}
        String[] text = {getResources().getString(R.string.on_shelf), getResources().getString(R.string.off_shelf)};
        mTitleTopItemWrapView.setTitle(text);

        if (mCurPage == PAGE_SHELF_ON) {
            // An empty tab cannot be edited, so the edit button is disabled and edit mode is
            // dropped here; because refresh() calls this before handing mEditModel to the adapter,
            // the adapter never gets edit mode together with an empty list.
            if (mShelfOnList == null || mShelfOnList.size() == 0) {
                mTitleTopView.setRightViewEnabled(false);
                mEditModel = false;
            } else {
                mTitleTopView.setRightViewEnabled(true);
            }
        } else if (mCurPage == PAGE_SHELF_OFF) {
            if (mShelfOffList == null || mShelfOffList.size() == 0) {
                mTitleTopView.setRightViewEnabled(false);
                mEditModel = false;
            } else {
                mTitleTopView.setRightViewEnabled(true);
            }
        }
        if (mEditModel) {
            mTitleTopView.setRightText(R.string.cancel_edit);
            Util.showView(mOptionWrapper);
        } else {
            mTitleTopView.setRightText(R.string.edit);
            Util.hideView(mOptionWrapper);
        }

        // The batch button offers the opposite of the current tab: on the on-shelf tab it takes
        // items off, on the off-shelf tab it puts them on.
        if (mCurPage == PAGE_SHELF_ON) {
            mBatchShelf.setText(R.string.commodity_shelf_off_batch);
        } else if (mCurPage == PAGE_SHELF_OFF) {
            mBatchShelf.setText(R.string.commodity_shelf_on_batch);
        }
    }


    private OnClickListener mOnLeftClickListener = new OnClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onClick(View v) {
			if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 8086, new Class[] { View.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 8086, new Class[] { View.class }, Void.TYPE);
				return;
			}
            finish();
        }
    };

    /**
     * Sends the selected sku ids of the current tab to the opposite shelf request; the outcome
     * arrives in mBatchShelffCallback.
     */
    final void onBatchShelfClick() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8110, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8110, new Class[0], Void.TYPE);
			return;
		}
        String shop_id = LoginManager.getInstance().getShopId();
        if (mCurPage == PAGE_SHELF_ON) {
            NetInterface.shelfOffCommodity(shop_id, getSelectedCommodityId(mShelfOnList), mBatchShelffCallback);
        } else if (mCurPage == PAGE_SHELF_OFF) {
            NetInterface.shelfOnCommodity(shop_id, getSelectedCommodityId(mShelfOffList), mBatchShelffCallback);
        }
    }

    /**
     * Joins the sku_id of every selected, non-null item with commas, e.g. selected ids 11 and 15
     * build "11,15," in the buffer and "11,15" after the trailing comma is cut; with a null list
     * or nothing selected the buffer stays empty and that is returned.
     */
    private String getSelectedCommodityId(List<Commodity> list) {
		if (PatchProxy.isSupport(new Object[] { list }, this, changeQuickRedirect, false, 8111, new Class[] { List.class }, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[] { list }, this, changeQuickRedirect, false, 8111, new Class[] { List.class }, String.class);
		}
        String result;
        StringBuffer buf = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Commodity item = list.get(i);
                if (item != null && item.isselected) {
                    buf.append(item.sku_id + ",");
                }
            }
        }
        result = buf.toString();
        if(result.endsWith(",")){
            result = result.substring(0,result.length()-1);
        }
        return result;
    }

    /**
     * Sets the selection of every non-null item in the current tab only, then redraws so the
     * adapter shows the new check marks.
     */
    final void onSelectAllClick(boolean isChecked) {
		if (PatchProxy.isSupport(new Object[] { Byte.valueOf(isChecked ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 8112, new Class[] { Boolean.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { Byte.valueOf(isChecked ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 8112, new Class[] { Boolean.TYPE }, Void.TYPE);
			return;
		}
        if (mCurPage == PAGE_SHELF_ON) {
            if (mShelfOnList != null) {
                for (int i = 0; i < mShelfOnList.size(); i++) {
                    Commodity item = mShelfOnList.get(i);
                    if (item != null) {
                        item.isselected = isChecked;
                    }
                }
            }
        } else if (mCurPage == PAGE_SHELF_OFF) {
            if (mShelfOffList != null) {
                for (int i = 0; i < mShelfOffList.size(); i++) {
                    Commodity item = mShelfOffList.get(i);
                    if (item != null) {
                        item.isselected = isChecked;
                    }
                }
            }
        }

        refresh();
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onClick(View v) {
			if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 8090, new Class[] { View.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 8090, new Class[] { View.class }, Void.TYPE);
				return;
			}
            // One listener serves both bottom-bar views, told apart by identity.
            if (v == mBatchShelf) {
                onBatchShelfClick();
            } else if (v == mSelectAll) {
                // A ToggleButton has already flipped its state when onClick fires, so isChecked is
                // the new state the user chose.
                boolean isChecked = mSelectAll.isChecked();
                onSelectAllClick(isChecked);
            }
        }
    };

    // 批量上下架回调
    private NetCallback<Void> mBatchShelffCallback = new NetCallback<Void>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onRequestSuccess(int statusCode, String errMsg, Void object) {
			if (PatchProxy.isSupport(new Object[] { new Integer(statusCode), errMsg, object }, this, changeQuickRedirect, false, 8088, new Class[] { Integer.TYPE, String.class, Void.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { new Integer(statusCode), errMsg, object }, this, changeQuickRedirect, false, 8088, new Class[] { Integer.TYPE, String.class, Void.class }, Void.TYPE);
				return;
			}
            // After a successful batch, edit mode ends, all selections are cleared, and the
            // current tab is reloaded from page 1 so the list reflects the new shelf state.
            mEditModel = false;
            resetSelectStatus();
            refreshData();
        }
    };

    private OnClickListener mOnRetryClickListener = new OnClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onClick(View v) {
			if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 8091, new Class[] { View.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 8091, new Class[] { View.class }, Void.TYPE);
				return;
			}
            // Retries the current tab with its page number as it stands; unlike refreshData() it
            // does not reset the page to 1.
            if (mCurPage == PAGE_SHELF_ON) {
                getShelfOnCommodity();
            } else if (mCurPage == PAGE_SHELF_OFF) {
                getShelfOffCommodity();
            }
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
			if (PatchProxy.isSupport(new Object[] { parent, view, Integer.valueOf(position), Long.valueOf(id) }, this, changeQuickRedirect, false, 8092, new Class[] { AdapterView.class, View.class, Integer.TYPE, Long.TYPE }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { parent, view, Integer.valueOf(position), Long.valueOf(id) }, this, changeQuickRedirect, false, 8092, new Class[] { AdapterView.class, View.class, Integer.TYPE, Long.TYPE }, Void.TYPE);
				return;
			}
            // The instanceof check skips any position that does not hold a Commodity, including
            // null, so only real rows open the detail screen.
            Object temp = parent.getItemAtPosition(position);
            if (temp instanceof Commodity) {
                Commodity item = (Commodity) temp;
                startEnterCommodityActivity(item);
            }
        }
    };

    private OnRefreshListener2<ListView> mOnRefreshListener = new OnRefreshListener2<ListView>() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			if (PatchProxy.isSupport(new Object[] { refreshView }, this, changeQuickRedirect, false, 8093, new Class[] { PullToRefreshBase.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { refreshView }, this, changeQuickRedirect, false, 8093, new Class[] { PullToRefreshBase.class }, Void.TYPE);
				return;
			}
            refreshData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        	if (PatchProxy.isSupport(new Object[] { refreshView }, this, changeQuickRedirect, false, 8094, new Class[] { PullToRefreshBase.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { refreshView }, this, changeQuickRedirect, false, 8094, new Class[] { PullToRefreshBase.class }, Void.TYPE);
				return;
			}
            getData();
        }
    };

    private TitleTopItemWrapView$OnTitleSelectedListener mOnTitleSelectedListener = new TitleTopItemWrapView$OnTitleSelectedListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		public void onTitleSelected(int index) {
			if (PatchProxy.isSupport(new Object[] { Integer.valueOf(index) }, this, changeQuickRedirect, false, 8095, new Class[] { Integer.TYPE }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { Integer.valueOf(index) }, this, changeQuickRedirect, false, 8095, new Class[] { Integer.TYPE }, Void.TYPE);
				return;
			}
            // Switches tab, clears selections in both lists (which also redraws with the new tab's
            // stored list) and then reloads the new tab from page 1.
            mCurPage = index;
            resetSelectStatus();
            refreshData();
        }
    };

    private OnClickListener mOnRightClickListener = new OnClickListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onClick(View v) {
			if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 8089, new Class[] { View.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 8089, new Class[] { View.class }, Void.TYPE);
				return;
			}
            // Toggling edit in either direction clears every selection, so entering edit mode
            // starts with nothing checked and leaving it drops earlier choices;
            // resetSelectStatus() also redraws.
            mEditModel = !mEditModel;
            resetSelectStatus();
        }
    };

    private CommodityView.CommodityViewListener mCommodityViewListener = new CommodityView.CommodityViewListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onCheckedChanged(CommodityView view, boolean isChecked, Commodity data) {
			if (PatchProxy.isSupport(new Object[] { view, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0), data }, this, changeQuickRedirect, false, 8096, new Class[] { CommodityView.class, Boolean.TYPE, Commodity.class }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { view, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0), data }, this, changeQuickRedirect, false, 8096, new Class[] { CommodityView.class, Boolean.TYPE, Commodity.class }, Void.TYPE);
				return;
			}
            // Unchecking any single row unchecks the select-all toggle; checking rows never turns
            // it back on, even when every row ends up checked.
            if (!isChecked) {
                mSelectAll.setChecked(false);
            }
        }
    };

    /**
     * Opens the detail screen for one commodity, passing only its sku_id; a null item is ignored.
     */
    final void startEnterCommodityActivity(Commodity item) {
		if (PatchProxy.isSupport(new Object[] { item }, this, changeQuickRedirect, false, 8113, new Class[] { Commodity.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { item }, this, changeQuickRedirect, false, 8113, new Class[] { Commodity.class }, Void.TYPE);
			return;
		}
        if (item != null) {
            Intent intent = new Intent();
            intent.setClass(this, EnterCommodityActivity.class);
            intent.putExtra(Constant.KEY_SKU_ID, item.sku_id);
            startActivity(intent);
        }
    }

    /**
     * Unchecks the select-all toggle and clears the selection of every item in both tabs, not only
     * the current one, then redraws.
     */
    final void resetSelectStatus() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8114, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8114, new Class[0], Void.TYPE);
			return;
		}
        mSelectAll.setChecked(false);
        if (mShelfOnList != null) {
            for (int i = 0; i < mShelfOnList.size(); i++) {
                Commodity item = mShelfOnList.get(i);
                if (item != null) {
                    item.isselected = false;
                }
            }
        }
        if (mShelfOffList != null) {
            for (int i = 0; i < mShelfOffList.size(); i++) {
                Commodity item = mShelfOffList.get(i);
                if (item != null) {
                    item.isselected = false;
                }
            }
        }

        refresh();
    }

    private CommodityListListener mShelfOnListener = new CommodityListListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onCommodityListDone(List<Commodity> data, int statusCode, String errMsg, boolean canLoadMore) {
			if (PatchProxy.isSupport(new Object[] { data, new Integer(statusCode), errMsg, Byte.valueOf(canLoadMore ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 8097, new Class[] { List.class, Integer.TYPE, String.class, Boolean.TYPE }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { data, new Integer(statusCode), errMsg, Byte.valueOf(canLoadMore ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 8097, new Class[] { List.class, Integer.TYPE, String.class, Boolean.TYPE }, Void.TYPE);
				return;
			}
            // A status code of 0 counts as success; on failure the previous list and can-load-more
            // flag are kept and only the error flag changes, which refresh() shows through the
            // loading view and by disabling pulls.
            mShelfOnError = statusCode != 0;
            if (!mShelfOnError) {
                // The delivered list replaces the stored one rather than being appended to it.
                mShelfOnList = data;
                mShelfOnCanLoadMore = canLoadMore;
            }
            // The page number advances only after a success that reports more data, e.g. page 1
            // arrives with canLoadMore true, so the next pull-up requests page 2; after a failure
            // it stays, so a retry asks for the same page.
            if (!mShelfOnError && canLoadMore) {
                mShelfOnPageNo++;
            }
            refresh();
        }
    };

    private CommodityListListener mShelfOffListener = new CommodityListListener() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
        public void onCommodityListDone(List<Commodity> data, int statusCode, String errMsg, boolean canLoadMore) {
			if (PatchProxy.isSupport(new Object[] { data, Integer.valueOf(statusCode), errMsg, Byte.valueOf(canLoadMore ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 8087, new Class[] { List.class, Integer.TYPE, String.class, Boolean.TYPE }, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[] { data, new Integer(statusCode), errMsg, Byte.valueOf(canLoadMore ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 8087, new Class[] { List.class, Integer.TYPE, String.class, Boolean.TYPE }, Void.TYPE);
				return;
			}
            // Same handling as the on-shelf listener, applied to the off-shelf tab's fields.
            mShelfOffError = statusCode != 0;
            if (!mShelfOffError) {
                mShelfOffList = data;
                mShelfOffCanLoadMore = canLoadMore;
            }
            if (!mShelfOffError && canLoadMore) {
                mShelfOffPageNo++;
            }
            refresh();
        }
    };
}
