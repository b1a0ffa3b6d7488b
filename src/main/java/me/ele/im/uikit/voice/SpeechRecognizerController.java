/*
 * Sends a voice message to a speech recognizer loader for transcription. init stores the loader
 * and must run before start, or start reports failure. start checks its inputs and works out the
 * audio format from the content and URL. It then builds a RequestRecognizerBody and hands it with
 * the callback to the loader under a fixed API name. The activity is held weakly, so after it is
 * collected the body is built with null.
 */
package me.ele.im.uikit.voice;

import android.app.Activity;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;

import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.base.message.content.EIMAudioContentImpl;
import me.ele.im.base.recognizer.EIMSpeechRecognizerCallBack;
import me.ele.im.base.recognizer.EIMSpeechRecognizerLoader;
import me.ele.im.base.recognizer.RequestRecognizerBody;
import me.ele.im.uikit.message.model.VoiceMessage;

public class SpeechRecognizerController {
    private static transient IpChange $ipChange;

    private EIMSpeechRecognizerLoader mLoader;

    private WeakReference<Activity> mActivity;

    public SpeechRecognizerController(Activity activity){
        mActivity = new WeakReference<>(activity);
    }

    public void init(EIMSpeechRecognizerLoader loader){
        if(!AndroidInstantRuntime.support($ipChange, "2079920457")){
            mLoader = loader;
        } else {
            $ipChange.ipc$dispatch("2079920457", new Object[]{this, loader});
        }
    }

    public void start(final VoiceMessage voiceMessage, EIMSpeechRecognizerCallBack callBack){
        if (!AndroidInstantRuntime.support($ipChange, "1229193583")){
            // With no callback there is nowhere to report, so the request is dropped silently.
            if(callBack == null){
                return;
            }
            // A missing message, raw message or loader is reported through onFail with code -111
            // instead of throwing.
            if(voiceMessage == null || voiceMessage.getRawMessage() == null || mLoader == null){
                callBack.onFail(-111,"start error");
                return;
            }
            final String mimeType = getMimeType(voiceMessage.getRawMessage().getContent(),voiceMessage.getUrl());
            final RequestRecognizerBody body = RequestRecognizerBody.createBody(mActivity.get(), voiceMessage.getId(),voiceMessage.getMediaId(),mimeType);
            mLoader.load("mtop.alsc.impaas.speechRecognizer",body,callBack);

        } else {
            $ipChange.ipc$dispatch("1229193583", new Object[]{this,voiceMessage,callBack});
        }
    }

    /**
     * Normalizes the declared MIME type to upper case without the "AUDIO/" prefix, so "audio/mp3 "
     * becomes "MP3". Content that is not EIMAudioContentImpl keeps "" and falls back to "AMR".
     */
    private String getMimeType(EIMMessageContent content, String url) {
        String fileType = "";
        if (AndroidInstantRuntime.support($ipChange, "-1215360849")) {
            return (String) $ipChange.ipc$dispatch("-1215360849", new Object[]{this, content, url});
        }
        if (content instanceof EIMAudioContentImpl) {
            String mimeType = ((EIMAudioContentImpl) content).getMimeType();
            fileType = mimeType == null ? "" : mimeType.toUpperCase().trim();
            if (fileType.startsWith("AUDIO/")) {
                fileType = fileType.substring("AUDIO/".length());
            }
            if (!fileType.equals("AMR")) {
                // AMR, MP3, WAV and PCM are kept as declared. A null URL also leaves the type
                // unchanged.
                if (fileType.equals("MP3") || fileType.equals("WAV")
                        || fileType.equals("PCM") || url == null) {
                } else {
                    // Later checks win, so a URL containing both "AMR" and "MP3" yields "MP3". An
                    // unknown type such as "X-M4A" with no match in the URL is returned unchanged.
                    String upperCase = url.toUpperCase();
                    if (upperCase.contains("AMR")) {
                        fileType = "AMR";
                    }
                    if (upperCase.contains("MP3")) {
                        fileType = "MP3";
                    }
                    if (upperCase.contains("WAV")) {
                        fileType = "WAV";
                    }
                    if (upperCase.contains("PCM")) {
                        fileType = "PCM";
                    }
                }
            }
        }
        // An empty result, from a null MIME type or non-audio content, defaults to "AMR".
        return TextUtils.isEmpty(fileType) ? "AMR" : fileType;
    }

}
