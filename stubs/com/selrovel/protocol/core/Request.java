// Stand-in for the long-link kit's request: built from a path, headers, typed attributes and a payload;
// the stand-in link (LWP) reads only its path.
package com.selrovel.protocol.core;

import com.selrovel.protocol.attribute.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    private final String uri;
    private final Map<Attributes.Key<?>, Attributes.Attribute<?>> attrs
            = new HashMap<Attributes.Key<?>, Attributes.Attribute<?>>();

    private Request(Builder b) {
        uri = b.uri;
        for (Map.Entry<Attributes.Key<?>, Object> e : b.attrs.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void put(Attributes.Key<T> key, Object value) {
        attr(key).set((T) value);
    }

    public static Builder request(String uri) {
        return new Builder(uri);
    }

    public String uri() {
        return uri;
    }

    @SuppressWarnings("unchecked")
    public <T> Attributes.Attribute<T> attr(Attributes.Key<T> key) {
        Attributes.Attribute<T> a = (Attributes.Attribute<T>) attrs.get(key);
        if (a == null) {
            a = new Attributes.Attribute<T>();
            attrs.put(key, a);
        }
        return a;
    }

    public static class Builder {
        private final String uri;
        private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
        private final Map<Attributes.Key<?>, Object> attrs = new HashMap<Attributes.Key<?>, Object>();
        private byte[] payload;

        Builder(String uri) {
            this.uri = uri;
        }

        public Builder header(String name, String value) {
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<String>();
                headers.put(name, values);
            }
            values.add(value);
            return this;
        }

        public List<String> headers(String name) {
            return headers.get(name);
        }

        public <T> Builder attr(Attributes.Key<T> key, T value) {
            attrs.put(key, value);
            return this;
        }

        public Builder payload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
