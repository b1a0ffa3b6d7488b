/*
 * Shows a popup with one customer order's contact options: it lists phone entries in a
 * RecyclerView, and each row can open the dialer, start an SMS, or open an in-app chat session.
 * The views are looked up in createContentView, and one of setData or setRNData must come after
 * that to fill the order title, the tips line and the list. Both setters store sceneType and
 * sessionId, and the adapter reads these two fields later, inside its click handlers. When
 * sceneType is 1, one extra chat row is appended to the list.
 */
package com.baidu.lbs.xinlingshou.manager.popmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.im.manager.EbaiIMManager;
import com.baidu.lbs.xinlingshou.model.NiMingPhoneMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.IconFontView;
import com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneSendMessagePopWindow extends BasePopWindow {
    @Override
    protected View createContentView() {
        // Builds the popup body and keeps references to its views; until this runs, the view
        // fields and callPhoneAdapter stay null, so the setters must be called after it.
        View contentView = View.inflate(mContext, R.layout.view_popwindow_call_phone_send_message, null);
        orderTitleText = contentView.findViewById(R.id.tv_order_name);
        callPhoneRecyclerView = contentView.findViewById(R.id.rv_call_phone);
        closeButton = contentView.findViewById(R.id.iv_close);
        tipsText = contentView.findViewById(R.id.tv_call_phone_des);
        initViews();
        return contentView;
    }

    private void initViews() {
        // The manager created here is replaced in initAdapter, which sets a new default vertical
        // LinearLayoutManager.
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        callPhoneRecyclerView.setLayoutManager(layoutManager);
        callPhoneRecyclerView.setItemAnimator(new DefaultItemAnimator());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        callPhoneAdapter = new CallPhoneAdapter();
        callPhoneRecyclerView.setAdapter(callPhoneAdapter);
        callPhoneRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Fills the popup from a native order. mContext must be an Activity because it is cast for the
     * page-tracking call. Each null part of the title becomes empty, so index "12", name "Li" and
     * a null sex give "#12 Li".
     */
    public void setData(NiMingPhoneMo mo, OrderInfo.OrderBasic data, int sceneType, String sessionId) {
        UTUtil.sendActivityComPageProperties((Activity) mContext, "Page_CallPhoneLayer", "a2f0g.27716648");
        this.sceneType = sceneType;
        this.sessionId = sessionId;

        // With no order data the title text is left as it was, but the tips and list are still
        // filled.
        if(data != null){
            String orderIndex = data.order_index != null ? data.order_index : "";
            String user_real_name = data.user_real_name != null ? data.user_real_name : "";
            String sex = data.sex != null ? data.sex : "";
            orderTitleText.setText("#"+ orderIndex + " " +user_real_name + sex);
        }
        tipsText.setText(mo.getCallPhoneTips());
        List<NiMingPhoneMo.CallPhoneResponse> callPhoneList = mo.getCallPhoneList();
        // Scene 1 adds a chat entry. Its callPhoneType of 1 makes its send-message button visible,
        // and isUserImSence makes the adapter hide its call button and route its tap to the chat
        // session.
        if(this.sceneType == 1){
            NiMingPhoneMo.CallPhoneResponse callPhoneResponse = new NiMingPhoneMo.CallPhoneResponse();
            callPhoneResponse.callPhoneName = "在线联系";
            callPhoneResponse.callPhoneNum = "电话短信联系不上顾客？试试在线沟通";
            callPhoneResponse.isUserImSence = true;
            callPhoneResponse.callPhoneType = 1;
            // The chat entry is added to the list returned by mo.getCallPhoneList(), so it is
            // shown last.
            callPhoneList.add(callPhoneResponse);
        }
        callPhoneAdapter.addData(callPhoneList);
    }

    /**
     * Does the same as setData, but takes the title parts as separate strings, not an
     * OrderInfo.OrderBasic. Here the title is always set, and any null part becomes empty.
     */
    public void setRNData(NiMingPhoneMo mo, int sceneType, String sessionId, String orderIndex, String user_real_name, String sex) {
        UTUtil.sendActivityComPageProperties((Activity) mContext, "Page_CallPhoneLayer", "a2f0g.27716648");
        this.sceneType = sceneType;
        this.sessionId = sessionId;

        orderIndex = orderIndex != null ? orderIndex : "";
        user_real_name = user_real_name != null ? user_real_name : "";
        sex = sex != null ? sex : "";
        orderTitleText.setText("#"+ orderIndex + " " +user_real_name + sex);
        tipsText.setText(mo.getCallPhoneTips());
        List<NiMingPhoneMo.CallPhoneResponse> callPhoneList = mo.getCallPhoneList();
        if(this.sceneType == 1){
            NiMingPhoneMo.CallPhoneResponse callPhoneResponse = new NiMingPhoneMo.CallPhoneResponse();
            callPhoneResponse.callPhoneName = "在线联系";
            callPhoneResponse.callPhoneNum = "电话短信联系不上顾客？试试在线沟通";
            callPhoneResponse.isUserImSence = true;
            callPhoneResponse.callPhoneType = 1;
            callPhoneList.add(callPhoneResponse);
        }
        callPhoneAdapter.addData(callPhoneList);
    }

    /**
     * Renders each CallPhoneResponse as one row. The popup's sceneType and sessionId are read when
     * a row is bound or clicked, not when the adapter is built.
     */
    public class CallPhoneAdapter extends RecyclerView.Adapter<CallPhoneAdapter.ViewHolder>{
        private List<NiMingPhoneMo.CallPhoneResponse> items = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_phone_send_message, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The raw callPhoneNum is shown as the row description. Dial and SMS targets come from
            // the split below.
            NiMingPhoneMo.CallPhoneResponse item = items.get(position);
            holder.nameText.setText(item.callPhoneName);
            holder.desText.setText(item.callPhoneNum);
            String[] strings = null;
            String phoneNum = null;
            String fenjiNum = "";
            // Splits a number with an extension on the first separator kind found, checked in the
            // order "-", ",", then "转". For example, "4001234567-890" gives phoneNum "4001234567"
            // and fenjiNum "890". With "4001234567-890,1" the comma is never used, so fenjiNum is
            // "890,1".
            if(item.callPhoneNum != null){
                if(item.callPhoneNum.contains("-")){
                    strings = item.callPhoneNum.split("-");
                }else if(item.callPhoneNum.contains(",")){
                    strings = item.callPhoneNum.split(",");
                }else if(item.callPhoneNum.contains("转")){
                    strings = item.callPhoneNum.split("转");
                }
            }
            // A number with no separator is used whole, and the extension stays empty. A trailing
            // separator, as in "4001234567-", gives a one-element array, so the extension is still
            // empty.
            if(strings != null){
                phoneNum = strings[0];
                fenjiNum = strings.length > 1 ? strings[1] : "";
            }else{
                phoneNum = item.callPhoneNum;
            }
            // Every branch sets call, send-message and divider visibility explicitly. Recycled
            // holders keep the state of their last row, so leaving one unset would show stale
            // buttons. Type 1 rows are chat-only or call-plus-SMS, and other rows are call-only.
            if(item.callPhoneType == 1){
                holder.sendMessageLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                if(item.isUserImSence){
                    holder.sendMessageText.setText("发消息");
                    holder.sendMessageIcon.setText(mContext.getResources().getString(R.string.icon_font_im));
                    holder.callLayout.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.GONE);
                }else{
                    holder.sendMessageText.setText("发短信");
                    holder.sendMessageIcon.setText(mContext.getResources().getString(R.string.icon_font_send_message));
                    holder.callLayout.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.VISIBLE);
                }
            }else{
                holder.callLayout.setVisibility(View.VISIBLE);
                holder.sendMessageLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
            // A flag of 1 marks the call button as highlighted. Colors are reset in both branches
            // for the same recycling reason.
            if(item.callPhoneFlag == 1){
                holder.callLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_blue_0088ff));
                holder.callText.setTextColor(mContext.getResources().getColor(2131100605));
                holder.callIcon.setTextColor(mContext.getResources().getColor(2131100605));
            }else{
                holder.callLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_stroke_gray_e6eaf0));
                holder.callText.setTextColor(mContext.getResources().getColor(R.color.COLOR_A8000000));
                holder.callIcon.setTextColor(mContext.getResources().getColor(R.color.COLOR_A8000000));
            }
            // These are copied into final locals so the anonymous click listeners can capture the
            // values for this position.
            final String finalPhoneNum = phoneNum;
            final String finalFenjiNum = fenjiNum;
            holder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.sendControlEventInPage("Page_CallPhoneLayer", "callPhone", "a2f0g.27716648");
                    dismiss();
                    // Dialing happens only when the number part passes DataUtils.isOnlyNumber, so
                    // the chat row's descriptive text never opens the dialer. The popup is
                    // dismissed either way.
                    if(finalPhoneNum != null && DataUtils.isOnlyNumber(finalPhoneNum)){
                        String uri = "tel:" + finalPhoneNum;
                        if(!TextUtils.isEmpty(finalFenjiNum)){
                            // The comma puts the extension after the number in the tel URI, for
                            // example "tel:4001234567,890".
                            uri = uri + "," + finalFenjiNum;
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(uri));
                        // A new-task flag lets the dialer start even if mContext is not an
                        // Activity. A failure such as no dialer app is caught and only printed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            mContext.startActivity(intent);// 打开拨号器
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            holder.sendMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UTUtil.sendControlEventInPage("Page_CallPhoneLayer", "sendSMS", "a2f0g.27716648");
                    dismiss();
                    // A null number gives a bare "smsto:" URI, so the user picks the recipient. A
                    // non-empty extension goes into the body wrapped in hashes, so "890" becomes
                    // "#890#".
                    Uri smsUri = Uri.parse("smsto:" + (finalPhoneNum != null ? finalPhoneNum : ""));
                    Intent sendIntMessage = new Intent(Intent.ACTION_SENDTO, smsUri);
                    String content = "";
                    if(!TextUtils.isEmpty(finalFenjiNum)){
                        content = "#" + finalFenjiNum + "#";
                    }
                    // 设置信息内容
                    sendIntMessage.putExtra("sms_body", content);
                    try {
                        mContext.startActivity(sendIntMessage); // 发送短信
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // This must come after the SMS listener above because it replaces it. For the scene-1
            // chat row, a tap creates the session for sessionId instead of opening SMS. Supplier
            // accounts only get a toast.
            if(sceneType == 1 && item.isUserImSence){
                holder.sendMessageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UTUtil.sendControlEventInPage("Page_CallPhoneLayer", "sendIM", "a2f0g.27716648");
                        dismiss();
                        if(LoginManager.getInstance().isSupplier()){
                            Toast.makeText(mContext,"供应商无法创建会话",Toast.LENGTH_SHORT).show();
                        }else{
                            // 添加im入口
                            EbaiIMManager.getInstance().createSession(mContext, sessionId);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces all rows with the given list and redraws everything. A null list throws from
         * addAll.
         */
        public void addData(List<NiMingPhoneMo.CallPhoneResponse> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Holds the row's views, looked up once per inflated item so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            private final TextView nameText;
            private final TextView desText;
            private final LinearLayout callLayout;
            private final LinearLayout sendMessageLayout;
            private final IconFontView callIcon;
            private final TextView callText;
            private final IconFontView sendMessageIcon;
            private final TextView sendMessageText;
            private final View divider;

            public ViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_call_phone_name);
                desText = itemView.findViewById(R.id.tv_call_phone_des);
                callLayout = itemView.findViewById(R.id.ll_call_phone);
                sendMessageLayout = itemView.findViewById(R.id.ll_send_message);
                callIcon = itemView.findViewById(R.id.ifv_call_phone);
                callText = itemView.findViewById(R.id.tv_call_phone);
                sendMessageIcon = itemView.findViewById(R.id.ifv_send_message);
                sendMessageText = itemView.findViewById(R.id.tv_send_message);
                divider = itemView.findViewById(R.id.v_line);
            }
        }
    }

    private TextView orderTitleText;
    private RecyclerView callPhoneRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private CallPhoneAdapter callPhoneAdapter;

    private ImageView closeButton;
    private TextView tipsText;
    /**
     * Set by either setter. A value of 1 enables the extra chat row and its chat click handling in
     * the adapter.
     */
    private int sceneType;
    /**
     * The session id given to createSession when the chat row's send-message button is tapped.
     */
    private String sessionId;


    /**
     * Passes the context and parent view to BasePopWindow. mContext must be an Activity for the
     * setters' tracking call to work.
     */
    public CallPhoneSendMessagePopWindow(Context context, View parent) {
        super(context, parent);
    }
}
