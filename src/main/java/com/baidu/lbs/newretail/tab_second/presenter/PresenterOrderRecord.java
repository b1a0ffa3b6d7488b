/*
 * Keeps the tab, date and page for a paged order list and builds a colored summary header.
 * refresh, setTime and loadNextPage update one of these and call getData, which shows loading.
 * Once a date and a tab are both set, getData sends a request with a status, type and reduction
 * flag derived from the tab. PresenterOrderRecord$1 writes the list, digest, count and price
 * fields and calls generateHeader. The view contract must be non-null, since several methods call
 * it without a check.
 */
package com.baidu.lbs.newretail.tab_second.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.tab_second.OrderRecordFragmentContract$IOrderRecordFragmentPresenter;
import com.baidu.lbs.newretail.tab_second.OrderRecordFragmentContract$IOrderRecordFragmentView;
import com.baidu.lbs.newretail.tab_second.model.OrderInfoList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PresenterOrderRecord implements
        OrderRecordFragmentContract$IOrderRecordFragmentPresenter {

    public static ChangeQuickRedirect changeQuickRedirect;
    OrderRecordFragmentContract$IOrderRecordFragmentView mViewContract;
    List<OrderInfo>       mOrderList;
    /**
     * Digest of the last reply, null until one arrives; the callback skips merging when a new
     * reply carries the same value. Nothing here resets it, so it survives refresh and setTime.
     */
    String                mOrderMd5;
    String                mOrderPrice;
    int                   mOrderCount;
    /**
     * One-based page number: 1 after refresh or setTime and incremented by loadNextPage. The
     * callback reads it to decide whether to clear the list.
     */
    int                   mCurPage;
    private CalendarInfo  mCalendarInfo;
    /**
     * Stays -1 until refresh supplies a tab, and checkParams blocks requests while it does.
     */
    private int           mCurTab = -1;

    private PresenterOrderRecord() {
    }

    public PresenterOrderRecord(
            OrderRecordFragmentContract$IOrderRecordFragmentView viewContract) {
        mViewContract = viewContract;
        initPresenter();
    }

    private NetCallback<OrderInfoList> mHisOrderListCallback = new PresenterOrderRecord$1(this);

    @Override
    public void refresh(int curTab) {
        if (PatchProxy.isSupport(new Object[]{new Integer(curTab)}, this, changeQuickRedirect, false, 4727, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(curTab)}, this, changeQuickRedirect, false, 4727, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // 刷新 根据curpage来
        mCurTab = curTab;
        mCurPage = 1;
        getData();
    }

    @Override
    public void setTime(CalendarInfo ci) {
        if (PatchProxy.isSupport(new Object[]{ci}, this, changeQuickRedirect, false, 4728, new Class[]{CalendarInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ci}, this, changeQuickRedirect, false, 4728, new Class[]{CalendarInfo.class}, Void.TYPE);
            return;
        }
        mCalendarInfo = ci;
        // 刷新 根据curpage来
        mCurPage = 1;
        getData();
    }

    @Override
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4729, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4729, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.onViewDestroy();
    }

    @Override
    public void loadNextPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4730, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4730, new Class[0], Void.TYPE);
            return;
        }
        //下一页
        mCurPage++;
        getData();
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4731, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4731, new Class[0], Void.TYPE);
            return;
        }
        mOrderList = new ArrayList<>();
    }

    private void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4732, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4732, new Class[0], Void.TYPE);
            return;
        }
        mViewContract.showLoading();
        if (checkParams()) {
            // Type is null for tab 0 and tab minus one otherwise: tab 1 gives "0", tab 2 gives
            // "1", tab 3 gives "2".
            String type = mCurTab == 0 ? null : String.valueOf(mCurTab - 1);
            String reduction = null;
            // Only tab 3 also sends reduction "1"; every other tab sends null.
            if (mCurTab == 3) {
                reduction = "1";
            }

            // Both date arguments get the same string from mCalendarInfo. Status comes from
            // getStatus, and type and reduction follow the callback and a tag string.
            NetInterface.getHisOrderList(mCalendarInfo.buildRequestStr(), mCalendarInfo.buildRequestStr(), mCurPage, getStatus(mCurTab), "", "", "",
                    "", "", mHisOrderListCallback, "FragmentOrderRecord", type, reduction);

        }
    }

    private boolean checkParams() {
        return mCalendarInfo != null && mCurTab != -1;
    }

    /**
     * Maps tab 0, 1 and 2 to "5", "9" and "10"; tab 3 and any other index give an empty string, so
     * tab 3 differs only by its type and reduction values.
     */
    private String getStatus(int cur) {
        String ret = "";
        switch (cur) {
            case 0:
                ret = "5";
                break;
            case 1:
                ret = "9";
                break;
            case 2:
                ret = "10";
                break;
            default:
                ret = "";
                break;

        }
        return ret;
    }

    final void generateHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4733, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4733, new Class[0], Void.TYPE);
        } else if (mOrderCount == 0) {
            // With zero orders the view gets empty text instead of a summary.
            if (mViewContract != null) {
                mViewContract.refreshHeader(new SpannableString(""));
            }
        } else {

            // Date prefix from the stored CalendarInfo, which is set here because a request needed
            // it: month 5 and day 12 give "5月12日".
            String time = String.format("%s月%s日", mCalendarInfo.month, mCalendarInfo.day);

            // For that date, 12 orders and price "88.50", the text is "5月12日，共计 12 单，金额 ￥88.50".
            String tst = time + "，" + String.format("共计 %d 单，金额 ￥%s", mOrderCount, mOrderPrice);

            SpannableString ss = new SpannableString(tst);
            int color1 = Color.parseColor("#151515");

            // highlight the order count
            ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
            // The count starts after the date, the comma and the three characters "共计 ": with the
            // 5-character date above, the span runs from 9 to 11, the digits "12".
            ss.setSpan(span1, time.length() + 1 + 3, time.length() + 1 + 3 + new String(mOrderCount + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // highlight the currency sign and the price
            int color2 = Color.parseColor("#FF2D4B");
            ForegroundColorSpan span2 = new ForegroundColorSpan(
                    color2);
            // Starts one character before the price so the ￥ sign is included: with "88.50", the
            // span covers the last six characters.
            ss.setSpan(span2, tst.length() - mOrderPrice.length() - 1, tst.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            if (mViewContract != null) {
                mViewContract.refreshHeader(ss);
            }
        }
    }
}
