package me.ele.gandalf;

import android.text.TextUtils;

import java.util.Collections;

import me.ele.common.Debuger;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts logs to the current environment's address (or an event's own address) and tells whether
 * the server took them. With no address configured nothing is posted and false is returned, so
 * stored logs stay in the database.
 */
final class UploadLogTask {
    private static final String TAG = "Gandalf.UploadLogTask";
    private final EventQueue queue;

    private UploadLogTask(EventQueue queue) {
        this.queue = queue;
    }

    static UploadLogTask create(EventQueue queue) {
        return new UploadLogTask(queue);
    }

    boolean upload(RequestBody body) {
        return post(GandalfEnv.current().getUrl(), body, null);
    }

    boolean upload(String serialized) {
        if (serialized == null) return false;
        return upload(queue.getFactory().createBody(Collections.singletonList(serialized)));
    }

    boolean upload(IEvent event) {
        String url = TextUtils.isEmpty(event.serverUrl()) ? GandalfEnv.current().getUrl() : event.serverUrl();
        RequestBody body = event.body();
        if (body == null) {
            String serialized = event.serialize();
            if (serialized == null) return false;
            body = queue.getFactory().createBody(Collections.singletonList(serialized));
        }
        return post(url, body, event.headers());
    }

    private boolean post(String url, RequestBody body, Headers headers) {
        if (TextUtils.isEmpty(url) || body == null) return false;
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (headers != null) builder.headers(headers);
        try (Response response = queue.getOkHttpClient(url).newCall(builder.build()).execute()) {
            String text = response.body() == null ? null : response.body().string();
            Gandalf.UploadListener listener = queue.getUploadListener();
            if (listener != null) listener.onUpload(body, headers, text);
            return response.isSuccessful();
        } catch (Exception e) {
            Debuger.debug(TAG, "upload failed", e);
            return false;
        }
    }
}
