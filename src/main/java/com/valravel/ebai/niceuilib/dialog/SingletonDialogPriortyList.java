/*
 * Keeps one process-wide queue of PriorityBean entries, ordered from highest to lowest priority,
 * so that when several dialogs compete only the head one is shown. addDialogToPriortyList inserts
 * an entry and re-sorts the queue. It then shows the head only if no queued dialog is already on
 * screen. removeDialogFromPriortyList drops an entry and shows whatever is now at the head. All
 * state lives in the single list owned by the one lazily created instance, and each method first
 * lets AndroidInstantRuntime route the call to ipChange.ipc$dispatch, skipping its own body when
 * that happens.
 */
package com.valravel.ebai.niceuilib.dialog;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

/**
 * 对多弹窗同时弹出做一个优先级处理
 */

public class SingletonDialogPriortyList {
    private static transient IpChange $ipChange;

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile SingletonDialogPriortyList instance;

    private SingletonDialogPriortyList() {
    }

    public static SingletonDialogPriortyList getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1214793451")) {
            return (SingletonDialogPriortyList) ipChange.ipc$dispatch("-1214793451", new Object[0]);
        }
        // Double-checked: the second test inside the lock stops two threads that both saw null
        // from creating two instances.
        if (instance == null) {
            synchronized (SingletonDialogPriortyList.class) {
                if (instance == null) {
                    instance = new SingletonDialogPriortyList();
                }
            }
        }
        return instance;
    }

    private List<PriorityBean> priortyList = new ArrayList<>();


    public void addDialogToPriortyList(PriorityBean bean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-99667717")) {
            ipChange.ipc$dispatch("-99667717", new Object[]{this, bean});
            return;
        }
        if (priortyList == null) {
            priortyList = new ArrayList<>();
        }
        // Duplicates, as judged by PriorityBean.equals, are ignored, so re-adding a queued dialog
        // neither reorders nor reshows it.
        if (priortyList.contains(bean)) {
            return;
        }
        priortyList.add(bean);
        if (priortyList.size() > 1) {
            //降序
            for (int i = 0; i < priortyList.size() - 1; i++) {
                for (int j = 0; j < priortyList.size() - i - 1; j++) {
                    if (priortyList.get(j).getPriorty() < priortyList.get(j + 1).getPriorty()) {
                        PriorityBean temp = priortyList.get(j);
                        priortyList.set(j, priortyList.get(j + 1));
                        priortyList.set(j + 1, temp);
                    }
                }
            }
        }
        // The head is shown only when nothing queued is on screen; an entry added while another is
        // showing just waits in the list.
        if (isIdle()) {
            if (priortyList != null && priortyList.size() != 0) {
                if (priortyList.size() > 0 && priortyList.get(0) != null) {
                    priortyList.get(0).getNiceDialog().getmDialog().show();
                }
            }
        }
    }

    /**
     * Returns false as soon as any queued dialog reports isShowing; an empty list counts as idle.
     */
    private boolean isIdle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1501483215")) {
            return (Boolean) ipChange.ipc$dispatch("1501483215", new Object[]{this});
        }
        for (PriorityBean bean : priortyList) {
            if (bean.getNiceDialog().isShowing())
                return false;
        }
        return true;
    }

    /**
     * Returns the internal list itself, so edits made by the caller change the queue directly.
     */
    public List<PriorityBean> getPriortyList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48719700")) {
            return (List) ipChange.ipc$dispatch("48719700", new Object[]{this});
        }
        return priortyList;
    }

    public void removeDialogFromPriortyList(PriorityBean bean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1370907389")) {
            ipChange.ipc$dispatch("-1370907389", new Object[]{this, bean});
            return;
        }
        if (priortyList != null && priortyList.size() > 0) {
            priortyList.remove(bean);
        }
        // Once the entry is removed, the new head, if there is one, is shown straight away.
        toTryShow();
    }

    public void clearAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1498699786")) {
            ipChange.ipc$dispatch("-1498699786", new Object[]{this});
            return;
        }
        // Only empties the queue; dialogs already on screen stay open.
        priortyList.clear();
    }

    public void toTryShow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1732153469")) {
            ipChange.ipc$dispatch("-1732153469", new Object[]{this});
            return;
        }
        if (priortyList != null && priortyList.size() != 0) {
            if (priortyList.size() > 0 && priortyList.get(0) != null) {
                priortyList.get(0).getNiceDialog().show();
            }
        }
    }
}
