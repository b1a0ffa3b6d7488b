/*
 * Network callback owned by one BannerManager. A successful, non-null response replaces that
 * manager's banner list and then notifies its listeners. Failed requests and failed calls do
 * nothing, so the previous list stays in place.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.SpecialBannerList;

import java.io.IOException;

import okhttp3.Call;

public class BannerManager$1 extends NetCallback<SpecialBannerList> {
    final BannerManager bannerManager;

    BannerManager$1(BannerManager this$0) {
        this.bannerManager = this$0;
    }

    @Override
    public void onRequestSuccess(int messageRank, String message, SpecialBannerList specialBannerListResponse) {
        if (specialBannerListResponse != null) {
            this.bannerManager.specialBannerList = specialBannerListResponse;
            this.bannerManager.notifyDataChange();
        }
    }

    @Override
    public void onRequestFailure(int messageRank, String message, SpecialBannerList responseEntity) {
    }

    @Override
    public void onCallFailure(Call call, IOException e) {
    }
}
