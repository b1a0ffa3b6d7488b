/*
 * Declares the transport contract that sends an EIMNetworkOptions request and reports back, plus a
 * base callback that turns the raw response into a typed result. The transport calls onResponse
 * with the status, body stream and headers. The callback reads the body as JSON and parses it with
 * Gson into a BaseBean of the subclass's type argument, built through ParameterizedTypeImpl. It
 * then posts onSuccess or onFailure to the main thread, and a response counts as a success only
 * when both the HTTP status and the bean's ret are 200.
 */
package me.ele.im.uikit.network;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import me.ele.im.base.log.LogMsg;
import me.ele.im.base.utils.GsonUtils;
import me.ele.im.uikit.EIMApfUtils;
import me.ele.im.uikit.coupon.BaseBean;
import me.ele.im.uikit.coupon.CouponHelper;

public interface EIMHttpService {

    String TAG = "EIMHttpService¬";

    void sendRequest(EIMNetworkOptions options, ResponseCallback callback);

    /**
     * Minimal ParameterizedType that lets Gson be asked for a generic type built at runtime, such
     * as BaseBean of Foo. It has no owner type.
     */
    class ParameterizedTypeImpl implements ParameterizedType {
        private final Class raw;
        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // A null argument array becomes empty, so getActualTypeArguments never returns null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    interface ResponseCallback<T> {
        void onResponse(int statusCode, InputStream responseBody, Map<String, List<String>> headers);

        void onFail(String errorNo, String errorMessage);

        abstract class DefaultResponseCallback<T> implements ResponseCallback<T> {

            /**
             * One main-looper handler shared by every callback instance. onSuccess and onFailure
             * both reach the UI thread through it.
             */
            public static Handler uiHandler = new Handler(Looper.getMainLooper());

            /**
             * Only used for failure reporting. It stays null unless setOptions is called before
             * the outcome arrives.
             */
            private EIMNetworkOptions mOptions;

            /**
             * Kept from the last onResponse so onFailure can report the headers. It is null when
             * the failure came straight from the transport with no response.
             */
            private Map<String, List<String>> responseHeader;

            public void setOptions(EIMNetworkOptions options) {
                this.mOptions = options;
            }

            @Override
            public void onResponse(final int statusCode, InputStream responseBody, final Map<String, List<String>> headers) {
                // Reading, parsing and logging below run on the transport's thread. Only onSuccess
                // and onFailure are moved to the main thread.
                responseHeader = headers;
                final String jsonResp = CouponHelper.getJsonResp(statusCode, responseBody, headers);
                LogMsg.buildMsg("onResponse statusCode: " + statusCode, jsonResp, headers).i().tag(TAG).submit();
                BaseBean bean = null;
                try {
                    // Reads T from the generic superclass, so the callback must be a subclass that
                    // names a concrete type. For example, new DefaultResponseCallback<Foo>(){}
                    // gives Foo and parses the body as BaseBean of Foo. A subclass that leaves T
                    // open keeps bean null, and the response is then handled as a failure.
                    Type type = getClass().getGenericSuperclass();
                    if (type instanceof ParameterizedType) {
                        ParameterizedType pt = (ParameterizedType) type;
                        ParameterizedTypeImpl itemParameterizedType = new ParameterizedTypeImpl(BaseBean.class, new Type[]{pt.getActualTypeArguments()[0]});
                        bean = (BaseBean) GsonUtils.singleton().fromJson(jsonResp, itemParameterizedType);
                    }
                } catch (Throwable e) {
                    // Parse errors are only printed. bean stays null, so the failure branch
                    // reports the HTTP status code.
                    e.printStackTrace();
                }
                if (statusCode == 200 && bean != null && bean.ret == 200) {
                    final BaseBean finalBean = bean;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(statusCode, (T) finalBean.data, headers);
                        }
                    });
                } else {
                    // Example: HTTP 500 with no parsable body reports "500" and the default
                    // message. HTTP 200 with ret 401 reports "401" and the bean's msg.
                    String code = statusCode + "";
                    String msg = "服务器好像出错了...";
                    if (bean != null) {
                        code = bean.ret + "";
                        msg = bean.msg;
                    }
                    onFail(code, msg);
                }
            }

            /**
             * Both transport failures and rejected responses arrive here and are forwarded to
             * onFailure on the main thread.
             */
            @Override
            public void onFail(final String code, final String msg) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFailure(code, msg);
                    }
                });
            }

            /**
             * A subclass that overrides this skips the log line and the network-error report
             * unless it calls super.
             */
            public void onFailure(String errorNo, String errorMessage) {
                LogMsg.buildMsg("onFail code: " + errorNo + ", msg: " + errorMessage).i().tag(TAG).submit();
                EIMApfUtils.logNetworkError(mOptions, errorNo, errorMessage, responseHeader);
            }

            /**
             * The default only logs; subclasses override it to use the data. The cast of data to T
             * is unchecked.
             */
            public void onSuccess(int statusCode, T data, Map<String, List<String>> headers) {
                LogMsg.buildMsg("onResponse statusCode: " + statusCode, data, headers).d().tag(TAG).submit();
            }

        }
    }


}
