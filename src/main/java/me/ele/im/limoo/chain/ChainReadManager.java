package me.ele.im.limoo.chain;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.dingpaas.aim.AIMMsgReadStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.ele.im.base.AppName.AppNameType;
import me.ele.im.base.AppName.AppNameTypeManager;
import me.ele.im.uikit.message.model.Message;

/**
 * Chain reading: in a group chat the read state under each sent message ("3人未读") is kept per
 * message id and pushed to the text views that show it (TextViewObserver). Off unless the chat
 * turns it on; when off, the read text comes from the message itself.
 */
public class ChainReadManager {

    private static final ChainReadManager INSTANCE = new ChainReadManager();

    private final Map<String, String> readTextCache = new HashMap<>();
    private final List<TextViewObserver> observers = new ArrayList<>();
    private boolean openChain;

    public static ChainReadManager INT() {
        return INSTANCE;
    }

    public boolean isOpenChain() {
        return openChain;
    }

    /**
     * The read-status lists are read the Eleme way when the host app is Eleme.
     */
    public boolean isEleme() {
        return AppNameTypeManager.getInstance().getCurrentType() == AppNameType.ELEME;
    }

    /**
     * Chain reading shows no sender names on the other side's rows.
     */
    public void hideNickName(TextView nickname) {
        if (openChain && nickname != null) {
            nickname.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the message's read state: the cached chain text when chain reading is on (and
     * registers the view for later updates), else the message's own read indicator.
     */
    public synchronized void setText(TextView textView, Message message) {
        if (textView == null || message == null) {
            return;
        }
        if (!openChain) {
            textView.setText(message.getReadIndicator());
            return;
        }
        String msgId = message.getId();
        // A reused view shows one message at a time, so its observer of an earlier message goes.
        pruneObservers(textView);
        observers.add(new TextViewObserver(textView, msgId));
        String cached = readTextCache.get(msgId);
        textView.setText(cached != null ? cached : message.getReadIndicator());
    }

    /**
     * Stores the read state just fetched for a message and shows it on every view that watches
     * that message.
     */
    public synchronized void refreshCacheAndUpDataUI(TextView textView, AIMMsgReadStatus status) {
        if (status == null) {
            return;
        }
        int unread = status.getUnreadUids() == null ? 0 : status.getUnreadUids().size();
        String text = unread == 0 ? "全部已读" : unread + "人未读";
        if (!TextUtils.isEmpty(status.getMid())) {
            readTextCache.put(status.getMid(), text);
        }
        Iterator<TextViewObserver> it = observers.iterator();
        while (it.hasNext()) {
            TextViewObserver observer = it.next();
            if (observer.isEmpty()) {
                it.remove();
            } else if (TextUtils.equals(observer.getMsgId(), status.getMid())) {
                observer.setData(text);
            }
        }
        if (textView != null && TextUtils.isEmpty(status.getMid())) {
            textView.setText(text);
        }
    }

    /**
     * Forgets the cached states and watched views when a chat screen closes.
     */
    public synchronized void clear() {
        readTextCache.clear();
        observers.clear();
    }

    /**
     * Drops the observers whose view is gone, and the one already watching the given view.
     */
    private void pruneObservers(TextView textView) {
        Iterator<TextViewObserver> it = observers.iterator();
        while (it.hasNext()) {
            TextViewObserver observer = it.next();
            if (observer.isEmpty() || observer.watches(textView)) {
                it.remove();
            }
        }
    }
}
