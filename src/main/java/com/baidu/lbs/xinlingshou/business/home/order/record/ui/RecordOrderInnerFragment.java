/*
 * Shows one tab of the order record list in a pull-to-refresh list and acts as the view for
 * RecordOrderPresenter. The tab index comes from the fragment arguments. Every load passes that
 * index together with the seven-day flag and calendar date read from the parent
 * RecordOrderFragmentNew. Becoming visible, pulling down and tapping retry all reload the first
 * page, while pulling up asks for the next page. The presenter answers through the UI callbacks,
 * which either replace or append adapter data and switch the list's net state.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.adapter.OrderRecordAdapter;
import com.baidu.lbs.xinlingshou.business.home.order.record.presenter.RecordOrderPresenter;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.model.OrderRecordListItemMo;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.net.status.BasicNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.baselib.fragment.BaseLazyFragmentYp;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AlertMessage;

import java.util.List;
import java.util.Locale;

public class RecordOrderInnerFragment extends BaseLazyFragmentYp implements RecordOrderPresenter.UI {

    /**
     * Bundle key under which newInstance stores the tab index and onCreate reads it back.
     */
    private static final String FRAGMENT_INDEX = "INDEX";

    /**
     * Built at the end of onCreateView and released in onDestroyView, so every load call below
     * assumes the view has been created.
     */
    private RecordOrderPresenter presenter;

    /**
     * Tab index from the arguments, or -1 when none were set; 0, 1 and 2 pick the tracking page
     * sent on item clicks, and 2 also puts the adapter into cancel mode.
     */
    private int index;
    private OrderRecordAdapter mAdapter;
    private PullToRefreshRecyclerView rv;
    /**
     * True while a load was started by a pull gesture, false for loads started by becoming visible
     * or by tapping retry; showLoading reads it.
     */
    private boolean isPullRefresh;

    /**
     * The index travels in the arguments bundle, so it is read back in onCreate rather than
     * through a constructor.
     */
    public static Fragment newInstance(int index) {
        Fragment fragment = new RecordOrderInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the date picked in the parent fragment, or null when this fragment is not nested in
     * a RecordOrderFragmentNew.
     */
    private CalendarMo getCalendarInfo() {
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof RecordOrderFragmentNew) {
            return ((RecordOrderFragmentNew) parentFragment).getCalendarInfo();
        }
        return null;
    }

    /**
     * Falls back to true, the seven-day mode, when the parent is not a RecordOrderFragmentNew.
     */
    private boolean getSevenDaySelected() {
        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof RecordOrderFragmentNew) {
            return ((RecordOrderFragmentNew) parentFragment).is7daySelected();
        }
        return true;
    }

    @Override
    public void fragmentVisible() {
        // Clears the pull flag so this load counts as a plain load, then reloads from the first
        // page with the parent's current filter.
        isPullRefresh = false;
        presenter.load(index, getSevenDaySelected(), getCalendarInfo());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave index at -1, which matches no tracking branch and never turns on
        // cancel mode.
        index = getArguments() == null ? -1 : getArguments().getInt(FRAGMENT_INDEX);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_order_record_inner, container, false);

        rv = view.findViewById(R.id.rv);

        mAdapter = new OrderRecordAdapter(context);
        mAdapter.setOnClickListener(new OrderRecordAdapter.onClickListener() {
            @Override
            public void onClick(OrderInfo info) {
                // A stored value of 1 for orderDetailAppGray opens the detail through
                // JumpByUrlManager; any other value, including the default 0 when unset, opens
                // OrderDetailActivity through jumpToDetail.
                if (1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)) {
                    JumpByUrlManager.toRNDetailActivity(context, info.order_basic.order_id);
                } else {
                    context.startActivity(jumpToDetail(info));
                }

                // The tracking event is chosen per tab; an index outside 0 to 2 sends none.
                if (index == 0) {
                    UTUtil.sendControlEventInPage("Page_OrderRecordDoing", "ToDetail", "a2f0g.13061215");
                } else if (index == 1) {
                    UTUtil.sendControlEventInPage("Page_OrderRecordDone", "ToDetail", "a2f0g.13061224");
                } else if (index == 2) {
                    UTUtil.sendControlEventInPage("Page_OrderRecordCancel", "ToDetail", "a2f0g.13061227");
                }
            }
        });
        // Load more starts enabled; showView and showMoreView later recompute it from the total
        // count.
        rv.setAllowRefresh(true);
        rv.setAllowLoad(true);
        rv.setOnRefreshListener(mOnRefreshListener);
        rv.getPullableRecyclerView().setDefaultRetryClickListener(mRetryListener);

        // The empty-state view is wrapped in a full-size RelativeLayout with CENTER_IN_PARENT so
        // it sits in the middle of the list area rather than at its top.
        BasicNetView dishNetEmptyView = BasicNetView.BasicNetViewFactory.getFragementorderRecordEmptyView(context);
        dishNetEmptyView.getTextView().setText("暂无订单");
        dishNetEmptyView.getTextView().setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        dishNetEmptyView.setLayoutParams(params);
        RelativeLayout customEmptyView = new RelativeLayout(context);
        customEmptyView.addView(dishNetEmptyView);
        customEmptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rv.getPullableRecyclerView().customizeEmptyView(customEmptyView);

        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        if (context instanceof HomeActivity) {
                        }
                    }
                    break;
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        if (context instanceof HomeActivity) {
                        }
                    }
                    break;
                }
            }
        });

        // Created after the listeners are attached; they only touch presenter when they fire.
        presenter = new RecordOrderPresenter(this);
        return view;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity; the
     * detail screen receives only the order id under key_order_id.
     */
    public Intent jumpToDetail(OrderInfo info) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_order_id", info.order_basic.order_id);
        return intent;
    }

    /**
     * Both gestures set the pull flag. Refresh reloads the first page, while load more asks the
     * presenter for the next page with the same filter.
     */
    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshLayout view) {
            isPullRefresh = true;
            presenter.load(index, getSevenDaySelected(), getCalendarInfo());
        }

        @Override
        public void onLoadMore(PullToRefreshLayout view) {
            isPullRefresh = true;
            presenter.loadMore(index, getSevenDaySelected(), getCalendarInfo());
        }
    };

    /**
     * A retry from the error view counts as a plain load, so the pull flag is cleared first.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isPullRefresh = false;
            presenter.load(index, getSevenDaySelected(), getCalendarInfo());
        }
    };

    @Override
    public void showLoading() {
        if (!isPullRefresh) {
        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull gesture and switches the list to state 1, the same state showView uses
        // when items are present.
        rv.refreshFinish(5);
        rv.getPullableRecyclerView().notifyNetState(1);
    }

    @Override
    public void showMessage(String msg) {
        AlertMessage.showShort(msg);
    }

    @Override
    public void showEmptyView() {
        // Also ends the pull gesture; showErrorView does not call refreshFinish, so it only
        // changes the net state.
        rv.refreshFinish(5);
        rv.getPullableRecyclerView().notifyNetState(0);
    }

    @Override
    public void showErrorView() {
        rv.getPullableRecyclerView().notifyNetState(2);
    }

    @Override
    public void showView(int count, String temporaryOrderIncome, List<OrderRecordListItemMo> items) {
        // A null or empty list shows state 0 and leaves the adapter's earlier data and load-more
        // setting untouched.
        if (CollectionUtil.isEmpty(items)) {
            rv.getPullableRecyclerView().notifyNetState(0);
        } else {
            rv.getPullableRecyclerView().notifyNetState(1);
            // Replaces the adapter contents with the sorted page, unlike showMoreView, which
            // appends.
            mAdapter.setData(mAdapter.sortData(items));
            if (index == 2) {
                mAdapter.setCancel(true);
            }
            mAdapter.setIsSevenDay(getSevenDaySelected());
            // Load more stays on while the adapter's item count minus this page's size is below
            // the total count; for example, a 10-item page with 10 items in the adapter and count
            // 25 gives 0 < 25, so pulling up stays allowed.
            rv.setAllowLoad((mAdapter.getItemCount() - items.size()) < count);
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showMoreView(int count, List<OrderRecordListItemMo> items) {
        rv.getPullableRecyclerView().notifyNetState(1);
        // Appends the sorted page rather than replacing, so the load-more check below compares the
        // accumulated items minus this page with the total count.
        mAdapter.addData(mAdapter.sortData(items));
        if (index == 2) {
            mAdapter.setCancel(true);
        }
        mAdapter.setIsSevenDay(getSevenDaySelected());
        rv.setAllowLoad((mAdapter.getItemCount() - items.size()) < count);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a line with the month and day, then the total orders and amount, with the count and
     * the amount coloured; a count of 0 gives an empty string.
     */
    private SpannableString buildHeader(int count, String temporaryOrderIncome) {
        if (count == 0) return new SpannableString("");
        CalendarMo result = getCalendarInfo();
        String result1 = String.format("%s月%s日", result == null ? "" : result.month,
                result == null ? "" : result.day) ;
        String result3 = String.format(Locale.getDefault(), "共计 %d 单，金额 ¥%s",
                count, temporaryOrderIncome);
        String result2 = result1 + "，" + result3;
        SpannableString spannableString = new SpannableString(result2);
        // With month 3 and day 5, result1 is "3月5日" (4 chars), so the count starts at 4 + 1 for
        // the separator + 3 for "共计 " = 8, and for count 12 it ends at 10.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), result1.length() + 1 + 3, result1.length() + 1 + 3 + String.valueOf(count).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Colours the last income-length + 1 characters, which are the ¥ sign and the amount,
        // because result3 ends with "¥" followed by the amount.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2D4B")), result2.length() - temporaryOrderIncome.length() - 1, result2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the creation in onCreateView; a later onCreateView builds a fresh presenter.
        presenter.onDestory();
    }
}
