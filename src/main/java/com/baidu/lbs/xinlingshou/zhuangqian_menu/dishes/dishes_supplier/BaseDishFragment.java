/*
 * Builds an editable, drag-sortable dish list screen that subclasses fill in through abstract
 * hooks for the layout, title, adapter, data loading and list header. onCreateView inflates the
 * layout and then wires the drag list, the title bar and the network-error banner, in that order.
 * The title bar switches between a default mode and a sort mode, and dragging rows reorders the
 * shared adapter in place. Subclasses report request progress through setBeforeLoad,
 * setLoadSuccess and setLoadFail, which drive the loading and error states of the list. Every
 * method first asks PatchProxy whether it should dispatch the call elsewhere, and if so skips its
 * own body.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.product.DishSortLoadingListView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseFragment;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DragScrollProfile;
import com.mobeta.android.dslv.DragSortListView.DropListener;

/**
 * T is the item type held by the adapter that the subclass supplies through getAdapter.
 */
public abstract class BaseDishFragment<T> extends BaseFragment {
    /**
     * Static redirect handle passed to every PatchProxy.isSupport check in this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in setDragListView; the drop listener, scroll profile and both title modes
     * read it, so it must be set before any of them run.
     */
    protected BaseDishAdapter<T> mAdapter;
    protected Context mContext;
    protected TitleTopView mDishTitle;
    /**
     * Header row inflated from dish_list_header; it is hidden in sort mode by negative top
     * padding, not by removal.
     */
    private View mHeaderView;
    protected DishSortLoadingListView mLoadingListView;
    /**
     * Network-error banner looked up in setNetError and toggled by mReceiver on connectivity
     * changes.
     */
    View mNetView;
    protected DragSortListView mdragListView;
    protected Gson gson = new Gson();
    /**
     * Shows mNetView when there is no usable network and hides it otherwise; registered in
     * setNetError and unregistered in onDestroy.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 8739, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 8739, new Class[]{Context.class, Intent.class}, Void.TYPE);
            } else if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // A null active network means the device has no connection, so it is treated the
                // same as an unavailable one.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) BaseDishFragment.this.mContext.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    Util.showView(BaseDishFragment.this.mNetView);
                } else {
                    Util.hideView(BaseDishFragment.this.mNetView);
                }
            }
        }
    };
    private DropListener onDrop;
    private DragScrollProfile ssProfile;

    /**
     * Supplies the adapter bound to the drag list; called once from onCreateView, after initData.
     */
    public abstract BaseDishAdapter<T> getAdapter();

    /**
     * Loads the dish list; it is called on resume, on error retry, on sort cancel and when the
     * adapter reports completion.
     */
    public abstract void getDishRequest();

    /**
     * Layout resource inflated as the content view; it must contain the title, list and net_error
     * views.
     */
    public abstract int getLayout();

    public abstract String getTitleText();

    public abstract void initData();

    /**
     * Lets the subclass fill the header view before it is added to the list.
     */
    public abstract void setListViewHeader(View view);

    /**
     * Builds the drag callbacks, which read mAdapter lazily, so they work even though the adapter
     * is set later.
     */
    public BaseDishFragment() {
        this.onDrop = new DropListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.mobeta.android.dslv.DragSortListView.DropListener
            public void drop(int from, int to) {
                if (PatchProxy.isSupport(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 8746, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 8746, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The item is read before removal because removeItem shifts later rows, so "to" is
                // applied to the shortened list.
                Object item = BaseDishFragment.this.mAdapter.getItem(from);
                BaseDishFragment.this.mAdapter.removeItem(from);
                ((BaseDishAdapter) BaseDishFragment.this.mAdapter).insertItem(item, to);
            }
        };
        this.ssProfile = new DragScrollProfile() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.mobeta.android.dslv.DragSortListView.DragScrollProfile
            public float getSpeed(float w, long t) {
                if (PatchProxy.isSupport(new Object[]{new Float(w), new Long(t)}, this, changeQuickRedirect, false, 8747, new Class[]{Float.TYPE, Long.TYPE}, Float.TYPE)) {
                    return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(w), new Long(t)}, this, changeQuickRedirect, false, 8747, new Class[]{Float.TYPE, Long.TYPE}, Float.TYPE)).floatValue();
                }
                // Drag-scroll speed: past 0.8 of the edge zone it jumps to item count times 1000
                // (50 items gives 50000), otherwise it grows linearly as 10·w (w = 0.5 gives 5.0).
                return w > 0.8f ? ((float) BaseDishFragment.this.mAdapter.getCount()) / 0.001f : 10.0f * w;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8748, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8748, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The application context is kept so that registering and unregistering the receiver use
        // the same context.
        this.mContext = DuApp.getAppContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8749, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8749, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The view is inflated without a parent, so the layout's root layout parameters are not
        // applied from the container.
        this.mContentView = inflater.inflate(getLayout(), null);
        initData();
        // setDragListView must run before initTitleBar, because setDefaultTitleMode calls
        // mAdapter.setMode and pads mHeaderView, and both are only set here.
        setDragListView(getAdapter());
        initTitleBar();
        setNetError();
        return this.mContentView;
    }

    public void initTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8750, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8750, new Class[0], Void.TYPE);
            return;
        }
        this.mDishTitle = (TitleTopView) this.mContentView.findViewById(R.id.title);
        this.mDishTitle.setTitle(getTitleText());
        // The sort button starts hidden and appears only when setLoadSuccess finds at least one
        // item.
        this.mDishTitle.hideRightView();
        // Shops that cannot edit dishes still see the right button when the list has items, but it
        // is disabled.
        if (ShopInfoDetailManager.getInstance().canEditDish()) {
            this.mDishTitle.setRightViewEnabled(true);
        } else {
            this.mDishTitle.setRightViewEnabled(false);
        }
        setDefaultTitleMode();
    }

    private void setNetError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8751, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8751, new Class[0], Void.TYPE);
            return;
        }
        this.mNetView = this.mContentView.findViewById(R.id.net_error);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registration happens on every onCreateView, while unregistering happens once in
        // onDestroy.
        this.mContext.registerReceiver(this.mReceiver, intentFilter);
    }

    /**
     * Sort mode: the adapter is switched to "sort", the left button reads Cancel, the right button
     * reads Complete and the header is collapsed.
     */
    final void setSortTitleMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8752, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8752, new Class[0], Void.TYPE);
            return;
        }
        this.mAdapter.setMode("sort");
        this.mDishTitle.setLeftImageRes(R.drawable.title_left_back);
        this.mDishTitle.setLeftText(R.string.cancel);
        this.mDishTitle.setRightText(R.string.complete);
        hideListViewHeader();
        // Cancel returns to default mode and calls getDishRequest again, so the order shown is
        // reloaded from the request instead of keeping the local drag result.
        this.mDishTitle.setOnLeftClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8740, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8740, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                BaseDishFragment.this.setDefaultTitleMode();
                BaseDishFragment.this.getDishRequest();
            }
        });
        // Complete runs the onSortDoneClick hook while the adapter is still in sort mode, then
        // switches back to default.
        this.mDishTitle.setOnRightClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8741, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8741, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                BaseDishFragment.this.onSortDoneClick();
                BaseDishFragment.this.setDefaultTitleMode();
            }
        });
    }

    /**
     * Keeps the header in the list but pulls it up by its own height, so a 120-pixel header gets
     * -120 top padding and scrolls out of view.
     */
    private void hideListViewHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8753, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8753, new Class[0], Void.TYPE);
            return;
        }
        Util.showView(this.mHeaderView);
        this.mHeaderView.setPadding(0, this.mHeaderView.getHeight() * -1, 0, 0);
    }

    private void showListViewHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8754, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8754, new Class[0], Void.TYPE);
            return;
        }
        Util.showView(this.mHeaderView);
        this.mHeaderView.setPadding(0, 0, 0, 0);
    }

    /**
     * Default mode: the adapter is set to "default", the back arrow closes the activity, the right
     * button reads Sort and the header padding is restored.
     */
    final void setDefaultTitleMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8755, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8755, new Class[0], Void.TYPE);
            return;
        }
        this.mAdapter.setMode("default");
        this.mDishTitle.setLeftText("");
        this.mDishTitle.setLeftImageRes(R.drawable.delivery_btn_back_selector);
        this.mDishTitle.setRightText(R.string.sort);
        showListViewHeader();
        this.mDishTitle.setOnLeftClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8742, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8742, new Class[]{View.class}, Void.TYPE);
                } else {
                    BaseDishFragment.this.getActivity().finish();
                }
            }
        });
        this.mDishTitle.setOnRightClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8743, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8743, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // onSortClick runs before the mode switch, so a subclass hook sees the adapter
                // still in default mode.
                BaseDishFragment.this.onSortClick();
                BaseDishFragment.this.setSortTitleMode();
            }
        });
    }

    /**
     * Binds the adapter and configures the drag list, its header, its padding, the drag callbacks
     * and the loading and error views of the wrapper.
     */
    private void setDragListView(BaseDishAdapter<T> adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 8756, new Class[]{BaseDishAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 8756, new Class[]{BaseDishAdapter.class}, Void.TYPE);
            return;
        }
        this.mLoadingListView = (DishSortLoadingListView) this.mContentView.findViewById(R.id.list);
        this.mdragListView = this.mLoadingListView.getSortListView();
        this.mdragListView.setDivider(null);
        this.mHeaderView = View.inflate(this.mContext, R.layout.dish_list_header, null);
        // The subclass fills the header first; it is attached only if the shop may edit dishes,
        // though hide and show still pad it either way.
        setListViewHeader(this.mHeaderView);
        if (ShopInfoDetailManager.getInstance().canEditDish()) {
            this.mdragListView.addHeaderView(this.mHeaderView);
        }
        int padding = (int) getResources().getDimension(R.dimen.dish_padding);
        // The same padding is applied at the top and bottom, and with clipping off the rows scroll
        // through the padded area instead of being cut at it.
        this.mdragListView.setPadding(0, padding, 0, padding);
        this.mdragListView.setClipToPadding(false);
        this.mdragListView.setDropListener(this.onDrop);
        this.mdragListView.setDragScrollProfile(this.ssProfile);
        this.mLoadingListView.setLoadingView();
        this.mLoadingListView.setErrorView();
        // The retry view is optional in the loading wrapper, so the click handler is attached only
        // when the view exists.
        if (this.mLoadingListView.getErrorRetryView() != null) {
            this.mLoadingListView.getErrorRetryView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8744, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8744, new Class[]{View.class}, Void.TYPE);
                    } else {
                        BaseDishFragment.this.getDishRequest();
                    }
                }
            });
        }
        this.mAdapter = adapter;
        // When the adapter signals completion, the list is requested again to refresh it.
        this.mAdapter.setOnCompleteListener(new BaseDishAdapter.OnCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier.BaseDishAdapter.OnCompleteListener
            public void onComplete() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8745, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8745, new Class[0], Void.TYPE);
                } else {
                    BaseDishFragment.this.getDishRequest();
                }
            }
        });
        // The adapter is set after addHeaderView, so the header is part of the list when the
        // adapter is bound.
        this.mdragListView.setAdapter(this.mAdapter);
    }

    /**
     * Call before a request starts: shows the loading state and clears any previous error.
     */
    public void setBeforeLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8757, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8757, new Class[0], Void.TYPE);
            return;
        }
        this.mLoadingListView.setIsLoading(true);
        this.mLoadingListView.setIsError(false);
        this.mLoadingListView.refresh();
    }

    /**
     * Call after a successful load: clears the loading and error states, and shows the sort button
     * only when the adapter is non-null and has more than zero items.
     */
    public void setLoadSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8758, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8758, new Class[0], Void.TYPE);
            return;
        }
        this.mLoadingListView.setIsLoading(false);
        this.mLoadingListView.setIsError(false);
        this.mLoadingListView.refresh();
        if (this.mAdapter == null || this.mAdapter.getCount() <= 0) {
            this.mDishTitle.hideRightView();
        } else {
            this.mDishTitle.showRightView();
        }
    }

    /**
     * Call after a failed load: shows the error view, and shows a message only when the text is
     * non-empty, so null or "" shows none.
     */
    public void setLoadFail(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 8759, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 8759, new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.mLoadingListView.setIsLoading(false);
        this.mLoadingListView.setIsError(true);
        this.mLoadingListView.refresh();
        if (!TextUtils.isEmpty(message)) {
            AlertMessage.show(message);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8760, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8760, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // The list is requested again on resume only when the fragment counts itself as foreground
        // and its view has been built, since mdragListView is set during onCreateView.
        if (getIsForeground() && this.mdragListView != null) {
            getDishRequest();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8761, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8761, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregisters from the same application context used in setNetError.
        this.mContext.unregisterReceiver(this.mReceiver);
    }

    /**
     * Empty hook run when Complete is tapped in sort mode, before returning to default mode.
     */
    public void onSortDoneClick() {
    }

    /**
     * Empty hook run when Sort is tapped, before sort mode is entered.
     */
    public void onSortClick() {
    }
}
