/*
 * Shows a vertical banner block whose container stays hidden until a banner request returns a
 * non-empty list. The constructor takes the click tracking event name from the floor data when
 * that data is a TabMenuMo.ListBean, then inflates the view and sets a click listener. initData
 * calls refresh, which asks the AutoScrollBanner to load banners and shows or hides the container
 * by the result. A click with a non-empty scheme URL routes to that URL, sends a tracking event
 * when spmEvent is set, and reports the banner as read to the server. onDestroy releases the
 * banner.
 */
package com.baidu.lbs.xinlingshou.widget.store.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.banner.AutoScrollBanner;
import com.baidu.lbs.xinlingshou.widget.banner.BannerInfo;
import com.baidu.lbs.xinlingshou.widget.banner.BaseBanner;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.util.TimeUtils;

import java.util.HashMap;
import java.util.List;

public class StoreBannerLayout extends DynamicPageLayout {

    private static transient /* synthetic */ IpChange $ipChange;
    private AutoScrollBanner mAutoScrollBanner;
    private LinearLayout llBannerContainer;
    /**
     * Stays null unless the floor data is a TabMenuMo.ListBean. When it is null or empty, clicks
     * still route and report the read, but send no tracking event.
     */
    private String spmEvent;

    public StoreBannerLayout(Context context, DynamicFloorData floorData) {
        super(context, floorData);
        if (floorData instanceof TabMenuMo.ListBean) {
            TabMenuMo.ListBean tabData = (TabMenuMo.ListBean) floorData;
            if (tabData != null) {
                spmEvent = tabData.spmEvent;
            }
        }
        init();
    }

    @Override
    public void init() {
        // When $ipChange reports support for this method key, the call is handed to it with this
        // object and the arguments, and the body below is skipped. The same guard opens every
        // method in this file.
        if (AndroidInstantRuntime.support($ipChange, "-98809895")) {
            $ipChange.ipc$dispatch("-98809895", new Object[]{this});
            return;
        }
        View root = View.inflate(context, R.layout.store_banner_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        llBannerContainer = (LinearLayout) root.findViewById(R.id.ll_banner_container);
        // Hidden from the start, so the block takes no space until refresh has a non-empty result.
        llBannerContainer.setVisibility(View.GONE);
        mAutoScrollBanner = (AutoScrollBanner) root.findViewById(R.id.asb_banner);
        mAutoScrollBanner.setBannerImgClickListener(new BaseBanner.BannerImgClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onBannerImgClick(String schemeUrl, long id, String name, int position) {
                if (AndroidInstantRuntime.support($ipChange, "1943602603")) {
                    $ipChange.ipc$dispatch("1943602603", new Object[]{this, schemeUrl, Long.valueOf(id), name, Integer.valueOf(position)});
                    return;
                }
                // A null or empty URL makes the click do nothing at all: no routing, no tracking
                // and no read report.
                if (!TextUtils.isEmpty(schemeUrl)) {
                    ERouter.route(context, schemeUrl);
                    HashMap<String, String> params = new HashMap<String, String>();
                    // The id is sent as a decimal string, so banner 42 becomes "42".
                    params.put("bannerId", String.valueOf(id));
                    params.put("clickTime", TimeUtils.getCurTimeString());

                    if (!TextUtils.isEmpty(spmEvent)) {
                        UTUtil.sendControlEventInPage(floorData.spmPageName,
                                spmEvent, floorData.spmPageKey, params);
                    }
                    // Reports the clicked banner as read. The response callback does nothing with
                    // the outcome.
                    read(id);
                }
            }
        });
    }

    private void read(long bannerId) {
        if (AndroidInstantRuntime.support($ipChange, "95906705")) {
            $ipChange.ipc$dispatch("95906705", new Object[]{this, Long.valueOf(bannerId)});
            return;
        }
        MtopService.setBannerMessageReadStatus(bannerId, new MtopDataCallback<Void>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onRequestComplete(String errcode, String errmsg, Void data) {
                if (AndroidInstantRuntime.support($ipChange, "416686689")) {
                    $ipChange.ipc$dispatch("416686689", new Object[]{this, errcode, errmsg, data});
                }
            }
        });
    }

    public void refresh() {
        if (AndroidInstantRuntime.support($ipChange, "-872593722")) {
            $ipChange.ipc$dispatch("-872593722", new Object[]{this});
            return;
        }
        // If the banner view is absent, nothing is requested and the container keeps its current
        // visibility.
        if (mAutoScrollBanner != null) {
            mAutoScrollBanner.requestBanner(new AutoScrollBanner.BannerCallback() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onRequestSuccess(String errcode, String errmsg, List<BannerInfo> data) {
                    if (AndroidInstantRuntime.support($ipChange, "686828524")) {
                        $ipChange.ipc$dispatch("686828524", new Object[]{this, errcode, errmsg, data});
                        return;
                    }
                    // Any non-empty list shows the container, so a single banner is enough. A null
                    // or empty list hides it again, even after an earlier success.
                    if (data != null && !DataUtils.isListEmpty(data)) {
                        llBannerContainer.setVisibility(View.VISIBLE);
                    } else {
                        llBannerContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onRequestFail() {
                    if (AndroidInstantRuntime.support($ipChange, "-1449258782")) {
                        $ipChange.ipc$dispatch("-1449258782", new Object[]{this});
                        return;
                    }
                    // A failed request hides the container, even if an earlier request had shown
                    // it.
                    llBannerContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void initData() {
        if (AndroidInstantRuntime.support($ipChange, "-1423702577")) {
            $ipChange.ipc$dispatch("-1423702577", new Object[]{this});
            return;
        }
        // The first load and any later reload use the same refresh path.
        refresh();
    }

    @Override
    public void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "-439042682")) {
            $ipChange.ipc$dispatch("-439042682", new Object[]{this});
            return;
        }
        // Superclass cleanup runs first, then the banner's own destroy.
        super.onDestroy();
        if (mAutoScrollBanner != null) {
            mAutoScrollBanner.destroy();
        }
    }

}
