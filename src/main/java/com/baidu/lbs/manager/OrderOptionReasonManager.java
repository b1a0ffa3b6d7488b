package com.baidu.lbs.manager;

import android.content.res.Resources;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.OrderOptionElementItem;
import com.baidu.lbs.net.type.OrderOptionReason;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Holds the option lists used for order actions: cancel, refuse, remind replies, SMS texts and
 * apply-cancel refusals. Each list has a local default built from string resources and a server
 * copy filled by initData. Once the server copy is non-empty, the getters return it.
 */
public class OrderOptionReasonManager {

    private static OrderOptionReasonManager mInstance;
    /**
     * Server copies stay empty until a shopInit response carries the matching field. Getters
     * return these list objects themselves, so a caller holding one sees later refreshes in place.
     */
    List<OrderOptionElementItem> mCancelReason = new ArrayList<>();
    List<OrderOptionElementItem> mRefuseReason = new ArrayList<>();
    List<OrderOptionElementItem> mCancelReasonStarbucks = new ArrayList<>();
    List<OrderOptionElementItem> mRefuseReasonStarbucks = new ArrayList<>();
    List<OrderOptionElementItem> mRemindReplyMsg = new ArrayList<>();
    List<OrderOptionElementItem> mSendMsg = new ArrayList<>();
    List<OrderOptionElementItem> mApplyCancelRefuseReason = new ArrayList<>();

    // 服务端数据未返回前使用的本地默认列表
    private List<OrderOptionElementItem> mCancelReasonLocal = new ArrayList<>();
    private List<OrderOptionElementItem> mRefuseReasonLocal = new ArrayList<>();
    private List<OrderOptionElementItem> mCancelReasonLocalStarbucks = new ArrayList<>();
    private List<OrderOptionElementItem> mRefuseReasonLocalStarbucks = new ArrayList<>();
    private List<OrderOptionElementItem> mRemindReplyMsgLocal = new ArrayList<>();
    private List<OrderOptionElementItem> mSendMsgLocal = new ArrayList<>();
    private List<OrderOptionElementItem> mApplyCancelRefuseReasonLocal = new ArrayList<>();

    private int isShowSkin = 0;
    private final List<ShopInitListener> mShopInitListeners = new ArrayList<>();

    /** Told when the shop-init answer has come, so a screen redraws the shop's look. */
    public interface ShopInitListener {
        void onShopInitSkinChange();
    }

    public void addShopInitListener(ShopInitListener listener) {
        mShopInitListeners.add(listener);
    }

    public void removeShopInitListener(ShopInitListener listener) {
        mShopInitListeners.remove(listener);
    }
    private OrderOptionReasonManager() {
        init();
    }

    /**
     * The first call runs init, which reads app resources, so DuApp must already have its context
     * by then.
     */
    public static OrderOptionReasonManager getInstance() {
        if (mInstance == null) {
            mInstance = new OrderOptionReasonManager();
        }
        return mInstance;
    }

    /**
     * Pairs each text with the status at the same index. If a text array and its type array differ
     * in length, that pair is skipped and its local list stays empty rather than misaligned.
     */
    private void init() {
        Resources res = DuApp.getAppContext().getResources();
        final String[] reasons = res.getStringArray(R.array.cancel_reason_txt);
        final String[] types = res.getStringArray(R.array.cancel_order_type);
        if (reasons.length == types.length) {
            for (int i = 0; i < reasons.length; i++) {
                OrderOptionElementItem item = new OrderOptionElementItem();
                item.text = reasons[i];
                item.status = types[i];
                mCancelReasonLocal.add(item);
            }
        }
        final String[] reasons2 = res.getStringArray(R.array.cancel_reason_txt);
        final String[] types2 = res.getStringArray(R.array.cancel_order_type);
        if (reasons2.length == types2.length) {
            for (int i = 0; i < reasons2.length; i++) {
                OrderOptionElementItem item = new OrderOptionElementItem();
                item.text = reasons2[i];
                item.status = types2[i];
                mRefuseReasonLocal.add(item);
            }
        }
        final String[] reasons3 = res.getStringArray(R.array.cancel_reason_starbuck_txt);
        final String[] types3 = res.getStringArray(R.array.cancel_starbuck_order_type);
        if (reasons3.length == types3.length) {
            for (int i = 0; i < reasons3.length; i++) {
                OrderOptionElementItem item = new OrderOptionElementItem();
                item.text = reasons3[i];
                item.status = types3[i];
                mCancelReasonLocalStarbucks.add(item);
            }
        }
        final String[] reasons4 = res.getStringArray(R.array.cancel_reason_starbuck_txt);
        final String[] types4 = res.getStringArray(R.array.cancel_starbuck_order_type);
        if (reasons4.length == types4.length) {
            for (int i = 0; i < reasons4.length; i++) {
                OrderOptionElementItem item = new OrderOptionElementItem();
                item.text = reasons4[i];
                item.status = types4[i];
                mRefuseReasonLocalStarbucks.add(item);
            }
        }
        final String[] remind_reply = res.getStringArray(R.array.remind_reasons);
        final String[] remind_reply_types = res.getStringArray(R.array.remind_order_type);
        if (remind_reply.length == remind_reply_types.length) {
            for (int i = 0; i < remind_reply.length; i++) {
                OrderOptionElementItem item = new OrderOptionElementItem();
                item.text = remind_reply[i];
                item.status = remind_reply_types[i];
                mRemindReplyMsgLocal.add(item);
            }
        }
        // SMS items carry text only; status keeps whatever default OrderOptionElementItem gives
        // it.
        final String[] send_sms = res.getStringArray(R.array.send_sms);
        for (int i = 0; i < send_sms.length; i++) {
            OrderOptionElementItem item = new OrderOptionElementItem();
            item.text = send_sms[i];
            mSendMsgLocal.add(item);
        }

        final String[] apply_cancel = res.getStringArray(R.array.remind_reply_shop);
        final String[] apply_cancel_types = res.getStringArray(R.array.remind_reply_shop_order_type);
        if (apply_cancel.length == apply_cancel.length) {
            for (int i = 0; i < apply_cancel.length; i++) {
                OrderOptionElementItem item = new OrderOptionElementItem();
                item.text = apply_cancel[i];
                item.status = apply_cancel_types[i];
                mApplyCancelRefuseReasonLocal.add(item);
            }
        }
    }

    /**
     * Every call starts a new request, and the results land in mNetCallback.
     */
    public void initData(){
        NetInterface.shopInit(mNetCallback);
    }


    /**
     * A list is replaced only when the response carries it as non-null, so a missing field keeps
     * the previous content. Null items are dropped. An empty list clears the server copy, which
     * makes getters fall back to the local defaults.
     */
    private NetCallback<OrderOptionReason> mNetCallback = new NetCallback<OrderOptionReason>() {

        @Override
        public void onRequestSuccess(int requestCode, String message,
                                     OrderOptionReason data) {
            // A response with no element leaves every list unchanged.
            if (data == null || data.element == null) {
                return;
            }
            List<OrderOptionElementItem> cancel_reason = data.element.order_cancel_reason;
            if(cancel_reason!=null){
                mCancelReason.clear();
                for (int i=0;i<cancel_reason.size();i++){
                    final OrderOptionElementItem item = cancel_reason.get(i);
                    if(item != null){
                        mCancelReason.add(item);
                    }
                }
            }
            List<OrderOptionElementItem> refuse_reason = data.element.order_refuse_reason;
            if(refuse_reason!=null){
                mRefuseReason.clear();
                for (int i=0;i<refuse_reason.size();i++){
                    final OrderOptionElementItem item = refuse_reason.get(i);
                    if(item != null){
                        mRefuseReason.add(item);
                    }
                }
            }
            List<OrderOptionElementItem> cancel_reason_starbucks = data.element.order_cancel_reason_starbucks;
            if(cancel_reason_starbucks!=null){
                mCancelReasonStarbucks.clear();
                for (int i=0;i<cancel_reason_starbucks.size();i++){
                    final OrderOptionElementItem item = cancel_reason_starbucks.get(i);
                    if(item != null){
                        mCancelReasonStarbucks.add(item);
                    }
                }
            }
            List<OrderOptionElementItem> refuse_reason_starbucks = data.element.order_refuse_reason_starbucks;
            if(refuse_reason_starbucks!=null){
                mRefuseReasonStarbucks.clear();
                for (int i=0;i<refuse_reason_starbucks.size();i++){
                    final OrderOptionElementItem item = refuse_reason_starbucks.get(i);
                    if(item != null){
                        mRefuseReasonStarbucks.add(item);
                    }
                }
            }
            List<OrderOptionElementItem> remind_reply = data.element.remind_reply;
            if(remind_reply!=null){
                mRemindReplyMsg.clear();
                for (int i=0;i<remind_reply.size();i++){
                    final OrderOptionElementItem item = remind_reply.get(i);
                    if(item != null){
                        mRemindReplyMsg.add(item);
                    }
                }
            }
            List<OrderOptionElementItem> sms_notice = data.element.sms_notice;
            if(sms_notice!=null){
                mSendMsg.clear();
                for (int i=0;i<sms_notice.size();i++){
                    final OrderOptionElementItem item = sms_notice.get(i);
                    if(item != null){
                        mSendMsg.add(item);
                    }
                }
            }
            List<OrderOptionElementItem> apply_cancel_refuse_reason = data.element.apply_cancel_refuse_reason;
            if(apply_cancel_refuse_reason!=null){
                mApplyCancelRefuseReason.clear();
                for (int i=0;i<apply_cancel_refuse_reason.size();i++){
                    final OrderOptionElementItem item = apply_cancel_refuse_reason.get(i);
                    if(item != null){
                        mApplyCancelRefuseReason.add(item);
                    }
                }
            }
            for (ShopInitListener listener : new ArrayList<>(mShopInitListeners)) {
                listener.onShopInitSkinChange();
            }
        }

        // Failures leave all lists untouched, so getters keep serving local defaults and ask again
        // on their next call.
        @Override
        public void onRequestFailure(int requestCode, String message,
                                     OrderOptionReason data) {
        }

        @Override
        public void onCallFailure(Call call, IOException e) {

        }

    };

    /**
     * An empty server list means no data has been received yet, so this triggers a fetch and
     * returns the local default for this call. The getters below follow the same pattern. The
     * stored list is returned without a copy, so callers must not modify it.
     */
    public List<OrderOptionElementItem> getCancelReasonArray(){
        if(mCancelReason.size()==0){
            initData();
            return mCancelReasonLocal;
        }else{
            return mCancelReason;
        }
    }

    public List<OrderOptionElementItem> getRefuseReasonArray(){
        if(mRefuseReason.size()==0){
            initData();
            return mRefuseReasonLocal;
        }else {
            return mRefuseReason;
        }
    }

    public List<OrderOptionElementItem> getCancelReasonStarbucksArray(){
        if(mCancelReasonStarbucks.size()==0){
            initData();
            return mCancelReasonLocalStarbucks;
        }else{
            return mCancelReasonStarbucks;
        }
    }

    public List<OrderOptionElementItem> getRefuseReasonStarbucksArray(){
        if(mRefuseReasonStarbucks.size()==0){
            initData();
            return mRefuseReasonLocalStarbucks;
        }else{
            return mRefuseReasonStarbucks;
        }
    }

    public List<OrderOptionElementItem> getRemindReplyMsgArray(){
        if(mRemindReplyMsg.size()==0){
            initData();
            return mRemindReplyMsgLocal;
        }else{
            return mRemindReplyMsg;
        }
    }

    public List<OrderOptionElementItem> getSendMsgArray(){
        if(mSendMsg.size()==0){
            initData();
            return mSendMsgLocal;
        }else{
            return mSendMsg;
        }
    }

    public List<OrderOptionElementItem> getApplyCancelRefuseReasonArray(){
        if(mApplyCancelRefuseReason.size()==0){
            initData();
            return mApplyCancelRefuseReasonLocal;
        }else{
            return mApplyCancelRefuseReason;
        }
    }

    public int getIsShowSkin() {
        return isShowSkin;
    }

}
