/*
 * Receives the outcome of an MTOP request as success, business error or system error, each with
 * the request type, the response and the map of parsed request parameters.
 */
package me.ele.pkg_sdk.data_prefetch;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public interface IRemoteListenerProxy {

    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Map<String, Object> mtopDataInfo);

    public void onError(int requestType, MtopResponse response, Map<String, Object> mtopDataInfo);

    public void onSystemError(int requestType, MtopResponse response, Map<String, Object> mtopDataInfo);

}
