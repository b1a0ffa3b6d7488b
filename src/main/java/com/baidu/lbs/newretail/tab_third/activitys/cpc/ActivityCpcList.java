/*
 * Shows a paged list of cities, each with its shop count and a collapsible list of shops, loaded
 * from NetInterface.getCpcList and opened by URL when a shop is tapped. onCreate and
 * pull-to-refresh call initData for page 1, and load-more calls LoadMoreData for the next page.
 * Both requests report to netCallback, which merges the rows into dataBeanList, resets each city's
 * expand state and rebinds the adapter. The adapter's convert method builds each city row and
 * rebuilds its shop rows every time it binds. The expand state lives on each CityListBean, so it
 * survives view recycling.
 */
package com.baidu.lbs.newretail.tab_third.activitys.cpc;

import com.baidu.lbs.xinlingshou.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CpcInfo.DataBean;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityCpcList extends BaseTitleActivity {
    /**
     * Every method below first asks PatchProxy whether a replacement is registered through this
     * static field. If one is, the call is handed to PatchProxy.accessDispatch and the method body
     * is skipped, so the real logic sits in each else branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    PullToRefreshRecyclerView mRecyclerView;
    ComRecyclerViewAdapter<DataBean.CityListBean> mInnerAdapter;
    HeaderFooterRecyclerViewAdapter mHeaderFooterAdapter;
    /**
     * The 1-based page last requested; initData resets it to 1 and LoadMoreData increments it
     * before sending the request.
     */
    int page_num = 1;
    int page_size = 20;
    /**
     * Set from the size of the last page received; LoadMoreData sends no request while it is
     * false.
     */
    boolean allowLoad = true;
    /**
     * All rows loaded so far; it is the list handed to mInnerAdapter, so it must hold every page
     * in order.
     */
    List<DataBean.CityListBean> dataBeanList;
    /**
     * Shared by the first-page and next-page requests; page_num tells it whether to replace or
     * append the rows.
     */
    private NetCallback<DataBean> netCallback = new NetCallback<DataBean>() {
        public void onRequestSuccess(int code, String msg, DataBean obj) {
            if (PatchProxy.isSupport(new Object[]{code, msg, obj}, this, changeQuickRedirect, false, 4767, new Class[]{Integer.TYPE, String.class, DataBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{code, msg, obj}, this, changeQuickRedirect, false, 4767, new Class[]{Integer.TYPE, String.class, DataBean.class}, Void.TYPE);
                return;
            }
            // Re-created here if null, so a response never has to rely on onCreate having run
            // first.
            if (dataBeanList == null) {
                dataBeanList = new ArrayList<>();
            }
            // When the response body is null nothing is updated: the list, the load flag and the
            // refresh indicator all stay as they were.
            if (obj != null) {
                if (obj.getCity_list() != null) {
                    // A full page means more rows may follow. With page_size 20, a page of 20
                    // cities keeps allowLoad true, while a page of 7 cities sets it false. A null
                    // city list also sets it false.
                    if (obj.getCity_list().size() != page_size) {
                        allowLoad = false;
                    } else {
                        allowLoad = true;
                    }
                } else {
                    allowLoad = false;
                }
                // Page 1 replaces everything, so a pull-to-refresh drops rows from earlier pages
                // instead of duplicating them.
                if (page_num == 1 && obj.getCity_list() != null) {
                    dataBeanList.clear();
                    dataBeanList.addAll(obj.getCity_list());
                }
                // Later pages are appended; with page_size 20, page 3 adds rows 41 to 60.
                if (page_num != 1 && obj.getCity_list() != null) {
                    dataBeanList.addAll(obj.getCity_list());
                }
                mRecyclerView.setAllowLoad(allowLoad);
                // Runs over the whole merged list on every response, so after any load only the
                // first city is expanded and every other city is collapsed, including any the user
                // opened before.
                firstItemExpand();
                mInnerAdapter.setGroup(dataBeanList);
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mRecyclerView.refreshFinish(5);
                mRecyclerView.getPullableRecyclerView().notifyNetState(1);
            }

        }
    };
    /**
     * Pull-down reloads from page 1; pull-up asks for the next page, and that request is skipped
     * when allowLoad is false.
     */
    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4768, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4768, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
                return;
            }
            initData();
        }

        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4769, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 4769, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
                return;
            }
            LoadMoreData();
        }
    };

    /**
     * Inflates the layout and wraps the city adapter in a header/footer adapter so a fixed header
     * view sits above the cities. It also hooks up the refresh listener; the returned view is the
     * activity's content.
     */
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4770, new Class[0], View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4770, new Class[0], View.class);
        } else {
            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.activity_cpc_list, (ViewGroup)null);
            this.mRecyclerView = (PullToRefreshRecyclerView)view.findViewById(R.id.id_rv_list);
            // Binds one city. It sets the title and wires the expand toggle, then applies the
            // stored expand state and finally rebuilds that city's shop rows from scratch.
            this.mInnerAdapter = new ComRecyclerViewAdapter<DataBean.CityListBean>(this, R.layout.item_cpc_list) {
                public void convert(ComViewHolder holder, final DataBean.CityListBean item, int position, int itemViewType) {
                    if (PatchProxy.isSupport(new Object[]{holder, item, new Integer(position), new Integer(itemViewType)}, this, changeQuickRedirect, false, 4766, new Class[]{ComViewHolder.class, DataBean.CityListBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{holder, item, new Integer(position), new Integer(itemViewType)}, this, changeQuickRedirect, false, 4766, new Class[]{ComViewHolder.class, DataBean.CityListBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    } else {
                        TextView textView = (TextView)holder.getView(R.id.id_city);
                        final TextView expadList = (TextView)holder.getView(R.id.id_expad_list);
                        final LinearLayout container = (LinearLayout)holder.getView(R.id.id_ll_container);
                        setItemTitle(item, textView);
                        // Flips the item's own shrank flag rather than a view state, so the choice
                        // stays with the data when the row scrolls away and is rebound.
                        expadList.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4764, new Class[]{View.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4764, new Class[]{View.class}, Void.TYPE);
                                } else {
                                    boolean isShrank = item.isShrank();
                                    item.setShrank(!isShrank);
                                    refreshView(container, expadList, item);
                                }
                            }
                        });
                        // Applied on every bind because the holder may be recycled from another
                        // city whose container had a different visibility and label.
                        refreshView(container, expadList, item);
                        // A recycled container still holds the previous city's shop rows; without
                        // clearing it, rows would pile up on each rebind.
                        container.removeAllViews();
                        Iterator i$ = item.getShop_list().iterator();

                        while (i$.hasNext()) {
                            final DataBean.CityListBean.ShopListBean shopListBean = (DataBean.CityListBean.ShopListBean)i$.next();
                            View itemShop = new TextView(this.mContext);
                            ((TextView)itemShop).setText(shopListBean.getName());
                            // setCompoundDrawables uses the drawable's own bounds, so they are set
                            // to its minimum size first; otherwise the arrow would draw with empty
                            // bounds.
                            Drawable nav_up = this.mContext.getResources().getDrawable(R.drawable.dianjican);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            ((TextView)itemShop).setCompoundDrawables(null, null, nav_up, null);
                            ((TextView)itemShop).setCompoundDrawablePadding(Utils.dip2px(this.mContext, 5.0F));
                            ((TextView)itemShop).setGravity(Gravity.CENTER_VERTICAL);
                            ((TextView)itemShop).setTextSize(16.0F);
                            ((TextView)itemShop).setMaxLines(2);
                            ((TextView)itemShop).setEllipsize(TextUtils.TruncateAt.END);
                            ((TextView)itemShop).setTextColor(this.mContext.getResources().getColor(R.color.main_green));
                            // -2 is WRAP_CONTENT for the width; each shop row is a fixed 46dp
                            // high, with 25dp left and 15dp right margins.
                            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(-2, DensityUtils.dp2px(ActivityCpcList.this, 46.0F));
                            param.setMargins(Util.dip2px(this.mContext, 25.0F), 0, Util.dip2px(this.mContext, 15.0F), 0);
                            itemShop.setLayoutParams(param);
                            // Captures this loop pass's shopListBean, so each row opens its own
                            // shop's URL.
                            itemShop.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4765, new Class[]{View.class}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4765, new Class[]{View.class}, Void.TYPE);
                                    } else {
                                        JumpByUrlManager.jumpByUrl(shopListBean.getUrl());
                                    }
                                }
                            });
                            // A 1dp line-coloured divider follows each shop row; -1 (MATCH_PARENT)
                            // stretches it across the container, less 25dp on each side.
                            View space = new View(this.mContext);
                            space.setBackgroundColor(this.mContext.getResources().getColor(R.color.line));
                            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(ActivityCpcList.this, 1.0F));
                            param1.setMargins(Util.dip2px(this.mContext, 25.0F), 0, Util.dip2px(this.mContext, 25.0F), 0);
                            space.setLayoutParams(param1);
                            container.addView(itemShop);
                            container.addView(space);
                        }
                    }
                }
            };
            // The header layout is added here and sits above all city rows.
            this.mHeaderFooterAdapter = new HeaderFooterRecyclerViewAdapter(this, this.mInnerAdapter);
            View headerView = inflater.inflate(R.layout.layout_cpc_header, null);
            this.mHeaderFooterAdapter.addHeaderView(headerView);
            this.mRecyclerView.setAdapter(this.mHeaderFooterAdapter);
            this.mRecyclerView.getPullableRecyclerView().notifyNetState(0);
            // Registered only after the adapter is in place, so a refresh callback always has an
            // adapter to update.
            this.mRecyclerView.setOnRefreshListener(this.mOnRefreshListener);
            return view;
        }
    }

    /**
     * Builds the city title, for example a city named "Beijing" with shop count 3 becomes "Beijing
     * (3家门店)". Only the city-name characters, 0 up to cityName.length(), get the green colour and
     * 16dp size; the shop-count suffix keeps the TextView's default style.
     */
    final void setItemTitle(DataBean.CityListBean item, TextView textView) {
        if (PatchProxy.isSupport(new Object[]{item, textView}, this, changeQuickRedirect, false, 4771, new Class[]{DataBean.CityListBean.class, TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, textView}, this, changeQuickRedirect, false, 4771, new Class[]{DataBean.CityListBean.class, TextView.class}, Void.TYPE);
        } else {
            String stores = " (" + item.getShop_count() + "家门店)";
            String cityName = Utils.safe(item.getCity_name());
            Spannable styledText = new SpannableString(cityName + stores);
            styledText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.main_green)), 0, cityName.length(), 18);
            styledText.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(this, 16.0F)), 0, cityName.length(), 18);
            textView.setText(styledText);
        }
    }

    /**
     * Collapsed items hide the shop container and label the toggle "展开" with its icon. Expanded
     * items show the container and label it "收起" with a different icon.
     */
    final void refreshView(LinearLayout container, TextView expadList, DataBean.CityListBean item) {
        if (PatchProxy.isSupport(new Object[]{container, expadList, item}, this, changeQuickRedirect, false, 4772, new Class[]{LinearLayout.class, TextView.class, DataBean.CityListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{container, expadList, item}, this, changeQuickRedirect, false, 4772, new Class[]{LinearLayout.class, TextView.class, DataBean.CityListBean.class}, Void.TYPE);
        } else {
            boolean isShrank = item.isShrank();
            if (isShrank) {
                this.refreshDrawable("展开", expadList, R.drawable.zhankai);
                container.setVisibility(View.GONE);
            } else {
                this.refreshDrawable("收起", expadList, R.drawable.your_text);
                container.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Replaces the toggle's text and right-hand icon. The bounds are set before
     * setCompoundDrawables for the same reason as the shop rows: that call does not size the
     * drawable itself.
     */
    private void refreshDrawable(String txt, TextView expadList, int drawableRes) {
        if (PatchProxy.isSupport(new Object[]{txt, expadList, new Integer(drawableRes)}, this, changeQuickRedirect, false, 4773, new Class[]{String.class, TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{txt, expadList, new Integer(drawableRes)}, this, changeQuickRedirect, false, 4773, new Class[]{String.class, TextView.class, Integer.TYPE}, Void.TYPE);
        } else {
            Drawable nav_up = this.getResources().getDrawable(drawableRes);
            expadList.setText(txt);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            expadList.setCompoundDrawables(null, null, nav_up, null);
            expadList.setCompoundDrawablePadding(Utils.dip2px(this, 5.0F));
            expadList.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Creates the list before the first request so the callback appends to a ready list, then
     * fetches page 1 straight away.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4774, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4774, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            this.dataBeanList = new ArrayList<>();
            initData();
        }
    }

    /**
     * Resets page_num before the request so the callback treats the response as page 1 and
     * replaces the list.
     */
    final void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4775, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4775, new Class[0], Void.TYPE);
        } else {
            this.page_num = 1;
            // The literal 1 matches the page_num just set.
            NetInterface.getCpcList(1, this.page_size, this.netCallback);
        }
    }

    /**
     * page_num is advanced before the response arrives. With allowLoad true after page 1, this
     * requests page 2 of 20 rows.
     */
    final void LoadMoreData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4776, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4776, new Class[0], Void.TYPE);
        } else if (this.allowLoad) {
            ++this.page_num;
            NetInterface.getCpcList(this.page_num, this.page_size, this.netCallback);
        }
    }

    /**
     * Title shown in the middle of the BaseTitleActivity title bar.
     */
    public String getMidText() {
        return "选择门店";
    }

    /**
     * Marks index 0 as expanded and every later index as shrunk. An empty list leaves nothing to
     * change.
     */
    final void firstItemExpand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4777, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4777, new Class[0], Void.TYPE);
        } else if (this.dataBeanList != null) {
            for (int i = 0; i < this.dataBeanList.size(); ++i) {
                if (i == 0) {
                    this.dataBeanList.get(i).setShrank(false);
                } else {
                    this.dataBeanList.get(i).setShrank(true);
                }
            }
        }

    }
}
