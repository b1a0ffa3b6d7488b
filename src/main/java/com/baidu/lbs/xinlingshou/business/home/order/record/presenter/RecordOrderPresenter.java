/*
 * Fetches paged order records or compensation claims for a date range and hands them to a UI, with
 * one shared callback choosing between first-page and later-page display. A fresh load resets
 * pageNo to 1 and raises generation. Every request gets a wrapper from forCurrentLoad that
 * forwards its response only if no newer fresh load has started, so an earlier slow response
 * cannot overwrite newer results. Load-more calls advance pageNo without touching generation. The
 * claim flags saved by loadClaim also shape the start date of later claim pages.
 */
package com.baidu.lbs.xinlingshou.business.home.order.record.presenter;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.CalendarMo;
import com.baidu.lbs.xinlingshou.model.OrderRecordListItemMo;
import com.baidu.lbs.xinlingshou.model.OrderRecordListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class RecordOrderPresenter extends BasePresenter<RecordOrderPresenter.UI> {

    private int pageNo;

    /**
     * Counter of fresh loads, compared in forCurrentLoad to drop stale responses. For example:
     * load (generation 1), loadMore (still 1), then load again (2); any response for the first two
     * that arrives afterwards is dropped.
     */
    private int generation;

    private boolean ninetySearch;

    private boolean thirtySearch;

    public RecordOrderPresenter(@NonNull UI view) {
        super(view);
    }

    /**
     * getView() is called without a null check, so a view must still be attached. The start date
     * is seven days back when isSevenDay is set, otherwise the chosen day itself; the end is
     * always the chosen day.
     */
    public void load(int tab, boolean isSevenDay, CalendarMo calendarMo) {
        if (null == calendarMo) return;
        getView().showLoading();
        pageNo = 1;
        generation++;
        String startDate = isSevenDay ? CalendarMo.getBeforeSevenDay(): calendarMo.buildRequestStr();
        String endCalendar = calendarMo.buildRequestStr();
        MtopService.getOrderRecordList(startDate, endCalendar,
                pageNo, LoginManager.getInstance().getShopId(), getStatus(tab), "", "", forCurrentLoad(), "RecordOrderFragment");
    }

    public void loadMore(int tab, boolean isSevenDay, CalendarMo calendarMo) {
        if (null == calendarMo) return;
        getView().showLoading();
        // Reuses the current generation, so this page is delivered unless a fresh load starts
        // before it returns.
        pageNo ++;
        String startDate = isSevenDay ? CalendarMo.getBeforeSevenDay(): calendarMo.buildRequestStr();
        String endCalendar = calendarMo.buildRequestStr();
        MtopService.getOrderRecordList(startDate, endCalendar,
                pageNo, LoginManager.getInstance().getShopId(), getStatus(tab),"","", forCurrentLoad(),"RecordOrderFragment");
    }

    public void  loadClaim(int type, boolean ninetySearch, boolean thirtySearch, boolean isSevenDay, CalendarMo calendarMo) {
        if (null == calendarMo) return;
        getView().showLoading();
        pageNo = 1;
        generation++;
        this.ninetySearch = ninetySearch;
        this.thirtySearch = thirtySearch;
        String startDate = claimStartDate(isSevenDay, calendarMo);
        String endCalendar = calendarMo.buildRequestStr();
        MtopService.getCompensationList(pageNo, String.valueOf(type), startDate, endCalendar, forCurrentLoad());
    }

    public void  loadClaimMore(int type, boolean isSevenDay, CalendarMo calendarMo) {
        if (null == calendarMo) return;
        getView().showLoading();
        pageNo ++;
        // Later pages reapply the ninety- and thirty-day flags of the last loadClaim.
        String startDate = claimStartDate(isSevenDay, calendarMo);
        String endCalendar = calendarMo.buildRequestStr();
        MtopService.getCompensationList(pageNo, String.valueOf(type), startDate, endCalendar, forCurrentLoad());
    }

    /**
     * A ninety-day search takes precedence over the seven-day window, which takes precedence over
     * thirty days; with none set, the range is the chosen day alone. For example, ninety false,
     * seven true and thirty true gives the seven-day start.
     */
    private String claimStartDate(boolean isSevenDay, CalendarMo calendarMo) {
        return ninetySearch ? calendarMo.getBeforeNinetyDay()
            : isSevenDay? CalendarMo.getBeforeSevenDay()
            : thirtySearch ? calendarMo.getBeforeThirtyDay() : calendarMo.buildRequestStr();
    }

    /**
     * Captures generation at request time; callBack runs only while it still matches. Stale
     * results and errors are dropped entirely, including their hideLoading call.
     */
    private MtopDataCallback<OrderRecordListMo> forCurrentLoad() {
        final int requestGeneration = generation;
        return new MtopDataCallback<OrderRecordListMo>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, OrderRecordListMo out) {
                if (requestGeneration == generation) {
                    callBack.onRequestComplete(retCode, retMsg, out);
                }
            }

            @Override
            public void onCallError(int status, MtopResponse response, String type, Object out) {
                if (requestGeneration == generation) {
                    callBack.onCallError(status, response, type, out);
                }
            }
        };
    }

    private MtopDataCallback<OrderRecordListMo> callBack = new MtopDataCallback<OrderRecordListMo>() {

        @Override
        public void onRequestComplete(String retCode, String retMsg, OrderRecordListMo out) {
            getView().hideLoading();
            if (out == null) {
                getView().showEmptyView();
                return;
            }

            // pageNo is read when the response arrives, so it reflects the latest load or loadMore
            // call.
            if (pageNo == 1) {
                if (CollectionUtil.isEmpty(out.total_order_list)) {
                    getView().showEmptyView();
                } else {
                    getView().showView(out.order_count, "", out.total_order_list);
                }
            } else {
                // An empty later page is ignored without any view change, and pageNo is
                // stepped back on error.
                if (!CollectionUtil.isEmpty(out.total_order_list)) {
                    getView().showMoreView(out.order_count, out.total_order_list);
                }
            }
        }

        @Override
        public void onCallError(int status, MtopResponse response, String type, Object out) {
            super.onCallError(status, response, type, out);
            // Only later pages step back; a failed first page stays at 1.
            if (pageNo > 1) pageNo--;
            getView().hideLoading();
            getView().showMessage(response.getRetMsg());
            getView().showErrorView();
        }
    };


    /**
     * Maps tabs 0, 1 and 2 to the status strings 5, 9 and 10; any other tab sends an empty status.
     */
    private String getStatus(int tab) {
        String status;
        switch (tab) {
            case 0:
                status = "5";
                break;
            case 1:
                status = "9";
                break;
            case 2:
                status = "10";
                break;
            default:
                status = "";
                break;
        }
        return status;
    }

    public interface UI {

        /**
         * This presenter always passes an empty string for mag.
         */
        void showView(int count, String mag, List<OrderRecordListItemMo> list);

        void showMoreView(int count, List<OrderRecordListItemMo> list);

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showEmptyView();

        void showErrorView();
    }
}
