/*
 * Adds an X-Shard routing header to every request, built from a shop id, the stored shop
 * coordinates or a fixed shard. Requests tagged requestRnBundleManifest also get extra headers
 * parsed from a JSON string kept in settings.
 */
package com.baidu.lbs.xinlingshou.net.interceptor;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ShardKeyInterceptor implements Interceptor {

  /**
   * Static, so it is shared by every instance; when it is empty, the logged-in shop id is used
   * instead.
   */
  private static String mNrshopid;

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder()
            .removeHeader("X-Shard")
            .addHeader("X-Shard", getShardKey());

    // Matches on the string form of the request tag.
    if (TextUtils.equals("requestRnBundleManifest", chain.request().tag().toString())) {
      Map<String, String> header = getRnBundleManifestHeader();
      if (null != header) {
        for (Map.Entry<String, String> entry : header.entrySet()) {
          builder.addHeader(entry.getKey(), entry.getValue());
        }
      }
    }

    return chain.proceed(builder.build());
  }

  public static void addShardKey(String shopId) {
    mNrshopid = shopId;
  }

  private static String getShardKey() {
    String jobId = TextUtils.isEmpty(mNrshopid) ? LoginManager.getInstance().getShopId() : mNrshopid;
    // Non-supplier accounts with a shop id get nrshopid=<id>; suppliers and accounts without an id
    // fall back to the location shard.
    return !TextUtils.isEmpty(jobId) && !LoginManager.getInstance().isSupplier() ? "nrshopid=" + jobId : getGaoDeLocation();
  }

  public static String getGaoDeLocation() {
    String latitude = SharedPrefManager.getInstance().getString("shop_latitude", "");
    String longitude = SharedPrefManager.getInstance().getString("shop_longitude", "");
    // Longitude comes first: latitude 31.2 and longitude 121.5 give loc=121.5,31.2. If either is
    // missing, shardid=15 is sent.
    return !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude) ? "loc=" + longitude + "," + latitude : "shardid=15";
  }

  /**
   * Returns null when the setting is empty. Malformed JSON is rethrown as RuntimeException, which
   * escapes intercept. Each value is read with getString.
   */
  private Map<String, String> getRnBundleManifestHeader() {
    String headersStr = SettingsManager.getInstance().getString("debug_manifest_header");
    if (TextUtils.isEmpty(headersStr)) {
      return null;
    }

    try {
      JSONObject jsonObject = new JSONObject(headersStr);
      Map<String, String> headers = new HashMap<>();

      Iterator<String> iterator = jsonObject.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        headers.put(key, jsonObject.getString(key));
      }

      return headers;
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }
}
