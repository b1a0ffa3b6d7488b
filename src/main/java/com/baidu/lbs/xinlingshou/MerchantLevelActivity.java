/*
 * Screen showing a merchant's grade, score, recent 90-day rating and tips for raising the score.
 * createContentView builds a loading scroll view with pull-to-refresh disabled and binds the
 * views. onCreate then calls getGrade, which shows loading and sends the request. The callback in
 * MerchantLevelActivity$3 stores mMerchantGrade and calls refresh to fill the views. The two
 * buttons open web pages through startWebview, using links from that same grade object, and the
 * retry listener calls getGrade again.
 */
package com.baidu.lbs.xinlingshou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MerchantGrade;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.util.TypeUtil;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.ComLoadingScrollViewPull;
import com.baidu.lbs.widget.manage.ShopRateView;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MerchantLevelActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView levelGrade;
    private ShopRateView rateView;
    private TextView levelScore;
    private TextView levelComment;
    private TextView levelStatus;
    private TextView levelTips;
    private TextView levelTipsDes;
    private TextView levelTipsRes;
    private TextView levelTipsOrder;
    /**
     * One listener serves both buttons; it reads gradeBtn and scoreBtn directly to tell them
     * apart.
     */
    private View.OnClickListener mOnClickListener = new MerchantLevelActivity$1(this);

    /**
     * Package-visible so the click listener can compare the tapped view with them; null until
     * createContentView runs.
     */
    Button gradeBtn;
    Button scoreBtn;

    /**
     * Passed to the scroll view in createContentView as its retry action.
     */
    private View.OnClickListener mOnRetryClickListener = new MerchantLevelActivity$2(this);
    private ComLoadingScrollViewPull mScrollView;

    /**
     * 商家等级信息查询结果
     */
    private NetCallback<MerchantGrade> mMerchantGradeNetCallback = new MerchantLevelActivity$3(this);

    /**
     * 商家等级信息
     */
    MerchantGrade mMerchantGrade;

    /**
     * 创建页面并请求商家等级信息
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7851,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7851,
                    new Class[]{Bundle.class}, void.class);
            return;
        }
        // getGrade uses mScrollView, so the content view must already be built when this call is
        // reached.
        super.onCreate(savedInstanceState);

        getGrade();

    }

    /**
     * 构建视图内容
     */
    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7852, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7852,
                    new Class[0], View.class);
        }
        // With pull-to-refresh disabled, the data reloads only through the retry listener.
        mScrollView = new ComLoadingScrollViewPull(this);
        mScrollView.getScrollView().setMode(PullToRefreshBase.Mode.DISABLED);
        mScrollView.setOnRetryClickListener(mOnRetryClickListener);

        // The layout is inflated with no parent and placed inside the scroll view, and the
        // activity displays the scroll view.
        View content = View.inflate(this, 2130903141, null);

        levelGrade = (TextView) content.findViewById(R.id.merchant_level_text);
        rateView = (ShopRateView) content.findViewById(R.id.level_grade);
        levelScore = (TextView) content.findViewById(R.id.level_grade_score);

        levelComment = (TextView) content.findViewById(R.id.level_grade_comment);
        levelStatus = (TextView) content.findViewById(R.id.level_grade_status);

        levelTips = (TextView) content.findViewById(R.id.level_tips);
        levelTipsDes = (TextView) content.findViewById(R.id.level_tips_des);
        levelTipsRes = (TextView) content.findViewById(R.id.level_tips_res);
        levelTipsOrder = (TextView) content.findViewById(R.id.level_tips_order);
        // Both buttons get the same listener, which branches on the view it receives.
        gradeBtn = (Button) content.findViewById(R.id.score_grade_btn);
        gradeBtn.setOnClickListener(mOnClickListener);
        scoreBtn = (Button) content.findViewById(R.id.score_detail_btn);
        scoreBtn.setOnClickListener(mOnClickListener);

        mScrollView.setContentView(content);
        return mScrollView;
    }

    /**
     * 获取中间标题文字
     */
    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7853, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7853,
                    new Class[0], String.class);
        }

        // The title is read from resources, so it follows the device language.
        return getResources().getString(2131231355);
    }

    final void startWebview(String mStr, String mUrl) {
        if (PatchProxy.isSupport(new Object[]{mStr, mUrl}, this, changeQuickRedirect, false, 7854,
                new Class[]{String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{mStr, mUrl}, this, changeQuickRedirect, false, 7854,
                    new Class[]{String.class, String.class}, void.class);
            return;
        }
        // Title and URL travel as the key_title and key_url extras, so the web activity must read
        // the same key strings.
        Intent intent = new Intent(this, BaseBridgeWebActivity.class);
        intent.putExtra("key_title", mStr);
        intent.putExtra("key_url", mUrl);
        startActivity(intent);
    }

    final void getGrade() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7855, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7855, new Class[0], void.class);
            return;
        }
        // Loading is shown before the request so the callback's refresh can hide it; the result
        // comes back through mMerchantGradeNetCallback.
        mScrollView.showLoading();
        NetInterface.getGrade(mMerchantGradeNetCallback);
    }

    final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7856, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7856, new Class[0], void.class);
            return;
        }
        // Every callback outcome calls refresh, so hiding the loading view comes first; the scroll
        // view gets true only while no grade has loaded.
        mScrollView.hideLoading();
        if (mMerchantGrade == null) {
            mScrollView.refresh(true);
        } else {
            mScrollView.refresh(false);
        }
        if (mMerchantGrade != null) {

            // Each section below is guarded by its own sub-object, so a missing part leaves its
            // views showing what they held before.
            MerchantGrade.GradeInfo level = mMerchantGrade.getGradeInfo();

            if (level != null) {
                if (!TextUtils.isEmpty(level.getTitle())) {
                    levelGrade.setText(level.getTitle());
                } else {
                    // An empty or null title hides the view rather than showing blank text.
                    Util.hideView(levelGrade);
                }

                // The level arrives as a string, and only positive parsed values reach the rate
                // view: "3" gives setLevel(3), while "0" skips the call and keeps the current
                // rating.
                int gradeLevel = TypeUtil.parseInt(level.getLevel());
                if (gradeLevel > 0) {
                    rateView.setLevel(gradeLevel);
                }

                levelScore.setText(String.format(getString(2131231345), level.getScore()));
                // The 90-day rate string is parsed as a float and rounded to a whole number before
                // formatting, so "87.6" becomes "88".
                levelComment.setText(
                        String.format(getString(2131231346), Math.round(TypeUtil.parseFloat(level.getRecent90ScoreRate())) + ""));
                levelStatus.setText(level.getRecent90ScoreRateDesc());
            }
            if (mMerchantGrade.getIncScores() != null) {
                // Shows the number of points that can be added, from the incScores object.
                levelTips.setText(
                        String.format(getString(2131231351), mMerchantGrade.getIncScores().getAdd()));
            }
            if (mMerchantGrade.getIncScoresDesc() != null) {
                // Each description view is made visible only when its text is non-empty; with
                // empty text it keeps its current visibility and text.
                if (!TextUtils.isEmpty(mMerchantGrade.getIncScoresDesc().getScoresDesc())) {
                    Util.showView(levelTipsDes);
                    levelTipsDes.setText(mMerchantGrade.getIncScoresDesc().getScoresDesc());
                }
                if (!TextUtils.isEmpty(mMerchantGrade.getIncScoresDesc().getAoiDesc())) {
                    Util.showView(levelTipsRes);
                    levelTipsRes.setText(mMerchantGrade.getIncScoresDesc().getAoiDesc());

                }
            }
            if (mMerchantGrade.getOrder() != null) {

                // The invalid order count and invalid rate are inserted into the format string in
                // that order.
                levelTipsOrder.setText(
                        String.format(getString(2131231352),
                                mMerchantGrade.getOrder().getInvalidCount(),
                                mMerchantGrade.getOrder().getInvalidRate()));
            }
        }
    }

}
