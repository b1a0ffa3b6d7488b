/*
 * Shows a popup with three linked wheels for picking a commodity category at three levels, using
 * lists held by the shared CommodityCatManager instance. show() registers mCatListener on the
 * manager and asks it for the first level. Each level's update callback refreshes the wheels and
 * requests the children of the selected parent, so data cascades from first to second to third.
 * Scrolling a wheel disables the OK button until it stops; the wheel then refreshes and requests
 * the next level. refresh() rebuilds all three arrays through fillData, each keyed by the wheel
 * above it, and gives every wheel a new adapter; dismiss() and the window's dismiss listener clear
 * the manager's listener.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.lbs.manager.CommodityCatManager;
import com.baidu.lbs.manager.CommodityCatManager.CommodityCatListener;
import com.baidu.lbs.net.type.CommodityCat;
import com.baidu.lbs.uilib.pop.MultySelectPopWindow;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class CommodityCatPopWindow extends MultySelectPopWindow {
    /**
     * Every method here first passes this field to PatchProxy.isSupport; when that returns true
     * the call is handed to accessDispatch and the body below is skipped, so the else branches are
     * the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained from CommodityCatManager.getInstance() in init. It owns the category lists that
     * fillData copies, and this popup sets mCatListener on it in show() and sets null in dismiss()
     * and onDismiss().
     */
    CommodityCatManager mCatManager;
    /**
     * 一级wheelView
     */
    private WheelView mFirstWheelView;
    /**
     * 二级wheelView
     */
    private WheelView mSecondWheelView;
    /**
     * 三级wheelView
     */
    private WheelView mThirdWheelView;
    /**
     * 一级类目列表
     */
    private CommodityCat[] mFirstCats;
    /**
     * 二级类目列表
     */
    private CommodityCat[] mSecondCats;
    /**
     * 三级类目列表
     */
    private CommodityCat[] mThirdCats;

    /**
     * Java runs the field initializers, which create the scroll, data and dismiss listeners, after
     * super(context, view) and before init(), so init can attach those listeners and use mContext
     * and getPopWindow() from the base class.
     */
    public CommodityCatPopWindow(Context context, View view) {
        super(context, view);
        init();
    }

    /**
     * 一级wheelView滑动监听
     */
    private OnWheelScrollListener mFirstWheelScrollListener = new OnWheelScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollingStarted(WheelView wheel) {
            if (PatchProxy.isSupport(new Object[]{wheel}, this, changeQuickRedirect, false, 8051, new Class[]{WheelView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{wheel}, this, changeQuickRedirect, false, 8051, new Class[]{WheelView.class}, Void.TYPE);
            } else {
                // OK stays disabled from the start of a first-wheel scroll until
                // onScrollingFinished turns it back on, so it cannot be pressed while the lower
                // wheels still show the old parent's children.
                setOkBtEnabled(false);
            }
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (PatchProxy.isSupport(new Object[]{wheel}, this, changeQuickRedirect, false, 8052, new Class[]{WheelView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{wheel}, this, changeQuickRedirect, false, 8052, new Class[]{WheelView.class}, Void.TYPE);
            } else {
                // Passing the current indices makes refresh rebuild the second and third lists for
                // the new first category, keeping their old positions while still in range; for
                // example, a second wheel at 5 with only 3 new children falls back to 0.
                refresh(getFirstIndex(), getSecondIndex(), getThirdIndex());
                CommodityCat firstCat = getFirstCat();
                if (firstCat != null) {
                    // Asks the manager for the children of the newly selected first category; on a
                    // second-level update, onCommodityCatSecondUpdate refreshes the wheels again
                    // and requests the third level.
                    mCatManager.fillSecondCat(firstCat.cat_id);
                }
                setOkBtEnabled(true);
            }
        }
    };
    /**
     * 二级wheelView滑动监听
     */
    private OnWheelScrollListener mSecondWheelScrollListener = new OnWheelScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollingStarted(WheelView wheel) {
            if (PatchProxy.isSupport(new Object[]{wheel}, this, changeQuickRedirect, false, 8053, new Class[]{WheelView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{wheel}, this, changeQuickRedirect, false, 8053, new Class[]{WheelView.class}, Void.TYPE);
            } else {
                setOkBtEnabled(false);
            }
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (PatchProxy.isSupport(new Object[]{wheel}, this, changeQuickRedirect, false, 8054, new Class[]{WheelView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{wheel}, this, changeQuickRedirect, false, 8054, new Class[]{WheelView.class}, Void.TYPE);
            } else {
                // The first wheel keeps its index here; refresh reloads the third list for the new
                // second category and resets the third wheel to 0 if its old index is now out of
                // range.
                refresh(getFirstIndex(), getSecondIndex(), getThirdIndex());
                CommodityCat secondCat = getSecondCat();
                if (secondCat != null) {
                    // Requests the third level for the chosen second category;
                    // onCommodityCatThirdUpdate refreshes the wheels when the manager reports
                    // third-level data.
                    mCatManager.fillThirdCat(secondCat.cat_id);
                }
                setOkBtEnabled(true);
            }
        }
    };
    /**
     * 三级wheelView滑动监听
     */
    private OnWheelScrollListener mThirdWheelScrollListener = new OnWheelScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollingStarted(WheelView wheel) {
            if (PatchProxy.isSupport(new Object[]{wheel}, this, changeQuickRedirect, false, 8055, new Class[]{WheelView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{wheel}, this, changeQuickRedirect, false, 8055, new Class[]{WheelView.class}, Void.TYPE);
            } else {
                setOkBtEnabled(false);
            }
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            if (PatchProxy.isSupport(new Object[]{wheel}, this, changeQuickRedirect, false, 8056, new Class[]{WheelView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{wheel}, this, changeQuickRedirect, false, 8056, new Class[]{WheelView.class}, Void.TYPE);
            } else {
                // The third level has no children to load, so finishing a scroll here only
                // re-enables OK, without a refresh.
                setOkBtEnabled(true);
            }
        }
    };
    /**
     * 类目数据listener
     */
    private CommodityCatListener mCatListener = new CommodityCatListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCommodityCatFirstUpdate() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8057, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8057, new Class[0], Void.TYPE);
            } else {
                // On a first-level update the wheels are rebuilt at their current positions, and
                // the second level is requested for the selected first category, starting the
                // first-to-second-to-third cascade.
                refresh(getFirstIndex(), getSecondIndex(), getThirdIndex());
                CommodityCat firstCat = getFirstCat();
                if (firstCat != null) {
                    mCatManager.fillSecondCat(firstCat.cat_id);
                }
            }
        }

        @Override
        public void onCommodityCatSecondUpdate() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8058, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8058, new Class[0], Void.TYPE);
            } else {
                refresh(getFirstIndex(), getSecondIndex(), getThirdIndex());
                CommodityCat secondCat = getSecondCat();
                if (secondCat != null) {
                    // Continues the cascade: with the second level loaded, the third level is
                    // requested for whichever second category the wheel now shows.
                    mCatManager.fillThirdCat(secondCat.cat_id);
                }
            }
        }

        @Override
        public void onCommodityCatThirdUpdate() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8059, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8059, new Class[0], Void.TYPE);
            } else {
                // The last level triggers no further request; refresh alone puts the third list on
                // its wheel.
                refresh(getFirstIndex(), getSecondIndex(), getThirdIndex());
            }
        }
    };
    /**
     * Listener for popupwindow dismiss event
     */
    private PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Called when this popup window is dismissed.
         */
        @Override
        public void onDismiss() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8060, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8060, new Class[0], Void.TYPE);
            } else {
                // Clears the manager's listener even when the PopupWindow is dismissed without
                // this class's dismiss() being called, so no update callback keeps refreshing the
                // wheels of a closed popup.
                mCatManager.setListener(null);
            }
        }
    };

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8061, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8061, new Class[0], Void.TYPE);
        } else {
            super.show();
            // The listener is set before fillFirstCat() so that any update the load reports, even
            // one reported during the call, reaches this popup.
            mCatManager.setListener(mCatListener);
            mCatManager.fillFirstCat();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8062, new Class[0], Void.TYPE);
        } else {
            super.dismiss();
            // Releases the manager's listener so later category updates do not refresh this hidden
            // popup.
            mCatManager.setListener(null);
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8063, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8063, new Class[0], Void.TYPE);
            return;
        }
        mCatManager = CommodityCatManager.getInstance();
        getPopWindow().setOnDismissListener(mOnDismissListener);
        // The layout must contain WheelViews with ids mFirstWheelView, mSecondWheelView and
        // mThirdWheelView; a missing one leaves a null field, and adding its scroll listener below
        // throws.
        View view = View.inflate(mContext, 2130903518, null);
        mFirstWheelView = (WheelView) view.findViewById(R.id.mFirstWheelView);
        mSecondWheelView = (WheelView) view.findViewById(R.id.mSecondWheelView);
        mThirdWheelView = (WheelView) view.findViewById(R.id.mThirdWheelView);
        // Each wheel gets its own listener: the first and second refresh and request a child level
        // when scrolling stops, while the third only toggles OK.
        mFirstWheelView.addScrollingListener(mFirstWheelScrollListener);
        mSecondWheelView.addScrollingListener(mSecondWheelScrollListener);
        mThirdWheelView.addScrollingListener(mThirdWheelScrollListener);
        setContent(view);
    }

    /**
     * 设置当前显示类目位置
     *
     * @param firstIndex 一级类目位置
     * @param secondIndex 二级类目位置
     * @param thirdIndex 三级类目位置
     */
    public void setCurIndex(int firstIndex, int secondIndex, int thirdIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(firstIndex), new Integer(secondIndex), new Integer(thirdIndex)}, this, changeQuickRedirect, false, 8064, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(firstIndex), new Integer(secondIndex), new Integer(thirdIndex)}, this, changeQuickRedirect, false, 8064, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Same effect as setAllCatId: the indices go straight to refresh, which sets any index
            // at or past its list's length to 0.
            refresh(firstIndex, secondIndex, thirdIndex);
        }
    }

    /**
     * 获取一级类目所在位置
     *
     * @return 位置值
     */
    public int getFirstIndex() {
        // Reads the wheel position, not the array, so after new data it can exceed mFirstCats'
        // length until refresh clamps it; getFirstCat checks that range.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8065, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8065, new Class[0], Integer.TYPE)).intValue() : mFirstWheelView.getCurrentItem();
    }

    /**
     * 获取二级类目所在位置
     *
     * @return 位置值
     */
    public int getSecondIndex() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8066, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8066, new Class[0], Integer.TYPE)).intValue() : mSecondWheelView.getCurrentItem();
    }

    /**
     * 获取三级类目所在位置
     *
     * @return 位置值
     */
    public int getThirdIndex() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8067, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8067, new Class[0], Integer.TYPE)).intValue() : mThirdWheelView.getCurrentItem();
    }

    /**
     * 获取当前一级类目
     */
    public CommodityCat getFirstCat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8068, new Class[0], CommodityCat.class)) {
            return (CommodityCat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8068, new Class[0], CommodityCat.class);
        }
        int index = mFirstWheelView.getCurrentItem();
        // Null when no first-level list exists or the wheel index falls outside it; fillData
        // depends on this null to leave the second level null instead of querying the manager.
        if (mFirstCats != null && index >= 0 && index < mFirstCats.length) {
            return mFirstCats[index];
        }
        return null;
    }

    /**
     * 获取当前二级类目
     */
    public CommodityCat getSecondCat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8069, new Class[0], CommodityCat.class)) {
            return (CommodityCat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8069, new Class[0], CommodityCat.class);
        }
        int index = mSecondWheelView.getCurrentItem();
        // Same range check as getFirstCat; a null here makes fillData set mThirdCats to null.
        if (mSecondCats != null && index >= 0 && index < mSecondCats.length) {
            return mSecondCats[index];
        }
        return null;
    }

    /**
     * 获取当前三级类目
     */
    public CommodityCat getThirdCat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8070, new Class[0], CommodityCat.class)) {
            return (CommodityCat) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8070, new Class[0], CommodityCat.class);
        }
        int index = mThirdWheelView.getCurrentItem();
        // Null when the third level is missing or empty, or the wheel index is out of range.
        if (mThirdCats != null && index >= 0 && index < mThirdCats.length) {
            return mThirdCats[index];
        }
        return null;
    }

    /**
     * 设置一级类目id
     */
    public void setFirstCatId(String catId) {
        // Default position when catId is empty, mFirstCats is null or no entry matches; for
        // example, an unknown id moves the first wheel to 0.
        int firstIndex = 0;
        if (PatchProxy.isSupport(new Object[]{catId}, this, changeQuickRedirect, false, 8071, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{catId}, this, changeQuickRedirect, false, 8071, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (mFirstCats != null && !TextUtils.isEmpty(catId)) {
            // The loop does not stop at a match: each entry whose cat_id equals catId triggers
            // fillSecondCat, and the position of the last match is used.
            for (int i = 0; i < mFirstCats.length; ++i) {
                if (mFirstCats[i] != null && catId.equals(mFirstCats[i].cat_id)) {
                    firstIndex = i;
                    mCatManager.fillSecondCat(mFirstCats[i].cat_id);
                }
            }
        }
        // Keeps the current second and third positions; refresh sets them to 0 if the lists for
        // the new first category are shorter.
        refresh(firstIndex, getSecondIndex(), getThirdIndex());
    }

    /**
     * 设置一二三级类目所在位置
     *
     * @param firstIndex 一级类目位置
     * @param secondIndex 二级类目位置
     * @param thirdIndex 三级类目位置
     */
    public void setAllCatId(int firstIndex, int secondIndex, int thirdIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(firstIndex), new Integer(secondIndex), new Integer(thirdIndex)}, this, changeQuickRedirect, false, 8072, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(firstIndex), new Integer(secondIndex), new Integer(thirdIndex)}, this, changeQuickRedirect, false, 8072, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            refresh(firstIndex, secondIndex, thirdIndex);
        }
    }

    /**
     * 设置一二三级类目所在位置
     *
     * @param firstIndex 一级类目位置
     * @param secondIndex 二级类目位置
     * @param thirdIndex 三级类目位置
     */
    final void refresh(int firstIndex, int secondIndex, int thirdIndex) {
        // The lists are reloaded before each wheel is set because the adapters and index checks
        // below read the arrays that fillData has just replaced, and each lower level is looked up
        // from the wheel above it. Each wheel gets a new adapter on every call.
        if (PatchProxy.isSupport(new Object[]{new Integer(firstIndex), new Integer(secondIndex), new Integer(thirdIndex)}, this, changeQuickRedirect, false, 8073, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(firstIndex), new Integer(secondIndex), new Integer(thirdIndex)}, this, changeQuickRedirect, false, 8073, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // This first fillData reads getFirstCat() at the wheel's old position, so mSecondCats and
        // mThirdCats may still belong to the previous first category.
        fillData();
        mFirstWheelView.setViewAdapter(getFirstAdapter());
        // Only the upper bound is checked: with 4 first categories an index of 7 becomes 0, and a
        // null list also gives 0.
        mFirstWheelView.setCurrentItem(mFirstCats != null && firstIndex < mFirstCats.length ? firstIndex : 0);
        // Reloading after the first wheel moves rebuilds the second list from the new first
        // category; moving from index 0 to 2 switches mSecondCats from the children of entry 0 to
        // those of entry 2.
        fillData();
        mSecondWheelView.setViewAdapter(getSecondAdapter());
        mSecondWheelView.setCurrentItem(mSecondCats != null && secondIndex < mSecondCats.length ? secondIndex : 0);
        fillData();
        mThirdWheelView.setViewAdapter(getThirdAdapter());
        mThirdWheelView.setCurrentItem(mThirdCats != null && thirdIndex < mThirdCats.length ? thirdIndex : 0);
    }

    /**
     * 获取一二三级类目数据
     */
    private void fillData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8074, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8074, new Class[0], Void.TYPE);
            return;
        }
        // Lists are copied into arrays in order first, second, third, because each getter reads
        // the array assigned just before it at the wheel's current position. A null list leaves
        // that level and every level below it null.
        List firstCatList = mCatManager.getFirstCat();
        if (firstCatList != null) {
            // The list is raw, so any element that is not a CommodityCat makes toArray throw
            // ArrayStoreException.
            mFirstCats = (CommodityCat[]) firstCatList.toArray(new CommodityCat[firstCatList.size()]);
        } else {
            mFirstCats = null;
        }
        CommodityCat firstCat = getFirstCat();
        List secondCatList = null;
        if (firstCat != null) {
            secondCatList = mCatManager.getSecondCat(firstCat.cat_id);
        }
        if (secondCatList != null) {
            mSecondCats = (CommodityCat[]) secondCatList.toArray(new CommodityCat[secondCatList.size()]);
        } else {
            mSecondCats = null;
        }
        CommodityCat secondCat = getSecondCat();
        List thirdCatList = null;
        if (secondCat != null) {
            thirdCatList = mCatManager.getThirdCat(secondCat.cat_id);
        }
        if (thirdCatList != null) {
            mThirdCats = (CommodityCat[]) thirdCatList.toArray(new CommodityCat[thirdCatList.size()]);
        } else {
            mThirdCats = null;
        }
    }

    /**
     * 获取一级类目列表adapter
     */
    private CommodityCatWheelAdapter getFirstAdapter() {
        // A fresh adapter over the current array is built on every refresh; a null mFirstCats
        // gives an adapter that reports 0 items.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8075, new Class[0], CommodityCatWheelAdapter.class) ? (CommodityCatWheelAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8075, new Class[0], CommodityCatWheelAdapter.class) : new CommodityCatWheelAdapter(mContext, mFirstCats);
    }

    /**
     * 获取二级类目列表adapter
     */
    private CommodityCatWheelAdapter getSecondAdapter() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8076, new Class[0], CommodityCatWheelAdapter.class) ? (CommodityCatWheelAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8076, new Class[0], CommodityCatWheelAdapter.class) : new CommodityCatWheelAdapter(mContext, mSecondCats);
    }

    /**
     * 获取三级类目列表adapter
     */
    private CommodityCatWheelAdapter getThirdAdapter() {
        // Built after the final fillData in refresh, so it wraps the third list for the second
        // category now on the wheel.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8077, new Class[0], CommodityCatWheelAdapter.class) ? (CommodityCatWheelAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8077, new Class[0], CommodityCatWheelAdapter.class) : new CommodityCatWheelAdapter(mContext, mThirdCats);
    }
}
