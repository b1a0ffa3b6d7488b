// Stand-in for the gateway client (mtopsdk): one named client instance and its settings.
package mtopsdk.mtop.intf;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.global.MtopConfig;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.util.MtopConvert;

public class Mtop {
    public static final String DEFAULT_INSTANCE_ID = "INNER";
    static final Map<String, Mtop> instances = new ConcurrentHashMap<>();

    private final String instanceId;
    private final MtopConfig mtopConfig;
    private volatile boolean logOn;

    private Mtop(String instanceId) {
        this.instanceId = instanceId;
        this.mtopConfig = new MtopConfig(instanceId);
    }

    public static Mtop instance(Context context) {
        return instance(DEFAULT_INSTANCE_ID, context, null);
    }

    public static Mtop instance(Context context, String ttid) {
        return instance(DEFAULT_INSTANCE_ID, context, ttid);
    }

    public static Mtop instance(String instanceId, Context context) {
        return instance(instanceId, context, null);
    }

    /** The instance named instanceId (the default one when blank), made on first use. */
    public static Mtop instance(String instanceId, Context context, String ttid) {
        String id = instanceId == null || instanceId.trim().isEmpty() ? DEFAULT_INSTANCE_ID : instanceId;
        Mtop mtop = instances.get(id);
        if (mtop == null) {
            synchronized (Mtop.class) {
                mtop = instances.get(id);
                if (mtop == null) {
                    mtop = new Mtop(id);
                    instances.put(id, mtop);
                }
            }
        }
        if (context != null) {
            mtop.mtopConfig.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (SDKConfig.getInstance().getGlobalContext() == null) {
                SDKConfig.getInstance().setGlobalContext(mtop.mtopConfig.context);
            }
        }
        if (ttid != null) {
            mtop.mtopConfig.ttid = ttid;
        }
        return mtop;
    }

    /** The instance named instanceId if it was made, else null. */
    public static Mtop getInstance(String instanceId) {
        String id = instanceId == null || instanceId.trim().isEmpty() ? DEFAULT_INSTANCE_ID : instanceId;
        return instances.get(id);
    }

    /** The instance named instanceId, made without a context when missing. */
    public static Mtop getMtopInstance(String instanceId) {
        return instance(instanceId, null, null);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public MtopConfig getMtopConfig() {
        return mtopConfig;
    }

    public boolean checkMtopSDKInit() {
        return mtopConfig.context != null;
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        if (envMode != null) {
            mtopConfig.envMode = envMode;
        }
        return this;
    }

    public EnvModeEnum getEnvMode() {
        return mtopConfig.envMode;
    }

    public Mtop logSwitch(boolean open) {
        logOn = open;
        return this;
    }

    public boolean isLogOn() {
        return logOn;
    }

    public String getTtid() {
        return mtopConfig.ttid;
    }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(this, request, ttid);
    }

    public MtopBuilder build(IMTOPDataObject input, String ttid) {
        return new MtopBuilder(this, MtopConvert.inputDoToMtopRequest(input), ttid);
    }
}
