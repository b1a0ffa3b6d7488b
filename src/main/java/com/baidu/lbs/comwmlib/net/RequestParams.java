package com.baidu.lbs.comwmlib.net;

/**
 * The shared layer's name for the request parameters of the base library's HTTP client.
 */
public class RequestParams extends com.valravel.ebai.net.RequestParams {
}
