/*
 * Search screen where the user looks up a commodity. The server is then asked whether the tapped
 * commodity can be chosen, and if so it is returned to the caller. The launching Intent supplies
 * the shop ids, the chosen commodity and the added commodities; onCreate passes the last two to
 * ChoosingCommoditySearchingRstListView. A search action stores the key in the list view and
 * reloads it. A tap on an enabled row calls refreshSelectable, whose SelectableCallback either
 * finishes with the commodity in the result Intent or updates the row in place.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.dailyspecialevent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CommodityInfo;
import com.baidu.lbs.net.type.CommodityInfoWrapper;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class SpecialEventSearchActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    RelativeLayout mRlSearchBar;

    EditText mEtSearchContent;

    TextView mTvSearchCancelBtn;

    FrameLayout mSearchListWrapper;

    ChoosingCommoditySearchingRstListView mListView;

    View mEmptyView;

    /**
     * Shop ids string from the launching Intent, sent unchanged with every selectable check. It is
     * null when the extra is absent.
     */
    String shopids;

    /**
     * The listener instances are created with the activity and attached to the views later, in
     * onCreate.
     */
    private View.OnClickListener mOnClickListener = new CancelClickListener(this);
    private TextView.OnEditorActionListener mOnEditorActionListener = new SearchEditorActionListener(this);
    private AdapterView.OnItemClickListener mOnItemClickListener = new ResultItemClickListener(this);

    static class ResultItemClickListener implements AdapterView.OnItemClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final SpecialEventSearchActivity activity;

        ResultItemClickListener(SpecialEventSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9397, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9397, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            // The item is looked up by the row id cast to int, not by position. getItemId must
            // therefore return the index into the adapter's group.
            CommodityInfo commodityInfo = (CommodityInfo) activity.mListView.getAdapter().getItem((int) id);
            // Rows already marked disabled are ignored; any other is_disabled value starts the
            // server check for that commodity.
            if (commodityInfo.is_disabled != 1) {
                activity.mListView.showLoading();
                activity.refreshSelectable(commodityInfo);
            }
        }
    }

    static class CancelClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final SpecialEventSearchActivity activity;

        CancelClickListener(SpecialEventSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9395, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9395, new Class[]{View.class}, Void.TYPE);
            } else if (view == activity.mTvSearchCancelBtn) {
                Intent intent = new Intent();
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    static class SearchEditorActionListener implements TextView.OnEditorActionListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final SpecialEventSearchActivity activity;

        SearchEditorActionListener(SpecialEventSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (PatchProxy.isSupport(new Object[]{textView, new Integer(actionId), keyEvent}, this, changeQuickRedirect, false, 9396, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{textView, new Integer(actionId), keyEvent}, this, changeQuickRedirect, false, 9396, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
            } else if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            } else {
                String searchKey = activity.mEtSearchContent.getText().toString();
                // The keyboard is hidden before validation, so it closes even when the key is
                // empty.
                Util.dismissInputMethod(textView);
                if (TextUtils.isEmpty(searchKey)) {
                    Toast.makeText(activity, "输入不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    activity.mListView.setParams(searchKey);
                    // setParams must come before refreshData, because onSendRequest reads the
                    // stored key.
                    activity.mListView.refreshData();
                }
                // Returning true marks the search action as consumed whether or not the key was
                // empty.
                return true;
            }
        }
    }

    static class SelectableCallback extends NetCallback<CommodityInfoWrapper> {
        public static ChangeQuickRedirect changeQuickRedirect;
        final SpecialEventSearchActivity activity;

        SelectableCallback(SpecialEventSearchActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onRequestSuccess(int errno, String errmsg, CommodityInfoWrapper commodityInfoWrapper) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errno), errmsg, commodityInfoWrapper}, this, changeQuickRedirect, false, 9399, new Class[]{Integer.TYPE, String.class, CommodityInfoWrapper.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errno), errmsg, commodityInfoWrapper}, this, changeQuickRedirect, false, 9399, new Class[]{Integer.TYPE, String.class, CommodityInfoWrapper.class}, Void.TYPE);
            } else if (commodityInfoWrapper != null) {
                CommodityInfo commodityInfo = commodityInfoWrapper.dish;
                // The server's is_disabled decides the outcome. A value of 0 marks the dish
                // chosen, merges it into the adapter so other rows lose their chosen flag, and
                // returns it under KEY_CHOOSEN_COMMODITY. Any other value merges it unchosen, so
                // the row shows the server's disabled_reason and the screen stays open.
                if (commodityInfo.is_disabled == 0) {
                    commodityInfo.is_chosen = true;
                    activity.mListView.getmAdapter().setSelectedPosition(commodityInfo);
                    Intent intent = new Intent();
                    intent.putExtra(Constant.KEY_CHOOSEN_COMMODITY, commodityInfo);
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                } else {
                    commodityInfo.is_chosen = false;
                    activity.mListView.getmAdapter().setSelectedPosition(commodityInfo);
                }
                // These two calls run in both branches, even after finish has been requested,
                // because finish does not end this method.
                activity.mListView.refresh(false);
                activity.mListView.hideLoading();
            } else {
                activity.mListView.hideLoading();
            }
        }

        @Override
        public void onCallFailure(Call call, IOException iOException) {
            if (PatchProxy.isSupport(new Object[]{call, iOException}, this, changeQuickRedirect, false, 9398, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{call, iOException}, this, changeQuickRedirect, false, 9398, new Class[]{Call.class, IOException.class}, Void.TYPE);
                return;
            }
            // The base failure handling runs first. The loading indicator is then hidden and the
            // list refreshed with true, unlike the false passed on success.
            super.onCallFailure(call, iOException);
            activity.mListView.hideLoading();
            activity.mListView.refresh(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 9400, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 9400, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.zhuangqian_activity_choosing_commodity_searching);
        this.mRlSearchBar = (RelativeLayout) findViewById(R.id.rlSearchBar);
        this.mEtSearchContent = (EditText) findViewById(R.id.etSearchContent);
        this.mTvSearchCancelBtn = (TextView) findViewById(R.id.tvSearchCancelBtn);
        this.mSearchListWrapper = (FrameLayout) findViewById(R.id.search_list_wrapper);
        this.mTvSearchCancelBtn.setOnClickListener(this.mOnClickListener);
        this.mEtSearchContent.setOnEditorActionListener(this.mOnEditorActionListener);
        // The list view is given this activity before any search can run, because
        // extractResponseData calls dataGetNotify on it.
        this.mListView = (ChoosingCommoditySearchingRstListView) findViewById(R.id.searchListView);
        this.mListView.setChoosingCommodityActivity(this);
        // Clicks are taken from the inner list returned by getListView, not from the wrapping
        // view.
        this.mListView.getListView().setOnItemClickListener(this.mOnItemClickListener);
        Intent intent = getIntent();
        if (intent != null) {
            this.shopids = intent.getStringExtra("shopids");
            CommodityInfo commodityInfo = (CommodityInfo) intent.getSerializableExtra(Constant.KEY_CHOOSEN_COMMODITY);
            // The added list is read with an unchecked cast. A missing extra gives null, which the
            // list view treats as nothing added.
            this.mListView.setChosenCommodities((List<CommodityInfo>) intent.getSerializableExtra("chosen_commodities"));
            // A null chosen commodity leaves each result's is_chosen flag as the server sent it.
            this.mListView.setmChoosenCommodityInfo(commodityInfo);
        }
    }

    /**
     * Called from ResultItemClickListener, which has already shown loading; it is shown again
     * here. Then the server is asked whether this dish can be chosen for shopids, and the answer
     * is handled by SelectableCallback, which hides the indicator.
     */
    final void refreshSelectable(CommodityInfo commodityInfo) {
        if (PatchProxy.isSupport(new Object[]{commodityInfo}, this, changeQuickRedirect, false, 9401, new Class[]{CommodityInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commodityInfo}, this, changeQuickRedirect, false, 9401, new Class[]{CommodityInfo.class}, Void.TYPE);
            return;
        }
        this.mListView.showLoading();
        NetInterface.getSelectable(commodityInfo.dish_id, this.shopids, new SelectableCallback(this));
    }

    /**
     * Called by the list view each time a non-null page has been placed in the adapter; it hides
     * the loading indicator.
     */
    public void dataGetNotify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9402, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9402, new Class[0], Void.TYPE);
        } else {
            this.mListView.hideLoading();
        }
    }
}
