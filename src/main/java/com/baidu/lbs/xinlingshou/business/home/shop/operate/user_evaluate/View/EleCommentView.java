/*
 * Shows one user evaluation as a list item: the shop name (only for supplier accounts), the user
 * name, the rating time, the first and second order ratings, a line per dish comment, a
 * collapsible order-info section and a reply editor. The constructor inflates the layout once, and
 * setData binds a RateInfosBean and presenter, so setData must follow construction. The bound bean
 * also keeps the editor's open flag and draft text, so a reused view shows each bean's own reply
 * state. The template button loads auto-reply templates into a popup, and the submit button passes
 * the reply to the presenter.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateContract;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.View.popwindow.ChooseTemplatePopwindow;
import com.baidu.lbs.xinlingshou.model.UserEvaluateListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.model.AutoReplyTemplates;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * ele 评价view
 */

public class EleCommentView extends LinearLayout {
    /**
     * Context kept for inflation, for building dish TextViews, for the template request and for
     * the popup.
     */
    private Context mContext;
    private TextView mTvShopName;

    private ImageView mIvUserIcon;
    private TextView mTvUserTel;
    private TextView mTvCommentTime;

    /**
     * Shows the first order rating (index 0); the modify view below shows the second (index 1).
     */
    private EleCommentContentView mViewEleCommentContent;
    private EleCommentContentModifyView mViewEleCommentRecontent;

    /**
     * Clickable header; each click toggles mLlHiddenOrderInfo and swaps the arrow icon.
     */
    private LinearLayout mTvOrderInfo;
    private ImageView mIvOrderInfoArrow;
    private LinearLayout mLlHiddenOrderInfo;

    private LinearLayout mLlDishCommentWrapper;
    private LinearLayout mLlCommnetWrapper;

    private RelativeLayout mRlReplyEdit;
    private EditText mEditReply;
    private Button mBtnUseTemplate;
    private Button mBtnSubmit;


    private Button mBtnReplyOrderComment;

    /**
     * Set on every setData; passed to the first content view and used by the submit button.
     */
    private UserEvaluateContract.ContractUserEvaluatePresenter mPresenter;
    /**
     * Rebuilt on each successful template fetch and kept in a field so the selection callback can
     * dismiss it.
     */
    ChooseTemplatePopwindow chooseTemplatePopwindow;
    /**
     * Bean currently bound; the TextWatcher and OnReplyListener write the draft text and editor
     * flag back into it.
     */
    UserEvaluateListMo.RateInfosBean data;

    public EleCommentView(Context context) {
        this(context, null);
    }

    public EleCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        removeAllViews();
        // Inflated without a parent, so the root's XML layout params are dropped; explicit
        // MATCH_PARENT/WRAP_CONTENT params are given when it is added below.
        View view = View.inflate(mContext, R.layout.item_ele_comment, null);

        mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
        mIvUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
        mLlCommnetWrapper = (LinearLayout) view.findViewById(R.id.ll_comment_wrapper);
        mTvUserTel = (TextView) view.findViewById(R.id.tv_user_tel);
        mTvCommentTime = (TextView) view.findViewById(R.id.tv_comment_time);

        mViewEleCommentContent = (EleCommentContentView) view.findViewById(R.id.view_ele_comment_content);
        mViewEleCommentRecontent = (EleCommentContentModifyView) view.findViewById(R.id.view_ele_comment_recontent);

        mBtnReplyOrderComment = (Button) view.findViewById(R.id.btn_reply_order_comment);


        mTvOrderInfo = (LinearLayout) view.findViewById(R.id.tv_order_info);
        mIvOrderInfoArrow = (ImageView) view.findViewById(R.id.iv_order_info_arrow);
        mLlHiddenOrderInfo = (LinearLayout) view.findViewById(R.id.ll_hidden_order_info);

        mLlDishCommentWrapper = (LinearLayout) view.findViewById(R.id.ll_dish_comment_wrapper);

        mRlReplyEdit = (RelativeLayout) view.findViewById(R.id.rl_reply_edit);
        mEditReply = (EditText) view.findViewById(R.id.edit_content);
        mBtnUseTemplate = (Button) view.findViewById(R.id.btn_use_template);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit_reply);

        mEditReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the reply at 150 characters: pasting 160 characters shows the alert, keeps
                // the first 150 and puts the cursor at the end. The setText call re-enters this
                // watcher, but the second pass sees length 150 and stops.
                if (mEditReply.getText().toString().length() > 150) {
                    //最多只能输入150字
                    AlertMessage.show("最多只能输入150字");
                    mEditReply.setText(mEditReply.getText()
                            .toString().substring(0, 150));
                    mEditReply.setSelection(mEditReply.getText()
                            .toString().length());
                }
                // Every change, including setText from setData and from a chosen template, is
                // copied into the bound bean as its draft.
                data.setEdit_content(mEditReply.getText().toString());
            }
        });

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * Binds one evaluation; a null bean returns at once and leaves the previous content on screen.
     * The bean is stored before the editor text is set, so the watcher saves the draft into the
     * new bean, not the old one.
     */
    public void setData(final UserEvaluateListMo.RateInfosBean data, UserEvaluateContract.ContractUserEvaluatePresenter presenter) {
        if (data == null) {
            return;
        }
        this.data = data;
        // Views are reused across beans, so leftovers from the previous binding are cleared before
        // anything is filled.
        reset();
        mPresenter = presenter;
        if (TextUtils.isEmpty(data.getShopName())
                || !LoginManager.getInstance().isSupplier()) {
            // 不是供应商帐号，不显示店铺名
            mTvShopName.setVisibility(GONE);
        } else {
            mTvShopName.setText(data.getShopName());
            mTvShopName.setVisibility(VISIBLE);
        }
        mTvUserTel.setText(DataUtils.safe(data.getUsername()));

        // With no order ratings the time stays empty from reset and the reply button stays hidden.
        if (null != data.getOrderRateInfos() && data.getOrderRateInfos().size() > 0) {
            mTvCommentTime.setText(DataUtils.safe(data.getOrderRateInfos().get(0).getRatingAt()));
            handleOrderList(data, data.getShopId(), data.getOrderId());
        }

        if (null != data.getOrderItemRateInfos() && data.getOrderItemRateInfos().size() > 0) {
            handleFoodList(data.getOrderItemRateInfos());
        }

        handleArrow();
        mBtnUseTemplate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                int type;
                // Template type comes from the first rating's service score: above 3 gives 1,
                // below 3 gives 3, exactly 3 gives 2; for example "4.5" gives 1, "3" gives 2, "2"
                // gives 3. The score string is parsed on each click.
                if (Float.parseFloat(data.getOrderRateInfos().get(0).getServiceRating()) > 3) {
                    type = 1;
                } else if (Float.parseFloat(data.getOrderRateInfos().get(0).getServiceRating()) < 3) {
                    type = 3;
                } else {
                    type = 2;
                }
                // Final copy so the anonymous callback can pass the type to the popup.
                final int templateType = type;
                MtopService.getAutoReplyTemplates(mContext, data.getShopId(), type, new MtopDataListCallback<AutoReplyTemplates>() {
                    @Override
                    public void onRequestComplete(String jsonStr, String oriStr, List<AutoReplyTemplates> dataList, int page) {
                        // Popup is anchored to the clicked button; choosing an entry replaces the
                        // editor text, which goes through the 150-character watcher and is stored
                        // as the draft.
                        chooseTemplatePopwindow = new ChooseTemplatePopwindow(mContext, v);
                        chooseTemplatePopwindow.setData(dataList);
                        chooseTemplatePopwindow.setType(templateType);
                        chooseTemplatePopwindow.show();
                        chooseTemplatePopwindow.setOnClickListener(new ChooseTemplatePopwindow.onClickListener() {
                            @Override
                            public void OnClick(int position, String templateText) {
                                mEditReply.setText(templateText);
                                chooseTemplatePopwindow.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCallError(int errCode, MtopResponse errResp, String errCodeServer, Object errMsgServer) {
                        // On error only the base callback runs; no popup is shown.
                        super.onCallError(errCode, errResp, errCodeServer, errMsgServer);
                    }
                });


            }
        });

        // Restores editor visibility and button label from the bean's flag, so a reused view
        // matches the bean it now shows.
        if (data.isShow()) {//显示输入框
            ViewUtils.showView(mRlReplyEdit);
            mBtnReplyOrderComment.setText("收起");
        } else {//隐藏输入框
            ViewUtils.hideView(mRlReplyEdit);
            mBtnReplyOrderComment.setText("回复");

        }
        // An empty draft clears the editor, so the previous bean's text does not remain in a
        // reused view.
        if (!TextUtils.isEmpty(data.getEdit_content())) {
            mEditReply.setText(data.getEdit_content());
        } else {
            mEditReply.setText("");
        }

        mBtnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEditReply.getText())) {
                    AlertMessage.show("请填写回复");
                } else {
                    // The reply targets the first order rating's rateId together with the bean's
                    // shop and order ids.
                    mPresenter.reply(mEditReply.getText().toString()
                            , data.getShopId()
                            , data.getOrderRateInfos().get(0).getRateId()
                            , data.getOrderId()
                            , 0, false);
                    UTUtil.sendControlEventInPage("Page_UserEvaluate", "SureReplyClick", "a2f0g.13070847");
                }

            }
        });
        invalidate();

    }

    /**
     * Collapses the order info, hides both rating views and the reply button, resets the arrow,
     * removes dish rows and clears the time; the editor is restored separately in setData.
     */
    private void reset() {
        mLlHiddenOrderInfo.setVisibility(GONE);
        mViewEleCommentContent.setVisibility(GONE);
        mViewEleCommentRecontent.setVisibility(GONE);
        mIvOrderInfoArrow.setImageResource(R.drawable.arrow_down_grey);
        mLlDishCommentWrapper.removeAllViews();
        mBtnReplyOrderComment.setVisibility(GONE);
        mTvCommentTime.setText("");
    }

    /**
     * 统一处理订单评价
     */
    private void handleOrderList(UserEvaluateListMo.RateInfosBean mo, String shopId, String orderId) {
        // Starts hidden; the loop below alone decides whether it shows.
        mBtnReplyOrderComment.setVisibility(GONE);
        //首先判断待回复还是已回复
        if (mo != null && mo.getOrderRateInfos() != null) {
            List<UserEvaluateListMo.RateInfosBean.OrderRateInfosBean> data = mo.getOrderRateInfos();
            boolean isShowReplyOrderBtn = false;
            // Only entries 0 and 1 fill views; later entries change no content but repeat the
            // button check with the flag left from entry 1. The button is never hidden inside the
            // loop while canReply holds, so with canReply, an unreplied entry 0 and a replied
            // entry 1 it stays visible.
            for (int i = 0; i < data.size(); i++) {
                if (i == 0) {
                    mViewEleCommentContent.setData(mo, data.get(i), mPresenter);
                    mViewEleCommentContent.setVisibility(VISIBLE);
                    isShowReplyOrderBtn = !data.get(i).isReplied();
                } else if (i == 1) {
                    // 内容调整
                    mViewEleCommentRecontent.setData(data.get(i));
                    mViewEleCommentRecontent.setVisibility(VISIBLE);
                    isShowReplyOrderBtn = !data.get(i).isReplied();
                }

                // 判断待回复逻辑
                if (!mo.isCanReply()) {
                    mBtnReplyOrderComment.setVisibility(GONE);

                } else if (isShowReplyOrderBtn && mo.isCanReply()) {
                    mBtnReplyOrderComment.setVisibility(VISIBLE);
                    // Keeps the "收起" label when the editor is already open.
                    if (mRlReplyEdit.getVisibility() != VISIBLE) {
                        mBtnReplyOrderComment.setText("回复");
                    }
                    // A fresh listener is set on every binding; it reads the field data, so it
                    // always acts on the current bean.
                    mBtnReplyOrderComment.setOnClickListener(new OnReplyListener());
                }

            }
        }
    }

    /**
     * Toggles the reply editor and its label, and stores the new state in the bean so it survives
     * rebinding.
     */
    private class OnReplyListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (data.isShow()) {//隐藏
                ViewUtils.hideView(mRlReplyEdit);
                mBtnReplyOrderComment.setText("回复");
                data.setShow(false);

            } else {//显示
                ViewUtils.showView(mRlReplyEdit);
                mBtnReplyOrderComment.setText("收起");
                data.setShow(true);

            }
            UTUtil.sendControlEventInPage("Page_UserEvaluate", "ReplyClick", "a2f0g.13070847");
        }
    }

    /**
     * 菜品评价列表
     */
    private void handleFoodList(List<UserEvaluateListMo.RateInfosBean.OrderItemRateInfosBean> data) {
        // Dish rows are rebuilt from scratch on each call.
        mLlDishCommentWrapper.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            UserEvaluateListMo.RateInfosBean.OrderItemRateInfosBean bean = data.get(i);
            String foodName = DataUtils.safe(bean.getName()) + "：";
            String foodComment = DataUtils.safe(bean.getRatingContent());
            String strTotal = foodName + foodComment;
            SpannableString spanNumberRed = new SpannableString(strTotal);
            // 菜品名部分单独着色
            int rateComputeRed = DataUtils.safe(bean.getName()).length();
            spanNumberRed.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_main_n)), 0, rateComputeRed, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            TextView foodView = new TextView(mContext);
            foodView.setTextSize(12);
            foodView.setTextColor(getResources().getColor(R.color.font_color_main_m));
            foodView.setText(spanNumberRed);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // 10dp top margin between dish rows, converted to pixels.
            layoutParams.setMargins(0, DisplayUtils.dip2px(10), 0, 0);
            foodView.setLayoutParams(layoutParams);
            mLlDishCommentWrapper.addView(foodView);

        }
    }

    /**
     * 处理箭头
     */
    private void handleArrow() {
        // Re-set on every binding; the same shared listener instance is used each time.
        mTvOrderInfo.setOnClickListener(mOnArrowClickListener);

    }

    private View.OnClickListener mOnArrowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expansion is not stored in the bean, and reset collapses the section on each bind,
            // unlike the reply editor's state.
            if (mLlHiddenOrderInfo.getVisibility() == GONE) {//显示
                mLlHiddenOrderInfo.setVisibility(VISIBLE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_up_grey);

            } else if (mLlHiddenOrderInfo.getVisibility() == VISIBLE) {//隐藏
                mLlHiddenOrderInfo.setVisibility(GONE);
                mIvOrderInfoArrow.setImageResource(R.drawable.arrow_down_grey);

            }
            UTUtil.sendControlEventInPage("Page_UserEvaluate", "OrderInfoClick", "a2f0g.13070847");

        }
    };


}
