/*
 * Shows a four-tab booking-order screen. A tab click or switchTab picks a tag. showTabView then
 * hides every tagged child, restyles the tab titles and either shows the chosen inner list or adds
 * it on first use. Badge counts come from a booking-count query that runs when the view is built
 * and each time the fragment is unhidden, and only the third badge can become visible. The current
 * tag is saved in the instance-state bundle and restored on recreation. While its view exists, the
 * fragment listens on EventBus for a global event that opens a call-and-message popup for an
 * order.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.model.order.QueryWaitOrderPointMo;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.baselib.model.OrderInfo;

import me.ele.ebai.logger.Logger;

import mtopsdk.mtop.domain.MtopResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts four booking-order tabs. Each tab is an OrderBookInnerFragment with index 0 to 3, kept in
 * this fragment's child fragment manager under TAG1 to TAG4.
 */
public class OrderBookFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These tags name the child fragments and are also the values kept in curTag and in the saved
     * bundle.
     */
    public static final String TAG1 = "Tag1";
    public static final String TAG2 = "Tag2";
    public static final String TAG3 = "Tag3";
    public static final String TAG4 = "Tag4";
    /**
     * Bundle key under which onSaveInstanceState stores curTag and initView reads it back.
     */
    private static final String FRAGMENTTAG = "FragmentTag";

    private String curTag ;//当前哪个界面

    private LinearLayout llAllOrderBook;

    private TextView tv1, tv2, tv3, tv4;
    private TextView tvCount1, tvCount2, tvCount3, tvCount4;
    private View tabView1, tabView2, tabView3, tabView4;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化布局
        mContentView = inflater.inflate(R.layout.fragment_all_order_book, null);
        llAllOrderBook = mContentView.findViewById(R.id.ll_all_order_book);
        tv1 = mContentView.findViewById(R.id.tv1);
        tv2 = mContentView.findViewById(R.id.tv2);
        tv3 = mContentView.findViewById(R.id.tv3);
        tv4 = mContentView.findViewById(R.id.tv4);
        tvCount1 = mContentView.findViewById(R.id.tv_count1);
        tvCount2 = mContentView.findViewById(R.id.tv_count2);
        tvCount3 = mContentView.findViewById(R.id.tv_count3);
        tvCount4 = mContentView.findViewById(R.id.tv_count4);
        tabView1 = mContentView.findViewById(R.id.rl_book_all);
        tabView2 = mContentView.findViewById(R.id.rl_book_unreach);
        tabView3 = mContentView.findViewById(R.id.rl_book_60mins);
        tabView4 = mContentView.findViewById(R.id.rl_book_overtime);
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
        tabView3.setOnClickListener(this);
        tabView4.setOnClickListener(this);

        // All badges start hidden until showTabCountView decides from the fetched counts.
        tvCount1.setVisibility(View.GONE);
        tvCount2.setVisibility(View.GONE);
        tvCount3.setVisibility(View.GONE);
        tvCount4.setVisibility(View.GONE);

        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
        initVariable();
        // Runs after the tab titles are bound, because initView calls showTabView, which restyles
        // them.
        initView(savedInstanceState);
        return mContentView;
    }

    private void initVariable() {
    }
    @Override
    public void onSelect() {
        super.onSelect();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches the counts each time the fragment becomes visible again, so the badges are
        // refreshed on every return.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        // Only message 152 is handled, and only when the host activity is on top. event.what must
        // then be an OrderBasic, and the popup is anchored to the root layout with 1 as the last
        // argument.
        if (event.msg == 152) {
            if (!Util.isTopActivity(getActivity())) {
                Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                return;
            }
            OrderInfo.OrderBasic obj = (OrderInfo.OrderBasic) event.what;
            PhoneDialogManager.showCallPhoneAndSendMessagePop(llAllOrderBook,getContext(),obj ,1);
        }

    }

    private void initView(Bundle savedInstanceState) {
        // On a fresh start the fragment keeps any tag already stored by an earlier showTabView
        // call, otherwise it opens on TAG3. On restore it takes the saved tag; if that tag is
        // null, no tab gets selected and nothing is shown.
        if (savedInstanceState == null) {
            curTag = (curTag != null ? curTag : TAG3);
        } else {
            curTag = savedInstanceState.getString(FRAGMENTTAG);
        }
        showTabView(curTag);
        loadData();
    }
    private void loadData() {
        // Only the reserve-remind count is used, and it goes to the third badge while the other
        // badges get 0. A null result leaves the badges unchanged, and errors get only the base
        // handling.
        MtopService.queryBookingOrderCount(new MtopDataCallback<QueryWaitOrderPointMo>() {
            @Override
            public void onRequestComplete(String apiName, String v, QueryWaitOrderPointMo mo) {
                if (mo == null) {
                    return;
                }
                showTabCountView(0,0, mo.getReserveRemindOrderCount(),  0);
            }

            @Override
            public void onError(int error, MtopResponse response, Object object) {
                super.onError(error, response, object);
            }
        });
    }

    /**
     * Each tab handler does nothing when its tab is already current, so clicking the active tab
     * builds no transaction.
     */
    public void onBookOrderAll() {
        if (TAG1.equals(curTag)) {
            return;
        }
        showTabView(TAG1);
    }

    public void onBookOrderUnReach() {
        if (TAG2.equals(curTag)) {
            return;
        }
        showTabView(TAG2);
    }

    public void onBookOrder60Mins() {
        if (TAG3.equals(curTag)) {
            return;
        }
        showTabView(TAG3);
    }

    public void onBookOrderOverTime() {
        if (TAG4.equals(curTag)) {
            return;
        }
        showTabView(TAG4);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }


    /**
     * Badges 1 and 2 always stay hidden, though their text is still set. Badges 3 and 4 show only
     * for positive counts. Counts above 99 read "99+": 150 shows "99+", while 99 shows "99".
     */
    public void showTabCountView(int count1, int count2, int count3, int count4) {
        tvCount1.setVisibility(View.GONE);
        tvCount1.setText(count1 > 99 ? "99+" : String.valueOf(count1));

        tvCount2.setVisibility(View.GONE);
        tvCount2.setText(count2 > 99 ? "99+" : String.valueOf(count2));

        tvCount3.setVisibility(count3 > 0 ? View.VISIBLE : View.GONE);
        tvCount3.setText(count3 > 99 ? "99+" : String.valueOf(count3));

        tvCount4.setVisibility(count4 > 0 ? View.VISIBLE : View.GONE);
        tvCount4.setText(count4 > 99 ? "99+" : String.valueOf(count4));
    }

    public void showTabView(String tag) {
        // curTag is set before the activity check, so a tag chosen while detached is still
        // remembered and saved.
        curTag = tag;
        if(getActivity() == null) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();

        // All four tagged children are hidden first, so only the chosen one is visible once the
        // transaction commits.
        Fragment f1 = manager.findFragmentByTag(TAG1);
        if (f1 != null) {
            trans.hide(f1);
        }

        Fragment f2 = manager.findFragmentByTag(TAG2);
        if (f2 != null) {
            trans.hide(f2);
        }

        Fragment f3 = manager.findFragmentByTag(TAG3);
        if (f3 != null) {
            trans.hide(f3);
        }

        Fragment f4 = manager.findFragmentByTag(TAG4);
        if (f4 != null) {
            trans.hide(f4);
        }
        Fragment frag = null;
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // The tag picks which title to highlight and which inner index to use, 0 for TAG1 through
        // 3 for TAG4. An existing child with that tag is reused, so its state survives tab
        // switches; if none exists, a new one is created.
        if (TAG1.equals(tag)) {
            tv1.setSelected(true);
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            frag = manager.findFragmentByTag(tag);
            if (frag == null) {
                frag = OrderBookInnerFragment.newInstance(0);
            }
        } else if (TAG2.equals(tag)) {
            tv2.setSelected(true);
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            frag = manager.findFragmentByTag(tag);
            if (frag == null) {
                frag = OrderBookInnerFragment.newInstance(1);
            }
        } else if (TAG3.equals(tag)) {
            tv3.setSelected(true);
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            frag = manager.findFragmentByTag(tag);
            if (frag == null) {
                frag = OrderBookInnerFragment.newInstance(2);
            }
        } else if (TAG4.equals(tag)) {
            tv4.setSelected(true);
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            frag = manager.findFragmentByTag(tag);
            if (frag == null) {
                frag = OrderBookInnerFragment.newInstance(3);
            }
        }

        // An unknown or null tag leaves frag null and returns without committing, so the hides are
        // dropped while all titles stay unselected. Otherwise a reused child is shown, or a new
        // one is added to fl_container_book under its tag, which later findFragmentByTag calls
        // rely on.
        if (frag == null) {
            return;
        } else if (frag.isAdded()) {
            trans.show(frag).commit();
        } else {
            trans.add(R.id.fl_container_book, frag, tag).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that initView reopens the same tab after recreation.
        outState.putString(FRAGMENTTAG, curTag);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_book_all) {
            onBookOrderAll();
        } else if (v.getId() == R.id.rl_book_unreach) {
            onBookOrderUnReach();
        } else if (v.getId() == R.id.rl_book_60mins) {
            onBookOrder60Mins();
        } else if (v.getId() == R.id.rl_book_overtime) {
            onBookOrderOverTime();
        }
    }

    /**
     * Positions 0 to 3 map to the four tabs in order, and any other value falls back to the all
     * tab.
     */
    public void switchTab(int position) {
        if (position == 0) {
            onBookOrderAll();
        } else if (position == 1) {
            onBookOrderUnReach();
        } else if (position == 2) {
            onBookOrder60Mins();
        } else if (position == 3) {
            onBookOrderOverTime();
        } else {
            onBookOrderAll();
        }
    }
}
