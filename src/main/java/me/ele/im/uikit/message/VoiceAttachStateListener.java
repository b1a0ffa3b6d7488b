/*
 * Ties a voice row's playback listener to the row's window attachment. On attach, the listener is
 * registered with the IM service under the current audio URL, and on detach the URL is
 * unregistered. setUrl only records the URL for the next attach, while reRegisterAudioListener
 * swaps the registration at once.
 */
package me.ele.im.uikit.message;

import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.uikit.internal.IMServiceDelegate;
import me.ele.im.uikit.voice.VoicePlayerManager;

public class VoiceAttachStateListener implements View.OnAttachStateChangeListener {
    private static transient IpChange $ipChange;

    /**
     * Changes on each bind; while it is null or empty, nothing is registered on attach.
     */
    private String url;
    private final IMServiceDelegate imService;
    private final VoicePlayerManager.OnStateChangedListener listener;

    VoiceAttachStateListener(IMServiceDelegate service, VoicePlayerManager.OnStateChangedListener listener) {
        this.imService = service;
        this.listener = listener;
    }

    void setUrl(String url) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1352328956")) {
            $ipChange.ipc$dispatch("1352328956", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "1522398470")) {
            $ipChange.ipc$dispatch("1522398470", new Object[]{this, v});
            return;
        }
        // An empty or null URL registers nothing, so such a row receives no playback state.
        if (!TextUtils.isEmpty(url)) {
            imService.registerAudioListener(url, this.listener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-1435414525")) {
            $ipChange.ipc$dispatch("-1435414525", new Object[]{this, v});
            return;
        }
        // Unregistration is called with the URL alone and runs even when the URL is empty.
        imService.unregisterAudioListener(url);
    }

    /**
     * The old URL is unregistered before being overwritten, so the registration under it is not
     * left behind. The new one is registered only if non-empty, regardless of whether the view is
     * attached.
     */
    public void reRegisterAudioListener(String audioUrl) {
        if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "-469049631")) {
            $ipChange.ipc$dispatch("-469049631", new Object[]{this, audioUrl});
            return;
        }
        imService.unregisterAudioListener(this.url);
        this.url = audioUrl;
        if (!TextUtils.isEmpty(audioUrl)) {
            imService.registerAudioListener(audioUrl, listener);
        }
    }

}
