/*
 * Filters and slims network log records before passing them on, while records of any other type go
 * through unchanged. A network record is dropped for HTTP 304, and also, when its status is 1, for
 * hosts or domains on the filter lists. Otherwise a new attribute map is built from whitelisted
 * fields, a pvid taken from the request header, the current network state, an optional check token
 * and a reworked url. The demotion config from DemoteConfigManager supplies the host and domain
 * lists, extra field names, the token switch and the query handling.
 */
package me.ele.wp.apfanswers.core.Interceptor.net;

import android.text.TextUtils;

import com.xteam.checksdk.CheckBase;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.wp.apfanswers.core.HttpUploader;
import me.ele.wp.apfanswers.core.Interceptor.LogInterceptor;
import me.ele.wp.apfanswers.core.Interceptor.LogResponse;
import me.ele.wp.apfanswers.core.Interceptor.demote.DemoteConfigManager;
import me.ele.wp.apfanswers.response.DemoteConfig;
import me.ele.wp.apfanswers.util.DeviceInfo;
import me.ele.wp.apfanswers.util.UserPrivacyUtil;

public class NetLogInterceptor implements LogInterceptor {
  private static final int SUCCESS_STATUS = 1;
  private static final String MONITOR_HOST = "app-monitor.example"; // 上报的日志服务自己的域名需要被过滤
  // 默认保留的字段
  private String [] commonFields = {"status", "time", "url", "http_client", "http_code", "protocol",
      "request_id", "serverOffset", "pvid", "tags", "extra"};
  // 请求成功（status = 1）且云控未配置 domain 时需要过滤的域名
  private String [] cdnDomains = {"mmstat.com", "alipayobjects.com", "alibabausercontent.com",
      "alicdn.com", "static-cdn.example", "qlogo.cn"};

  @Override
  public LogResponse intercept(chain chain) {
    if ("network".equals(chain.type())) {
      Object urlField = chain.attributes().get("url");
      // String.valueOf makes both an Integer 304 and the text 304 match; a missing code becomes
      // the string null and does not.
      String httpCode = String.valueOf(chain.attributes().get("http_code"));
      if ("304".equals(httpCode)) { // 304 不需要上报，直接丢弃
        return null;
      }
      Map<String, Object> attrs = chain.attributes();
      Object status = attrs.get("status");
      HashMap<String, Object> filteredAttrs = new HashMap<>();
      // Fields are copied only when status is an Integer; otherwise filteredAttrs starts empty and
      // the record carries only what the steps below add.
      if (status instanceof Integer) {
        DemoteConfig demoteConfig = DemoteConfigManager.getConfig();
        if (isExcludedUrl((Integer) status, (String) urlField, demoteConfig)) {
          return null; // 直接过滤，链条不继续
        }
        copyAllowedFields((Integer) status, attrs, filteredAttrs, demoteConfig); // 硬编码过滤规则或者基于云控时瘦身不感兴趣的字段
      }
      Object header = attrs.get("requestHeader");
      if (header != null) {
        String pvid = extractPvid(String.valueOf(header));
        if (!TextUtils.isEmpty(pvid) && pvid.contains(".")) {
          filteredAttrs.put("pvid", pvid); // 目前只需要取出 pvid 字段
        }
      }
      filteredAttrs.put("net", DeviceInfo.getNetworkState());
      DemoteConfig config = DemoteConfigManager.getConfig();
      //对请求进行token计算
      if (HttpUploader.sRequestOccurred && config != null && config.getConfig() != null && config.getConfig().getCommon() != null && config.getConfig().getCommon().getEnableCheckSDK() == 1) {
        String token = CheckBase.report(filteredAttrs);
        if (!token.equals("")) {
          filteredAttrs.put("token", token);
        }
      }
      if(urlField instanceof String){
        String urlString=(String)urlField;
        //支持删除query参数
        if(urlString.contains("?")){
          String url=urlString.substring(0,urlString.indexOf("?"));
          DemoteConfig demoteConfig = DemoteConfigManager.getConfig();
          if(demoteConfig!=null&&demoteConfig.getConfig()!=null&&demoteConfig.getConfig().getCommon()!=null
                  &&demoteConfig.getConfig().getCommon().getDelQuery()==1){
            filteredAttrs.put("url", url);
          }else{//未配置删除时使用query参数加密上报
            String query=urlString.substring(urlString.indexOf("?")+1);
            if(query!=null&&!query.isEmpty()&&UserPrivacyUtil.willBeEncrypt(query)){ //参数需要加密
              filteredAttrs.put("url", url); //需要删除掉原有的query参数
              String queryPublicInfo=UserPrivacyUtil.getPublicInfo(query);
              if("".equals(queryPublicInfo)){
                filteredAttrs.put("queryError", "Origin info dropped with compress IOException.");
              } else {
                filteredAttrs.put(UserPrivacyUtil.getPublicKey("query"), queryPublicInfo);
              }
            }
          }
        }
      }
      return chain.proceed(chain.type(), filteredAttrs);
    }
    return chain.proceed(chain.type(), chain.attributes());
  }

  /**
   * 取出 request header 中的 x-ltraffic-src 字段从中提取 pvid
   */
  private static String extractPvid(String header) {
    String pvid = null;
    try {
      if (header.contains("x-ltraffic-src")) {
        header = URLDecoder.decode(header, "utf-8");
        // Example after decoding: a header part x-ltraffic-src {"pvid":"ab.c_1"} is cut at the
        // first closing brace, then the index of pvid plus 7 skips pvid":" and the text up to the
        // next underscore gives ab.c. Missing markers make substring throw, and the catch leaves
        // pvid null.
        int startIndex = header.indexOf("x-ltraffic-src");
        String value = header.substring(startIndex, header.indexOf("}", startIndex));
        value = URLDecoder.decode(value, "utf-8");
        startIndex = value.indexOf("pvid");
        pvid = value.substring(startIndex + 7, value.indexOf("_", startIndex));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return pvid;
  }

  /**
   * 复制特定的字段
   */

  private void copyAllowedFields(int status, Map<String, Object> attrs,
      HashMap<String, Object> filteredAttrs, DemoteConfig demoteConfig) {
    // 默认策略
    String field = null;
    // Common fields are copied first, then the config's success list is added for every request,
    // and the fail list only when status is not 1; null values are skipped throughout.
    for (int index = 0; index < commonFields.length; index++) {
      field = commonFields[index];
      Object value = attrs.get(field);
      if (value != null) {
        filteredAttrs.put(field, value);
      }
    }
    // 云控策略
    if (demoteConfig != null && demoteConfig.getConfig() != null &&
        demoteConfig.getConfig().getNetworkField() != null) {
      DemoteConfig.ConfigDTO.NetworkFieldDTO networkFiedlDTO =
          demoteConfig.getConfig().getNetworkField();
      List<String> successFields = networkFiedlDTO.getSuccess();
      if(successFields != null && !successFields.isEmpty()) {
        for (String successField : successFields) {
          Object value = attrs.get(successField);
          if (value != null) {
            filteredAttrs.put(successField, value);
          }
        }
      }

      if(SUCCESS_STATUS != status) { // 失败的请求额外复制 fail 字段
        List<String> failFields = networkFiedlDTO.getFail();
        if(failFields != null && !failFields.isEmpty()) {
          for (String failField : networkFiedlDTO.getFail()) {
            Object value = attrs.get(failField);
            if (value != null) {
              filteredAttrs.put(failField, value);
            }
          }
        }
      }
    }
  }


  /**
   * 是否需要基于 host domain 过滤
   */
  private boolean isExcludedUrl(int status, String url, DemoteConfig demoteConfig) {
    // Only successful requests (status 1) are filtered by host or domain; failures are always
    // passed on.
    if (SUCCESS_STATUS != status) {
      return false;
    }
    if (!TextUtils.isEmpty(url)) {
      String host = null;
      try {
        URL u = new URL(url);
        // A malformed url leaves host null, so the exact host match below finds nothing and only
        // the domain substring check can exclude it.
        host = u.getHost();
      } catch (MalformedURLException e) {
        e.printStackTrace();
      }
      DemoteConfig.ConfigDTO config = null;
      if (demoteConfig != null) {
        config = demoteConfig.getConfig();
      }

      ArrayList<String> hosts = new ArrayList<>();
      if (config != null && config.getHostFilter() != null && config.getHostFilter().size() > 0) {
        hosts.addAll(config.getHostFilter());
      }
      if (!hosts.contains(MONITOR_HOST)) { // 始终过滤日志服务自身的域名
        hosts.add(MONITOR_HOST);
      }
      // Hosts match exactly. The monitor host is appended to the config list, so it is filtered
      // even when the config lists other hosts.
      if (hosts.contains(host)) {
        return true;
      }
      ArrayList<String> domains = new ArrayList<>();
      if (config != null && config.getDomain() != null && config.getDomain().size() > 0) {
        domains.addAll(config.getDomain());
      } else {
        Collections.addAll(domains, cdnDomains);
      }
      for (String d : domains) {
        if (!TextUtils.isEmpty(d) && url.contains(d)) {
          return true;
        }
      }
    }
    return false;
  }
}
