/*
 * Shows every refund of one order as swipeable pages, with a horizontal strip of refund tabs above
 * them when there is more than one refund. The refund list and the order arrive as JSON strings in
 * the launching intent and are parsed with Gson in initData. initData then builds the strip before
 * the pager, because pagerView reads the strip view. The strip and pager stay in step both ways: a
 * tapped tab calls onItemClick to move the pager, and a page change scrolls the strip, writes the
 * shared RefundDetailsAdapter.currentPosition and refreshes it. The title bar gets a back button
 * and a refund-rules link.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.widget.commonui.pager.ScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ut.mini.UTAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退款详情
 */
public class RefundDetailsActivity extends BaseEBaiActivity implements RefundDetailsAdapter.onItemClickListener {

    private RefundDetailsAdapter mRefundDetailsAdapter;
    private RecyclerView mRcyRefund;
    private TitleTopView mTitleTop;
    private RelativeLayout mRlTitleTop;
    private ScrollViewPager mViewPager;
    private TextView title_top_mid_tv;

    private List<RefundOrderInfo> refundOrderInfoList;
    private OrderInfo orderInfo;

    /**
     * Holds one fragment per refund in list order. pagerView fills it once before the pager
     * adapter reads it, so a page index equals its refund index.
     */
    private List<RefundDetailsFragment> tabFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here: the layout must be set before initData looks up views, and initData
        // must run before titleView, which uses the title views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        // Automatic page tracking is skipped for this page, which is instead reported manually
        // below, with the order id when one was parsed.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        setStatusBar(getResources().getColor(R.color.blue_2b76d6));
        initData();
        titleView();
        HashMap<String, String> params = new HashMap<>();
        if (null != orderInfo && null != orderInfo.order_basic) {
            params.put("order_id", orderInfo.order_basic.order_id);
        }
        //activity页面名	activity页面pageID
        UTUtil.sendActivityComPageProperties(this, "Page_ActivityRefundDetail",
                "a2f0g.b77564612", params);

    }

    private void initData() {

        mTitleTop = (TitleTopView) findViewById(R.id.title_top);
        mRlTitleTop = (RelativeLayout) findViewById(R.id.rl_title_top);
        title_top_mid_tv = findViewById(R.id.title_top_mid_tv);

        // Gson returns null for a missing extra, which pagerView handles the same way as an empty
        // list.
        String refundOrderInfoListOld = getIntent().getStringExtra("refundOrderInfoList");

        refundOrderInfoList = new Gson().fromJson(refundOrderInfoListOld,
                new TypeToken<List<RefundOrderInfo>>() {
                }.getType());

        String orderInfoStr = getIntent().getStringExtra("OrderInfo");
        // orderInfo can also be null. onCreate checks it before reading the order id, and each
        // fragment receives it as it is.
        orderInfo = new Gson().fromJson(orderInfoStr, OrderInfo.class);
        recycleView();
        pagerView();
    }

    private void recycleView() {
        mRcyRefund = (RecyclerView) findViewById(R.id.rcy_refund);
        mRcyRefund.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRefundDetailsAdapter = new RefundDetailsAdapter(this);
        mRcyRefund.setAdapter(mRefundDetailsAdapter);

        // The adapter gets the refund list before the click listener is attached; the static
        // currentPosition set in onPageSelected decides which tab it marks.
        mRefundDetailsAdapter.setdata(refundOrderInfoList);
        mRefundDetailsAdapter.notifyDataSetChanged();
        mRefundDetailsAdapter.setListener(this);
    }

    private void pagerView() {
        mViewPager = (ScrollViewPager) findViewById(R.id.view_pager);

        // A null or empty list hides the strip and creates no fragments, which leaves the pager
        // with zero pages. A single refund also hides the strip but still gets one page.
        if (refundOrderInfoList == null || refundOrderInfoList.size() < 1) {
            mRcyRefund.setVisibility(View.GONE);
        } else {
            //等于1是不展示切换view
            if (refundOrderInfoList.size() <= 1) {
                mRcyRefund.setVisibility(View.GONE);
            }
            for (int i = 0; i < refundOrderInfoList.size(); i++) {
                tabFragmentList.add(RefundDetailsFragment.newInstance(refundOrderInfoList.get(i), orderInfo));
            }
        }
        mViewPager.setScrollble(true);
        // Keeps up to three pages on each side of the current one alive, so swiping among a few
        // refunds does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a swipe with the left-most visible page, so the strip
                // follows the pager while it moves.
                mRcyRefund.smoothScrollToPosition(position);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                // currentPosition is a static field on the adapter, so the highlighted tab is
                // shared state. It is set before the refresh so the redraw marks the new page.
                RefundDetailsAdapter.currentPosition = position;
                mRefundDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                // Returns the prebuilt fragments instead of creating new ones.
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }


        });
    }

    private void titleView() {

        mRlTitleTop.setBackgroundColor(Color.parseColor("#2b76d6"));
        mTitleTop.setTitle("退款详情");
        title_top_mid_tv.setTextColor(Color.parseColor("#ffffff"));
        mTitleTop.setLeftImageRes(R.drawable.icon_left_back);
        mTitleTop.setOnLeftClickListener(onLeftClickListener);
        // The right slot is cleared first so only the rules link built here remains; the link sits
        // in a centered horizontal row.
        RelativeLayout relativeLayout = (RelativeLayout) mTitleTop.setRightView();
        relativeLayout.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(relativeLayoutParams);

        LinearLayout llRefundRoles=setRightView("退款规则", R.drawable.icon_refund_tips, v ->
                ERouter.route(mContext,
                        "shopkeeper://native?pageName=webview.com&title=退款及索赔规则&url=https://rules.shop.example/o/refund-explain#/"));
        // The cast holds because setRightView gave the row LinearLayout params. The 25dp left
        // margin spaces the link away from the slot's edge.
        LinearLayout.LayoutParams layoutParamsRefundRoles = (LinearLayout.LayoutParams) llRefundRoles.getLayoutParams();
        layoutParamsRefundRoles.gravity = Gravity.CENTER_VERTICAL;
        layoutParamsRefundRoles.setMargins(DisplayUtils.dip2px(25), 0, 0, 0);
        llRefundRoles.setLayoutParams(layoutParamsRefundRoles);
        linearLayout.addView(llRefundRoles);

        relativeLayout.addView(linearLayout);
    }

    private LinearLayout setRightView(String name, int res, View.OnClickListener onClickListener) {

        // Builds a 15dp icon followed by 14sp white text in one horizontal row that carries the
        // click listener. The margins of 10 and 5 are raw pixels, unlike the dip2px values.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(res);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dip2px(15),
                DisplayUtils.dip2px(15));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(0, DisplayUtils.dip2px(1), 10, 0);
        imageView.setLayoutParams(layoutParams);
        TextView textView = new TextView(this);
        textView.setText(name);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 5, 0, 0);
        textView.setLayoutParams(layoutParams1);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        linearLayout.setOnClickListener(onClickListener);
        return linearLayout;
    }

    /**
     * The back arrow only closes the activity.
     */
    private View.OnClickListener onLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    public void onItemClick(int index) {
        mViewPager.setCurrentItem(index);
    }
}
