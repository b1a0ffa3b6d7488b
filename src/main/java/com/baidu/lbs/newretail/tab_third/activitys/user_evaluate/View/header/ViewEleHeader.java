/*
 * Builds the header of a user-evaluation list. It inflates a layout holding a shop score, a rating
 * bar, rank text, five filter buttons and a check box, and sends their clicks to a presenter.
 * setData fills the score, rank and button counts from an EleCommentList and stores that
 * presenter, so clicks do nothing until setData has run with a non-null list. refreshTab restyles
 * the buttons so only the chosen one is highlighted, and its tab codes 1 to 5 match the codes the
 * click listener sends. showSingleShop and showSupplier toggle a flag that decides whether setData
 * writes the score and rank.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.lbs.net.type.EleCommentList;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ContractUserEvaluate$PresenterContractUserEvaluate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewEleHeader extends LinearLayout {
    /**
     * Every method here checks this through PatchProxy first. When PatchProxy reports support, the
     * call is dispatched through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Button mBtnAllComment;
    Button mBtnBestComment;
    Button mBtnNegativeComment;
    Button mBtnPositiveComment;
    Button mBtnUnreplyComment;
    CheckBox mCheckBox;
    RatingBar mEvaluateRatingBar;
    LinearLayout mLlSingleShopView;
    /**
     * Stays null until setData gets a non-null list, which is why the listener checks it before
     * each presenter call.
     */
    ContractUserEvaluate$PresenterContractUserEvaluate mPresenter;
    TextView mShopScore;
    TextView mTvRank;
    /**
     * Set to true by showSupplier and to false by showSingleShop. Only setData reads it.
     */
    private boolean mCurrentSupplier = false;
    /**
     * This field initializer runs before the constructor bodies call init, so the listener already
     * exists when initListener attaches it to the views.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        // This redirect belongs to the anonymous listener and is used only by its own onClick
        // guard.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3408, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3408, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Each filter button sends a fixed tab code: all 1, unreplied 2, positive 3, negative
            // 4, best 5. refreshTab uses the same codes to pick the button it highlights.
            switch (view.getId()) {
                case R.id.btn_all_comment /* 2131756440 */:
                    if (ViewEleHeader.this.mPresenter != null) {
                        ViewEleHeader.this.mPresenter.onTabClick(1);
                        return;
                    }
                    return;
                case R.id.btn_unreply_comment /* 2131756441 */:
                    if (ViewEleHeader.this.mPresenter != null) {
                        ViewEleHeader.this.mPresenter.onTabClick(2);
                        return;
                    }
                    return;
                case R.id.btn_positive_comment /* 2131756442 */:
                    if (ViewEleHeader.this.mPresenter != null) {
                        ViewEleHeader.this.mPresenter.onTabClick(3);
                        return;
                    }
                    return;
                case R.id.btn_negative_comment /* 2131756443 */:
                    if (ViewEleHeader.this.mPresenter != null) {
                        ViewEleHeader.this.mPresenter.onTabClick(4);
                        return;
                    }
                    return;
                case R.id.btn_best_comment /* 2131756444 */:
                    if (ViewEleHeader.this.mPresenter != null) {
                        ViewEleHeader.this.mPresenter.onTabClick(5);
                        return;
                    }
                    return;
                case R.id.cb_un_empty /* 2131756446 */:
                    if (ViewEleHeader.this.mPresenter != null) {
                        // The state is read after the click has toggled the box, so it is the new
                        // state. Clicking an unchecked box passes true.
                        ViewEleHeader.this.mPresenter.onUnEmptyCheck(ViewEleHeader.this.mCheckBox.isChecked());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    private Context mContext;

    public ViewEleHeader(Context context) {
        super(context);
        // Stored before init, because init inflates the layout with this context.
        this.mContext = context;
        init();
    }

    public ViewEleHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Stored before init for the same reason as the other constructor: the inflation needs it.
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3409, new Class[0], Void.TYPE);
            return;
        }
        // Clearing children first means a repeat call to init replaces the layout instead of
        // stacking a second copy.
        removeAllViews();
        // Inflating with a null parent drops the layout root's layout_ attributes. The addView
        // call below then gives the root this LinearLayout's default parameters.
        View inflate = View.inflate(this.mContext, R.layout.view_user_evaluate_header, null);
        this.mShopScore = (TextView) inflate.findViewById(R.id.tv_shop_score);
        this.mEvaluateRatingBar = (RatingBar) inflate.findViewById(R.id.evaluate_rating_bar);
        this.mTvRank = (TextView) inflate.findViewById(R.id.tv_rank);
        this.mBtnAllComment = (Button) inflate.findViewById(R.id.btn_all_comment);
        this.mBtnUnreplyComment = (Button) inflate.findViewById(R.id.btn_unreply_comment);
        this.mBtnPositiveComment = (Button) inflate.findViewById(R.id.btn_positive_comment);
        this.mBtnNegativeComment = (Button) inflate.findViewById(R.id.btn_negative_comment);
        this.mBtnBestComment = (Button) inflate.findViewById(R.id.btn_best_comment);
        this.mLlSingleShopView = (LinearLayout) inflate.findViewById(R.id.ll_single_shop_view);
        this.mCheckBox = (CheckBox) inflate.findViewById(R.id.cb_un_empty);
        addView(inflate);
        // Must come after the lookups above, because it calls setOnClickListener on the views they
        // found.
        initListener();
    }

    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3410, new Class[0], Void.TYPE);
            return;
        }
        this.mBtnAllComment.setOnClickListener(this.mOnClickListener);
        this.mBtnUnreplyComment.setOnClickListener(this.mOnClickListener);
        this.mBtnPositiveComment.setOnClickListener(this.mOnClickListener);
        this.mBtnNegativeComment.setOnClickListener(this.mOnClickListener);
        this.mBtnBestComment.setOnClickListener(this.mOnClickListener);
        this.mCheckBox.setOnClickListener(this.mOnClickListener);
    }

    private void refreshCheckBox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3416, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3416, new Class[0], Void.TYPE);
        } else {
            // setChecked does not fire the click listener, so forcing the box on here never calls
            // onUnEmptyCheck on the presenter.
            this.mCheckBox.setChecked(true);
        }
    }

    /**
     * Resets all five buttons to clickable, with the stroke background and main font colour. This
     * is the base state that refreshTab builds on.
     */
    private void setTabNormal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3415, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3415, new Class[0], Void.TYPE);
            return;
        }
        this.mBtnAllComment.setClickable(true);
        this.mBtnUnreplyComment.setClickable(true);
        this.mBtnPositiveComment.setClickable(true);
        this.mBtnNegativeComment.setClickable(true);
        this.mBtnBestComment.setClickable(true);
        this.mBtnAllComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_c7ccd4_1));
        this.mBtnUnreplyComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_c7ccd4_1));
        this.mBtnPositiveComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_c7ccd4_1));
        this.mBtnNegativeComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_c7ccd4_1));
        this.mBtnBestComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_c7ccd4_1));
        this.mBtnAllComment.setTextColor(getResources().getColor(R.color.font_color_main_n));
        this.mBtnUnreplyComment.setTextColor(getResources().getColor(R.color.font_color_main_n));
        this.mBtnPositiveComment.setTextColor(getResources().getColor(R.color.font_color_main_n));
        this.mBtnNegativeComment.setTextColor(getResources().getColor(R.color.font_color_main_n));
        this.mBtnBestComment.setTextColor(getResources().getColor(R.color.font_color_main_n));
    }

    public void refreshTab(int tab) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 3414, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 3414, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The buttons are reset before the switch so the previous tab loses its highlight before
        // the new one is styled. Example: refreshTab(3) leaves buttons 1, 2, 4 and 5 normal, and
        // the positive button blue and unclickable. A code outside 1 to 5 leaves all five buttons
        // normal.
        refreshCheckBox();
        setTabNormal();
        switch (tab) {
            case 1:
                this.mBtnAllComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_0088fff_1));
                this.mBtnAllComment.setTextColor(getResources().getColor(R.color.blue_0088FF));
                // Making the active tab unclickable means tapping it again sends no repeat
                // onTabClick.
                this.mBtnAllComment.setClickable(false);
                return;
            case 2:
                this.mBtnUnreplyComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_0088fff_1));
                this.mBtnUnreplyComment.setTextColor(getResources().getColor(R.color.blue_0088FF));
                this.mBtnUnreplyComment.setClickable(false);
                return;
            case 3:
                this.mBtnPositiveComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_0088fff_1));
                this.mBtnPositiveComment.setTextColor(getResources().getColor(R.color.blue_0088FF));
                this.mBtnPositiveComment.setClickable(false);
                return;
            case 4:
                this.mBtnNegativeComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_0088fff_1));
                this.mBtnNegativeComment.setTextColor(getResources().getColor(R.color.blue_0088FF));
                this.mBtnNegativeComment.setClickable(false);
                return;
            case 5:
                this.mBtnBestComment.setBackground(getResources().getDrawable(R.drawable.corner_3_stroke_0088fff_1));
                this.mBtnBestComment.setTextColor(getResources().getColor(R.color.blue_0088FF));
                this.mBtnBestComment.setClickable(false);
                return;
            default:
                return;
        }
    }

    public void setData(EleCommentList eleCommentList, ContractUserEvaluate$PresenterContractUserEvaluate presenterContractUserEvaluate) {
        if (PatchProxy.isSupport(new Object[]{eleCommentList, presenterContractUserEvaluate}, this, changeQuickRedirect, false, 3413, new Class[]{EleCommentList.class, ContractUserEvaluate$PresenterContractUserEvaluate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eleCommentList, presenterContractUserEvaluate}, this, changeQuickRedirect, false, 3413, new Class[]{EleCommentList.class, ContractUserEvaluate$PresenterContractUserEvaluate.class}, Void.TYPE);
        } else if (eleCommentList != null) {
            // A null list returns before this line, so the presenter held from an earlier call, or
            // none, stays in place.
            this.mPresenter = presenterContractUserEvaluate;
            if (!this.mCurrentSupplier) {
                if (eleCommentList.getAverage_score() != null) {
                    // The score string is parsed twice, once for the text and once for the rating.
                    // A value that is not a number throws NumberFormatException out of setData.
                    // Example: "4.80" shows as "4.8" through Float's string form and sets a rating
                    // of 4.8.
                    Float valueOf = Float.valueOf(Float.parseFloat(eleCommentList.getAverage_score()));
                    this.mShopScore.setText(String.valueOf(valueOf));
                    this.mEvaluateRatingBar.setRating(Float.parseFloat(eleCommentList.getAverage_score()));
                }
                if (eleCommentList.getZone_rank() != null) {
                    // The rank string is inserted into the bracketed template as it comes, with no
                    // parsing. A null rank keeps the previous text.
                    this.mTvRank.setText(String.format("(高于商圈%s的商家)", eleCommentList.getZone_rank()));
                }
            }
            if (eleCommentList.getReal_total() != null) {
                // Concatenating with an empty string turns the total into text before formatting.
                // A null total leaves the button's earlier label.
                this.mBtnAllComment.setText(String.format("全部(%s)", eleCommentList.getReal_total() + ""));
            }
            if (eleCommentList.getUnreply_total() != null) {
                this.mBtnUnreplyComment.setText(String.format("未回复(%s)", eleCommentList.getUnreply_total()));
            }
            // The positive button shows the 4-star count, the negative button the 1-star count,
            // and the best button the 5-star count. The 2-star and 3-star counts appear on no
            // button.
            if (eleCommentList.getStart_level_num() != null) {
                this.mBtnPositiveComment.setText(String.format("满意(%s)", eleCommentList.getStart_level_num().getStart_4()));
                this.mBtnNegativeComment.setText(String.format("不满意(%s)", eleCommentList.getStart_level_num().getStart_1()));
                this.mBtnBestComment.setText(String.format("非常满意(%s)", eleCommentList.getStart_level_num().getStart_5()));
            }
        }
    }

    public void showSingleShop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3411, new Class[0], Void.TYPE);
            return;
        }
        // Clearing the flag lets setData fill in the score and rank again.
        this.mLlSingleShopView.setVisibility(View.VISIBLE);
        // Changing the flag does not redraw anything. The score and rank are written again only on
        // the next setData call.
        this.mCurrentSupplier = false;
    }

    public void showSupplier() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3412, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3412, new Class[0], Void.TYPE);
            return;
        }
        // The single-shop block takes no space. Setting the flag makes setData skip that block.
        this.mLlSingleShopView.setVisibility(View.GONE);
        // Score and rank values already on screen stay as they are. Only later setData calls skip
        // writing them.
        this.mCurrentSupplier = true;
    }
}
