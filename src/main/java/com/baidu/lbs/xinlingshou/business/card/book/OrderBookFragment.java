/*
 * Shows an order-book screen with four tabs (all, early, 60, over). Each tab is backed by a child
 * OrderBookInnerFragment that is created on first use with a type of 0 to 3 and is then found
 * again by its tag. showView is the single switch point: it hides every existing child, marks one
 * tab selected, and shows or adds the target into fl_container. curTag records the visible tab. It
 * is saved across recreation and is used by refreshData to reach the visible child. Tab badges are
 * set through showTabCountView.
 */
package com.baidu.lbs.xinlingshou.business.card.book;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.OrderBookInnerFragment;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.fragment.BaseLazyFragmentYp;

public class OrderBookFragment extends BaseLazyFragmentYp implements View.OnClickListener{

    private LinearLayout llAll;
    private TextView tvAllCount;
    private LinearLayout llEarly;
    private TextView tvEarlyCount;
    private LinearLayout ll60;
    private TextView tv60Count;
    private LinearLayout llOver;
    private TextView tvOverCount;

    /**
     * Tag of the tab currently shown, and the key refreshData uses to find its child. It starts on
     * the 60 tab, so a fresh instance opens there.
     */
    private String curTag = FRAGMENT_TAG_60;
    /**
     * Bundle key under which onSaveInstanceState stores curTag and initView reads it back.
     */
    private static final String FRAGMENT_SAVE = "SAVE";
    private static final String FRAGMENT_TAG_ALL = "TAG_ALL";
    private static final String FRAGMENT_TAG_EARLY = "TAG_EARLY";
    private static final String FRAGMENT_TAG_60 = "TAG_60";
    private static final String FRAGMENT_TAG_OVER = "TAG_OVER";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_book, null);
        // The view fields are bound in initView before loadData runs, and showView depends on them
        // being set.
        initVars();
        initView(view,savedInstanceState);
        loadData();
        return view;
    }
    private void initVars(){
    }
    /**
     * 进行UI初始化操作
     */
    private void initView(View view, Bundle savedInstanceState) {
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        tvAllCount = (TextView)view.findViewById(R.id.tv_all_count);
        llEarly = (LinearLayout) view.findViewById(R.id.ll_early);
        tvEarlyCount = (TextView)view.findViewById(R.id.tv_early_count);
        ll60 = (LinearLayout) view.findViewById(R.id.ll_60);
        tv60Count = (TextView)view.findViewById(R.id.tv_60_count);
        llOver = (LinearLayout) view.findViewById(R.id.ll_over);
        tvOverCount = (TextView)view.findViewById(R.id.tv_over_count);
        llAll.setOnClickListener(this);
        llEarly.setOnClickListener(this);
        ll60.setOnClickListener(this);
        llOver.setOnClickListener(this);
        // Badges start at zero until a caller passes real counts.
        showTabCountView(0,0,0,0);

        String curTagState;
        // A fresh creation opens the default tab. On recreation the saved tab is used, and
        // children the child manager restored are found by tag in showView rather than added
        // twice.
        if(savedInstanceState == null){
            curTagState = curTag;
        }else{
            curTagState = savedInstanceState.getString(FRAGMENT_SAVE);
        }
        showView(curTagState);
    }

    private void loadData() {
    }

    @Override
    public void onClick(View v) {
        if(llAll==v){
            // Tapping the tab that is already shown does nothing, so no tracking event is sent and
            // no transaction runs. The same check guards each branch below.
            if(!FRAGMENT_TAG_ALL.equals(curTag)){
                UTUtil.sendControlEventInPage("Page_OrderBook","All","a2f0g.13073961");
                showView(FRAGMENT_TAG_ALL);
            }
        }else if(llEarly==v){
            if(!FRAGMENT_TAG_EARLY.equals(curTag)){
                UTUtil.sendControlEventInPage("Page_OrderBook","Early","a2f0g.13073977");
                showView(FRAGMENT_TAG_EARLY);
            }
        }else if(ll60==v){
            if(!FRAGMENT_TAG_60.equals(curTag)){
                UTUtil.sendControlEventInPage("Page_OrderBook","60m","a2f0g.13073987");
                showView(FRAGMENT_TAG_60);
            }
        }else if(llOver==v){
            if(!FRAGMENT_TAG_OVER.equals(curTag)){
                UTUtil.sendControlEventInPage("Page_OrderBook","Over","a2f0g.13073995");
                showView(FRAGMENT_TAG_OVER);
            }
        }
    }

    public void showView(String tag){
        // Clear every tab's selected state. The matching tab is re-selected below.
        llAll.setSelected(false);
        llEarly.setSelected(false);
        ll60.setSelected(false);
        llOver.setSelected(false);
        curTag = tag;
        // Stays -1 if the tag matches none of the four constants, and a child built then receives
        // -1.
        int type = -1;

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hide every child already added, so after the commit only the target is visible.
        Fragment fragmentAll = manager.findFragmentByTag(FRAGMENT_TAG_ALL);
        if (fragmentAll != null) {
            transaction.hide(fragmentAll);
        }
        Fragment fragmentEarly = manager.findFragmentByTag(FRAGMENT_TAG_EARLY);
        if (fragmentEarly != null) {
            transaction.hide(fragmentEarly);
        }
        Fragment fragment60 = manager.findFragmentByTag(FRAGMENT_TAG_60);
        if (fragment60 != null) {
            transaction.hide(fragment60);
        }
        Fragment fragmentOver = manager.findFragmentByTag(FRAGMENT_TAG_OVER);
        if (fragmentOver != null) {
            transaction.hide(fragmentOver);
        }
        if(FRAGMENT_TAG_ALL.equals(tag)){
            llAll.setSelected(true);
            type = 0;
        }else if(FRAGMENT_TAG_EARLY.equals(tag)){
            llEarly.setSelected(true);
            type = 1;
        }else if(FRAGMENT_TAG_60.equals(tag)){
            ll60.setSelected(true);
            type = 2;
        }else if(FRAGMENT_TAG_OVER.equals(tag)){
            llOver.setSelected(true);
            type = 3;
        }
        // Reuse an existing child so its state survives tab switches. For example, moving from 60
        // to All the first time builds newInstance(0) under TAG_ALL. Moving back to 60 finds the
        // old child and only shows it.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = OrderBookInnerFragment.newInstance(type);
        }
        // A child found by tag is already added and only needs showing. A new child is added with
        // its tag so later lookups, including refreshData, find it.
        if (fragment.isAdded()) {
            transaction.show(fragment).commit();
        } else {
            transaction.add(R.id.fl_container, fragment, tag).commit();
        }
    }

    /**
     * Each badge follows the same rule: above 99 it shows "99+", below 0 it is clamped to 0, and
     * otherwise it shows the value, all formatted through the order_count string. For example, 150
     * gives "99+", -3 gives 0 and 42 gives 42.
     */
    public void showTabCountView(int allTask, int earlyTask, int task60,int overTask){
        if(allTask>99){
            tvAllCount.setText(ResUtil.getStringRes(R.string.order_count,"99+"));
        }else{
            if(allTask<0){
                allTask = 0;
            }
            tvAllCount.setText(ResUtil.getStringRes(R.string.order_count,allTask));
        }

        if (earlyTask>99){
            tvEarlyCount.setText(ResUtil.getStringRes(R.string.order_count,"99+"));
        }else{
            if(earlyTask<0){
                earlyTask = 0;
            }
            tvEarlyCount.setText(ResUtil.getStringRes(R.string.order_count,earlyTask));
        }

        if(task60>99){
            tv60Count.setText(ResUtil.getStringRes(R.string.order_count,"99+"));
        }else{
            if(task60<0){
                task60 = 0;
            }
            tv60Count.setText(ResUtil.getStringRes(R.string.order_count,task60));
        }

        if (overTask>99){
            tvOverCount.setText(ResUtil.getStringRes(R.string.order_count,"99+"));
        }else{
            if(overTask<0){
                overTask = 0;
            }
            tvOverCount.setText(ResUtil.getStringRes(R.string.order_count,overTask));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the visible tab so initView can reopen it after recreation.
        outState.putString(FRAGMENT_SAVE,curTag);
    }

    @Override
    public void fragmentVisible() {
        super.fragmentVisible();
        // Sends page properties each time this fragment becomes visible.
        UTUtil.sendFragmentComPageProperties(getActivity(),"Page_OrderBookFragmentNew","a2f0g.13057170");
    }

    /**
     * Asks the visible tab's child to run its fragmentVisible. Nothing happens if no child has
     * been added under curTag yet.
     */
    public void refreshData() {
        OrderBookInnerFragment fragment =  (OrderBookInnerFragment) getChildFragmentManager().findFragmentByTag(curTag);
        if(fragment == null) return;
        fragment.fragmentVisible();
    }

}
