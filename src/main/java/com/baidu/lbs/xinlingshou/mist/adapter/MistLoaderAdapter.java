/*
 * Loads a Mist card template for the IM SDK. load copies the SDK's request body into an
 * MtopMistRequest and sends it through MtopService. The callback then parses
 * cardTemplate.templateData from the response into a JSONObject and hands it to
 * callBack.onSuccess. Missing or unparsable template data, business failures and other failures
 * all end in callBack.onFail. MistInfoResponse.Data and CardTemplate describe the response shape
 * that the callback reads.
 */
package com.baidu.lbs.xinlingshou.mist.adapter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.mist.model.MtopMistRequest;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.valravel.ebai.util.AppUtils;

import java.io.Serializable;

import me.ele.im.base.mist.EIMMistLoaderListener;
import me.ele.im.base.mist.EIMMistResultCallBack;
import me.ele.im.base.emoji.network.RequestBody;
import me.ele.im.base.mist.RequestMistBody;

import mtopsdk.mtop.domain.MtopResponse;

public class MistLoaderAdapter implements EIMMistLoaderListener {

    @Override
    public void load(String templateUrl, RequestBody body, EIMMistResultCallBack callBack) {
        // The body must be a RequestMistBody. Any other type makes this cast throw before any
        // checks run.
        RequestMistBody requestMistBody = (RequestMistBody) body;
        if (TextUtils.isEmpty(templateUrl)) {
            // An empty templateUrl ends the call without notifying callBack.
            return;
        }
        MtopMistRequest request = new MtopMistRequest();
        request.sourceApp = requestMistBody.sourceApp;
        request.startTime = requestMistBody.startTime;
        // domain and sysType are fixed for every request. The remaining fields come from the SDK
        // body.
        request.domain = "eleme";
        request.sysType = "ANDROID";
        request.appName = requestMistBody.appName;
        request.appVersion = requestMistBody.appVersion;
        request.userTypeCode = requestMistBody.userTypeCode;
        request.imSdkVersion = requestMistBody.imSdkVersion;
        request.industryType = requestMistBody.industryType;
        request.deviceId = requestMistBody.deviceId;

        request.templateId = requestMistBody.templateId;
        request.templateVersion = requestMistBody.templateVersion;
        request.userId = requestMistBody.userId;
        request.msgId = requestMistBody.msgId;
        // The application context is used rather than a caller's context.
        MtopService.sendRequest(AppUtils.getApplicationContext(), request,
                new MtopDataCallbackV2<MistInfoResponse.Data>() {
                    @Override
                    public void onRequestComplete(String retCode, String retMessage, MistInfoResponse.Data data) {
                        // A success without usable templateData is reported through onFail, so
                        // the caller always gets an answer.
                        JSONObject jsonData = getData(data);
                        if (jsonData != null) {
                            callBack.onSuccess(jsonData);
                        } else {
                            callBack.onFail(-1, "templateData missing or invalid");
                        }
                    }

                    @Override
                    public void onRequestBizFailed(int id, MtopResponse response, String errorCode, String errorMsg) {
                        // The base handling runs first, then the SDK receives the failure id and
                        // message.
                        super.onRequestBizFailed(id, response, errorCode, errorMsg);
                        callBack.onFail(id, errorMsg);
                    }

                    @Override
                    public void onRequestOtherFailed(int id, MtopResponse response, String errorCode, String errorMsg) {
                        super.onRequestOtherFailed(id, response, errorCode, errorMsg);
                        // Failures other than business errors also reach onFail with the same id
                        // and message pair.
                        callBack.onFail(id, errorMsg);
                    }

                    // Returns null when the data, the cardTemplate or its templateData is missing
                    // or empty, or when parsing fails. onRequestComplete turns that null into
                    // onFail.
                    private JSONObject getData(MistInfoResponse.Data data) {
                        if (data == null
                                || data.cardTemplate == null
                                || TextUtils.isEmpty(data.cardTemplate.templateData)
                                ) {
                            return null;
                        }
                        try {
                            return JSONObject.parseObject(data.cardTemplate.templateData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                });

    }

    /**
     * Container for the response's Data type, which MtopDataCallbackV2 is typed with.
     */
    public static class MistInfoResponse implements Serializable {

        public static class Data implements Serializable {
            /**
             * 响应码
             */
            public String code;

            /**
             * trace id
             */
            public String traceId;

            /**
             * 消耗时间
             */
            public String cost;

            /**
             * 模板信息
             */
            public CardTemplate cardTemplate;
        }
    }

    /**
     * Template record inside the response. Only templateData is read here, as JSON text.
     */
    public static class CardTemplate implements Serializable {

        /**
         * 实际业务用的模板名称
         */
        public String templateName;

        public String templateId;

        public String templateVersion;

        /**
         * 模板数据
         */
        public String templateData;

        public String templateType;

        /**
         * 模板处理人
         */
        public String operatorId;

        /**
         * 模板的操作团队
         */
        public String operatorDept;
    }
}
