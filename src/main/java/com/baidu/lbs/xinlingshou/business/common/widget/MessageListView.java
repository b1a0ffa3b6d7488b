/*
 * Shows a pull-to-refresh, paged list of messages of one type for the target given by
 * LoopDialogManager, built on MessageNetListView's loading and empty-state handling. The caller
 * sets the type through setCurrentMsgType, and both adapter creation and every page request read
 * it. A caller may also register a RefreshListener, which hears about every refresh. Each request
 * asks for 10 items after the last loaded id, and the reported total count is fixed at the largest
 * int.
 */
package com.baidu.lbs.xinlingshou.business.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ViewAdapterMessageList;
import com.baidu.lbs.xinlingshou.model.MessageItemMo;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.widget.dialog.LoopDialogManager;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class MessageListView extends MessageNetListView {

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MessageListView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Removes the refreshable view's padding and turns off clipping to it, so items start
        // flush at the list's edges.
        getListView().getRefreshableView().setPadding(0, 0, 0, 0);
        getListView().getRefreshableView().setClipToPadding(false);
    }

    public void setListener(RefreshListener listener) {
        mListener = listener;
    }

    @Override
    public boolean allowPullFromStart() {
        return true;
    }

    @Override
    public String getEmptyText() {
        return getResources().getString(R.string.message_list_empty);
    }

    @Override
    public int getEmptyDrawableResid() {
        return R.drawable.empty_message_info;
    }

    @Override
    public int getNetDrawableResid() {
        return 0;
    }

    @Override
    public int extractResponseTotalCount(MessageItemMo model) {
        // Ignores the response and always reports Integer.MAX_VALUE, so no real total ever comes
        // from here.
        return Integer.MAX_VALUE;
    }

    @Override
    public BaseGroupAdapter getAdapter() {
        // The adapter takes whatever msgType holds at this moment, so a type set later does not
        // reach an adapter already made.
        return new ViewAdapterMessageList(mContext, msgType);
    }

    @Override
    public void onSendRequest(int page, JsonCallback callback) {
        // The page number is stored in mPageNo, but the server continues from the getLastId()
        // cursor with a fixed page size of 10.
        mPageNo = page;
        NetInterface.getNewMessageList(LoopDialogManager.getTargetId(), LoopDialogManager.getTargetType(), 10,
                getLastId(), msgType, callback);
    }

    @Override
    public void getData() {
        super.getData();
    }

    @Override
    public int getListItemCount() {
        return getSysItemCount();
    }

    @Override
    public void refresh(boolean isRefresh) {
        super.refresh(isRefresh);

        if (mListener != null) {
            // The listener receives the inherited mSystemMessageCategory only after the base
            // refresh has run.
            mListener.onRefresh(mSystemMessageCategory);
        }
    }

    /**
     * Returns the base class's count, so the getListItemCount override reports that same value.
     */
    public int getSysItemCount() {
        return super.getListItemCount();
    }

    private boolean isRefrehActivity;
    private RefreshListener mListener;

    public interface RefreshListener {
        void onRefresh(MessageItemMo systemMessageCategory);
    }

    public void setIsRefrehActivity(boolean isRefrehActivity) {
        this.isRefrehActivity = isRefrehActivity;
    }

    public void setCurrentMsgType(String msgType) {
        this.msgType = msgType;
    }

    private String msgType;
}
