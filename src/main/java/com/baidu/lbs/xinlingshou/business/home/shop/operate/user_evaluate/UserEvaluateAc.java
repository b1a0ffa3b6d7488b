/*
 * Drives a screen that shows customer ratings in one pull-to-refresh list and switches that list
 * between two header-wrapped adapters, one for rating entries and one for appeal history. The
 * activity is the view side of UserEvaluateContract. Each qualifying onResume rebuilds the title
 * tabs, builds the list and adapters once, creates the UserEvaluatePresenter once and asks it to
 * refresh. The presenter then answers through loadList, refreshHeader, showEmpty, showError and
 * the other contract calls. mCurTitle records which list is active and gates showEle and
 * showAppeal, while tab clicks, pull gestures, the search button and returning activities all
 * route back into the presenter.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.AppealCommentView;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.EleCommentView;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.header.EleEvaluateHeaderView;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.presenter.UserEvaluatePresenter;
import com.baidu.lbs.xinlingshou.model.AppealEvaluateListMo;
import com.baidu.lbs.xinlingshou.model.AppealInfoMo;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.PullToRefreshLayout;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.xinlingshou.widget.TitleTopItemWrapView;
import com.baidu.lbs.xinlingshou.widget.dialog.AppealDialog;
import com.baidu.lbs.xinlingshou.widget.net.status.DishNetView;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.ComViewHolder;
import com.baidu.lbs.xinlingshou.widget.recyclerview.HeaderFooterRecyclerViewAdapter;
import com.baidu.lbs.xinlingshou.widget.recyclerview.PullToRefreshRecyclerView;
import com.valravel.ebai.widget.commonui.pager.PagerItemModel;
import com.ut.mini.UTAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class UserEvaluateAc extends BaseTitleActivity implements
        UserEvaluateContract.UserEvaluateViewContract {
    RelativeLayout mLlTitleWrapper;
    TitleTopItemWrapView mViewTitleTab;
    private TitleTabView mAppealTitleTab;
    PullToRefreshRecyclerView mViewEvaluateList;


    /**
     * Active top tab. It starts at TITLE.ELE, which matches the adapter attached first in
     * initRecyclerView, and showEle, showAppeal and refreshEleFilter compare against it.
     */
    private int mCurTitle = UserEvaluateContract.TITLE.ELE;
    /**
     * Request code checked in onActivityResult. A result under it is handed to the presenter and
     * suppresses the refresh on the next onResume.
     */
    public static final int REQUEST_CODE_SEARCH = 233;
    public static final int RESULT_CODE_SEARCH = 2333;
    /**
     * Used as the request code when AppealActivity is started from the appeal dialog. Returning
     * under it makes the presenter load again.
     */
    public static final int RESULT_TO_APPEAL = 1;

    private UserEvaluatePresenter mPresenter;

    /**
     * Cleared only by a search result in onActivityResult, so the onResume that follows skips
     * init. That onResume then sets it back to true.
     */
    private boolean mResume = true;
    /**
     * Guards initRecyclerView so the adapters and the empty and error views are built once, even
     * though init runs on every qualifying resume.
     */
    private boolean mHasInitRv = false;

    private DishNetView emptyView; // 空数据提示
    private DishNetView errorView; // 错误提示

    /**
     * Created in createContentView, so it already exists when initTitle and initPresenter use it.
     * It becomes the header of the rating adapter and is also handed to the presenter.
     */
    EleEvaluateHeaderView mEleEvaluateHeaderView;

    private ComRecyclerViewAdapter<UserEvaluateListMo.RateInfosBean> mEleAdapter;
    private HeaderFooterRecyclerViewAdapter mEleHeaderAdapter;
    private ComRecyclerViewAdapter<AppealEvaluateListMo.RateAppealHistorysBean> mAppealAdapter;
    private HeaderFooterRecyclerViewAdapter mAppealHeaderAdapter;

    /**
     * Pull down asks the presenter for a fresh first page and pull up asks for the next page.
     * mPresenter is set by then because init attaches this listener and creates the presenter in
     * the same call.
     */
    private PullToRefreshLayout.OnRefreshListener mOnRefreshListener = new PullToRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            mPresenter.refresh();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            mPresenter.load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the UTAnalytics default tracker to skip this page. Page properties are sent
        // through UTUtil in onResume instead.
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
    }

    @Override
    public void onPermissionReject() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a search result that cleared
        // mResume makes this pass skip init and only re-arm the flag.
        if (mResume){
            UTUtil.sendActivityComPageProperties(this, "Page_UserEvaluate", "a2f0g.13070847");
            init();
        } else
        {
            mResume = true;
        }
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this,R.layout.activity_user_evaluate,null);

        mLlTitleWrapper = (RelativeLayout) view.findViewById(R.id.ll_title_wrapper);
        mViewTitleTab = (TitleTopItemWrapView) view.findViewById(R.id.view_title_tab);
        mAppealTitleTab = (TitleTabView)view.findViewById(R.id.appeal_tabview);
        mViewEvaluateList = (PullToRefreshRecyclerView) view.findViewById(R.id.view_evaluate_list);
        // With no cached off-screen item views, every row that scrolls back in is rebound through
        // an adapter's convert.
        mViewEvaluateList.getPullableRecyclerView().getRecyclerView().setItemViewCacheSize(0);
        mEleEvaluateHeaderView = new EleEvaluateHeaderView(this);
        return view;
    }

    /**
     * Title setup and listeners are reapplied on every call, the list is built only on the first
     * call, and the presenter refreshes every time.
     */
    private void init(){
        initTitle();
        if (!mHasInitRv){
            mHasInitRv = true;
            initRecyclerView();
        }
        initPresenter();
    }

    private void initPresenter(){
        // The presenter is created and wired to this view and the header only once. Later resumes
        // reuse it and just refresh.
        if (mPresenter == null){
            mPresenter = new UserEvaluatePresenter();
            mPresenter.setViewContract(this);
            mPresenter.setEleAndStarHeaderView(mEleEvaluateHeaderView);
        }
        mPresenter.refresh();
    }

    private void initRecyclerView(){
        emptyView = new DishNetView.Builder()
                .setDrawable(R.drawable.appeal_empty)
                .setText("暂无记录")
                .build(this);
        // The list's own empty view is a blank View. The visible empty message is emptyView, which
        // loadList adds as a header of the appeal adapter.
        mViewEvaluateList.customizeEmptyView(new View(this));
        errorView = new DishNetView.Builder().setText("数据错误,请刷新重试")
                .setDrawable(R.drawable.icon_net_error)
                .setButton(new Runnable() {
                    @Override
                    public void run() {
                        // The retry button restarts paging at page 0 before loading. It does
                        // nothing if the presenter was never created.
                        if (mPresenter != null){
                            mPresenter.setPage(0);
                            mPresenter.load();
                        }
                    }
                }).build(this);
        mViewEvaluateList.getPullableRecyclerView().customizeErrorView(errorView);
        // Each row's convert view is cast to EleCommentView and given its rating bean together
        // with the presenter.
        mEleAdapter = new ComRecyclerViewAdapter<UserEvaluateListMo.RateInfosBean>(this,new EleCommentView(this)) {
            @Override
            public void convert(ComViewHolder holder, UserEvaluateListMo.RateInfosBean data, int position,int index) {
                ((EleCommentView)(holder.getmConvertView())).setData(data,mPresenter);
            }
        };
        // Wraps the rating adapter so mEleEvaluateHeaderView sits above the rows. The appeal
        // wrapper gets no header until an empty appeal list arrives.
        mEleHeaderAdapter = new HeaderFooterRecyclerViewAdapter(this,mEleAdapter);
        mEleHeaderAdapter.addHeaderView(mEleEvaluateHeaderView);
        mAppealAdapter = new ComRecyclerViewAdapter<AppealEvaluateListMo.RateAppealHistorysBean>(this,new AppealCommentView(this)) {
            @Override
            public void convert(ComViewHolder holder, AppealEvaluateListMo.RateAppealHistorysBean data, int index,int testint) {
                ((AppealCommentView)(holder.getmConvertView())).setData(data,mPresenter);
            }
        };
        mAppealHeaderAdapter = new HeaderFooterRecyclerViewAdapter(this,mAppealAdapter);
        mViewEvaluateList.setAdapter(mEleHeaderAdapter);
        mViewEvaluateList.setOnRefreshListener(mOnRefreshListener);
        mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
        mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
    }

    @Override
    public void refreshTitle(int title) {
        switch (title){
            case UserEvaluateContract.TITLE.APPEAL:{
                mCurTitle = title;
                mViewTitleTab.setCurPage(title);
                showAppeal();
                break;
            }
            case UserEvaluateContract.TITLE.ELE:{
                mCurTitle = title;
                mViewTitleTab.setCurPage(title);
                showEle();
                break;
            }
        }
    }

    @Override
    public void refreshTab(int tab) {

    }

    @Override
    public void refreshEleFilter(int eval, int reply) {
        // Filters reach the header only while the rating tab is active; otherwise the call is
        // ignored.
        if (mCurTitle == UserEvaluateContract.TITLE.ELE){
            mEleEvaluateHeaderView.selectedFilter(eval,reply);
        }
    }

    @Override
    public void loadList(List<UserEvaluateListMo.RateInfosBean> eleList,
                         List<AppealEvaluateListMo.RateAppealHistorysBean> appealList, boolean hasMore) {

        super.hideLoading();
        mViewEvaluateList.refreshFinish(5);
        mViewEvaluateList.getPullableRecyclerView().notifyNetState(1);
        if (eleList != null){
            mEleAdapter.setGroup(eleList);
            mEleHeaderAdapter.setInnerAdapter(mEleAdapter);
            showEle();
        } else if (appealList != null){
            mAppealAdapter.setGroup(appealList);
            if (appealList.size() == 0){
                if (!(mAppealHeaderAdapter.hasHeadView())){
                    mAppealHeaderAdapter.addHeaderView(emptyView);
                }
            } else {
                mAppealHeaderAdapter.removeHeaderView();
            }
            mAppealHeaderAdapter.notifyDataSetChanged();
            showAppeal();
        }

        // Load-more stays on only while more pages are reported. For example, hasMore false after
        // the last page stops further onLoadMore calls.
        if (!hasMore) {
            mViewEvaluateList.setAllowLoad(false);
        } else {
            mViewEvaluateList.setAllowLoad(true);
        }
    }

    @Override
    public void refreshHeader(UserEvaluateListMo headerInfo,boolean isSupplier) {
        // A null header is ignored. Otherwise the supplier or single-shop layout is chosen before
        // the data is bound.
        if (headerInfo != null){
            if (isSupplier){
                mEleEvaluateHeaderView.showSupplier();
            } else{
                mEleEvaluateHeaderView.showSingleShop();
            }
            mEleEvaluateHeaderView.setData(headerInfo,mPresenter);
        }
    }

    /**
     * Only ever turns the right title text on. A false value leaves any earlier text in place.
     */
    public void refreshRightView(boolean isMultiSugName){
        if (isMultiSugName){
            mTitle.setRightText("切换店铺");
            mTitle.setRightTextColor(R.color.font_color_main_l);
        }
    }

    @Override
    public void showLoading() {
        mViewEvaluateList.refreshFinish(4);
    }

    @Override
    public void hideViewLoading() {
        super.hideLoading();
    }

    @Override
    public void showEmpty() {
        mViewEvaluateList.getPullableRecyclerView().notifyNetState(0);
    }

    @Override
    public void showError() {
        mViewEvaluateList.getPullableRecyclerView().notifyNetState(2);
    }

    @Override
    public void setTitle(String shopName) {
        mTitle.setMidText(shopName);
    }

    @Override
    public void showAppealDialog(AppealInfoMo appealInfoMo,final String shopId,final String rateId) {
        List<String> reason;
        String reasons = appealInfoMo.getNoticeStr();
        reason = Arrays.asList(reasons.split(";"));
        final AppealDialog mAppealDialog = new AppealDialog(this,reason,shopId);
        mAppealDialog.setOnOkClickListener(new AppealDialog.onOkClickListener() {
            @Override
            public void onOkClick(String end) {
                AppealActivity.startAppealActivity(UserEvaluateAc.this,shopId,rateId,RESULT_TO_APPEAL);
            }
        });
        mAppealDialog.show();
    }

    @Override
    public void refreshAppealTitle(List<PagerItemModel> pagerItemModels) {
        mAppealTitleTab.setTabItems(pagerItemModels);
        mAppealTitleTab.setVisibility(View.VISIBLE);
    }

    /**
     * Returns at once when mCurTitle is already TITLE.ELE. Otherwise it attaches the rating
     * adapter, redraws it and re-enables both pull directions, and it does not change mCurTitle
     * itself.
     */
    private void showEle(){
        if (mCurTitle == UserEvaluateContract.TITLE.ELE){
            return;
        }
        mViewEvaluateList.setAdapter(mEleHeaderAdapter);
        mEleHeaderAdapter.notifyDataSetChanged();
        mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
        mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
    }

    /**
     * Mirror of showEle for the appeal adapter, with the same early return when mCurTitle is
     * already TITLE.APPEAL.
     */
    private void showAppeal(){
        if (mCurTitle == UserEvaluateContract.TITLE.APPEAL){
            return;
        }
        mViewEvaluateList.setAdapter(mAppealHeaderAdapter);
        mAppealHeaderAdapter.notifyDataSetChanged();
        mViewEvaluateList.getPullableRecyclerView().setAllowRefresh(true);
        mViewEvaluateList.getPullableRecyclerView().setAllowLoad(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter!= null){
            if (requestCode == REQUEST_CODE_SEARCH){
                mPresenter.handleResult(data);
                mResume = false;
            } else if (requestCode == RESULT_TO_APPEAL){
                mPresenter.load();
            }
        }
    }

    private void initTitle(){
        // Supplier logins get the supplier header and the login's shop name as title; other logins
        // get the single-shop header.
        if (LoginManager.getInstance().isSupplier()){
            showPlatForm(true,true);
            mEleEvaluateHeaderView.showSupplier();
            mTitle.setMidText(LoginManager.getInstance().getShopName());
        }else{
            mEleEvaluateHeaderView.showSingleShop();
            showPlatForm(false,true);
        }

        mViewTitleTab.setOnTitleSelectedListener(new TitleTopItemWrapView.OnTitleSelectedListener() {
            @Override
            public void onTitleSelected(int position) {
                // Shows the base activity's loading view before asking the presenter to switch.
                // The tab name goes into the tracking event.
                UserEvaluateAc.this.showSuperLoading();
                HashMap<String,String> stringStringMap = new HashMap<>();
                if (position == UserEvaluateContract.TITLE.APPEAL){
                    stringStringMap.put("tab_name","申诉历史");
                }else{
                    mAppealTitleTab.setVisibility(View.GONE);
                    stringStringMap.put("tab_name","评价列表");
                }
                mPresenter.onTitleClick(position);
                UTUtil.sendControlEventInPage("Page_UserEvaluate","SwitchTab", "a2f0g.13070847", stringStringMap);
            }
        });

        mAppealTitleTab.setOnTabCheckListener(new TitleTabView.OnTabCheckListener() {
            @Override
            public void onCheck(int position) {
                UserEvaluateAc.this.showSuperLoading();
                // Tab positions are zero-based, while the presenter is given one-based values; for
                // example, the first sub-tab sends 1.
                mPresenter.onAppealTitleClick(position + 1);
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Search and its tracking event happen only once the presenter exists.
        if (mPresenter != null){
            mPresenter.startSearch(this);
            UTUtil.sendControlEventInPage("Page_UserEvaluate","SwitchShop", "a2f0g.13070847");
        }
    }

    @Override
    protected String getMidText() {
        return "顾客评价";
    }

    @Override
    public void showSuperLoading() {
        super.showLoading();
    }

    /**
     * Fills slots 0 and 2 of a three-slot label array. These match TITLE.ELE and TITLE.APPEAL,
     * which onTitleSelected compares its position against. Slot 1 stays null.
     */
    private void showPlatForm(boolean platForm,boolean multiSugName){
        String[] leftBottoms = new String[3];

        if (platForm){
            leftBottoms[0] = "评价列表";
            leftBottoms[2] = "申诉历史";
        }else {
            if (multiSugName)   {
                leftBottoms[0] = "评价列表";
                leftBottoms[2] = "申诉历史";
            } else {
                leftBottoms[0] = "评价列表";
                leftBottoms[2] = "申诉历史";
            }
        }
        mViewTitleTab.setTitle(leftBottoms);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports to the UTAnalytics default tracker that this page has disappeared whenever the
        // activity pauses.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }
}
