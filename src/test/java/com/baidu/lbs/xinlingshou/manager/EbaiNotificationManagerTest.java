package com.baidu.lbs.xinlingshou.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.agoo.receiver.AgooMsgReceiver;
import com.baidu.lbs.xinlingshou.business.common.login.TtsGrayManager;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.tts.TtsManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.soundpool.BaseSoundPoolManager;
import com.valravel.ebai.soundpool.SoundMo;
import com.valravel.ebai.soundpool.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** New-order alerts: a push that reaches the app plays the tone its message names. */
@RunWith(RobolectricTestRunner.class)
public class EbaiNotificationManagerTest {
    private final List<String> started = new ArrayList<>();
    private final BaseSoundPoolManager.SoundPlayListener listener = new BaseSoundPoolManager.SoundPlayListener() {
        @Override
        public void onPlayStart(SoundMo currentMo, SoundPool soundPool) {
            started.add(currentMo.getSound().name());
        }

        @Override
        public void onPlayEnd(SoundMo currentMo, SoundPool soundPool) {
        }
    };

    @Before
    public void setUp() {
        SettingsManager.getInstance().putBoolean("is_login", true);
        SoundPoolManager.getInstance().addSoundPlayListener(listener);
    }

    @After
    public void tearDown() {
        SoundPoolManager.getInstance().removeSoundPlayListener(listener);
        SoundPoolManager.getInstance().stopSoundPlayer();
        SettingsManager.getInstance().putBoolean("is_login", false);
        SettingsManager.getInstance().putBoolean("TTS_GRAY_SWITCH", false);
    }

    private static void push(String body) {
        Intent intent = new Intent();
        intent.putExtra("com.valravel.ebai.agooMsgReceiverId", "m1");
        intent.putExtra("com.valravel.ebai.agooMsgReceiverBody", body);
        new AgooMsgReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewOrderPushPlaysTheNewOrderTone() {
        push("{\"title\":\"新订单\",\"text\":\"您有新的订单\",\"sound\":\"newOrder.wav\","
                + "\"exts\":{\"pushType\":1,\"orderId\":\"o1\",\"taskId\":\"t1\"}}");
        assertEquals("[ORDER_NEW]", started.toString());
    }

    @Test
    public void aSilentTypePushPlaysNothing() {
        push("{\"title\":\"消息\",\"text\":\"hi\",\"sound\":\"newOrder.wav\",\"exts\":{\"pushType\":4}}");
        assertEquals("[]", started.toString());
    }

    @Test
    public void aPushWhileSignedOutPlaysNothing() {
        SettingsManager.getInstance().putBoolean("is_login", false);
        push("{\"sound\":\"newOrder.wav\",\"exts\":{\"pushType\":1,\"orderId\":\"o2\"}}");
        assertEquals("[]", started.toString());
    }

    @Test
    public void aShopOnTheVoiceTrialHearsTheOrderTextInsteadOfTheTone() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.merchant.notice.gray.checkTTS", "{\"data\":{\"graySwitch\":true}}");
            TtsGrayManager.getInstance().getTtsGray();
            MainLooper.await(() -> SettingsManager.getInstance().getBoolean("TTS_GRAY_SWITCH"));
        }
        push("{\"text\":\"您有新的订单\",\"sound\":\"newOrder.wav\","
                + "\"exts\":{\"pushType\":1,\"isTTS\":1,\"orderId\":\"o3\"}}");

        assertEquals("[]", started.toString());
        assertTrue(TtsManager.getInstance().mInitialized);
    }

    @Test
    public void anAutoAcceptedOrderWithoutDetailsIsSkippedAndTheNextIsAnnounced() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.QueryAppService.getAutoConfirm",
                    "{\"data\":{\"mainOrderList\":[{},{\"orderDetailBizDTO\":{\"orderId\":\"o5\"}}]}}");
            AutoAcceptFrontManager.getInstance().handleNewOrderList(2, "o4,o5", "");
            MainLooper.await(() -> !started.isEmpty());
        }
        assertTrue(started.toString(), started.size() == 1 && started.get(0).startsWith("AUTO_ACCEPT_FRONT"));
    }
}
