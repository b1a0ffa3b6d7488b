/*
 * Contract for firing an MTOP request from a typed config, a JS-bridge parameter map or an SDK
 * data object, with each result delivered to an IMtopListener.
 */
package com.valravel.ebai.mtop;

import com.valravel.ebai.mtop.entity.MtopRequestConfig;
import com.valravel.ebai.mtop.listener.IMtopListener;

import java.util.HashMap;

import mtopsdk.mtop.domain.IMTOPDataObject;

public interface IMtopService {
    void sendRequest(MtopRequestConfig requestConfig, IMtopListener listener);

    void sendRequest(HashMap<String, Object> jsParamMap, IMtopListener listener);

    void sendRequest(IMTOPDataObject inputObject, IMtopListener listener);
}
