/*
 * Turns a VoiceBoard's touch-state changes into a voice recording and hands the finished file to
 * an OnSendVoiceListener. setup() registers a state listener: leaving state 0 starts a new
 * VoiceRecorder, returning to 0 from state 1 stops it, and returning from state 2 cancels it. The
 * recorder then reports back through the Callback methods, which create, update and dismiss a
 * VoiceToast and decide whether the clip is sent. The recorder and toast fields are shared by both
 * paths and are nulled once finished, so a stale instance is never reused.
 */
package me.ele.im.uikit.voice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

import me.ele.im.uikit.internal.UI;

public class VoiceController implements VoiceRecorder.Callback {
    /**
     * Every method first asks AndroidInstantRuntime whether this field supports its string id; if
     * so, the call is delegated through ipc$dispatch and the local body is skipped.
     */
    private transient static IpChange $ipChange;

    /**
     * onBeginRecord fires before the recorder is created; onSendVoice receives the duration in
     * whole seconds, truncated from milliseconds.
     */
    public interface OnSendVoiceListener {
        void onBeginRecord();

        void onSendVoice(File voiceFile, long seconds);
    }

    private final Context context;
    private final VoiceBoard voiceBoard;
    private final VoiceController.OnSendVoiceListener listener;
    /**
     * Non-null only between onStarted and the stop or cancel that ends that recording.
     */
    private VoiceRecorder recorder;
    /**
     * Replaced on each onRecordStarted and set to null by hideToast, so every use is null-checked.
     */
    private VoiceToast toast;

    public VoiceController(VoiceBoard voiceBoard, VoiceController.OnSendVoiceListener listener) {
        this.context = voiceBoard.getContext();
        this.voiceBoard = voiceBoard;
        this.listener = listener;
    }

    /**
     * Must be called once after construction, or board touches never reach the recorder.
     */
    public void setup() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2134286325")) {
            ipChange.ipc$dispatch("-2134286325", new Object[]{this});
            return;
        }
        this.voiceBoard.setOnStateChangeListener(new VoiceBoard.OnStateChangeListener() {
            private transient static IpChange $ipChange;

            @Override
            public void onStateChanged(int oldState, int newState) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1215244147")) {
                    ipChange2.ipc$dispatch("1215244147", new Object[]{this, oldState, newState});
                    return;
                }

                // Any change away from state 0 counts as the start of a press, whatever the new
                // state is.
                if (oldState == 0) {
                    VoiceController.this.listener.onBeginRecord();
                    onStarted();
                } else if (newState == 0 && oldState == 1) {
                    onFinished();
                } else if (newState == 0 && oldState == 2) {
                    onCanceled();
                    VoiceController.this.voiceBoard.UTTrackData("Expo_IM_input_voice_float_view_cancel", "cx94099", "dx94195_2");
                }

                // Runs on every transition, so the toast switches to its release-to-cancel look
                // exactly while the new state is 2.
                if (VoiceController.this.toast != null) {
                    VoiceController.this.toast.setReleaseToCancel(newState == 2);
                }
            }
        });
    }

    private void onStarted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-23824058")) {
            ipChange.ipc$dispatch("-23824058", new Object[]{this});
            return;
        }
        // A fresh recorder per press, with this controller as its callback.
        recorder = new VoiceRecorder(context, this);
        recorder.start();
    }

    private void onFinished() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1982231057")) {
            ipChange.ipc$dispatch("1982231057", new Object[]{this});
            return;
        }
        // Guard against a finish without a start, such as a second return to 0; clearing the field
        // makes later stop or cancel calls no-ops.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    private void onCanceled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-937301878")) {
            ipChange.ipc$dispatch("-937301878", new Object[]{this});
            return;
        }
        if (recorder != null) {
            recorder.cancel();
            recorder = null;
        }
    }

    @Override
    public void onRecordStarted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1352110839")) {
            ipChange.ipc$dispatch("1352110839", new Object[]{this});
            return;
        }
        // Dismisses any toast left over from an earlier recording before its reference is
        // replaced.
        hideToast();
        toast = new VoiceToast(context);
        toast.updateProgress(0, 0);
        toast.show();
        voiceBoard.UTTrackData("Expo_IM_input_voice_long_button", "cx94091", "dx94187");
        voiceBoard.UTTrackData("Expo_IM_input_voice_float_view", "cx94099", "dx94195");
    }

    @Override
    public void onRecordSuccess(File file, long ms) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1297498280")) {
            ipChange.ipc$dispatch("-1297498280", new Object[]{this, file, ms});
            return;
        }
        // Integer division truncates: 999 ms gives 0 seconds, and 59999 ms gives 59.
        long seconds = ms / 1000L;
        // Under one second nothing is sent. The toast shows the too-short notice and is hidden
        // later by a posted runnable.
        if (seconds < 1) {
            if (toast != null) {
                toast.notifyTooShortSpeech();
                UI.postDelayFixed(new Runnable() {
                    private transient static IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "2096057355")) {
                            ipChange2.ipc$dispatch("2096057355", new Object[]{this});
                            return;
                        }
                        hideToast();
                    }
                });
                voiceBoard.UTTrackData("Expo_IM_input_voice_float_view_short", "cx94099", "dx94195_3");
            }
        } else if (seconds >= 60) {
            listener.onSendVoice(file, seconds);
            // Resets the board's touch handling, because the user's finger may still be down when
            // the length limit is reached.
            voiceBoard.resetTouchEvent();
            if (toast != null) {
                toast.notifyTooLongSpeech();
                UI.postDelayFixed(new Runnable() {
                    private transient static IpChange $ipChange;

                    @Override
                    public void run() {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "288602892")) {
                            ipChange2.ipc$dispatch("288602892", new Object[]{this});
                            return;
                        }
                        hideToast();
                    }
                });
            }
        } else {
            // From 1 to 59 seconds: send, then close the toast at once.
            listener.onSendVoice(file, seconds);
            hideToast();
        }
    }

    @Override
    public void onRecordProgress(int volume, long ms) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-769511994")) {
            ipChange.ipc$dispatch("-769511994", new Object[]{this, Integer.valueOf(volume), ms});
            return;
        }
        // Progress may arrive after hideToast has cleared the field, so updates are dropped when
        // there is no toast.
        if (toast != null) {
            toast.updateProgress(volume, ms);
        }
    }

    @Override
    public void onRecordFailed(Throwable t) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1340222208")) {
            ipChange.ipc$dispatch("-1340222208", new Object[]{this, t});
            return;
        }

        // A RecordException has a message for the user. A CanceledException is silent. Any other
        // throwable is treated as a missing audio permission.
        if (t instanceof VoiceRecorder.RecordException) {
            UI.showToast(context, t.getMessage());
        } else if (!(t instanceof VoiceRecorder.CanceledException)) {
            alertPermissionSettings();
        }

        hideToast();
    }

    /**
     * The dialog message names the app by its label so the user can find it in the system
     * settings.
     */
    private void alertPermissionSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-493150054")) {
            ipChange.ipc$dispatch("-493150054", new Object[]{this});
            return;
        }
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        new AlertDialog.Builder(context)
                .setMessage("录制音频权限被关闭，请开启权限后重试\n\n参考设置路径：设置->应用程序->" + appName + "->权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    private transient static IpChange $ipChange;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "365533452")) {
                            ipChange2.ipc$dispatch("365533452", new Object[]{this, dialog, Integer.valueOf(which)});
                            return;
                        }
                        // First tries this app's details page in the system settings. If that
                        // fails, it falls back to the general settings screen, and then to a toast
                        // asking the user to go to settings themselves.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + context.getPackageName());
                            intent.setData(uri);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                            } catch (Exception e1) {
                                UI.showToast(context, "Ops，请自行前往设置修改");
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Idempotent: it does nothing when no toast is shown, and it always clears the field even if
     * dismiss throws, which it swallows.
     */
    private void hideToast() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1683880451")) {
            ipChange.ipc$dispatch("1683880451", new Object[]{this});
            return;
        }
        if (toast != null) {
            try {
                toast.dismiss();
            } catch (Exception e) {
            }
            toast = null;
        }
    }

}
