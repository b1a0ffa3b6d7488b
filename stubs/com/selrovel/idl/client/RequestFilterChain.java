// Stand-in for the RPC kit's request filters, run before and after the payload is written. This build
// installs no filters, so both steps leave the request as it is.
package com.selrovel.idl.client;

public class RequestFilterChain {

    public void filterBefore(RequestHandler<?> handler) {
    }

    public void filterAfter(RequestHandler<?> handler) {
    }
}
