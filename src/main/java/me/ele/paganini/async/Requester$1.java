/*
 * Packs a URL, a method string, a header array and a result map into a Callable, so the request
 * can be handed to an executor; call only forwards to the native execute and returns its String as
 * the task's result.
 */
package me.ele.paganini.async;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class Requester$1 implements Callable {

    final String url;
    final String method;
    final String headers[];

    final HashMap result;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    Requester$1(String url, String method, String[] headers, HashMap<String, String> result) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.result = result;
    }

    public native String execute();

    /**
     * Returns execute's String unchanged, so any unchecked exception raised by the native side
     * comes out of call and, under an executor, out of the Future.
     */
    @Override
    public Object call() {
        return this.execute();
    }
}
