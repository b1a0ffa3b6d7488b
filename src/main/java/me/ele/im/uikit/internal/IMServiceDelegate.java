package me.ele.im.uikit.internal;

import android.os.Message;
import com.amap.api.maps.model.LatLng;
import java.util.Map;
import me.ele.im.uikit.message.SpeechRecognizeStatus;
import me.ele.im.uikit.message.model.Message;
import me.ele.im.uikit.message.model.VoiceMessage;
import me.ele.im.uikit.voice.VoicePlayerManager.OnStateChangedListener;


/**
 * Supplied by the host app or implemented by the chat screens; the chat library calls it.
 */
public interface IMServiceDelegate {
    Object playAudio(String arg0);

    Object checkLocationPermission(LatLng arg0, String arg1, String arg2);

    void registerAudioListener(String arg0, OnStateChangedListener arg1);

    void unregisterAudioListener(String arg0);

    Object previewImage(String arg0, int arg1, int arg2);

    Map<String, SpeechRecognizeStatus> getVoiceTransferMap();

    Object markAsRead(VoiceMessage arg0);

    Object speechRecognize(VoiceMessage arg0);

    Object resendMessage(me.ele.im.uikit.message.model.Message arg0);
}
