// Stand-in for the gateway client (mtopsdk): the settings of one gateway client instance.
package mtopsdk.mtop.global;

import android.content.Context;

import java.util.EnumMap;
import java.util.Map;

import mtopsdk.mtop.common.BizContextAction;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.stat.IUploadStats;

public class MtopConfig {
    public final String instanceId;
    public Context context;
    public String ttid;
    public String appVersion;
    public int onlineAppKeyIndex;
    public int dailyAppkeyIndex;
    public volatile EnvModeEnum envMode = EnvModeEnum.ONLINE;
    public IUploadStats uploadStats;
    public BizContextAction bizContextAction;
    public final MtopDomain mtopDomain = new MtopDomain();
    /**
     * Where calls go: a base URL such as http://127.0.0.1:8080. Set through MtopSetting.setServer
     * or the system property "mtop.server"; without one every call answers that no server is set.
     */
    public volatile String server;

    public MtopConfig(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getServer() {
        return server != null ? server : System.getProperty("mtop.server");
    }

    /** The host names used for each environment. */
    public static class MtopDomain {
        private final Map<EnvModeEnum, String> domains = new EnumMap<>(EnvModeEnum.class);

        public void updateDomain(EnvModeEnum envMode, String domain) {
            if (envMode != null && domain != null) {
                domains.put(envMode, domain);
            }
        }

        public String getDomain(EnvModeEnum envMode) {
            return domains.get(envMode);
        }
    }
}
