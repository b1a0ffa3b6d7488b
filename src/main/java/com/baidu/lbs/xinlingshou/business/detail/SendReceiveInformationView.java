/*
 * Shows the return-shipment details of a refund order in a fixed inflated layout, switching
 * between a door-to-door pickup panel and a self-send panel. Both constructors run init(), which
 * binds every child view once and makes this view the click handler for the copy text, the phone
 * icon and the location icon. setData() must be called before any of those is tapped, because
 * onClick reads the orderInfo and returnGoodsInfo fields it stores. Copying puts the logistics
 * order id on the clipboard, the phone icon opens a call dialog for the order id, and the location
 * icon either hides itself or starts the order map screen with order id, address and distance
 * extras.
 */
package com.baidu.lbs.xinlingshou.business.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

/**
 * description : 寄收信息
 */

public class SendReceiveInformationView extends RelativeLayout implements View.OnClickListener {
    /**
     * Extra keys under which onClick puts the order id, user address and shop-user distance into
     * the map Intent.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_USER_ADDRESS = "key_user_address";
    public static final String KEY_USER_DISTANCE = "key_user_distance";
    private RelativeLayout rl_send_receive,rl_receive, rl_send;
    private LinearLayout ll_no_information;
    private Context mContext;
    /**
     * Last non-null bean passed to setData, kept so the copy action can read its logistics order
     * id; a later call with a null bean leaves the old value in place.
     */
    private RefundOrderInfo.ReturnGoodsInfoBean returnGoodsInfo;
    /**
     * Replaced on every setData call, including with null; onClick reads its order_basic for both
     * the phone and the map actions.
     */
    private OrderInfo orderInfo;

    // 头部
    private TextView tv_subtitle;
    // 取件时间
    private TextView tv_time,tv2;
    // 取件人
    private TextView tv_name,tv3;
    // 取件地址
    private TextView tv_address,tv4;
    // 寄件时间
    private TextView tv_send_time,tv_b;
    // 运单号
    private TextView tv_send_num,tv_c;
    // 复制
    private TextView tv_copy;
    // 内容
    private TextView tv_content;
    // 地图
    private ImageView iv_location;
    // 电话
    private ImageView iv_phone;

    public SendReceiveInformationView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public SendReceiveInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    /**
     * Inflates view_send_receive with this view as root, so the lookups below search the inflated
     * children; they must follow the inflate call or they find nothing.
     */
    private void init() {
        inflate(mContext, R.layout.view_send_receive,this);
        ll_no_information = (LinearLayout)findViewById(R.id.ll_no_information);
        rl_send_receive = (RelativeLayout)findViewById(R.id.rl_send_receive);
        rl_receive = (RelativeLayout)findViewById(R.id.rl_receive);
        rl_send = (RelativeLayout)findViewById(R.id.rl_send);
        tv_subtitle = (TextView)findViewById(R.id.tv_subtitle);
        tv_time = (TextView)findViewById(R.id.tv_time);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_send_time = (TextView)findViewById(R.id.tv_send_time);
        tv_send_num = (TextView)findViewById(R.id.tv_send_num);
        tv_content = (TextView)findViewById(R.id.tv_content);
        tv_b = (TextView)findViewById(R.id.tv_b);
        tv_c = (TextView)findViewById(R.id.tv_c);
        tv2 = (TextView)findViewById(R.id.tv2);
        tv3 = (TextView)findViewById(R.id.tv3);
        tv4 = (TextView)findViewById(R.id.tv4);
        tv_copy = (TextView)findViewById(R.id.tv_copy);
        iv_location = (ImageView) findViewById(R.id.iv_location);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_copy.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
        iv_location.setOnClickListener(this);
    }

    /**
     * Fills the panel from the refund's return-goods bean; a null bean hides the whole container,
     * otherwise returnGoodsType picks the pickup or self-send panel and each row is shown only
     * when its text is non-empty.
     */
    public void setData(OrderInfo orderInfo, RefundOrderInfo.ReturnGoodsInfoBean bean, int orderStatus) {
        this.orderInfo = orderInfo;
        if(orderStatus == 1){
            // orderStatus 1 zeroes the container's margins; other values leave the current
            // margins, and a later call with another status does not restore them.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl_send_receive.getLayoutParams();
            params.setMargins(0,0,0,0);
            rl_send_receive.setLayoutParams(params);
        }
        if (bean != null) {
            returnGoodsInfo = bean;
            rl_send_receive.setVisibility(View.VISIBLE);
            // Only the exact string "0" selects pickup; any other value, such as "1", falls to the
            // self-send branch.
            if(bean.getReturnGoodsType().equals("0")){ // 上门取件
                // 取件时间
                rl_receive.setVisibility(VISIBLE);
                // The two panels are toggled as a pair so that only one is visible after each
                // call.
                rl_send.setVisibility(GONE);
                if (TextUtils.isEmpty(bean.getExpectPickUpTimeDesc())) {
                    tv_time.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv_time.setText(bean.getExpectPickUpTimeDesc());
                }
                // 取件人电话
                if(TextUtils.isEmpty(bean.getContactName()) && TextUtils.isEmpty(bean.getContactPhoneTail())){
                    tv_name.setVisibility(View.GONE);
                    tv3.setVisibility(View.GONE);
                }else{
                    tv_name.setVisibility(View.VISIBLE);
                    tv3.setVisibility(View.VISIBLE);
                    tv_name.setText(bean.getContactName()+"（"+bean.getContactPhoneTail()+"）");
                }
                // 取件地址
                if(TextUtils.isEmpty(bean.getPickUpAddress())){
                    tv_address.setVisibility(View.GONE);
                    tv4.setVisibility(View.GONE);
                }else{
                    tv_address.setVisibility(View.VISIBLE);
                    tv4.setVisibility(View.VISIBLE);
                    tv_address.setText(bean.getPickUpAddress());
                }
            }
            else{   // 自行寄回
                // 寄件时间
                rl_send.setVisibility(VISIBLE);
                rl_receive.setVisibility(GONE);
                // The prompt is replaced only when non-empty, so an empty value keeps the text set
                // earlier by the layout or a previous call.
                if(!TextUtils.isEmpty(bean.sendOffPromptInfo)){
                    tv_content.setText(bean.sendOffPromptInfo);
                }
                if(TextUtils.isEmpty(bean.sendOffTime)){
                    tv_send_time.setVisibility(View.GONE);
                    tv_b.setVisibility(View.GONE);
                }else{
                    tv_send_time.setVisibility(View.VISIBLE);
                    tv_b.setVisibility(View.VISIBLE);
                    tv_send_time.setText(bean.sendOffTime);
                }
                // 运单号
                if(TextUtils.isEmpty(bean.getLogisticsOrderId())){
                    tv_send_num.setVisibility(View.GONE);
                    tv_c.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);
                }else{
                    tv_send_num.setVisibility(View.VISIBLE);
                    tv_c.setVisibility(View.VISIBLE);
                    tv_copy.setVisibility(VISIBLE);
                    tv_send_num.setText(bean.getLogisticsOrderId());
                }
                // 无信息
                if (TextUtils.isEmpty(bean.getLogisticsOrderId()) && TextUtils.isEmpty(bean.getExpectPickUpTimePeriod())) {
                    ll_no_information.setVisibility(View.VISIBLE);

                    tv_send_num.setVisibility(View.GONE);
                    tv_c.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);

                    tv_send_time.setVisibility(View.GONE);
                    tv_b.setVisibility(View.GONE);
                } else {
                    ll_no_information.setVisibility(View.GONE);
                }
            }
        } else {
            // Only the outer container is hidden; the inner panels keep their previous state for
            // the next non-null bean.
            rl_send_receive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // 复制成功提示
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the waybill id as plain text; the copy view is visible only when that id
                // is non-empty in the self-send panel.
                ClipData clip = ClipData.newPlainText("Label",returnGoodsInfo.getLogisticsOrderId());
                cmb.setPrimaryClip(clip);
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_phone:
                PhoneDialogManager.showNeedReturnPhoneDialog(mContext,orderInfo.order_basic.order_id);
                break;
            case R.id.iv_location:
                // With business_type 1 the first tap hides the map icon instead of opening the
                // map; any other value launches the map screen with the three extras.
                if(orderInfo.order_basic.business_type == 1){
                    iv_location.setVisibility(GONE);
                }else{
                    Intent intent = new Intent(mContext, CheckOrderMapActivity.class);
                    intent.putExtra(KEY_ORDER_ID, orderInfo.order_basic.order_id);
                    intent.putExtra(KEY_USER_ADDRESS, orderInfo.order_basic.user_address);
                    intent.putExtra(KEY_USER_DISTANCE, orderInfo.order_basic.shop_user_distance);
                    mContext.startActivity(intent);
                }
                break;
        }
    }
}
