package com.baidu.lbs.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;

import java.util.List;

/**
 * The turning banner of the earlier shop screens: requestBanner fetches the shop's banners and
 * shows them, or hides the banner when there are none.
 */
public class AutoScrollBanner extends BaseBanner {

    public AutoScrollBanner(Context context) {
        super(context);
    }

    public AutoScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void requestBanner() {
        NetInterface.getShopBannerData(new NetCallback<List<BannerModel.BannerInfo>>() {
            @Override
            public void onRequestSuccess(int errno, String errmsg, List<BannerModel.BannerInfo> banners) {
                if (banners == null || banners.isEmpty()) {
                    setVisibility(View.GONE);
                    return;
                }
                setVisibility(View.VISIBLE);
                setData(banners);
            }

            @Override
            public void onRequestFailure(int errno, String errmsg, List<BannerModel.BannerInfo> banners) {
                setVisibility(View.GONE);
            }
        });
    }
}
