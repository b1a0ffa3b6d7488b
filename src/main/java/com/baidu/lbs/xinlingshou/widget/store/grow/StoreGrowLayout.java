/*
 * Shows a store-growth card with three parts: pending growth tasks, a business diagnosis summary
 * and a credit score. The constructor keeps the floor menu, then init inflates the views, applies
 * each link's icon, spm keys and credit jump target by identifier, and hides the card. initData
 * starts two separate requests. The growth response goes through refresh, which reveals the card
 * and fills the task and diagnosis views; the credit response goes through refreshCredit, which
 * touches only the credit views. Clicks pass a link and its spm key to routeUrlAndSpm.
 */
package com.baidu.lbs.xinlingshou.widget.store.grow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.model.CreditMo;
import com.baidu.lbs.xinlingshou.model.StoreGrowMo;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicFloorData;
import com.baidu.lbs.xinlingshou.widget.store.dynamic.DynamicPageLayout;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.net.callback.JsonDataCallback;
import com.valravel.ebai.util.ViewUtils;

import java.io.IOException;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

public class StoreGrowLayout extends DynamicPageLayout{

    /**
     * Floor configuration; it stays null when the constructor's data is not a TabMenuMo.ListBean,
     * and then no icons, spm keys or credit click are set up.
     */
    TabMenuMo.ListBean menu;
    private TextView mTvcategory;
    private RelativeLayout mRlDiagnose;
    private RelativeLayout mRlCredit;
    private TextView mTvDiagnoseTitle;
    private TextView mTvDiagnoseContent;
    private TextView mTvCreditTitle;
    private TextView mTvTaskCenter;
    private TextView mTvCreditContent;
    private TextView mTvCredit;
    private LinearLayout mLlGrowTask;
    private TextView mTvGrowTitle;
    private TextView mTvToFinish;
    private TextView mTvNoTask;
    private TextView mTvLeftTime;
    private TextView mTvGrowContent;
    private View line;
    private ImageView ivGrowCredit, ivGrowTask, ivGrowDiagnose;

    /**
     * Filled from menu links in init and read later by click listeners, so a key absent from the
     * menu reaches routeUrlAndSpm as null.
     */
    private String creditJumpUrl, creditSpmKey, diagnoseSpmKey, growTaskSpmKey, growTaskListSpmKey;

    public StoreGrowLayout(Context context, DynamicFloorData self){
        super(context, self);
        // menu must be assigned before init runs, because init reads menu.links to configure icons
        // and click targets.
        if(self instanceof TabMenuMo.ListBean){
            TabMenuMo.ListBean listBean = (TabMenuMo.ListBean) self;
            menu = listBean;
        }
        init();
    }

    @Override
    public void init(){
        // Inflates into this layout itself, so the views found below are children of the card.
        View v = View.inflate(context,R.layout.store_grow_layout,this);
        setOrientation(LinearLayout.VERTICAL);
        mTvcategory =  (TextView)v.findViewById(R.id.tv_category);
        mLlGrowTask = (LinearLayout)v.findViewById(R.id.ll_grow_task);
        mTvGrowTitle = (TextView)v.findViewById(R.id.tv_title);
        mTvGrowContent = (TextView)v.findViewById(R.id.tv_content);
        mTvLeftTime = (TextView)v.findViewById(R.id.tv_left_time);
        mTvToFinish = (TextView)v.findViewById(R.id.tv_tofinish);
        mTvNoTask = (TextView)v.findViewById(R.id.tv_no_task);
        mRlDiagnose = (RelativeLayout)v.findViewById(R.id.rl_diagnose);
        mTvDiagnoseTitle = (TextView)v.findViewById(R.id.tv_diagnose_title);
        mTvDiagnoseContent = (TextView)v.findViewById(R.id.tv_diagnose_content);
        mRlCredit = (RelativeLayout)v.findViewById(R.id.rl_credit);
        mTvCreditTitle = (TextView)v.findViewById(R.id.tv_credit_title);
        mTvCredit = (TextView)v.findViewById(R.id.tv_credit);
        mTvCreditContent = (TextView)v.findViewById(R.id.tv_credit_content);
        mTvTaskCenter = (TextView)v.findViewById(R.id.tv_task_center);
        line = v.findViewById(R.id.line);
        ivGrowTask = (ImageView)v.findViewById(R.id.iv_grow_task);
        ivGrowDiagnose = (ImageView)v.findViewById(R.id.iv_grow_diagnose);
        ivGrowCredit = (ImageView)v.findViewById(R.id.iv_grow_credit);
        // Links with identifiers other than the three handled cases are ignored; a repeated
        // identifier overwrites the keys set by an earlier one.
        if(menu != null && menu.links != null && menu.links.size() > 0) {
            for (TabMenuMo.ListBean.LinksBean mo : menu.links){
                if (mo != null) {
                    switch (mo.identifier) {
                        case "taskCenterApp":
                            // An empty icon URL leaves the image view's layout-defined icon
                            // untouched.
                            if(!TextUtils.isEmpty(mo.iconUrl)){
                                ImageLoader.loadImage(context, mo.iconUrl, R.drawable.icon_shop_defalut, ivGrowTask);
                            }
                            growTaskSpmKey = mo.spmEvent;
                            // spmFooterEvent is used by both the no-task entry and the task-center
                            // entry in refresh.
                            growTaskListSpmKey = mo.spmFooterEvent;
                            break;
                        case "merchantDiagnosisApp":
                            if(!TextUtils.isEmpty(mo.iconUrl)){
                                ImageLoader.loadImage(context, mo.iconUrl, R.drawable.icon_shop_defalut, ivGrowDiagnose);
                            }
                            diagnoseSpmKey = mo.spmEvent;
                            break;
                        case "creditScoreApp":
                            if(!TextUtils.isEmpty(mo.iconUrl)){
                                ImageLoader.loadImage(context, mo.iconUrl, R.drawable.icon_shop_defalut, ivGrowCredit);
                            }
                            creditSpmKey = mo.spmEvent;
                            creditJumpUrl = mo.jumpUrl;
                            // The credit row becomes clickable only with a non-empty jump URL; the
                            // listener reads the fields at click time.
                            if(!TextUtils.isEmpty(creditJumpUrl)){
                                mRlCredit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        routeUrlAndSpm(context, creditJumpUrl, creditSpmKey);
                                    }
                                });
                            }

                            break;
                    }
                }

            }

        }

        // The card stays hidden until refresh receives non-null growth data; credit data alone
        // never makes it visible.
        setVisibility(GONE);
    }


    /**
     * Fills the card from growth data, or hides the whole card when data is null. Each call
     * replaces the click listeners, and they capture this call's task and diagnosis. A null task
     * leaves all task views as they were.
     */
    public void refresh(String categoryName, StoreGrowMo data){
        if(data == null){
            setVisibility(GONE);
            return;
        }else{
            setVisibility(VISIBLE);
        }

        //运营成长模块组件

        //标题
        if(TextUtils.isEmpty(categoryName)){
            mTvcategory.setVisibility(GONE);
        }else{
            mTvcategory.setVisibility(VISIBLE);
            mTvcategory.setText(categoryName);
        }

        StoreGrowMo.TaskBean task = data.getTask();
        if(task != null){
            //未完成任务个数
            if(task.getNeedToDoCount() > 1){
                // Only counts above one use this sentence; its digits start at index 2, after the
                // two-character prefix, so a count of 12 colors indices 2 to 4 orange.
                String content = "你有"
                        + task.getNeedToDoCount() +
                        "个任务待完成";
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff741f));
                builder.setSpan(redSpan, 2, 2+String.valueOf(task.getNeedToDoCount()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvGrowTitle.setText(builder);
            }else{
                // For one or zero pending tasks the task title from the response is shown instead.
                mTvGrowTitle.setText(task.getTitle());
            }
            mTvGrowContent.setText(task.getDesc());

            // Any pending task shows the action button; if the button text is empty, the button
            // and no-task views keep their previous visibility.
            if(task.getNeedToDoCount() >= 1){
                mTvGrowContent.setTextColor(getResources().getColor(R.color.orange_ff741f));
                if(!TextUtils.isEmpty(task.getBtnText())){
                    ViewUtils.showView(mTvToFinish);
                    ViewUtils.hideView(mTvNoTask);
                    //去完成按钮
                    mTvToFinish.setText(task.getBtnText());
                    mTvToFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            routeUrlAndSpm(context, task.getBtnLink(), growTaskSpmKey);
                        }
                    });
                }
            }else{//无任务
                // Zero or negative counts show the no-task entry, which opens the task list.
                mTvGrowContent.setTextColor(getResources().getColor(R.color.gray_99A0AD));
                ViewUtils.hideView(mTvToFinish);
                ViewUtils.showView(mTvNoTask);
                setDrawable(mTvNoTask, R.drawable.icon_arrow_gray48);
                mTvNoTask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        routeUrlAndSpm(context, task.getListLink(), growTaskListSpmKey);
                    }
                });
            }

            // countDown 0 hides the remaining-time label, 1 shows an ends-today notice in red, and
            // any other value, including a negative one, shows the day count.
            if(task.getCountDown() == 0){
                ViewUtils.hideView(mTvLeftTime);
            }else if(task.getCountDown() == 1){//当天
                //距离任务结束还有1天
                ViewUtils.showView(mTvLeftTime);
                mTvLeftTime.setText("今日结束");
                mTvLeftTime.setTextColor(getResources().getColor(R.color.red_f25b4d));
            }
            else{
                ViewUtils.showView(mTvLeftTime);
                String content = "距任务结束还有"
                        + task.getCountDown() +
                        "天";
                mTvLeftTime.setTextColor(context.getResources().getColor(R.color.gray_99A0AD));

                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_ff741f));
                // The seven-character prefix puts the number at index 7, so 15 days colors indices
                // 7 to 9 orange.
                builder.setSpan(redSpan, 7, 7+String.valueOf(task.getCountDown()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvLeftTime.setText(builder);
                // This turns the content orange even when the no-task branch above set it gray.
                mTvGrowContent.setTextColor(getResources().getColor(R.color.orange_ff741f));
            }

            // The task-center entry and its divider appear only with exactly one pending task out
            // of a larger total, such as 1 of 3; with 2 pending, or 1 of 1, they are hidden.
            if(task.getNeedToDoCount() == 1 && task.getTotal() > task.getNeedToDoCount()){
                //任务中心
                ViewUtils.showView(mTvTaskCenter);
                ViewUtils.showView(line);
                setDrawable(mTvTaskCenter, R.drawable.icon_arrow_gray48);
                mTvTaskCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        routeUrlAndSpm(context, task.getListLink(), growTaskListSpmKey);
                    }
                });
            }else{
                ViewUtils.hideView(mTvTaskCenter);
                ViewUtils.hideView(line);
            }
        }

        // Diagnosis is read whether or not a task is present. A null diagnosis leaves the
        // diagnosis views as they were.
        StoreGrowMo.DiagnoseBean diagnose = data.getDiagnose();
        if(diagnose != null){
            //经营诊断
            mTvDiagnoseTitle.setText(diagnose.getTitle());
            // A positive count replaces the description with the number of fixable issues and adds
            // an orange arrow; otherwise the description is shown with no arrow.
            if(diagnose.getCount() > 0){
                mTvDiagnoseContent.setText(
                        diagnose.getCount() + "个可优化问题"
                );

                mTvDiagnoseContent.setTextColor(getResources().getColor(R.color.orange_ff741f));
                setDrawable(mTvDiagnoseContent, R.drawable.ic_arrow_orange);
            }else{
                mTvDiagnoseContent.setText(diagnose.getDesc());
                mTvDiagnoseContent.setTextColor(getResources().getColor(R.color.gray_99A0AD));
                mTvDiagnoseContent.setCompoundDrawables(null, null, null, null);
            }

            // The row click is set for every non-null diagnosis, even when the count is zero.
            mRlDiagnose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    routeUrlAndSpm(context, diagnose.getLink(), diagnoseSpmKey);
                }
            });
        }

    }

    @Override
    public void initData() {
        getShopGrowData();
        getCreditData();
    }

    public void getShopGrowData(){
        // Cancel and failure do nothing, so the card stays hidden or keeps earlier data; only a
        // non-null result calls refresh, titled by the menu's floorName.
        NetInterface.getStoreOperateGrow(new JsonDataCallback<StoreGrowMo>() {
            @Override
            public void onCallCancel(Call call) {

            }

            @Override
            public void onCallFailure(Call call, IOException e) {

            }

            @Override
            public void onRequestComplete(int code, String message, StoreGrowMo data) {
                if(data != null) {
                    refresh(StoreGrowLayout.this.menu != null ? StoreGrowLayout.this.menu.floorName : null, data);
                }
            }
        });
    }

    public void getCreditData(){
        // Errors go only to the base callback; a null CreditMo leaves the credit views unchanged.
        MtopService.getStoreOperateCredit(new MtopDataCallback<CreditMo>() {
            @Override
            public void onCallError(int state, MtopResponse response, String errorMsg, Object baseOutDo) {
                super.onCallError(state, response, errorMsg, baseOutDo);
            }

            @Override
            public void onRequestComplete(String state, String msg, CreditMo creditMo) {
                if(creditMo != null) {
                    refreshCredit(creditMo);
                }
            }
        });
    }

    /**
     * Shows the score as text, green only when it is exactly 100 and orange otherwise. It then
     * marks punishment status: when CollectionUtil.isEmpty reports the list empty, a gray no-issue
     * message without an arrow appears; otherwise an orange warning with an arrow appears.
     */
    public void refreshCredit(CreditMo credit){
        if(credit == null){
            return;
        }

        mTvCredit.setText(credit.getCreditScore() + "");
        if(credit.getCreditScore() == 100){
            mTvCredit.setTextColor(getResources().getColor(R.color.green_41b667));
        }
        else{
            mTvCredit.setTextColor(getResources().getColor(R.color.orange_ff741f));
        }

        if(CollectionUtil.isEmpty(credit.getShopCurrentPunishList())){
            mTvCreditContent.setText("无合规诚信问题");
            mTvCreditContent.setTextColor(getResources().getColor(R.color.gray_99A0AD));
            mTvCreditContent.setCompoundDrawables(null, null, null, null);
        }else{
            mTvCreditContent.setText("有信用惩罚问题");
            mTvCreditContent.setTextColor(getResources().getColor(R.color.orange_ff741f));
            setDrawable(mTvCreditContent, R.drawable.ic_arrow_orange);
        }

    }

    /**
     * Sets a right-side compound drawable sized 36 by 36 pixels and clears the other sides;
     * setCompoundDrawables needs explicit bounds, which setBounds supplies.
     */
    private void setDrawable(TextView v, int resId){
        Drawable rightDrawable = getResources().getDrawable(resId);
        rightDrawable.setBounds(0, 0, 36, 36);
        v.setCompoundDrawables(null, null, rightDrawable, null);
    }
}
