/*
 * Binds an order's banner data to the pay banner view and controls its automatic scrolling, hiding
 * the view when there is nothing to show.
 */
package me.ele.pay.ui.controller;

import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import me.ele.pay.model.IOrderResult;
import me.ele.pay.model.advertising.BannerInfo;
import me.ele.pay.ui.view.BannerView;

public class BannerController {

    private BannerView bannerView;

    public BannerController(View rootView) {
        bannerView = (BannerView) rootView.findViewById(R.id.pay_banner);
    }

    /**
     * The banner is hidden when the info is null, marked not to show, or has a null or empty list.
     * Otherwise the jump period is multiplied by 1000, so a period of 3 gives an interval of 3000.
     */
    public void setOrderInfo(IOrderResult orderInfo) {
        BannerInfo bannerInfo = orderInfo.getBannerInfo();
        // 如果banner为空、或者不显示、或者图片数为0，隐藏
        if (bannerInfo == null || !bannerInfo.isShow() || bannerInfo.getBannerList() == null || bannerInfo.getBannerList().size() == 0) {
            bannerView.hide();
        } else {
            bannerView.setInterval(bannerInfo.getJumpPeriod() * 1000);
            bannerView.updateBannerList(bannerInfo.getBannerList());
        }
    }

    /**
     * Scrolling starts only when the view is visible and reports having banners.
     */
    public void startAutoScroll() {
        if (bannerView.getVisibility() == View.VISIBLE && bannerView.hasBanner()) {
            bannerView.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        bannerView.stopAutoScroll();
    }

}
