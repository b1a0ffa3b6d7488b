// Stand-in for the gateway client (mtopsdk): sets up one call and sends it over HTTP to the
// gateway named by the instance's server setting.
package mtopsdk.mtop.intf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.BizContextAction;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.util.MtopStatistics;
import mtopsdk.network.domain.NetworkStats;

public class MtopBuilder {
    private static final String TAG = "mtopsdk.MtopBuilder";

    public final MtopRequest request;
    public Mtop mtopInstance;
    public Object reqContext;
    public long sendStartTime;
    protected String ttid;
    protected MethodEnum method = MethodEnum.GET;
    protected ProtocolEnum protocol = ProtocolEnum.HTTPSECURE;
    protected JsonTypeEnum jsonType;
    protected String customDomain;
    protected final Map<String, String> requestHeaders = new LinkedHashMap<>();
    protected final Map<String, String> queryParameters = new LinkedHashMap<>();
    protected final ConcurrentHashMap<String, Object> bizContext = new ConcurrentHashMap<>();
    protected String pageUrl;
    protected int reqSource;
    protected boolean useWua;
    protected int connTimeout = 10000;
    protected int socketTimeout = 15000;

    public MtopBuilder(Mtop mtop, MtopRequest request, String ttid) {
        this.mtopInstance = mtop != null ? mtop : Mtop.getMtopInstance(null);
        this.request = request != null ? request : new MtopRequest();
        this.ttid = ttid;
    }

    public MtopRequest getMtopRequest() {
        return request;
    }

    public Mtop getMtopInstance() {
        return mtopInstance;
    }

    public MtopBuilder reqMethod(MethodEnum method) {
        if (method != null) {
            this.method = method;
        }
        return this;
    }

    public MtopBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
        return this;
    }

    public MtopBuilder ttid(String ttid) {
        this.ttid = ttid;
        return this;
    }

    public MtopBuilder protocol(ProtocolEnum protocol) {
        if (protocol != null) {
            this.protocol = protocol;
        }
        return this;
    }

    public MtopBuilder setCustomDomain(String domain) {
        this.customDomain = domain;
        return this;
    }

    public MtopBuilder setCustomDomain(String onlineDomain, String preDomain, String dailyDomain) {
        switch (mtopInstance.getEnvMode()) {
            case PREPARE:
                customDomain = preDomain;
                break;
            case TEST:
            case TEST_SANDBOX:
                customDomain = dailyDomain;
                break;
            default:
                customDomain = onlineDomain;
                break;
        }
        return this;
    }

    public MtopBuilder useWua() {
        this.useWua = true;
        return this;
    }

    public MtopBuilder setJsonType(JsonTypeEnum jsonType) {
        this.jsonType = jsonType;
        return this;
    }

    public MtopBuilder addHttpQueryParameter(String key, String value) {
        if (key != null && value != null) {
            queryParameters.put(key, value);
        }
        return this;
    }

    public MtopBuilder setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public MtopBuilder setReqSource(int reqSource) {
        this.reqSource = reqSource;
        return this;
    }

    public MtopBuilder reqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    public MtopBuilder setConnectionTimeoutMilliSecond(int timeout) {
        if (timeout > 0) {
            connTimeout = timeout;
        }
        return this;
    }

    public MtopBuilder setSocketTimeoutMilliSecond(int timeout) {
        if (timeout > 0) {
            socketTimeout = timeout;
        }
        return this;
    }

    public MtopBuilder addBizContext(String key, Object value) {
        if (key != null && value != null) {
            bizContext.put(key, value);
        }
        return this;
    }

    /** The URL of this call on the given gateway base, with its query, for a GET also the data. */
    String buildUrl(String server) throws Exception {
        StringBuilder url = new StringBuilder(server);
        if (url.charAt(url.length() - 1) != '/') {
            url.append('/');
        }
        url.append(request.getApiName()).append('/').append(request.getVersion()).append('/');
        Map<String, String> query = new LinkedHashMap<>();
        if (jsonType != null) {
            query.put("type", jsonType.getJsonType());
        }
        query.putAll(queryParameters);
        if (method != MethodEnum.POST) {
            query.put("data", request.getData());
        }
        char sep = '?';
        for (Map.Entry<String, String> entry : query.entrySet()) {
            url.append(sep).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            sep = '&';
        }
        return url.toString();
    }

    /**
     * Sends the call and waits for the answer. Without a server setting, or when the request is
     * incomplete or the connection fails, the answer is a system error.
     */
    public MtopResponse syncRequest() {
        long start = System.currentTimeMillis();
        sendStartTime = start;
        MtopStatistics stat = new MtopStatistics();
        stat.startTime = start;
        stat.apiKey = request.getKey();
        stat.reqSource = reqSource;
        stat.clientTraceId = UUID.randomUUID().toString();
        stat.requestHeader = new HashMap<>(requestHeaders);
        BizContextAction action = MtopSetting.getBizContextAction();
        bizContext.put("MtopRequest", request);
        if (action != null) {
            try {
                action.before(bizContext);
            } catch (Throwable t) {
                TBSdkLog.e(TAG, "bizContextAction before error", t);
            }
        }
        MtopResponse response = send(stat);
        response.setMtopStat(stat);
        stat.retCode = response.getRetCode();
        stat.totalTime = System.currentTimeMillis() - start;
        if (action != null) {
            bizContext.put("mtopsdk.MtopStatistics", stat);
            try {
                action.after(bizContext);
            } catch (Throwable t) {
                TBSdkLog.e(TAG, "bizContextAction after error", t);
            }
        }
        return response;
    }

    private MtopResponse send(MtopStatistics stat) {
        String api = request.getApiName();
        String v = request.getVersion();
        if (!request.isLegalRequest()) {
            return new MtopResponse(api, v, "ANDROID_SYS_MTOPCONTEXT_INIT_ERROR", "request is missing api, version or data");
        }
        String server = mtopInstance.getMtopConfig().getServer();
        if (server == null || server.trim().isEmpty()) {
            return new MtopResponse(api, v, MtopResponse.NO_SERVER, "no gateway server is set");
        }
        HttpURLConnection conn = null;
        long netStart = System.currentTimeMillis();
        NetworkStats netStats = new NetworkStats();
        stat.netStats = netStats;
        try {
            String url = buildUrl(server.trim());
            stat.url = url;
            stat.domain = customDomain;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(socketTimeout);
            conn.setRequestMethod(method.getMethod());
            String id = ttid != null ? ttid : mtopInstance.getTtid();
            if (id != null) {
                conn.setRequestProperty("x-ttid", id);
            }
            if (mtopInstance.getMtopConfig().appVersion != null) {
                conn.setRequestProperty("x-app-ver", mtopInstance.getMtopConfig().appVersion);
            }
            if (pageUrl != null) {
                conn.setRequestProperty("x-page-url", pageUrl);
            }
            if (customDomain != null) {
                conn.setRequestProperty("x-host", customDomain);
            }
            conn.setRequestProperty("x-c-traceid", stat.clientTraceId);
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (method == MethodEnum.POST) {
                byte[] body = ("data=" + URLEncoder.encode(request.getData(), "UTF-8")).getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
                netStats.sendSize = body.length;
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            MtopResponse response = new MtopResponse(api, v, null, null);
            response.setResponseCode(code);
            Map<String, List<String>> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() != null) {
                    headers.put(h.getKey().toLowerCase(), h.getValue());
                }
            }
            response.setHeaderFields(headers);
            response.setBytedata(bytes.toByteArray());
            response.parseJsonByte();
            if (response.getRetCode() == null) {
                response.setRetCode(code == 200 ? "ANDROID_SYS_JSONDATA_BLANK" : "ANDROID_SYS_NETWORK_ERROR");
                response.setRetMsg("HTTP " + code);
            }
            stat.statusCode = code;
            List<String> trace = headers.get("eagleeye-traceid");
            stat.eagleEyeTraceId = trace == null || trace.isEmpty() ? null : trace.get(0);
            netStats.recvSize = bytes.size();
            netStats.resultCode = code;
            netStats.isRequestSuccess = true;
            return response;
        } catch (Exception e) {
            TBSdkLog.e(TAG, "call " + api + " failed", e);
            stat.statusCode = -1;
            return new MtopResponse(api, v, MtopResponse.NETWORK_ERROR, String.valueOf(e.getMessage()));
        } finally {
            stat.netTotalTime = System.currentTimeMillis() - netStart;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
