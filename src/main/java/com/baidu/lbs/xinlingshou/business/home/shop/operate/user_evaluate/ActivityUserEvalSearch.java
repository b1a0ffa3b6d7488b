/*
 * Lets the user pick one shop from a list handed in through startUserEvalSearch, filters it as
 * they type, and returns the choice to the calling activity. The list is kept in a static field
 * that the starter sets just before launching, and onCreate reads it to fill the adapter and the
 * presenter, so the screen must be opened through that starter. Each text change goes to the
 * presenter, and the screen answers through showData with the matches and keyword, or through
 * showEmpty. Tapping a row ends the screen with a result carrying the shop and whether it is the
 * supplier.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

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

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.SearchTitleBar;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter.PresenterUserEvalSearch;
import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;

import java.util.List;

public class ActivityUserEvalSearch extends BaseEBaiActivity implements ContractUserEvalSearch.ViewContractUserEvalSearch {

    private SearchTitleBar searchTitleBar;
    private PullToRefreshRecyclerView recyclerView;
    private ComRecyclerViewAdapter<UserEvaluateResultListMo.ShopList> adapter;
    // Full shop list handed over by startUserEvalSearch; the first entry is the supplier
    private static List<UserEvaluateResultListMo.ShopList> shopList;
    /**
     * Keyword currently highlighted in the rows, set by showData and reset to empty by showEmpty.
     */
    private String searchKeyword;

    ContractUserEvalSearch.PresenterContractUserEvalSearch mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_eval_search);
        initViews();
    }

    private void initViews() {
        searchTitleBar = (SearchTitleBar) findViewById(R.id.search_title_bar);
        searchTitleBar.setTextChangeListener(textChangeListener);
        searchTitleBar.setCancelTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.list_results);
        initAdapter();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new PresenterUserEvalSearch();
        mPresenter.setData(this, shopList);
    }

    private void initAdapter() {
        // Pull-to-refresh and load-more are both turned off, so the rows change only through
        // showData and showEmpty.
        recyclerView.setAllowLoad(false);
        recyclerView.setAllowRefresh(false);
        adapter = new ComRecyclerViewAdapter<UserEvaluateResultListMo.ShopList>(this, R.layout.view_user_eval_search_result) {
            @Override
            public void convert(ComViewHolder holder, final UserEvaluateResultListMo.ShopList data, int position, int type) {
                TextView textView = holder.getView(R.id.tv_shop_name);
                holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectShop(data);
                    }
                });
                // The tint always covers the first keyword-length characters of the name, starting
                // at index 0; with keyword "ab" and name "abc shop", "ab" turns blue.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    SpannableString spannableString = new SpannableString(data.shop_name);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_007AFF)),
                            0, searchKeyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setText(spannableString);
                } else {
                    textView.setText(data.shop_name);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Before any search, the whole list passed to the starter is shown.
        adapter.setGroup(shopList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing starts when the list is null or empty. The context is cast to Activity, so it must
     * be one, and request code 233 lets the caller match the result.
     */
    public static void startUserEvalSearch(Context context, List<UserEvaluateResultListMo.ShopList> list) {
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(context, ActivityUserEvalSearch.class);
            shopList = list;
            ((Activity) context).startActivityForResult(intent, 233);
        }
    }

    private SearchTitleBar.OnTextChangeListener textChangeListener = new SearchTitleBar.OnTextChangeListener() {
        @Override
        public void onTextChange(String s) {
            mPresenter.search(s);
        }
    };

    @Override
    public void showData(List<UserEvaluateResultListMo.ShopList> list, String keyword) {
        searchKeyword = keyword;
        adapter.setGroup(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // When there is no match, the full list is restored and the keyword is cleared, so no row
        // is tinted.
        searchKeyword = "";
        adapter.setGroup(shopList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the picked shop as the supplier when its shop_id equals that of the first entry in the
     * shared list, then returns it with result code 2333 and closes.
     */
    private void selectShop(final UserEvaluateResultListMo.ShopList data) {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("", data);

        if (data.shop_id.equals(shopList.get(0).shop_id)) {
            bundle.putBoolean("isSupplier", true);
        } else {
            bundle.putBoolean("isSupplier", false);
        }

        i.putExtra("", bundle);
        setResult(2333, i);
        finish();
    }
}
