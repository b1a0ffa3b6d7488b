/*
 * Hosts four booking-order tabs, each backed by an OrderBookInnerFragment created with index 0 to
 * 3 and stored in the fragment manager under its TAG constant. showTabView hides every existing
 * tab fragment, and marks the chosen tab label as selected and bold. It then shows the matching
 * fragment, or adds it to fl_container on first use, and records the tag in curTag. curTag is
 * saved in onSaveInstanceState and restored in initView, which opens the TAG3 tab on a fresh
 * start. Between onCreate and onDestroy the activity is registered on the default EventBus and
 * handles one event type by showing a phone dialog for an order.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.GlobalEvent;

import java.util.HashMap;

import me.ele.ebai.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderBookActivity extends BaseTitleActivity {
    public static final String TAG1 = "Tag1"; // 今日预约
    public static final String TAG2 = "Tag2"; // 预约未到
    public static final String TAG3 = "Tag3"; // 60分钟内到达
    public static final String TAG4 = "Tag4"; // 超时预约

    /**
     * Bundle key under which curTag survives activity recreation.
     */
    private static final String FRAGMENTTAG = "FragmentTag";

    /**
     * Tag of the tab currently shown; null until showTabView first runs.
     */
    private String curTag;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tvCount1;
    private TextView tvCount2;
    private TextView tvCount3;
    private TextView tvCount4;


    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_order_book, null);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        tvCount1 = (TextView) view.findViewById(R.id.tv_count1);
        tvCount2 = (TextView) view.findViewById(R.id.tv_count2);
        tvCount3 = (TextView) view.findViewById(R.id.tv_count3);
        tvCount4 = (TextView) view.findViewById(R.id.tv_count4);
        // All four count badges start hidden; showTabCountView decides which ones appear.
        tvCount1.setVisibility(View.GONE);
        tvCount2.setVisibility(View.GONE);
        tvCount3.setVisibility(View.GONE);
        tvCount4.setVisibility(View.GONE);

        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.reserve_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this activity only during
        // that span.
        EventBus.getDefault().register(this);

        initVariable();
        initView(savedInstanceState);
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs on the main thread. Only msg 152 is handled, and only when this activity is on top;
     * other values fall through the switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalEvent event) {
        if (event == null) {
            return;
        }
        switch (event.msg) {
            case 152:
                if (!Util.isTopActivity(this)) {
                    Logger.t("TAG").e("非当前页面，不处理eventbus事件");
                    return;
                }
                // event.what is cast unchecked to a String map; orderId and userType are read from
                // it and are null if the keys are absent.
                HashMap<String, String> map = (HashMap<String, String>) event.what;
                String orderId = map.get("orderId");
                String userType = map.get("userType");
                PhoneDialogManager.showNeedFetchPhoneDialog(mContext, orderId, userType);
                break;
        }
    }

    private void initVariable() {

    }

    private void initView(Bundle savedState) {
        // The right title text gets a search icon, and onRightClick below opens the booking-order
        // search.
        mTitle.getmRightView().getmTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, ResUtil.getDrawable(R.drawable.icon_search), null);

        mTitle.getmDividerView().setVisibility(View.GONE);

        // A fresh start opens TAG3, and on recreation the saved tag is reapplied. The fragment
        // manager has restored the tab fragments by then, so showTabView finds them by tag instead
        // of adding duplicates.
        if (savedState == null) {
            showTabView(TAG3);
        } else {
            curTag = savedState.getString(FRAGMENTTAG);
            showTabView(curTag);
        }
    }

    @Override
    protected void onRightClick() {
        SearchActivity.start(this, SearchActivity.Type.BookingOrder, null);
    }


    private void loadData() {


    }

    /**
     * This and the three tab handlers below ignore a tap on the tab already shown, so no
     * transaction is started for it.
     */
    public void onBookOrderAll(View view) {
        if (TAG1.equals(curTag)) {
            return;
        }
        showTabView(TAG1);
    }

    public void onBookOrderUnReach(View view) {
        if (TAG2.equals(curTag)) {
            return;
        }
        showTabView(TAG2);

    }

    public void onBookOrder60Mins(View view) {

        if (TAG3.equals(curTag)) {
            return;
        }
        showTabView(TAG3);

    }

    public void onBookOrderOverTime(View view) {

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
     * 在订单大类每个tab上显示图标
     *
     * @param countTotoalBokingOrder  今日预约
     * @param countBoingOrderNotArrived 预约未到
     * @param countBoingOrderInTime  60分钟内到达
     * @param countBoingOrderOverTime   超时预约
     */
    public void showTabCountView(int countTotoalBokingOrder, int countBoingOrderNotArrived, int countBoingOrderInTime, int countBoingOrderOverTime) {

        // The first two badges are always hidden whatever the count; only the third and fourth
        // appear, and only for counts above 0. Example: counts 0, 5, 120, 0 show just the third
        // badge, reading "99+".
        tvCount1.setVisibility(View.GONE);
        tvCount1.setText(countTotoalBokingOrder > 99 ? "99+" : String.valueOf(countTotoalBokingOrder));

        tvCount2.setVisibility(View.GONE);
        tvCount2.setText(countBoingOrderNotArrived > 99 ? "99+" : String.valueOf(countBoingOrderNotArrived));

        tvCount3.setVisibility(countBoingOrderInTime > 0 ? View.VISIBLE : View.GONE);
        tvCount3.setText(countBoingOrderInTime > 99 ? "99+" : String.valueOf(countBoingOrderInTime));

        tvCount4.setVisibility(countBoingOrderOverTime > 0 ? View.VISIBLE : View.GONE);
        tvCount4.setText(countBoingOrderOverTime > 99 ? "99+" : String.valueOf(countBoingOrderOverTime));
    }


    /**
     * The tags double as fragment tags, so findFragmentByTag returns a tab's fragment on later
     * calls and it is reused rather than recreated.
     */
    public void showTabView(String tag) {
        curTag = tag;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // 将要显示的fragment
        Fragment show = null;

        // Every existing tab fragment is hidden in the same transaction, so at most one is visible
        // after the commit.
        Fragment fragmentByTag1 = fragmentManager.findFragmentByTag(TAG1);
        if (fragmentByTag1 != null) {
            fragmentTransaction.hide(fragmentByTag1);
        }

        Fragment fragmentByTag2 = fragmentManager.findFragmentByTag(TAG2);
        if (fragmentByTag2 != null) {
            fragmentTransaction.hide(fragmentByTag2);
        }

        Fragment fragmentByTag3 = fragmentManager.findFragmentByTag(TAG3);
        if (fragmentByTag3 != null) {
            fragmentTransaction.hide(fragmentByTag3);
        }

        Fragment fragmentByTag4 = fragmentManager.findFragmentByTag(TAG4);
        if (fragmentByTag4 != null) {
            fragmentTransaction.hide(fragmentByTag4);
        }

        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);

        tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Only the label matching the tag is selected and bolded, and each tag maps to a fixed
        // newInstance index, TAG1 to 0 through TAG4 to 3.
        if (TAG1.equals(curTag)) {
            tv1.setSelected(true);
            tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            show = fragmentManager.findFragmentByTag(curTag);
            if (show == null) {
                show = OrderBookInnerFragment.newInstance(0);
            }
        } else if (TAG2.equals(curTag)) {
            tv2.setSelected(true);
            tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            show = fragmentManager.findFragmentByTag(curTag);
            if (show == null) {
                show = OrderBookInnerFragment.newInstance(1);
            }
        } else if (TAG3.equals(curTag)) {
            tv3.setSelected(true);
            tv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            show = fragmentManager.findFragmentByTag(curTag);
            if (show == null) {
                show = OrderBookInnerFragment.newInstance(2);
            }
        } else if (TAG4.equals(curTag)) {
            tv4.setSelected(true);
            tv4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            show = fragmentManager.findFragmentByTag(curTag);
            if (show == null) {
                show = OrderBookInnerFragment.newInstance(3);
            }
        }
        // An unknown or null tag leaves show null; the method returns without committing, so the
        // hides queued above are not applied.
        if (show == null) {
            return;
        }
        // A fragment already in the manager is just shown; a new one is added to fl_container
        // under curTag so the next lookup finds it.
        if (show.isAdded()) {
            fragmentTransaction.show(show).commit();
        } else {
            fragmentTransaction.add(R.id.fl_container, show, curTag).commit();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initView can reopen the same tab after recreation.
        outState.putString(FRAGMENTTAG, curTag);

    }
}
