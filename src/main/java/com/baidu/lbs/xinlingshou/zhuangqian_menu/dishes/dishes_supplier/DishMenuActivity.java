/*
 * Shows the dishes of one category in a list, lets the user reorder them and sends the new order
 * to the server. initData reads the category id and name from the launching Intent. getDishRequest
 * loads the category through NetInterface.getSingleCategory, and mDishMenuListCallback puts the
 * returned menu_list into the adapter. When sorting is finished, getMenuJsonStr turns the
 * adapter's current order into ranked JSON for sortDishMenuCategory, and mSortCallback reloads the
 * list once the server accepts it. The list header opens product entry for the same category, and
 * an OK result from that screen also triggers a reload.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.net.type.DishMenuListInfo;
import com.baidu.lbs.net.type.DishMenuSortParams;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter.DishEnterActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * DishMenuInfo is the row type, so the adapter, the load callback and the sort builder all work on
 * DishMenuInfo items.
 */
public class DishMenuActivity extends BaseDishActivity<DishMenuInfo> {
    /**
     * Holds the cat_name extra and is returned as the title; it stays null if the Intent is
     * missing or lacks the extra.
     */
    private String mCatName;
    /**
     * Holds the cat_id extra; it is sent with the load request and passed to the entry screen as
     * key_category_id.
     */
    String mCatId;

    @Override
    public int getLayout() {
        return R.layout.activity_dish_list;
    }
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void initData() {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the local body does not run; every guarded method and callback below follows the same
        // pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8810, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8810, new Class[0], Void.TYPE);
            return;
        }
        // A null Intent leaves both category fields null, so the later load request and the header
        // click both pass a null id.
        Intent intent = getIntent();
        if (intent != null) {
            this.mCatId = intent.getStringExtra("cat_id");
            this.mCatName = intent.getStringExtra("cat_name");
        }
    }

    @Override
    public String getTitleText() {
        // Returns whatever initData stored, so it is null until initData has read a cat_name
        // extra.
        return this.mCatName;
    }

    @Override
    public void setListViewHeader(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 8811, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 8811, new Class[]{View.class}, Void.TYPE);
            return;
        }
        ((TextView) view.findViewById(R.id.dish_menu_header_tip)).setText(getString(R.string.sort_dish_menu));
        // Tapping the header opens product entry (DishEnterActivity) for this category. Its result comes back through
        // onActivityResult.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 8803, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 8803, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The application context is used to build the Intent, while the launch itself
                // goes through the activity so that the result returns to it.
                Intent intent = new Intent(getApplicationContext(), DishEnterActivity.class);
                intent.putExtra("key_category_id", DishMenuActivity.this.mCatId);
                // the result is handled in onActivityResult with request code 1001
                DishMenuActivity.this.startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public void getDishRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8812, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8812, new Class[0], Void.TYPE);
            return;
        }
        // setBeforeLoad puts the screen into its loading state before the asynchronous call; the
        // callback later ends that state with setLoadSuccess or setLoadFail.
        setBeforeLoad();
        NetInterface.getSingleCategory(this.mCatId, this.mDishMenuListCallback);
    }

    @Override
    public BaseDishAdapter<DishMenuInfo> getAdapter() {
        // Unless patched, each call builds a new DishMenuAdapter on the shared mContext.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8813, new Class[0], BaseDishAdapter.class) ? (BaseDishAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8813, new Class[0], BaseDishAdapter.class) : new DishMenuAdapter(this.mContext);
    }

    @Override
    public void onSortDoneClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8814, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8814, new Class[0], Void.TYPE);
            return;
        }
        // The base handling runs first, and only then is the reordered list posted, with an empty
        // string as the first argument and the JSON from getMenuJsonStr as the second.
        super.onSortDoneClick();
        NetInterface.sortDishMenuCategory("", getMenuJsonStr(), this.mSortCallback);
    }

    @Override
    public void onSortClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8815, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8815, new Class[0], Void.TYPE);
        } else {
            // Adds nothing to the base behaviour beyond the patch guard.
            super.onSortClick();
        }
    }

    private String getMenuJsonStr() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8816, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8816, new Class[0], String.class);
        }
        // If the adapter is null or empty the list stays empty, and the request body becomes an
        // empty JSON array.
        List<DishMenuSortParams> sortParamsList = new ArrayList<>();
        if (this.mAdapter != null && this.mAdapter.getCount() > 0) {
            for (int i = 0; i < this.mAdapter.getCount(); i++) {
                DishMenuInfo category = (DishMenuInfo) this.mAdapter.getItem(i);
                if (category != null) {
                    DishMenuSortParams sortParams = new DishMenuSortParams();
                    sortParams.dish_id = category.dish_id;
                    sortParams.dish_category_id = category.dish_category_id;
                    // the first item gets the highest rank
                    sortParams.rank = new StringBuilder().append(this.mAdapter.getCount() - i).toString();
                    sortParamsList.add(sortParams);
                }
            }
        }
        // Uses the gson instance held by the base class, so the field names of DishMenuSortParams
        // become the JSON keys.
        return this.gson.toJson(sortParamsList);
    }

    /**
     * Receives the result of getSingleCategory and moves the screen out of its loading state.
     */
    private NetCallback<DishMenuListInfo> mDishMenuListCallback = new NetCallback<DishMenuListInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8804, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8804, new Class[]{Call.class, IOException.class}, Void.TYPE);
            } else {
                // A transport failure has no server message, so an empty string is passed as the
                // error text.
                DishMenuActivity.this.setLoadFail("");
            }
        }

        public void onRequestSuccess(int statusCode, String resultInfo, DishMenuListInfo t) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), resultInfo, t}, this, changeQuickRedirect, false, 8805, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), resultInfo, t}, this, changeQuickRedirect, false, 8805, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE);
                return;
            }
            // A null body leaves the adapter's previous rows in place, but the load is still
            // reported as successful.
            if (t != null) {
                DishMenuActivity.this.mAdapter.setGroup(t.menu_list);
            }
            DishMenuActivity.this.setLoadSuccess();
        }

        public void onRequestFailure(int statusCode, String errorInfo, DishMenuListInfo t) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), errorInfo, t}, this, changeQuickRedirect, false, 8806, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), errorInfo, t}, this, changeQuickRedirect, false, 8806, new Class[]{Integer.TYPE, String.class, DishMenuListInfo.class}, Void.TYPE);
                return;
            }
            // The base callback's failure handling runs first; then the server's error text is
            // shown through setLoadFail.
            super.onRequestFailure(statusCode, errorInfo, t);
            DishMenuActivity.this.setLoadFail(errorInfo);
        }
    };
    /**
     * Receives the result of sortDishMenuCategory; the server returns no body, hence the Void
     * type.
     */
    private NetCallback<Void> mSortCallback = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onCallFailure(Call call, IOException e) {
            if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 8807, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, 8807, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            // Runs the base handling before leaving the loading state with an empty message.
            super.onCallFailure(call, e);
            DishMenuActivity.this.setLoadFail("");
        }

        public void onRequestSuccess(int statusCode, String resultInfo, Void t) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), resultInfo, t}, this, changeQuickRedirect, false, 8808, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), resultInfo, t}, this, changeQuickRedirect, false, 8808, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            // The order of these steps matters: the user is told sorting worked, the loading state
            // is cleared, and the list is then fetched again so it shows the order the server
            // stored.
            AlertMessage.show(R.string.bbs_sort_success);
            DishMenuActivity.this.setLoadSuccess();
            DishMenuActivity.this.getDishRequest();
        }

        public void onRequestFailure(int statusCode, String errorInfo, Void t) {
            if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), errorInfo, t}, this, changeQuickRedirect, false, 8809, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), errorInfo, t}, this, changeQuickRedirect, false, 8809, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            // Shows the server's error text. The list is not reloaded, so the local reordering is
            // still on screen.
            super.onRequestFailure(statusCode, errorInfo, t);
            DishMenuActivity.this.setLoadFail(errorInfo);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8817, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8817, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            getDishRequest();
        }
    }


}
