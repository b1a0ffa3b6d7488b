package me.ele.im.base;

/**
 * Told when one user logs in to the chat server, logs out or is kicked out.
 */
public interface EIMAuthStatusListener {
    /** The user whose sign-in state this listener follows. */
    String getUserId();

    void onLogin(String userId);

    void onLogout(String userId);

    void onKickOut(String userId);
}
