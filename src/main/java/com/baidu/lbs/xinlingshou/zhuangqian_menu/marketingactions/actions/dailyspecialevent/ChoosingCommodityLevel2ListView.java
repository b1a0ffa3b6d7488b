/*
 * Loads and shows the commodities of one category for the daily special event picker. setParams
 * supplies the category id, which onSendRequest sends along with the paging offset.
 * extractResponseData marks the item from setmCommodityInfo as chosen and disables items already
 * in setmChosenCommodities. It then gives the list to the adapter, hides loading and tells
 * ChoosingCommodityActivity that the data arrived. Registered UIListeners learn after each load
 * whether it failed. getAdapter and setChoosingCommodityActivity must run before a non-null list
 * arrives, because mAdapter and mChoosingCommodityActivity are used unchecked.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.net.type.CommodityListInfo;
import com.baidu.lbs.widget.list.ComUnLoadingListView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ChoosingCommodityLevel2ListView extends ComUnLoadingListView<CommodityListInfo> {
    /**
     * Checked first in each method. When PatchProxy.isSupport accepts it,
     * PatchProxy.accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The currently chosen item. When it is set, each loaded row is chosen exactly when its
     * dish_id matches. When it is null, each row keeps the is_chosen value the server sent.
     */
    private CommodityInfo mCommodityInfo;
    /**
     * Set by setParams and read on every request, including later pages.
     */
    private String categoryId;
    private ChoosingCommodityLevel2Adapter mAdapter;
    private ChoosingCommodityActivity mChoosingCommodityActivity;
    /**
     * Items already added. The list is held by reference exactly as given, so changes the caller
     * makes to it affect the next response processed.
     */
    private List<CommodityInfo> mChosenCommodities;
    /**
     * Same rules as in the first-level list: registration order is kept and duplicates are
     * allowed.
     */
    List<ChoosingCommodityLevel2ListView$UIListener> outsideListeners = new ArrayList<ChoosingCommodityLevel2ListView$UIListener>();

    public ChoosingCommodityLevel2ListView(Context context) {
        super(context);
    }

    public ChoosingCommodityLevel2ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registOutsideUIListener(ChoosingCommodityLevel2ListView$UIListener outsideListener) {
        if (PatchProxy.isSupport(new Object[]{outsideListener}, this, changeQuickRedirect, false, 9374, new Class[]{ChoosingCommodityLevel2ListView$UIListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outsideListener}, this, changeQuickRedirect, false, 9374, new Class[]{ChoosingCommodityLevel2ListView$UIListener.class}, Void.TYPE);
        } else {
            outsideListeners.add(outsideListener);
        }
    }

    public void unRegistOutSideUIListener(ChoosingCommodityLevel2ListView$UIListener outsideUIListener) {
        if (PatchProxy.isSupport(new Object[]{outsideUIListener}, this, changeQuickRedirect, false, 9375, new Class[]{ChoosingCommodityLevel2ListView$UIListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outsideUIListener}, this, changeQuickRedirect, false, 9375, new Class[]{ChoosingCommodityLevel2ListView$UIListener.class}, Void.TYPE);
        } else {
            for (ChoosingCommodityLevel2ListView$UIListener listener : outsideListeners) {
                // Removes only the first entry that is the identical instance. The break prevents
                // ConcurrentModificationException from continuing the loop after remove.
                if (listener == outsideUIListener) {
                    outsideListeners.remove(listener);
                    break;
                }
            }
        }
    }

    public void removeAllOutSideUIListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9376, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9376, new Class[0], Void.TYPE);
        } else {
            outsideListeners.clear();
        }
    }

    public void setmCommodityInfo(CommodityInfo mCommodityInfo) {
        this.mCommodityInfo = mCommodityInfo;
    }

    public void setmChosenCommodities(List<CommodityInfo> mChosenCommodities) {
        this.mChosenCommodities = mChosenCommodities;
    }

    public void setChoosingCommodityActivity(ChoosingCommodityActivity choosingCommodityActivity) {
        mChoosingCommodityActivity = choosingCommodityActivity;
    }

    public ChoosingCommodityLevel2Adapter getmAdapter() {
        return mAdapter;
    }

    @Override
    public void onSendRequest(int offset, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), callback}, this, changeQuickRedirect, false, 9377, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offset), callback}, this, changeQuickRedirect, false, 9377, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
        } else {
            // Unlike the first level, the offset is passed on, so this list can page. A new
            // setParams call takes effect from the next request.
            NetInterface.getDishesOrSkuList(categoryId, offset, callback);
        }
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9378, new Class[0], BaseGroupAdapter.class)) {
            return (BaseGroupAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9378, new Class[0], BaseGroupAdapter.class);
        } else {
            if (mAdapter == null) {
                mAdapter = new ChoosingCommodityLevel2Adapter(mContext);
            }
            return mAdapter;
        }
    }

    @Override
    public List extractResponseData(CommodityListInfo response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 9379, new Class[]{CommodityListInfo.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 9379, new Class[]{CommodityListInfo.class}, List.class);
        } else {
            if (response.list != null) {
                for (CommodityInfo info : response.list) {
                    if (mCommodityInfo != null) {
                        // A row is chosen only when it matches mCommodityInfo, and every other row
                        // is cleared. With chosen item Y and loaded rows [X, Y, Z], only Y ends
                        // with is_chosen true.
                        if (info.dish_id.equals(mCommodityInfo.dish_id)) { //有选中的商品，则标记为选中
                            info.is_chosen = true;
                        } else {
                            info.is_chosen = false;
                        }
                    }
                    // This overrides the is_disabled and disabled_reason the server sent. With
                    // chosen items [X, Y], a loaded Y becomes is_disabled 1 with reason 已添加. The
                    // break stops at the first match, so each row costs at most as many
                    // comparisons as there are chosen items.
                    if (mChosenCommodities != null && mChosenCommodities.size() > 0) {
                        for (CommodityInfo chosen_info : mChosenCommodities) {
                            if (chosen_info.dish_id.equals(info.dish_id)) {
                                info.is_disabled = 1;
                                info.disabled_reason = "已添加";
                                break;
                            }
                        }
                    }
                }
                // A non-null but empty list still reaches the adapter and the activity, unlike the
                // first level. A null list skips hideLoading and the activity and returns null.
                mAdapter.setGroup(response.list);
                hideLoading();
                mChoosingCommodityActivity.level2DataGetNotify();
                return response.list;
            } else {
                return null;
            }

        }
    }

    @Override
    public int extractResponseTotalCount(CommodityListInfo response) {
        // Null-safe: a null response counts as zero items.
        return response != null ? response.total : 0;
    }

    public void setParams(String category_id) {
        categoryId = category_id;
    }

    @Override
    public View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9380, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9380, new Class[0], View.class);
        } else {
            View loadingView = new View(mContext);
            return loadingView;
        }

    }

    @Override
    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9381, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9381, new Class[0], View.class);
        } else {
            // Only the empty state has real content, and it is inflated anew on each call. The
            // loading and error views are blank.
            return View.inflate(mContext, R.layout.action_fragment_menu_product_category_list_layout, null);
        }

    }

    @Override
    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9382, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9382, new Class[0], View.class);
        } else {
            View errorView = new View(mContext);
            return errorView;
        }

    }

    @Override
    public void refreshUISuccess(List list, boolean hasNext) {
        if (PatchProxy.isSupport(new Object[]{list, new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9383, new Class[]{List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9383, new Class[]{List.class, Boolean.TYPE}, Void.TYPE);
        } else {
            super.refreshUISuccess(list, hasNext);
            // Always false, even for an empty list, because this listener reports failure and not
            // emptiness.
            notifyOutsideUIListeners(false);
        }
    }

    @Override
    public void refreshUIFail(int errorNo, String errorMsg, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorNo), errorMsg, error}, this, changeQuickRedirect, false, 9384, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorNo), errorMsg, error}, this, changeQuickRedirect, false, 9384, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE);
        } else {
            super.refreshUIFail(errorNo, errorMsg, error);
            // This is the only path that reports true.
            notifyOutsideUIListeners(true);
        }

    }

    private void notifyOutsideUIListeners(boolean failed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(failed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9385, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(failed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9385, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Listeners run in registration order. Registering or unregistering from inside a
            // callback changes the list during iteration and throws
            // ConcurrentModificationException.
            for (ChoosingCommodityLevel2ListView$UIListener listener : outsideListeners) {
                listener.list2notifyListener(failed);
            }
        }
    }
}
