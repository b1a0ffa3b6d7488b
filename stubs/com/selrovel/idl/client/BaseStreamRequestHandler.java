// Stand-in for the RPC kit's streaming callback: also receives each partial answer of a stream.
package com.selrovel.idl.client;

public abstract class BaseStreamRequestHandler<T> extends RequestHandler<T> {

    public abstract void onPartialSuccess(T partial);
}
