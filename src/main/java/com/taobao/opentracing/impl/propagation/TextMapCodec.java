/*
 * Writes a span context into a string key/value carrier and rebuilds one from it. The trace and
 * span ids go under fixed keys, and each baggage item goes under a fixed prefix followed by its
 * own key. When urlEncoded is set, baggage keys and values are URL-encoded as UTF-8 on inject, and
 * every key and value read back is decoded before it is matched, so both sides need the same
 * setting.
 */
package com.taobao.opentracing.impl.propagation;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.propagation.TextMap;
import com.taobao.opentracing.impl.OTSpanContext;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TextMapCodec implements Codec<TextMap> {
    private static transient IpChange $ipChange;

    private final String traceIdKey = "span-context-trace-id";
    private final String spanIdKey = "span-context-span-id";
    private final String baggageKeyPrefix = "span-context-baggage-";

    /**
     * Fixed at construction; when false, encode and decode return their input unchanged.
     */
    private final boolean urlEncoded;

    public TextMapCodec(boolean urlEncoded) {
        this.urlEncoded = urlEncoded;
    }

    @Override
    public void inject(OTSpanContext spanContext, TextMap carrier) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-801178397")) {
            ipChange$.ipc$dispatch("-801178397", new Object[]{this, spanContext, carrier});
            return;
        }

        carrier.put(traceIdKey, spanContext.toTraceId());
        carrier.put(spanIdKey, spanContext.toSpanId());

        for (Map.Entry<String, String> entry : spanContext.baggageItems()) {
            // The prefix is encoded together with the key, so key "a b" becomes
            // "span-context-baggage-a+b" when urlEncoded is set.
            carrier.put(encode(baggageKeyPrefix + entry.getKey()), encode(entry.getValue()));
        }
    }

    @Override
    public OTSpanContext extract(TextMap carrier) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "-1338346261")) {
            return ((OTSpanContext) ipChange$
                    .ipc$dispatch("-1338346261", new Object[]{this, carrier}));
        }

        Iterator<Map.Entry<String, String>> it = carrier.iterator();
        Map<String, String> baggage = new HashMap<String, String>();
        String spanId = null;
        String traceId = null;
        // Entries with unknown keys are ignored, and a repeated id key keeps the last value in
        // iteration order.
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = decode(entry.getKey());
            String value = decode(entry.getValue());
            if (key.equals(traceIdKey)) {
                traceId = value;
            } else if (key.equals(spanIdKey)) {
                spanId = value;
            } else if (key.startsWith(baggageKeyPrefix)) {
                // The prefix is stripped, so "span-context-baggage-user" is stored as "user".
                baggage.put(key.substring(baggageKeyPrefix.length()), value);
            }
        }
        // Unlike the binary codec, baggage here is an empty map rather than null when no prefixed
        // keys are present.
        if (TextUtils.isEmpty(spanId) || TextUtils.isEmpty(traceId)) {
            return null;
        }
        return new OTSpanContext(traceId, spanId, baggage);
    }

    private String encode(String value) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "1114006049")) {
            return ((String) ipChange$
                    .ipc$dispatch("1114006049", new Object[]{this, value}));
        }

        String encoded = value;
        if (!urlEncoded) {
            return encoded;
        }
        // If UTF-8 is reported unsupported, the exception is swallowed and the raw value is
        // returned.
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }

    private String decode(String value) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime
                .support(ipChange$, "2145676617")) {
            return ((String) ipChange$
                    .ipc$dispatch("2145676617", new Object[]{this, value}));
        }

        String decoded = value;
        if (!urlEncoded) {
            return decoded;
        }
        // Malformed escapes such as "%zz" raise IllegalArgumentException, which is swallowed, so
        // the raw text is used.
        try {
            decoded = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        } catch (IllegalArgumentException e) {
        }
        return decoded;
    }
}
