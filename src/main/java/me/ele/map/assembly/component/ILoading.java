/*
 * Contract for a loading indicator: show progress or error text, hide it, and report visibility.
 */
package me.ele.map.assembly.component;

public interface ILoading {
    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    boolean isLoadShowing();
}
