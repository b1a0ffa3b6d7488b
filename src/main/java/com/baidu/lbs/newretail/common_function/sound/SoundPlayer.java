/*
 * Holds at most one MediaPlayer behind a lazily created shared instance and forwards each call to
 * it; every call does nothing when no player is bound. The expected order is bindSoundURI, then
 * the listener setters, then play. Each bind releases the old player, so a listener set before the
 * bind is lost along with that player.
 */
package com.baidu.lbs.newretail.common_function.sound;

import android.media.MediaPlayer;

import com.baidu.lbs.xinlingshou.app.DuApp;

/**
 * 对于MediaPlayer的对象进行封装
 */
public class SoundPlayer {
    private static SoundPlayer mInstance;
    private MediaPlayer mediaPlayer;

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two racing
     * threads from both constructing it.
     */
    public static SoundPlayer getInstance() {
        if (mInstance == null) {
            //加入锁，解决多线程并发问题
            synchronized (SoundPlayer.class) {
                if (mInstance == null) {
                    mInstance = new SoundPlayer();
                }
            }
        }
        return mInstance;
    }

    /**
     * 给MediaPlayer赋予语音播放资源，准备播放
     */
    public void bindSoundURI(int soundURI) {
        // MediaPlayer.create returns an already prepared player, or null on failure. If it is
        // null, the methods below quietly do nothing. This releases and replaces the current player.
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(DuApp.getAppContext(), soundURI);
    }

    /**
     * 开始播放语音
     */
    public void play() {
        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
    }

    /**
     * 判断是否在播放语音
     */
    public boolean isPlaying() {
        // Stays false when no player is bound, for example after releaseResource or a failed
        // create.
        boolean flag = false;
        if (null != mediaPlayer) {
            flag = mediaPlayer.isPlaying();
        }
        return flag;
    }

    /**
     * 添加语音播放完毕后监听
     */
    public void addCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (null != mediaPlayer) {
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    public void addErrorListener(MediaPlayer.OnErrorListener listener) {
        if (null != mediaPlayer) {
            mediaPlayer.setOnErrorListener(listener);
        }
    }

    /**
     * 停止播放语音
     */
    public void stopPlaying() {
        if (null != mediaPlayer) {
            // Calling stop in a state that does not allow it throws IllegalStateException, so the
            // exception is printed and swallowed here.
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置MediaPlayer中的语音资源，并且释放掉播放器
     */
    public void releaseResource() {
        // While sound is still playing, this keeps the player. The caller must wait for completion
        // or stop playback first. After a release, the other methods do nothing until the next
        // bind.
        if (null != mediaPlayer && !mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
