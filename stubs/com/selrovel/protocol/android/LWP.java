// Stand-in for the long-link (LWP) client. No long-link server can be had here, so every request is
// answered at once with a link error (SERVICE_UNAVAILABLE, the reason as its payload), which callers
// receive through their own error path. The link never signs in, so it never resets its listeners.
package com.selrovel.protocol.android;

import com.selrovel.protocol.ResetListener;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

import java.nio.charset.Charset;

public class LWP {

    public static void addLogoutListener(ResetListener listener) {
    }

    /** Retrying would meet the same missing link, so this answers as askOnce does. */
    public static void ask(Request request, Reply<Response> reply) {
        askOnce(request, reply);
    }

    public static void askOnce(Request request, Reply<Response> reply) {
        String reason = "long link unavailable: " + request.uri();
        reply.on(new Response(Constants.Status.SERVICE_UNAVAILABLE, null, reason.getBytes(Charset.forName("UTF-8"))));
    }
}
