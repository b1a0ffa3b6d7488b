package me.ele.im.base;

/**
 * Which engines the online configuration allows: both (0), or the second, IM2, alone (2).
 */
public enum EIMAvailableState {
    ALL(0),
    IM2(2);

    public final int state;

    EIMAvailableState(int state) {
        this.state = state;
    }
}
