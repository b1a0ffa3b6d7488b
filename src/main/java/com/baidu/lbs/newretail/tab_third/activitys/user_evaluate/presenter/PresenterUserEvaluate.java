/*
 * Drives the user-evaluation screen by loading reviews from one of two sources, chosen by
 * mCurTitle: 1 requests the Baidu list and 0 the Ele list. Each request is filtered by the current
 * tab and the non-empty flag. Title, tab and filter clicks change that state and call refresh,
 * which restarts at page 1, while load asks for the next page. The four callback objects read and
 * write this presenter's package-private fields directly: they fill the comment lists, shop list
 * and shop name, and push results into mViewContract. setViewContract must run before refresh or
 * any request, because refresh and each callback call the view.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.presenter;

import com.baidu.lbs.xinlingshou.model.UserEvaluateResultListMo;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate$PresenterContractUserEvaluate;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate$ViewContractUserEvaluate;

import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ActivityUserEvalSearch;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$FILTER_ELE_EVAL;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$FILTER_ELE_REPLY;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$UserEvaluateViewContract;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PresenterUserEvaluate implements ContractUserEvaluate$PresenterContractUserEvaluate, UserEvaluateContract$ContractUserEvaluatePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Baidu comments gathered across pages. RefreshBaiduCallback clears this when page 1 arrives
     * and appends later pages. RefreshEleCallback also passes it to loadList.
     */
    List<UserEvaluateDataListMo.CommentData> mBaiduComments;
    /**
     * Page of the latest request. refresh sets it to 0 and pre-increments it to 1, and load
     * pre-increments it again, so the callbacks can tell a first page (1) from an appended one.
     */
    int mCurPage;
    /**
     * Current tab: 1 by default and after each title click. It is sent as-is to the Baidu list;
     * for the Ele list only tab 2 matters, where it selects the unreplied filter.
     */
    int mCurTab;
    /**
     * Source selector, where 1 is Baidu and 0 is Ele; it starts at 0. Any other value makes
     * refresh and load send no request at all.
     */
    int mCurTitle;
    List<EleCommentList.CommentListBean> mEleComments;
    /**
     * Set from the login in init and overwritten by handleResult from the result Intent. Both
     * callbacks pass it to refreshHeader and use it to choose the page title.
     */
    boolean mIsSupplier;
    /**
     * Non-empty filter, true by default and after each tab or title click. When it is false, the
     * success callbacks do not re-highlight the tab.
     */
    boolean mIsUnEmpty;
    private String mShopId;
    /**
     * Shops from the latest list response. startSearch opens the search screen only when this is
     * non-null and non-empty.
     */
    List<UserEvaluateResultListMo.ShopList> mShopList;
    String mShopName;
    private String mSupplierId;
    ContractUserEvaluate$ViewContractUserEvaluate mViewContract;
    /**
     * Each callback is created once and reused for every request; each holds this presenter and
     * works on its fields.
     */
    private NetCallback<String> mCouponCallback = new CouponCallback(this);
    private NetCallback<UserEvaluateDataListMo> mRefreshBaiduCallback = new RefreshBaiduCallback(this);
    private NetCallback<EleCommentList> mRefreshEleCallback = new RefreshEleCallback(this);
    private NetCallback<String> mReplyCallback = new ReplyCallback(this);

    /**
     * The lists start empty so the callbacks can clear and append without null checks. init then
     * decides which id the requests carry.
     */
    public PresenterUserEvaluate() {
        this.mBaiduComments = new ArrayList();
        this.mEleComments = new ArrayList();
        this.mCurTab = 1;
        this.mIsUnEmpty = true;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3365, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3365, new Class[0], Void.TYPE);
        } else if (LoginManager.getInstance().isSupplier()) {
            this.mIsSupplier = true;
            this.mSupplierId = LoginManager.getInstance().getShopId();
        } else {
            this.mIsSupplier = false;
            this.mShopId = LoginManager.getInstance().getShopId();
        }
    }

    final List<UserEvaluateResultListMo.ShopList> initShopList(List<UserEvaluateResultListMo.ShopList> shopList) {
        if (PatchProxy.isSupport(new Object[]{shopList}, this, changeQuickRedirect, false, 3375, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{shopList}, this, changeQuickRedirect, false, 3375, new Class[]{List.class}, List.class);
        } else if (shopList == null || shopList.size() <= 0) {
            return null;
        } else {
            List<UserEvaluateResultListMo.ShopList> shopLists = new ArrayList<>();
            for (int i = 0; i < shopList.size(); i++) {
                shopLists.add(shopList.get(i));
            }
            return shopLists;
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void handleResult(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 3374, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 3374, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        Serializable serializableExtra = intent.getBundleExtra("").getSerializable("");
        // The supplier flag is taken from the result even when no shop comes back, but only a
        // returned shop changes the ids and triggers a reload.
        this.mIsSupplier = intent.getBundleExtra("").getBoolean("isSupplier");
        if (serializableExtra != null) {
            // The chosen shop replaces the shop id used in requests, and its name becomes the
            // title the callbacks show outside supplier mode.
            this.mShopId = ((UserEvaluateResultListMo.ShopList) serializableExtra).shop_id;
            this.mShopName = ((UserEvaluateResultListMo.ShopList) serializableExtra).shop_name;
            refresh();
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3370, new Class[0], Void.TYPE);
        } else if (this.mCurTitle == 1) {
            NetInterface.getBaiduUserEvalList(this.mShopId, this.mSupplierId, ++this.mCurPage, this.mIsUnEmpty ? 1 : 0, this.mCurTab, this.mRefreshBaiduCallback);
        } else if (this.mCurTitle == 0) {
            // The Ele request takes the non-empty flag as a string. The tab maps to a reply
            // filter: tab 2 asks for unreplied comments and any other tab for all comments.
            NetInterface.getEleUserEvalList(this.mShopId, this.mSupplierId, ++this.mCurPage, this.mIsUnEmpty ? "1" : "", this.mCurTab == 2 ? UserEvaluateContract$FILTER_ELE_REPLY.UNREPLY : UserEvaluateContract$FILTER_ELE_REPLY.ALL, UserEvaluateContract$FILTER_ELE_EVAL.ALL, this.mRefreshEleCallback);
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void onTabClick(int curTab) {
        if (PatchProxy.isSupport(new Object[]{new Integer(curTab)}, this, changeQuickRedirect, false, 3367, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(curTab)}, this, changeQuickRedirect, false, 3367, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Changing tab also re-enables the non-empty filter before the list restarts from page 1.
        this.mCurTab = curTab;
        this.mIsUnEmpty = true;
        refresh();
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void onTitleClick(int title) {
        if (PatchProxy.isSupport(new Object[]{new Integer(title)}, this, changeQuickRedirect, false, 3366, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(title)}, this, changeQuickRedirect, false, 3366, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Switching source resets the tab to 1 and turns the non-empty filter back on, so the new
        // list starts from default filters.
        this.mCurTitle = title;
        this.mCurTab = 1;
        this.mIsUnEmpty = true;
        refresh();
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void onUnEmptyCheck(boolean isUnEmpty) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isUnEmpty ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3368, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isUnEmpty ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3368, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only the flag changes here; the title and tab keep their values for the reload.
        this.mIsUnEmpty = isUnEmpty;
        refresh();
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3369, new Class[0], Void.TYPE);
            return;
        }
        // mViewContract must already be set, or this call throws NullPointerException.
        this.mViewContract.showLoading();
        // Resetting to 0 and then pre-incrementing sends page 1. That value tells the callback to
        // clear the old list before appending.
        this.mCurPage = 0;
        if (this.mCurTitle == 1) {
            NetInterface.getBaiduUserEvalList(this.mShopId, this.mSupplierId, ++this.mCurPage, this.mIsUnEmpty ? 1 : 0, this.mCurTab, this.mRefreshBaiduCallback);
        } else if (this.mCurTitle == 0) {
            NetInterface.getEleUserEvalList(this.mShopId, this.mSupplierId, ++this.mCurPage, this.mIsUnEmpty ? "1" : "", this.mCurTab == 2 ? UserEvaluateContract$FILTER_ELE_REPLY.UNREPLY : UserEvaluateContract$FILTER_ELE_REPLY.ALL, UserEvaluateContract$FILTER_ELE_EVAL.ALL, this.mRefreshEleCallback);
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void reply(String content, String shopId, String entityId, int entityType, boolean isSIBaidu) {
        if (PatchProxy.isSupport(new Object[]{content, shopId, entityId, new Integer(entityType), new Byte(isSIBaidu ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3371, new Class[]{String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, shopId, entityId, new Integer(entityType), new Byte(isSIBaidu ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3371, new Class[]{String.class, String.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // entityType 1 becomes true for the boolean argument, and the presenter's own shop id
            // fills the slot that the later overload fills with releaseId. A successful reply
            // triggers refresh through ReplyCallback.
            NetInterface.addShopReplyRefactor(shopId, entityId, content, this.mShopId, entityType == 1, this.mReplyCallback);
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void sendCoupon(String threadId, String couponId, String couponType, int entityType) {
        if (PatchProxy.isSupport(new Object[]{threadId, couponId, couponType, new Integer(entityType)}, this, changeQuickRedirect, false, 3372, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{threadId, couponId, couponType, new Integer(entityType)}, this, changeQuickRedirect, false, 3372, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // entityType 0 becomes true for the boolean argument. A successful send reloads the
            // list through CouponCallback.
            NetInterface.sendComfortCouponRefactor(this.mShopId, threadId, couponType, couponId, entityType == 0, this.mShopId, this.mCouponCallback);
        }
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void setShopId(String shopId) {
        // Setting the shop id does not reload; the next refresh or load uses it.
        this.mShopId = shopId;
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void setViewContract(ContractUserEvaluate$ViewContractUserEvaluate viewContract) {
        // Must be called before refresh, load or any callback runs, since all of them call the
        // view.
        this.mViewContract = viewContract;
    }

    @Override // com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate.PresenterContractUserEvaluate
    public void startSearch(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3373, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3373, new Class[]{Context.class}, Void.TYPE);
        } else if (this.mShopList != null && this.mShopList.size() > 0) {
            ActivityUserEvalSearch.startUserEvalSearch(context, this.mShopList);
        }
    }

    // The reply and coupon dialogs take the presenter of the evaluation screen's later contract
    // and call these two; this screen has no appeals or evaluation filters.
    @Override
    public void reply(String content, String shopId, String commentId, String releaseId, int platform, boolean isAppeal) {
        // platform 1 maps to true, as entityType does in the older overload, and releaseId is
        // passed where that overload passes mShopId. Success refreshes through ReplyCallback.
        NetInterface.addShopReplyRefactor(shopId, commentId, content, releaseId, platform == 1, this.mReplyCallback);
    }

    @Override
    public void sendCoupon(String couponAmount, String commentId, String orderId, int platform, String releaseId) {
        // platform 0 maps to true, and the coupon is always sent for the presenter's own shop id.
        // Success reloads the list through CouponCallback.
        NetInterface.sendComfortCouponRefactor(this.mShopId, couponAmount, orderId, commentId, platform == 0, releaseId, this.mCouponCallback);
    }

    @Override
    public void CommentAppeal(String appealContent) {
    }

    @Override
    public void onEvalClick(int position) {
    }

    @Override
    public void onAppealTitleClick(int position) {
    }

    @Override
    public void onReplyClick(int position) {
    }

    @Override
    public void goToAppealDetail(Context context, int id) {
    }

    @Override
    public void setViewContract(UserEvaluateContract$UserEvaluateViewContract viewContract) {
    }
}
