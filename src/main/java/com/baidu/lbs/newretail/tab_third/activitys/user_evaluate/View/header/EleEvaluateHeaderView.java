/*
 * Builds the header of a user-evaluation list: it inflates one layout holding a shop score
 * summary, two tag rows that filter by reply status and by rating level, and a row that toggles
 * "only evaluations with content". Tag taps and row taps are turned into integer codes or a
 * boolean and passed to the presenter. The presenter is stored only by setData, so taps before a
 * non-null setData reach nobody. showSingleShop and showSupplier set a flag that setData reads, so
 * the mode must be chosen before data arrives for the scores to be filled or skipped correctly.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;
import com.baidu.lbs.xinlingshou.widget.flow.layout.FlowLayout;
import com.baidu.lbs.xinlingshou.widget.flow.layout.TagAdapter;
import com.baidu.lbs.xinlingshou.widget.flow.layout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class EleEvaluateHeaderView extends LinearLayout {
    Context mContext;
    private LinearLayout mContainerSingleShop;
    private RelativeLayout mRlSingleShopView;
    private TextView mShopScore;
    private RatingBar mEvalRatingBar;
    private TextView mTvTasteScore;
    private TextView mTvPackScore;
    private TextView mTvDeliveryScore;
    TagFlowLayout tfl_reply;   // 回复状态的筛选
    TagFlowLayout tfl_eval;  // 评价内容的筛选

    /**
     * The click handlers map a tag to a code by its index in these lists, so reordering or
     * renaming an entry changes which code the presenter receives.
     */
    final List<String> replyTagsList = Arrays.asList("全部", "未回复", "已回复");
    final List<String> evalTagList = Arrays.asList("全部", "差评", "中评", "好评");

    LinearLayout mLlShowContentOnly; // 只显示有内容信息的评价
    CheckBox mCheckBox;
    UserEvaluateContract$ContractUserEvaluatePresenter mPresenter;

    // 供应商
    private boolean mCurrentSupplier = false;

    public EleEvaluateHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EleEvaluateHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init(){
        // Clearing first keeps a second init call from stacking a second copy of the inflated
        // layout.
        removeAllViews();

        // With a null parent the root's XML layout params are not applied; addView below gives it
        // this LinearLayout's defaults instead.
        View view = inflate(mContext, R.layout.item_user_see_total, null);
        mContainerSingleShop = (LinearLayout) view.findViewById(R.id.container_user_see_total);
        mRlSingleShopView = (RelativeLayout) view.findViewById(R.id.ll_user_see_total);
        mShopScore = (TextView) view.findViewById(R.id.tv_evaluate_score);
        mEvalRatingBar = (RatingBar)view.findViewById(R.id.rb_evaluate_score);
        mTvTasteScore = (TextView) view.findViewById(R.id.tv_evaluate_taste);
        mTvPackScore = (TextView) view.findViewById(R.id.tv_evaluate_pack);
        mTvDeliveryScore = (TextView) view.findViewById(R.id.tv_evaluate_delivery);

        tfl_reply = (TagFlowLayout) view.findViewById(R.id.tfl_user_evaluate_reply);
        tfl_eval = (TagFlowLayout) view.findViewById(R.id.tfl_user_evaluate_eval);

        mLlShowContentOnly = (LinearLayout) view.findViewById(R.id.ll_user_evaluate_content);
        mCheckBox = (CheckBox) view.findViewById(R.id.cb_user_evaluate);

        addView(view);

        // These must run after the findViewById calls above, because they dereference tfl_reply
        // and tfl_eval.
        initReplyTags();
        initEvalTags();

        initListener();
    }

    private void initListener() {
        mLlShowContentOnly.setOnClickListener(mOnClickListener);
    }

    /**
     * 显示单门店
     */
    public void showSingleShop(){
        mRlSingleShopView.setVisibility(VISIBLE);
        mCurrentSupplier = false;
    }

    /**
     * 显示供应商信息
     */
    public void showSupplier(){
        mRlSingleShopView.setVisibility(GONE);
        mCurrentSupplier = true;
    }

    /**
     * A null list returns before the presenter is stored, so a first call with null leaves every
     * filter tap ignored.
     */
    public void setData(EleCommentList tarkingRating, UserEvaluateContract$ContractUserEvaluatePresenter presenter) {
        if (tarkingRating == null){
            return;
        }
        mPresenter = presenter;
        if (!mCurrentSupplier){
            // One decimal place, e.g. a rating of 4.76 shows as "4.8" and 5 as "5.0".
            DecimalFormat decimalFormat = new DecimalFormat("0.0");

            // Each rating is parsed in its own try, so a null, empty or non-numeric value only
            // resets that one field to "0.0" instead of aborting the rest.
            try {
                float serviceRating = Float.parseFloat(tarkingRating.getServiceRating());
                mShopScore.setText(decimalFormat.format(serviceRating));
                // The rating bar gets the unrounded float, while the text beside it shows the
                // one-decimal form.
                mEvalRatingBar.setRating(serviceRating);
            } catch (Exception e) {
                mShopScore.setText("0.0");
                mEvalRatingBar.setRating(0);
            }

            try {
                double qualityRating = Double.parseDouble(tarkingRating.getQualityRating());
                mTvTasteScore.setText(decimalFormat.format(qualityRating));
            } catch (Exception e){
                mTvTasteScore.setText("0.0");
            }

            try {
                double packageRating = Double.parseDouble(tarkingRating.getPackageRating());
                mTvPackScore.setText(decimalFormat.format(packageRating));
            } catch (Exception e){
                mTvPackScore.setText("0.0");
            }

            try {
                double riderRating = Double.parseDouble(tarkingRating.getRiderRating());
                mTvDeliveryScore.setText(decimalFormat.format(riderRating));
            } catch (Exception e){
                mTvDeliveryScore.setText("0.0");
            }



        }

    }

    /**
     * 初始化评价标签筛选
     */
    private void initEvalTags(){
        tfl_eval.removeAllViews();

        // Each tag becomes a TextView inflated against the flow layout without being attached; the
        // flow layout adds it itself.
        final TagAdapter<String> adapter = new TagAdapter<String>(evalTagList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_user_evaluate_textview, tfl_eval, false);
                textView.setText(tag);
                return textView;
            }
        };
        tfl_eval.setAdapter(adapter);
        // Index 0, "全部", starts selected, matching the -1 "no filter" code the presenter gets for
        // that tag.
        adapter.setSelectedList(0);

        tfl_eval.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mPresenter != null){
                    // The code comes from the tapped view's text, not from position; the sent
                    // values are -1, 1, 2, 3, so no tag maps to 0. Text matching no entry gives -1
                    // from indexOf, no case fires, and nothing is sent.
                    switch (evalTagList.indexOf(((TextView)view).getText())){
                        case 0: // 全部
                            mPresenter.onEvalClick(-1);
                            break;
                        case 1: // 差评
                            mPresenter.onEvalClick(1);
                            break;
                        case 2: // 中评
                            mPresenter.onEvalClick(2);
                            break;
                        case 3: // 好评
                            mPresenter.onEvalClick(3);
                            break;
                    }
                }
                // True is returned whether or not the presenter was notified.
                return true;
            }
        });
    }

    /**
     * 初始化回复状态筛选
     */
    private void initReplyTags(){
        tfl_reply.removeAllViews();

        final TagAdapter<String> adapter = new TagAdapter<String>(replyTagsList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_user_evaluate_textview, tfl_reply, false);
                textView.setText(tag);
                return textView;
            }
        };
        tfl_reply.setAdapter(adapter);
        adapter.setSelectedList(0);

        tfl_reply.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (mPresenter != null){
                    // Reply codes are -1 for all, 0 for not replied and 1 for replied, unlike the
                    // eval codes, which start at 1.
                    switch (replyTagsList.indexOf(((TextView)view).getText())){
                        case 0: // 全部
                            mPresenter.onReplyClick(-1);
                            break;
                        case 1: // 未回
                            mPresenter.onReplyClick(0);
                            break;
                        case 2: // 已回
                            mPresenter.onReplyClick(1);
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 点击事件
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_user_evaluate_content:
                    // A tap anywhere on the row flips the checkbox, and the presenter is then
                    // given the new checked state.
                    if (mCheckBox.isChecked()){
                        mCheckBox.setChecked(false);
                    } else {
                        mCheckBox.setChecked(true);
                    }
                    if (mPresenter != null){
                        mPresenter.onUnEmptyCheck(mCheckBox.isChecked());
                    }
                    break;

                    default:
                        break;
            }
        }
    };

    /**
     * Ends by re-checking the content-only box; resetFilterStatus does not call the presenter, so
     * the presenter's own state is not updated by it.
     */
    public void selectedFilter(int replyFilterType, int evalFilterType){
        selectedReplyFilter(replyFilterType);

        selectedEvalFilter(evalFilterType);

        // 重新勾选“只显示有内容的评价”
       resetFilterStatus();
    }

    public void selectedReplyFilter(int replyFilterType){
    }

    public void selectedEvalFilter(int filterType){
    }

    /**
     * 勾选“只显示有内容的评价”
     */
    private void resetFilterStatus(){
        // Setting the checkbox directly bypasses mOnClickListener, so onUnEmptyCheck is not
        // triggered here.
        mCheckBox.setChecked(true);
    }
}
