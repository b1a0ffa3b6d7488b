/*
 * Builds the header of a marketing activity card from an inflated layout: the activity name, a
 * state badge, a delete icon, and a list of "label : value" rows covering the creator, times,
 * platform and rules. setData stores the bean in mData, then setTitleHeader and handleInfoList
 * both read mData, so a bean must be bound before either runs. The delete icon opens a
 * confirmation dialog whose OK button asks the server to stop the activity, using mData's id. On
 * success it shows a message, closes the dialog and sends a marketing-list refresh event. Each
 * method is guarded by a Robust PatchProxy check.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MarketingListBean;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewManjianCardTitle extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView mIvType;
    TextView mTvTitle;
    ImageView mIvState;
    ImageView mIvQrcode;
    ImageView mIvDelete;
    LinearLayout mLlInfoList;
    /**
     * Last non-null bean given to setData; the header, the info rows and the stop request all read
     * from it.
     */
    MarketingListBean mData;
    private Context mContext;

    public ViewManjianCardTitle(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewManjianCardTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4941, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4941, new Class[0], Void.TYPE);
        } else {
            // With this as root, the layout is attached into this view and the return value is
            // this, so the lookups below search the inflated children.
            View view = View.inflate(mContext, 2130903635, this);
            mIvType = (ImageView) view.findViewById(R.id.iv_manjian_type);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mIvState = (ImageView) view.findViewById(R.id.iv_state);
            mIvQrcode = (ImageView) view.findViewById(R.id.iv_manjian_qrcode);
            mIvDelete = (ImageView) view.findViewById(R.id.iv_manjian_delete);
            mLlInfoList = (LinearLayout) view.findViewById(R.id.ll_info_list);

            // Listener wiring has to come after the lookups because it uses mIvDelete.
            initListener();
        }


    }

    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4942, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4942, new Class[0], Void.TYPE);
        } else {
            mIvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // changeQuickRedirect here resolves to the outer class's static field, since
                    // the anonymous listener declares none of its own.
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4938, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4938, new Class[]{View.class}, Void.TYPE);
                    } else {
                        showDialog();
                    }
                }
            });
        }
    }

    final void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4943, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4943, new Class[0], Void.TYPE);
        } else {
            DialogSimpleContentView dialogMessageView = new DialogSimpleContentView(mContext);
            // Empty title; only the confirmation question is shown.
            dialogMessageView.setData("", "确定提前结束当前活动吗？");
            DialogContentView dialogContentView = new DialogContentView(dialogMessageView);
            DialogBuilder dialogBuilder = CustomDialog2.newBuilder(mContext);
            // Cancelable and centred, with an OK button that sends the stop request and a cancel
            // button whose listener does nothing itself.
            dialogBuilder.setContentView(dialogContentView)
                    .setCancelable(true)
                    .setOkButton("确认", 2131558419, new OnOkClickListener() {
                        @Override
                        public void onOkClick(final CustomDialog2 dialog, View view) {
                            if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4940, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 4940, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                            } else {
                                // mData must already hold a bound bean. Only onRequestSuccess is
                                // overridden, so the dialog is dismissed and the refresh is sent
                                // only on that path.
                                NetInterface.stopManjian(mData.getActivityId(), new NetCallback<String>() {
                                    @Override
                                    public void onRequestSuccess(int code, String message, String data) {
                                        if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 4939, new Class[]{int.class, String.class, String.class}, Void.TYPE)) {
                                            PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 4939, new Class[]{int.class, String.class, String.class}, Void.TYPE);
                                        } else {
                                            AlertMessage.show("停止活动成功");
                                            dialog.dismiss();
                                            // The card does not change its own badge or delete
                                            // icon here; it only sends the marketing-list refresh
                                            // event.
                                            GlobalEvent.sendMsgRefreshMarketingList();
                                        }
                                    }

                                });

                            }
                        }
                    }).setCancelButton("取消", new OnCancelClickListener() {

                @Override
                public void onCancelClick(CustomDialog2 dialog, View view) {
                }
            }).setGravity(Gravity.CENTER);
            CustomDialog2 dialogForm = dialogBuilder.create();
            dialogForm.show();
        }

    }

    public void setData(MarketingListBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4944, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4944, new Class[]{MarketingListBean.class}, Void.TYPE);
        } else {
            // A null argument keeps the previous mData, so the header and rows are rebuilt from
            // the earlier bean.
            if (data != null)
                mData = data;
            // Rows are cleared first because handleInfoList only appends.
            mLlInfoList.removeAllViews();
            setTitleHeader(data);
            handleInfoList();
        }
    }

    /**
     * The data parameter is used only by the patch check; the body reads mData.
     */
    private void setTitleHeader(MarketingListBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 4945, new Class[]{MarketingListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 4945, new Class[]{MarketingListBean.class}, Void.TYPE);
            return;
        }
        mTvTitle.setText(mData.getActivityName());
        ShopInfo shopInfo = LoginManager.getInstance().getShopInfo();
        // Without shop info, both switches below are skipped, leaving the badge and the delete
        // icon as they were.
        if (shopInfo == null) {
            return;
        }
        // Type "1" hides delete unless the shop is a supplier, in which case the icon keeps its
        // current visibility. "2" shows it, "3" hides it, and other types change nothing.
        switch (mData.getCreateType()) {
            case "1":
                if (!shopInfo.is_supplier) {
                    mIvDelete.setVisibility(INVISIBLE);
                }
                break;
            case "2":
                mIvDelete.setVisibility(VISIBLE);
                break;
            case "3":
                mIvDelete.setVisibility(INVISIBLE);
                break;
        }
        // Runs after the creation-type switch, so state "3" and unmatched states hide delete even
        // when type "2" just showed it. The badge is hidden for "0" and "1"; "2", "3" and anything
        // else each get their own drawable.
        switch (mData.getActivityState()) {
            case "0":
                mIvState.setVisibility(INVISIBLE);
                break;
            case "1":
                mIvState.setVisibility(INVISIBLE);
                break;
            case "2":
                mIvState.setVisibility(VISIBLE);
                mIvState.setImageResource(2130838014);
                break;
            case "3":
                mIvState.setVisibility(VISIBLE);
                mIvDelete.setVisibility(INVISIBLE);
                mIvState.setImageResource(2130838015);
                break;
            default:
                mIvState.setVisibility(VISIBLE);
                mIvDelete.setVisibility(INVISIBLE);
                mIvState.setImageResource(2130838017);
                break;
        }
    }

    private void handleInfoList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4946, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4946, new Class[0], Void.TYPE);
            return;
        }
        // Rows appear in this order: creator, the terminating operator only when non-empty,
        // creation time, platform, activity time for states "0" to "4", then the rule text.
        addLine("创建角色", mData.getCreateUserName());
        if (!TextUtils.isEmpty(mData.getOperator())) {
            addLine("终止操作角色", mData.getOperator());
        }
        addLine("创建时间", mData.getCreateTime());
        addLine("生效平台", getPlatformName());
        String time = "";
        // In every branch, a non-empty stop description replaces the computed time range. A state
        // outside "0" to "4" adds no time row.
        switch (mData.getActivityState()) {
            case "0":
                if (!TextUtils.isEmpty(mData.getStop_desc())) {
                    addLine("活动时间", mData.getStop_desc());
                } else {
                    time = mData.getStartTime() + "至" + mData.getEndTime();
                    addLine("活动时间", time);
                }
                break;
            case "1":
            case "2":
                if (!TextUtils.isEmpty(mData.getStop_desc())) {
                    addLine("活动时间", mData.getStop_desc());
                } else {
                    // Only this branch appends the remaining days, for example "A至B 还剩3天", and
                    // addLine then colours the 3.
                    time = mData.getStartTime() + "至" + mData.getEndTime() + " 还剩" + mData.getReaminDays() + "天";
                    addLine("活动时间", time);
                }
                break;
            case "3":
            case "4":
                if (!TextUtils.isEmpty(mData.getStop_desc())) {
                    addLine("活动实际起止时间", mData.getStop_desc());
                } else {
                    time = mData.getStartTime() + "至" + mData.getEndTime();
                    addLine("活动实际起止时间", time);
                }
                break;
        }

        String rule = "";
        if (mData.getRuleList() != null) {
            // Joins the rules with newlines and no trailing newline, so ["x","y"] gives "x\ny". A
            // null or empty list leaves an empty string, and the rule row is still added.
            for (int i = 0; i < mData.getRuleList().size(); i++) {
                if (i == mData.getRuleList().size() - 1) {
                    rule = rule + mData.getRuleList().get(i);
                } else {
                    rule = rule + mData.getRuleList().get(i) + "\n";
                }
            }
        }

        addLine("满减规则", rule);
    }

    private String getPlatformName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4947, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4947, new Class[0], String.class);
        } else {
            String platformName = "";
            // Codes "0", "1" and "2" map to display names; any other code returns an empty string.
            // getPlatform must be non-null for the String switch.
            switch (mData.getPlatform()) {
                case "0":
                    platformName = "全部";
                    break;
                case "1":
                    platformName = "饿了么星选";
                    break;
                case "2":
                    platformName = "饿了么";
                    break;

            }
            return platformName;
        }
    }

    /**
     * 添加条目
     */
    private void addLine(String lable, String info) {
        if (PatchProxy.isSupport(new Object[]{lable, info}, this, changeQuickRedirect, false, 4948, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lable, info}, this, changeQuickRedirect, false, 4948, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        TextView lableView = new TextView(mContext);
        TextView infoView = new TextView(mContext);

        lableView.setTextSize(14);
        infoView.setTextSize(14);
        // Adds 1.2px of extra spacing and multiplies the line height by 1.2, which shows on
        // multi-line values such as the joined rules.
        infoView.setLineSpacing((float) 1.2, (float) 1.2);

        // State "2" draws the label and the value in one shared colour; other states use separate
        // label and value colours. getActivityState must be non-null here.
        if (mData.getActivityState().equals("2")) {
            lableView.setTextColor(getResources().getColor(2131558551));
            infoView.setTextColor(getResources().getColor(2131558551));
        } else {
            lableView.setTextColor(getResources().getColor(2131558553));
            infoView.setTextColor(getResources().getColor(2131558554));
        }


        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Gives each row a 15dp gap below it.
        layoutParams.bottomMargin = Utils.dip2px(mContext, 15);
        lableView.setText(lable + " : ");

        // info must be non-null. Only a value ending in 还剩, the remaining-days count and 天 gets
        // this colouring.
        if (mData.getReaminDays() != null && info.endsWith("还剩" + mData.getReaminDays() + "天")) {
            SpannableString spannableString = new SpannableString(info);
            // For info "…还剩12天" of length 20 with remaining days "12", the span runs from 17 to
            // 19. It covers the two digits and stops before the trailing 天.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0099EE")),
                    info.length() - 1 - mData.getReaminDays().length(), info.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infoView.setText(spannableString);
        } else {
            infoView.setText(info);
        }


        // Each row is a horizontal pair, label then value, appended to mLlInfoList after any
        // earlier rows.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.addView(lableView);
        linearLayout.addView(infoView);

        mLlInfoList.addView(linearLayout);
    }
}
