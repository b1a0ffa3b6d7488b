package me.ele.im.base.mist;

/**
 * Told when a card template has been loaded.
 */
public interface IMistLoadListener {
    void loadEnd(String templateId, String templateVersion);
}
