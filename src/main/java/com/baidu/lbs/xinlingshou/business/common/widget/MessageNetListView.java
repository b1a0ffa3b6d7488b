/*
 * Loads a paged list of message items over the network and hands it to the inherited list view.
 * refreshData resets paging, doGetData requests the current page with the callback from
 * getCallback, and that callback parses the JSON envelope, feeds the decoded MessageItemMo to
 * dealResponseData and reports success or failure to the base class. mList and mCanLoadMore carry
 * state between pages, and mPageNo advances only while more items are expected.
 */
package com.baidu.lbs.xinlingshou.business.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.lbs.xinlingshou.model.MessageItemMo;
import com.baidu.lbs.xinlingshou.widget.list.ComLogicListView;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.util.AlertMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class MessageNetListView extends ComLogicListView {
    /**
     * When msgTypeList equals this value, each returned item is flagged with setTypeState(true).
     */
    private static final String TYPE_TOTAL = "0";
    /**
     * Items from all pages since the last refreshData; the whole list, not only the newest page,
     * goes to refreshUISuccess.
     */
    private List mList = new ArrayList();
    public int mPageNo = 1;
    private boolean mCanLoadMore = false;
    private String mErrnoKey = "errno";
    private String mErrmsgKey = "errmsg";
    private String mDataKey = "data";
    private String mLastId;
    public String msgTypeList;

    public MessageItemMo mSystemMessageCategory;

    public MessageNetListView(Context context) {
        super(context);
    }

    public MessageNetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the response items into a new list and records minMessageId as the last id when
     * present; it also keeps the response in mSystemMessageCategory and shows an alert when the
     * item list is empty. Returns null when the response or its list is null, so the caller
     * appends nothing.
     */
    public List extractResponseData(MessageItemMo response) {
        if (null != response) {
            this.mSystemMessageCategory = response;
            if (mSystemMessageCategory != null && null != mSystemMessageCategory.list) {
                if (mSystemMessageCategory.list.size() == 0) {
                    AlertMessage.show("暂无更多消息");
                }
                final List list = new ArrayList();
                for (int index = 0; index < mSystemMessageCategory.list.size(); index++) {
                    if (TextUtils.equals(msgTypeList, TYPE_TOTAL)) {
                        mSystemMessageCategory.list.get(index).setTypeState(true);
                    }
                    list.add(mSystemMessageCategory.list.get(index));
                }

                if (this.mSystemMessageCategory.minMessageId != null) {
                    setLastId(this.mSystemMessageCategory.minMessageId);
                }
                return list;
            }
        }
        return null;
    }

    @Override
    public JsonCallback getCallback() {
        return new JsonCallback() {

            @Override
            public void onCallCancel(Call call) {
                MessageNetListView.this.refreshUICancel();
            }

            @Override
            public void onCallFailure(Call call, IOException exception) {
                MessageNetListView.this.refreshUIFail(-1, "", exception);
            }

            @Override
            public void onCallSuccess(Call call, Response response, String responseString) {
                // These defaults stay if parsing throws early: errno stays 0 and mo stays null.
                // A parse failure is then reported through refreshUIFail instead of as success.
                int errno = 0;
                String errmsg = "";
                MessageItemMo mo = null;
                try {
                    JSONObject responseObj = new JSONObject(responseString);
                    errno = responseObj.getInt(mErrnoKey);
                    errmsg = responseObj.getString(mErrmsgKey);
                    JSONObject data = responseObj.getJSONObject(mDataKey);
                    if (data != null) {
                        mo = new Gson().fromJson(data.toString(), MessageItemMo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a failure while errno still reads as success is reported here; once a
                    // nonzero errno was read, control falls through to the errno-based failure
                    // below.
                    if (isSuccess(errno)) {
                        MessageNetListView.this.refreshUIFail(-1, errmsg, e);
                        return;
                    }
                }
                if (isSuccess(errno)) {
                    // A success with a null mo leaves mList and mCanLoadMore unchanged and
                    // re-reports the current list.
                    MessageNetListView.this.dealResponseData(mo);
                    MessageNetListView.this.refreshUISuccess(mList, mCanLoadMore);
                } else {
                    MessageNetListView.this.refreshUIFail(errno, errmsg, null);
                }
            }
        };
    }

    @Override
    public void refreshData() {
        // Both resets come before getData so the request asks for page 1 and old items are not
        // kept after the refresh.
        mPageNo = 1;
        mList.clear();
        getData();
    }

    @Override
    public void doGetData() {
        sendRequest(mPageNo, getCallback());
    }

    private void dealResponseData(MessageItemMo mo) {
        if (mo != null) {
            List list = MessageNetListView.this.extractResponseData(mo);
            if (list != null) {
                mList.addAll(list);
            }
            int totalCount = MessageNetListView.this.extractResponseTotalCount(mo);
            // Example: with a total of 25, 20 accumulated items keep loading on and move the page
            // from 1 to 2, while 25 turns loading off and leaves the page as is. The default total
            // of Integer.MAX_VALUE is never reached, so loading stays on.
            if (mList.size() >= totalCount) {
                mCanLoadMore = false;
            } else {
                mCanLoadMore = true;
            }
            if (mCanLoadMore) {
                mPageNo++;
            }
        }
    }

    public String getLastId() {
        // Gives an empty string instead of null before any minMessageId has been seen.
        return mLastId == null ? "" : mLastId;
    }

    public void setLastId(String lastId) {
        this.mLastId = lastId;
    }

    /**
     * Overriding this with a real total is what lets dealResponseData turn loading off.
     */
    public int extractResponseTotalCount(MessageItemMo response) {
        return Integer.MAX_VALUE;
    }

    public boolean isSuccess(int errno) {
        return errno == 0;
    }

}
