package com.baidu.lbs.widget.printer;

/**
 * Told when the selection of a ticket configuration changed.
 */
public interface TicketConfigView$OnSelectChangedListener {
    void onSelectChanged();
}
