/*
 * Shows the shop's dish categories in a sortable list and saves the chosen order back to the
 * server. getDishRequest marks the list as loading and then fetches the categories.
 * mDishCategoryCallback fills the adapter, shows or hides the low-definition image hint, and marks
 * the load as done or failed. onSortDoneClick turns the adapter's current order into a JSON rank
 * list and sends it; when the save succeeds, mSortCallback shows a toast and reloads. The header
 * row opens the category creation screen, and a RESULT_OK for that request code also reloads.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishCategoryInfo;
import com.baidu.lbs.net.type.DishCategoryListInfo;
import com.baidu.lbs.net.type.DishCategorySortParams;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage.CreateCategoryActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.SearchDishActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fragment of dish category.
 *
 */
public class DishCategoryFragment extends BaseDishFragment<DishCategoryInfo> {
    /**
     * Robust patch hook shared by every method here: each method first calls PatchProxy.isSupport
     * with its own id and argument types, and when that returns true it runs accessDispatch in
     * place of its body and returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Search entry, looked up in initData and shown only when the shop may edit dishes; a click on
     * it opens SearchDishActivity.
     */
    RelativeLayout mDishSearch;

    /**
     * 低清图片提示.
     */
    TextView mLowHintTv;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the -409 relogin passes it along, so
     * a response that arrives after detach passes null.
     */
    Activity mActivity;

    /**
     * Handles the category list request; each branch ends in setLoadSuccess or setLoadFail, which
     * closes the load that getDishRequest opened with setBeforeLoad.
     */
    private NetCallback<DishCategoryListInfo> mDishCategoryCallback =
            new NetCallback<DishCategoryListInfo>() {
                @Override
                public void onCallFailure(Call call, IOException e) {
                    if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8783,
                            new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8783,
                                new Class[]{Call.class, IOException.class}, Void.TYPE);
                        return;
                    }
                    super.onCallFailure(call, e);
                    // A transport failure carries no server message, so setLoadFail gets empty
                    // text.
                    setLoadFail("");
                }

                @Override
                public void onRequestSuccess(int stateCode, String statInfo, DishCategoryListInfo responseInfo) {
                    if (PatchProxy.isSupport(new Object[]{stateCode, statInfo, responseInfo}, this, changeQuickRedirect, false, 8784,
                            new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{stateCode, statInfo, responseInfo}, this, changeQuickRedirect, false, 8784,
                                new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE);
                        return;
                    }
                    // Example: with low_definition_img_num 3, the hint becomes visible and tells
                    // the merchant that 3 dish images are unclear; with 0 or a negative count it
                    // is hidden and takes no space.
                    if (responseInfo.low_definition_img_num > 0) {
                        mLowHintTv.setVisibility(View.VISIBLE);
                        mLowHintTv.setText("您有" + responseInfo.low_definition_img_num + "个菜品的图片不清晰，请及时更换");
                    } else {
                        mLowHintTv.setVisibility(View.GONE);
                    }

                    // Replaces the adapter's rows with the returned category list before the load
                    // is marked successful.
                    mAdapter.setGroup(responseInfo.category_list);
                    setLoadSuccess();
                }

                @Override
                public void onRequestFailure(int errorCode, String dspMessage, DishCategoryListInfo responseInfo) {
                    if (PatchProxy.isSupport(new Object[]{errorCode, dspMessage, responseInfo}, this, changeQuickRedirect, false, 8785,
                            new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{errorCode, dspMessage, responseInfo}, this, changeQuickRedirect, false, 8785,
                                new Class[]{Integer.TYPE, String.class, DishCategoryListInfo.class}, Void.TYPE);
                        return;
                    }
                    super.onRequestFailure(errorCode, dspMessage, responseInfo);
                    // The server's display message reaches setLoadFail before the cookie-expiry
                    // check runs, so the failure shows even when a relogin follows.
                    setLoadFail(dspMessage);
                    // Only -409, the expired cookie, writes the log entry and starts the relogin.
                    if (errorCode == -409) {
                        Log.e("cookieExpiredRelogin", "mDishCategoryCallback");
                        LoginManager.getInstance().cookieExpiredRelogin(mActivity);
                    }
                }
            };

    /**
     * Handles saving the sorted order; its success path reloads, so the list then reflects the
     * ranks the server stored, not only the local drag order.
     */
    private NetCallback<Void> mSortCallback = new NetCallback<Void>() {
        @Override
        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8786,
                    new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8786,
                        new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            super.onCallFailure(call, e);
            setLoadFail("");
        }

        @Override
        public void onRequestSuccess(int stateCode, String statInfo, Void responseInfo) {
            if (PatchProxy.isSupport(new Object[]{stateCode, statInfo, responseInfo}, this, changeQuickRedirect, false, 8787,
                    new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{stateCode, statInfo, responseInfo}, this, changeQuickRedirect, false, 8787,
                        new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            // Shows the saved toast and closes the sort load; getDishRequest then starts a new
            // load, which calls setBeforeLoad again.
            AlertMessage.show(R.string.dish_manage_sort_frg_sort_save_done);
            setLoadSuccess();
            getDishRequest();
        }

        @Override
        public void onRequestFailure(int errorCode, String dspMessage, Void responseInfo) {
            if (PatchProxy.isSupport(new Object[]{errorCode, dspMessage, responseInfo}, this, changeQuickRedirect, false, 8788,
                    new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{errorCode, dspMessage, responseInfo}, this, changeQuickRedirect, false, 8788,
                        new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            super.onRequestFailure(errorCode, dspMessage, responseInfo);
            setLoadFail(dspMessage);
        }
    };

    /**
     * Shared click handler for the two views wired in initData; it tells them apart by comparing
     * the view reference, and any other view does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8789,
                    new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8789,
                        new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (view == mDishSearch) {
                startDishSearchActivity();
            }else if (view == mLowHintTv) {
                // Starts the help page from the application context rather than mActivity, which
                // is why FLAG_ACTIVITY_NEW_TASK is added below: starting an activity from a
                // non-activity context needs it.
                Context context = DuApp.getAppContext();
                Intent intent = new Intent(context, BaseBridgeWebActivity.class);
                // The page title and the help URL from NetInterface travel as the extras key_title
                // and key_url.
                intent.putExtra("key_title", "高清菜品图片说明");
                intent.putExtra("key_url", NetInterface.getLOW_DEFINITION_IMAGE_HELP());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.frgment_dish_category;
    }

    @Override
    public void initData() {
        // Looks up both views in mContentView, so it must run after that view exists; the
        // listeners and the visibility check depend on these lookups.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8790,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8790,
                    new Class[0], Void.TYPE);
            return;
        }
        mDishSearch = (RelativeLayout) mContentView.findViewById(R.id.dish_category_search);
        mLowHintTv = (TextView) mContentView.findViewById(R.id.tv_low_hint);

        mDishSearch.setOnClickListener(mOnClickListener);
        mLowHintTv.setOnClickListener(mOnClickListener);

        // The search entry is shown only when ShopInfoDetailManager reports that the shop may edit
        // dishes; otherwise it is hidden.
        if (ShopInfoDetailManager.getInstance().canEditDish()) {
            Util.showView(mDishSearch);
        } else {
            Util.hideView(mDishSearch);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 8791,
                new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 8791,
                    new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);

        // Kept so that a cookie-expired failure can hand the activity to LoginManager for relogin.
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8792,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8792,
                    new Class[0], Void.TYPE);
            return;
        }
        // Cleared before super.onDetach, so the fragment holds no reference to the activity once
        // it is detached.
        mActivity = null;

        super.onDetach();
    }

    @Override
    public String getTitleText() {
        // Unless patched, the title comes from the category-sort string resource through mContext.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8793,
                new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8793,
                new Class[0], String.class) : mContext.getResources().getString(R.string.dish_manage_sort_category_frg_title);
    }

    @Override
    public void setListViewHeader(View header) {
        if (PatchProxy.isSupport(new Object[]{header}, this, changeQuickRedirect, false, 8794,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{header}, this, changeQuickRedirect, false, 8794,
                    new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Sets the header label and makes the whole header view, not just its text, open the
        // category creation screen.
        TextView headerTV = (TextView) header.findViewById(R.id.dish_drag_lv_header_tv);
        headerTV.setText(this.getString(R.string.dish_category_manage_header_txt));
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8782,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8782,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The creation screen's result comes back through onActivityResult, which reloads
                // only on RESULT_OK.
                Intent intent = new Intent(mContext, CreateCategoryActivity.class);
                // request code of the category add screen
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public void getDishRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8795,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8795,
                    new Class[0], Void.TYPE);
            return;
        }
        // Marks the list as loading before the request goes out; mDishCategoryCallback ends that
        // state on every path.
        setBeforeLoad();

        NetInterface.getDishCategory(mDishCategoryCallback);
    }

    @Override
    public void onSortDoneClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8796,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8796,
                    new Class[0], Void.TYPE);
            return;
        }
        // The base class handles the sort-done click first, and then the adapter's current row
        // order is turned into JSON and sent.
        super.onSortDoneClick();

        String categoryJson = getCategoryJsonStr();
        // The outcome goes to mSortCallback, which reloads the list when the save succeeds.
        NetInterface.sortDishCategory(categoryJson, mSortCallback);
    }

    @Override
    public void onSortClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8797,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8797,
                    new Class[0], Void.TYPE);
            return;
        }
        // Only defers to the base class, after the patch check.
        super.onSortClick();
    }

    @Override
    public BaseDishAdapter<DishCategoryInfo> getAdapter() {
        // Unless patched, builds a new DishCategoryAdapter on each call, using getActivity() as
        // its context.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8798,
                new Class[0], BaseDishAdapter.class) ? (BaseDishAdapter<DishCategoryInfo>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8798,
                new Class[0], BaseDishAdapter.class) : new DishCategoryAdapter(getActivity());
    }

    /**
     * 获取 排序后的菜品类别.
     */
    private String getCategoryJsonStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8799,
                new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8799,
                    new Class[0], String.class);
        }
        // Ranks are assigned in descending order, so the top row gets the highest rank. Example:
        // three rows at positions 0, 1 and 2 get ranks "3", "2" and "1". With a null adapter or no
        // rows, the list stays empty and gson gives "[]".
        List<DishCategorySortParams> sortList = new ArrayList<DishCategorySortParams>();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                DishCategoryInfo info = mAdapter.getItem(i);
                // A null row is skipped but still uses up its position, so ranks can have gaps: if
                // row 1 of three is null, the ranks sent are "3" and "1".
                if (info == null) {
                    continue;
                }
                DishCategorySortParams params = new DishCategorySortParams();
                params.dish_category_id = info.dish_category_id;
                // The rank is sent as a string, built from the total count minus the position.
                params.rank = "" + (mAdapter.getCount() - i);
                sortList.add(params);
            }
        }
        String categoryJson = gson.toJson(sortList);

        return categoryJson;
    }

    final void startDishSearchActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8800,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8800,
                    new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, SearchDishActivity.class);
        // A plain explicit intent with no extras; the search screen gets no category context from
        // this fragment.
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 8801,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 8801,
                    new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Only a RESULT_OK from the category creation request (code 1000) reloads the list; a
        // cancel or any other request code leaves it as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            getDishRequest();
        }
    }
}
