package com.valravel.ebai.widget.baseui.criterion;

/**
 * Pullable Layout Interface
 */
public interface Pullable {
    /**
     * Whether it can be pulled down
     * @return true means it can be pulled down
     */
    boolean canPullDown();

    /**
     * Whether it can be pulled up
     * @return true means it can be pulled up
     */
    boolean canPullUp();
}
