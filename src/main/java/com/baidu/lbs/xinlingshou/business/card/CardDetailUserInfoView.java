/*
 * Shows one customer's name, gender, masked phone, address and tags on an order card, and wires
 * icon buttons for calling, the map, IM chat and sending a compensation red-envelope coupon. The
 * three-argument setData fills the views and installs click listeners that capture the given order
 * and tracking source. The red-envelope button fetches a coupon list and shows it in a bottom
 * dialog, and RedEnvelopesAdapter reports the tapped row back through onItemClick into
 * redPosition. Sending the chosen coupon marks the icon as sent and requests the order again, and
 * that callback calls setData once more. While attached, the view also listens on WVEventService
 * so an outside event can close the dialog.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVEventService;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.adapter.RedEnvelopesAdapter;
import com.baidu.lbs.xinlingshou.business.card.adapter.UserTagAdapter;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.utils.CardUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.model.RedEnvelopesMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

import java.io.IOException;

import me.ele.map.assembly.utils.ToastUtil;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

/**
 * Implements the adapter's item listener so that taps on coupon rows in the dialog land in
 * onItemClick on this view.
 */
public class CardDetailUserInfoView extends RelativeLayout implements RedEnvelopesAdapter.onItemClickListener {
    private TextView mTvName;
    private TextView mTvSex;
    private TextView mTvPhone;
    private ImageView mIvPhone;
    private ImageView mIvMap;
    private TextView mTvAddress;
    private ImageView mIvIMOpen;
    private ImageView mIvRedEnvelopes;
    private LinearLayout mLlAddressChange;
    private RecyclerView mRvUserTag;
    private Context mContext;
    private NiceDialog mRedEnvelopesDialog;
    private WVEventListener mJsEventListener;
    /**
     * Stays empty until the three-argument setData stores the order id; the coupon list, coupon
     * send and order reload requests all read it from here.
     */
    private String order_id = "";
    /**
     * Holds the index of the coupon chosen in the dialog; -1 means nothing was chosen, and
     * bt_confirm refuses to send in that state. Only onItemClick writes it.
     */
    private int redPosition = -1;
    private RedEnvelopesAdapter redEnvelopesAdapter;

    public CardDetailUserInfoView(Context context) {
        super(context);
        // Must be set before initView, because initView inflates with mContext.
        mContext = context;
        initView();
    }

    public CardDetailUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CardDetailUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Every constructor runs this. It inflates the layout into this view and creates a JS
     * listener that is registered with the WVEventService singleton while attached. The listener
     * is an inner class, so it holds this view.
     */
    private void initView() {
        RelativeLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setBackgroundResource(R.drawable.shape_rect_solid_white_ffffff_half_mid);
        inflate(mContext, R.layout.view_card_detail_user, this);
        mTvName = findViewById(R.id.tv_name);
        mTvSex = findViewById(R.id.tv_sex);
        mTvPhone = findViewById(R.id.tv_phone);
        mIvPhone = findViewById(R.id.iv_phone);
        mIvMap = findViewById(R.id.iv_map);
        mTvAddress = findViewById(R.id.tv_address);
        mIvIMOpen = findViewById(R.id.iv_im_open);
        mIvRedEnvelopes = findViewById(R.id.iv_red_envelopes);
        mLlAddressChange = findViewById(R.id.ll_address_change);
        mRvUserTag = findViewById(R.id.rv_user_tag);
        // Added to the singleton on attach and removed on detach.
        mJsEventListener = new CardDetailUserInfoView.JsEventListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // between attach and detach.
        WVEventService.getInstance().addEventListener(mJsEventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        WVEventService.getInstance().removeEventListener(mJsEventListener);
        super.onDetachedFromWindow();
    }

    /**
     * Replaces the background that initView set, for screens that need another look.
     */
    public void setUserBgForAct(int res_id) {
        setBackgroundResource(res_id);
    }

    /**
     * Lighter variant for SimpleOrderInfoDTO: it writes the name and gender together into mTvName
     * and leaves mTvSex as it is. Whatever the input, it ends by hiding all four action icons.
     */
    public void setData(OrderInfo.SimpleOrderInfoDTO entity) {
        if (entity != null) {
            OrderInfo.OrderUserDTO orderUser = entity.getOrderUser();
            if (orderUser != null) {
                // The two values are joined with no separator, so a name "Wang" and a gender "Ms"
                // show as "WangMs".
                mTvName.setText(DataUtils.safe(orderUser.getUserRealName()).concat(DataUtils.safe(orderUser.getSex())));
                // Keeps only the last four characters of the phone inside the label; for
                // "13800001234" the text ends in "(1234)".
                mTvPhone.setText("尾号(" + orderUser.getUserPhone().substring(orderUser.getUserPhone().length() - 4, orderUser.getUserPhone().length()) + ")");
                if (!TextUtils.isEmpty(orderUser.getUserAddress())) {
                    mTvAddress.setVisibility(VISIBLE);
                    mTvAddress.setText(orderUser.getUserAddress());
                } else {
                    mTvAddress.setVisibility(GONE);
                }
            }
        }
        // Runs even when entity is null, so this variant always shows a card with no action icons.
        mIvRedEnvelopes.setVisibility(GONE);
        mIvIMOpen.setVisibility(GONE);
        mIvMap.setVisibility(GONE);
        mIvPhone.setVisibility(GONE);
    }

    /**
     * Main binding. Nothing changes unless entity, order_basic and order_list_type are all
     * non-null. The from value picks the tracking page for clicks (0 for the list, anything else
     * for the detail page), and orderType refines the IM tracking when from is 0.
     */
    public void setData(final OrderInfo entity, final int from, final String orderType) {
        if (entity != null && entity.order_basic != null && entity.order_basic.order_list_type != null) {
            final OrderInfo.OrderBasic orderBasic = entity.order_basic;
            order_id = orderBasic.order_id;
            // This only turns the address-change row on; no branch in this class turns it off
            // again.
            if (orderBasic.addressUpdated) {
                mLlAddressChange.setVisibility(View.VISIBLE);
            }
            mTvName.setText(DataUtils.safe(orderBasic.user_real_name));
            mTvSex.setText(DataUtils.safe(orderBasic.sex));
            mTvPhone.setText(CardUtil.getPhoneSuffix(orderBasic));
            // For business_type 1 the address text is hidden, and further down the map icon is
            // hidden as well.
            if (orderBasic.business_type == 1) {
                mTvAddress.setVisibility(GONE);
            } else {
                StringBuilder addressBuilder = new StringBuilder();
                // An empty address shows a placeholder with no distance. Otherwise the address is
                // followed by whatever CardUtil.getDistance returns for shop_user_distance.
                if (TextUtils.isEmpty(orderBasic.user_address)) {
                    addressBuilder.append("未知地址...");
                } else {
                    addressBuilder.append(orderBasic.user_address);
                    addressBuilder.append(CardUtil.getDistance(orderBasic.shop_user_distance));
                }
                mTvAddress.setText(addressBuilder.toString());
            }
            // Each call replaces the previous listener, so the captured orderBasic and from always
            // belong to the latest setData call.
            mIvPhone.setOnClickListener((v) -> {
                //增加埋点
                if (from == 0) {
                    UTUtil.sendControlEventInPage("Page_Extend", "ClickPhone", "a2141.7631823");
                } else {
                    UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "ClickPhone", "a2f0g.13058176");
                }
                GlobalEvent.sendMsgCallUpDialogByOrderId(orderBasic);
            });
            if (orderBasic.business_type == 1) {
                mIvMap.setVisibility(GONE);
            } else {
                mIvMap.setOnClickListener((v) -> {
                    //增加埋点
                    if (from == 0) {
                        UTUtil.sendControlEventInPage("Page_Extend", "ClickAdress", "a2141.7631823");
                    } else {
                        UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "ClickAdress", "a2f0g.13058176");
                    }
                    // Casts mContext to Activity, so the map click works only when the view was
                    // created with an Activity context. The order fields are read from entity when
                    // the click happens.
                    CheckOrderMapActivity.startCheckOrderMapActivityForResult((Activity) mContext, entity.order_basic.order_id, entity.order_basic.user_address, entity.order_basic.shop_user_distance);
                });
            }
            // Supplier accounts get no IM button; everyone else gets one that opens a session for
            // this order id.
            if (LoginManager.getInstance().isSupplier()) {
                mIvIMOpen.setVisibility(GONE);
            } else {
                mIvIMOpen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EbaiIMManager.getInstance().createSession(mContext, orderBasic.order_id);
                        //增加埋点
                        if (from == 0) {
                            if (TextUtils.isEmpty(orderType)) {
                                if (entity != null && entity.order_basic != null && !TextUtils.isEmpty(entity.order_basic.status)) {
                                    String status = entity.order_basic.status;
                                    switch (status) {
                                        case "10":
                                            UTUtil.sendControlEventInPage("Page_OrderRecordCancel", "Contact", "a2f0g.13061227");
                                            break;
                                        case "9":
                                            UTUtil.sendControlEventInPage("Page_OrderRecordDone", "Contact", "a2f0g.13061224");
                                            break;
                                        default:
                                            UTUtil.sendControlEventInPage("Page_OrderRecordDoing", "Contact", "a2f0g.13061215");
                                            break;
                                    }
                                }
                            } else {
                                switch (orderType) {
                                    case "1":
                                        UTUtil.sendControlEventInPage("Page_OrderNewFragment", "Contact", "a2f0g.13056939");
                                        break;
                                    case "4":
                                        UTUtil.sendControlEventInPage("Page_OrderRemindFragment", "Contact", "a2f0g.13057237");
                                        break;
                                    case "5":
                                        UTUtil.sendControlEventInPage("Page_OrderRefundFragment", "Contact", "a2f0g.13057312");
                                        break;
                                    case "6":
                                        UTUtil.sendControlEventInPage("Page_OrderCancelFragment", "Contact", "a2f0g.13057288");
                                        break;
                                    case "8":
                                        UTUtil.sendControlEventInPage("Page_ToDeliveryFragment", "Contact", "a2f0g.13057868");
                                        break;
                                }
                            }
                        } else {
                            UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "Contact", "a2f0g.13058176");
                        }
                    }
                });
            }

            // Hidden first so that tags from an earlier order disappear when the new order has
            // none. A fresh adapter and layout manager are set on every call.
            mRvUserTag.setVisibility(View.GONE);
            if (!CollectionUtil.isEmpty(orderBasic.user_tags_desc)) {
                UserTagAdapter adapter = new UserTagAdapter(mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                mRvUserTag.setLayoutManager(layoutManager);
                mRvUserTag.setAdapter(adapter);
                adapter.setData(orderBasic.user_tags_desc);
                mRvUserTag.setVisibility(View.VISIBLE);
            }

            // Without coupon info the icon keeps whatever background it had before.
            if (entity.orderCompensateCoupon != null) {
                if (entity.orderCompensateCoupon.getIsSendCoupon()) {
                    mIvRedEnvelopes.setBackgroundResource(R.drawable.icon_red_send_out);
                } else {
                    mIvRedEnvelopes.setBackgroundResource(R.drawable.icon_red_envelopes);
                }
            }

            // The click reads entity.orderCompensateCoupon at click time. A coupon already sent
            // shows its threshold and amount, an unsent coupon loads the list, and missing info
            // shows a retry message.
            mIvRedEnvelopes.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.orderCompensateCoupon != null) {
                        if (entity.orderCompensateCoupon.getIsSendCoupon()) {
                            AlertMessage.show("该订单已发过满" + entity.orderCompensateCoupon.getLimitAmount() + "减" + entity.orderCompensateCoupon.getAmount() + "红包");
                        } else {
                            getRedEnvelopesList();
                        }
                    } else {
                        AlertMessage.show("暂时无法发送红包，请稍后再试");
                    }
                }
            });
        }
    }

    /**
     * Used only after a coupon is sent, to reload the order. Success records 1 and rebinds with
     * from 1 and a null orderType, so later clicks track against the detail page. A call error
     * records 0. onFailure only hands off to the parent.
     */
    private MtopDataCallback<OrderInfo> mOrderInfoCallback = new MtopDataCallback<OrderInfo>() {
        @Override
        public void onRequestComplete(String serviceName, String apiName, OrderInfo orderInfo) {
            AnswersUtil.recordOrderDetailBuried(1);
            if (orderInfo != null) {
                setData(orderInfo, 1, null);
            }
        }

        @Override
        public void onCallError(int retCode, MtopResponse response, String requestBody, Object context) {
            super.onCallError(retCode, response, requestBody, context);
            AnswersUtil.recordOrderDetailBuried(0);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            super.onFailure(call, e);
        }
    };

    /**
     * 获取红包列表
     */
    private void getRedEnvelopesList() {
        // Sends the shop id from LoginManager and the order_id stored by the last setData. A null
        // body and a call error each show their own message.
        MtopService.getCompensateCouponList(LoginManager.getInstance().getShopId(), order_id, new MtopDataCallback<RedEnvelopesMo>() {
            @Override
            public void onRequestComplete(String serviceName, String apiName, RedEnvelopesMo RedEnvelopesMo) {
                if (RedEnvelopesMo != null) {
                    showRedEnvelopesDialog(RedEnvelopesMo);
                } else {
                    AlertMessage.show("红包列表暂无数据");
                }
            }

            @Override
            public void onCallError(int retCode, MtopResponse response, String apiName, Object context) {
                super.onCallError(retCode, response, apiName, context);
                AlertMessage.show("获取红包列表为空，请稍后重试");
            }
        });
    }

    /**
     * 弹出红包窗口
     */
    private void showRedEnvelopesDialog(final RedEnvelopesMo data) {
        // A new adapter is made for every dialog, with this view as its click listener.
        redEnvelopesAdapter = new RedEnvelopesAdapter(mContext);
        redEnvelopesAdapter.setListener(this);
        // Inflated without a parent, so its layout params come only from the dialog content
        // holder.
        View dialogView = View.inflate(AppUtils.getApplicationContext(), R.layout.dialog_red_envelopes, null);
        RecyclerView rvMemberGift = dialogView.findViewById(R.id.rv_red_envelopes);
        ViewHolder holder = new ViewHolder(dialogView);
        NiceDialogBuilder content = NiceDialog.newDialog(mContext)
                .setContentHolder(holder)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.transparent)
                .setPadding(0, 0, 0, 0)
                .setMargin(DisplayUtils.dip2px(52), 0, DisplayUtils.dip2px(52), 0)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(@NonNull NiceDialog dialog) {

                    }
                });
        // The dialog is built on every call with this call's content view.
        if (mRedEnvelopesDialog != null) {
            mRedEnvelopesDialog.dismiss();
        }
        mRedEnvelopesDialog = content.create();
        mRedEnvelopesDialog.show();
        // Only a null list shows the empty state with the add button. An empty but non-null list
        // takes the list branch and gets the smallest height.
        if (data.getCouponInfoList() != null) {
            rvMemberGift.setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.iv_no_red).setVisibility(View.GONE);
            dialogView.findViewById(R.id.tv_no_red).setVisibility(View.GONE);
            rvMemberGift.setLayoutManager(new LinearLayoutManager(mContext));
            redEnvelopesAdapter.setdata(data.getCouponInfoList());
            rvMemberGift.setAdapter(redEnvelopesAdapter);

            // The window attributes are changed after show(), once the dialog window exists.
            Window dialogWindow = mRedEnvelopesDialog.getmDialog().getWindow();
            DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取弹窗的窗口属性
            // Height steps with the coupon count: up to 2 gives 40% of the screen, 3 or 4 gives
            // 60%, and 5 or more gives 80%. On a 2400 px tall screen with 3 coupons, p.height =
            // (int)(2400 * 0.6) = 1440.
            if (data.getCouponInfoList().size() <= 2) {
                p.height = (int) (d.heightPixels * 0.4); // 高度设置为屏幕的n
            } else if (data.getCouponInfoList().size() == 3 || data.getCouponInfoList().size() == 4) {
                p.height = (int) (d.heightPixels * 0.6); // 高度设置为屏幕的n
            } else if (data.getCouponInfoList().size() >= 5) {
                p.height = (int) (d.heightPixels * 0.8); // 高度设置为屏幕的n
            }
            dialogWindow.setAttributes(p);

            // Refreshes the rows after the adapter was given the list and attached.
            redEnvelopesAdapter.notifyDataSetChanged();
        } else {
            rvMemberGift.setVisibility(View.GONE);
            dialogView.findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            dialogView.findViewById(R.id.iv_no_red).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.tv_no_red).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.bt_add_red).setVisibility(View.VISIBLE);
        }

        //关闭红包dialog
        dialogView.findViewById(R.id.iv_red_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whichever dialog the field points to when tapped, which is the one
                // created by the latest call.
                mRedEnvelopesDialog.dismiss();
            }
        });
        //选择赠送红包
        dialogView.findViewById(R.id.bt_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // redPosition indexes data.getCouponInfoList(), the list captured when this dialog
                // was built. Its activity id is sent together with the shop and order ids.
                if (redPosition != -1) {
                    MtopService.sendCoupon(LoginManager.getInstance().getShopId(), order_id,
                            data.getCouponInfoList().get(redPosition).getActivityId(),
                            new MtopDataCallback<String>() {
                                @Override
                                public void onRequestComplete(String serviceName, String apiName, String version) {
                                    // On success the dialog closes, the icon switches to the sent
                                    // image at once, and the order is reloaded so setData rebinds
                                    // from fresh server data.
                                    mRedEnvelopesDialog.dismiss();
                                    mIvRedEnvelopes.setBackgroundResource(R.drawable.icon_red_send_out);
                                    AlertMessage.show("发送红包成功");
                                    MTopPizzaService.getOrderInfo(order_id, "", mOrderInfoCallback);
                                }

                                @Override
                                public void onCallError(int retCode, MtopResponse response, String apiName, Object context) {
                                    super.onCallError(retCode, response, apiName, context);
                                    AlertMessage.show("发送红包失败");
                                }
                            });
                } else {
                    ToastUtil.showToast(mContext, "请先选择红包", true);
                }
            }
        });

        //新建红包
        dialogView.findViewById(R.id.tv_newly_build).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the new and the add buttons route to the same createCouponUrl, and an empty
                // URL makes the tap do nothing.
                if (!TextUtils.isEmpty(data.getCreateCouponUrl())) {
                    ERouter.route(mContext, data.getCreateCouponUrl());
                }
            }
        });

        //添加红包
        dialogView.findViewById(R.id.bt_add_red).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getCreateCouponUrl())) {
                    ERouter.route(mContext, data.getCreateCouponUrl());
                }
            }
        });
    }

    /**
     * 隐藏地图、电话和IM图标
     */
    public void setViewHide() {
        // Hides the map, phone and IM icons. It then re-anchors the IM icon's layout params to the
        // parent's right edge and sets LEFT_OF to anchor 0, which clears that rule.
        ViewUtils.hideView(mIvMap);
        ViewUtils.hideView(mIvPhone);
        ViewUtils.hideView(mIvIMOpen);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) mIvIMOpen.getLayoutParams();
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1.addRule(RelativeLayout.LEFT_OF, 0);
    }

    /**
     * Registered with WVEventService only while the view is attached, and returns null for every
     * event.
     */
    private class JsEventListener implements WVEventListener {

        @Override
        public WVEventResult onEvent(int eventID, WVEventContext wvEventContext, Object... objects) {
            // 3005：红包发送事件，关闭红包弹窗
            if (eventID == 3005 && objects[0] instanceof String) {
                String couponProviderId = (String) objects[0];
                if (mRedEnvelopesDialog != null) {
                    mRedEnvelopesDialog.dismiss();
                }
            }
            return null;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The index stays until another row is tapped; the send button reads it.
        redPosition = position;
    }
}
