/*
 * Shows a paged list of shops with their business state. The shop count and a code arrive as
 * Intent extras from startSupplierShopStatusActivity. onCreate reads the extras, then binds the
 * list view, then builds the adapters and requests page 1. Pull-to-refresh and load-more set
 * pageNum and call refreshData, which asks NetInterface for 10 shops. refreshView then replaces or
 * extends mList and stops loading once a page returns fewer than 10. The right title action stores
 * the code in SharedPrefManager and returns RESULT_OK to the caller.
 */
package com.baidu.lbs.newretail.tab_first;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.SharedPrefManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.SupShopCloseBean;
import com.baidu.lbs.net.type.SupShopCloseBean.Bean;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SupplierShopStatusActivity extends BaseTitleActivity {

    /**
     * Static hook shared by every method here. Each method first passes it to
     * PatchProxy.isSupport, and if that returns true, the call is handed to
     * PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root layout from createContentView; initView looks up the list inside it, so it must be set
     * before initView runs.
     */
    private View view;

    private ComRecyclerViewAdapter<Bean> comRecyclerViewAdapter;
    private PullToRefreshRecyclerView listView;
    private HeaderFooterRecyclerViewAdapter adapter;
    /**
     * Read from the Intent in getExtra, -1 if absent, and shown only in the list header text.
     */
    private int unBusinessShopCount;
    /**
     * Holds every shop loaded so far across pages and is the list handed to the adapter through
     * setGroup; page 1 replaces its contents and later pages append.
     */
    private List<Bean> mList = new ArrayList<>();
    /**
     * Built once in initData and attached by refreshView as the footer when a short page shows the
     * list has ended.
     */
    private TextView footView;
    /**
     * pageNum is 1-based. It is written by the refresh listener, initData and a failed request,
     * and read by refreshData and refreshView.
     */
    int pageNum;
    /**
     * Code from the Intent, -1 if absent; onRightClick stores it under "sup_shop_close_code".
     */
    private int codeCount;
    private static final String SHOP_UNBUSINESS_COUNT = "shop_unbusiness_count";
    private static final String SHOP_UNBUSINESS_CODE = "shop_unbusiness_code";
    /**
     * Pull-to-refresh restarts from page 1. Load-more advances pageNum before the request, so a
     * page only counts once refreshData's callback keeps it; the failure branches there step it
     * back.
     */
    private  PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 3085, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 3085, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
                return;
            }
            pageNum = 1;
            refreshData();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            if (PatchProxy.isSupport(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 3086, new Class[]{PullToRefreshLayout.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{pullToRefreshLayout}, this, changeQuickRedirect, false, 3086, new Class[]{PullToRefreshLayout.class}, Void.TYPE);
                return;
            }

            pageNum++;
            refreshData();
        }
    };

    /**
     * Launches the screen for a result. The requestCode lets the caller receive the RESULT_OK that
     * onRightClick sets when the user chooses not to be reminded again.
     */
    public static void startSupplierShopStatusActivity(Activity activity, int unBusinessShopCount, int codeCount, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(unBusinessShopCount), new Integer(codeCount), new Integer(requestCode)}, null, changeQuickRedirect, true, 3087, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(unBusinessShopCount), new Integer(codeCount), new Integer(requestCode)}, null, changeQuickRedirect, true, 3087, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, SupplierShopStatusActivity.class);
        intent.putExtra(SHOP_UNBUSINESS_CODE, codeCount);
        intent.putExtra(SHOP_UNBUSINESS_COUNT, unBusinessShopCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3088, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3088, new Class[0], View.class);
        }
        // Kept in the field so initView can find the list view inside this layout.
        view = View.inflate(this, R.layout.activity_book_shop_status, null);
        return view;
    }

    @Override
    public String getMidText() {
        return "未营业店铺";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3089, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3089, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The steps after this need the base activity set up. getExtra must run before initData,
        // because the header text uses unBusinessShopCount. initView must also run before
        // initData, because initData calls listView.setAdapter.
        super.onCreate(savedInstanceState);
        setRightText("不再提醒");
        setRightTextColor(R.color.primary_color);
        getExtra();
        initView();
        initData();

    }


    private void getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3090, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3090, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // Missing extras fall back to -1, so the header would then read "共-1家店铺未营业".
        unBusinessShopCount = intent.getIntExtra(SHOP_UNBUSINESS_COUNT, -1);
        codeCount = intent.getIntExtra(SHOP_UNBUSINESS_CODE, -1);
    }


    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3091, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3091, new Class[0], Void.TYPE);
            return;
        }
        pageNum = 1;
        // Binds one row per Bean. State codes "1", "2" and "7" show 休息中 in grey, "3" and "6" show
        // 营业中 in green, and "4" shows 长期停业 in red. Only "2" and "6" make the extra tip visible. An
        // unlisted code such as "5" sets neither view and leaves them as they were.
        comRecyclerViewAdapter = new ComRecyclerViewAdapter<SupShopCloseBean.Bean>(SupplierShopStatusActivity.this, R.layout.view_shop_order_item) {
            @Override
            public void convert(ComViewHolder holder, Bean bean, int position, int itemViewType) {
                if (PatchProxy.isSupport(new Object[]{holder, bean, new Integer(position), new Integer(itemViewType)}, this, changeQuickRedirect, false, 3083, new Class[]{ComViewHolder.class, Bean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, bean, new Integer(position), new Integer(itemViewType)}, this, changeQuickRedirect, false, 3083, new Class[]{ComViewHolder.class, Bean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                TextView name = (TextView) holder.getView(R.id.tv_shop_name);
                TextView businessState = (TextView) holder.getView(R.id.tv_business_state);
                TextView businessStateTips = (TextView) holder.getView(R.id.tv_business_state_tips);
                View view = holder.getView(R.id.v_bottom);
                name.setText(bean.getName());
                // With no state, only the name is bound, and the state and tip views are cleared.
                if(bean.getProxy_business_state() == null){
                     businessState.setText("");
                     businessStateTips.setVisibility(View.GONE);
                     return;
                }
                switch (bean.getProxy_business_state()) {
                    case "1":
                        businessState.setTextColor(mContext.getResources().getColor(R.color.color_999));
                        businessState.setText("休息中");
                        businessStateTips.setVisibility(View.GONE);
                        break;
                    case "2":
                        businessState.setTextColor(mContext.getResources().getColor(R.color.color_999));
                        businessState.setText("休息中");
                        businessStateTips.setText("接受预订");
                        businessStateTips.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        businessState.setText("营业中");
                        businessState.setTextColor(mContext.getResources().getColor(R.color.green_20b476));
                        businessStateTips.setVisibility(View.GONE);
                        break;
                    case "4":
                        businessState.setText("长期停业");
                        businessState.setTextColor(mContext.getResources().getColor(R.color.color_ff3333));
                        businessStateTips.setVisibility(View.GONE);
                        break;
                    case "6":
                        businessState.setTextColor(mContext.getResources().getColor(R.color.green_20b476));
                        businessState.setText("营业中");
                        businessStateTips.setText("即将关店");
                        businessStateTips.setVisibility(View.VISIBLE);
                        break;
                    case "7":
                        businessState.setTextColor(mContext.getResources().getColor(R.color.color_999));
                        businessState.setText("休息中");
                        businessStateTips.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }


        };
        // Wraps the row adapter so a header and footer can sit around the shop rows; this wrapper
        // is what the list view displays.
        adapter = new HeaderFooterRecyclerViewAdapter(this, comRecyclerViewAdapter);

        TextView title = new TextView(this);
        title.setTextColor(getResources().getColor(R.color.color_666));
        // The int count fills %s, so a count of 3 gives "共3家店铺未营业".
        title.setText(String.format("共%s家店铺未营业",unBusinessShopCount));
        title.setTextSize(14);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = Utils.dip2px(this, 10);
        layoutParams.topMargin = Utils.dip2px(this, 10);
        layoutParams.leftMargin = Utils.dip2px(this, 15);
        title.setLayoutParams(layoutParams);

        footView = new TextView(this);
        footView.setTextColor(getResources().getColor(R.color.color_666));
        footView.setText("没有更多店铺啦");
        footView.setTextSize(14);
        LinearLayout.LayoutParams fLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fLayoutParams.bottomMargin = Utils.dip2px(this, 10);
        fLayoutParams.topMargin = Utils.dip2px(this, 10);
        fLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        footView.setLayoutParams(fLayoutParams);
        footView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // The header is added once here, while the footer is added and removed by refreshView as
        // pages arrive.
        adapter.addHeaderView(title);
        listView.setAdapter(adapter);
        // First request; pageNum was set to 1 above, so refreshView takes its replace-the-list
        // branch.
        refreshData();

    }

    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3092, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3092, new Class[0], Void.TYPE);
            return;
        }

        // The page size passed here, 10, is the same threshold refreshView uses to detect the last
        // page. Change both together. refreshView runs only when a response bean arrives; a failure
        // ends the refresh and takes back the page a load-more had advanced to.
        NetInterface.getsSupplisrShopStatus(pageNum, 1, 10, new NetCallback<SupShopCloseBean>() {
            @Override
            public void onRequestSuccess(int statusCode, String statusMsg, SupShopCloseBean bean) {
                if (PatchProxy.isSupport(new Object[]{new Integer(statusCode), statusMsg, bean}, this, changeQuickRedirect, false, 3084, new Class[]{Integer.TYPE, String.class, SupShopCloseBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(statusCode), statusMsg, bean}, this, changeQuickRedirect, false, 3084, new Class[]{Integer.TYPE, String.class, SupShopCloseBean.class}, Void.TYPE);
                    return;
                }
                refreshView(bean);
            }

            @Override
            public void onRequestFailure(int statusCode, String statusMsg, SupShopCloseBean bean) {
                super.onRequestFailure(statusCode, statusMsg, bean);
                // The check keeps pageNum at 1 or more. A failed load-more that had moved from 2
                // to 3 drops back to 2, so the next load-more asks for page 3 again. A failed
                // page-1 refresh leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Ends the pull animation even though no data arrived, so the list does not stay
                // in its loading state.
                listView.refreshFinish(5);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                if (pageNum > 1) {
                    pageNum--;
                }
                listView.refreshFinish(5);
            }
        });
    }

    /**
     * Applies one page of results. It ends the refresh animation first, and then the branch
     * depends on pageNum. With page 1, mList is cleared and refilled, and the footer is removed so
     * a refresh after reaching the end starts without it. With later pages, the new shops are
     * appended. In both branches, fewer than 10 shops turns off load-more and shows the footer.
     * For example, 10 shops on page 1 keeps load-more on; a page 2 of 4 gives 14 rows, then
     * load-more stops and 没有更多店铺啦 appears.
     */
    final void refreshView(SupShopCloseBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 3093, new Class[]{SupShopCloseBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 3093, new Class[]{SupShopCloseBean.class}, Void.TYPE);
            return;
        }
        listView.refreshFinish(5);
        if (pageNum == 1) {
            mList.clear();
            mList.addAll(bean.getShopList());
            adapter.removeFooterView();
            comRecyclerViewAdapter.setGroup(mList);
            listView.getAdapter().notifyDataSetChanged();
            // A short page is taken as the last one, since refreshData asks for 10 per page.
            if (bean.getShopList().size() < 10) {
                listView.setAllowLoad(false);
                adapter.addFooterView(footView);
            } else {
                // A full page of 10 leaves load-more enabled; an exactly full last page therefore
                // needs one more, empty, request before the footer appears.
                listView.setAllowLoad(true);
            }

        } else {
            mList.addAll(bean.getShopList());
            if (bean.getShopList().size() < 10) {
                listView.setAllowLoad(false);
                adapter.addFooterView(footView);
            } else {
                listView.setAllowLoad(true);
            }
            comRecyclerViewAdapter.setGroup(mList);
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3094, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3094, new Class[0], Void.TYPE);
            return;
        }
        // view comes from createContentView, so this depends on that layout already being
        // inflated.
        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.list_book_status);
        listView.setOnRefreshListener(mOnRefreshListener);
        // Both gestures start enabled; refreshView later turns load-more off or back on from each
        // page's size.
        listView.getPullableRecyclerView().setAllowRefresh(true);
        listView.getPullableRecyclerView().setAllowLoad(true);
    }


    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3095, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3095, new Class[0], Void.TYPE);
            return;
        }
        super.onRightClick();
        setResult(RESULT_OK);
        SharedPrefManager.saveInt("sup_shop_close_code", codeCount);
        finish();
    }

}
