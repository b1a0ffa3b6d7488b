/*
 * Plays a silent raw sound on a loop from a dedicated background thread and tears it down on
 * request. play starts a new HandlerThread and posts a start message to an EventHandler bound to
 * that thread's looper. The handler builds a SoundPool, loads the sound, and starts playback at
 * zero volume once loading completes. stop posts a stop message to the most recent handler and
 * drops the reference. That handler then stops the stream, releases the pool and quits its thread.
 */
package com.valravel.ebai.keeplive;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.util.AppUtils;

public class SilentSoundPlay {

    private static volatile SilentSoundPlay instance;
    /**
     * The handler of the thread created by the latest play call; it is null after stop.
     */
    private Handler handler;

    public static SilentSoundPlay getInstance() {
        if (instance == null) {
            synchronized (SilentSoundPlay.class) {
                if (instance == null) {
                    instance = new SilentSoundPlay();
                }
            }
        }
        return instance;
    }

    /**
     * 开始播放静音音频
     */
    public void play() {
        // Each call creates a new thread and handler and overwrites the reference to any earlier
        // handler, so stop reaches only the newest one.
        HandlerThread handlerThread = new HandlerThread("silent-sound-play-thread");
        handlerThread.start();

        handler = new EventHandler(handlerThread.getLooper());
        handler.sendEmptyMessage(EventHandler.MSG_START);
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (handler != null) {
            handler.sendEmptyMessage(EventHandler.MSG_STOP);
            // Clearing the field makes a second stop call a no-op.
            handler = null;
        }
    }

    /**
     * Each instance owns one SoundPool and stream, and all its work runs on the looper it was
     * built with, so start and stop for one handler are handled in the order they were posted.
     */
    public static class EventHandler extends Handler{

        public static final String TAG = EventHandler.class.getSimpleName();
        public static final int MSG_START = 0;
        public static final int MSG_STOP = 1;
        private SoundPool soundPool;
        /**
         * The id returned by SoundPool.play. It stays 0 until playback starts, and stopSound stops
         * the stream only when this is positive.
         */
        private int streamId = 0;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if(msg.what == MSG_START){
                    startSound();
                }else if(msg.what == MSG_STOP){
                    stopSound();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        private void startSound(){
            logMessage("MSG_START ");
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();

            // 加载静音音频资源
            soundPool.load(AppUtils.getApplicationContext(), R.raw.no_sound, 1);
            // Playback can begin only in this callback, because the sample must finish its
            // asynchronous load before it can be played.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    try {
                        logMessage("onLoadComplete sampleId=" + sampleId + " status=" + status);
                        // Left and right volume of 0 keep the sound silent. Priority is 0, rate 1
                        // is normal speed, and a loop value of 3600 repeats the sample 3600 more
                        // times after the first play.
                        streamId = soundPool.play(sampleId, 0, 0, 0, 3600, 1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        private void stopSound(){
            logMessage("MSG_STOP streamId=" + streamId);
            // If no start was handled, there is no pool and only the thread is ended.
            if (soundPool != null){
                // Stop a playing Sound
                if(streamId > 0){
                    soundPool.stop(streamId);
                }
                //  Free all resources used by the SoundPool object
                soundPool.release();
                soundPool = null;
            }

            // Ending the looper also ends the thread started in play. quitSafely lets messages
            // already queued before now run first.
            if (getLooper().getThread() instanceof HandlerThread) {
                ((HandlerThread) getLooper().getThread()).quitSafely();
            }
        }

        private void logMessage(String debugMessage){
            // 不输出日志
        }
    }
}
