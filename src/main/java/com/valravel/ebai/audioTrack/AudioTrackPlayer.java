/*
 * Plays raw 16-bit mono PCM through a streaming AudioTrack at 24000 Hz unless setSampleRate
 * changes it. setAudioData reads a file in bufferSize chunks and writes each chunk to the track on
 * the calling thread. It then posts a step to the main thread that resets the state to idle and
 * calls the completion listener. play, pause, resume and stop drive the track and keep playState
 * in step, and isPlaying reads that state. releaseAudioTrack nulls the track, and the methods that
 * use it check for null, so they leave it alone until initAudioTrack builds a new one.
 */
package com.valravel.ebai.audioTrack;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioTrackPlayer {
    private static transient IpChange $ipChange = null;
    public static String TAG = (AudioTrackPlayer.class
            .getSimpleName() + "_ymqvoice_");
    /**
     * Byte count that sizes both the track buffer and each file read in setAudioData; only the
     * constructor sets it.
     */
    private int bufferSize;
    private AudioTrack audioTrack;
    private LinkedBlockingQueue<byte[]> audioDataQueue;

    private MediaPlayer.OnCompletionListener onCompletionListener;
    /**
     * Written by the control methods and by the completion runnable on the main thread, so it can
     * change while setAudioData is still running elsewhere.
     */
    private PlayState playState;
    private int sampleRate = 24000;

    public enum PlayState {
        idle,
        playing,
        pause,
        release
    }

    public AudioTrackPlayer() {
        this.audioDataQueue = null;
        this.bufferSize = 0;
        // Doubles the platform minimum for 24000 Hz mono 16-bit. If that minimum were 4096 bytes,
        // the buffer would be 8192 bytes, which is 4096 samples or about 170 ms of sound.
        this.bufferSize = AudioTrack.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
        this.audioDataQueue = new LinkedBlockingQueue<>();
        this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
        Log.i(TAG, "Audio Player init!");
        this.playState = PlayState.idle;
        if (this.audioTrack == null) {
            Log.e(TAG, "AudioTrack is uninited!! new again...");
            this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
        }
        if (this.audioTrack == null) {
            Log.e(TAG, "AudioTrack new failed ...");
        }
    }

    public void setAudioData(File path) {
        // Inverted form of the dispatch check used below: the body runs only when support rejects
        // $ipChange, and otherwise the else branch hands this and path to ipc$dispatch.
        if (!AndroidInstantRuntime.support($ipChange, "943427130")) {
            Log.e(TAG, "setAudioData: " + Thread.currentThread().getName());
            FileInputStream in = null;
            try {
                in = new FileInputStream(path.getPath());
                byte[] buffer = new byte[this.bufferSize];
                AudioTrack track = this.audioTrack;
                Log.d(TAG, "run: ThreadId=" + Thread.currentThread() + " playState=" + (track == null ? "null" : track.getPlayState()));
                // read may fill less than the whole buffer, so only readSize bytes are written; a
                // non-positive count writes nothing.
                while (in.available() > 0) {
                    int readSize = in.read(buffer);
                    // The field is read again on each pass, so a releaseAudioTrack call from
                    // another thread ends the loop at the next chunk.
                    track = this.audioTrack;
                    if (track == null) {
                        break;
                    }
                    if (readSize > 0) {
                        // In stream mode this write blocks until the track has room, so once the
                        // buffer fills the loop runs at playback speed and holds the calling
                        // thread.
                        track.write(buffer, 0, readSize);
                    }
                }
            } catch (IOException | IllegalStateException e2) {
                e2.printStackTrace();
                Log.e(TAG, "play: " + e2.getMessage());
            } finally {
                Log.e(TAG, "setAudioData finally: " + Thread.currentThread().getName());
                // Runs on success and on failure alike, so the listener is told of completion even
                // after an error; it runs on the main thread and receives null in place of a
                // MediaPlayer.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    private transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "1731703979")) {
                            $ipChange.ipc$dispatch("1731703979", new Object[]{this});
                            return;
                        }
                        Log.e(AudioTrackPlayer.TAG, "setAudioData onCompletion: " + Thread.currentThread().getName());
                        AudioTrackPlayer.this.playState = PlayState.idle;
                        if (AudioTrackPlayer.this.onCompletionListener != null) {
                            AudioTrackPlayer.this.onCompletionListener.onCompletion(null);
                        }
                    }
                });
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
                Log.d(TAG, "playWithStreamMode: end  ThreadID=" + Thread.currentThread());
            }
        } else {
            $ipChange.ipc$dispatch("943427130", new Object[]{this, path});
        }
    }

    public void play() {
        // In this and every method below, when AndroidInstantRuntime.support accepts $ipChange for
        // the key, ipc$dispatch receives the arguments and the body is skipped.
        if (AndroidInstantRuntime.support($ipChange, "1815004525")) {
            $ipChange.ipc$dispatch("1815004525", new Object[]{this});
            return;
        }
        this.playState = PlayState.playing;
        Log.i(TAG, "play playState:" + this.playState);
        AudioTrack track = this.audioTrack;
        if (track != null) {
            track.play();
        }
    }

    public void stop() {
        if (AndroidInstantRuntime.support($ipChange, "424242655")) {
            $ipChange.ipc$dispatch("424242655", new Object[]{this});
            return;
        }
        this.playState = PlayState.idle;
        Log.i(TAG, "stop-playState :" + this.playState);
        this.audioDataQueue.clear();
        AudioTrack track = this.audioTrack;
        if (track != null) {
            // flush drops data that was written but not yet played, so stopping cuts the sound at
            // once instead of draining the buffer.
            track.flush();
            this.audioTrack.pause();
            this.audioTrack.stop();
        }
    }

    public void pause() {
        if (AndroidInstantRuntime.support($ipChange, "-173183597")) {
            $ipChange.ipc$dispatch("-173183597", new Object[]{this});
            return;
        }
        this.playState = PlayState.pause;
        AudioTrack track = this.audioTrack;
        if (track != null) {
            track.pause();
        }
    }

    public void resume() {
        if (AndroidInstantRuntime.support($ipChange, "574062292")) {
            $ipChange.ipc$dispatch("574062292", new Object[]{this});
            return;
        }
        AudioTrack track = this.audioTrack;
        if (track != null) {
            track.play();
        }
        this.playState = PlayState.playing;
    }

    public boolean isPlaying() {
        if (AndroidInstantRuntime.support($ipChange, "-787551447")) {
            return ((Boolean) $ipChange.ipc$dispatch("-787551447", new Object[]{this})).booleanValue();
        }
        // Reports the stored state, not the track's own play state.
        return this.playState == PlayState.playing;
    }

    public void initAudioTrack(int sampleRate) {
        if (AndroidInstantRuntime.support($ipChange, "1012707015")) {
            $ipChange.ipc$dispatch("1012707015", new Object[]{this, Integer.valueOf(sampleRate)});
            return;
        }
        // The new track sizes its buffer from the new rate, but the bufferSize field keeps its
        // constructor value. Release any existing track first, as setSampleRate does.
        this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2, AudioTrack.MODE_STREAM);
    }

    public void releaseAudioTrack() {
        if (AndroidInstantRuntime.support($ipChange, "-237855411")) {
            $ipChange.ipc$dispatch("-237855411", new Object[]{this});
            return;
        }
        AudioTrack track = this.audioTrack;
        if (track != null) {
            track.stop();
            // The release state is set only when a track existed; with none, playState keeps its
            // value.
            this.playState = PlayState.release;
            this.audioTrack.release();
            Log.i(TAG, "releaseAudioTrack audioTrack released");
        }
        // With the field null, play, pause, resume and stop skip the track, and a running
        // setAudioData loop exits.
        this.audioTrack = null;
    }

    public void setSampleRate(int sampleRate) {
        if (AndroidInstantRuntime.support($ipChange, "-914509178")) {
            $ipChange.ipc$dispatch("-914509178", new Object[]{this, Integer.valueOf(sampleRate)});
        } else if (this.sampleRate != sampleRate) {
            releaseAudioTrack();
            initAudioTrack(sampleRate);
            this.sampleRate = sampleRate;
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "79785294")) {
            $ipChange.ipc$dispatch("79785294", new Object[]{this, listener});
        } else {
            // A null listener is allowed; the completion runnable then skips the call.
            this.onCompletionListener = listener;
        }
    }
}
