package me.ele.im.base.emoji.network;

/**
 * Told when loading the emoji set has ended.
 */
public interface IMEmojiloadListener {
    void loadEnd(boolean success);
}
