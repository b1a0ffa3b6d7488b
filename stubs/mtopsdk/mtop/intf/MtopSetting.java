// Stand-in for the gateway client (mtopsdk): settings given before an instance is used.
package mtopsdk.mtop.intf;

import mtopsdk.mtop.common.BizContextAction;
import mtopsdk.mtop.stat.IUploadStats;

public final class MtopSetting {
    private static volatile BizContextAction bizContextAction;

    private MtopSetting() {
    }

    public static void setAppKeyIndex(String instanceId, int onlineIndex, int dailyIndex) {
        Mtop mtop = Mtop.getMtopInstance(instanceId);
        mtop.getMtopConfig().onlineAppKeyIndex = onlineIndex;
        mtop.getMtopConfig().dailyAppkeyIndex = dailyIndex;
    }

    public static void setAppVersion(String instanceId, String appVersion) {
        Mtop.getMtopInstance(instanceId).getMtopConfig().appVersion = appVersion;
    }

    public static void setUploadStats(String instanceId, IUploadStats uploadStats) {
        Mtop.getMtopInstance(instanceId).getMtopConfig().uploadStats = uploadStats;
    }

    /** Points the instance at a gateway base URL, such as http://127.0.0.1:8080. */
    public static void setServer(String instanceId, String server) {
        Mtop.getMtopInstance(instanceId).getMtopConfig().server = server;
    }

    public static void setBizContextAction(BizContextAction action) {
        bizContextAction = action;
    }

    public static BizContextAction getBizContextAction() {
        return bizContextAction;
    }
}
