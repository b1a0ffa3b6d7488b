package com.valravel.ebai.mtop.header;

import java.util.Map;

import mtopsdk.mtop.domain.MtopRequest;

/** Supplied by the app: the headers each gateway request carries (device, shop, sign-in). */
public interface IMtopHeaderProvider {
    Map<String, String> getHeaders(MtopRequest request);
}
