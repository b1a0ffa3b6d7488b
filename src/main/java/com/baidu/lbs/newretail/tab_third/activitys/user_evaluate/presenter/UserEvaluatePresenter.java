/*
 * Presenter for a user evaluation screen with three lists, chosen by mCurTitle: 0, 1, and any
 * other value for appeals. View events update the filter fields (title, tab, reply and evaluation
 * filters, mIsUnEmpty, appeal_status) and then call refresh, which resets the page counter and
 * requests page 1. load requests the next page. One shared callback per list type fills the
 * matching list, rolls back the page on failure and updates the view. setViewContract must run
 * before any method that reaches mViewContract. The shop or supplier id comes from the login at
 * construction and can later be replaced by setShopId or handleResult.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.AppealListBean;
import com.baidu.lbs.net.type.EleCommentList;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ActivityUserEvalSearch;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.AppealDetailActivity;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$UserEvaluateViewContract;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserEvaluatePresenter implements UserEvaluateContract$ContractUserEvaluatePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    UserEvaluateContract$UserEvaluateViewContract mViewContract;
    /**
     * The three lists are owned here but filled and cleared only by the callbacks, each on its own
     * title.
     */
    List<UserEvaluateDataListMo.CommentData> mEleStarComments = new ArrayList<>();
    List<EleCommentList.CommentListBean> mEleComments = new ArrayList<>();
    List<AppealListBean.CommentListBean> mAppealList = new ArrayList<>();
    /**
     * Defaults to 0, so the first refresh loads the title-0 list.
     */
    int mCurTitle;
    int mCurTab = 1;//1 全部，0 已回复,-1 未回复
    /**
     * Both filters start at -1 and are sent unchanged with title-0 requests.
     */
    int mCurReplyFilter = -1;
    int mCurEvalFilter = -1;//0有差评
    /**
     * Sent as 1 or 0 for title 1, and as the string "1" or "-1" for title 0. Appeal requests
     * ignore it.
     */
    boolean mIsUnEmpty = true;
    /**
     * This is the number of the last page requested. It is raised before each request and lowered
     * by a callback on failure. Example: refresh sets it to 0 and sends 1, and each load then
     * sends 2, 3 and so on.
     */
    int mCurPage;
    private String mShopId;// 百度评价的shopId or 百度直供评价的shopId
    private String mSupplierId;// 百度直供评价专用
    /**
     * Appeal status sent with appeal requests. It starts at 1 and is set by onAppealTitleClick.
     */
    private int appeal_status =1;
    /**
     * Set by the title-0 and title-1 callbacks from each response; startSearch uses it.
     */
    List<UserEvaluateResultListMo.ShopList> mShopList;
    /**
     * Set by the callbacks for supplier logins and by handleResult. It is shown as the screen
     * title.
     */
    String mShopName;
    boolean mIsSupplier;

    public UserEvaluatePresenter() {
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5268, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5268, new Class[0], Void.TYPE);
            return;
        }
        // A supplier login stores its id as mSupplierId and leaves mShopId null; any other login
        // fills mShopId. Both ids are passed to every list request.
        if (LoginManager.getInstance().isSupplier()) {
            mIsSupplier = true;
            mSupplierId = LoginManager.getInstance().getShopId();
        } else {
            mIsSupplier = false;
            mShopId = LoginManager.getInstance().getShopId();
        }
    }

    @Override
    public void setViewContract(UserEvaluateContract$UserEvaluateViewContract contact) {
        mViewContract = contact;
    }

    @Override
    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    @Override
    public void onTitleClick(int title) {
        if (PatchProxy.isSupport(new Object[]{new Integer(title)}, this, changeQuickRedirect, false, 5269, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(title)}, this, changeQuickRedirect, false, 5269, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // A title change resets the tab to 1 and mIsUnEmpty to true. The reply and evaluation
        // filters and appeal_status carry over. Unlike the other handlers, it does not show the
        // super loading state.
        mCurTitle = title;
        mCurTab = 1;
        mIsUnEmpty = true;
        refresh();
    }

    @Override
    public void onReplyClick(int replyFilter) {
        if (PatchProxy.isSupport(new Object[]{new Integer(replyFilter)}, this, changeQuickRedirect, false, 5270, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(replyFilter)}, this, changeQuickRedirect, false, 5270, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // Each filter handler stores its value, forces mIsUnEmpty back to true, shows the super
        // loading state, and reloads from page 1.
        mCurReplyFilter = replyFilter;
        mIsUnEmpty = true;
        mViewContract.showSuperLoading();
        refresh();
    }

    @Override
    public void onEvalClick(int evalFilter) {
        if (PatchProxy.isSupport(new Object[]{new Integer(evalFilter)}, this, changeQuickRedirect, false, 5271, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(evalFilter)}, this, changeQuickRedirect, false, 5271, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        mCurEvalFilter = evalFilter;
        mIsUnEmpty = true;
        mViewContract.showSuperLoading();
        refresh();
    }

    @Override
    public void onTabClick(int tab) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 5272, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 5272, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mCurTab = tab;
        mIsUnEmpty = true;
        mViewContract.showSuperLoading();
        refresh();
    }

    @Override
    public void onUnEmptyCheck(boolean isCheck) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5273, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5273, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        // The only handler that can clear mIsUnEmpty. The others reset it to true.
        mIsUnEmpty = isCheck;
        mViewContract.showSuperLoading();
        refresh();
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5274, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5274, new Class[0], Void.TYPE);
            return;
        }

        // Setting the page to 0 before ++mCurPage means page 1 is always sent, and page 1 is the
        // signal the callbacks use to clear their list.
        mViewContract.showLoading();
        mCurPage = 0;
        if (mCurTitle == 1) {
            NetInterface.getBaiduUserEvalList(mShopId, mSupplierId, ++mCurPage, mIsUnEmpty ? 1 : 0,
                    mCurTab, mRefreshEleStarCallback);
        } else if (mCurTitle == 0) {
            NetInterface.getEleUserEvalList(mShopId, mSupplierId, ++mCurPage,
                    String.valueOf(mIsUnEmpty ? 1 : -1), mCurReplyFilter,
                    mCurEvalFilter, mRefreshEleCallback);
        } else {
            // Any title other than 0 or 1 loads appeals here.
            NetInterface.getAppealList( ++mCurPage,  mShopId, mSupplierId,
                    appeal_status, mRefreshAppealCallback);
        }

    }

    @Override
    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5275, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5275, new Class[0], Void.TYPE);
            return;
        }
        // load has no page reset; it just sends the page after the last one requested. Unlike
        // refresh, it loads appeals only when the title is exactly 2, and any other value sends
        // nothing.
        if (mCurTitle == 1) {
            NetInterface.getBaiduUserEvalList(mShopId, mSupplierId,
                    ++mCurPage, mIsUnEmpty ? 1 : 0, mCurTab, mRefreshEleStarCallback);
        } else if (mCurTitle == 0) {
            NetInterface.getEleUserEvalList(mShopId, mSupplierId, ++mCurPage,
                    String.valueOf(mIsUnEmpty ? 1 : -1),
                    mCurReplyFilter, mCurEvalFilter, mRefreshEleCallback);
        } else if (mCurTitle == 2) {
            NetInterface.getAppealList(++mCurPage,mShopId, mSupplierId,
                    appeal_status,mRefreshAppealCallback);
        }
    }

    @Override
    public void reply(String commentId, String shopId, String userId, String content,
                      int replyType, boolean isZhiGong) {
        if (PatchProxy.isSupport(new Object[]{commentId, shopId, userId, content, new Integer(replyType), new Byte(isZhiGong ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5276, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, shopId, userId, content, new Integer(replyType), new Byte(isZhiGong ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5276, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        // The reply goes to the shopId argument, not mShopId. replyType is reduced to a boolean (1
        // gives true). The list reloads one second after success, through the reply callback.
        mViewContract.showSuperLoading();
        NetInterface.addShopReplyRefactor(shopId, userId, commentId, content,
                replyType == 1, mReplyCallback);

    }

    @Override
    public void sendCoupon(String commentId, String userId, String orderId,
                           int couponType, String couponId) {
        if (PatchProxy.isSupport(new Object[]{commentId, userId, orderId, new Integer(couponType), couponId}, this, changeQuickRedirect, false, 5277, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId, userId, orderId, new Integer(couponType), couponId}, this, changeQuickRedirect, false, 5277, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }

        // The coupon uses the stored mShopId. couponType 0 is sent as true. No loading state is
        // shown, and success reloads the list at once.
        NetInterface.sendComfortCouponRefactor(mShopId, commentId, orderId, userId,
                couponType == 0,
                couponId, mCouponCallback);
    }

    @Override
    public void CommentAppeal(final String commentId) {
        if (PatchProxy.isSupport(new Object[]{commentId}, this, changeQuickRedirect, false, 5278, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentId}, this, changeQuickRedirect, false, 5278, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A new callback is created for each appeal because it must carry this comment's id. The
        // list callbacks, by contrast, are shared fields.
        NetInterface.CommentAppeal(commentId,String.valueOf(1),null,null,null,
                new UserEvaluatePresenter$1(this, commentId));
    }

    @Override
    public void onAppealTitleClick(int title) {
        if (PatchProxy.isSupport(new Object[]{new Integer(title)}, this, changeQuickRedirect, false, 5279, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(title)}, this, changeQuickRedirect, false, 5279, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // Titles 2 and 3 are swapped and every other value is kept. Examples: 3 gives status 2, 2
        // gives status 3, and 1 gives 1. refresh then loads appeals only while mCurTitle is
        // neither 0 nor 1.
        if(title ==3){
            appeal_status =title-1;
        }else if(title ==2){
            appeal_status = title+1;
        }else
            appeal_status = title;

        refresh();
    }

    @Override
    public void goToAppealDetail(Context context, int appealId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(appealId)}, this, changeQuickRedirect, false, 5280, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(appealId)}, this, changeQuickRedirect, false, 5280, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        AppealDetailActivity.startAppealDetailActivity(context,appealId);
    }

    @Override
    public void startSearch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 5281, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 5281, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Search opens only once a list callback has stored a non-empty shop list; before that the
        // call does nothing.
        if(mShopList != null && mShopList.size() > 0)
        ActivityUserEvalSearch.startUserEvalSearch(context,mShopList);
    }

    @Override
    public void handleResult(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 5282, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 5282, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        Bundle bundle = intent.getBundleExtra("");
        Serializable serializable = bundle.getSerializable("");
        // mIsSupplier is updated from the result even when no shop came back. That changes how
        // later callbacks choose the screen title.
        mIsSupplier = intent.getBundleExtra("").getBoolean("isSupplier");
        if(serializable != null){
            // The chosen shop replaces the shop id and the displayed name, and refresh reloads the
            // current title for that shop from page 1.
            mShopId = ((UserEvaluateResultListMo.ShopList) serializable).shop_id;
            mShopName = ((UserEvaluateResultListMo.ShopList) serializable).shop_name;
            refresh();
        }
    }

    /**
     * These are instance field initializers, so they run before the constructor body. Every
     * callback exists before the first refresh, and each one holds this presenter.
     */
    private NetCallback<UserEvaluateDataListMo> mRefreshEleStarCallback = new UserEvaluatePresenter$2(this);

    private NetCallback<EleCommentList> mRefreshEleCallback = new UserEvaluatePresenter$3(this);

    private NetCallback<AppealListBean> mRefreshAppealCallback = new UserEvaluatePresenter$4(this);

    private  NetCallback<String> mReplyCallback = new UserEvaluatePresenter$5(this);

    private NetCallback<String> mCouponCallback = new UserEvaluatePresenter$6(this);

    @SuppressWarnings("unchecked")
    final List<UserEvaluateResultListMo.ShopList> initShopList(List<UserEvaluateResultListMo.ShopList> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 5283, new Class[]{List.class}, List.class)) {
            return (List<UserEvaluateResultListMo.ShopList>) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 5283, new Class[]{List.class}, List.class);
        }
        if (list != null && list.size() > 0) {
            List<UserEvaluateResultListMo.ShopList> resultList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UserEvaluateResultListMo.ShopList shopList = list.get(i);
                resultList.add(shopList);
            }

            return resultList;
        } else {
            return null;
        }
    }
}
