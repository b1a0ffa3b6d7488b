/*
 * Renders one marketing coupon activity as a card and lets the user stop the activity early.
 * Construction inflates the card layout, finds its child views, wires the delete icon to open a
 * confirm dialog, and builds that dialog. setData stores a MarketingListBean in mData and, for
 * activity types "3" to "5", sets the icon, title, state badge and delete visibility. It then
 * rebuilds the label/value rows from the bean. Confirming the dialog stops the activity whose id
 * is in mData, then posts a global refresh of the marketing list.
 */
package com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.MarketingListBean;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.GlobalEvent;

public class ViewCouponCard extends LinearLayout {

    /**
     * Kept from the constructor and used to inflate views, build the dialog and convert dp to
     * pixels.
     */
    private Context mContext;


    /**
     * Both constructors run init, so the child views and dialog exist before setData can be
     * called.
     */
    public ViewCouponCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ViewCouponCard(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * These view fields are filled by init and can also be set or cleared by
     * ViewCouponCard$$ViewBinder.
     */
    ImageView mIvType;
    TextView mTvTitle;
    ImageView mIvState;
    ImageView mIvQrcode;
    ImageView mIvDelete;
    LinearLayout mLlInfoList;
    ViewMarketingInfoLine mViewMarketingInfoLine;

    /**
     * Created once per card in initDialog and reused on every tap of the delete icon.
     */
    ComDialog mDialog;

    /**
     * Holds the last non-null bean given to setData. The dialog's OK handler reads the activity id
     * from it at click time.
     */
    MarketingListBean mData;

    private void init(){
        // Passing this as the root attaches the inflated layout to the card, so the returned view
        // is the card itself.
        View view = View.inflate(mContext, R.layout.view_coupon_card, this);
        mIvType = (ImageView) view.findViewById(R.id.iv_coupon_card_type);
        mTvTitle = (TextView) view.findViewById(R.id.tv_coupon_card_title);
        mIvState = (ImageView) view.findViewById(R.id.iv_coupon_card_state);
        mIvQrcode = (ImageView) view.findViewById(R.id.iv_coupon_card_qrcode);
        mIvDelete = (ImageView) view.findViewById(R.id.iv_coupon_card_delete);
        mLlInfoList = (LinearLayout) view.findViewById(R.id.ll_coupon_card_info_list);
        mViewMarketingInfoLine = (ViewMarketingInfoLine) view.findViewById(R.id.viewMarketingInfoLine);
        // Must run after the lookups above, because initListener sets a listener on mIvDelete.
        initListener();
        initDialog();
    }

    private void initDialog() {
        mDialog = new ComDialog(mContext);
        mDialog.setTitleText("确定提前结束代金券活动");
        mDialog.getContentView().setVisibility(View.GONE);
        mDialog.getCancelView().setText("取消");
        mDialog.getOkView().setText("确定");
        mDialog.getOkView().setTextColor(getResources().getColor(R.color.color_ff5a5a));
        mDialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses whatever bean mData holds when OK is pressed, not when the dialog was
                // built.
                NetInterface.stopCoupon(mData.getActivityId(), new NetCallback<String>() {
                    @Override
                    public void onRequestSuccess(int statusCode, String data, String currentTime) {
                        AlertMessage.show("停止活动成功");
                        mDialog.dismiss();
                        // A Handler built with no argument uses the calling thread's Looper, so
                        // the refresh runs on that thread 100 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GlobalEvent.sendMsgRefreshMarketingList();
                            }
                        }, 100);
                    }
                });
            }
        });
    }

    private void initListener() {
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
            }
        });
    }

    /**
     * A null bean keeps the previous mData and only rebuilds the views from it.
     */
    public void setData(MarketingListBean bean){
        if (bean != null){
            mData = bean;
        }
        // Clearing first stops repeated setData calls from stacking duplicate info rows.
        mLlInfoList.removeAllViews();

        // all coupon activity types share the same card layout
        switch (mData.getActivityType()){
            case "3":
            case "4":
            case "5":
                handleCoupon();
                break;
        }
    }

    private void handleCoupon(){
        mIvType.setImageResource(R.drawable.icon_cash);
        mTvTitle.setText(mData.getActivityName());
        mIvDelete.setVisibility(VISIBLE);

        // Any other state, such as "0", leaves mIvState as the previous binding set it.
        switch (mData.getActivityState()){
            case "1":
                mIvState.setVisibility(GONE);
                break;
            case "2":
                mIvState.setVisibility(VISIBLE);
                mIvState.setImageResource(R.drawable.marketing_dg);
                break;
            case "3":
                mIvState.setVisibility(VISIBLE);
                mIvState.setImageResource(R.drawable.marketing_dks);
                // Delete is hidden for states "3" and "4", while "1" and "2" keep it visible.
                mIvDelete.setVisibility(View.GONE);
                break;
            case "4":
                mIvState.setVisibility(View.VISIBLE);
                mIvState.setImageResource(R.drawable.marketing_exhausted);
                mIvDelete.setVisibility(View.GONE);
                break;
        }
        // This check runs after the state switch, so createType "1" hides delete whatever the
        // state is.
        if(mData.getCreateType().equals("1")){
            mIvDelete.setVisibility(View.GONE);
        }
        mViewMarketingInfoLine.setData(mData);

        handleInfoList();
    }

    /**
     * Rows are appended in a fixed order: creator, operator, creation time, platform, activity
     * time, then the four coupon fields. Each row is skipped when its source text is empty.
     */
    private void handleInfoList(){

        if (!TextUtils.isEmpty(mData.getCreateUserName())){
            addLine("创建角色",mData.getCreateUserName());
        }

        // The operator row appears only when the state is "3".
        if ("3".equals(mData.getActivityState()) && !TextUtils.isEmpty(mData.getOperator())){
            addLine("终止操作角色",mData.getOperator());
        }

        if (!TextUtils.isEmpty(mData.getCreateTime())) {
            addLine("创建时间", mData.getCreateTime());
        }

        if (!TextUtils.isEmpty(mData.getPlatform())){
            // Platform codes other than "0", "1" and "2" add no row.
            switch (mData.getPlatform()){
                case "0":
                    addLine("生效平台","全部");
                    break;
                case "1":
                    addLine("生效平台","饿了么星选");
                    break;
                case "2":
                    addLine("生效平台","饿了么");
                    break;
            }
        }

        // A non-empty stop description replaces every start/end time variant below.
        if (!TextUtils.isEmpty(mData.getStop_desc())){
            addLine("活动时间",mData.getStop_desc());
        }else {
            // States "3" and "4" show the actual start and end times, and only when both are
            // present.
            if ("3".equals(mData.getActivityState()) || "4".equals(mData.getActivityState())){
                if (!TextUtils.isEmpty(mData.getStartTime())&&!TextUtils.isEmpty(mData.getEndTime())){
                    addLine("活动实际起止时间",mData.getStartTime()+"至"+mData.getEndTime());
                }
            }else if ("0".equals(mData.getActivityState())){
                addLine("活动时间",mData.getStartTime() + "至" + mData.getEndTime());
            }else {
                if (!TextUtils.isEmpty(mData.getStartTime())&&!TextUtils.isEmpty(mData.getEndTime())){
                    // highlight the number of remaining days
                    SpannableString spannableString = new SpannableString(mData.getStartTime() + "至" + mData.getEndTime()+ " 还剩"+mData.getReaminDays()+"天");
                    // Colors only the remaining-days digits. For example, with a 10-char start, a
                    // 10-char end and days "5", the text is start(0–9), 至(10), end(11–20), "
                    // 还剩"(21–23), "5"(24), 天(25). The span is then 10+10+3+1=24 to 24+1=25.
                    // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the same
                    // color.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff5a5a)),mData.getStartTime().length()+mData.getEndTime().length()+3+1,mData.getStartTime().length()+mData.getEndTime().length()+3+mData.getReaminDays().length()+1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    addLine("活动时间",spannableString);
                }
            }
        }

        if (!TextUtils.isEmpty(mData.getCouponTip())){
            addLine("用券规则",mData.getCouponTip());
        }

        if (!TextUtils.isEmpty(mData.getCouponEffectiveTip())) {
            addLine("券有效期", mData.getCouponEffectiveTip());
        }

        if (!TextUtils.isEmpty(mData.getCouponStock())) {
            addLine("计划发放", mData.getCouponStock());
        }

        if (!TextUtils.isEmpty(mData.getCouponAmount())) {
            addLine("用券规则", mData.getCouponAmount());
        }
    }


    /**
     * For state "2", label and value go into a single red TextView, tv1. Every other state lays
     * out a grey label and a dark value side by side, the same as the String overload.
     */
    private void addLine(String name, SpannableString value){
        TextView tv1 = new TextView(mContext);
        TextView tv2 = new TextView(mContext);

        tv1.setTextSize(14);
        tv2.setTextSize(14);
        tv2.setLineSpacing(1.2f, 1.2f);

        tv1.setTextColor(getResources().getColor(R.color.color_grey_888888));
        tv2.setTextColor(getResources().getColor(R.color.color_grey_333333));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.bottomMargin = Utils.dip2px(mContext,10);
        // getActivityState is read from mData at the time each row is added, so all rows of one
        // setData call share the same coloring.
        if (mData.getActivityState().equals("2")){
            tv1.setTextColor(getResources().getColor(R.color.color_red));
            tv2.setTextColor(getResources().getColor(R.color.color_red));
            tv1.setText(name + " : " + value);
            tv1.setLayoutParams(params);
            mLlInfoList.addView(tv1);

        }else {
            tv1.setText(name + " : ");
            tv2.setText(value);

            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(HORIZONTAL);
            layout.setLayoutParams(params);

            layout.addView(tv1);
            layout.addView(tv2);

            mLlInfoList.addView(layout);
        }

    }

    /**
     * Always builds a horizontal row: a grey label ending in " : " and a darker value. The value
     * view has 1.2× line spacing. State "2" turns both red.
     */
    private void addLine(String name, String value){
        TextView tv1 = new TextView(mContext);
        TextView tv2 = new TextView(mContext);

        tv1.setTextSize(14);
        tv2.setTextSize(14);
        tv2.setLineSpacing(1.2f, 1.2f);

        tv1.setTextColor(getResources().getColor(R.color.color_grey_888888));
        tv2.setTextColor(getResources().getColor(R.color.color_grey_333333));

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each row gets a 10 dp bottom margin, converted to pixels for the current screen.
        params.bottomMargin = Utils.dip2px(mContext,10);
        if (mData.getActivityState().equals("2")){
            tv1.setTextColor(getResources().getColor(R.color.color_red));
            tv2.setTextColor(getResources().getColor(R.color.color_red));
        }

        tv1.setText(name + " : ");
        tv2.setText(value);

        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(HORIZONTAL);
        layout.setLayoutParams(params);

        layout.addView(tv1);
        layout.addView(tv2);

        // Rows go into mLlInfoList, which setData clears before they are rebuilt.
        mLlInfoList.addView(layout);
    }


}
