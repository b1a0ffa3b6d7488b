/*
 * Adds a location sharding header to each outgoing request unless an existing X-Shard header
 * already carries a "loc=" value. The value comes from a pluggable provider, and a null or empty
 * result leaves the request unchanged. The default provider builds "loc=<longitude>,<latitude>"
 * from the last known coordinates.
 */
package me.ele.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import me.ele.common.BaseValueProvider;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MultiDataCenterInterceptor implements Interceptor {

    /**
     * Shared instance that the factory's client builders add to every client.
     */
    public static MultiDataCenterInterceptor INSTANCE = new MultiDataCenterInterceptor(new SingleLocationHeaderProvider());

    private static final String SHARDING_KEY = "X-Shard";
    private static final String PREFIX = "loc=";
    private ShardingHeaderProvider provider;


    public MultiDataCenterInterceptor(ShardingHeaderProvider provider) {
        this.provider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Only X-Shard values containing "loc=" count. Because addHeader appends rather than
        // replaces, an X-Shard header without that prefix still gets a second one added.
        if (!containsLocation(request.headers(SHARDING_KEY))) {
            String sharding = provider.onGetShardingHeader();
            if (!TextUtils.isEmpty(sharding)) {
                Request.Builder builder = request.newBuilder();
                request = builder.addHeader(SHARDING_KEY, sharding).build();
            }
        }
        return chain.proceed(request);
    }

    private boolean containsLocation(List<String> list) {
        for (String s : list) {
            if (s != null && s.contains(PREFIX)) {
                return true;
            }
        }
        return false;
    }

    public static class SingleLocationHeaderProvider implements ShardingHeaderProvider {

        SingleLocationHeaderProvider() {
        }

        @Override
        public String onGetShardingHeader() {
            float longtitude = BaseValueProvider.getLastLongitude();
            float latitude = BaseValueProvider.getLastLatitude();
            // A zero in either coordinate is treated as no fix, so no header is sent; for example,
            // 121.5 and 31.2 yield "loc=121.5,31.2".
            if (longtitude == 0 || latitude == 0) {
                return null;
            }
            return PREFIX + longtitude + "," + latitude;
        }

    }

    public interface ShardingHeaderProvider {
        String onGetShardingHeader();
    }

}
