package me.ele.safemode;

/** What the app does when the user leaves the safe-mode screen. */
public interface SafeModeActionListener {
    /** The user pressed back on the safe-mode screen. */
    void onBack();

    /**
     * The repair is done (or skipped when isJumpRepair is true); the app goes on with its start.
     */
    void restart(boolean isJumpRepair);
}
