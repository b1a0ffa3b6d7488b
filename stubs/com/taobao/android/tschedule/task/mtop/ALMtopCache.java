// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): one prefetched gateway answer, waiting for the page that asks for it
package com.taobao.android.tschedule.task.mtop;

import com.taobao.android.tschedule.taskcontext.MtopTaskContext;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;
import java.util.Map;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class ALMtopCache {
    public String cacheKey;
    public String cacheTime;
    public String extraKey;
    public ExtraKeyMapping extraKeyMapping;
    public Map<String, Object> jsParamMap;
    public String callbackType;
    public int requestType;
    public MtopResponse mtopResponse;
    public BaseOutDo baseOutDo;
    public Object requestContext;
    public ScheduleProtocolCallback scheduleProtocolCallback;
    public MtopTaskContext taskParams;
    public int missLimit;
    public int keepAlive;
    public Map<String, Object> extraMap;
    public IRemoteBaseListener mtopBridgeListener;
    public MtopBusiness mtopBusiness;
}
