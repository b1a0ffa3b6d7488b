/*
 * Shows a horizontally paged banner of a customer's orders and reports page changes to a callback
 * supplied by the caller. updateView rebuilds the adapter, picks the starting page through
 * EbaiIMUtils.getTargetIndex, and replaces any earlier page listener. The listener treats the page
 * after lastIndex as a trigger. Reaching it, either by selecting it or by dragging past 30% while
 * a settle from lastIndex is pending, snaps back to lastIndex and opens the history-order screen
 * for the given custom id. currentPage and historyJumpPending are the state the three listener
 * callbacks share.
 */
package com.baidu.lbs.xinlingshou.im.conversation.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.databinding.ItemImOrderBannerContainerBinding;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMUtils;
import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

import me.ele.im.base.utils.Utils;

public class OrderImDetailView extends LinearLayout implements IOrderIMContainerProxy {
    private LayoutInflater inflater;
    private ItemImOrderBannerContainerBinding binding;
    private String tagName = OrderImDetailView.class.getSimpleName();
    private int currentPage = 0;
    private boolean historyJumpPending; // 记录是否准备跳转历史订单
    private ViewPager.OnPageChangeListener pageChangeListener;

    public OrderImDetailView(Context context) {
        this(context, null);
    }

    public OrderImDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderImDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflates with attachToRoot true, so the banner container becomes a child of this view;
        // updateView returns early if binding was never set.
        binding = ItemImOrderBannerContainerBinding.inflate(inflater, this, true);
    }

    @Override
    public void updateView(UserOrderInfoListBean mUserOrderInfoListBean, List<UserOrderInfoListBean> userOrderInfoList,
                           String mUserCustomId, boolean isFullScreenState, OnIMBannerOperateCallBack onIMBannerOperateCallBack) {
        if (binding == null || getContext() == null) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.idViewpager.getLayoutParams();
        // Full-screen mode leaves a wider right margin (33dp against 18dp), and the 9dp page
        // margin separates neighbouring pages.
        if (isFullScreenState) {
            layoutParams.rightMargin = DisplayUtils.dip2px(33.0F);
        } else {
            layoutParams.rightMargin = DisplayUtils.dip2px(18.0F);
        }
        binding.idViewpager.setLayoutParams(layoutParams);
        binding.idViewpager.setPageMargin(Utils.dp2px(AppUtils.getApplicationContext(), 9.0F));
        BannerViewPageAdapter bannerViewPageAdapter = new BannerViewPageAdapter(inflater, userOrderInfoList, isFullScreenState, this);
        binding.idViewpager.setAdapter(bannerViewPageAdapter);
        int position = EbaiIMUtils.getTargetIndex(mUserOrderInfoListBean, userOrderInfoList);
        binding.idViewpager.setCurrentItem(position);
        // This is the second-to-last adapter page; for example, a count of 5 gives lastIndex 3,
        // and selecting page 4 snaps back to 3 and opens history.
        int lastIndex = bannerViewPageAdapter.getCount() - 2;
        // Without removing the old listener, each updateView call would add another one, and a
        // single swipe could open history several times.
        if (pageChangeListener != null) {
            binding.idViewpager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires only while the pager sits on lastIndex, the drag passes 30% towards the
                // next page and the pending flag is set; the flag is then cleared so one gesture
                // opens history once.
                if (position == lastIndex && positionOffset > 0.3 && historyJumpPending) {
                    binding.idViewpager.setCurrentItem(lastIndex);
                    JumpByUrlManager.startIMHistoryOrder(getContext(), mUserCustomId);
                    historyJumpPending = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Failures in the lookup or the callback, such as an index beyond the list, are
                // logged, and the rest of the method still runs.
                try {
                    UserOrderInfoListBean item = userOrderInfoList.get(position);
                    onIMBannerOperateCallBack.onPageChange(item);
                } catch (Exception e) {
                    Log.e("TAG", "OrderImDetailView error :" + e);
                }
                currentPage = position;  // 更新当前页面
                if (position == lastIndex + 1) {
                    binding.idViewpager.setCurrentItem(lastIndex);  // 返回最后一个有效页面
                    JumpByUrlManager.startIMHistoryOrder(getContext(), mUserCustomId);
                    historyJumpPending = false;
                }
            }

            // Pending is true only while the pager settles with lastIndex as the current page; any
            // other state clears it.
            @Override
            public void onPageScrollStateChanged(int state) {
                // 在滑动状态变化时更新状态
                historyJumpPending = (state == ViewPager.SCROLL_STATE_SETTLING && currentPage == lastIndex);
            }
        };
        binding.idViewpager.addOnPageChangeListener(pageChangeListener);
        // The listener is attached after setCurrentItem, so it never hears the initial selection;
        // for position 0 the first order is reported here, guarded against an empty list and a
        // null callback.
        if (position == 0) {
            if (userOrderInfoList.size() > 0 && onIMBannerOperateCallBack != null) {
                onIMBannerOperateCallBack.onPageChange(userOrderInfoList.get(0));
            }
        }
    }

    public interface OnIMBannerOperateCallBack {
        void onPageChange(UserOrderInfoListBean userOrderInfoListBean);
    }
}
