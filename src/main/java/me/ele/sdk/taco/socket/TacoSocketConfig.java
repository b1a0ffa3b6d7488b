/*
 * Holds the credentials and endpoint for the push socket and moves them between components. Gson
 * stores it as a single shared-preferences entry (saveConfigCache, fromCache, clean), and Java
 * serialization carries it as an intent extra (putIntent, fromIntent), both under the same key.
 * Every loading and attaching path passes through isValid, so callers get either a config with
 * appKey, appSecret, token, host and port set, or null.
 */
package me.ele.sdk.taco.socket;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import me.ele.mt.taco.util.GsonHolder;
import me.ele.util.SharedPreferencesUtils;

/**
 * Socket configuration, cached in shared preferences and passed through intents.
 */
public class TacoSocketConfig implements Serializable {

  private static final String TACO_SOCKET_CONFIG = "taco_socket_config";

  @SerializedName("appKey") public String appKey;
    @SerializedName("appSecret") public String appSecret;
    @SerializedName("token") public String token;
    @SerializedName("host") public String host;
    @SerializedName("port") public int port = -1;
    @SerializedName("isSSL") public boolean isSSL;
    @SerializedName("shardingKey") public String shardingKey;
    @SerializedName("shadingVal") public String shadingVal;

    /**
     * Gives Gson a constructor to call when reading the cache, so field defaults such as port = -1
     * apply before JSON values are filled in.
     */
    private TacoSocketConfig() {}

    public TacoSocketConfig(String appKey, String appSecret, String token, String host_port, boolean isSSL, String shardingKey, String shadingVal) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.token = token;
        this.isSSL = isSSL;
        this.shardingKey = shardingKey;
        this.shadingVal = shadingVal;
        // host_port must split into exactly two parts on ':'; for "host:8080" host becomes "host"
        // and port 8080. "host" or "a:b:c" leave both unset, and "host:abc" leaves port at -1, so
        // isValid returns false.
        if (! TextUtils.isEmpty(host_port)) {
            String[] _host_port = host_port.split(":");
            if (_host_port.length == 2) {
                host = _host_port[0];
                try {
                    this.port = Integer.valueOf(_host_port[1]);
                } catch (NumberFormatException ignore) {}
            }
        }
    }

  public static TacoSocketConfig fromCache() {
    String json = SharedPreferencesUtils.getString(TACO_SOCKET_CONFIG, null);
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    try {
      TacoSocketConfig socketConfig = GsonHolder.getGson().fromJson(json, TacoSocketConfig.class);
      // A parsed but incomplete config is discarded, and any Throwable from Gson is swallowed, so
      // a corrupt entry also yields null.
      return socketConfig.isValid() ? socketConfig : null;
    } catch (Throwable ignored) {
    }
    return null;
  }

  public static TacoSocketConfig fromIntent(Intent intent) {
    // An absent extra gives null, and so does a config that fails isValid.
    TacoSocketConfig socketConfig = (TacoSocketConfig) intent.getSerializableExtra(TACO_SOCKET_CONFIG);
    return socketConfig != null && socketConfig.isValid() ? socketConfig : null;
  }

  public boolean putIntent(Intent intent) {
    // Invalid configs are not attached; the false return tells the caller the intent carries no
    // config.
    if (isValid()) {
      intent.putExtra(TACO_SOCKET_CONFIG, this);
      return true;
    }
    return false;
  }

    /**
     * port -1 is the unset marker from the field default and from the constructor's parse
     * failures; shardingKey and shadingVal are optional and not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(appKey)
                && !TextUtils.isEmpty(appSecret)
                && !TextUtils.isEmpty(token)
                && !TextUtils.isEmpty(host)
                && port != -1;
    }

    public static void clean() {
        // Writing null for the key makes fromCache see an empty value and return null.
        SharedPreferencesUtils.putString(TACO_SOCKET_CONFIG, null);
    }

    public void saveConfigCache() {
        // If toJson throws, putString is never reached, so any previously cached entry stays in
        // place.
        try {
            SharedPreferencesUtils.putString(TACO_SOCKET_CONFIG, GsonHolder.getGson().toJson(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TacoSocketConfig that = (TacoSocketConfig) o;

        if (port != that.port) return false;
        if (isSSL != that.isSSL) return false;
        // The four required strings are dereferenced directly, so equals and hashCode expect a
        // config that passes isValid; a null appKey, appSecret, token or host throws
        // NullPointerException. Only the two sharding fields are null-tolerant.
        if (!appKey.equals(that.appKey)) return false;
        if (!appSecret.equals(that.appSecret)) return false;
        if (!token.equals(that.token)) return false;
        if (!host.equals(that.host)) return false;
        if (shardingKey != null ? !shardingKey.equals(that.shardingKey) : that.shardingKey != null)
            return false;
        return shadingVal != null ? shadingVal.equals(that.shadingVal) : that.shadingVal == null;
    }

    @Override
    public int hashCode() {
        int result = appKey.hashCode();
        result = 31 * result + appSecret.hashCode();
        result = 31 * result + token.hashCode();
        result = 31 * result + host.hashCode();
        result = 31 * result + port;
        result = 31 * result + (isSSL ? 1 : 0);
        result = 31 * result + (shardingKey != null ? shardingKey.hashCode() : 0);
        result = 31 * result + (shadingVal != null ? shadingVal.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TacoSocketConfig{" +
                "appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", token='" + token + '\'' +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", isSSL=" + isSSL +
                ", shardingKey='" + shardingKey + '\'' +
                ", shadingVal='" + shadingVal + '\'' +
                '}';
    }
}
