/*
 * Builds OkHttp request bodies. ASCII_005 joins a list of strings with the control character 5
 * into one plain-text body, writing each entry straight to the sink instead of building the
 * combined string first. JSON wraps a single string as an application/json body.
 */
package me.ele.gandalf;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public interface RequestBodyFactory<T> {
    MediaType text = MediaType.parse("text/plain; charset=utf-8");
    MediaType json = MediaType.parse("application/json; charset=utf-8");
    /**
     * A one-character string holding code point 5, which encodes as one byte in UTF-8.
     */
    String DIVIDER = String.format("%c", 5);

    RequestBodyFactory<List<String>> ASCII_005 = new RequestBodyFactory<List<String>>() {
        @Override
        public RequestBody createBody(final List<String> in) {
            return new RequestBody() {
                @Override
                public MediaType contentType() {
                    return text;
                }

                @Override
                public long contentLength() throws IOException {
                    // UTF-8 bytes of all entries plus one divider between each pair
                    long length = 0;
                    // This value must equal the number of bytes writeTo produces, because it is
                    // sent as the declared body length.
                    for (String request : in) length += request.getBytes("UTF-8").length;
                    // For example, ["ab","cde"] gives 5 + 1 = 6. A single entry adds no divider,
                    // and an empty list gives 0.
                    return in.size() > 1 ? length + in.size() - 1 : length;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    boolean head = true;
                    for (String request : in) {
                        // The divider is written before every entry except the first.
                        if (head) head = false;
                        else sink.writeUtf8(DIVIDER);
                        sink.writeUtf8(request);
                    }
                }
            };
        }
    };

    RequestBodyFactory<String> JSON = new RequestBodyFactory<String>() {
        @Override
        public RequestBody createBody(String in) {
            return RequestBody.create(json, in);
        }
    };

    RequestBody createBody(T in);
}
