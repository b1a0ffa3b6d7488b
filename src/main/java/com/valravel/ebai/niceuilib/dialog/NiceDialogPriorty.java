/*
 * Integer priority levels; NiceDialog sends only positive values other than WARNNINGPRIORTY
 * through the priority list.
 */
package com.valravel.ebai.niceuilib.dialog;

public interface NiceDialogPriorty {
    public static final int HIGHPRIORTY = 1000;
    public static final int LOWPRIORTY = 10;
    public static final int WARNNINGPRIORTY = 1000;//直接显示不进入优先级队列
    public static final int NORMALPRIORTY = 100;//普通采用这个优先级
}
