package me.ele.im.uikit.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import me.ele.im.base.EIMClient;
import me.ele.im.base.utils.ApfUtils;
import me.ele.im.limoo.utils.ThreadUtils;
import me.ele.im.uikit.internal.Lazy;
import me.ele.im.uikit.internal.UI;
import me.ele.im.uikit.internal.Utils;
import me.ele.im.uikit.io.FileDownloadManager;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

public class VoicePlayerManager {
    /**
     * Progress codes passed to OnStateChangedListener. A task starts at STATE_INIT and reports
     * STATE_DOWNLOADING even when it is only copying local bytes or a local file.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PLAYING = 2;
    /**
     * Reported after normal completion, after a player error, after a failed step, and by stop(),
     * which sends it without storing it in the task's state.
     */
    public static final int STATE_FINISH = 3;
    /**
     * Subdirectory of the app's files dir. Every task writes the same "tmp" file inside it, so
     * starting a new clip overwrites the previous one.
     */
    private static final String DIRECTORY_NAME = "IMAudio_Temp";

    private final Context context;
    /**
     * Supplies the FileDownloadManager that downloadManagerLazy.get() passes to every new
     * PlayerTask.
     */
    private final Lazy<FileDownloadManager> downloadManagerLazy = new Lazy<FileDownloadManager>() {
        @Override
        protected FileDownloadManager newInstance() {
            return new FileDownloadManager(context);
        }
    };
    /**
     * One listener per key, where a key is a URL or a voice id. A later registration for the same
     * key replaces the earlier one.
     */
    private final Map<String, OnStateChangedListener> urlListenerMap = new HashMap<>();
    private final ExecutorService ioExecutor;
    /**
     * Posts work to the handler from UI.getHandler(); MediaPlayer setup and the later state
     * callbacks run there.
     */
    private final Executor uiExecutor;

    /**
     * The only active playback attempt. It is null when nothing has started or after a toggle-off.
     */
    private PlayerTask currentTask;

    public VoicePlayerManager(Context context) {
        this.context = context;
        this.ioExecutor = ThreadUtils.SingleThreadExecutor(Utils.newThreadFactory("Voice Player Thread"));
        this.uiExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                UI.getHandler().post(runnable);
            }
        };
    }

    /**
     * Toggle semantics: while A is downloading or playing, play(A) stops it and returns without
     * restarting. play(B) stops A and starts B. A null URL is ignored.
     */
    public void play(String url) {
        if (url == null) {
            return;
        }
        if (currentTask != null) {
            // Stopping first cancels any pending download and releases the old MediaPlayer before
            // a new task is created.
            currentTask.stop();
            // stop() leaves the task's state unchanged, so this is still true if the task was
            // downloading or playing when play was called. Only a task that had already completed
            // or failed counts as finished.
            if (!currentTask.isFinished()) {
                OnStateChangedListener listener = currentTask.getListener();
                if (listener != null) {
                    listener.onStateChanged(STATE_FINISH);
                }
                if (currentTask.isTarget(url)) {
                    currentTask = null;
                    return;
                }
            }
            currentTask = null;
        }

        // The new task picks up the listener registered for this URL, if any. setListener reports
        // STATE_INIT to it immediately.
        currentTask = new PlayerTask(context, downloadManagerLazy.get(), url, ioExecutor, uiExecutor);
        currentTask.setListener(urlListenerMap.get(url));
        currentTask.start();
    }

    /**
     * Same flow for in-memory audio, with the task identified by voiceId through isTargetD. A null
     * voiceId never matches a running task, and it finds no listener because registerListener
     * ignores null keys.
     */
    public void play(byte[] data, String voiceId) {
        if (data == null) {
            return;
        }
        if (currentTask != null) {
            currentTask.stop();
            if (!currentTask.isFinished()) {
                OnStateChangedListener listener = currentTask.getListener();
                if (listener != null) {
                    listener.onStateChanged(STATE_FINISH);
                }
                if (currentTask.isTargetD(voiceId)) {
                    currentTask = null;
                    return;
                }
            }
            currentTask = null;
        }

        currentTask = new PlayerTask(context, downloadManagerLazy.get(), data, voiceId, ioExecutor, uiExecutor);
        currentTask.setListener(urlListenerMap.get(voiceId));
        currentTask.start();
    }

    /**
     * A listener registered while its clip is mid-download or mid-play is attached to the running
     * task and at once receives the current state. This lets a recreated view show the right
     * status. The key is matched against both the task's URL and its voice id.
     */
    public void registerListener(String url, OnStateChangedListener listener) {
        if (url == null) {
            return;
        }
        urlListenerMap.put(url, listener);
        if (currentTask != null) {
            // A finished task is stopped and dropped here, which releases its MediaPlayer and file
            // stream.
            if (currentTask.isFinished()) {
                currentTask.stop();
                currentTask = null;
            } else {
                if (currentTask.isTarget(url)) {
                    currentTask.setListener(listener);
                } else if (currentTask.isTargetD(url)) {
                    currentTask.setListener(listener);
                }
            }
        }
    }

    /**
     * The removed listener gets STATE_FINISH so its view resets. Detaching it from a running task
     * does not stop the audio; the clip keeps playing without a listener.
     */
    public void unregisterListener(String url) {
        if (url == null) {
            return;
        }

        final OnStateChangedListener listener = urlListenerMap.remove(url);
        if (listener != null) {
            listener.onStateChanged(STATE_FINISH);
        }

        if (currentTask != null) {
            if (currentTask.isFinished()) {
                currentTask.stop();
                currentTask = null;
            } else {
                if (currentTask.isTarget(url)) {
                    currentTask.setListener(null);
                } else if (currentTask.isTargetD(url)) {
                    currentTask.setListener(null);
                }
            }
        }
    }

    /**
     * Stops and drops the current task. Registered listeners stay in the map.
     */
    public void release() {
        if (currentTask != null) {
            currentTask.stop();
            currentTask = null;
        }
    }

    /**
     * One playback attempt for a single source. It listens to the proximity sensor only while it
     * is downloading or playing.
     */
    public static class PlayerTask implements ProximitySensorManager.Listener {
        private final Context context;
        private final FileDownloadManager downloadManager;
        private final String url;
        private final ExecutorService ioExecutor;
        private final Executor uiExecutor;
        private final ProximitySensorManager proximityManager;
        private final String voiceId;
        private final byte[] data;
        private final AudioManager mAudioManager;

        /**
         * Changed only by notifyStateChange. Because stop() does not touch it, isFinished()
         * separates interrupted tasks from ones that ended on their own.
         */
        private int state = STATE_INIT;
        private MediaPlayer mediaPlayer;
        /**
         * Created in start() and cancelled in stop(), so continuations still queued after a stop
         * are skipped.
         */
        private CancellationTokenSource cancelSource;
        /**
         * Kept open because the MediaPlayer reads through its file descriptor; stop() closes it.
         */
        private FileInputStream fis;
        private OnStateChangedListener listener;

        PlayerTask(Context context,
                   FileDownloadManager downloadManager,
                   String url,
                   ExecutorService ioExecutor,
                   Executor uiExecutor) {
            this.context = context;
            this.downloadManager = downloadManager;
            this.url = url;
            this.data = null;
            this.voiceId = null;
            this.ioExecutor = ioExecutor;
            this.uiExecutor = uiExecutor;
            this.proximityManager = new ProximitySensorManager(context);
            this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        PlayerTask(Context context,
                   FileDownloadManager downloadManager,
                   byte[] data,
                   String voiceId,
                   ExecutorService ioExecutor,
                   Executor uiExecutor) {
            this.context = context;
            this.downloadManager = downloadManager;
            this.url = null;
            this.data = data;
            this.voiceId = voiceId;
            this.ioExecutor = ioExecutor;
            this.uiExecutor = uiExecutor;
            this.proximityManager = new ProximitySensorManager(context);
            this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        /**
         * If the URL is empty and there is no data, nothing happens and the state stays
         * STATE_INIT. Otherwise the proximity listener is set before any work starts, so a sensor
         * change during download also restarts the task.
         */
        void start() {
            if (!TextUtils.isEmpty(url)) {
                proximityManager.setListener(this);
                notifyStateChange(STATE_DOWNLOADING);

                cancelSource = new CancellationTokenSource();
                CancellationToken token = cancelSource.getToken();

                // Chain: an InputStream from download or from a local file, then a temp file
                // written on ioExecutor, then play on uiExecutor. Each onSuccess step is skipped
                // if an earlier one faulted, so the final continueWith sees any such fault.
                downloadTask(token)
                        .onSuccess(new Continuation<InputStream, File>() {
                            @Override
                            public File then(Task<InputStream> downloadTask) throws Exception {
                                return createTempFile(downloadTask.getResult());
                            }
                        }, ioExecutor, token)
                        .onSuccess(new Continuation<File, Void>() {
                            @Override
                            public Void then(Task<File> voiceTask) throws Exception {
                                // An IOException from setDataSource or prepare is caught here so
                                // it is logged with its message and the SDK version. It never
                                // reaches the continueWith below as a fault.
                                try {
                                    play(voiceTask.getResult());
                                } catch (IOException e) {
                                    proximityManager.setListener(null);
                                    notifyStateChange(STATE_FINISH);
                                    e.printStackTrace();
                                    ApfUtils.logCount("VoiceRecordAndPlayError", null, new HashMap<String, Object>() {
                                        {
                                            put("msg", e.getMessage());
                                            put("version", EIMClient.getImSdkVer().version);
                                        }
                                    });
                                }
                                return null;
                            }
                        }, uiExecutor, token)
                        .continueWith(new Continuation<Void, Void>() {
                            @Override
                            public Void then(Task<Void> task) throws Exception {
                                // Handles download errors, temp-file errors and non-IO exceptions
                                // from play. Cancellation is not a fault, so a stop() does not
                                // trigger a second STATE_FINISH from here.
                                if (task.isFaulted()) {
                                    proximityManager.setListener(null);
                                    notifyStateChange(STATE_FINISH);
                                }
                                return null;
                            }
                        }, uiExecutor, token);
            } else if (data != null) {
                proximityManager.setListener(this);
                notifyStateChange(STATE_DOWNLOADING);
                cancelSource = new CancellationTokenSource();
                CancellationToken token = cancelSource.getToken();

                // The byte path has no final continueWith. A failure inside saveData2File only
                // causes the play step to be skipped.
                saveData2File(token)
                        .onSuccess(new Continuation<File, Void>() {
                            @Override
                            public Void then(Task<File> voiceTask) throws Exception {
                                try {
                                    play(voiceTask.getResult());
                                } catch (IOException e) {
                                    proximityManager.setListener(null);
                                    notifyStateChange(STATE_FINISH);
                                    e.printStackTrace();
                                    ApfUtils.logCount("VoiceRecordAndPlayError", null, new HashMap<String, Object>() {
                                        {
                                            put("msg", e.getMessage());
                                            put("version", EIMClient.getImSdkVer().version);
                                        }
                                    });
                                }
                                return null;
                            }
                        }, uiExecutor, token);
            }
        }

        /**
         * Writes the byte array to the shared temp file on ioExecutor, honouring the cancellation
         * token.
         */
        private Task<File> saveData2File(final CancellationToken token) {
            return Task.call(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    return createTempFile(data);
                }
            }, ioExecutor, token);
        }

        private Task<InputStream> downloadTask(CancellationToken token) {
            if (url.startsWith("file://")) {
                return Task.call(new Callable<InputStream>() {
                    @Override
                    public InputStream call() throws Exception {
                        return new FileInputStream(new File(url.substring(7)));
                    }
                }, ioExecutor, token);
            }
            return downloadManager.download(url, token);
        }

        /**
         * Order matters: notify the listener, stop sensor callbacks that could call start() again,
         * cancel pending steps, then release the player before closing the stream it reads from.
         * fis is cleared only when close succeeds.
         */
        void stop() {
            if (listener != null) {
                listener.onStateChanged(STATE_FINISH);
            }
            proximityManager.setListener(null);
            if (cancelSource != null) {
                cancelSource.cancel();
                cancelSource = null;
            }

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (fis != null) {
                try {
                    fis.close();
                    fis = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Always false for byte-based tasks, which have no URL.
         */
        boolean isTarget(String url) {
            if (this.url == null) return false;
            return this.url.equals(url);
        }

        /**
         * Always false for URL-based tasks, which have no voice id.
         */
        boolean isTargetD(String voiceId) {
            if (this.voiceId == null) return false;
            return this.voiceId.equals(voiceId);
        }

        boolean isFinished() {
            return state == STATE_FINISH;
        }

        OnStateChangedListener getListener() {
            return listener;
        }

        /**
         * Replays the current state to the new listener so it does not wait for the next
         * transition.
         */
        void setListener(OnStateChangedListener listener) {
            this.listener = listener;
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }

        private void notifyStateChange(int state) {
            this.state = state;
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }

        /**
         * Runs on uiExecutor. It reports STATE_PLAYING before preparing, and routes audio to the
         * earpiece when the sensor reads near at this moment.
         */
        public void play(File file) throws IOException {
            notifyStateChange(STATE_PLAYING);

            mediaPlayer = new MediaPlayer();
            setupVolume(mediaPlayer, proximityManager.isNear());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    proximityManager.setListener(null);
                    notifyStateChange(STATE_FINISH);
                }
            });
            // Returning true tells MediaPlayer the error is handled, so the completion listener is
            // not called as well.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    proximityManager.setListener(null);
                    notifyStateChange(STATE_FINISH);
                    return true;
                }
            });

            // Passes the descriptor rather than the path, so fis must stay open until stop().
            // prepare() is synchronous and throws IOException for unreadable audio.
            fis = new FileInputStream(file);
            mediaPlayer.setDataSource(fis.getFD());
            mediaPlayer.prepare();
            mediaPlayer.start();
        }

        /**
         * Creates the temp dir if needed and deletes any previous "tmp" file. It then copies the
         * stream into it; try-with-resources closes both the source, which also closes the input
         * stream, and the file sink.
         */
        private File createTempFile(InputStream inputStream) throws IOException {
            File tmpDir = new File(context.getFilesDir(), DIRECTORY_NAME);
            if (!tmpDir.exists()) {
                if (!tmpDir.mkdirs()) {
                    throw new IOException("Create Voice Temp Dir Failed");
                }
            }
            File tmpVoiceFile = new File(tmpDir, "tmp");
            if (tmpVoiceFile.exists()) {
                if (!tmpVoiceFile.delete()) {
                    throw new IOException("Delete Voice tmp File failed");
                }
            }

            try (BufferedSource source = Okio.buffer(Okio.source(inputStream));
                 Sink sink = Okio.sink(tmpVoiceFile)) {
                source.readAll(sink);
            }
            return tmpVoiceFile;
        }

        private File createTempFile(byte[] data) throws IOException {
            File tmpDir = new File(context.getFilesDir(), DIRECTORY_NAME);
            if (!tmpDir.exists()) {
                if (!tmpDir.mkdirs()) {
                    throw new IOException("Create Voice Temp Dir Failed");
                }
            }
            File tmpVoiceFile = new File(tmpDir, "tmp");
            if (tmpVoiceFile.exists()) {
                if (!tmpVoiceFile.delete()) {
                    throw new IOException("Delete Voice tmp File failed");
                }
            }
            // Closing the buffered sink flushes the bytes to the file before it is returned for
            // playback.
            Okio.buffer(Okio.sink(tmpVoiceFile)).write(data).close();
            return tmpVoiceFile;
        }

        /**
         * The stream type is chosen here, before prepare(). Near means the voice-call stream with
         * the speakerphone off; far means the music stream with the speakerphone on.
         */
        private void setupVolume(MediaPlayer player, boolean useEarpiece) {
            player.setAudioStreamType(useEarpiece ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);

            if (useEarpiece) {
                mAudioManager.setSpeakerphoneOn(false);
            } else {
                mAudioManager.setSpeakerphoneOn(true);
            }
        }

        /**
         * The on argument is not read; the new route comes from isNear() when play runs again.
         * Restarting means stop() then start(), so the listener sees STATE_FINISH, then
         * STATE_DOWNLOADING, and the clip is fetched again and plays from the beginning.
         */
        @Override
        public void onNear(boolean on) {
            if (isFinished()) {
                return;
            }
            //重启播放
            stop();
            start();
        }
    }

    /**
     * Receives one of the STATE_* codes. The same code can arrive more than once, for example
     * STATE_FINISH from stop() and again from the manager.
     */
    public interface OnStateChangedListener {

        void onStateChanged(int state);

    }
}
