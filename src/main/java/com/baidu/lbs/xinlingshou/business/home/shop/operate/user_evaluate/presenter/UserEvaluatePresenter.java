/*
 * Drives the user evaluation screen. It fetches either the paged comment list or the appeal
 * history through MtopService, collects the pages and pushes them to the view contract, which must
 * be set before any handler runs. Filter and tab handlers store the new choice and call refresh,
 * which restarts at page 1, while load asks for the next page. Each request gets a callback from
 * latestEvaluate or latestAppeal that carries a sequence number, so only the newest request
 * reaches the shared evaluateListCallback or appealCallback. The login role decides whether a
 * single store id is sent, and handleResult can switch that store.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.AppealDetailActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.header.EleEvaluateHeaderView;
import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.baidu.lbs.xinlingshou.model.AppealInfoMo;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.util.TypeUtil;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class UserEvaluatePresenter implements UserEvaluateContract.ContractUserEvaluatePresenter {
    /**
     * True while a supplier views all stores. init sets it from the login role, and handleResult
     * can replace it with the flag for the picked shop.
     */
    private boolean mIsSupplier;
    private UserEvaluateContract.UserEvaluateViewContract mViewContract;
    /**
     * Holds every page loaded so far; it is emptied when page 1 arrives.
     */
    private List<UserEvaluateListMo.RateInfosBean> mEleComments = new ArrayList<>();
    private List<AppealEvaluateListMo.RateAppealHistorysBean> mAppealList = new ArrayList<>();
    //评价分页
    private int mCurTab = 1;
    /**
     * Picks the list: 0 means comments. refresh treats any other value as appeals, while load
     * handles only 2.
     */
    private int mCurTitle;
    private int mCurReplyFilter = 0;
    private int mCurEvalFilter = 0;
    private int mCurContentFilter = 0;
    //申诉分页
    private int appealStatus = 1;
    /**
     * Last page requested, 1-based; a failed request steps it back. It is 0 between the reset in
     * refresh and the increment, and after page 1 fails. Callbacks treat page 1 as "replace the
     * list".
     */
    private int mCurPage;
    /**
     * Bumped once for each request. A callback runs its handler only if no newer request has been
     * made since.
     */
    private int mRequestSeq;
    private String mSupplierId;
    private String mShopId;
    private String mShopName;

    private EleEvaluateHeaderView mEleEvaluateHeaderView;

    public UserEvaluatePresenter() {
        init();
    }


    /**
     * The role is read once here, but refresh and load still ask LoginManager for isSupplier on
     * every call.
     */
    private void init() {
        if (LoginManager.getInstance().isSupplier()) {
            mIsSupplier = true;
            mSupplierId = LoginManager.getInstance().getSupplierId();
        } else {
            mIsSupplier = false;
            mShopId = LoginManager.getInstance().getEleId();
        }
    }

    @Override
    public void setViewContract(UserEvaluateContract.UserEvaluateViewContract viewContract) {
        mViewContract = viewContract;
    }


    @Override
    public void setShopId(String shopId) {
        mShopId = shopId;
    }

    /**
     * Sets the page number; the next load requests this value plus one.
     */
    public void setPage(int page) {
        mCurPage = page;
    }

    @Override
    public void onTitleClick(int index) {
        mCurTitle = index;
        mCurTab = 1;
        refresh();
    }

    @Override
    public void onReplyClick(int index) {
        mCurReplyFilter = index;
        // Unlike onTitleClick, a filter change shows the super loading view before the refresh.
        mViewContract.showSuperLoading();
        refresh();
    }

    @Override
    public void onEvalClick(int index) {
        mCurEvalFilter = index;
        mViewContract.showSuperLoading();
        refresh();
    }

    @Override
    public void onContentClick(int index) {
        mCurContentFilter = index;
        mViewContract.showSuperLoading();
        refresh();
    }


    @Override
    public void refresh() {
        setTitle();
        mViewContract.refreshRightView(LoginManager.getInstance().isSupplier());
        mViewContract.showLoading();
        // Reset to 0 so that the pre-increment in the request sends page 1, which the callbacks
        // treat as replacing the list.
        mCurPage = 0;
        String storeId = "";
        // A store id is sent only when a supplier login is viewing one shop; otherwise the id
        // stays empty.
        if (LoginManager.getInstance().isSupplier() && !mIsSupplier) {
            storeId = mShopId;
        }

        if (mCurTitle == 0) {
            // Pages hold 20 items. mCurPage is bumped before the call, so the callback sees the
            // page number that was requested.
            MtopService.getCommentList(AppUtils.getApplicationContext(), storeId, mCurReplyFilter, mCurEvalFilter, mCurContentFilter,
                    "1", ++mCurPage, 20, latestEvaluate());
        } else {
            MtopService.getAppealHistory(AppUtils.getApplicationContext(), storeId, appealStatus, ++mCurPage, 20, latestAppeal());
        }

    }

    @Override
    public void load() {
        setTitle();
        mViewContract.refreshRightView(LoginManager.getInstance().isSupplier());
        String storeId = "";
        if (LoginManager.getInstance().isSupplier() && !mIsSupplier) {
            storeId = mShopId;
        }
        // Asks for mCurPage + 1 without a reset. A title other than 0 or 2 sends nothing.
        if (mCurTitle == 0) {
            MtopService.getCommentList(AppUtils.getApplicationContext(), storeId, mCurReplyFilter, mCurEvalFilter,
                    mCurContentFilter,
                    "1", ++mCurPage, 20, latestEvaluate());
        } else if (mCurTitle == 2) {
            MtopService.getAppealHistory(AppUtils.getApplicationContext(), storeId, appealStatus, ++mCurPage, 20, latestAppeal());
        }

    }

    /**
     * 回复评论
     */
    @Override
    public void reply(String replyText, String shopId, String commentId, String waimaiReleaseId, int platform, boolean reRate) {

        // The tracking event is sent only when the rating filter index is 1.
        if (mCurEvalFilter == 1) { //埋点 回复差评
            UTUtil.sendControlEventInPage("Page_Extend", "CommentReplay", "a2141.7631823");
        }

        mViewContract.showSuperLoading();
        // The release and comment ids go through Long.parseLong, which throws
        // NumberFormatException for non-numeric text before any request is sent.
        MtopService.replyOrder(AppUtils.getApplicationContext(),
                shopId,
                Long.parseLong(waimaiReleaseId),
                Long.parseLong(commentId),
                replyText,
                1,
                new MtopDataCallback<Void>() {
                    @Override
                    public void onRequestComplete(String code, String message, Void aVoid) {
                        AlertMessage.show("回复成功");
                        // After a successful reply, the list is reloaded from page 1 one second
                        // later on the main thread's looper.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                refresh();
                            }
                        }, 1000);

                    }
                });
    }

    @Override
    public void CommentAppeal(String shopId, String rateId) {
        // Only shopId is sent with the request; rateId is handed on to the appeal dialog together
        // with the returned info.
        MtopService.getCommentAppealInfo(AppUtils.getApplicationContext(),
                shopId,
                new MtopDataCallback<AppealInfoMo>() {
                    @Override
                    public void onRequestComplete(String code, String message, AppealInfoMo appealInfoMo) {
                        mViewContract.showAppealDialog(appealInfoMo, shopId, rateId);
                    }
                }

        );
    }

    @Override
    public void onAppealTitleClick(int index) {
        // The tab index is used directly as the appeal status, and the list then restarts at page
        // 1.
        appealStatus = index;
        refresh();
    }

    @Override
    public void goToAppealDetail(Context context, String appealId, long createTime, String orderId, String storeId) {
        AppealDetailActivity.startAppealDetailActivity(context, appealId, createTime, orderId, storeId);
    }

    @Override
    public void setEleAndStarHeaderView(EleEvaluateHeaderView eleEvaluateHeaderView) {
        mEleEvaluateHeaderView = eleEvaluateHeaderView;
    }

    @Override
    public void startSearch(Context context) {
        if (LoginManager.getInstance().isSupplier()) {
            // Only a supplier login opens the store picker, with request code 233; for other roles
            // this method does nothing.
            Intent intent = new Intent(context, RoleSwitchActivity.class);
            ((Activity) context).startActivityForResult(intent, 233);
        }
    }

    @Override
    public void handleResult(Intent data) {
        // Null data leaves the current store and lists unchanged.
        if (data != null) {
            mShopName = data.getStringExtra("result_shop_name");
            mShopId = data.getStringExtra("result_shop_ele_id");
            // A missing flag defaults to false, which makes setTitle show the single shop name.
            mIsSupplier = data.getBooleanExtra("result_is_supplier", false);

            setTitle();
            refresh();

            if (mEleEvaluateHeaderView != null) {
                // The header gets the new shop id only after the reload request has been issued.
                mEleEvaluateHeaderView.setShopId(mShopId);
            }
        }
    }

    private MtopDataCallback<UserEvaluateListMo> latestEvaluate() {
        // Example: refresh makes seq 5, then a filter change makes seq 6. When the response for 5
        // arrives, 5 != 6, so it is dropped.
        final int seq = ++mRequestSeq;
        return new MtopDataCallback<UserEvaluateListMo>() {
            @Override
            public void onRequestComplete(String s, String s1, UserEvaluateListMo mo) {
                if (seq == mRequestSeq) {
                    evaluateListCallback.onRequestComplete(s, s1, mo);
                }
            }

            @Override
            public void onCallError(int errCode, MtopResponse mtopResponse, String errorMsg, Object context) {
                if (seq == mRequestSeq) {
                    evaluateListCallback.onCallError(errCode, mtopResponse, errorMsg, context);
                } else {
                    // A stale error reaches only the base handler, so it neither rolls back
                    // mCurPage nor shows the error view.
                    super.onCallError(errCode, mtopResponse, errorMsg, context);
                }
            }
        };
    }

    private MtopDataCallback<AppealEvaluateListMo> latestAppeal() {
        final int seq = ++mRequestSeq;
        return new MtopDataCallback<AppealEvaluateListMo>() {
            @Override
            public void onRequestComplete(String s, String s1, AppealEvaluateListMo mo) {
                if (seq == mRequestSeq) {
                    appealCallback.onRequestComplete(s, s1, mo);
                }
            }

            @Override
            public void onCallError(int errCode, MtopResponse mtopResponse, String errorMsg, Object context) {
                if (seq == mRequestSeq) {
                    appealCallback.onCallError(errCode, mtopResponse, errorMsg, context);
                } else {
                    super.onCallError(errCode, mtopResponse, errorMsg, context);
                }
            }
        };
    }

    /*
     *设置标题，门店或供应商
     */
    private void setTitle() {
        // Non-supplier logins keep whatever title the view already shows.
        if (LoginManager.getInstance().isSupplier()) {
            if (mIsSupplier) {
                mViewContract.setTitle("全部门店");
            } else {
                mViewContract.setTitle(mShopName);
            }
        }
    }

    private MtopDataCallback<UserEvaluateListMo> evaluateListCallback = new MtopDataCallback<UserEvaluateListMo>() {
        @Override
        public void onRequestComplete(String s, String s1, UserEvaluateListMo userEvaluateListMo) {
            if (userEvaluateListMo != null) {
                // Page 1 replaces the list, and later pages are appended to it.
                if (mCurPage == 1) {
                    mEleComments.clear();
                }
                mEleComments.addAll(userEvaluateListMo.getRateInfos());
                //标题请求成功，才刷新标题数据
                mViewContract.refreshHeader(userEvaluateListMo, mIsSupplier);
                // More pages are offered until the list size equals the server total. Example: a
                // count of 45 after pages of 20, 20 and 5 gives a size of 45, so hasMore is false.
                boolean hasMore = Integer.parseInt(userEvaluateListMo.getDataCount()) == mEleComments.size() ? false : true;
                mViewContract.loadList(mEleComments, null, hasMore);
                mViewContract.refreshTitle(0);
            } else {
                AlertMessage.show("数据格式错误，请到PC端或IOS端查看");
                mViewContract.hideViewLoading();
                mViewContract.showError();
            }
        }

        @Override
        public void onCallError(int errCode, MtopResponse mtopResponse, String errorMsg, Object context) {
            super.onCallError(errCode, mtopResponse, errorMsg, context);
            // Steps back so that the next load asks for the same page again. Example: if page 3
            // fails, mCurPage goes from 3 to 2 and load requests 3. If page 1 fails, it goes to 0
            // and load asks for page 1.
            if (mCurPage > 0) {
                mCurPage--;
            }
            AlertMessage.show("请求异常，请稍后再试");
            mViewContract.hideViewLoading();
            mViewContract.showError();
        }
    };

    private MtopDataCallback<AppealEvaluateListMo> appealCallback = new MtopDataCallback<AppealEvaluateListMo>() {
        @Override
        public void onRequestComplete(String s, String s1, AppealEvaluateListMo appealEvaluateListMo) {
            if (appealEvaluateListMo != null) {
                if (mCurPage == 1) {
                    mAppealList.clear();
                }
                mAppealList.addAll(appealEvaluateListMo.getRateAppealHistorys());

                // Total for the current status only. A status outside 1 to 3, or a count that
                // fails to parse, leaves it at 0.
                int dataCount = 0;
                try {
                    if (appealStatus == 1) {
                        dataCount = Integer.parseInt(appealEvaluateListMo.getAppealingCount());
                    } else if (appealStatus == 2) {
                        dataCount = Integer.parseInt(appealEvaluateListMo.getAppealSuccessCount());
                    } else if (appealStatus == 3) {
                        dataCount = Integer.parseInt(appealEvaluateListMo.getAppealFailCount());
                    }
                } catch (Exception e) {
                    dataCount = 0;
                    e.printStackTrace();
                }
                // Example: 12 appeals in total with 12 loaded gives hasMore false.
                boolean hasMore = dataCount == mAppealList.size() ? false : true;

                // All three tab titles are rebuilt from each response, whatever status was
                // requested.
                setAppealTItleData(appealEvaluateListMo.getAppealingCount(), appealEvaluateListMo.getAppealSuccessCount(), appealEvaluateListMo.getAppealFailCount());
                mViewContract.loadList(null, mAppealList, hasMore);
                mViewContract.refreshTitle(2);
            } else {
                AlertMessage.show("数据格式错误，请到PC端或IOS端查看");
                mViewContract.hideViewLoading();
                mViewContract.showError();
            }
        }

        // Builds the three appeal tab titles. A zero count shows the bare label, and otherwise the
        // count appears in full-width parentheses, for example "申诉中（3）". A count that does not
        // parse is treated as zero.
        private void setAppealTItleData(String appealingCount, String appealSuccessCount, String appealFailCount) {

            PagerItemModel model1;
            if (TypeUtil.parseInt(appealingCount) == 0) {
                model1 = new PagerItemModel(null);
                model1.setTitle("申诉中" );
                // The model counts stay 0 here; the number appears only in the title text.
                model1.setCount(0);
            } else {
                model1 = new PagerItemModel(null);
                model1.setTitle("申诉中（" + appealingCount + "）");
                model1.setCount(0);
            }

            PagerItemModel model3;
            if (TypeUtil.parseInt(appealFailCount) == 0) {
                model3 = new PagerItemModel(null);
                model3.setTitle("已驳回" );
                model3.setCount(0);
            } else {
                model3 = new PagerItemModel(null);
                model3.setTitle("已驳回（" + appealFailCount + "）");
                model3.setCount(0);
            }

            PagerItemModel model2;
            if (TypeUtil.parseInt(appealSuccessCount) == 0) {
                model2 = new PagerItemModel(null);
                model2.setTitle("已通过" );
                model2.setCount(0);
            } else {
                model2 = new PagerItemModel(null);
                model2.setTitle("已通过（" + appealSuccessCount + "）");
                model2.setCount(0);
            }


            // Added in the order appealing, passed, rejected, even though the rejected model is
            // built before the passed one.
            List<PagerItemModel> list = new ArrayList<>();
            list.add(model1);
            list.add(model2);
            list.add(model3);
            mViewContract.refreshAppealTitle(list);
        }

        @Override
        public void onCallError(int errCode, MtopResponse mtopResponse, String errorMsg, Object context) {
            super.onCallError(errCode, mtopResponse, errorMsg, context);
            // Same rollback as for comments, so the next load requests the failed appeal page
            // again.
            if (mCurPage > 0) {
                mCurPage--;
            }
            AlertMessage.show("请求异常，请稍后再试");
            mViewContract.hideViewLoading();
            mViewContract.showError();
        }
    };

}
