/*
 * Keeps an ordered queue of AutoConfirmTask objects, one per order, and starts them one at a time
 * from the head. addTask wraps an order in a task whose listener, when the task finishes, removes
 * it, plays a sound and updates OrderStatisticManager. The listener then starts the next task or,
 * if the queue is empty, asks AutoConfirmManager.startConfirm for new orders. That fetch queues
 * what it gets and calls startTask again, closing the loop. Failure codes are also forwarded to
 * the registered AutoConfirmTaskManager$AutoConfirmTaskListener objects. The task and listener
 * lists are plain ArrayLists with no locking.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.services.alarm.SoundManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class AutoConfirmTaskManager {
    /**
     * Robust hot-patch hook; every method below returns early through PatchProxy.accessDispatch
     * when a patch replaces it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = AutoConfirmTaskManager.class.getSimpleName();
    /**
     * Created on the first getInstance call without synchronization; AutoConfirmManager.init
     * fetches it, so both managers share one queue.
     */
    private static AutoConfirmTaskManager mInstance = null;
    /**
     * Filled through addListener, which keeps out nulls and entries already present.
     */
    private List<AutoConfirmTaskManager$AutoConfirmTaskListener> mListeners = new ArrayList();
    /**
     * Queue in arrival order. startTask only starts the head, a task is removed by its listener
     * once it reports success or failure, and addTask keeps any two entries from sharing an
     * order_id.
     */
    List<AutoConfirmTask> mTasks = new ArrayList();

    public static AutoConfirmTaskManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 985, new Class[0], AutoConfirmTaskManager.class)) {
            return (AutoConfirmTaskManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 985, new Class[0], AutoConfirmTaskManager.class);
        }
        if (mInstance == null) {
            mInstance = new AutoConfirmTaskManager();
        }
        return mInstance;
    }

    /**
     * With three queued tasks and none running, the first one starts; a second call while it
     * awaits the server finds it running and does nothing. The logid is only forwarded to the
     * started task for statistics.
     */
    public void startTask(String logid) {
        if (PatchProxy.isSupport(new Object[]{logid}, this, changeQuickRedirect, false, 989, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logid}, this, changeQuickRedirect, false, 989, new Class[]{String.class}, Void.TYPE);
            return;
        }
        int size = this.mTasks.size();
        boolean isTaskRunning = isTaskRunning();
        if (size != 0 && !isTaskRunning) {
            this.mTasks.get(0).start(logid);
        }
    }

    /**
     * The duplicate check uses List.contains, so it relies on the listener's equals.
     */
    public void addListener(AutoConfirmTaskManager$AutoConfirmTaskListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 986, new Class[]{AutoConfirmTaskManager$AutoConfirmTaskListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 986, new Class[]{AutoConfirmTaskManager$AutoConfirmTaskListener.class}, Void.TYPE);
        } else if (listener == null || this.mListeners.contains(listener)) {
        } else {
            this.mListeners.add(listener);
        }
    }

    public void removeListener(AutoConfirmTaskManager$AutoConfirmTaskListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 987, new Class[]{AutoConfirmTaskManager$AutoConfirmTaskListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 987, new Class[]{AutoConfirmTaskManager$AutoConfirmTaskListener.class}, Void.TYPE);
        } else if (listener != null) {
            this.mListeners.remove(listener);
        }
    }

    /**
     * Orders that are null or have a null order_basic are dropped silently; each accepted order
     * gets its own listener bound to this manager.
     */
    public void addTask(final OrderInfo order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, 988, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, 988, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (order != null) {
            if (order.order_basic != null) {
                AutoConfirmTask task = new AutoConfirmTask(order, new AutoConfirmTask$AutoConfirmTaskListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onExecSuccess(AutoConfirmTask task) {
                        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 983, new Class[]{AutoConfirmTask.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, 983, new Class[]{AutoConfirmTask.class}, Void.TYPE);
                            return;
                        }
                        // Removed first so that hasNext below counts only the tasks still waiting.
                        AutoConfirmTaskManager.this.mTasks.remove(task);
                        OrderStatisticManager.getInstance().deleteSuccessData(task.getOrderInfo());
                        SoundManager.getInstance().playConfirmSuccessPrintSuccessRing();
                        if (!AutoConfirmTaskManager.this.hasNext()) {
                            // An empty queue triggers a fresh fetch with an empty logid; its
                            // success callback queues the returned orders and calls startTask, so
                            // confirmation continues as long as orders arrive.
                            AutoConfirmManager.getInstance().startConfirm("");
                        } else {
                            AutoConfirmTaskManager.this.startTask("");
                        }
                    }

                    @Override
                    public void onExecFail(AutoConfirmTask task, OrderInfo orderInfo, String error) {
                        if (PatchProxy.isSupport(new Object[]{task, orderInfo, error}, this, changeQuickRedirect, false, 984, new Class[]{AutoConfirmTask.class, OrderInfo.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{task, orderInfo, error}, this, changeQuickRedirect, false, 984, new Class[]{AutoConfirmTask.class, OrderInfo.class, String.class}, Void.TYPE);
                            return;
                        }
                        // Removed before anything else, so a failed order is not retried from this
                        // queue; a later fetch that returns it can queue it again.
                        AutoConfirmTaskManager.this.mTasks.remove(task);
                        // "1" screen off, "2" printer not connected, "3" request failed, "4" confirmed but not printed
                        if ("1".equals(error)) {
                            SoundManager.getInstance().playConfirmFailRing();
                            OrderStatisticManager.getInstance().setConfirmStatusConfirmFailScreenOff(orderInfo);
                        } else if ("2".equals(error)) {
                            SoundManager.getInstance().playConfirmFailRing();
                            OrderStatisticManager.getInstance().setConfirmFailPrintFail(orderInfo);
                        } else if ("3".equals(error)) {
                            SoundManager.getInstance().playConfirmFailRing();
                            OrderStatisticManager.getInstance().setConfirmFailRequestFail(orderInfo);
                        } else if ("4".equals(error)) {
                            SoundManager.getInstance().playConfirmSuccessPrintFailRing();
                            OrderStatisticManager.getInstance().setConfirmSuccessPrintFail(orderInfo);
                        }
                        // Runs for every code, including any outside "1" to "4", which skip the
                        // ring and statistics above.
                        OrderStatusManager.getInstance().processUndealOrderSound();
                        // Unlike the success path, failure starts a fetch when the queue is empty
                        // and still calls startTask afterwards; with an empty queue that call does
                        // nothing, and with tasks left it starts the new head.
                        if (!AutoConfirmTaskManager.this.hasNext()) {
                            AutoConfirmManager.getInstance().startConfirm("");
                        }
                        // Outside listeners hear only failures, and only the code; successes are
                        // not forwarded to them.
                        AutoConfirmTaskManager.this.notifyExecFail(error);
                        AutoConfirmTaskManager.this.startTask("");
                    }
                });
                // An order whose order_id is already queued is dropped, so the same order returned
                // by two consecutive fetches stays queued once. An order that
                // OrderStatisticManager already reports as an auto-confirm error triggers
                // processUndealOrderSound but is still queued.
                if (!isAlreadyInTasks(task)) {
                    if (isAutoConfirmAlreadyError(task)) {
                        OrderStatusManager.getInstance().processUndealOrderSound();
                    }
                    this.mTasks.add(task);
                }
            }
        }
    }

    public boolean isTaskRunning() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 991, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 991, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean isRunning = false;
        // ORs the flags and stops at the first task found running; an empty queue gives false.
        for (int i = 0; i < this.mTasks.size(); i++) {
            isRunning |= this.mTasks.get(i).isRunning();
            if (isRunning) {
                break;
            }
        }
        return isRunning;
    }

    private boolean isAlreadyInTasks(AutoConfirmTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 990, new Class[]{AutoConfirmTask.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, 990, new Class[]{AutoConfirmTask.class}, Boolean.TYPE)).booleanValue();
        } else if (task == null) {
            return false;
        } else {
            for (int i = 0; i < this.mTasks.size(); i++) {
                // Matches through AutoConfirmTask.equals, which compares order_id.
                if (task.equals(this.mTasks.get(i))) {
                    return true;
                }
            }
            return false;
        }
    }

    private boolean isAutoConfirmAlreadyError(AutoConfirmTask task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 992, new Class[]{AutoConfirmTask.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, 992, new Class[]{AutoConfirmTask.class}, Boolean.TYPE)).booleanValue();
        } else if (task == null) {
            return false;
        } else {
            // The answer comes from OrderStatisticManager for the task's order; a null task is
            // never looked up.
            return OrderStatisticManager.getInstance().isAutoConfirmAlreadyError(task.getOrderInfo());
        }
    }

    final void notifyExecFail(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 993, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 993, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Index loop over the listener list; null entries are skipped, though addListener never
        // adds one.
        for (int i = 0; i < this.mListeners.size(); i++) {
            AutoConfirmTaskManager$AutoConfirmTaskListener listener = this.mListeners.get(i);
            if (listener != null) {
                listener.onExecFail(error);
            }
        }
    }

    final boolean hasNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 994, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 994, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Counts the running head too; the task listeners call it after removing the finished
        // task, so there it means tasks still waiting.
        return this.mTasks.size() != 0;
    }
}
