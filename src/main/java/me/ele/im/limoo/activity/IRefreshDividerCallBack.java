package me.ele.im.limoo.activity;

/**
 * Receives the refresh divider result or action.
 */
public interface IRefreshDividerCallBack {
    void show();

    void hide();
}
