/*
 * Lists the shops that are not open for business, fetched page by page with
 * MtopService.getSupplierNotOpenShopList and shown in a pull-to-refresh list under a count header.
 * onCreate wires the list view first and then builds the adapter, which starts the first load.
 * Pulling down resets to page 1 and pulling up advances the page; both go through loadShops into
 * showShops. pageIndex, shopList and shopTotal are shared by the request callbacks and the
 * rendering code. The right-hand title button stores a dismissal flag keyed by shop id and shop
 * count and then closes the screen, and every finish requests supplier info again.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.supplier.SupplierInfoObservableManager;
import com.baidu.lbs.xinlingshou.model.SupShopCloseBean;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class SupplierShopStatusActivity extends BaseTitleActivity {

    private View contentView;
    /**
     * Accumulates rows across pages. The adapter is pointed at this same list, so it is cleared on
     * page 1 and appended to on later pages.
     */
    private List<SupShopCloseBean.Bean> shopList = new ArrayList<>();
    /**
     * Middle segment of the settings key written in onRightClick.
     */
    private static final String noticeKeyType = "3";
    /**
     * Page number, starting at 1, sent with each request. onLoadMore increments it before loading,
     * and a failed load on a page above 1 steps it back.
     */
    private int pageIndex;
    private ComRecyclerViewAdapter<SupShopCloseBean.Bean> adapter;
    private HeaderFooterRecyclerViewAdapter headerFooterAdapter;
    private PullToRefreshRecyclerView listView;
    private TextView headerTextView;
    private TextView emptyFooterView;
    /**
     * Total count from the last successful response. Both the header text and the dismissal key
     * use it, and it stays 0 until the first response arrives.
     */
    private int shopTotal = 0;

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.activity_sup_shop_status, null);
        return contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right title text is the dismissal action handled in onRightClick.
        setRightText("不再提示");
        setRightTextColor(R.color.black);
        // Must run before setupAdapter, which sets the adapter on listView and triggers the first
        // load.
        initRecyclerView();
        setupAdapter();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The key joins the shop id, the type segment and the current total with slashes. For
        // example, shop id 100 with 4 closed shops gives 100/3/4, so a different total produces a
        // different key.
        SettingsManager.getInstance().putBoolean(LoginManager.getInstance().getShopId() + "/"
                + noticeKeyType + "/" + shopTotal, true);
        // Closing goes through the overridden finish below, which also calls getSupplierInfoNet.
        finish();
    }

    private void setupAdapter() {
        // Starts from the first page. setupAdapter runs once; later refreshes reset the page in
        // onRefresh.
        pageIndex = 1;
        adapter = new ComRecyclerViewAdapter<SupShopCloseBean.Bean>
                (this, R.layout.item_supplier_shops) {
            @Override
            public void convert(ComViewHolder holder, final SupShopCloseBean.Bean bean, int
                    pos, int layoutpos) {
                TextView mShopName = holder.getView(R.id.tv_shop_name);
                TextView mShopState = holder.getView(R.id.tv_shop_state);
                TextView mStateTips = holder.getView(R.id.tv_state_tips);
                View line = holder.getView(R.id.line);
                mShopName.setText(bean.getName());
                // A null state clears the state text and hides the tip view. An unlisted state code
                // leaves the state text, its colour and the tip view untouched.
                if (null != bean.getCbusinessState()) {
                    // Codes 0, 4 and 7 show a green 营业中, code 1 shows a red 长期停业, and codes 2, 3,
                    // 5 and 6 show a yellow 休息中. Only 4, 6 and 7 show a tip. Each listed case sets
                    // the tip visibility itself so a reused row does not keep a tip from an
                    // earlier binding.
                    switch (bean.getCbusinessState()) {
                        case "0":
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.green_24C79D));
                            mShopState.setText("营业中");
                            mStateTips.setVisibility(View.GONE);
                            break;
                        case "1":
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.red_ff2d48));
                            mShopState.setText("长期停业");
                            mStateTips.setVisibility(View.GONE);
                            break;
                        case "2":
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.main_yellow));
                            mShopState.setText("休息中");
                            mStateTips.setVisibility(View.GONE);
                            break;
                        case "3":
                            mShopState.setText("休息中");
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.main_yellow));
                            mStateTips.setVisibility(View.GONE);
                            break;
                        case "4":
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.green_24C79D));
                            mShopState.setText("营业中");
                            mStateTips.setText("即将休息");
                            mStateTips.setVisibility(View.VISIBLE);
                            break;
                        case "5":
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.main_yellow));
                            mShopState.setText("休息中");
                            mStateTips.setVisibility(View.GONE);
                            break;
                        case "6":
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.main_yellow));
                            mShopState.setText("休息中");
                            mStateTips.setText("接收预定");
                            mStateTips.setVisibility(View.VISIBLE);
                            break;
                        case "7":
                            mShopState.setTextColor(mContext.getResources()
                                    .getColor(R.color.green_24C79D));
                            mShopState.setText("营业中");
                            mStateTips.setText("繁忙");
                            mStateTips.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    mShopState.setText("");
                    mStateTips.setVisibility(View.GONE);
                }
            }
        };
        // Wraps the row adapter so a header and footer can sit around the rows. The wrapper, not
        // adapter, is what listView holds.
        headerFooterAdapter = new HeaderFooterRecyclerViewAdapter(this, adapter);
        headerTextView = new TextView(this);
        headerTextView.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        // Shows 0 until showShops updates it from the first response.
        headerTextView.setText("共" + shopTotal + "家店铺未营业");
        headerTextView.setTextSize(14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = DisplayUtils.dip2px(10);
        lp.topMargin = DisplayUtils.dip2px(10);
        lp.leftMargin = DisplayUtils.dip2px(15);
        headerTextView.setLayoutParams(lp);

        // End-of-list footer, added only when a page returns fewer than 10 shops.
        emptyFooterView = new TextView(this);
        emptyFooterView.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        emptyFooterView.setText("没有更多店铺啦");
        emptyFooterView.setTextSize(14);
        LinearLayout.LayoutParams emptyFooterViewLp = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyFooterViewLp.bottomMargin = DisplayUtils.dip2px(10);
        emptyFooterViewLp.topMargin = DisplayUtils.dip2px(10);
        emptyFooterViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyFooterView.setLayoutParams(emptyFooterViewLp);
        emptyFooterView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);


        headerFooterAdapter.addHeaderView(headerTextView);
        listView.setAdapter(headerFooterAdapter);
        // First request, with pageIndex already set to 1.
        loadShops();
    }

    private void loadShops() {
        MtopService.getSupplierNotOpenShopList(pageIndex, new
                MtopDataCallback<SupShopCloseBean>() {
                    @Override
                    public void onRequestComplete(String responseString, String errorMsg,
                                                  SupShopCloseBean resultData) {
                        // A null result, including the one passed on from onCallError, rolls
                        // pageIndex back above 1 so the next pull-up retries the same page. For
                        // example, a failed load of page 3 leaves pageIndex at 2, and page 1 is
                        // never stepped back to 0.
                        if (resultData == null) {
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            listView.refreshFinish(5);
                            return;
                        }
                        showShops(resultData);
                    }

                    @Override
                    public void onCallError(int requestType, MtopResponse response, String errorMsg, Object obj) {
                        super.onCallError(requestType, response, errorMsg, obj);
                        // Routes errors into the same null-result path so the refresh indicator is
                        // finished and the page rolls back.
                        onRequestComplete(null, errorMsg, null);
                    }
                });
    }

    private void showShops(final SupShopCloseBean resultData) {
        // The header and the refresh indicator are updated for every page, before the list branch.
        shopTotal = resultData.getTotal();
        headerTextView.setText("共" + shopTotal + "家店铺未营业");
        listView.refreshFinish(5);
        // Page 1 replaces the list: clearing and refilling shopList drops the rows shown before a
        // pull-down refresh. The footer is removed so it is added back only if this first page is
        // also the last.
        if (pageIndex == 1) {
            shopList.clear();
            shopList.addAll(resultData.getShopList());
            headerFooterAdapter.removeFooterView();
            adapter.setGroup(shopList);
            listView.getAdapter().notifyDataSetChanged();
            // Fewer than 10 rows is read as the last page, so pull-up loading is turned off and
            // the end footer is shown; 7 rows would do this. Exactly 10 rows keeps loading
            // enabled, even if no more shops exist.
            if (resultData.getShopList().size() < 10) {
                listView.setAllowLoad(false);
                headerFooterAdapter.addFooterView(emptyFooterView);
            } else {
                listView.setAllowLoad(true);
            }
        } else {
            // Later pages append to shopList before the adapter is refreshed.
            shopList.addAll(resultData.getShopList());
            if (resultData.getShopList().size() < 10) {
                listView.setAllowLoad(false);
                headerFooterAdapter.addFooterView(emptyFooterView);
            } else {
                listView.setAllowLoad(true);
            }
            adapter.setGroup(shopList);
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        // Reads from contentView, which createContentView fills in.
        listView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recycler_view);
        // Both pull directions are enabled up front; showShops turns loading off later when a
        // short page arrives.
        listView.setOnRefreshListener(refreshListener);
        listView.getPullableRecyclerView().setAllowRefresh(true);
        listView.getPullableRecyclerView().setAllowLoad(true);
    }

    // 上拉加载、下拉刷新
    private PullToRefreshLayout.OnRefreshListener refreshListener = new
            PullToRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    // Pull-down always restarts from page 1, and showShops then replaces the list.
                    pageIndex = 1;
                    loadShops();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    // Incremented before the request; the null-result path in loadShops undoes
                    // this if the load fails.
                    pageIndex++;
                    loadShops();
                }
            };

    @Override
    protected String getMidText() {
        return "未营业店铺";
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one from onRightClick, so supplier info is requested
        // again after leaving this screen.
        SupplierInfoObservableManager.getInstance().getSupplierInfoNet();
    }
}
