/*
 * Runs paged loading over a JsonCallback created once at construction and passed to the subclass's
 * sendRequest with the current page number. Each response is parsed with Gson into the model type
 * T. In DATA mode only the object under the data key is parsed, and errno and errmsg are read
 * beside it. In FULL mode the whole body is parsed. A successful model has its rows appended to a
 * shared list, is compared with the reported total, and sets whether more pages remain and
 * advances the page counter. The subclass's refreshUISuccess, refreshUIFail or refreshUICancel
 * then receive the result.
 */
package com.baidu.lbs.uilib.widget.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class LogicNetView<T> extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Accumulates rows across pages until refreshData clears it; refreshUISuccess receives this
     * same list instance each time.
     */
    List mList = new ArrayList();
    /**
     * The page number sent next; it starts at 1 and is only advanced when the last response showed
     * more rows remain.
     */
    private int mPageNo = 1;
    boolean mCanLoadMore = false;

    public enum NetParseTypeEnum {DATA, FULL}

    /**
     * These four values are read once in init() from the overridable getters, so overriding a
     * getter affects only what it returns during construction.
     */
    NetParseTypeEnum mParseType;
    String mErrnoKey = "";
    String mErrmsgKey = "";
    String mDataKey = "";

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

    public abstract void refreshUISuccess(List data, boolean canLoadMore);

    public abstract void refreshUIFail(int errno, String errmsg, Throwable throwable);

    public abstract void refreshUICancel();

    /**
     * The implementation must eventually invoke one of the callback's success, failure or cancel
     * methods, or the loading state shown by subclasses is never cleared.
     */
    public abstract void sendRequest(int pageNum, JsonCallback callback);

    public abstract List extractResponseData(T responseModel);

    public abstract int extractResponseTotalCount(T responseModel);

    /**
     * In FULL mode errno is always passed as 0, so an override that needs to detect failures must
     * inspect responseModel instead.
     */
    public boolean isSuccess(int errno, T responseModel) {
        return errno == 0;
    }

    private JsonCallback mCallback;

    public LogicNetView(Context context) {
        super(context);
        init();
    }

    public LogicNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Resetting the page to 1 and clearing mList before the request means the next success
     * replaces the rows rather than appending to them.
     */
    public void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 406, new Class[0], Void.TYPE);
            return;
        }
        mPageNo = 1;
        mList.clear();
        getData();
    }

    public void getData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 407, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 407, new Class[0], Void.TYPE);
            return;
        }
        sendRequest(mPageNo, mCallback);
    }

    private void createResponseHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 408, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 408, new Class[0], Void.TYPE);
            return;
        }
        mCallback = new JsonCallback() {

            @Override
            public void onCallCancel(Call call) {
                if (PatchProxy.isSupport(new Object[]{call}, this, changeQuickRedirect, false, 412, new Class[]{Call.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call}, this, changeQuickRedirect, false, 412, new Class[]{Call.class}, Void.TYPE);
                } else {
                    refreshUICancel();
                }
            }

            @Override
            public void onCallFailure(Call call, IOException ioException) {
                if (PatchProxy.isSupport(new Object[]{call, ioException}, this, changeQuickRedirect, false, 413, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, ioException}, this, changeQuickRedirect, false, 413, new Class[]{Call.class, IOException.class}, Void.TYPE);
                } else {
                    // A transport failure carries errno -1 and an empty message, and passes the
                    // IOException through.
                    refreshUIFail(-1, "", ioException);
                }
            }

            @Override
            public void onCallSuccess(Call call, Response response, String result) {
                if (PatchProxy.isSupport(new Object[]{call, response, result}, this, changeQuickRedirect, false, 414, new Class[]{Call.class, Response.class, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{call, response, result}, this, changeQuickRedirect, false, 414, new Class[]{Call.class, Response.class, String.class}, Void.TYPE);
                    return;
                }
                // Any other parse type reaches neither branch, so no UI callback is called for the
                // response.
                if (mParseType == NetParseTypeEnum.DATA) {
                    int errno = 0;
                    String errmsg = "";
                    try {
                        JSONObject json = new JSONObject(result);
                        // If the body is not JSON or lacks these keys, errno keeps 0 and errmsg
                        // stays empty, so the default isSuccess treats the response as a success.
                        errno = json.getInt(mErrnoKey);
                        errmsg = json.getString(mErrmsgKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    T responseModel = null;

                    try {
                        // The body is parsed a second time so that a missing errmsg key cannot
                        // prevent the data object from being read.
                        JSONObject json = new JSONObject(result);
                        JSONObject data = json.getJSONObject(mDataKey);
                        if (data != null) {
                            // Parsing failures leave responseModel null, which dealResponseData
                            // ignores, so a success then redisplays the rows already collected.
                            responseModel = new Gson().fromJson(data.toString(), getGenericClass());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (isSuccess(errno, responseModel)) {
                        dealResponseData(responseModel);
                        // mCanLoadMore is left as set by the previous response when responseModel
                        // is null.
                        refreshUISuccess(mList, mCanLoadMore);
                    } else {
                        refreshUIFail(errno, errmsg, null);
                    }
                } else if (mParseType == NetParseTypeEnum.FULL) {
                    int errno = 0;
                    String errmsg = "";
                    T responseModel = null;

                    try {
                        // The whole body is mapped onto T, so T itself must carry whatever
                        // isSuccess and the extract methods read.
                        responseModel = new Gson().fromJson(result, getGenericClass());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (isSuccess(errno, responseModel)) {
                        dealResponseData(responseModel);
                        refreshUISuccess(mList, mCanLoadMore);
                    } else {
                        refreshUIFail(errno, errmsg, null);
                    }
                }
            }
        };
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 409, new Class[0], Void.TYPE);
            return;
        }
        mParseType = getParseType();
        mErrnoKey = getErrnoKey();
        mErrmsgKey = getErrmsgKey();
        mDataKey = getDataKey();
        createResponseHandler();
    }

    final void dealResponseData(T responseModel) {
        if (PatchProxy.isSupport(new Object[]{responseModel}, this, changeQuickRedirect, false, 410, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{responseModel}, this, changeQuickRedirect, false, 410, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null list from extractResponseData adds nothing, but the total is still compared and
        // may change mCanLoadMore.
        if (responseModel != null) {
            List list = extractResponseData(responseModel);
            if (list != null) {
                mList.addAll(list);
            }
            int totalCount = extractResponseTotalCount(responseModel);
            // Example: 20 rows held, this page adds 20 and the total is 55, so 40 < 55 sets
            // mCanLoadMore and the page goes from 2 to 3; with a total of 40 paging stops and the
            // page number stays.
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

    // Resolves the response model type from the subclass's generic superclass.
    final Class<T> getGenericClass() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 411, new Class[0], Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 411, new Class[0], Class.class);
        }
        // getClass() is the concrete runtime class, so this works only when that class directly
        // extends a generic base with a class argument; for example, extending LogicListView<Foo>
        // yields Foo.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<T>) parameterizedType.getActualTypeArguments()[0];
    }

}
