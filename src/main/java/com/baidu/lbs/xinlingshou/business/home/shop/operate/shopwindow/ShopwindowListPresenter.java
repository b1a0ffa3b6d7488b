/*
 * Loads pages of ShopwindowMo through MtopService.getShopwindows for the UI it was built with, and
 * decides which UI method shows each result. The page number is its only state: refresh resets it
 * to 1, loadMore advances it, and both then call loadData with the status filters they were given,
 * which go directly into the request. Each response first calls hideLoading. Page 1 results go to
 * showView or showEmptyView and later pages go to showMoreView. An empty later page or any failure
 * steps the page back, so the next loadMore asks for the same page again.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.ShopwindowMo;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class ShopwindowListPresenter extends BasePresenter<ShopwindowListPresenter.UI>{

    private static transient IpChange $ipChange;
    /**
     * The 1-based page number the next request uses; decrementPage never lets it drop below 1.
     */
    private int page;

    public ShopwindowListPresenter(UI view) {
        super(view);
    }

    public void refresh(int... status) {
        if (AndroidInstantRuntime.support($ipChange, "-236894747")) {
            $ipChange.ipc$dispatch("-236894747", new Object[]{this, status});
            return;
        }
        // With no view attached nothing happens, and the page is left unchanged.
        if (getView() != null) {
            this.page = 1;
            loadData(status);
        }
    }

    public void loadMore(int... status) {
        if (AndroidInstantRuntime.support($ipChange, "-1408574005")) {
            $ipChange.ipc$dispatch("-1408574005", new Object[]{this, status});
            return;
        }
        if (getView() != null) {
            // Advanced before the request, so the callbacks must roll it back when the page turns
            // out empty or fails.
            this.page++;
            loadData(status);
        }
    }

    private List<ShopwindowMo> isDetached() {
        if (AndroidInstantRuntime.support($ipChange, "720061257")) {
            return (List) $ipChange.ipc$dispatch("720061257", new Object[]{this});
        }
        List<ShopwindowMo> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new ShopwindowMo());
        }
        return list;
    }

    public void loadData(int... status) {
        if (AndroidInstantRuntime.support($ipChange, "709596822")) {
            $ipChange.ipc$dispatch("709596822", new Object[]{this, status});
            return;
        }
        if (getView() != null) {
            getView().showLoading();
            // The callbacks read the page field as it is when the response arrives, not the value
            // that was sent with the request.
            MtopService.getShopwindows(getView().getCtx(), this.page, new MtopDataListCallback<ShopwindowMo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String apiName, String version, List<ShopwindowMo> list, int ttl) {
                    if (AndroidInstantRuntime.support($ipChange, "887913000")) {
                        $ipChange.ipc$dispatch("887913000", new Object[]{this, apiName, version, list, Integer.valueOf(ttl)});
                        return;
                    }
                    ShopwindowListPresenter.this.getView().hideLoading();
                    if (ShopwindowListPresenter.this.page == 1) {
                        if (CollectionUtil.isEmpty(list)) {
                            ShopwindowListPresenter.this.getView().showEmptyView();
                            // An empty first page leaves page at 1, because decrementPage clamps
                            // there.
                            ShopwindowListPresenter.this.decrementPage();
                            return;
                        }
                        ShopwindowListPresenter.this.getView().showView(ttl, list);
                    } else if (!CollectionUtil.isEmpty(list)) {
                        ShopwindowListPresenter.this.getView().showMoreView(ttl, list);
                    } else {
                        // An empty later page makes no UI call beyond hideLoading and steps back,
                        // for example from 3 to 2, so the next loadMore asks for page 3 again.
                        ShopwindowListPresenter.this.decrementPage();
                    }
                }

                @Override
                public void onRequestBizFailed(int errorLevel, MtopResponse response, String api, String v) {
                    if (AndroidInstantRuntime.support($ipChange, "-2085548847")) {
                        $ipChange.ipc$dispatch("-2085548847", new Object[]{this, Integer.valueOf(errorLevel), response, api, v});
                        return;
                    }
                    super.onRequestBizFailed(errorLevel, response, api, v);
                    ShopwindowListPresenter.this.getView().hideLoading();
                    // A failure on a later page keeps the items already shown and only rolls the
                    // page back.
                    if (ShopwindowListPresenter.this.page == 1) {
                        ShopwindowListPresenter.this.getView().showErrorView();
                    }
                    ShopwindowListPresenter.this.decrementPage();
                }

                @Override
                public void onRequestOtherFailed(int errorLevel, MtopResponse response, String apiName, String v) {
                    if (AndroidInstantRuntime.support($ipChange, "-1282240946")) {
                        $ipChange.ipc$dispatch("-1282240946", new Object[]{this, Integer.valueOf(errorLevel), response, apiName, v});
                        return;
                    }
                    ShopwindowListPresenter.this.getView().hideLoading();
                    if (ShopwindowListPresenter.this.page == 1) {
                        ShopwindowListPresenter.this.getView().showErrorView();
                    }
                    ShopwindowListPresenter.this.decrementPage();
                }
            }, status);
        }
    }

    /**
     * Steps the page back with a floor of 1: page 3 becomes 2, and page 1 stays 1.
     */
    private void decrementPage() {
        if (AndroidInstantRuntime.support($ipChange, "-977885308")) {
            $ipChange.ipc$dispatch("-977885308", new Object[]{this});
            return;
        }
        int i = this.page;
        if (i > 1) {
            this.page = i - 1;
        } else {
            this.page = 1;
        }
    }

    /**
     * Implemented by the list fragment; getCtx supplies the context passed to each request.
     */
    public interface UI {
        Context getCtx();

        void hideLoading();

        void showEmptyView();

        void showErrorView();

        void showLoading();

        void showMessage(String msg);

        void showMoreView(int ttl, List<ShopwindowMo> list);

        void showView(int ttl, List<ShopwindowMo> list);
    }
}
