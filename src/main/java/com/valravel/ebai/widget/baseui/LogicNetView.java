/*
 * Loads paged list data into a view: subclasses send the request and draw the UI, and this class
 * parses the reply and keeps track of paging. init caches the parse type and JSON keys and creates
 * one callback that is passed to sendRequest on every call. The callback turns the body into T
 * with Gson, either from the object under the data key or from the whole body. It appends the
 * extracted items to mList, compares the list size with the reported total to set mCanLoadMore and
 * the next page, and then calls refreshUISuccess, refreshUIFail or refreshUICancel. refreshData
 * resets the page and the list before it requests.
 */
package com.valravel.ebai.widget.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valravel.ebai.net.callback.JsonCallback;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class LogicNetView<T> extends RelativeLayout {
    private JsonCallback mCallback;

    /**
     * Accumulates items across pages; refreshUISuccess gets this same list instance every time.
     */
    private List mList = new ArrayList();
    /**
     * Page number sent with the next request; starts at 1 and goes up only after a page that
     * leaves more to load.
     */
    private int mPageNo = 1;
    private boolean mCanLoadMore = false;

    private NetParseTypeEnum mParseType;
    /**
     * These three keys are filled once in init from the overridable getters.
     */
    private String mErrnoKey = "";
    private String mErrmsgKey = "";
    private String mDataKey = "";

    public LogicNetView(Context context) {
        super(context);
        init();
    }

    public LogicNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /*********************************
     *******    vital
     *********************************/

    public abstract List extractResponseData(T response);

    /**
     * Compared with the accumulated list size to decide whether another page exists.
     */
    public abstract int extractResponseTotalCount(T response);

    /**
     * Implementations must report the result through the given callback, or no refreshUI method is
     * called.
     */
    public abstract void sendRequest(final int pageNo, final JsonCallback callback);

    public abstract void refreshUISuccess(List list, boolean isCanLoadMore);

    /**
     * errorType is -1 for a transport failure or a FULL-mode parse failure; otherwise it is the
     * errno read from the body.
     */
    public abstract void refreshUIFail(int errorType, String message, Throwable e);

    public abstract void refreshUICancel();

    /*********************************
     ******   parse
     *********************************/
    public NetParseTypeEnum getParseType() {
        return NetParseTypeEnum.DATA;
    }

    public String getErrnoKey() {
        return "errno";
    }

    public String getErrmsgKey() {
        return "errmsg";
    }

    public String getDataKey() {
        return "data";
    }

    /**
     * By default only errno 0 counts as success; override this for APIs that use other codes.
     */
    public boolean isSuccess(int errno) {
        return errno == 0;
    }

    /*********************************
     ******    request
     *********************************/
    public void refreshData() {
        // Resets the page and the accumulated list so that the reply replaces the old content
        // instead of adding to it.
        mPageNo = 1;
        mList.clear();
        getData();
    }

    public void getData() {
        // Requests whatever page mPageNo holds, so calling this after a success that allowed
        // loading more fetches the next page.
        sendRequest(mPageNo, mCallback);
    }

    private void createResponseHandler() {
        mCallback = new JsonCallback() {

            @Override
            public void onCallFailure(Call call, IOException e) {
                refreshUIFail(-1, "", e);
            }

            @Override
            public void onCallCancel(Call call) {
                refreshUICancel();
            }

            @Override
            public void onCallSuccess(Call call, Response response, String responseString) {
                if (mParseType == NetParseTypeEnum.DATA) {
                    int errno = 0;
                    String errmsg = "";
                    T responseData = null;
                    // Any exception ends parsing early and is reported as a failure with the
                    // values read so far.
                    try {
                        JSONObject responseJson = new JSONObject(responseString);
                        // getInt and getString throw when a key is missing; for example
                        // {"errno":3} fails at the errmsg key and reports errno 3 with an empty
                        // message.
                        errno = responseJson.getInt(mErrnoKey);
                        errmsg = responseJson.getString(mErrmsgKey);

                        JSONObject dataJson = responseJson.getJSONObject(mDataKey);
                        if (dataJson != null) {
                            // The class for T comes from getGenericClass, resolved each time a
                            // reply is parsed.
                            responseData = new Gson().fromJson(dataJson.toString(), getGenericClass());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshUIFail(errno, errmsg, e);
                        return;
                    }

                    if (isSuccess(errno)) {
                        dealResponseData(responseData);
                        refreshUISuccess(mList, mCanLoadMore);
                    } else {
                        refreshUIFail(errno, errmsg, null);
                    }

                } else if (mParseType == NetParseTypeEnum.FULL) {
                    T responseData = null;
                    try {
                        // The whole body must match T, including any status fields T declares.
                        responseData = new Gson().fromJson(responseString, getGenericClass());
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshUIFail(-1, "", e);
                        return;
                    }

                    // No errno check here; only a body that fails to parse takes the failure path.
                    dealResponseData(responseData);
                    refreshUISuccess(mList, mCanLoadMore);
                }
            }

        };
    }

    /*********************************
     *******    deal response data
     *********************************/
    private void init() {
        // Called from the constructors, so overrides of these getters run before subclass fields
        // are initialized and should return constants.
        mParseType = getParseType();
        mErrnoKey = getErrnoKey();
        mErrmsgKey = getErrmsgKey();
        mDataKey = getDataKey();

        createResponseHandler();
    }

    private void dealResponseData(T response) {
        // A null T leaves the list, page and load-more flag unchanged, but the caller still
        // reports success.
        if (response != null) {
            List list = extractResponseData(response);
            if (list != null) {
                mList.addAll(list);
            }
            int total = extractResponseTotalCount(response);
            // Example with a total of 45 and pages of 20: after page 1 the size is 20 and the page
            // becomes 2, after page 2 the size is 40 and the page becomes 3, and after page 3 the
            // size is 45, so loading stops and the page stays 3.
            if (mList.size() >= total) {
                mCanLoadMore = false;
            } else {
                mCanLoadMore = true;
            }

            if (mCanLoadMore) {
                mPageNo++;
            }
        }
    }

    // Resolves T from the first parameterized superclass found up the hierarchy.
    private Class<T> getGenericClass() {
        Class<T> entityClass = null;
        // For a class OrderView extends LogicNetView<OrderResp>, the first step finds
        // LogicNetView<OrderResp> and returns OrderResp; when no parameterized superclass is
        // found, null is returned.
        for (Class<?> clazz = getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            Type type = clazz.getGenericSuperclass();
            try {
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();

                if (types != null && types.length > 0) {
                    entityClass = (Class<T>) types[0];
                    break;
                }

            } catch (ClassCastException e) {
                e.printStackTrace();
            } finally {
                clazz.getSuperclass();
            }
        }

        return entityClass;
    }

    /*********************************
     *******    enum
     *********************************/
    public enum NetParseTypeEnum {
        /**
         * DATA reads errno, errmsg and the data object from an envelope; FULL parses the whole
         * body into T without an errno check.
         */
        DATA,
        FULL;
    }
}
