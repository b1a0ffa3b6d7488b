/*
 * Bridges the IM kit's quick-phrase editor to the backend. Each of the five operations forwards
 * the kit's request body to the matching MtopService call and relays the JSON reply to the kit's
 * result callback. The class keeps no state: every call creates its own anonymous Mtop callback,
 * which holds the kit callback it must answer. Download and batch add hand the kit a reparsed
 * JSONObject, while add, delete and update hand over the received result itself.
 */
package com.baidu.lbs.xinlingshou.im.callback;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;

import me.ele.im.base.phrase.EIMOperatePhraseCallback;
import me.ele.im.base.phrase.EIMPhraseResultCallBack;
import me.ele.im.base.phrase.requestbody.AddPhraseBody;
import me.ele.im.base.phrase.requestbody.BatchAddPhraseBody;
import me.ele.im.base.phrase.requestbody.DeletePhraseBody;
import me.ele.im.base.phrase.requestbody.QueryPhraseBody;
import me.ele.im.base.phrase.requestbody.UpdatePhraseBody;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Each phrase operation becomes one Mtop call. The kit's result callback gets onSuccess for a
 * non-null result; a failed add, delete or update also tells it onFail, so the editor stops loading.
 */
public class IMOperatePhraseCallback implements EIMOperatePhraseCallback {

    /**
     * 批量添加快捷短语
     *
     * @param addPhraseRequestList
     */
    @Override
    public void onBatchAddPhrase(Context context, BatchAddPhraseBody addPhraseRequestList, final EIMPhraseResultCallBack eimPhraseResultCallBack) {
        // Only a non-null result is reported; a null result leaves the kit callback unanswered.
        MtopService.imOnBatchAddPhrase(addPhraseRequestList, new MtopDataCallbackV2<JSONObject>() {
            @Override
            public void onRequestComplete(String requestTag, String message, JSONObject result) {
                if (result != null) {
                    // The result is turned into JSON text and parsed again, so the kit gets a
                    // separate JSONObject rather than the object the Mtop layer delivered.
                    eimPhraseResultCallBack.onSuccess(JSONObject.parseObject(result.toJSONString()));
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMessage, Object tag) {
                // Unlike add, delete and update, a failed batch add gets only the base callback's
                // handling, and the kit's onFail is not called here.
                super.onCallError(errorCode, response, errorMessage, tag);
            }
        });
    }

    /***
     * 下载快捷短语列表
     * @param pageReq
     */
    @Override
    public void onDonwLoadPhrase(Context context, QueryPhraseBody pageReq, final EIMPhraseResultCallBack eimPhraseResultCallBack) {
        // Fetches the phrase list described by pageReq; the kit gets the list only through
        // onSuccess.
        MtopService.imOnDonwLoadPhrase(pageReq, new MtopDataCallbackV2<JSONObject>() {
            @Override
            public void onRequestComplete(String requestTag, String message, JSONObject result) {
                if (result != null) {
                    eimPhraseResultCallBack.onSuccess(JSONObject.parseObject(result.toJSONString()));
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMessage, Object tag) {
                // A failed download gets only the base handling, so this call gives the kit
                // neither onSuccess nor onFail.
                super.onCallError(errorCode, response, errorMessage, tag);
            }
        });
    }

    /**
     * 添加一条快捷语
     *
     * @param addPhraseRequestBody
     */
    @Override
    public void onAddPhrase(Context context, AddPhraseBody addPhraseRequestBody, final EIMPhraseResultCallBack eimPhraseResultCallBack) {
        MtopService.imOnAddPhrase(addPhraseRequestBody, new MtopDataCallbackV2<JSONObject>() {
            @Override
            public void onRequestComplete(String requestTag, String message, JSONObject result) {
                if (result != null) {
                    // The result is passed through directly, unlike on the batch and download
                    // paths.
                    eimPhraseResultCallBack.onSuccess(result);
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMessage, Object tag) {
                super.onCallError(errorCode, response, errorMessage, tag);
                // Base handling runs first, and then the kit receives the Mtop error code and
                // message.
                eimPhraseResultCallBack.onFail(errorCode, errorMessage);
            }
        });
    }

    /***
     * 删除快捷语
     * @param deletePhraseRequestHead
     */
    @Override
    public void onDeletePhrase(Context context, DeletePhraseBody deletePhraseRequestHead, final EIMPhraseResultCallBack eimPhraseResultCallBack) {
        // This follows the same pattern as add: onSuccess for a non-null result, and the error
        // forwarded to onFail.
        MtopService.imOnDeletePhrase(deletePhraseRequestHead, new MtopDataCallbackV2<JSONObject>() {
            @Override
            public void onRequestComplete(String requestTag, String message, JSONObject result) {
                if (result != null) {
                    eimPhraseResultCallBack.onSuccess(result);
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMessage, Object tag) {
                super.onCallError(errorCode, response, errorMessage, tag);
                eimPhraseResultCallBack.onFail(errorCode, errorMessage);
            }
        });
    }

    /**
     * 更新快捷语
     *
     * @param updatePhraseRequestHead
     */
    @Override
    public void onUpdatePhrase(Context context, UpdatePhraseBody updatePhraseRequestHead, final EIMPhraseResultCallBack eimPhraseResultCallBack) {
        MtopService.imOnUpdatePhrase(updatePhraseRequestHead, new MtopDataCallbackV2<JSONObject>() {
            @Override
            public void onRequestComplete(String requestTag, String message, JSONObject result) {
                if (result != null) {
                    eimPhraseResultCallBack.onSuccess(result);
                }
            }

            @Override
            public void onCallError(int errorCode, MtopResponse response, String errorMessage, Object tag) {
                super.onCallError(errorCode, response, errorMessage, tag);
                eimPhraseResultCallBack.onFail(errorCode, errorMessage);
            }
        });
    }
}
