package me.ele.im.base.ut;

/**
 * Stages of a chat screen's life that are traced for timing.
 */
public enum TraceStage {
    ON_CREATE,
    ON_FIRST_FOCUS,
    FETCH_FIRST_MESSAGE,
    ON_DESTROY
}
