/*
 * Lists shop messages in a ListViewMessage and lets the user mark all of them as read. The list
 * reloads on each onResume, and when ListViewMessage reports a refresh, refresh enables the
 * title's right-hand button only if unread_count is above zero. Tapping that button shows a reused
 * ComDialog. Confirming it dismisses the dialog and calls NetInterface.setMsgOneKeyReaded with
 * mMsgOneKeyReaded, whose success reloads the list. Tapping a message opens its page in
 * BaseBridgeWebActivity by mid and removes the matching entry from FirstPageDataManager's cached
 * unread list. Each method first lets Robust's PatchProxy run an installed patch in place of its
 * body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.lbs.manager.FirstPageDataManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.FirstPageDatas;
import com.baidu.lbs.newretail.common_function.shop_center.message_center.ItemMessageInfo;
import com.baidu.lbs.newretail.common_view.shop_center.item_view.ListViewMessage;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActivityMessage extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The dialog is dismissed before the request is sent, so it does not stay open during the
     * network call. The result arrives later in mMsgOneKeyReaded, and the which argument is not
     * checked.
     */
    private DialogInterface.OnClickListener mOkClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 2711, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 2711, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            ActivityMessage.this.dismissOneKeyReadedDialog();
            NetInterface.setMsgOneKeyReaded(ActivityMessage.this.mMsgOneKeyReaded);
        }
    };
    /**
     * Items that are not an ItemMessageInfo.MessageInfo open nothing, but the statistics event at
     * the end is still sent for every tap.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 2712, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 2712, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            Object itemAtPosition = adapterView.getItemAtPosition(position);
            if (itemAtPosition instanceof ItemMessageInfo.MessageInfo) {
                ItemMessageInfo.MessageInfo messageInfo = (ItemMessageInfo.MessageInfo) itemAtPosition;
                // The query is appended directly to the base URL; for a mid of 42 the URL becomes
                // base + "mid=42&from=android".
                ActivityMessage.this.startWebview(ActivityMessage.this.getString(2131231770), NetInterface.getWEB_URL_CRM_MESSAGE() + "mid=" + messageInfo.getMid() + "&from=android");
                // Removes the opened message from the cached first-page data so that it is no
                // longer listed there as unread.
                ActivityMessage.this.removeFirstPageItem(messageInfo);
            }
            StatService.onEvent(ActivityMessage.this, "mine", "消息卡片");
        }
    };
    /**
     * Only the success callback is overridden here. On success the list reloads, which in turn
     * lets refresh update the right-hand button for the new unread count.
     */
    NetCallback<Void> mMsgOneKeyReaded = new NetCallback<Void>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestSuccess(int errno, String errmsg, Void data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(errno), errmsg, data}, this, changeQuickRedirect, false, 2713, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(errno), errmsg, data}, this, changeQuickRedirect, false, 2713, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
            } else {
                ActivityMessage.this.mListView.refreshData();
            }
        }
    };
    /**
     * Assigned in createContentView; onResume and mMsgOneKeyReaded call it without a null check,
     * so the view must be created before they run.
     */
    ListViewMessage mListView;
    /**
     * Built on the first right-button tap and kept for later taps.
     */
    private ComDialog mOneKeyReadedDialog;
    /**
     * Forwards each refreshed ItemMessageInfo to refresh, which keeps the right-hand button in
     * line with the unread count.
     */
    private ListViewMessage.RefreshListener mOnRefreshListener = new ListViewMessage.RefreshListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefresh(ItemMessageInfo itemMessageInfo) {
            if (PatchProxy.isSupport(new Object[]{itemMessageInfo}, this, changeQuickRedirect, false, 2714, new Class[]{ItemMessageInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{itemMessageInfo}, this, changeQuickRedirect, false, 2714, new Class[]{ItemMessageInfo.class}, Void.TYPE);
            } else {
                ActivityMessage.this.refresh(itemMessageInfo);
            }
        }
    };

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2716, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2716, new Class[0], View.class);
        }
        // The list view is looked up by activity_message_lv inside this inflated layout, so the
        // layout must contain that id.
        View inflate = View.inflate(this, 2130903142, null);
        this.mListView = (ListViewMessage) inflate.findViewById(R.id.activity_message_lv);
        this.mListView.setListener(this.mOnRefreshListener);
        // The click listener goes on the inner refreshable list, not on ListViewMessage, because
        // the taps are delivered by that list.
        this.mListView.getListView().getRefreshableView().setOnItemClickListener(this.mItemClickListener);
        return inflate;
    }

    @Override
    public String getMidText() {
        // Returns null because the middle title is set from a string resource in
        // completeTitleView.
        return null;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2715, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2715, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Reloading on every resume means that coming back from an opened message shows the
        // updated read state.
        this.mListView.refreshData();
    }

    @Override
    public void completeTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2717, new Class[0], Void.TYPE);
            return;
        }
        super.completeTitleView();
        this.mTitle.setMidText(2131231772);
        // refresh later enables or disables this right-hand text according to the unread count.
        this.mTitle.setRightText(2131231807);
    }

    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2723, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2723, new Class[0], Void.TYPE);
        } else {
            // Every tap reopens the confirmation dialog; the read-all request is sent only after
            // it is confirmed.
            showOneKeyReadedDialog();
        }
    }

    /**
     * A null item counts as zero unread. For example, unread_count 3 enables the button, while 0
     * or a negative value disables it. Both the right view and its text view are switched, so the
     * text's enabled state always matches the view's.
     */
    final void refresh(ItemMessageInfo itemMessageInfo) {
        if (PatchProxy.isSupport(new Object[]{itemMessageInfo}, this, changeQuickRedirect, false, 2718, new Class[]{ItemMessageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemMessageInfo}, this, changeQuickRedirect, false, 2718, new Class[]{ItemMessageInfo.class}, Void.TYPE);
            return;
        }
        int i = 0;
        if (itemMessageInfo != null) {
            i = 0 + itemMessageInfo.unread_count;
        }
        if (i > 0) {
            this.mTitle.getmRightView().setEnabled(true);
            this.mTitle.getmRightView().getmTextView().setEnabled(true);
            return;
        }
        this.mTitle.getmRightView().setEnabled(false);
        this.mTitle.getmRightView().getmTextView().setEnabled(false);
    }

    /**
     * Removes only the first entry whose mid equals messageInfo.getMid() and then returns at once,
     * so the loop never goes on over shifted indexes; later duplicates stay in the list. Does
     * nothing when messageInfo, the cached data or its list is null or empty.
     */
    final void removeFirstPageItem(ItemMessageInfo.MessageInfo messageInfo) {
        if (PatchProxy.isSupport(new Object[]{messageInfo}, this, changeQuickRedirect, false, 2720, new Class[]{ItemMessageInfo.MessageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{messageInfo}, this, changeQuickRedirect, false, 2720, new Class[]{ItemMessageInfo.MessageInfo.class}, Void.TYPE);
        } else if (messageInfo != null && FirstPageDataManager.getInstance().getData() != null) {
            List<FirstPageDatas.FeedInfo.UnreadMessage> list = FirstPageDataManager.getInstance().getData().unread_message_list;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    FirstPageDatas.FeedInfo.UnreadMessage unreadMessage = list.get(i);
                    if (unreadMessage != null && unreadMessage.mid != null && unreadMessage.mid.equals(messageInfo.getMid())) {
                        list.remove(i);
                        return;
                    }
                }
            }
        }
    }

    private void showOneKeyReadedDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2721, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2721, new Class[0], Void.TYPE);
            return;
        }
        // Any open instance is dismissed first so that show is never called on a dialog already
        // showing. The dialog and its OK listener are set up once and reused.
        dismissOneKeyReadedDialog();
        if (this.mOneKeyReadedDialog == null) {
            this.mOneKeyReadedDialog = new ComDialog(this);
            this.mOneKeyReadedDialog.getContentView().setText(2131231621);
            this.mOneKeyReadedDialog.setOkClickListener(this.mOkClickListener);
        }
        this.mOneKeyReadedDialog.show();
    }

    /**
     * Does nothing until the dialog has been created; it is called both before showing and after
     * confirming.
     */
    final void dismissOneKeyReadedDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2722, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2722, new Class[0], Void.TYPE);
        } else if (this.mOneKeyReadedDialog != null) {
            this.mOneKeyReadedDialog.dismiss();
        }
    }

    /**
     * Opens BaseBridgeWebActivity with the extras "key_title" and "key_url"; the url argument is
     * passed through unchanged.
     */
    final void startWebview(String title, String url) {
        if (PatchProxy.isSupport(new Object[]{title, url}, this, changeQuickRedirect, false, 2719, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, url}, this, changeQuickRedirect, false, 2719, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, BaseBridgeWebActivity.class);
        intent.putExtra("key_title", getString(2131231770));
        intent.putExtra("key_url", url);
        startActivity(intent);
    }
}
