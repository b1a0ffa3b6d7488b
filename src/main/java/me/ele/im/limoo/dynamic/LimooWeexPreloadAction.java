/*
 * Handles the "IM_prefetchWeexResource" node action by asking PkgSDKAPIImpl to prefetch the
 * resource at a given url for a given source. parseData reads url, from and forceUpdate, with
 * forceUpdate defaulting to 1 when the key is absent; Data.isValid requires a non-empty url, and
 * invoke turns forceUpdate into a boolean before the call. No callback is passed to the prefetch
 * and failures are swallowed, so the caller never learns the outcome.
 */
package me.ele.im.limoo.dynamic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.action.CallbackableNodeAction;
import com.lorrezo.android.mist.flex.action.NodeActionCallback;
import com.lorrezo.android.mist.flex.event.NodeEvent;

import me.ele.pkg_sdk.api.PkgSDKAPIImpl;

/**
 * 预加载离线包，
 * 参数：
 *      url:weex 地址
 *      from:weex 地址的渠道/来源/业务方
 *      forceUpdate:是否强制拉取，缺省时为强制
 */
public class LimooWeexPreloadAction extends CallbackableNodeAction {
    private static transient IpChange $ipChange;
    public static final String TAG = LimooWeexPreloadAction.class.getSimpleName();

    private static final String ACTION_NAME = "IM_prefetchWeexResource";

    @Override
    public String name() {
        IpChange $ipChange = LimooWeexPreloadAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "249334054")) {
            return (String) $ipChange.ipc$dispatch("249334054", new Object[]{this});
        }

        return ACTION_NAME;
    }

    @Override
    public void invoke(NodeEvent nodeEvent, String action, Object params, NodeActionCallback callback) {
        IpChange $ipChange = LimooWeexPreloadAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1543661688")) {
            $ipChange.ipc$dispatch("1543661688", new Object[]{this, nodeEvent, action, params, callback});
            return;
        }

        // Unlike the sibling actions, this one does not log the incoming action name.
        if (!ACTION_NAME.equals(action)) {
            return;
        }

        if (params == null) {
            return;
        }

        try {
            Data data = parseData(params);

            if (data != null && data.isValid()) {
                // Any non-zero forceUpdate means forced: 0 gives false, 1 or -1 gives true. The
                // final argument is null, so no completion callback is registered.
                PkgSDKAPIImpl.instance().prefetchResource(data.url, data.forceUpdate == 0 ? false : true, data.from, null);
            }
        } catch (Exception e) {
        }

    }

    private Data parseData(Object params) {
        IpChange $ipChange = LimooWeexPreloadAction.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "388685863")) {
            return (Data) $ipChange.ipc$dispatch("388685863", new Object[]{this, params});
        }

        if (params == null) {
            return null;
        }

        try {
            JSONObject paramObj = (JSONObject) JSON.toJSON(params);

            // url and from may be null; only url is checked later, and from is passed through
            // unchanged.
            String url = paramObj.getString(Data.KEY_URL);

            String from = paramObj.getString(Data.KEY_FROM);
            // The default of 1 applies only when the key is absent; a present key holding null
            // reads as 0 through getIntValue, which turns off forcing.
            int forceUpdate = 1;
            if (paramObj.containsKey(Data.KEY_FORCE_UPDATE)) {
                forceUpdate = paramObj.getIntValue(Data.KEY_FORCE_UPDATE);
            }
            Data data = new Data();
            data.url = url;
            data.from = from;
            data.forceUpdate = forceUpdate;
            return data;
        } catch (Throwable e) {
        }

        return null;
    }

    public static class Data {
        private static transient IpChange $ipChange;
        public static final String KEY_FROM = "from";
        public static final String KEY_URL = "url";
        public static final String KEY_FORCE_UPDATE = "forceUpdate";

        public String url;

        public String from;

        /**
         * Kept as an int because it is read straight from JSON; invoke converts it to a boolean.
         */
        public int forceUpdate;	// 是否强制更新，0:不强制，非0:强制

        public boolean isValid() {
            IpChange $ipChange = Data.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "316894759")) {
                return (Boolean) $ipChange.ipc$dispatch("316894759", new Object[]{this});
            }

            return !TextUtils.isEmpty(url);
        }

        @Override
        public String toString() {
            IpChange $ipChange = Data.$ipChange;
            if (AndroidInstantRuntime.support($ipChange, "1488849687")) {
                return (String) $ipChange.ipc$dispatch("1488849687", new Object[]{this});
            }

            // Null fields are left out and every part starts with a space: url "a", from null and
            // forceUpdate 1 give " url:a forceUpdate:1".
            StringBuilder sb = new StringBuilder();
            if (url != null) {
                sb.append(" url:");
                sb.append(url);
            }
            if (from != null) {
                sb.append(" from:");
                sb.append(from);
            }
            sb.append(" forceUpdate:");
            sb.append(forceUpdate);
            return sb.toString();
        }
    }
}
