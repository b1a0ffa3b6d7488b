/*
 * Fetches a banner list through MtopService and shows it in the inherited BaseBanner view. The
 * view starts GONE. requestBanner starts the request, and an anonymous MtopDataListCallback
 * handles the reply. On success it passes a non-empty list to the inherited setData. On error it
 * hides the view again. Either way it then tells the caller's BannerCallback.
 */
package com.baidu.lbs.xinlingshou.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.valravel.ebai.data.DataUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class AutoScrollBanner extends BaseBanner {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Holds the callback given to the latest requestBanner call. The request callbacks below read
     * the captured parameter, not this field.
     */
    private BannerCallback bannerCallback;

    /**
     * Tells a caller how the banner request ended. onRequestSuccess receives the list exactly as
     * it arrived, which may be null or empty.
     */
    public interface BannerCallback {
        void onRequestFail();

        void onRequestSuccess(String code, String message, List<BannerInfo> list);
    }

    public AutoScrollBanner(Context context) {
        super(context);
        // The error path below sets GONE again, so a failed request never leaves
        // the banner showing.
        setVisibility(View.GONE);
    }

    public AutoScrollBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setVisibility(View.GONE);
    }

    public void requestBanner(final BannerCallback bannerCallback) {
        IpChange ipChange = $ipChange;
        // When support reports a replacement for this method, the call and its argument go to
        // ipc$dispatch and the body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "390158661")) {
            ipChange.ipc$dispatch("390158661", new Object[]{this, bannerCallback});
            return;
        }
        this.bannerCallback = bannerCallback;
        MtopService.getBannerList(new MtopDataListCallback<BannerInfo>() {

            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onRequestComplete(String code, String message, List<BannerInfo> list, int total) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-731924893")) {
                    ipChange2.ipc$dispatch("-731924893", new Object[]{this, code, message, list, Integer.valueOf(total)});
                    return;
                }
                // A null or empty list leaves the current banner data in place. The caller is
                // still told of success and gets that same list.
                if (list != null && !DataUtils.isListEmpty(list)) {
                    AutoScrollBanner.this.setData(list);
                }
                BannerCallback bannerCallback2 = bannerCallback;
                if (bannerCallback2 != null) {
                    bannerCallback2.onRequestSuccess(code, message, list);
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse mtopResponse, String message, Object extra) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "265244437")) {
                    ipChange2.ipc$dispatch("265244437", new Object[]{this, Integer.valueOf(errorCode), mtopResponse, message, extra});
                    return;
                }
                // Base error handling runs first. Then the view is hidden and the caller is told
                // of the failure, without the error code or message.
                super.onCallError(errorCode, mtopResponse, message, extra);
                AutoScrollBanner.this.setVisibility(View.GONE);
                BannerCallback bannerCallback2 = bannerCallback;
                if (bannerCallback2 != null) {
                    bannerCallback2.onRequestFail();
                }
            }
        });
    }
}
