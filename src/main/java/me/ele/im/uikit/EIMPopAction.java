package me.ele.im.uikit;

/**
 * Supplied by the host app: the pop action that the chat screens call.
 */
public interface EIMPopAction {
    void action(int actionType, Object object);
}
