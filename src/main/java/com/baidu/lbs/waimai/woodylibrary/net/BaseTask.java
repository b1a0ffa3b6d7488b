/*
 * Runs a NetRequest off the main thread, repeating it until a non-empty response body arrives or
 * the retry limit is used up, and then reports the outcome on the main thread through a Callback.
 * doInBackground hands the request to the static produce with a retry limit. On each attempt,
 * produce either uploads through HttpTaskExecutor or calls NetworkUtil.doHttp. onPostExecute
 * parses the body into a BaseModel: on success it passes the extracted "data" value to onSuccess;
 * otherwise it merges the server error into the ResultModel and passes that to onFailure. The
 * static produce with a Callback does the same classification synchronously on the calling thread.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import android.content.Context;
import android.text.TextUtils;

public class BaseTask extends AsyncTask<Void, Void, ResultModel> {

    private static final String TAG = "BaseTask";

    /**
     * Attempt count used by the three-argument constructor and by the callback form of produce.
     */
    private static final int RETRY_LIMIT = 3;

    private Context mContext;

    private final NetRequest mRequest;

    private final Callback mCallback;

    private final int mRetryLimit;

    public BaseTask(Context context, NetRequest request, Callback call) {
        this(context, request, call, RETRY_LIMIT);
    }

    public BaseTask(Context context, NetRequest request, Callback call, int retryLimit) {
        mContext = context;
        mRequest = request;
        mCallback = call;
        mRetryLimit = retryLimit;
    }

    @Override
    public ResultModel doInBackground(Void... params) {
        // A null request or empty URL yields a null result, and onPostExecute then calls neither
        // onSuccess nor onFailure.
        if (mRequest == null || TextUtils.isEmpty(mRequest.getUrl())) {
            return null;
        }

        return produce(mContext, mRequest, mRetryLimit);
    }

    @Override
    public void onPostExecute(ResultModel result) {
        super.onPostExecute(result);

        // A null result, such as the one from the early return in doInBackground, is dropped
        // without any callback.
        if (result != null) {
            BaseModel baseModel = BaseModel.fromJson(result.getResponse());
            if (mCallback != null) {
                if (baseModel != null && baseModel.isSuccessful()) {
                    String data = extractData(result.getResponse());
                    mCallback.onSuccess(data);
                } else {
                    if (baseModel != null) {
                        // The server's error number is joined by + onto the errno already in the
                        // result, which comes from the transport layer, and the server message
                        // replaces the reason; when the body does not parse, the transport errno
                        // and reason go to onFailure unchanged.
                        result.setErrno(baseModel.getErrorNo() + result.getErrno());
                        result.setReason(baseModel.getErrorMsg());
                    }
                    mCallback.onFailure(result);
                }
            }
        }
    }

    /**
     * 从response中抽出data部分
     *
     * @param responseStr response串
     * @return data部分字符串
     */
    public static String extractData(String responseStr) {
        // Returns whatever JSONUtil.extractValue gives for the top-level key "data", so the
        // success callback receives only that part of the body.
        String value = JSONUtil.extractValue(responseStr, "data");
        return value;
    }

    /**
     * 进行数据产出,同步
     *
     * @param context    上下文
     * @param request    网络请求
     * @param retryLimit 重试次数
     */
    public static ResultModel produce(Context context, NetRequest request, int retryLimit) {
        ResultModel result = null;
        String response = "";
        // 直到拿到非空响应或用完重试次数
        for (int i = 0; TextUtils.isEmpty(response) && i < retryLimit; i++) {
            // Only the value 0 of getIsUpload selects the upload executor; any other value goes
            // through NetworkUtil.doHttp with the request's method, URL and body.
            if (request.getIsUpload() == 0) {//图片上传
                // A new executor, with its own client and HTTP context, is built on each attempt,
                // so cookies or headers set on one attempt are not seen by the next.
                HttpTaskExecutor httpTaskExecutor = new HttpTaskExecutor();
                result = httpTaskExecutor.doHttpUpload(request);
            } else {
                result = NetworkUtil.doHttp(context, request.getMethod(), request.getUrl(), request.getBody(), null);
            }
            if (result != null) {
                // Only a non-null result updates response, so a null result leaves the body empty
                // and the loop tries again.
                response = result.getResponse();
            }
        }
        return result;
    }

    /**
     * 进行数据产出,同步,结果通过回调返回
     */
    public static void produce(Context context, NetRequest request, Callback call) {
        if (request == null || TextUtils.isEmpty(request.getUrl())) {
            return;
        }
        // Always uses the default of 3 attempts; this version has no caller-supplied limit.
        ResultModel resultModel = produce(context, request, RETRY_LIMIT);
        BaseModel baseModel = BaseModel.fromJson(resultModel.getResponse());
        if (call != null) {
            if (baseModel != null && baseModel.isSuccessful()) {
                String data = extractData(resultModel.getResponse());
                call.onSuccess(data);
            } else {
                if (baseModel != null) {
                    resultModel.setErrno(baseModel.getErrorNo() + resultModel.getErrno());
                    resultModel.setReason(baseModel.getErrorMsg());
                }
                call.onFailure(resultModel);
            }
        }
    }
}
