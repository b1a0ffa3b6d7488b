/*
 * Provides a screen of test handlers that each play one alert sound through the shared
 * SoundPoolManager singleton, so every sound can be triggered by hand. onCreate sets the content
 * view and binds it. Each public method that takes a View then passes a fixed Sound constant to
 * playSound. The exceptions are trySound, which calls playTrySound; ttsSound, which speaks a
 * sample sentence through TtsManager; and orderPay, which plays its sound from a pool thread. No
 * state is kept between calls.
 */
package com.baidu.lbs.xinlingshou.business.common.mock;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.tts.TtsManager;
import com.valravel.ebai.soundpool.Sound;

public class SoundTestActivity extends BaseEBaiActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_test_activity);
        // ButterKnife.bind must come after setContentView, because it looks up views in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Each handler below has the public void method(View) shape that Android requires for methods
     * named in a layout's onClick attribute, and none of them uses the View argument.
     */
    public void autoAcceptSuccess(View view) {
        SoundPoolManager.getInstance().playSound(Sound.AUTO_ACCEPT_FRONT, true);
    }

    public void otherAccountAcceptOrder(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_OTHER_EQUIPMENT, true);
    }

    public void newOrder(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_NEW, true);
    }

    public void medicalOrder(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_MEDICAL_PRESCRIPTIONS, true);
    }

    public void reserveOrder(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_ORDER, true);
    }

    public void soundRefundOrder(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_REFUND, true);
    }

    public void urgeOrder(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_REMIND, true);
    }

    public void deliveryToSelf(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_ERROR, true);
    }

    public void cancelOrder(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_CANCEL, true);
    }

    public void orderTimedOutAlert(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_OVER_TIME, true);
    }

    public void medicalPrescriptions(View view) {
        SoundPoolManager.getInstance().playSound(Sound.ORDER_MEDICAL_PRESCRIPTIONS, true);
    }

    public void netDisconnect(View view) {
        SoundPoolManager.getInstance().playSound(Sound.NET_BREAK, true);
    }

    public void netConnect(View view) {
        SoundPoolManager.getInstance().playSound(Sound.NET_BREAK, true);
    }

    public void printDisconnect(View view) {
        SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
    }

    public void printConnect(View view) {
        SoundPoolManager.getInstance().playSound(Sound.AUTO_ACCEPT_FRONT_NO_PRINT, true);
    }

    public void trySound(View view) {
        // Goes through playTrySound instead of playSound, so unlike the other handlers it passes
        // no second flag.
        SoundPoolManager.getInstance().playTrySound(Sound.ORDER_OTHER_EQUIPMENT);
    }

    public void imOrderReminder(View view){
        SoundPoolManager.getInstance().playSound(Sound.IM_ORDER_REMINDER, true);
    }

    public void  imApplyRefund(View view){
        SoundPoolManager.getInstance().playSound(Sound.IM_APPLY_REFUND, true);

    }

    public void imApplyInvoice(View view){
        SoundPoolManager.getInstance().playSound(Sound.IM_APPLY_INVOICE, true);
    }

    public void imImporUnreply(View view){
        SoundPoolManager.getInstance().playSound(Sound.IM_IMPOR_UNREPLY, true);
    }
    public void imNormalMsg(View view){
        SoundPoolManager.getInstance().playSound(Sound.IM_NORMAL_MSG, true);
    }

    public void ttsSound(View view) {
        // TtsManager must be initialised before playTts is called. The mInitialized check stops
        // repeat taps from initialising it again. The application context is passed because it
        // lives as long as the process, not just this screen.
        if (!TtsManager.getInstance().mInitialized) {
            TtsManager.getInstance().init(getApplicationContext());
        }
        TtsManager.getInstance().playTts("我是哆啦A梦，你是大雄", "test");
    }

    public void orderPay(View view) {
        // The sound is played from a task on the shared common thread pool, not on the calling UI
        // thread, so the click returns at once.
        ThreadPoolExecutorManager.getInstance().commonThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                SoundPoolManager.getInstance().playSound(Sound.ORDER_CHAT_PAY, true);
            }
        });
    }

}
