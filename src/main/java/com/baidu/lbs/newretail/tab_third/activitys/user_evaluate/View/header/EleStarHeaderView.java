/*
 * Header for the user evaluation list that shows either a single-shop block (scores, rating bar
 * and seven filter buttons) or a supplier block (four filter buttons). The choice depends on
 * mCurrentIsSupplier, which showSingleShop and showSupplier set, so one of them should be called
 * before setData, which fills only the block for the current mode. setData also stores the
 * presenter and attaches the shared EleStarHeaderClickListener, which sends tab codes to that
 * presenter. refreshTab then restyles the buttons of the current mode so that the button for the
 * given tab code stands out and cannot be tapped again.
 */
package com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.View.header;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract$ContractUserEvaluatePresenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.UserEvaluateDataListMo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EleStarHeaderView extends LinearLayout {

    /**
     * Robust patch hook; each method first asks PatchProxy whether a patch covers it, and if so
     * hands the call over and returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    LinearLayout mShowContentOnly;

    TextView mShopScore;
    RatingBar mEvaluateRatingBar;
    TextView mGoodsScore;
    TextView mDeliveryScore;
    /**
     * Supplier and single-shop containers are toggled as a pair, with one VISIBLE and the other
     * GONE, by setData, showSingleShop and showSupplier.
     */
    LinearLayout mContainerSupplier;
    LinearLayout mContainerSingleShop;
    CheckBox mCheckBox;
    Button mBtnAllComment;
    Button mBtnPositiveComment;
    Button mBtnNeutralComment;
    Button mBtnNegativeComment;
    Button mBtnUnreplyNegativeComment;
    Button mBtnUnreplyComment;
    Button mBtnRepliedComment;
    Button mBtnAllSupplier;
    Button mBtnUnreplyNegativeCommentSupplier;
    Button mBtnRepliedCommentSupplier;
    Button mBtnUnreplyCommentSupplier;

    private Context mContext;
    /**
     * Defaults to false, so until showSupplier is called the header behaves in single-shop mode in
     * setData, refreshTab and setTabNormal.
     */
    private boolean mCurrentIsSupplier;

    /**
     * Package-private so EleStarHeaderClickListener can read it on each click; stays null until
     * setData runs with non-null data.
     */
    UserEvaluateContract$ContractUserEvaluatePresenter mPresenter;

    public EleStarHeaderView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EleStarHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * removeAllViews keeps a repeated call from stacking a second header. The layout is inflated
     * with no parent, so addView attaches it at the header's full width.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5406, new Class[0], Void.TYPE);
            return;
        }
        removeAllViews();
        // Resource ids here are raw constants rather than R fields; any change to the layout must
        // keep every id looked up below, or the matching field stays null and later calls on it
        // throw.
        View view = inflate(mContext, 2130903597, null);
        mShopScore = (TextView) view.findViewById(R.id.shop_score);
        mEvaluateRatingBar = (RatingBar) view.findViewById(R.id.evaluate_ratingbar);
        mGoodsScore = (TextView) view.findViewById(R.id.eat_score);
        mDeliveryScore = (TextView) view.findViewById(R.id.delivery_score);
        mContainerSupplier = (LinearLayout) view.findViewById(R.id.supplier_container);
        mContainerSingleShop = (LinearLayout) view.findViewById(R.id.single_shop_container);
        mBtnAllComment = (Button) view.findViewById(R.id.btn_all_evaluate);
        mBtnPositiveComment = (Button) view.findViewById(R.id.btn_good_evaluate);
        mBtnNeutralComment = (Button) view.findViewById(R.id.btn_middle_evaluate);
        mBtnNegativeComment = (Button) view.findViewById(R.id.btn_bad_evaluate);
        mBtnUnreplyNegativeComment = (Button) view.findViewById(R.id.btn_unreply_bad_evaluate);
        mBtnUnreplyComment = (Button) view.findViewById(R.id.btn_unreply_evaluate);
        mBtnRepliedComment = (Button) view.findViewById(R.id.btn_had_reply_evaluate);
        mBtnAllSupplier = (Button) view.findViewById(R.id.btn_all_supply_evaluate);
        mBtnUnreplyNegativeCommentSupplier = (Button) view.findViewById(R.id.btn_unreply_bad_evaluate_supplier);
        mBtnRepliedCommentSupplier = (Button) view.findViewById(R.id.btn_had_reply_evaluate_supplier);
        mBtnUnreplyCommentSupplier = (Button) view.findViewById(R.id.btn_unreply_evaluate_supplier);
        mCheckBox = (CheckBox) view.findViewById(R.id.no_empty_checkbox);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Field initializers run before the rest of the constructor body, so this listener exists
     * before init() runs, though it is attached only later by initListener.
     */
    private View.OnClickListener mOnClickListener = new EleStarHeaderClickListener(this);

    /**
     * Gives every filter button of both modes and the checkbox the one shared listener; calling it
     * again just replaces the same listener, so repeated setData calls are harmless.
     */
    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5407, new Class[0], Void.TYPE);
            return;
        }
        mBtnAllComment.setOnClickListener(mOnClickListener);
        mBtnPositiveComment.setOnClickListener(mOnClickListener);
        mBtnNeutralComment.setOnClickListener(mOnClickListener);
        mBtnNegativeComment.setOnClickListener(mOnClickListener);
        mBtnUnreplyNegativeComment.setOnClickListener(mOnClickListener);
        mBtnUnreplyComment.setOnClickListener(mOnClickListener);
        mBtnRepliedComment.setOnClickListener(mOnClickListener);
        mBtnAllSupplier.setOnClickListener(mOnClickListener);
        mBtnUnreplyNegativeCommentSupplier.setOnClickListener(mOnClickListener);
        mBtnRepliedCommentSupplier.setOnClickListener(mOnClickListener);
        mBtnUnreplyCommentSupplier.setOnClickListener(mOnClickListener);
        mCheckBox.setOnClickListener(mOnClickListener);
    }

    /**
     * A null data returns early, leaving the presenter, listeners and labels unchanged, so a
     * header that never gets non-null data stays untappable.
     */
    public void setData(UserEvaluateDataListMo data, UserEvaluateContract$ContractUserEvaluatePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{data, presenter}, this, changeQuickRedirect, false, 5408,
                new Class[]{UserEvaluateDataListMo.class, UserEvaluateContract$ContractUserEvaluatePresenter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, presenter}, this, changeQuickRedirect, false, 5408,
                    new Class[]{UserEvaluateDataListMo.class, UserEvaluateContract$ContractUserEvaluatePresenter.class}, Void.TYPE);
            return;
        }
        if (data == null) return;
        mPresenter = presenter;
        // Listeners are attached only here, after mPresenter is set, so no tap can reach the
        // presenter before setData has run once.
        initListener();
        // Visibility is set again here so the shown block matches the labels being filled, even if
        // showSupplier or showSingleShop was not called after the last mode change.
        if (mCurrentIsSupplier) {
            mContainerSingleShop.setVisibility(View.GONE);
            mContainerSupplier.setVisibility(View.VISIBLE);
            // Each count is null-checked on its own; a null count keeps the button's previous
            // text. For example, comment_total "12" puts "12" inside the parentheses of the label.
            if (data.comment_total != null) {
                mBtnAllSupplier.setText(String.format("全部(%s)", data.comment_total));
            }
            if (data.unreply_bad_total != null) {
                mBtnUnreplyNegativeCommentSupplier.setText(String.format("未回复差评(%s)", data.unreply_bad_total));
            }
            if (data.reply_total != null) {
                mBtnRepliedCommentSupplier.setText(String.format("已回复(%s)", data.reply_total));
            }
            if (data.unreply_total != null) {
                mBtnUnreplyCommentSupplier.setText(String.format("未回复评价(%s)", data.unreply_total));
            }
        } else {
            mContainerSupplier.setVisibility(View.GONE);
            mContainerSingleShop.setVisibility(View.VISIBLE);
            // Scores arrive as strings and are parsed with Float.parseFloat, which throws
            // NumberFormatException on a non-numeric value and aborts the rest of setData, so
            // count labels below are then not updated.
            if (data.average_score != null) {
                Float score = Float.parseFloat(data.average_score);
                // Going through Float means a whole number gains a decimal, e.g. "4" shows as
                // "4.0", while "4.5" shows as "4.5" and sets the rating bar to 4.5.
                mShopScore.setText(String.valueOf(score));
                mEvaluateRatingBar.setRating(Float.parseFloat(data.average_score));
            }
            if (data.average_dish_score != null) {
                Float score = Float.parseFloat(data.average_dish_score);
                mGoodsScore.setText("商品质量 " + score);
            }
            if (data.average_service_score != null) {
                Float score = Float.parseFloat(data.average_service_score);
                mDeliveryScore.setText("配送服务 " + score);
            }
            if (data.comment_total != null) {
                mBtnAllComment.setText(String.format("全部(%s)", data.comment_total));
            }
            if (data.unreply_bad_total != null) {
                mBtnUnreplyNegativeComment.setText(String.format("未回复差评(%s)", data.unreply_bad_total));
            }
            if (data.unreply_total != null) {
                mBtnUnreplyComment.setText(String.format("未回复评价(%s)", data.unreply_total));
            }
            if (data.reply_total != null) {
                mBtnRepliedComment.setText(String.format("已回复(%s)", data.reply_total));
            }
        }
    }

    /**
     * Sets mode without touching labels or button styles; call refreshTab afterwards so the
     * buttons of the newly shown block get their styling.
     */
    public void showSingleShop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5409, new Class[0], Void.TYPE);
            return;
        }
        mCurrentIsSupplier = false;
        mContainerSingleShop.setVisibility(View.VISIBLE);
        mContainerSupplier.setVisibility(View.GONE);
    }

    /**
     * Mirror of showSingleShop: records supplier mode, which later setData, refreshTab and
     * setTabNormal calls use to pick the supplier buttons.
     */
    public void showSupplier() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5410, new Class[0], Void.TYPE);
            return;
        }
        mCurrentIsSupplier = true;
        mContainerSingleShop.setVisibility(View.GONE);
        mContainerSupplier.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: setTabNormal first resets every button of the current mode to the normal
     * drawable, colour and clickable, then the switch restyles only the one button for currentTab,
     * so a single button ends up highlighted.
     */
    public void refreshTab(int currentTab) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(currentTab)}, this, changeQuickRedirect, false, 5411,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(currentTab)}, this, changeQuickRedirect, false, 5411,
                    new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        setTabNormal();
        // Each refresh also forces the checkbox to checked, whatever state the user left it in.
        refreshCheckBox();
        // Codes 1, 6, 7 and 8 pick a button by mode; a code with no case, such as 5, leaves every
        // button in its normal style.
        switch (currentTab) {
            case 1:
                if (mCurrentIsSupplier) {
                    // Highlighted buttons are also made unclickable, so tapping the active filter
                    // again sends no new onTabClick.
                    mBtnAllSupplier.setBackground(getResources().getDrawable(2130838262));
                    mBtnAllSupplier.setTextColor(getResources().getColor(2131558421));
                    mBtnAllSupplier.setClickable(false);
                } else {
                    mBtnAllComment.setBackground(getResources().getDrawable(2130838262));
                    mBtnAllComment.setTextColor(getResources().getColor(2131558421));
                    mBtnAllComment.setClickable(false);
                }
                break;
            // Codes 2–4 have no supplier branch and always restyle the single-shop buttons,
            // whatever the current mode.
            case 2:
                mBtnPositiveComment.setBackground(getResources().getDrawable(2130838262));
                mBtnPositiveComment.setTextColor(getResources().getColor(2131558421));
                mBtnPositiveComment.setClickable(false);
                break;
            case 3:
                mBtnNeutralComment.setBackground(getResources().getDrawable(2130838262));
                mBtnNeutralComment.setTextColor(getResources().getColor(2131558421));
                mBtnNeutralComment.setClickable(false);
                break;
            case 4:
                mBtnNegativeComment.setBackground(getResources().getDrawable(2130838262));
                mBtnNegativeComment.setTextColor(getResources().getColor(2131558421));
                mBtnNegativeComment.setClickable(false);
                break;
            case 6:
                if (mCurrentIsSupplier) {
                    mBtnUnreplyNegativeCommentSupplier.setBackground(getResources().getDrawable(2130838262));
                    mBtnUnreplyNegativeCommentSupplier.setTextColor(getResources().getColor(2131558421));
                    mBtnUnreplyNegativeCommentSupplier.setClickable(false);
                } else {
                    mBtnUnreplyNegativeComment.setBackground(getResources().getDrawable(2130838262));
                    mBtnUnreplyNegativeComment.setTextColor(getResources().getColor(2131558421));
                    mBtnUnreplyNegativeComment.setClickable(false);
                }
                break;
            case 7:
                if (mCurrentIsSupplier) {
                    mBtnUnreplyCommentSupplier.setBackground(getResources().getDrawable(2130838262));
                    mBtnUnreplyCommentSupplier.setTextColor(getResources().getColor(2131558421));
                    mBtnUnreplyCommentSupplier.setClickable(false);
                } else {
                    mBtnUnreplyComment.setBackground(getResources().getDrawable(2130838262));
                    mBtnUnreplyComment.setTextColor(getResources().getColor(2131558421));
                    mBtnUnreplyComment.setClickable(false);
                }
                break;
            case 8:
                if (mCurrentIsSupplier) {
                    mBtnRepliedCommentSupplier.setBackground(getResources().getDrawable(2130838262));
                    mBtnRepliedCommentSupplier.setTextColor(getResources().getColor(2131558421));
                    mBtnRepliedCommentSupplier.setClickable(false);
                } else {
                    mBtnRepliedComment.setBackground(getResources().getDrawable(2130838262));
                    mBtnRepliedComment.setTextColor(getResources().getColor(2131558421));
                    mBtnRepliedComment.setClickable(false);
                }
                break;
        }
    }

    /**
     * Only the current mode's buttons are reset; the other block's buttons keep whatever style
     * they had, which is why refreshTab should run again after a mode switch.
     */
    private void setTabNormal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5412, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5412, new Class[0], Void.TYPE);
            return;
        }
        if (mCurrentIsSupplier) {
            mBtnAllSupplier.setClickable(true);
            mBtnUnreplyNegativeCommentSupplier.setClickable(true);
            mBtnUnreplyCommentSupplier.setClickable(true);
            mBtnRepliedCommentSupplier.setClickable(true);
            mBtnAllSupplier.setBackground(getResources().getDrawable(2130838261));
            mBtnUnreplyNegativeCommentSupplier.setBackground(getResources().getDrawable(2130838261));
            mBtnUnreplyCommentSupplier.setBackground(getResources().getDrawable(2130838261));
            mBtnRepliedCommentSupplier.setBackground(getResources().getDrawable(2130838261));
            mBtnAllSupplier.setTextColor(getResources().getColor(2131558414));
            mBtnUnreplyNegativeCommentSupplier.setTextColor(getResources().getColor(2131558414));
            mBtnUnreplyCommentSupplier.setTextColor(getResources().getColor(2131558414));
            mBtnRepliedCommentSupplier.setTextColor(getResources().getColor(2131558414));
        } else {
            mBtnAllComment.setClickable(true);
            mBtnPositiveComment.setClickable(true);
            mBtnNeutralComment.setClickable(true);
            mBtnNegativeComment.setClickable(true);
            mBtnUnreplyNegativeComment.setClickable(true);
            mBtnUnreplyComment.setClickable(true);
            mBtnRepliedComment.setClickable(true);
            mBtnAllComment.setTextColor(getResources().getColor(2131558414));
            mBtnPositiveComment.setTextColor(getResources().getColor(2131558414));
            mBtnNeutralComment.setTextColor(getResources().getColor(2131558414));
            mBtnNegativeComment.setTextColor(getResources().getColor(2131558414));
            mBtnUnreplyNegativeComment.setTextColor(getResources().getColor(2131558414));
            mBtnUnreplyComment.setTextColor(getResources().getColor(2131558414));
            mBtnRepliedComment.setTextColor(getResources().getColor(2131558414));
            mBtnAllComment.setBackground(getResources().getDrawable(2130838261));
            mBtnPositiveComment.setBackground(getResources().getDrawable(2130838261));
            mBtnNeutralComment.setBackground(getResources().getDrawable(2130838261));
            mBtnNegativeComment.setBackground(getResources().getDrawable(2130838261));
            mBtnUnreplyNegativeComment.setBackground(getResources().getDrawable(2130838261));
            mBtnUnreplyComment.setBackground(getResources().getDrawable(2130838261));
            mBtnRepliedComment.setBackground(getResources().getDrawable(2130838261));
        }
    }

    /**
     * Sets the checked state in code; setChecked does not call the click listener, so
     * onUnEmptyCheck is not sent from here.
     */
    private void refreshCheckBox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5413, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5413, new Class[0], Void.TYPE);
            return;
        }
        mCheckBox.setChecked(true);
    }

}
