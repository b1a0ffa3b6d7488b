/*
 * Shows a pull-to-refresh, paged list of messages filtered by the msgTypeList string for the
 * target given by LoopDialogManager, on top of MessageNetListView. setCurrentMsgType stores that
 * filter, which the adapter and every request read. An optional RefreshListener hears about each
 * refresh. Requests ask for 10 items, with an empty cursor on the first page and the last loaded
 * id on later pages.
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

public class MsgListByTypeView extends MessageNetListView {

    public MsgListByTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MsgListByTypeView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Removes the list's padding and turns off clipping to it, so rows sit flush at its edges.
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
    public BaseGroupAdapter getAdapter() {
        // The adapter is built with the msgTypeList value current at this call.
        return new ViewAdapterMessageList(mContext, msgTypeList);
    }

    @Override
    public void onSendRequest(int page, JsonCallback callback) {
        // mPageNo must be set before the request because the cursor choice reads it. Example: page
        // 1 sends "" to start from the top, and page 2 sends getLastId() to continue after the
        // last loaded item.
        mPageNo = page;
        NetInterface.getMsgListByType(LoopDialogManager.getTargetId(), 10, 1 == mPageNo? "" : getLastId(), msgTypeList, callback);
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
            // Listeners get the inherited mSystemMessageCategory once the base refresh has
            // finished.
            mListener.onRefresh(mSystemMessageCategory);
        }
    }

    /**
     * Returns the base class's count, which the getListItemCount override passes on unchanged.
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

    public void setCurrentMsgType(String msgTypeList) {
        this.msgTypeList = msgTypeList;
    }
}
