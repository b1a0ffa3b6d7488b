/*
 * Shows one page for each refund of an order. onCreate parses a refund list, an order and an order
 * id from intent extras, then builds a horizontal tab strip, the title bar and a ViewPager of
 * RefundDetailsFragment pages. The strip and the pager stay in step through shared state: tapping
 * a tab calls onItemClick, which moves the pager. Selecting a page writes the static
 * RefundDetailsAdapter.currentPosition and rebinds the strip so the highlight follows. The strip
 * is hidden when there is at most one refund.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import java.util.Map;

/**
 * 多次退款详情页
 */
public class RefundDetailsActivity extends BaseEBaiActivity implements RefundDetailsAdapter.onItemClickListener {
    private TitleTopView mTitleTop;
    private RecyclerView mRcyRefund;
    private RefundDetailsAdapter mRefundDetailsAdapter;
    private TextView title_top_mid_tv;
    private RelativeLayout mRlTitleTop;
    /**
     * Parsed from the "refundOrderInfoList" extra; it is null when the extra is absent, which
     * pagerView treats like an empty list.
     */
    private List<RefundOrderInfo> refundOrderInfoList;
    private ScrollViewPager mViewPager;

    /**
     * One fragment per refund, in list order, so a tab position, a page index and a list index all
     * name the same refund.
     */
    private final List<RefundDetailsFragment> tabFragmentList = new ArrayList<>();

    private OrderInfo orderInfo;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_details);
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        setStatusBar(getResources().getColor(R.color.blue_2b76d6));
        mTitleTop = findViewById(R.id.title_top);
        mRlTitleTop = findViewById(R.id.rl_title_top);
        title_top_mid_tv = findViewById(R.id.title_top_mid_tv);
        mRcyRefund = findViewById(R.id.rcy_refund);
        mViewPager = findViewById(R.id.view_pager);
        //获取退款数据
        String refundOrderJson = getIntent().getStringExtra("refundOrderInfoList");
        refundOrderInfoList = new Gson().fromJson(refundOrderJson, new TypeToken<List<RefundOrderInfo>>() {
        }.getType());
        String orderInfoJson = getIntent().getStringExtra("OrderInfo");
        orderInfo = new Gson().fromJson(orderInfoJson, OrderInfo.class);
        orderId = getIntent().getStringExtra("orderId");

        //UT
        Map<String, String> arg = new HashMap<>();
        // The order id inside the order info, when present, replaces the "orderId" extra and is
        // the only analytics argument; otherwise the argument map stays empty.
        if(orderInfo != null && orderInfo.order_basic != null) {
            orderId = orderInfo.order_basic.order_id;
            arg.put("order_id", orderInfo.order_basic.order_id);
        }
        //recyclerview
        recycleView();
        //标题
        titleView();
        //viewPager
        pagerView();
        //UT埋点
        UTUtil.sendActivityComPageProperties(this, "Page_ActivityRefundDetail", "a2f0g.b77564612", arg);
    }

    private void recycleView() {
        mRcyRefund.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRefundDetailsAdapter = new RefundDetailsAdapter(this);
        mRcyRefund.setAdapter(mRefundDetailsAdapter);
        // A null list gives zero tabs through getItemCount.
        mRefundDetailsAdapter.setdata(refundOrderInfoList);
        mRefundDetailsAdapter.notifyDataSetChanged();
        mRefundDetailsAdapter.setListener(this);
    }

    private void pagerView() {
        // With 3 refunds the strip stays visible and 3 fragments are built. With 1 refund the
        // strip is hidden but its page is built. A null or empty list hides the strip and leaves
        // the pager with no pages.
        if (refundOrderInfoList != null && refundOrderInfoList.size() >= 1) {
            if (refundOrderInfoList.size() <= 1) {
                mRcyRefund.setVisibility(View.GONE);
            }
            int i = 0;
            int count = refundOrderInfoList.size();
            while (i < count) {
                //每条退款创建一个页面
                tabFragmentList.add(RefundDetailsFragment.newInstance(this.refundOrderInfoList.get(i), orderInfo, orderId));
                i++;
            }
        } else {
            mRcyRefund.setVisibility(View.GONE);
        }
        mViewPager.setScrollble(true);
        //设置缓存数量
        mViewPager.setOffscreenPageLimit(3);
        //设置页面滚动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Called repeatedly while paging, so the strip scrolls along to keep the tab for
                // the visible page on screen.
                mRcyRefund.smoothScrollToPosition(i);
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                // The static field is shared with the adapter. It is set before the notify so
                // every tab rebinds with the new highlight.
                RefundDetailsAdapter.currentPosition = position;
                mRefundDetailsAdapter.notifyDataSetChanged();

                //刷新后曝光埋点
                RefundOrderInfo info = refundOrderInfoList.get(position);
                if (info.getRefundOrderDescription() != null) {
                    Map<String, String> arg = new HashMap<>();
                    arg.put("orderId", orderId);
                    //UT埋点
                    UTUtil.sendExposureEvent("Page_ActivityRefundDetail", "NegotiateDegotiate", "c1678417727094.d1678417727094", arg);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Pages come from the prebuilt tabFragmentList, so getCount matches the refund list.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }
        });
    }

    /**
     * Gives the title bar a blue background, a white title and a back arrow that closes the
     * activity. It replaces the default right-side views with a refund-rules entry.
     */
    private void titleView() {
        mRlTitleTop.setBackgroundColor(Color.parseColor("#2b76d6"));
        mTitleTop.setTitle("退款详情");
        title_top_mid_tv.setTextColor(Color.parseColor("#ffffff"));
        mTitleTop.setLeftImageRes(R.drawable.icon_left_back);
        mTitleTop.setOnLeftClickListener(onLeftClickListener);
        RelativeLayout rightView = (RelativeLayout) mTitleTop.getRightView();
        rightView.removeAllViews();
        LinearLayout rightContainer = new LinearLayout(this);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        rightContainer.setLayoutParams(containerParams);
        // Tapping opens an in-app web page with the refund and claim rules.
        LinearLayout otherCost = setRightView("退款规则", R.drawable.icon_refund_tips, 
                v -> ERouter.route(mContext,
                    "shopkeeper://native?pageName=webview.com&title=退款及索赔规则&url=https://rules.example/o/refund-explain#/"));
        // The cast holds because setRightView gives its row LinearLayout.LayoutParams. A 25dp left
        // margin is added here.
        LinearLayout.LayoutParams buttonLayout = (LinearLayout.LayoutParams) otherCost.getLayoutParams();
        buttonLayout.gravity = Gravity.CENTER_VERTICAL;
        buttonLayout.setMargins(DisplayUtils.dip2px(25), 0, 0, 0);
        otherCost.setLayoutParams(buttonLayout);
        rightContainer.addView(otherCost);
        rightView.addView(rightContainer);
    }

    /**
     * Builds a clickable row from a 15dp square icon and 14sp white text. Tapping anywhere in the
     * row runs the callback.
     */
    private LinearLayout setRightView(String valueText, int resDrawable, View.OnClickListener callback) {
        //logo
        ImageView imgAbnormal = new ImageView(this);
        imgAbnormal.setImageResource(resDrawable);
        LinearLayout.LayoutParams imgAbnormalMargin = new LinearLayout.LayoutParams(DisplayUtils.dip2px(15), DisplayUtils.dip2px(15));
        imgAbnormalMargin.gravity = Gravity.CENTER_VERTICAL;
        // The top margin is converted from dp, but the right margin of 10 is applied in raw
        // pixels.
        imgAbnormalMargin.setMargins(0, DisplayUtils.dip2px(1), 10, 0);
        imgAbnormal.setLayoutParams(imgAbnormalMargin);

        //text
        TextView tipAbnormal = new TextView(this);
        tipAbnormal.setText(valueText);
        tipAbnormal.setTextSize(14);
        tipAbnormal.setTextColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 0);
        tipAbnormal.setLayoutParams(params);

        LinearLayout itemWrapper = new LinearLayout(this);
        itemWrapper.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams itemWrapperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemWrapperParams.gravity = Gravity.CENTER_HORIZONTAL;
        itemWrapper.setLayoutParams(itemWrapperParams);
        itemWrapper.addView(imgAbnormal);
        itemWrapper.addView(tipAbnormal);

        itemWrapper.setOnClickListener(callback);

        return itemWrapper;
    }

    private final View.OnClickListener onLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RefundDetailsActivity.this.finish();
        }
    };

    /**
     * Called when a tab is tapped. Moving the pager fires onPageSelected, which moves the
     * highlight.
     */
    @Override
    public void onItemClick(int position) {
        mViewPager.setCurrentItem(position);
    }
}
