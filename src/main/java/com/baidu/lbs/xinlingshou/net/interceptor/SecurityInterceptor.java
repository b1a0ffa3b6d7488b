/*
 * Signs each request by passing its full URL with the body appended as text, plus its encoded
 * path, to the app's security manager. Every returned key/value pair is then set as a header,
 * replacing any existing header of that name.
 */
package com.baidu.lbs.xinlingshou.net.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SecurityInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String fullUrl = request.url().toString();
    RequestBody body = request.body();
    // A failed body write is printed, and signing goes on with whatever reached the buffer.
    Buffer b = new Buffer();
    try {
      if (body != null) {
        body.writeTo(b);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    // UTF-8 is used unless the body's content type names another charset.
    Charset charset = Charset.forName("UTF-8");
    MediaType contentType = body != null ? body.contentType() : null;
    if (contentType != null) {
      charset = contentType.charset(Charset.forName("UTF-8"));
    }

    String content = b.readString(charset);
    content = fullUrl + "?" + content;
    String uri = request.url().encodedPath();
    HashMap<String, String> securityData = com.baidu.lbs.xinlingshou.manager.SecurityManager.getInstance()
            .getSecurityFactorsImpl(false, content, uri, null);
    Request.Builder builder = chain.request().newBuilder();
    if (securityData != null && securityData.size() > 0) {
      for (Map.Entry<String, String> entry : securityData.entrySet()) {
        builder.removeHeader(entry.getKey());
        builder.addHeader(entry.getKey(), entry.getValue());
      }

    }
    return chain.proceed(builder.build());
  }
}
