/*
 * Lets the user filter a list of shops by typed text and hand the chosen shop back to the activity
 * that opened it. startUserEvalSearch puts the list in a static field and starts this activity for
 * a result. onCreate then builds the title bar, the result list and a presenter that gets this
 * view and the same list. Each text change goes to the presenter's search, and the view contract
 * gives it showData for matches with their search text, and showEmpty to restore the full list.
 * Tapping a row puts that shop and a supplier flag in the result and closes the screen.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter.PresenterUserEvalSearch;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.view.SearchTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActivityUserEvalSearch extends BaseActivity implements ContractUserEvalSearch$ViewContractUserEvalSearch {

    /**
     * Patch redirect for this class. When PatchProxy.isSupport reports that a method is patched,
     * that method passes its arguments to accessDispatch and returns or skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchTitleBar mTitleBar;
    /**
     * Forwards every change of the search text, including a cleared field, straight to the
     * presenter.
     */
    private SearchTitleBar.OnTextChangeListener mOnTextChangeListener =
            new SearchTitleBar.OnTextChangeListener() {
                @Override
                public void onTextChange(String keyword) {
                    if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, 5206, new Class[]{String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, 5206, new Class[]{String.class}, Void.TYPE);
                        return;
                    }
                    mPresenter.search(keyword);
                }
            };
    private PullToRefreshRecyclerView mResultList;
    private ComRecyclerViewAdapter<UserEvaluateResultListMo.ShopList> mAdapter;
    ContractUserEvalSearch$PresenterContractUserEvalSearch mPresenter;
    /**
     * Static so startUserEvalSearch can hand the list over before the activity exists. It is
     * shared by every instance and is replaced by the next launch.
     */
    private static List<UserEvaluateResultListMo.ShopList> mList;
    /**
     * Search text from the last showData call, reset to "" by showEmpty. convert colours that many
     * leading characters of each shop name.
     */
    String mHighLight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5207, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5207, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_eval_search);
        // init needs the layout above to be set first, because it looks up the title bar and the
        // result list by id.
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5208, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5208, new Class[0], Void.TYPE);
            return;
        }
        mTitleBar = (SearchTitleBar) findViewById(R.id.title);
        mTitleBar.setTextChangeListener(mOnTextChangeListener);
        mTitleBar.setCancelTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5203, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5203, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Finishes without calling setResult, so the caller receives
                // Activity.RESULT_CANCELED and no shop.
                ActivityUserEvalSearch.this.finish();
            }
        });
        mResultList = (PullToRefreshRecyclerView) findViewById(R.id.result_list);
        initRecyclerView();
        // The adapter is built before the presenter is created, so mAdapter already exists
        // whenever the presenter can reach showData or showEmpty.
        initPresenter();
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5209, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5209, new Class[0], Void.TYPE);
            return;
        }
        mPresenter = new PresenterUserEvalSearch();
        // The presenter gets the same static list that the adapter shows at start, and searches
        // within it.
        mPresenter.setData(this, mList);
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5210, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5210, new Class[0], Void.TYPE);
            return;
        }
        // Turns off pulling to load more and pulling to refresh, so rows come only from setGroup
        // calls.
        mResultList.setAllowLoad(false);
        mResultList.setAllowRefresh(false);
        // Each row is inflated from item_good_search and shows one shop's name in suggestion_tv.
        mAdapter = new ComRecyclerViewAdapter<UserEvaluateResultListMo.ShopList>(this, R.layout.item_good_search) {
            @Override
            public void convert(ComViewHolder holder, final UserEvaluateResultListMo.ShopList list, int position, int viewType) {
                if (PatchProxy.isSupport(new Object[]{holder, list, new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 5205, new Class[]{ComViewHolder.class, UserEvaluateResultListMo.ShopList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, list, new Integer(position), new Integer(viewType)}, this, changeQuickRedirect, false, 5205, new Class[]{ComViewHolder.class, UserEvaluateResultListMo.ShopList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    TextView suggestionTv = holder.getView(R.id.suggestion_tv);
                    // The listener is set again on every bind with this row's shop, so a recycled
                    // row view always reports the shop it currently shows.
                    holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5204, new Class[]{View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5204, new Class[]{View.class}, Void.TYPE);
                            } else {
                                ActivityUserEvalSearch.this.onItemClick(list);
                            }
                        }
                    });
                    if (!TextUtils.isEmpty(mHighLight)) {
                        // colour the leading part of the name that matches the search text
                        int start = 0;
                        int end = mHighLight.length();
                        // The span always covers characters 0 to mHighLight.length() of the name.
                        // For example, the search text "ab" on the name "abcd" colours "ab" black
                        // and leaves "cd" as the row's default colour.
                        SpannableString spannableString = new SpannableString(list.shop_name);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ActivityUserEvalSearch.this.getResources()
                                .getColor(R.color.text_color_black));
                        // INCLUSIVE_EXCLUSIVE only decides whether text inserted at the span's
                        // edges would join it. The name here is never edited afterwards.
                        spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        suggestionTv.setText(spannableString);
                    } else {
                        suggestionTv.setText(list.shop_name);
                    }
                }
            }
        };
        mResultList.setAdapter(mAdapter);
        // The screen opens showing the full list that startUserEvalSearch handed over.
        mAdapter.setGroup(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * context must be an Activity, because it is cast to Activity to start this screen for a
     * result.
     */
    public static void startUserEvalSearch(Context context, List<UserEvaluateResultListMo.ShopList> list) {
        if (PatchProxy.isSupport(new Object[]{context, list}, null, changeQuickRedirect, true, 5211, new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, null, changeQuickRedirect, true, 5211, new Class[]{Context.class, List.class}, Void.TYPE);
            return;
        }
        // With a null or empty list the screen never opens. So when it is opened through this
        // method, mList has at least one entry for onItemClick to compare against.
        if (list == null || list.size() <= 0) {
            return;
        }
        Intent intent = new Intent(context, ActivityUserEvalSearch.class);
        // Stored before the activity starts, because onCreate reads it while building the adapter
        // and the presenter.
        mList = list;
        ((Activity) context).startActivityForResult(intent, 233);
    }

    @Override
    public void showData(List<UserEvaluateResultListMo.ShopList> list, String param) {
        if (PatchProxy.isSupport(new Object[]{list, param}, this, changeQuickRedirect, false, 5212, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, param}, this, changeQuickRedirect, false, 5212, new Class[]{List.class, String.class}, Void.TYPE);
            return;
        }
        // Set before the refresh, so every row that rebinds colours the new search text.
        mHighLight = param;
        mAdapter.setGroup(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5213, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5213, new Class[0], Void.TYPE);
            return;
        }
        // An empty string makes TextUtils.isEmpty true in convert, so the names are shown
        // uncoloured.
        mHighLight = "";
        // Falls back to the full launch list rather than showing no rows.
        mAdapter.setGroup(mList);
        mAdapter.notifyDataSetChanged();
    }

    final void onItemClick(final UserEvaluateResultListMo.ShopList sl) {
        if (PatchProxy.isSupport(new Object[]{sl}, this, changeQuickRedirect, false, 5214, new Class[]{UserEvaluateResultListMo.ShopList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sl}, this, changeQuickRedirect, false, 5214, new Class[]{UserEvaluateResultListMo.ShopList.class}, Void.TYPE);
        } else {
            // The shop and the flag go into a Bundle that is nested in the intent's extras. For
            // example, tapping the shop whose shop_id matches mList's first entry sets isSupplier
            // to true. Any other shop sets it to false.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("", sl);
            // the first entry of the list is the supplier itself
            if (sl.shop_id.equals(mList.get(0).shop_id)) {
                bundle.putBoolean("isSupplier", true);
            } else {
                bundle.putBoolean("isSupplier", false);
            }
            intent.putExtra("", bundle);
            // The result is set before finish, so the caller's onActivityResult receives this
            // intent under result code 2333.
            setResult(2333, intent);
            finish();
        }
    }

}
