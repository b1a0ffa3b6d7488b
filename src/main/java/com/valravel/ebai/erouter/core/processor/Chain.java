/*
 * Gives a processor the current request and lets it pass a possibly rewritten request to the next
 * processor in order.
 */
package com.valravel.ebai.erouter.core.processor;

import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

/**
 * Chain
 *
 * 链对象：提供当前请求，并把请求交给下一个拦截器
 */

public interface Chain {

    RouteRequest request();

    RouteResponse proceed(RouteRequest routeRequest) throws Exception;
}
