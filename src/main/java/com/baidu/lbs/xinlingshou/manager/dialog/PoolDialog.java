/*
 * Holds pending dialog requests in one static priority queue behind a lazily created singleton.
 * add filters each request before queuing it. A non-repeatable type already present is dropped,
 * and NET_ERROR requests are compared by their Boolean payload. A TOUCHABLE request carrying a
 * LoopMo is queued only when its message ids differ from the last ones queued. poll hands out
 * requests lowest level first and, within a level, oldest first.
 */
package com.baidu.lbs.xinlingshou.manager.dialog;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.model.LoopMo;

import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;

public class PoolDialog {
    private static transient IpChange $ipChange;
    /**
     * Static, so every caller shares one queue; 16 is only the initial capacity, and the queue
     * grows without bound.
     */
    private static PriorityBlockingQueue<EnumDialog> dialogQueue = new PriorityBlockingQueue<>(16, new Comparator<EnumDialog>() {
        private static transient IpChange $ipChange;

        // Orders dialogs by ascending priority level, so poll returns the lowest level first, and
        // one level by creation order. Levels are 0–3, so the subtraction cannot overflow.
        public int compare(EnumDialog o1, EnumDialog o2) {
            if (AndroidInstantRuntime.support($ipChange, "1268136217")) {
                return ((Integer) $ipChange.ipc$dispatch("1268136217", new Object[]{this, o1, o2})).intValue();
            }
            if (o1.getPriorityLevel() != o2.getPriorityLevel()) {
                return o1.getPriorityLevel() - o2.getPriorityLevel();
            }
            return Long.compare(o1.order, o2.order);
        }
    });
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PoolDialog instance;
    /**
     * Concatenated message ids of the last LoopMo-bearing TOUCHABLE request queued. It starts
     * null, so the first non-empty list always passes, and clear leaves it unchanged.
     */
    private String lastMessageIds;

    public static PoolDialog getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-28159472")) {
            return (PoolDialog) $ipChange.ipc$dispatch("-28159472", new Object[0]);
        }
        if (instance == null) {
            synchronized (PoolDialog.class) {
                if (instance == null) {
                    instance = new PoolDialog();
                }
            }
        }
        return instance;
    }

    /**
     * PriorityBlockingQueue's iterator follows no particular order; only poll yields priority
     * order.
     */
    public Iterator<EnumDialog> iterator() {
        if (AndroidInstantRuntime.support($ipChange, "-470028935")) {
            return (Iterator) $ipChange.ipc$dispatch("-470028935", new Object[]{this});
        }
        return dialogQueue.iterator();
    }

    public void add(EnumDialog dialog) {
        if (AndroidInstantRuntime.support($ipChange, "804420203")) {
            $ipChange.ipc$dispatch("804420203", new Object[]{this, dialog});
        } else if (dialog.canRepeat() || !containsDialogType(dialog)) {
            Object data = dialog.getData();
            // Ids are joined with no separator: ids "a" and "b" give "ab", and an identical list
            // arriving next matches lastMessageIds and is not queued. A null or empty list is
            // never queued and leaves lastMessageIds untouched.
            if (678 == dialog.getDialogType() && (data instanceof LoopMo)) {
                LoopMo mo = (LoopMo) data;
                StringBuilder builder = new StringBuilder();
                if (mo != null && mo.getList() != null && mo.getList().size() > 0) {
                    Iterator it = mo.getList().iterator();
                    while (it.hasNext()) {
                        builder.append(((LoopMo.MessageBean) it.next()).getMessageId());
                    }
                    if (!TextUtils.equals(this.lastMessageIds, builder.toString())) {
                        this.lastMessageIds = builder.toString();
                        dialogQueue.add(dialog);
                    }
                }
            } else {
                // Every other request lands here, including a TOUCHABLE whose payload is not a
                // LoopMo.
                dialogQueue.add(dialog);
            }
        }
    }

    public boolean contains(EnumDialog dialog) {
        if (AndroidInstantRuntime.support($ipChange, "250874463")) {
            return ((Boolean) $ipChange.ipc$dispatch("250874463", new Object[]{this, dialog})).booleanValue();
        }
        // EnumDialog does not override equals, so this matches only the very same instance.
        return dialogQueue.contains(dialog);
    }

    /**
     * Returns true when a queued request has the same type code. For NET_ERROR (type 0) it also
     * compares the Boolean payloads of the two requests.
     */
    public boolean containsDialogType(EnumDialog dialog) {
        if (AndroidInstantRuntime.support($ipChange, "1790823201")) {
            return ((Boolean) $ipChange.ipc$dispatch("1790823201", new Object[]{this, dialog})).booleanValue();
        }
        Iterator<EnumDialog> it = dialogQueue.iterator();
        while (it.hasNext()) {
            EnumDialog next = it.next();
            if (next.getDialogType() == dialog.getDialogType()) {
                // An incoming true against a queued false removes the queued request and reports a
                // match.
                if (dialog.getDialogType() == 0 && ((Boolean) dialog.getData()).booleanValue() && !((Boolean) next.getData()).booleanValue()) {
                    dialogQueue.remove(next);
                    return true;
                } else if (dialog.getDialogType() != 0 || ((Boolean) dialog.getData()).booleanValue() || !((Boolean) next.getData()).booleanValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    public EnumDialog poll() {
        if (AndroidInstantRuntime.support($ipChange, "-1855919323")) {
            return (EnumDialog) $ipChange.ipc$dispatch("-1855919323", new Object[]{this});
        }
        // Returns null at once when the queue is empty; unlike take, poll does not block.
        return dialogQueue.poll();
    }

    public void clear() {
        if (AndroidInstantRuntime.support($ipChange, "-1144952719")) {
            $ipChange.ipc$dispatch("-1144952719", new Object[]{this});
            return;
        }
        dialogQueue.clear();
    }

    public boolean isEmpty() {
        if (AndroidInstantRuntime.support($ipChange, "405727871")) {
            return ((Boolean) $ipChange.ipc$dispatch("405727871", new Object[]{this})).booleanValue();
        }
        return dialogQueue.isEmpty();
    }

}
