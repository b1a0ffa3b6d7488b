/*
 * Keeps one process-wide notice state: the latest NoticeMo, registered listeners, and counters and
 * timestamps held partly in static fields and partly in shared preferences reached through the
 * lazily built getSp(). Each private helper acts on one concern of a notice: checking the poll
 * interval and rescheduling KeepLiveService, counting failures to reset the OkHttp pool,
 * refreshing shop status periodically, reconnecting the printer, and broadcasting dialog intents.
 * hasNewOrder and tryToReConnectedPrinter read the stored noticeMoData. Listeners are called only
 * while the app is in the foreground.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.business.common.print.printer.MyBluetoothService;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.model.NoticeMo;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.keeplive.KeepLiveService;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.soundpool.SoundController;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeManager {
    private static final String TAG = "NoticeManager";

    /**
     * volatile is needed by the double-checked locking in getInstance so another thread never sees
     * a partly built instance.
     */
    private static volatile NoticeManager mInstance;

    private SharedPrefManager mSharedPrefManager;
    private NoticeMo noticeMoData =new NoticeMo();
    /**
     * Poll period in seconds; it stays 30 until checkNoticePeriod accepts a different value.
     */
    private static int sPrePeriod = 30;
    public static final String LAST_SOUND_TIME = "last_sound_time";
    /**
     * Starts at class-load time, so keepOKHttpLive measures from then until setLastTime is first
     * called.
     */
    private static long lastTime = System.currentTimeMillis();
    private static int failNum =0;

    public interface NoticeListener{
        public void onNotice(NoticeMo noticeMo,NoticeMo preNoticeMo);
    }

    private List<NoticeListener> listeners = new ArrayList<NoticeListener>();
    public static NoticeManager getInstance() {
        if (mInstance == null) {
            synchronized (NoticeManager.class) {
                if (mInstance == null) {
                    mInstance = new NoticeManager();
                }
            }
        }
        return mInstance;
    }

    private NoticeManager() {
    }

    private void logNotice(NoticeMo noticeMo,String tag){
        EBLookSt.logNotice(JSON.toJSONString(noticeMo),tag);
    }
    public void notice() {
    }




    private int ShopStatusCount = 0;

    private void refreshShopStatus() {
        // The counter climbs from 1 to 60 on the first 60 calls, so the refresh fires on the 61st
        // call and then every 61 calls after the reset.
        if (ShopStatusCount == 60) {
            ShopStatusObservableManager.getInstance().refreshStatus();
            ShopStatusCount = 0;
        } else {
            ++ShopStatusCount;
        }
    }

    /**
     * 保存最近播放时间
     */
    private void setSoundTime() {
        // Stored as epoch milliseconds under LAST_SOUND_TIME; getSoundTime reads the same key.
        getSp().putLong(LAST_SOUND_TIME, System.currentTimeMillis());
    }

    /**
     * 获取最近播放时间
     * @return
     */
    public long getSoundTime() {
        return getSp().getLong(LAST_SOUND_TIME);
    }

    /**
     * 距上次记录的时间超过110秒时 重置okhttpClient的连接池
     */
    private void keepOKHttpLive(){
        // 110 * 1000 is 110000 ms; this method never updates lastTime itself, so the gap keeps
        // growing until setLastTime runs.
        if (System.currentTimeMillis() - lastTime > 110 * 1000){
            NetInterface.resetOKHttp();
        }
    }

    /**
     * 记录最后轮询的时间
     */
    private void setLastTime(){
        lastTime = System.currentTimeMillis();
    }




    /**
     * 失败第3、5次及第6次起每隔2次重置一次okhttp连接池,失败超过20次后不再重置
     */
    private void computeCallFail(){
        ++failNum;
        // Traced from zero: resets happen at failures 3, 5, 6, 8, 10 and every even count up to
        // 20, ten resets in all; from 22 on none fire until the counter wraps.
        if (failNum == 3 || failNum == 5
                || (failNum >= 6 && failNum % 2 ==0 ) ){
            if (failNum <= 20){
                NetInterface.resetOKHttp();
            }
        }
        //失败次数达到500后从零开始计数
        if (failNum >= 500){
            // Wrapping at 500 restarts the pattern, so resets at 3, 5, 6 and so on happen again.
            failNum = 0;
        }
    }



    /**
     * 尝试重连打印机
     */
    private void tryToReConnectedPrinter() {
        if (noticeMoData.order_count > 0 || noticeMoData.shop_auto_order_num > 0) {
            MyBluetoothService.tryToReConnectedPrinter();
        }
    }

    /**
     * 检查轮询周期
     */
    private void checkNoticePeriod(NoticeMo noticeMo) {
        // Values outside 5..300, as well as a value equal to the current period, leave the stored
        // period and schedule untouched.
        if (noticeMo.notice_period >= 5 && noticeMo.notice_period <= 300) {
            //5~300
            if (noticeMo.notice_period != sPrePeriod) {
                sPrePeriod = noticeMo.notice_period;
                //本地保存轮询时间
                getSp().putInt("poll_interval_second", sPrePeriod);
                // On Android O and later while in the background, the new period is only saved and
                // KeepLiveService.runSchedule is not called.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O || DuApp.isForeGround) {
                    KeepLiveService.runSchedule();
                }
            }
        }

    }

    /**
     * 多端接单,来单
     */
    private void showOrderOtherDialog(NoticeMo noticeMo) {
        if(noticeMo.other_device_order_num <= 0) {
            //当前没有其他设备在接单,不展示
            return;
        }
        // The broadcast, whose extra carries the other-device order count, is sent only when the
        // sound play count for ORDER_OTHER_EQUIPMENT is above zero.
        if(SoundController.getInstance().getSoundPlayCount(Sound.ORDER_OTHER_EQUIPMENT) > 0) {
            Intent intent = new Intent("com.valravel.ebai.orderOtherDialog");
            intent.putExtra("com.valravel.ebai.orderOtherDialog", noticeMo.other_device_order_num);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppUtils.getApplicationContext().sendBroadcast(intent);
        }
    }

    /**
     * 开店自动接单过期并且未人为干预
     */
    private void showAutoConfirmKickOffDialog(boolean now_auto_confirm, boolean now_human_auto_confirm) {
        // The cached flag is consumed once: if true it is cleared and suppresses this call's
        // dialog, so a later call with auto-confirm on and no human change does broadcast.
        boolean mCacheAutoConfirm = getSp().getBoolean("human_interference_auto_confirm", false);
        if(mCacheAutoConfirm) {
            getSp().putBoolean("human_interference_auto_confirm", false);
        }
        if (now_auto_confirm && !now_human_auto_confirm && !mCacheAutoConfirm) {
            Intent intent = new Intent("com.valravel.ebai.autoConfirmKickOff");
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AppUtils.getApplicationContext().sendBroadcast(intent);
        }
    }

    /**
     * 刷新零售也总体开关 是否自动接单
     */
    private void refreshAutoFrontStatus(NoticeMo noticeMo) {
        // Only crm_oncall_type 2 turns auto-accept on; any other value turns it off.
        AutoAcceptFrontManager.getInstance().setAutoAcceptFront(noticeMo.crm_oncall_type == 2);
    }

    public boolean hasNewOrder() {
        return noticeMoData.order_count > 0;
    }

    private void notifyNoticeListener(NoticeMo pre,NoticeMo now){
        // An exception from one listener ends the loop, so the listeners after it miss this
        // notice.
        try{
            if (AppUtils.isForeground()){
                for (NoticeListener listener : listeners) {
                    listener.onNotice(pre,now);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void addListener(NoticeListener l){
        if (l == null){
            return;
        }
        // Duplicates are checked with equals, so each listener is held at most once.
        if (!listeners.contains(l)){
            listeners.add(l);
        }
    }
    public void removeListener(NoticeListener l){
        if (l == null){
            return;
        }
        if (listeners.contains(l)){
            listeners.remove(l);
        }
    }

    private SharedPrefManager getSp() {
        // Built on first use from the application context and kept for all later calls.
        if (mSharedPrefManager == null) {
            mSharedPrefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        }
        return mSharedPrefManager;
    }

}
