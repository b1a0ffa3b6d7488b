/*
 * Shows the first-level list of commodity categories for the daily special event picker and
 * reports load results to its owner. onSendRequest fetches the whole category list through
 * NetInterface. extractResponseData keeps a non-empty result, gives it to the adapter and passes
 * the first category's id to ChoosingCommodityActivity. A later category choice reaches the same
 * activity method through notifyClickedPositionChanged. After each load, refreshUISuccess or
 * refreshUIFail tells every registered UIListener whether there is nothing to show. getAdapter and
 * setChoosingCommodityActivity must both run before a response arrives, because
 * extractResponseData uses mAdapter and mChoosingCommodityActivity without a null check.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CommodityCategoryInfo;
import com.baidu.lbs.net.type.CommodityCategoryInfoList;
import com.baidu.lbs.widget.list.ComUnLoadingListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 特价分类商品列表
 */
public class ChoosingCommodityLevel1ListView extends ComUnLoadingListView<CommodityCategoryInfoList> {
    /**
     * Each method checks this first. When PatchProxy.isSupport accepts it for the current method,
     * PatchProxy.accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last non-empty category list received. A later response with a missing or empty
     * list leaves it unchanged.
     */
    private List<CommodityCategoryInfo> mCategoryList;
    /**
     * getAdapter creates this lazily, and it stays null until then. Before that, getmAdapter
     * returns null and extractResponseData must not run.
     */
    private ChoosingCommodityLevel1Adapter mAdapter;
    /**
     * Receives the default first category id and every later chosen id. It must be set through
     * setChoosingCommodityActivity before the first response.
     */
    private ChoosingCommodityActivity mChoosingCommodityActivity;
    /**
     * Keeps registration order and allows duplicates. A listener registered twice is notified
     * twice and must be unregistered twice.
     */
    List<ChoosingCommodityLevel1ListView$UIListener> outsideListeners = new ArrayList<ChoosingCommodityLevel1ListView$UIListener>();


    public ChoosingCommodityLevel1ListView(Context context) {
        super(context);
    }

    public ChoosingCommodityLevel1ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registOutsideUIListener(ChoosingCommodityLevel1ListView$UIListener outsideListener) {
        if (PatchProxy.isSupport(new Object[]{outsideListener}, this, changeQuickRedirect, false, 9359, new Class[]{ChoosingCommodityLevel1ListView$UIListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outsideListener}, this, changeQuickRedirect, false, 9359, new Class[]{ChoosingCommodityLevel1ListView$UIListener.class}, Void.TYPE);
        } else {
            outsideListeners.add(outsideListener);
        }
    }

    public void unRegistOutSideUIListener(ChoosingCommodityLevel1ListView$UIListener outsideUIListener) {
        if (PatchProxy.isSupport(new Object[]{outsideUIListener}, this, changeQuickRedirect, false, 9360, new Class[]{ChoosingCommodityLevel1ListView$UIListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outsideUIListener}, this, changeQuickRedirect, false, 9360, new Class[]{ChoosingCommodityLevel1ListView$UIListener.class}, Void.TYPE);
        } else {
            for (ChoosingCommodityLevel1ListView$UIListener listener : outsideListeners) {
                // Matches by identity (==), not equals. Only the first matching entry is removed.
                // The break leaves the loop right after remove, because continuing a for-each over
                // a list that was just changed would throw ConcurrentModificationException.
                if (listener == outsideUIListener) {
                    outsideListeners.remove(listener);
                    break;
                }
            }
        }
    }

    public void removeAllOutSideUIListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9361, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9361, new Class[0], Void.TYPE);
        } else {
            outsideListeners.clear();
        }
    }

    public void setChoosingCommodityActivity(ChoosingCommodityActivity choosingCommodityActivity) {
        mChoosingCommodityActivity = choosingCommodityActivity;
    }

    @Override
    public void onSendRequest(int offset, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(offset), callback}, this, changeQuickRedirect, false, 9362, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(offset), callback}, this, changeQuickRedirect, false, 9362, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
        } else {
            // offset is not used, so every call asks for the complete category list and this level
            // has no paging.
            NetInterface.getChoosingCommodityCategory(callback);
        }
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9363, new Class[0], BaseGroupAdapter.class)) {
            return (BaseGroupAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9363, new Class[0], BaseGroupAdapter.class);
        } else {
            // One adapter serves the view's whole lifetime, and it is given this view when it is
            // built.
            if (mAdapter == null) {
                mAdapter = new ChoosingCommodityLevel1Adapter(mContext, this);
            }
            return mAdapter;
        }
    }

    public ChoosingCommodityLevel1Adapter getmAdapter() {
        return mAdapter;
    }

    @Override
    public List extractResponseData(CommodityCategoryInfoList response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 9364, new Class[]{CommodityCategoryInfoList.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 9364, new Class[]{CommodityCategoryInfoList.class}, List.class);
        } else {
            // A null or empty category_list returns null instead of an empty list. In that case
            // neither the adapter nor the activity is touched, and mCategoryList keeps its old
            // value.
            if (response.category_list != null && !response.category_list.isEmpty()) {
                mCategoryList = response.category_list;
                mAdapter.setGroup(mCategoryList);
                // The first category becomes the default. For categories [A, B, C], A's
                // category_id goes to the activity without any tap.
                mChoosingCommodityActivity.level1DataGetNotify(mCategoryList.get(0).category_id);
                return mCategoryList;
            } else {
                return null;
            }

        }
    }

    @Override
    public int extractResponseTotalCount(CommodityCategoryInfoList response) {
        // Unlike the second-level list, there is no null check here, so response must be non-null.
        return response.total;
    }

    public void notifyClickedPositionChanged(String categroyId) {
        if (PatchProxy.isSupport(new Object[]{categroyId}, this, changeQuickRedirect, false, 9365, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{categroyId}, this, changeQuickRedirect, false, 9365, new Class[]{String.class}, Void.TYPE);
        } else {
            // A chosen category id takes the same activity call as the default first category, so
            // both paths reach the activity the same way.
            mChoosingCommodityActivity.level1DataGetNotify(categroyId);
        }
    }

    @Override
    public View createLoadingView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9366, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9366, new Class[0], View.class);
        } else {
            // The loading, empty and error views are all plain blank Views that draw nothing of
            // their own. The outside listeners are how the owner learns that a load was empty or
            // failed.
            View loadingView = new View(mContext);
            return loadingView;
        }

    }

    @Override
    public View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9367, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9367, new Class[0], View.class);
        } else {
            View emptyView = new View(mContext);
            return emptyView;
        }

    }

    @Override
    public View createErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9368, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9368, new Class[0], View.class);
        } else {
            View errorView = new View(mContext);
            return errorView;
        }

    }

    @Override
    public void refreshUISuccess(List list, boolean hasNext) {
        if (PatchProxy.isSupport(new Object[]{list, new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9369, new Class[]{List.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, new Byte(hasNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9369, new Class[]{List.class, Boolean.TYPE}, Void.TYPE);
        } else {
            // super runs before the listeners are told. An empty list reports nothingToShow as
            // true: zero categories gives true, and three gives false.
            super.refreshUISuccess(list, hasNext);
            if (list.isEmpty()) {
                notifyOutsideUIListeners(true);
            } else {
                notifyOutsideUIListeners(false);
            }
        }
    }

    @Override
    public void refreshUIFail(int errorNo, String errorMsg, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errorNo), errorMsg, error}, this, changeQuickRedirect, false, 9370, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorNo), errorMsg, error}, this, changeQuickRedirect, false, 9370, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE);
        } else {
            super.refreshUIFail(errorNo, errorMsg, error);
            // Every failure counts as nothing to show, whatever errorNo is.
            notifyOutsideUIListeners(true);
        }
    }

    private void notifyOutsideUIListeners(boolean nothingToShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(nothingToShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9371, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(nothingToShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9371, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Listeners run in registration order on the calling thread. A listener that registers
            // or unregisters from inside its callback changes the list during iteration, which
            // throws ConcurrentModificationException.
            for (ChoosingCommodityLevel1ListView$UIListener listener : outsideListeners) {
                listener.list1notifyListener(nothingToShow);
            }
        }
    }
}
