/*
 * Like the other request task, but without a method string: it stores a URL, headers and a result
 * map, and call returns the String from the native execute.
 */
package me.ele.paganini.async;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.HashMap;
import java.util.concurrent.Callable;

final class Requester$2 implements Callable {
    final String url;
    final String[] headers;
    final HashMap result;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    /**
     * The result map is kept by reference, so whatever the native code puts into it can be seen by
     * the code that created the task.
     */
    Requester$2(String url, String[] headers, HashMap result) {
        this.url = url;
        this.headers = headers;
        this.result = result;
    }

    public native String execute();

    @Override
    public Object call() {
        return this.execute();
    }
}
