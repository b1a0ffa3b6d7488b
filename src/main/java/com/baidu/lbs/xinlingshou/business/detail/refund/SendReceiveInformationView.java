/*
 * Fills a refund detail panel with return-goods information. The caller passes the order basics,
 * the return-goods bean and a layout type to setData. setData picks either the pickup section or
 * the merchant-shipment section, and shows or hides each label and value pair depending on whether
 * its text is empty. The order basics and the bean are kept in fields so that onClick can later
 * copy the logistics number to the clipboard or open the call and message popup. Both constructors
 * run init first, so every view reference exists before setData or onClick uses it.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

/**
 *退货退款拼入的部分
 */
public class SendReceiveInformationView extends RelativeLayout implements View.OnClickListener{
    /**
     * Context from the constructor, used for inflation, the clipboard service, the toast and the
     * phone popup.
     */
    private Context mContext;
    private RelativeLayout rl_send_receive,rl_receive,rl_send;//退货入口,是否显示商户发货信息页面
    /**
     * Value views are paired with label views and are always shown or hidden together: tv2 with
     * tv_time, tv3 with tv_name, tv4 with tv_address, tv_b with tv_send_time, and tv_c plus
     * tv_copy with tv_send_num.
     */
    private TextView tv_subtitle, tv_time,tv_name,tv_address,tv_send_time,tv_send_num,tv_content,tv_b,
            tv_c, tv2,tv3,tv4,tv_copy;
    private ImageView iv_phone;//电话按钮
    /**
     * Overwritten on every setData call, even with null, so onClick checks it before opening the
     * phone popup.
     */
    private OrderInfo.OrderBasic order_basic;

    /**
     * Replaced only when setData receives a non-null bean, so a call with null keeps the previous
     * bean for the copy click.
     */
    private RefundOrderInfo.ReturnGoodsInfoBean returnGoodsInfo;
    /**
     * Panel shown only in the merchant-shipment branch when there is neither a logistics number
     * nor an expected pickup period.
     */
    private LinearLayout ll_no_information;
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_USER_ADDRESS = "key_user_address";
    public static final String KEY_USER_DISTANCE = "key_user_distance";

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
     * Inflating with this as the root attaches the layout's children to this RelativeLayout, so
     * the findViewById calls below search them; only the copy text and the phone icon get click
     * listeners.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_send_receive, this);
        ll_no_information = (LinearLayout) findViewById(R.id.ll_no_information);
        rl_send_receive = (RelativeLayout) findViewById(R.id.rl_send_receive);
        rl_receive = (RelativeLayout) findViewById(R.id.rl_receive);
        rl_send = (RelativeLayout) findViewById(R.id.rl_send);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_send_time = (TextView) findViewById(R.id.tv_send_time);
        tv_send_num = (TextView) findViewById(R.id.tv_send_num);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_b = (TextView) findViewById(R.id.tv_b);
        tv_c = (TextView) findViewById(R.id.tv_c);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        tv_copy.setOnClickListener(this);
        iv_phone.setOnClickListener(this);
    }

    /**
     * Visibility is decided field by field, so a section shows only the rows whose text is
     * present. Type 1 also zeroes the block's margins, and a later call with another type does not
     * restore them.
     */
    public void setData(final OrderInfo.OrderBasic orderBasic, RefundOrderInfo.ReturnGoodsInfoBean returnGoodsInfo,int type) {
        this.order_basic = orderBasic;
        if(type == 1) {
            // LayoutParams here resolves to RelativeLayout.LayoutParams, so the cast expects
            // rl_send_receive to sit in a RelativeLayout. setLayoutParams is called again so the
            // changed margins take effect.
            LayoutParams params1 = (LayoutParams) rl_send_receive.getLayoutParams();
            params1.setMargins(0, 0, 0, 0);//4个参数按顺序分别是左上右下
            rl_send_receive.setLayoutParams(params1);
        }

        //数据处理
        if (returnGoodsInfo != null) {
            this.returnGoodsInfo = returnGoodsInfo;
            rl_send_receive.setVisibility(VISIBLE);
            // Return type "0" selects the pickup section; any other value selects merchant
            // shipment.
            if(returnGoodsInfo.getReturnGoodsType().equals("0")) {
                rl_receive.setVisibility(VISIBLE);
                rl_send.setVisibility(GONE);
                if (TextUtils.isEmpty(returnGoodsInfo.getExpectPickUpTimeDesc())) {
                    tv_time.setVisibility(GONE);
                    tv2.setVisibility(GONE);
                } else {
                    tv_time.setVisibility(VISIBLE);
                    tv2.setVisibility(VISIBLE);
                    tv_time.setText(returnGoodsInfo.getExpectPickUpTimeDesc());
                }
                // The row is hidden only when both the name and the phone tail are empty.
                if(TextUtils.isEmpty(returnGoodsInfo.getContactName()) && TextUtils.isEmpty(returnGoodsInfo.getContactPhoneTail())) {
                    tv_name.setVisibility(GONE);
                    tv3.setVisibility(GONE);
                }
                else {
                    tv_name.setVisibility(VISIBLE);
                    tv3.setVisibility(VISIBLE);
                    // With name "A" and phone tail "1234", the row reads A（1234） using full-width
                    // parentheses.
                    tv_name.setText(returnGoodsInfo.getContactName() + "（" + returnGoodsInfo.getContactPhoneTail() + "）");
                }
                if(TextUtils.isEmpty(returnGoodsInfo.getPickUpAddress())){
                    tv_address.setVisibility(GONE);
                    tv4.setVisibility(GONE);
                } else {
                    tv_address.setVisibility(VISIBLE);
                    tv4.setVisibility(VISIBLE);
                    tv_address.setText(returnGoodsInfo.getPickUpAddress());
                }
            } else {
                //商户发货
                rl_send.setVisibility(VISIBLE);
                rl_receive.setVisibility(GONE);
                // The prompt text is set only when it is present; otherwise tv_content keeps
                // whatever text it had.
                if(!TextUtils.isEmpty(returnGoodsInfo.sendOffPromptInfo)){
                    tv_content.setText(returnGoodsInfo.sendOffPromptInfo);
                }
                // Send time and its label tv_b are hidden together when the time is empty.
                if(TextUtils.isEmpty(returnGoodsInfo.sendOffTime)){
                    tv_send_time.setVisibility(GONE);
                    tv_b.setVisibility(GONE);
                } else {
                    tv_send_time.setVisibility(VISIBLE);
                    tv_b.setVisibility(VISIBLE);
                    tv_send_time.setText(returnGoodsInfo.sendOffTime);
                }
                // The copy button follows the logistics number, so there is never a copy action
                // without a number to copy.
                if(TextUtils.isEmpty(returnGoodsInfo.getLogisticsOrderId())) {
                    tv_send_num.setVisibility(GONE);
                    tv_c.setVisibility(GONE);
                    tv_copy.setVisibility(GONE);
                } else {
                    tv_send_num.setVisibility(VISIBLE);
                    tv_c.setVisibility(VISIBLE);
                    tv_copy.setVisibility(VISIBLE);
                    tv_send_num.setText(returnGoodsInfo.getLogisticsOrderId());
                }

                // Runs after the two checks above and can override them. For example, an empty
                // logistics number and an empty pickup period show the no-info panel and hide the
                // send-time row, even if sendOffTime had text. Otherwise only the panel is hidden,
                // and the earlier row visibility stands.
                if(TextUtils.isEmpty(returnGoodsInfo.getLogisticsOrderId()) && TextUtils.isEmpty(returnGoodsInfo.getExpectPickUpTimePeriod())){
                    ll_no_information.setVisibility(VISIBLE);
                    tv_send_num.setVisibility(GONE);
                    tv_c.setVisibility(GONE);
                    tv_copy.setVisibility(GONE);
                    tv_send_time.setVisibility(GONE);
                    tv_b.setVisibility(GONE);
                } else {
                    ll_no_information.setVisibility(GONE);
                }
            }

        } else {
            // Only the outer block is hidden; the inner sections keep whatever state an earlier
            // call gave them.
            rl_send_receive.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                // CLIPBOARD_SERVICE is a static Context constant, reached here through the
                // instance.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData clip = ClipData.newPlainText("Label", returnGoodsInfo.getLogisticsOrderId());
                cm.setPrimaryClip(clip);
                // Short toast confirming the copy once the clip is set.
                Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                break;

            case R.id.iv_phone:
                // order_basic can be null because setData stores whatever it receives.
                if(order_basic != null) {
                    PhoneDialogManager.showCallPhoneAndSendMessagePop(this, mContext, order_basic, 1);
                }
                break;
        }
    }
}
