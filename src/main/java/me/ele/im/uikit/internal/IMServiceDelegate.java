package me.ele.im.uikit.internal;

import com.amap.api.maps.model.LatLng;

import java.util.Map;

import me.ele.im.uikit.bean.ShortCutBean;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.voice.VoicePlayerManager;

/**
 * What a chat screen does for the message views in it: plays voice, shows pictures and places,
 * marks voice as heard, turns voice into text and sends failed messages again.
 */
public interface IMServiceDelegate {
    void playAudio(String id);

    void playAudio(byte[] data, String id);

    void checkLocationPermission(LatLng latLng, String title, String detail);

    void registerAudioListener(String id, VoicePlayerManager.OnStateChangedListener listener);

    void unregisterAudioListener(String id);

    void previewImage(String imageUrl, int imageWidth, int imageHeight);

    Map<String, SpeechRecognizeStatus> getVoiceTransferMap();

    void markAsRead(Message message);

    void speechRecognize(VoiceMessage message);

    void resendMessage(Message message);

    /**
     * A shortcut above the input was tapped; screens without shortcuts ignore it.
     */
    default void onClickShortBean(ShortCutBean bean) {
    }
}
