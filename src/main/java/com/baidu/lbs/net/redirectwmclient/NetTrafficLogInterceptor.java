/*
 * Measures every HTTP exchange passing through this OkHttp interceptor and stores a record of it
 * for traffic statistics. intercept first lets the request proceed, then buffers the whole
 * response body to learn its size. It builds a NetTraffic protobuf with shop id, remote socket
 * address, URL, network type, request and response lengths and a millisecond timestamp. encode
 * turns that into length-delimited bytes for NetworkTrafficCacheManager, and the response is
 * returned to the caller as it came back.
 */
package com.baidu.lbs.net.redirectwmclient;

import com.baidu.lbs.netdiagnose.utils.NetStatusUtil;
import com.baidu.lbs.services.offstat.networktrafficproto.NetworkTrafficCacheManager;
import com.baidu.lbs.services.offstat.protobuf.netTrafficProtobuf.NetTrafficProto;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.google.protobuf.GeneratedMessageV3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class NetTrafficLogInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false,
                1595, new Class[]{Chain.class}, Response.class)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect,
                    false, 1595, new Class[]{Chain.class}, Response.class);
        }
        Request request = chain.request();
        // The exchange runs before any measuring, so both lengths are known when the record is
        // built.
        Response response = chain.proceed(chain.request());
        long respLen = -1L;
        try {
            BufferedSource source = response.body().source();
            // Loads the entire body into the source's buffer without consuming it, so
            // buffer.size() is the full length and the caller can still read the body from the
            // same source. Example: a 2048-byte body gives respLen 2048; if reading throws,
            // respLen stays -1.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            respLen = buffer.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A request with no body is logged with length 0, and a response with no body with 0
        // rather than the -1 left by the failed read above.
        NetTrafficProto.NetTraffic trafficEntity = NetTrafficProto.NetTraffic.newBuilder()
                .setShopid(LoginManager.getInstance().getShopId())
                .setIp(chain.connection().route().socketAddress().toString())
                .setUrl(request.url() == null ? "" : request.url().url().toString())
                .setNetwork(NetStatusUtil.getNetWorkType(DuApp.getAppContext()).toLowerCase().toLowerCase())
                .setReqlen(request.body() == null ? 0 : request.body().contentLength())
                .setRsplen(response.body() == null ? 0 : respLen)
                .setTimestamp("" + (System.currentTimeMillis()))
                .build();
        // Delimited bytes let several records share one stream and still be read back one at a
        // time.
        byte[] data = encode(trafficEntity);
        // 入网络统计缓存
        NetworkTrafficCacheManager.getInstance().putStat(data);
        return response;
    }

    /**
     * 网络请求数据编码转换
     *
     * @param model GeneratedMessageV3
     * @return byte[]
     */
    public static byte[] encode(GeneratedMessageV3 model) {
        if (PatchProxy.isSupport(new Object[]{model}, null, changeQuickRedirect, true,
                1596, new Class[]{GeneratedMessageV3.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{model}, null, changeQuickRedirect, true,
                    1596, new Class[]{GeneratedMessageV3.class}, byte[].class);
        }
        // Stays null when writeDelimitedTo throws, and null is then the return value.
        byte[] bytes = null;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            // Writes the message's varint-encoded size before the message itself.
            model.writeDelimitedTo(bao);
            bytes = bao.toByteArray();
            bao.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream does not affect the array already copied into
                // bytes.
                bao.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }
}
