/*
 * Drives the auto-accept area of the new-order screen: it switches auto-accept on the front device
 * through a confirm dialog and a network call, and shows the banner for front or back (service)
 * auto-accept. The constructor caches the views and the current front flag. refreshData then picks
 * the back or front path from OrderLooperManager.isBackAccept(). The update callback stores the
 * shop's C business state and reruns refreshData, and that state decides which banners and
 * placeholders stay visible. After a successful toggle, a delayed loopAutoState poll runs, and a
 * later refresh compares the cached flag with the manager's to toast the change and redraw the
 * checkbox.
 */
package com.baidu.lbs.xinlingshou.business.card.neworder;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObserver;
import com.baidu.lbs.xinlingshou.business.home.mine.role.change.RoleSwitchManager;
import com.baidu.lbs.xinlingshou.manager.AutoAcceptFrontManager;
import com.baidu.lbs.xinlingshou.manager.OrderLooperManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.model.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.mtop.model.order.AcceptOrderDeviceMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MtopResponseParseUtils;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.widget.baseui.loading.CustomLoader;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class AutoAcceptController implements ShopStatusObserver {

    private View rootView;
    private View container_auto_accept;
    private TextView tv_auto_accept;
    private TextView tv_auto_accept_des;
    private CheckBox mCbAutoAccept;

    /**
     * Last front auto-accept flag this controller has displayed. refreshAutoAcceptView compares it
     * with AutoAcceptFrontManager to detect a change, toast it, and then copy the new value.
     */
    private boolean autoAcceptStatus = false;
    private CustomLoader mClLoading;
    private BaseFragment mFragment;

    private View container_auto_accept_business;
    private LinearLayout ll_auto_accept_and_crowd;
    private TextView tv_auto_accept_business_title;
    private TextView tv_auto_accept_setting;
    private TextView tv_auto_accept_business_des;
    private ImageView iv_none_order;
    private TextView tv_none_order;
    private TextView tvException;
    private TextView tvTips;
    private ImageView ivNoNet;

    private TextView tv_bg_des;
    private TextView tv_no_voice;
    private ImageView item_front_button;
    /**
     * B business state from the last update that carried a non-empty one. It is stored without
     * triggering a refresh.
     */
    private String burBusinessStatus;
    /**
     * C business state from the last update that carried a non-empty one. It stays null until such
     * an update arrives, and it decides banner and placeholder visibility on both refresh paths.
     */
    private String curBusinessStatus;
    private boolean noNet = false;

    public AutoAcceptController(View rootView) {
        this.rootView = rootView;
        // The flag is read before any refresh runs, so the first refresh finds no difference and
        // shows no toast.
        autoAcceptStatus = AutoAcceptFrontManager.getInstance().isAutoAcceptFront();
        initAutoAcceptView(rootView);
        initAutoAcceptBusinessView(rootView);
    }

    public void bindFragment(BaseFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Finds the banner views and routes the settings link to the order settings page. It also
     * makes the bracketed part of the description clickable so it opens the delivery order list.
     */
    private void initAutoAcceptBusinessView(View view) {
        container_auto_accept_business = view.findViewById(R.id.container_auto_accept_business);
        ll_auto_accept_and_crowd = view.findViewById(R.id.ll_auto_accept_and_crowd);
        tv_auto_accept_business_title = view.findViewById(R.id.tv_auto_accept_business_title);
        tv_auto_accept_setting = view.findViewById(R.id.tv_auto_accept_setting);
        tv_auto_accept_business_des = view.findViewById(R.id.tv_auto_accept_business_des);
        tv_bg_des = view.findViewById(R.id.tv_bg_des);
        tv_no_voice = view.findViewById(R.id.tv_no_voice);
        item_front_button = view.findViewById(R.id.item_front_button);
        iv_none_order = view.findViewById(R.id.iv_none_order);
        ivNoNet = view.findViewById(R.id.iv_no_net);
        tv_none_order = view.findViewById(R.id.tv_none_order);

        tvException = view.findViewById(R.id.tv_exception);
        tvTips = view.findViewById(R.id.tv_tips);

        tv_auto_accept_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ERouter.getInstance().build("/mine/ordersetting").navigation();
            }
        });
        String fullStr = view.getContext().getResources().getString(R.string.auto_accept_business_on_going);
        SpannableStringBuilder span = new SpannableStringBuilder(fullStr);
        // The span runs from the index of 「 up to the index of 」, and that end is exclusive, so
        // the closing bracket is not linked. Both brackets must be in the string resource, because
        // an index of -1 makes setSpan throw.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                GlobalEvent.sendMsgToDeliveryOrderList();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the link keeps the normal text color and is not
                // underlined.
                ds.setUnderlineText(false);
            }
        }, fullStr.indexOf("「"), fullStr.indexOf("」"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass touches to the ClickableSpan.
        tv_auto_accept_business_des.setMovementMethod(LinkMovementMethod.getInstance());
        tv_auto_accept_business_des.setText(span);

    }

    private void initAutoAcceptView(View view) {
        container_auto_accept = view.findViewById(R.id.container_auto_accept);
        tv_auto_accept = view.findViewById(R.id.tv_auto_accept);
        tv_auto_accept_des = view.findViewById(R.id.tv_auto_accept_des);
        mCbAutoAccept = view.findViewById(R.id.cb_auto_accept);
        mClLoading = view.findViewById(R.id.cl_loading);
        // The loader starts hidden and is shown only while a toggle request is pending.
        mClLoading.setVisibility(View.GONE);

        mCbAutoAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already flipped, so unchecked means
                // the user is asking to turn auto-accept off.
                if (!mCbAutoAccept.isChecked()) {
                    showOffDialog();
                    // refreshData runs while the dialog is still open. On the front path the
                    // checkbox is redrawn from the cached flag, not from the click, until the
                    // server change is seen.
                    refreshData(false);
                    //埋点事件名： RecevieOrder
                    //页面名称：   Page_OrderNewFragment
                    //SPM:        a2f0g.13056939
                } else {
                    showOnDialog();
                    refreshData(false);
                }
                // The tracking event is sent for both directions of the toggle.
                UTUtil.sendControlEventInPage("Page_OrderNewFragment",
                        "RecevieOrder", "a2f0g.13056939");
            }
        });
    }

    /**
     * When the back path is active, the front toggle row and loader are hidden and only the
     * service banner logic runs. Otherwise the front logic runs and the two back-only texts are
     * hidden.
     */
    public void refreshData(boolean noNet) {
        if (!OrderLooperManager.getInstance().isBackAccept()) {// 自动接单
            refreshAutoAcceptView();
            tv_bg_des.setVisibility(View.GONE);
            tv_no_voice.setVisibility(View.GONE);
            // 前台单
        } else { // 是否后台自动接单
            // 服务自动接单
            container_auto_accept.setVisibility(View.GONE);
            mClLoading.setVisibility(View.GONE);
            refreshAutoAcceptBackView();
        }
    }

    /**
     * Rebuilds the front auto-accept UI from the manager's flag and curBusinessStatus. Hiding the
     * loader here means any refresh ends a pending "opening/closing" display.
     */
    private void refreshAutoAcceptView() {
        if (rootView == null) {
            return;
        }
        mClLoading.setVisibility(View.GONE);
        // The toggle and banner appear only for non-supplier accounts that have no switch-shop
        // cookie. Every other account has both containers hidden.
        if (!LoginManager.getInstance().isSupplier() &&
                TextUtils.isEmpty(RoleSwitchManager.getInstance().getSwitchShopCookie())) {
            //开关状态发生变化
            if (autoAcceptStatus != AutoAcceptFrontManager.getInstance().isAutoAcceptFront()) {
                if (autoAcceptStatus) {
                    AlertMessage.showShort("自动接单已关闭");
                } else {
                    AlertMessage.showShort("自动接单已开启");
                }
                autoAcceptStatus = AutoAcceptFrontManager.getInstance().isAutoAcceptFront();
            }
            if (autoAcceptStatus) {
                // With auto-accept on, the banner hides in states "1", "2" and "5" and shows in
                // any other non-null state. A null state leaves its visibility unchanged.
                if (curBusinessStatus != null) {
                    if (curBusinessStatus.equals("1") ||
                            curBusinessStatus.equals("2") ||
                            curBusinessStatus.equals("5")) {
                        container_auto_accept_business.setVisibility(View.GONE);
                    } else {
                        container_auto_accept_business.setVisibility(View.VISIBLE);
                    }
                }

                tv_auto_accept_setting.setVisibility(View.GONE);
                tv_auto_accept_business_title.setText(rootView.getContext().getResources().getString(R.string.auto_accept_business_title));
                container_auto_accept.setVisibility(View.GONE);
                tv_none_order.setVisibility(View.GONE);
                iv_none_order.setVisibility(View.GONE);
            } else {
                container_auto_accept_business.setVisibility(View.GONE);
                ll_auto_accept_and_crowd.setVisibility(View.VISIBLE);
                container_auto_accept.setVisibility(View.VISIBLE);
                mCbAutoAccept.setVisibility(View.VISIBLE);
                tv_none_order.setVisibility(View.VISIBLE);
                iv_none_order.setVisibility(View.VISIBLE);

                if (autoAcceptStatus) {
                    mCbAutoAccept.setChecked(true);
                    tv_auto_accept_des.setText("全部默认接单,请在 [待配送] 中关注新订单");
                } else {
                    tv_auto_accept_des.setText("开启后接单更快更轻松");
                    mCbAutoAccept.setChecked(false);
                }

            }
        } else {
            container_auto_accept.setVisibility(View.GONE);
            container_auto_accept_business.setVisibility(View.GONE);
        }
        // This runs after both branches and overrides them. States "1", "2", "5" and "7" always
        // hide the placeholder and the toggle row. For example, with auto-accept off and state
        // "7", the row shown above is hidden again.
        if (curBusinessStatus != null) {
            switch (curBusinessStatus) {
                case "1":
                case "2":
                case "5":
                case "7":
                    tv_none_order.setVisibility(View.GONE);
                    iv_none_order.setVisibility(View.GONE);
                    container_auto_accept.setVisibility(View.GONE);
                    break;
            }
        }

    }


    /**
     * Asks the user to confirm turning auto-accept off. Cancel re-checks the box, undoing the
     * click. OK shows the "closing" loader, hides the checkbox and sends the off request. The
     * loader stays up until the next refreshAutoAcceptView.
     */
    private void showOffDialog() {
        if (rootView == null) {
            return;
        }
        Context context = rootView.getContext();
        TextView v = new TextView(context);
        v.setText("确认关闭自动接单吗？");
        v.setGravity(Gravity.CENTER);
        v.setTextColor(context.getResources().getColor(R.color.black_292D33));
        v.setTextSize(14);
        ViewHolder viewHolder = new ViewHolder(v);
        NiceDialogBuilder builder = NiceDialog.newDialog(context);
        // The dialog is not cancelable, so only its two buttons can close it.
        builder
                .setPriority(100)
                .setContentHolder(viewHolder)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnCancelClickListener("取消", R.color.black_292D33, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        mCbAutoAccept.setChecked(true);
                    }
                })
                .setOnOkClickListener("确定", R.color.blue_007AFF, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                        mClLoading.setVisibility(View.VISIBLE);
                        mClLoading.setText("正在关闭");
                        mCbAutoAccept.setVisibility(View.GONE);
                        // The code passes 1L to turn auto-accept off and 2L in showOnDialog to
                        // turn it on.
                        MtopService.updateAutoAcceptFront(1L, new MtopDataCallbackV2<AcceptOrderDeviceMo>() {
                            @Override
                            public void onRequestComplete(String origin, String source, AcceptOrderDeviceMo autoAccept) {
                                // A result counts as success only when data is exactly the string
                                // "true". Only then is the human_interference_auto_confirm
                                // preference set and the state poll scheduled.
                                if (autoAccept != null && "true".equals(autoAccept.data)) {
                                    SharedPrefManager.getInstance().putBoolean("human_interference_auto_confirm", true);
                                    // Waits 1000 ms before asking OrderLooperManager to reload the
                                    // auto-accept state, and that reload leads to the refresh that
                                    // shows the toast.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            OrderLooperManager.getInstance().loopAutoState();
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public void onRequestBizFailed(int code, MtopResponse mtopResponse, String operateName, String showMsg) {
                                super.onRequestBizFailed(code, mtopResponse, operateName, showMsg);
                            }

                            @Override
                            public void onCallSuccess(int code, MtopResponse mtopResponse, BaseOutDo mtopBaseReturn, String operateName, Object object) {
                                super.onCallSuccess(code, mtopResponse, mtopBaseReturn, operateName, object);
                                // Reports the outcome of the call: 1L when the call succeeds and
                                // 0L when it errors, each with the parsed response.
                                AnswersUtil.autoAcceptOrder(1L, MtopResponseParseUtils.parseMtopResponse(mtopResponse));
                            }

                            @Override
                            public void onCallError(int code, MtopResponse mtopResponse, String operateName, Object object) {
                                super.onCallError(code, mtopResponse, operateName, object);
                                AnswersUtil.autoAcceptOrder(0L, MtopResponseParseUtils.parseMtopResponse(mtopResponse));
                            }
                        });

                    }
                });
        builder.create().show();
    }

    /**
     * Mirror of showOffDialog for turning auto-accept on. Cancel unchecks the box, and OK sends
     * 2L. This path does not write the preference that the off path sets.
     */
    private void showOnDialog() {
        if (rootView == null) {
            return;
        }
        Context context = rootView.getContext();
        View v = View.inflate(context, R.layout.dialog_front_auto_accept, null);
        ((TextView) v.findViewById(R.id.tv_content)).setText("确认您是接单的主设备，开启自动接单后，本账号的其他登录设备将全部变为手动接单。");
        ViewHolder viewHolder = new ViewHolder(v);
        NiceDialogBuilder builder = NiceDialog.newDialog(context);
        builder
                .setContentHolder(viewHolder)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnOkClickListener("立即开启", R.color.blue_007AFF, true, new OnOkClickListener() {
                    @Override
                    public void onOkClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        dialog.dismiss();
                        mClLoading.setVisibility(View.VISIBLE);
                        mClLoading.setText("正在开启");
                        mCbAutoAccept.setVisibility(View.GONE);

                        // As in the off path, a data value of "true" is the only success case, and
                        // it schedules the same delayed state poll.
                        MtopService.updateAutoAcceptFront(2L, new MtopDataCallbackV2<AcceptOrderDeviceMo>() {
                            @Override
                            public void onRequestComplete(String origin, String source, AcceptOrderDeviceMo autoAccept) {
                                if (autoAccept != null && "true".equals(autoAccept.data)) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            OrderLooperManager.getInstance().loopAutoState();
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public void onRequestBizFailed(int code, MtopResponse mtopResponse, String operateName, String showMsg) {
                                super.onRequestBizFailed(code, mtopResponse, operateName, showMsg);
                            }

                            @Override
                            public void onCallSuccess(int code, MtopResponse mtopResponse, BaseOutDo mtopBaseReturn, String operateName, Object object) {
                                super.onCallSuccess(code, mtopResponse, mtopBaseReturn, operateName, object);
                                AnswersUtil.autoAcceptOrder(1L, MtopResponseParseUtils.parseMtopResponse(mtopResponse));
                            }

                            @Override
                            public void onCallError(int code, MtopResponse mtopResponse, String operateName, Object object) {
                                super.onCallError(code, mtopResponse, operateName, object);
                                AnswersUtil.autoAcceptOrder(0L, MtopResponseParseUtils.parseMtopResponse(mtopResponse));
                            }
                        });

                    }
                })
                .setOnCancelClickListener("暂不开启", R.color.black_292D33, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View view) {
                        mCbAutoAccept.setChecked(false);
                    }
                });
        builder.create().show();
    }


    /**
     * A null statusMo changes nothing. Only a non-empty C state triggers a refresh. A non-empty B
     * state is stored without a refresh, so a B-only change does not redraw the view.
     */
    @Override
    public void update(ShopStatusMo statusMo, OnlineStatusInfo onlineStatusInfo) {
        if (statusMo != null) {
            if (!TextUtils.isEmpty(statusMo.getCBusinessState())) {
                this.curBusinessStatus = statusMo.getCBusinessState();
                refreshData(noNet);
            }
        }
        if (statusMo != null) {
            if (!TextUtils.isEmpty(statusMo.getBBusinessState())) {
                this.burBusinessStatus = statusMo.getBBusinessState();
            }

        }
    }

    /**
     * Shows the service auto-accept banner only in states "0", "4" and "6". Every other state,
     * including null, hides it.
     */
    private void refreshAutoAcceptBackView() {
        if (rootView == null) {
            return;
        }
        if ("0".equals(curBusinessStatus) ||
                "4".equals(curBusinessStatus) ||
                "6".equals(curBusinessStatus)) {
            iv_none_order.setVisibility(View.GONE);
            tv_none_order.setVisibility(View.GONE);
            container_auto_accept_business.setVisibility(View.VISIBLE);
            tv_auto_accept_business_title.setText(rootView.getContext().getResources().getString(R.string.auto_accept_back_business_title));
            // The text is set first and then read back to build the span. As in the front banner,
            // the span excludes the closing bracket.
            tv_auto_accept_business_des.setText("全部默认接单，请在「进行中」中关注新订单");
            SpannableStringBuilder span = new SpannableStringBuilder(tv_auto_accept_business_des.getText().toString());
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    GlobalEvent.sendMsgToDeliveryOrderList();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, tv_auto_accept_business_des.getText().toString().indexOf("「"), tv_auto_accept_business_des.getText().toString().indexOf("」"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            tv_auto_accept_business_des.setMovementMethod(LinkMovementMethod.getInstance());
            tv_auto_accept_business_des.setText(span);
            tv_auto_accept_setting.setVisibility(View.GONE);
            // The front controls are hidden because this mode offers no toggle on this screen.
            mCbAutoAccept.setVisibility(View.GONE);
            item_front_button.setVisibility(View.GONE);

            // The "contact support to turn off" hint appears only when the shop detail exists and
            // both bdName and bdPhone are non-null. Otherwise both hint texts are hidden.
            ShopInfoDetail detail = ShopInfoDetailManager.getInstance().getShopInfoDetail();
            if (detail == null || detail.bdName == null || detail.bdPhone == null) {
                tv_bg_des.setVisibility(View.GONE);
                tv_no_voice.setVisibility(View.GONE);
            } else {
                tv_bg_des.setVisibility(View.VISIBLE);
                tv_no_voice.setVisibility(View.VISIBLE);
                tv_bg_des.setText("如需关闭，请「联系客服」");
                SpannableStringBuilder span1 = new SpannableStringBuilder(tv_bg_des.getText().toString());
                // Unlike the other spans, this one ends at indexOf("」") + 1, so the closing
                // bracket is part of the link. The link is drawn in #007AFF with no underline.
                span1.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Supplier accounts and other accounts are routed to help pages with
                        // different robotId values.
                        String url = LoginManager.getInstance().isSupplier() ? "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.example/?robotId=100050" :
                                "shopkeeper://native?pageName=webview.com&title=联系客服&url=http://help.example/?robotId=100835";
                        ERouter.route(rootView.getContext(), url);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#007AFF"));
                        ds.setUnderlineText(false);
                    }
                }, tv_bg_des.getText().toString().indexOf("「"), tv_bg_des.getText().toString().indexOf("」") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tv_bg_des.setMovementMethod(LinkMovementMethod.getInstance());
                tv_bg_des.setText(span1);
            }
        } else {
            container_auto_accept_business.setVisibility(View.GONE);
        }
    }
}
