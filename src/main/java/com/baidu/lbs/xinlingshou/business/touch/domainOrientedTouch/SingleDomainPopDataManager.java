/*
 * Queues pending pop-up messages and shows at most one per trigger: the first queued message whose
 * single-domain code equals the page the app reports as shown. Both adding a message and changing
 * the current page trigger a scan. A matching message is removed from the queue and handed to
 * DialogManager for the current activity according to its pop style, and its row is deleted from
 * the database on a pool thread. The queue is a plain LinkedList with no locking, and logout
 * empties it.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch;

import android.app.Activity;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.base.ActivityManager;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainDataDbManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.manager.dialog.DialogManager;
import com.baidu.lbs.xinlingshou.manager.dialog.EnumDialog;
import com.baidu.lbs.xinlingshou.model.LoopMo;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SingleDomainPopDataManager {

    private static transient IpChange $ipChange;
    private String logTag = "popDataManager";
    /**
     * addMessage appends and the scan starts at the head, so the oldest matching message is shown
     * first.
     */
    private LinkedList<LoopMo.MessageBean> pendingMessages = new LinkedList<>();

    /**
     * Null or empty means no page is known, and the scan then shows nothing; getCurrentShownPage
     * reports null as an empty string.
     */
    private String currentShownPage;

    /**
     * Runs once, when the holder builds the instance, so the logout listener is registered a
     * single time.
     */
    private SingleDomainPopDataManager() {
        LoginManager.getInstance().addLogoutListener(() -> clearMessages());
    }

    /**
     * Only the in-memory queue is emptied; stored rows are not touched here.
     */
    private void clearMessages() {
        this.pendingMessages.clear();
    }

    /**
     * The JVM initializes this holder on the first getInstance call, and class initialization runs
     * once, so one instance is built lazily even if first calls race.
     */
    static class InnerHolder {
        private static final SingleDomainPopDataManager instance = new SingleDomainPopDataManager();
    }

    public static SingleDomainPopDataManager getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1017585773") ? (SingleDomainPopDataManager) ipChange.ipc$dispatch("1017585773", new Object[0]) : InnerHolder.instance;
    }

    public String getCurrentShownPage() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1912047370") ? (String) ipChange.ipc$dispatch("-1912047370", new Object[]{this}) : this.currentShownPage == null ? "" : this.currentShownPage;
    }

    /**
     * Each message goes through addMessage, so each can trigger a display: if the page is already
     * set, three matching messages in one batch are each shown as they are added. If no page is
     * set, all of them wait, and a later page change shows only one. A null list throws
     * NullPointerException.
     */
    public void addMessages(List<LoopMo.MessageBean> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "933529099")) {
            ipChange.ipc$dispatch("933529099", new Object[]{this, data});
            return;
        }
        for (LoopMo.MessageBean data2 : data) {
            addMessage(data2);
        }
    }

    public void addMessage(LoopMo.MessageBean data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-916499528")) {
            ipChange.ipc$dispatch("-916499528", new Object[]{this, data});
            return;
        }
        // Null entries are accepted here and removed during the next scan.
        this.pendingMessages.add(data);
        showMatchingMessage();
    }

    public void setCurrentShownPage(String currentShownPage2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-315721048")) {
            ipChange.ipc$dispatch("-315721048", new Object[]{this, currentShownPage2});
            return;
        }
        // Shows at most one waiting message for the new page; the others for that page stay queued
        // until the next add or page change.
        this.currentShownPage = currentShownPage2;
        showMatchingMessage();
    }

    // shows the first pending message that belongs to the page currently shown
    private void showMatchingMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "742866060")) {
            ipChange.ipc$dispatch("742866060", new Object[]{this});
            return;
        }
        if (!TextUtils.isEmpty(this.currentShownPage)) {
            Iterator<LoopMo.MessageBean> iterator = this.pendingMessages.listIterator();
            while (iterator.hasNext()) {
                LoopMo.MessageBean messageBean = iterator.next();
                // Null entries met before the first match are discarded; entries after the match
                // are not examined in this pass.
                if (messageBean == null) {
                    iterator.remove();
                } else if (TextUtils.equals(messageBean.getSingleDomainCode(), this.currentShownPage)) {
                    showDialog(messageBean);
                    // The entry leaves the queue whether or not showDialog actually displayed it.
                    iterator.remove();
                    return;
                }
            }
        }
    }

    private void showDialog(final LoopMo.MessageBean messageBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-823675303")) {
            ipChange.ipc$dispatch("-823675303", new Object[]{this, messageBean});
            return;
        }
        // Without a current activity or a message, no dialog is queued and the database row is
        // kept.
        final Activity activity = ActivityManager.getActivityManager().currentActivity();
        if (messageBean != null && activity != null) {
            // Styles 1, 2, 4, 5, 6 and 7 map to dialog types; any other value, 3 included, shows
            // nothing but still deletes the row below.
            switch (messageBean.getPopStyle()) {
                case 1:
                    DialogManager.getInstance(activity).addDialog(EnumDialog.NEW_REACH_TEXT, messageBean);
                    break;
                case 2:
                    DialogManager.getInstance(activity).addDialog(EnumDialog.NEW_REACH_IMAGE, messageBean);
                    break;
                case 4:
                    DialogManager.getInstance(activity).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT, messageBean);
                    break;
                case 5:
                    DialogManager.getInstance(activity).addDialog(EnumDialog.NEW_REACH_TITLE_ABSTRACT_IMAGE, messageBean);
                    break;
                case 6:
                    DialogManager.getInstance(activity).addDialog(EnumDialog.NEW_REACH_IMAGE_TITLE_ABSTRACT, messageBean);
                    break;
                case 7:
                    DialogManager.getInstance(activity).addDialog(EnumDialog.NEW_REACH_ALIEN, messageBean);
                    break;
                default:
                    break;
            }
            // The row is deleted on a pool thread after the dialog is handed over, so a later
            // reload from the database does not bring the message back.
            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    SingleDomainPopDataManager.deleteMessageFromDb(messageBean);
                }
            });
        }
    }

    /**
     * Reverses the string id set by toMessageBean: "42" deletes row 42. A null or non-numeric id
     * makes Long.parseLong throw NumberFormatException, which leaves 0, so nothing is deleted; an
     * id of 0 is likewise never deleted.
     */
    private static void deleteMessageFromDb(LoopMo.MessageBean messageBean) {
        long messageId = 0;
        try {
            messageId = Long.parseLong(messageBean.getMessageId());
        } catch (NumberFormatException e) {
            messageId = 0;
        }
        if (messageId != 0) {
            SingleDomainDataDbManager.getInstance().deleteSingleDomainPopData(messageId);
        }
    }
}
