/*
 * Runs the claim center screen, with two tabs for claimable orders and claim records over a
 * ViewPager filled by ClaimPagerAdapter. onCreate reads the "isFirstTab" extra before setting up
 * views, so initData can choose the starting page. Tab labels are custom views whose text turns
 * bold when selected, and a tag on each tab records that state for the reselect callback. The
 * title bar's right icon opens ClaimSearchActivity and the left icon closes the screen. Each
 * resume reports the page to SingleDomainPopDataManager as "orderCompensation".
 */
package com.baidu.lbs.xinlingshou.business.card.claim.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.card.claim.adapter.ClaimPagerAdapter;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.SingleDomainPopDataManager;
import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClaimCenterActivity extends BaseEBaiActivity {

    private RelativeLayout mRltitle;
    private TitleTopView title;
    private TabLayout tabLayout;
    private ViewPager mViewPager;


    /**
     * Labels in page order. Entry i is written into the tab at index i, and getTabAt returns null
     * for an index with no tab, so this list must not be longer than the pager's page count.
     */
    private List<String> tabs = new ArrayList<>(Arrays.asList("可索赔单", "索赔记录"));
    private ClaimPagerAdapter adapter;
    /**
     * When false, the screen opens on the second page, claim records. A missing extra counts as
     * true.
     */
    private boolean isFirstTab = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_center);

        isFirstTab = getIntent().getBooleanExtra("isFirstTab", true);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is set on every resume, not just once, so the page is reported again each time it
        // comes back to the front, for example after the search screen closes.
        SingleDomainPopDataManager.getInstance().setCurrentShownPage("orderCompensation");
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout_claim);
        mViewPager = findViewById(R.id.view_pager_claim);
        title = findViewById(R.id.title_claim);
        mRltitle = findViewById(R.id.rl_title_top);
    }

    private void initData() {
        title.setTitle("索赔中心");
        mRltitle.setBackgroundColor(Color.parseColor("#ffffff"));
        title.setRightImageRes(R.drawable.icon_searching);
        title.setLeftImageRes(R.drawable.title_back);
        title.setOnLeftClickListener(onLeftClickListener);
        title.setOnRightClickListener(onRightClickListener);
        // Keeps up to three pages on either side of the current one in memory instead of
        // rebuilding them on every swipe.
        mViewPager.setOffscreenPageLimit(3);
        adapter = new ClaimPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views below
        // must be set after this call.
        tabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < tabs.size(); i++) {
            // Swaps each tab's default view for tab_item_claim_layout and writes the label into
            // its tv TextView.
            View view = tabLayout.getTabAt(i).setCustomView(R.layout.tab_item_claim_layout).getCustomView();
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(tabs.get(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no custom view has no tv label to style, so it is left alone.
                if (null == tab.getCustomView()) {
                    return;
                }

                // The tag tells onTabReselected whether the bold style has already been applied to
                // this tab.
                tab.setTag("selected");
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    return;
                }

                tab.setTag("unselected");
                TextView textView = tab.getCustomView().findViewById(R.id.tv);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (null == tab.getCustomView()) {
                    return;
                }
                // Bold is applied here only when the tag is not "selected". An example is tab 0
                // when the select() call below is the first event it receives.
                Object tag = tab.getTag();
                if (!"selected".equals(tag)) {
                    TextView textView = tab.getCustomView().findViewById(R.id.tv);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

            }
        });
        // setupWithViewPager already selected tab 0 before this listener was added. So select()
        // fires onTabReselected with a null tag, and that bolds the first label.
        TabLayout.Tab index_tab = tabLayout.getTabAt(0);
        index_tab.select();

        // Moving the pager to page 1 changes the tab through setupWithViewPager's page listener.
        // onTabSelected then bolds the second label and onTabUnselected resets the first.
        if (!isFirstTab) {
            mViewPager.setCurrentItem(1);
        }
    }

    private void initListener() {

    }

    private View.OnClickListener onLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener onRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No "orderId" extra is passed, so the search screen opens with its result list hidden
            // until the user searches.
            Intent intent = new Intent();
            intent.setClass(mContext, ClaimSearchActivity.class);
            startActivity(intent);
        }
    };

}
