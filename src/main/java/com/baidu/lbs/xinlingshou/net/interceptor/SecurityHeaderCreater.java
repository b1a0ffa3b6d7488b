/*
 * Builds security headers for each outgoing OkHttp request. It joins the full URL and the request
 * body text into one string and passes that string, along with the URL's encoded path, to
 * SecurityManager. It returns the map that manager gives back.
 */
package com.baidu.lbs.xinlingshou.net.interceptor;

import com.baidu.lbs.xinlingshou.manager.SecurityManager;
import com.valravel.ebai.login.net.NetworkInterface;

import java.nio.charset.Charset;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class SecurityHeaderCreater implements NetworkInterface.CustomHeaderCreater {

  @Override public HashMap<String, String> createHeader(Interceptor.Chain chain) {
    Request request = chain.request();
    String url = request.url().toString();
    final RequestBody requestBody = request.body();
    String paramData = "";
    // With no body, paramData stays empty, so the string is built from the URL alone.
    if(requestBody != null){
      final Buffer sink = new Buffer();
      try {
        requestBody.writeTo(sink);
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = requestBody.contentType();
        if(contentType != null) {
          // UTF-8 stays the charset unless the body's content type names a different one.
          charset = contentType.charset(Charset.forName("UTF-8"));
        }
        paramData = sink.readString(charset);
      } catch (Exception e) {
        e.printStackTrace();
        // If writing or decoding the body fails, the headers are still built from the URL alone.
        paramData = "";
      }
    }
    final String original = url + (!url.contains("?") ? "?" : "") + paramData;
    // The encoded path only, for example "/a/b", without host or query.
    String apiName = request.url().encodedPath();
    HashMap<String, String> securityHeaders =
        SecurityManager.getInstance().getSecurityFactorsImpl(false, original, apiName, null);
    return securityHeaders;
  }
}
