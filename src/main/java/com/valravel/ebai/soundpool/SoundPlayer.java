package com.valravel.ebai.soundpool;

/**
 * The voice player under the sound library's name; getInstance hands out the app's one player.
 */
public class SoundPlayer extends com.baidu.lbs.newretail.common_function.sound.SoundPlayer {
    private SoundPlayer() {
    }
}
