/*
 * Builds one ViewPager page per order, each an inflated item binding showing status, expected
 * arrival, greeting, goods, remark, source and tag, plus an optional trailing "more" page. The
 * constructor records hasMore and calls updateView, which creates all order views up front into
 * views. instantiateItem only attaches an existing view, or inflates the more layout for the extra
 * last position. Clicking a page opens the order detail for its orderId and sends a click event,
 * and one exposure event is sent for root after the views are built.
 */
package com.baidu.lbs.xinlingshou.im.conversation.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.databinding.ItemImOrderBannerBinding;
import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;

import java.util.ArrayList;
import java.util.List;

import me.ele.map.assembly.utils.CollectionsUtils;

public class BannerViewPageAdapter extends PagerAdapter {

    /**
     * Holds the pre-built pages in the same order as the order list; getCount and instantiateItem
     * both index into it.
     */
    private List<View> views = new ArrayList<>();
    private boolean hasMore = false;

    public BannerViewPageAdapter(LayoutInflater infalter, List<UserOrderInfoListBean> orderInfoList, boolean hasMore, final ViewGroup root) {
        this.hasMore = hasMore;
        updateView(infalter, orderInfoList, root);
    }

    /**
     * Appends to views without clearing it, so a second call adds pages after the existing ones.
     */
    public void updateView(LayoutInflater infalter, List<UserOrderInfoListBean> orderInfoList, final ViewGroup root) {
        for (int i = 0; i < CollectionsUtils.size(orderInfoList); i++) {

            UserOrderInfoListBean bean = orderInfoList.get(i);
            final ItemImOrderBannerBinding viewBinding = ItemImOrderBannerBinding.inflate(infalter, root, false);
            // A null bean ends the whole method, so later orders get no page and the exposure
            // event at the end is not sent.
            if (viewBinding == null || bean == null) {
                return;
            }

            // Captured as final so that the click listener opens the detail for this page's own
            // order.
            final String orderId = bean != null ? bean.orderId : "";
            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpByUrlManager.toRNDetailActivity(root.getContext(), orderId);
                    UTUtil.spmClick("Page_Message_Chat", "ClickOrder", "a2f0g.b96295801.c1592794371260.d1592794371260", null);
                }
            });

            viewBinding.tvImBannerTitle.setText(bean.orderIndex + "# " +  bean.orderStatusDesc);
            viewBinding.tvImBannerTime.setText(TextUtils.isEmpty(bean.expectArrivedTimeDesc) ? "" : bean.expectArrivedTimeDesc);
            if (TextUtils.isEmpty(bean.giftGreeting)) {
                viewBinding.tvImBannerGreeting.setVisibility(View.GONE);
            } else {
                viewBinding.tvImBannerGreeting.setVisibility(View.VISIBLE);
                viewBinding.tvImBannerGreeting.setText("祝福语：" + bean.giftGreeting);
            }

            // Goods are joined as "name * number" with a full-width comma. For example, two items
            // give "商品：A * 1，B * 2", and no goods give just "商品：".
            StringBuilder sb = new StringBuilder();
            if (bean.imGoodInfoList != null && bean.imGoodInfoList.size() > 0) {
                for (UserOrderInfoListBean.ImGoodInfoListBean good : bean.imGoodInfoList) {
                    if (sb.length() > 0) {
                        sb.append("，");
                    }
                    sb.append(good.name + " * " + good.number);
                }
            }
            viewBinding.tvImBannerGoods.setText("商品：" + sb.toString());
            viewBinding.tvImBannerComment.setText("备注：" + (TextUtils.isEmpty(bean.remark) ? "无" : bean.remark));

            // brandMallOrder is a Boolean, so null counts as false and hides the source line.
            if (bean.brandMallOrder != null && bean.brandMallOrder) {
                viewBinding.tvImBannerSource.setVisibility(View.VISIBLE);
                viewBinding.tvImBannerSource.setText("来源：" + bean.eleShopName + " 品牌官旗");
            } else {
                viewBinding.tvImBannerSource.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.orderTag)) {
                viewBinding.tvImBannerTag.setVisibility(View.VISIBLE);
                viewBinding.tvImBannerTag.setText(bean.orderTag);
            } else {
                viewBinding.tvImBannerTag.setVisibility(View.GONE);
            }
            views.add(viewBinding.getRoot());
        }
        UTUtil.sendViewComPageProperties(root, "a2f0g.b96295801.c1592821897828",
                "a2f0g.b96295801.c1592821897828.d1592821897828");
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With hasMore, the last position equals views.size() and gets a freshly inflated more
        // page each time. For example, three orders give positions 0 to 2 as orders and 3 as the
        // more page.
        if (hasMore) {
            if (position < views.size()) {
                container.addView(views.get(position));
                return views.get(position);
            } else {
                View moreView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_im_order_banner_more, container, false);
                container.addView(moreView);
                return moreView;
            }
        } else {
            container.addView(views.get(position));
            return views.get(position);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // Order views are only detached here and stay in views, so instantiateItem can add the
            // same instance again later.
            container.removeView((View) object);
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        int size;
        if (hasMore) {
            // Adds one page for the more view; for example, three orders with hasMore give a count
            // of 4.
            size = CollectionsUtils.size(views) + 1;
        } else {
            size = CollectionsUtils.size(views);
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
