/*
 * Records microphone audio into a new AMR file and reports the recording's lifecycle through a
 * Callback. start creates the file, configures and starts a MediaRecorder under transient audio
 * focus, then schedules a one-thread sampler that reads the amplitude every 500 ms and posts
 * progress to the UI handler. stop, cancel and the recorder's error and info listeners all go
 * through stopInternal, which shuts the sampler down, stops and releases the recorder and gives up
 * focus. The dispatchOnce flag lets at most one terminal callback, success or failure, reach the
 * caller for each instance.
 */
package me.ele.im.uikit.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.im.base.EIMClient;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;

public class VoiceRecorder implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {

    /**
     * Recording cap in milliseconds (60 s), handed to setMaxDuration and also read by VoiceToast
     * to compute its countdown.
     */
    static final int MAX_DURATION = 60 * 1000;
    private static final int VU_DELAY = 500;
    /**
     * Number of volume levels: amplitude is scaled into 0..5, since the largest amplitude 32767
     * gives 32767*6/32768 = 5 in integer math.
     */
    private static final int MAX_VU_SIZE = 6;

    private final Context context;
    private final Callback callback;

    private MediaRecorder recorder;
    private ScheduledExecutorService vuExecutor;

    private boolean hasAudioRequest = false;
    /**
     * Set by the first success or failure dispatch and never cleared, so any later terminal event
     * on this instance (e.g. an info stop after an error) is dropped.
     */
    private boolean dispatchOnce = false;
    private long startMillis = 0;
    private File audioFile;

    VoiceRecorder(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start() {
        // createFile may return null, in which case failure is reported before any recorder or
        // focus is acquired.
        audioFile = Utils.createFile(context, "AUDIO", ".amr");
        if (audioFile == null) {
            dispatchFailed(new RecordException("创建音频文件失败"));
            return;
        }

        // Taken before prepare, so reported durations include setup time.
        startMillis = System.currentTimeMillis();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setAudioChannels(1);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioEncodingBitRate(4750);
            recorder.setMaxDuration(MAX_DURATION);
            recorder.setOnErrorListener(this);
            recorder.setOnInfoListener(this);
            recorder.setOutputFile(audioFile.getAbsolutePath());

            // prepare must follow every setter and the output file; focus is requested only once
            // prepare has succeeded.
            recorder.prepare();
            requestAudioFocus();
            recorder.start();
        } catch (final Exception e) {
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            releaseAudioFocus();
            dispatchFailed(e);
            ApfUtils.logCount("VoiceRecordAndPlayError", null, new HashMap<String, Object>() {
                {
                    put("msg", e.getMessage());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
            return;
        }
        // Reached only after recorder.start succeeded, so onRecordStarted never precedes a start
        // failure.
        dispatchStarted();

        vuExecutor = Executors.newScheduledThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "im-vu-thread");
                thread.setDaemon(false);
                return thread;
            }
        });
        // Keep-alive is set before allowCoreThreadTimeOut because that call rejects a zero
        // keep-alive time; together they let the idle sampler thread end 10 ms after shutdown or
        // inactivity.
        if (vuExecutor instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) vuExecutor).setKeepAliveTime(10, TimeUnit.MILLISECONDS);
            ((ThreadPoolExecutor) vuExecutor).allowCoreThreadTimeOut(true);
        }
        // Fixed delay between runs; the first sample arrives 500 ms after start.
        vuExecutor.scheduleWithFixedDelay(vuRunnable, VU_DELAY, VU_DELAY, TimeUnit.MILLISECONDS);
    }

    void stop() {
        if (stopInternal()) {
            // Elapsed time from startMillis until stop, e.g. started at 1000 and stopped at 4500
            // gives 3500 ms.
            long duration = System.currentTimeMillis() - startMillis;
            dispatchSuccess(audioFile, duration);
        }
    }

    void cancel() {
        if (stopInternal()) {
            dispatchFailed(new CanceledException());
        }
    }

    private void cancelWithError(final Exception ex) {
        if (stopInternal()) {
            dispatchFailed(ex);
            ApfUtils.logCount("VoiceRecordAndPlayError", null, new HashMap<String, Object>() {
                {
                    put("msg", ex.getMessage());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
        }
    }

    /**
     * Tears everything down and returns true even if recorder.stop threw, since that inner
     * exception is only logged; returns false only when something else throws, after dispatching
     * that failure itself. Each step is guarded, so repeated calls are harmless.
     */
    private boolean stopInternal() {
        try {
            if (vuExecutor != null && !vuExecutor.isShutdown()) {
                vuExecutor.shutdownNow();
            }
            if (null != recorder) {
                try {
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                    ApfUtils.logCount("VoiceRecordAndPlayError", null, new HashMap<String, Object>() {
                        {
                            put("msg", e.getMessage());
                            put("version", EIMClient.getImSdkVer().version);
                        }
                    });
                }
                // Release and nulling happen whether or not stop succeeded, so the native recorder
                // is always freed on this path.
                recorder.release();
                recorder = null;
            }
            releaseAudioFocus();
            return true;
        } catch (final Exception e) {
            dispatchFailed(new RecordException("停止录音发生异常：" + e.getMessage()));
            ApfUtils.logCount("VoiceRecordAndPlayError", null, new HashMap<String, Object>() {
                {
                    put("msg", e.getMessage());
                    put("version", EIMClient.getImSdkVer().version);
                }
            });
            return false;
        }
    }

    private void dispatchStarted() {
        callback.onRecordStarted();
    }

    private void dispatchSuccess(File file, long duration) {
        if (dispatchOnce) {
            return;
        }
        dispatchOnce = true;
        callback.onRecordSuccess(file, duration);
    }

    private void dispatchFailed(final Throwable throwable) {
        if (dispatchOnce) {
            return;
        }
        dispatchOnce = true;
        callback.onRecordFailed(throwable);
        ApfUtils.logCount("VoiceRecordAndPlayError", null, new HashMap<String, Object>() {
            {
                put("msg", throwable.getMessage());
                put("version", EIMClient.getImSdkVer().version);
            }
        });
    }

    /**
     * The sampler runs on im-vu-thread, so the callback is posted to the UI handler rather than
     * called directly.
     */
    private void dispatchProgress(final int progress, final long duration) {
        UI.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onRecordProgress(progress, duration);
            }
        });
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        // 检测到错误时，直接取消录音。
        cancelWithError(new RecordException("录音发生异常：" + what));
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // Any info event, including reaching MAX_DURATION, ends the recording as a success with
        // the file so far.
        stop();
    }

    private void requestAudioFocus() {
        if (hasAudioRequest) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // A null listener is passed; hasAudioRequest becomes true only when focus is granted,
            // which gates releaseAudioFocus.
            hasAudioRequest = AudioManager.AUDIOFOCUS_REQUEST_GRANTED == am.requestAudioFocus
                    (null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void releaseAudioFocus() {
        if (!hasAudioRequest) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // The flag stays true if abandoning is not granted, so a later release tries again.
            hasAudioRequest = AudioManager.AUDIOFOCUS_REQUEST_GRANTED != am.abandonAudioFocus
                    (null);
        }
    }

    /**
     * 计算音量
     */
    private final Runnable vuRunnable = new Runnable() {

        @Override
        public void run() {
            // The field is read once into a local so the null check and getMaxAmplitude use the
            // same object even if stopInternal nulls the field meanwhile.
            MediaRecorder recorder = VoiceRecorder.this.recorder;
            if (recorder != null) {
                // Worked example: amplitude 16384 gives 16384*6/32768 = 3.
                int progress = recorder.getMaxAmplitude() * MAX_VU_SIZE / 32768;
                long duration = System.currentTimeMillis() - startMillis;
                dispatchProgress(progress, duration);
            }
        }

    };

    static class RecordException extends Exception {
        RecordException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Carries no message; used only by cancel() to mark a failure caused by the caller's
     * cancellation.
     */
    static class CanceledException extends Exception {

    }

    /**
     * onRecordProgress is always delivered through the UI handler; the other methods run on
     * whichever thread triggered them.
     */
    public interface Callback {

        void onRecordStarted();

        void onRecordProgress(int progress, long duration);

        void onRecordFailed(Throwable cause);

        void onRecordSuccess(File file, long duration);

    }

}
