package com.valravel.ebai.galleryfinal;

/**
 * Told the time of each step of loading the album (PRE_THREAD, PRE_LOAD, POST_LOAD, POST_THREAD).
 */
public interface PerfWatcher {
    void watchStep(String step, long when);
}
