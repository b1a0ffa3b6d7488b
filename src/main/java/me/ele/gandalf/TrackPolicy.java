package me.ele.gandalf;

/**
 * BATCHED stores events and posts them on the periodic sync; REALTIME posts each one at once.
 */
public enum TrackPolicy {
    BATCHED,
    REALTIME
}
