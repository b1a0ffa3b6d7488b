/*
 * Records page-load timing as a tree of spans under a root "Pageload_FirstScreen" span, all
 * registered by operation name in one map. start() builds the root, then the Before and
 * ClickToEnter spans, then Interactive and the PageInit, Network and Render spans beneath it. Page
 * callbacks (onRenderStart, checkPageBefore, addAct2FragSpan) later move these spans' start and
 * end times as real events become known. finish() stamps page baggage on every registered span and
 * closes the unfinished ones. release() drops the tracer and all spans. Callers add their own
 * spans with addSpan, addChildSpan or beforeOfSpan, and these only register while the tracer is
 * started.
 */
package com.ralrolia.android.fulltracing;

import android.os.SystemClock;

import com.alibaba.analytics.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.abtest.ABTMonitor;
import com.ralrolia.android.fulltracing.itrace.IFullTracer;
import com.ralrolia.android.fulltracing.itrace.ITracePage;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.UTMonitor.LTrackerPageHelper;
import com.ralrolia.android.ltracker.utils.CollectionsUtils;
import com.ralrolia.android.ltracker.utils.LTrackerUtils;
import com.ralrolia.android.ltracker.utils.ReflectUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;
import com.taobao.opentracing.api.Tracer;
import com.taobao.opentracing.impl.LTSpan;
import com.taobao.opentracing.impl.LTTracer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Page Trace
 */
public class PageTracer implements IFullTracer {
    /**
     * When this is set and AndroidInstantRuntime.support accepts a method's key, every method
     * except the constructor passes its call to ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Used as a flag: start() sets it to 1, and finish() and release() set it back to 0;
     * isStarted() tests it for non-zero.
     */
    private final AtomicInteger startedCount = new AtomicInteger(0);
    private LTTracer tracer;
    private LTSpan firstScreenSpan;
    private LTSpan interactiveSpan;

    // 子span
    private LTSpan pageInitSpan;
    private LTSpan clickToEnterSpan;
    private LTSpan beforeSpan;
    private LTSpan networkSpan;
    private LTSpan renderSpan;

    /**
     * Holds every registered span, keyed by operation name. A second span with the same name
     * replaces the first, so only the latest one is seen by getSpan, finish and release.
     */
    private final Map<String, LTSpan> spanMap;
    private final ITracePage tracePage;
    /**
     * pageSpm and pageSpmUrl are filled only by checkPageBefore. Until then, addPageBaggage adds
     * no spm items and getPageTracing looks up experiments with a null spm.
     */
    private String pageSpm;
    private String pageSpmUrl;

    public PageTracer(ITracePage page){
        tracePage = page;
        tracer = new LTTracer();
        spanMap = new ConcurrentHashMap<String, LTSpan>();
    }

    /**
     * Does nothing if already started, so calling it twice never creates a second root span.
     */
    @Override
    public void start() {
        if (AndroidInstantRuntime.support($ipChange, "-1794464928")) {
            $ipChange.ipc$dispatch("-1794464928", new Object[]{this});
            return;
        }
        if (isStarted()) {return;}
        SpmLogCator.debug("PageTracker", "start:" + (tracePage != null ? tracePage.getPageIdentity() : ""));
        Span span = tracer.buildSpan("Pageload_FirstScreen").start();
        if(span instanceof LTSpan) {
            firstScreenSpan  = (LTSpan)span;
        }
        spanMap.put(firstScreenSpan.operationName(), firstScreenSpan);
        // Must be set before the child spans are built, because buildChildSpan returns null while
        // the tracer is not started.
        startedCount.set(1);
        //先初始化点击进入页面和页面打开的耗时，不要先调用其他初始化span
        initBeforeSpans();
        initSubSpans();
    }

    /**
     * Both spans are finished at once with near-zero length. This only gives them a start time;
     * onRenderStart and checkPageBefore later set their real end times.
     */
    private void initBeforeSpans() {
        if (AndroidInstantRuntime.support($ipChange, "-480843383")) {
            $ipChange.ipc$dispatch("-480843383", new Object[]{this});
            return;
        }
        Span sub = addChildSpan("Pageload_Before", firstScreenSpan);
        if(sub instanceof LTSpan) {
            beforeSpan  = (LTSpan)sub;
            beforeSpan.finish();
        }

        sub = addChildSpan("Pageload_ClickToEnter", beforeSpan);
        if(sub instanceof LTSpan) {
            clickToEnterSpan  = (LTSpan)sub;
            clickToEnterSpan.finish();
        }
    }

    /**
     * Interactive has to be built first, because addSpan uses interactiveSpan as the parent of
     * PageInit, Network and Render.
     */
    private void initSubSpans(){
        if (AndroidInstantRuntime.support($ipChange, "-400387930")) {
            $ipChange.ipc$dispatch("-400387930", new Object[]{this});
            return;
        }
        Span sub = addChildSpan("Pageload_Interactive", firstScreenSpan);//可交互
        if(sub instanceof LTSpan) {
            interactiveSpan  = (LTSpan)sub;
        }

        sub = addSpan("Pageload_PageInit");//页面初始化
        if(sub instanceof LTSpan) {
            pageInitSpan  = (LTSpan)sub;
        }

        sub = addSpan("Pageload_Network");//正文接口耗时
        if(sub instanceof LTSpan) {
            networkSpan  = (LTSpan)sub;
        }

        sub = addSpan("Pageload_Render");//页面渲染
        if(sub instanceof LTSpan) {
            renderSpan  = (LTSpan)sub;
        }
    }

    /**
     * Marks the end of page init and sets the real render start to the current uptime. Before is
     * reopened and finished again so that it now ends at render start.
     */
    public void onRenderStart() {
        if (AndroidInstantRuntime.support($ipChange, "-1614275115")) {
            $ipChange.ipc$dispatch("-1614275115", new Object[]{this});
            return;
        }
        if (pageInitSpan != null) {
            pageInitSpan.finish();
        }

        //修改开始时间为渲染真实开始时间
        if (renderSpan != null) {
            renderSpan.resetStartTime(SystemClock.uptimeMillis());
        }

        //重新结束beforeSpan，更新其结束时间
        if (beforeSpan != null) {
            beforeSpan.reopen();
            beforeSpan.finish();
        }
    }

    /**
     * Every span added this way hangs under the Interactive span. It returns null before start()
     * and after finish() or release().
     */
    @Override
    public Span addSpan(String operateName){
        if (AndroidInstantRuntime.support($ipChange, "-2062616119")) {
            return (Span) $ipChange.ipc$dispatch("-2062616119", new Object[]{this, operateName});
        }
        if (!isStarted()) { return null;}
        return addChildSpan(operateName, interactiveSpan);
    }


    @Override
    public Span addChildSpan(String operationName, Span parent) {
        if (AndroidInstantRuntime.support($ipChange, "-1981196045")) {
            return (Span) $ipChange.ipc$dispatch("-1981196045", new Object[]{this, operationName, parent});
        }
        return addChildSpan(operationName, parent, false);
    }

    /**
     * When allBaggage is true, the span is built and registered even while the tracer is not
     * started. The two-argument overload always passes false.
     */
    public Span addChildSpan(String operationName, Span parent, boolean allBaggage) {
        if (AndroidInstantRuntime.support($ipChange, "-10300911")) {
            return (Span) $ipChange.ipc$dispatch("-10300911", new Object[]{this, operationName, parent, new Boolean(allBaggage)});
        }
        return buildChildSpan(tracer.buildSpan(operationName), parent, allBaggage);
    }

    /**
     * Links the new span to parent through a "before_of" reference instead of child-of, then
     * renumbers span ids so that the new span takes the parent's slot.
     */
    @Override
    public Span beforeOfSpan(String operationName, Span parent) {
        if (AndroidInstantRuntime.support($ipChange, "1504827886")) {
            return (Span) $ipChange.ipc$dispatch("1504827886", new Object[]{this, operationName, parent});
        }
        if (!isStarted()) { return null;}
        LTTracer.LTSpanBuilder lttSpanBuilder = tracer.buildSpan(operationName);
        lttSpanBuilder.addReference("before_of", parent.context());
        Span span = lttSpanBuilder.start();
        spanMap.put(span.operationName(), (LTSpan) span);
        adjustSpanIds(span, parent);
        SpmLogCator.debug("PageTracker", "addChildSpan:" + span.operationName() + ";page:" + (tracePage != null ? tracePage.getPageIdentity() : ""));
        return span;
    }

    /**
     * Registers the started span in spanMap under its operation name, so that finish() later
     * closes it and gives it page baggage.
     */
    private Span buildChildSpan(Tracer.SpanBuilder lttSpanBuilder, Span parent, boolean allBaggage) {
        if (AndroidInstantRuntime.support($ipChange, "-1329486679")) {
            return (Span) $ipChange.ipc$dispatch("-1329486679", new Object[]{this, lttSpanBuilder, parent, new Boolean(allBaggage)});
        }
        if (!isStarted()) {
            if (!allBaggage) {return null;}
        }
        lttSpanBuilder.asChildOf(parent);
        Span span = lttSpanBuilder.start();
        spanMap.put(span.operationName(), (LTSpan) span);
        SpmLogCator.debug("PageTracker", "addChildSpan:" + span.operationName() + ";page:" + (tracePage != null ? tracePage.getPageIdentity() : ""));
        return span;
    }

    /**
     * Closes every registered span except Pageload_Network, which instead ends when its latest
     * child ends.
     */
    @Override
    public void finish() {
        if (AndroidInstantRuntime.support($ipChange, "-1366846443")) {
            $ipChange.ipc$dispatch("-1366846443", new Object[]{this});
            return;
        }
        if (!isStarted()) { return;}
        SpmLogCator.debug("PageTracker", "finish:" + (tracePage != null ? tracePage.getPageIdentity() : ""));
        long finishTime = 0;
        for (LTSpan span : spanMap.values()) {
            if (span == null) {continue;}
            addPageBaggage(span);
            // Network is skipped here because its end time is computed from its children below.
            if (!span.isFinished() && !"Pageload_Network".equals(span.operationName())) {
                span.finish();
            }
            // Children of Network carry "parentSpanName" = "Pageload_Network". If they end at 1200
            // and 1500, finishTime becomes 1500.
            if ("Pageload_Network".equals(span.getBaggageItem("parentSpanName"))) {
                finishTime = Math.max(finishTime, span.finishTime());
            }
        }

        // With no finished Network child, finishTime stays 0, so Network ends at its own start
        // time and has zero length.
        if (!networkSpan.isFinished()) {
            if (finishTime <= 0) {
                finishTime = networkSpan.startTime();
            }
            networkSpan.finish(finishTime);
        }
        //reset end state

        startedCount.set(0);
    }


    /**
     * add page baggage
     */
    private void addPageBaggage(Span span) {
        if (AndroidInstantRuntime.support($ipChange, "100545019")) {
            $ipChange.ipc$dispatch("100545019", new Object[]{this, span});
            return;
        }
        // The class identity is always written, so tracePage must be non-null whenever finish()
        // runs.
        if (span != null) {
            if (StringUtils.isNotBlank(pageSpm)) {
                span.setBaggageItem("lft_page_spm", pageSpm);
            }
            if (StringUtils.isNotBlank(pageSpmUrl)) {
                span.setBaggageItem("lft_page_spm_url", pageSpmUrl);
            }
            span.setBaggageItem("lft_class_identity", tracePage.getClassIdentity());
        }
    }

    /**
     * Exact-name lookup; it returns null when no span with that name is registered.
     */
    @Override
    public Span getSpan(String operateName) {
        if (AndroidInstantRuntime.support($ipChange, "-2001929036")) {
            return (Span) $ipChange.ipc$dispatch("-2001929036", new Object[]{this, operateName});
        }
        return spanMap.get(operateName);
    }

    /**
     * The builder is not tied to spanMap, so spans started from it are not closed or given baggage
     * by finish().
     */
    public LTTracer.LTSpanBuilder buildSpan(String operationName){
        if (AndroidInstantRuntime.support($ipChange, "1655335346")) {
            return (LTTracer.LTSpanBuilder) $ipChange.ipc$dispatch("1655335346", new Object[]{this, operationName});
        }
        return tracer.buildSpan(operationName);
    }

    public boolean isStarted() {
        if (AndroidInstantRuntime.support($ipChange, "-20107985")) {
            return (Boolean) $ipChange.ipc$dispatch("-20107985", new Object[]{this});
        }
        return startedCount.get() != 0;
    }

    /**
     * Returns -1 when the tracer is not started, and checkPageBefore treats that as a reason to
     * skip.
     */
    private long getFirstScreenStartTime(){
        if (AndroidInstantRuntime.support($ipChange, "-1927515982")) {
            return (Long) $ipChange.ipc$dispatch("-1927515982", new Object[]{this});
        }
        if (!isStarted()) { return -1L;}
        return firstScreenSpan.startTime();
    }

    private long getRenderStartTime(){
        if (AndroidInstantRuntime.support($ipChange, "-1395544327")) {
            return (Long) $ipChange.ipc$dispatch("-1395544327", new Object[]{this});
        }
        if (!isStarted()) { return -1L;}
        return renderSpan.startTime();
    }

    /**
     * Moves the three pre-page spans to one common earlier start. Their end times are set
     * separately by the caller.
     */
    private void resetStartTimes(long newStartTime){
        if (AndroidInstantRuntime.support($ipChange, "1827936777")) {
            $ipChange.ipc$dispatch("1827936777", new Object[]{this, new Long(newStartTime)});
            return;
        }
        firstScreenSpan.resetStartTime(newStartTime);
        beforeSpan.resetStartTime(newStartTime);
        clickToEnterSpan.resetStartTime(newStartTime);
    }

    /**
     * 这里返回的是页面真正的进入时间，目前考虑的点击、打开、跳转等从页面进入开始
     */
    public long getPageEnterTime(){
        if (AndroidInstantRuntime.support($ipChange, "1849728380")) {
            return (Long) $ipChange.ipc$dispatch("1849728380", new Object[]{this});
        }
        // Interactive starts when start() runs, unless addAct2FragSpan has moved it earlier.
        if (!isStarted()) { return -1L;}
        return interactiveSpan.startTime();
    }

    /**
     * Example: a save time of 1000 with an enter time of 1300 adds "Pageload_Activity->Fragment"
     * under PageInit covering 1000–1300, and moves three spans to start at 1000.
     */
    public void addAct2FragSpan(long actOnSaveTime){
        if (AndroidInstantRuntime.support($ipChange, "-956931233")) {
            $ipChange.ipc$dispatch("-956931233", new Object[]{this, new Long(actOnSaveTime)});
            return;
        }
        long pageEnterTime = getPageEnterTime();
        if(actOnSaveTime < pageEnterTime) {
            Span span = addChildSpan("Pageload_Activity->Fragment", pageInitSpan);
            if(span instanceof LTSpan) {
                ((LTSpan) span).resetStartTime(actOnSaveTime);
                span.finish(pageEnterTime);
            }
            // Only a save time before the page enter time backdates these three spans.
            firstScreenSpan.resetStartTime(actOnSaveTime);
            interactiveSpan.resetStartTime(actOnSaveTime);
            pageInitSpan.resetStartTime(actOnSaveTime);
        }
    }

    /**
     * Returns one JSON entry per registered span, in the map's iteration order.
     */
    @Override
    @Deprecated
    public JSONArray getSpanList() {
        if (AndroidInstantRuntime.support($ipChange, "-116294")) {
            return (JSONArray) $ipChange.ipc$dispatch("-116294", new Object[]{this});
        }
        JSONArray array = new JSONArray();
        for (LTSpan span : spanMap.values()) {
            array.add(LTSpanUtils.span2Json(span));
        }
        return array;
    }

    /**
     * The result holds only an "expInfo" key, and only when ABTMonitor returns non-empty
     * experiment info for pageSpm; otherwise it is empty.
     */
    @Override
    public JSONObject getPageTracing() {
        if (AndroidInstantRuntime.support($ipChange, "-758444405")) {
            return (JSONObject) $ipChange.ipc$dispatch("-758444405", new Object[]{this});
        }
        JSONObject tracing = new JSONObject();
        JSONObject expInfo = ABTMonitor.inst.getExperiInfo(pageSpm);
        if (!expInfo.isEmpty()) {
            tracing.put("expInfo", expInfo);//添加实验结果
        }
        return tracing;
    }

    /**
     * Releases the page and every registered span, then clears all state. tracer becomes null
     * here, so start and the span builders need a new PageTracer after this call.
     */
    @Override
    public void release() {
        if (AndroidInstantRuntime.support($ipChange, "-2089897381")) {
            $ipChange.ipc$dispatch("-2089897381", new Object[]{this});
            return;
        }
        SpmLogCator.debug("PageTracker", "release:" + (tracePage != null ? tracePage.getPageIdentity() : ""));
        if (tracePage != null) {
            tracePage.release();
        }
        for (LTSpan span : spanMap.values()) {
            span.release();
        }
        startedCount.set(0);
        firstScreenSpan  = null;
        interactiveSpan  = null;
        spanMap.clear();
        tracer = null;
    }

    /**
     * Reports true when not started, which covers both after finish() and after release(), because
     * both reset startedCount.
     */
    public boolean isFinished() {
        if (AndroidInstantRuntime.support($ipChange, "2097429200")) {
            return (Boolean) $ipChange.ipc$dispatch("2097429200", new Object[]{this});
        }
        if (!isStarted()) { return true;}
        return firstScreenSpan.isFinished();
    }

    /**
     * Returns true only for a span registered under exactly this name.
     */
    public boolean hasSpan(String operationName){
        if (AndroidInstantRuntime.support($ipChange, "-1784180084")) {
            return (Boolean) $ipChange.ipc$dispatch("-1784180084", new Object[]{this, operationName});
        }
        return (spanMap.get(operationName) != null);
    }

    /**
     * 调整Page相关的spanId，解决父span和子span在做异步化处理时spanId相同的问题
     */
    private void adjustSpanIds(Span span, Span parent){
        if (AndroidInstantRuntime.support($ipChange, "1222126784")) {
            $ipChange.ipc$dispatch("1222126784", new Object[]{this, span, parent});
            return;
        }
        // Only a parent with "parentSpanName" baggage takes part. The parent's index is the last
        // dot-separated part of its span id; for "0.1.3" that is 3.
        if (parent == null || span == null) {return; }
        String parentSpanName = parent.getBaggageItem("parentSpanName"), parentSpanId = parent.getBaggageItem("parentSpanId");
        if (StringUtils.isBlank(parentSpanName)) {
            return;
        }
        int parentSpanIndex;
        Pattern p = Pattern.compile("\\.");
        String[] pargs = p.split(parent.context().toSpanId());
        try {
            parentSpanIndex = Integer.parseInt(pargs[pargs.length - 1]);
        } catch (Throwable e) {
            return;
        }
        //当异步添加时，尝试调整rpcId位置
        int spanIndex;
        int startSpanIndex = parentSpanIndex;
        // The parent is itself registered with its own "parentSpanId", so it is shifted as well.
        // The new span therefore ends up one slot ahead of it, which matches the "before_of" link.
        for (LTSpan spanValue : spanMap.values()) {
            if (spanValue == null) {continue;}
            String[] args = p.split(spanValue.context().toSpanId());
            try {
                spanIndex = Integer.parseInt(args[args.length - 1]);
            } catch (Throwable e) {
                continue;
            }
            // Only spans whose "parentSpanId" baggage equals the parent's "parentSpanId" are
            // shifted. Spans at index 3 and 4 become 4 and 5, startSpanIndex becomes 5, and the
            // new span takes the freed index 3.
            if (parentSpanId == null || !parentSpanId.equals(spanValue.getBaggageItem("parentSpanId"))) {
                continue;
            }
            if (parentSpanIndex <= spanIndex) {
                spanIndex = spanIndex + 1;
                ReflectUtils.setDeclaredValue(spanValue.context(), "spanId", parentSpanId + "." + spanIndex);
                startSpanIndex = Math.max(startSpanIndex, spanIndex);
            }
        }
        // The new span takes the freed index. setChildIndexMax records the highest shifted index
        // for this trace and parent, so later children are numbered after it.
        ReflectUtils.setDeclaredValue(span.context(), "spanId", parentSpanId + "." + parentSpanIndex);
        LTSpan.setChildIndexMax(span.context().toTraceId() + parentSpanId, startSpanIndex);
    }

    /**
     * 检查是否有点击打开到页面打开的span
     */
    public void checkPageBefore(){
        if (AndroidInstantRuntime.support($ipChange, "1228804332")) {
            $ipChange.ipc$dispatch("1228804332", new Object[]{this});
            return;
        }
        SpmLogCator.debug("PageTracker", "checkPageBefore tracePage:" + tracePage);
        // Runs only while started and with a live page object. It reads the page's spm, spm-url
        // and source params from LTracker page properties.
        if (!isStarted() || tracePage == null) {return;}
        Object page = tracePage.getTracePage();
        SpmLogCator.debug("PageTracker", "checkPageBefore page:" + page);
        if (page == null) {return;}
        String pageSpm = LTracker.getPageSpm(page);
        SpmLogCator.debug("PageTracker", "checkPageBefore pageSpm:" + pageSpm);
        if (StringUtils.isNotBlank(pageSpm)) {
            this.pageSpm = pageSpm;
        }
        String sourceParams = "";
        boolean isRestore = false;
        Map<String, String> pageProperties = LTrackerPageHelper.getPageProperties(page);
        if (CollectionsUtils.isNotEmpty(pageProperties)) {
            sourceParams = pageProperties.get("ltracker_source_params");
            pageSpmUrl = pageProperties.get("spm-url");
            // A page restored from saved state ("__ltracker_is_restore_pv__" = "1") keeps its
            // timings, because the click time in its params belongs to an earlier entry.
            isRestore = "1".equals(pageProperties.get("__ltracker_is_restore_pv__"));
        }
        SpmLogCator.debug("PageTracker", "checkPageBefore sourceParams:" + sourceParams);
        if (StringUtils.isNotBlank(sourceParams) && !isRestore) {
            //iransferVar参数中存在点击打开页面的时间，直接处理
            String iransferVar = LTrackerUtils.urlDecode(sourceParams);
            if (StringUtils.isNotBlank(iransferVar)) {
                String recordUptime = JSON.parseObject(iransferVar).getString("ltracker_record_uptime");
                if (StringUtils.isNotBlank(recordUptime)) {
                    // The source params are URL-decoded and parsed as JSON. A non-numeric uptime
                    // or malformed JSON throws out of this method, since nothing here catches it.
                    long startTime = Long.parseLong(recordUptime);//获取点击进入事件的时间
                    long firstScreenStartTime = getFirstScreenStartTime();//FirstScreen开始时间
                    // The click must come before the first-screen start, and both must be
                    // positive. firstScreenStartTime is read before resetStartTimes, so
                    // ClickToEnter ends at the old start.
                    if (startTime <= 0 || firstScreenStartTime <= 0 || firstScreenStartTime <= startTime) {return;}

                    //重设开始时间
                    resetStartTimes(startTime);
                    //结束点击进入
                    LTSpanUtils.finishSpan(clickToEnterSpan, firstScreenStartTime);
                    // Example: click at 900, first screen at 1000, render at 1400 gives
                    // ClickToEnter 900–1000 and Before 900–1400. Before ends at first-screen start
                    // only when render start is not positive.
                    long renderStartTime = getRenderStartTime();
                    if (renderStartTime > 0) {
                        LTSpanUtils.finishSpan(beforeSpan, renderStartTime);
                    } else {
                        LTSpanUtils.finishSpan(beforeSpan, firstScreenStartTime);
                    }
                }
            }

        }
    }

}
