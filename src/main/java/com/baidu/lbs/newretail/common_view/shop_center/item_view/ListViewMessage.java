/*
 * Shows a paged, pull-to-refresh list of important messages for one message type, built on
 * ComLogicListView hooks. onSendRequest records the page number and asks NetInterface for that
 * page, passing the base list's callback along. extractResponseData turns a response into rows and
 * keeps the response in mSystemMessageCategory, which getListItemCount and refresh read
 * afterwards. setCurrentMsgType has to run before the adapter is built and before requests go out,
 * since getAdapter, onSendRequest and extractResponseData all read msgType.
 */
package com.baidu.lbs.newretail.common_view.shop_center.item_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ListView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.newretail.common_function.shop_center.message_center.ItemMessageInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ViewAdapterMessageList;
import com.baidu.lbs.widget.list.ComLogicListView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ListViewMessage extends ComLogicListView<ItemMessageInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Message type value for which every row of a response is flagged with setTypeState(true).
     */
    private static final String TYPE_TOTAL = "0";
    /**
     * The last response given to extractResponseData, and null until one arrives. getListItemCount
     * counts from it, and refresh passes it to the listener.
     */
    private ItemMessageInfo mSystemMessageCategory;
    private int mPageNo = 1;
    private RefreshListener mListener;
    private String msgType;
    private boolean isRefrehActivity;

    public ListViewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListViewMessage(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // If changeQuickRedirect holds a patch for this method, the patch runs and the body below
        // is skipped. The same check heads the other patched methods in these files.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2828, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 2828, new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // The refreshable view is cast to ListView, so the base list must wrap one. Padding is
        // cleared and clipToPadding turned off on that inner list, not on this view.
        ListView listView = (ListView) getListView().getRefreshableView();
        listView.setPadding(0, 0, 0, 0);
        listView.setClipToPadding(false);

    }

    @Override
    public boolean allowPullFromStart() {
        return true;
    }

    public void setListener(RefreshListener listener) {
        mListener = listener;
    }

    @Override
    public int getEmptyDrawableResid() {
        return R.drawable.empty_message_info;
    }

    @Override
    public String getEmptyText() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2829, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2829, new Class[0], String.class) : getResources().getString(R.string.message_list_empty);
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        // Each call builds a new ViewAdapterMessageList bound to msgType as it is at that moment,
        // so a later setCurrentMsgType does not reach an adapter already made.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2830, new Class[0], BaseGroupAdapter.class) ? (BaseGroupAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2830, new Class[0], BaseGroupAdapter.class) : new ViewAdapterMessageList(mContext, msgType);
    }

    @Override
    public void onSendRequest(int pageNo, JsonCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pageNo), callback}, this, changeQuickRedirect, false, 2831, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageNo), callback}, this, changeQuickRedirect, false, 2831, new Class[]{Integer.TYPE, JsonCallback.class}, Void.TYPE);
        } else {
            // Only pageNo and msgType vary between requests. The callback goes straight to
            // NetInterface, so the response returns through the base list rather than through this
            // method.
            mPageNo = pageNo;
            NetInterface.getImportantMessages(1, 0, 10, mPageNo, msgType, callback);
            Log.d("TAG", "onSendRequest");
        }
    }

    @Override
    public List extractResponseData(ItemMessageInfo response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 2832, new Class[]{ItemMessageInfo.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 2832, new Class[]{ItemMessageInfo.class}, List.class);
        }
        // A null response yields a null list. A response whose list is null also yields null, but
        // it still replaces mSystemMessageCategory.
        List list = null;
        if (response != null) {
            mSystemMessageCategory = response;
            if (mSystemMessageCategory != null && mSystemMessageCategory.list != null) {
                list = new ArrayList();
                for (int i = 0; i < mSystemMessageCategory.list.size(); i++) {
                    // TextUtils.equals accepts null, so with no type set no row is flagged.
                    // Example: msgType "0" and three items give a new list of those same three
                    // objects, each with setTypeState(true). The stored response holds the same
                    // objects, so the flag shows there too.
                    if (TextUtils.equals(msgType, TYPE_TOTAL)) {
                        mSystemMessageCategory.list.get(i).setTypeState(true);
                    }
                    list.add(mSystemMessageCategory.list.get(i));
                }
                return list;
            }
        }
        return list;
    }


    @Override
    public void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2833, new Class[0], Void.TYPE);
        } else {
            super.getData();
        }
    }

    @Override
    public int extractResponseTotalCount(ItemMessageInfo response) {
        // Uses the response's own total field, or 0 when there is no response.
        if (response != null && response != null) {
            return response.total;
        }
        return 0;
    }

    @Override
    public int getListItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2834, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2834, new Class[0], Integer.TYPE)).intValue();
        }
        // Counts only the list of the most recent response, and gives 0 before any response or
        // when that list is null.
        if (mSystemMessageCategory == null || mSystemMessageCategory.list == null) {
            return 0;
        }
        return mSystemMessageCategory.list.size();
    }

    @Override
    public void refresh(boolean loadMore) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2835, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2835, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The listener is told after super.refresh returns. It receives whatever
        // extractResponseData last stored, which can be null.
        super.refresh(loadMore);
        if (mListener != null) {
            mListener.onRefresh(mSystemMessageCategory);
        }
    }

    public int getSysItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2836, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2836, new Class[0], Integer.TYPE)).intValue();
        }
        // Bypasses this class's override of getListItemCount and returns the count computed by the
        // base list.
        return super.getListItemCount();
    }

    /**
     * Set through setListener and called from refresh with the last stored response.
     */
    public interface RefreshListener {
        void onRefresh(ItemMessageInfo data);
    }

    public void setIsRefrehActivity(boolean isRefrehActivity) {
        this.isRefrehActivity = isRefrehActivity;
    }

    /**
     * Read by getAdapter, onSendRequest and extractResponseData; the value "0" turns on row
     * flagging.
     */
    public void setCurrentMsgType(String currentMsgType) {
        msgType = currentMsgType;
    }
}
