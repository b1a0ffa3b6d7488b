/*
 * Handles pages of the appeal list. It merges them into the presenter's mAppealList, rebuilds the
 * three status tab labels from the per-status totals in each response, and refreshes the list,
 * title, tab and shop name. It follows the same mCurPage protocol as the other list callbacks:
 * page 1 clears the list and failures undo the increment. Cancel, network failure and request
 * failure all push the current title and tab back to the view. Only network failure and cancel
 * also call the inherited handling.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import android.text.TextUtils;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.util.TypeUtil;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserEvaluatePresenter$4 extends NetCallback<AppealListBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final UserEvaluatePresenter presenter;

    UserEvaluatePresenter$4(final UserEvaluatePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A count that does not parse is treated as zero. A zero count gives the bare label, and any
     * other count is appended to it. setCount is 0 either way.
     */
    private void setAppealTItleData(final String appealing, final String returned, final String passed) {
        // A registered patch takes the call instead of this body; the same check opens every
        // method here.
        if (PatchProxy.isSupport(new Object[]{appealing, returned, passed}, this, changeQuickRedirect, false, 5261, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appealing, returned, passed}, this, changeQuickRedirect, false, 5261, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        PagerItemModel titleAppealing;
        if (TypeUtil.parseInt(appealing) == 0) {
            titleAppealing = new PagerItemModel(null);
            titleAppealing.setTitle("\u7533\u8bc9\u4e2d");
            titleAppealing.setCount(0);
        }
        else {
            titleAppealing = new PagerItemModel(null);
            // The label shows the count string as received, not the parsed number.
            titleAppealing.setTitle("\u7533\u8bc9\u4e2d\uff08" + appealing + "\uff09");
            titleAppealing.setCount(0);
        }
        PagerItemModel titleReturned;
        if (TypeUtil.parseInt(returned) == 0) {
            titleReturned = new PagerItemModel(null);
            titleReturned.setTitle("\u5df2\u9a73\u56de");
            titleReturned.setCount(0);
        }
        else {
            titleReturned = new PagerItemModel(null);
            titleReturned.setTitle("\u5df2\u9a73\u56de\uff08" + returned + "\uff09");
            titleReturned.setCount(0);
        }
        PagerItemModel titlePass;
        if (TypeUtil.parseInt(passed) == 0) {
            titlePass = new PagerItemModel(null);
            titlePass.setTitle("\u5df2\u901a\u8fc7");
            titlePass.setCount(0);
        }
        else {
            titlePass = new PagerItemModel(null);
            titlePass.setTitle("\u5df2\u901a\u8fc7\uff08" + passed + "\uff09");
            titlePass.setCount(0);
        }
        // The tabs are added in the order appealing, passed, returned. This is not the parameter
        // order, and the view receives them in list order.
        final List<PagerItemModel> titles = new ArrayList<PagerItemModel>();
        titles.add(titleAppealing);
        titles.add(titlePass);
        titles.add(titleReturned);
        this.presenter.mViewContract.refreshAppealTitle(titles);
    }

    @Override
    public void onCallCancel(final Call call) {
        // Cancel leaves mCurPage untouched, so the next load moves on to the following page.
        if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 5264, new Class[]{Call.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 5264, new Class[]{Call.class}, Void.TYPE);
            return;
        }
        super.onCallCancel(call);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override
    public void onCallFailure(final Call call, final IOException ex) {
        if (PatchProxy.isSupport(new Object[]{call, ex}, this, changeQuickRedirect, false, 5263, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, ex}, this, changeQuickRedirect, false, 5263, new Class[]{Call.class, IOException.class}, Void.TYPE);
            return;
        }
        // This undoes the increment made when the request was sent, so the next load retries the
        // same page. The > 0 guard stops it at zero.
        if (this.presenter.mCurPage > 0) {
            this.presenter.mCurPage--;
        }
        super.onCallFailure(call, ex);
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override
    public void onRequestFailure(final int code, final String msg, final AppealListBean appealListBean) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, appealListBean}, this, changeQuickRedirect, false, 5262, new Class[]{Integer.TYPE, String.class, AppealListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, appealListBean}, this, changeQuickRedirect, false, 5262, new Class[]{Integer.TYPE, String.class, AppealListBean.class}, Void.TYPE);
            return;
        }
        if (this.presenter.mCurPage > 0) {
            this.presenter.mCurPage--;
        }
        // Request failure skips the inherited handling and only puts the current title and tab
        // back.
        this.presenter.mViewContract.refreshTitle(this.presenter.mCurTitle);
        this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
    }

    @Override
    public void onRequestSuccess(final int code, final String msg, final AppealListBean appealListBean) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), msg, appealListBean}, this, changeQuickRedirect, false, 5260, new Class[]{Integer.TYPE, String.class, AppealListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, appealListBean}, this, changeQuickRedirect, false, 5260, new Class[]{Integer.TYPE, String.class, AppealListBean.class}, Void.TYPE);
            return;
        }
        // An answer that comes after another title was chosen would take the list back to its own title.
        if (appealListBean == null || this.presenter.mCurTitle == 0 || this.presenter.mCurTitle == 1) {
            return;
        }
        // Page 1 comes from refresh, so the held appeals are replaced; any later page appends.
        if (this.presenter.mCurPage == 1) {//首页加载
            this.presenter.mAppealList.clear();
        }
        this.presenter.mAppealList.addAll(appealListBean.getComment_list());
        // The tab counts are rebuilt from every page's response, so they follow the latest totals
        // the server sent.
        this.setAppealTItleData(appealListBean.getAppeal_ing_total(), appealListBean.getAppeal_return_total(), appealListBean.getAppeal_pass_total());
        // hasMore holds until the number of appeals held equals getTotal(). Example: 10 held of 25
        // gives true.
        this.presenter.mViewContract.loadList(null, null, this.presenter.mAppealList, appealListBean.getTotal() != this.presenter.mAppealList.size());
        // The title is always reported as 2, even when mCurTitle holds some other value that is
        // neither 0 nor 1.
        this.presenter.mViewContract.refreshTitle(2);
        if (this.presenter.mIsUnEmpty) {
            this.presenter.mViewContract.refreshTab(this.presenter.mCurTab);
        }
        // There is no supplier check here. The title is set whenever a shop name has been stored,
        // and it is left as it is otherwise.
        if (!TextUtils.isEmpty(this.presenter.mShopName)) {
            this.presenter.mViewContract.setTitle(this.presenter.mShopName);
        }
    }
}
