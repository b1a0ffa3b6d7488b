/*
 * One routing step: it either handles the request and returns, or calls chain.proceed to hand it
 * on.
 */
package com.valravel.ebai.erouter.core.processor;

import com.valravel.ebai.erouter.core.router.RouteResponse;

/**
 * RouterProcessor
 *
 * 拦截器：调用chain的proceed才会交给下一个拦截器，否则在此结束
 */

public interface RouterProcessor {

    RouteResponse intercept(Chain chain) throws Exception;
}
