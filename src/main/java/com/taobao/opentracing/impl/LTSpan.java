/*
 * Implements a tracing span that keeps tags, baggage, start and finish times, and hands formatted
 * log lines to its tracer's logger. At construction each span gets a context of trace id and
 * dotted span id: with no references it starts a new trace with span id "0", otherwise it derives
 * a child id such as "0.1.2" from one chosen reference. Child numbers come from a static counter
 * map shared by all spans and keyed by trace id plus span id; a span registers its own counter
 * when created and drops it in release(), after which new children of it fall back to a fresh
 * trace. Tag access locks on the span, and a finish time is recorded once until reopen().
 */
package com.taobao.opentracing.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.opentracing.api.Span;
import com.taobao.opentracing.api.SpanContext;
import com.taobao.opentracing.api.tag.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 链路分析模块的具体实现代码,这里是{@link Span}的实现类，提供设置tag，baggage，span start时间,end时间等方法
 * 主要功能：
 * 1. 设置 TraceId,当没有父span的时候，生成新的TraceId，否则与父span保持一致
 * 2. 设置当前span名字和产生的数据的格式
 */
public class LTSpan implements Span {
    /**
     * isRootSpan compares the span id against this value, and every new trace starts with it.
     */
    public static final String ROOT_SPAN_ID = "0";
    /**
     * Shared by all spans: key is trace id followed directly by span id, value is the last child
     * number handed out under that parent; nextChildIndex returns -1 for a key that is absent.
     */
    private static final Map<String, Integer> childIndexMap = new ConcurrentHashMap<>();
    /**
     * Both keys are written into each child context's baggage, copied from the chosen parent
     * context.
     */
    public static final String KEY_PARENT_SPAN_NAME = "parentSpanName";
    public static final String KEY_PARENT_SPAN_ID = "parentSpanId";
    /**
     * When AndroidInstantRuntime.support accepts this holder for a method's key, the method passes
     * itself and its arguments to ipc$dispatch and skips its own body; otherwise the code after
     * the check runs.
     */
    private static transient IpChange $ipChange;
    private final LTTracer tracer;
    private final List<Reference> references;
    private final OTSpanContext context;
    /**
     * Baggage key under which each span stores its own operation name, so its children can copy it
     * as parentSpanName.
     */
    private final String selfSpanNameKey = "selfSpanName";
    private Map<String, Object> tags;
    /**
     * Volatile so operationName() sees a name set by setOperationName from another thread without
     * locking.
     */
    private volatile String opName;
    private long startTimeMicros;
    private long finishTimeMicros;
    /**
     * Set only in finish(long) as finish time minus start time; stays 0 until then.
     */
    private long durationMicros;
    /**
     * Guarded by the span's monitor in finish and isFinished; once true, later finish calls are
     * ignored until reopen().
     */
    private boolean finished = false;


    public LTSpan(LTTracer tracer, String operationName, long startTimeMicros, Map<String, Object> tags,
                  List<Reference> references) {
        this.opName = operationName;
        // Copied so later changes to the caller's list do not change which parent
        // createChildContext picks.
        this.references = references == null ? null : new ArrayList<>(references);
        // A null tag map becomes an empty one; either way the span owns its own map.
        this.tags = tags == null ? new HashMap<String, Object>() : new HashMap<>(tags);
        this.startTimeMicros = startTimeMicros;
        this.tracer = tracer;

        if (references == null || references.isEmpty()) {
            context = createRootContext();
            // Counter starts at 0, so the first child of this span gets number 1.
            childIndexMap.put(context.toTraceId() + context.toSpanId(), 0);
        } else {
            context = createChildContext();
            // True here only when createChildContext fell back to a root context. Such a span
            // starts finished, so finish calls do nothing until reopen(), and no counter is
            // registered, so its own children get -1 from nextChildIndex and start a new trace.
            if (isRootSpan()) {
                finished = true;
            } else {
                childIndexMap.put(context.toTraceId() + context.toSpanId(), 0);
            }
        }
        // Stored after the context exists; setOperationName later changes opName only, so children
        // keep reading this first name.
        context.setBaggageItem(selfSpanNameKey, operationName);
    }

    /**
     * Builds this span's context from its references; it is called only when the list is non-null
     * and non-empty.
     */
    private OTSpanContext createChildContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-555918946")) {
            return (OTSpanContext) ipChange.ipc$dispatch("-555918946", new Object[]{this});
        }
        // Picks the first CHILD_OF reference if there is one, and otherwise the first reference in
        // the list; when the first entry is already CHILD_OF the loop never replaces it.
        Reference parent = references.get(0);
        for (Reference reference : references) {
            if (LTReferences.CHILD_OF.equals(reference.getReferenceType())
                    && !LTReferences.CHILD_OF.equals(parent.getReferenceType())) {
                parent = reference;
                break;
            }
        }

        OTSpanContext parentContext = parent.getSpanContext();
        String type = parent.getReferenceType();
        // A follows-from or before-of span becomes a sibling: its number is taken from the
        // referenced span's parent, found by dropping the last ".n" of the referenced span id.
        if (LTReferences.FOLLOWS_FROM.equals(type) || LTReferences.BEFORE_OF.equals(type)) {
            int index = parentContext.toSpanId().lastIndexOf(".");
            // A referenced id without a dot, such as "0", has no parent to number under, so this
            // span starts a new trace.
            if (index == -1) {
                return createRootContext();
            } else {
                // Example: referenced id "0.2.1" gives "0.2"; if that counter stood at 1, the new
                // span becomes "0.2.2".
                String grandParentSpanId = parentContext.toSpanId().substring(0, index);
                parentContext = new OTSpanContext(parentContext.toTraceId(), grandParentSpanId,
                        parentContext.baggage());
            }
        }
        int index = nextChildIndex(parentContext);
        // An index of -1 means the parent's counter is missing, either never registered or removed
        // by release(); the span then starts a new trace instead.
        if (index <= 0) {
            return createRootContext();
        }
        String traceId = parentContext.toTraceId();
        // Example: parent "0.1" whose counter moves from 2 to 3 gives "0.1.3" under the same trace
        // id.
        String spanId = parentContext.toSpanId() + "." + index;
        Map<String, String> baggage = parentContext.baggage();
        baggage.put(KEY_PARENT_SPAN_NAME, parentContext.getBaggageItem(selfSpanNameKey));
        // In the sibling case this is the id of the referenced span's parent, because
        // parentContext was replaced above.
        baggage.put(KEY_PARENT_SPAN_ID, parentContext.toSpanId());
        return new OTSpanContext(traceId, spanId, baggage);
    }

    private OTSpanContext createRootContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-880223966")) {
            return (OTSpanContext) ipChange.ipc$dispatch("-880223966", new Object[]{this});
        }
        // A new trace id per call, so every fallback to a root context also detaches the span from
        // its parent's trace.
        String traceId = Utils.traceId();
        return new OTSpanContext(traceId, ROOT_SPAN_ID, null);
    }

    /**
     * 获取SpanContext的指针
     */
    @Override
    public SpanContext context() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "286741393")) {
            return (SpanContext) ipChange.ipc$dispatch("286741393", new Object[]{this});
        }
        return context;
    }

    /**
     * 设置字符串类型的tag
     */
    @Override
    public synchronized Span setTag(String key, String string) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1550734225")) {
            return (Span) ipChange.ipc$dispatch("1550734225", new Object[]{this, key, string});
        }
        // The synchronized method holds the span's monitor, which putTag relies on for its map
        // write.
        return putTag(key, string);
    }

    /**
     * 设置Boolean类型的tag
     */
    @Override
    public synchronized Span setTag(String key, boolean bool) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1812758019")) {
            return (Span) ipChange.ipc$dispatch("-1812758019", new Object[]{this, key, Boolean.valueOf(bool)});
        }
        // The primitive is boxed to Boolean before it is stored.
        return putTag(key, bool);
    }

    /**
     * 设置number类型的tag
     */
    @Override
    public synchronized Span setTag(String key, Number number) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1409987239")) {
            return (Span) ipChange.ipc$dispatch("-1409987239", new Object[]{this, key, number});
        }
        return putTag(key, number);
    }

    /**
     * 以Tag的key设置tag
     */
    @Override
    public synchronized <T> Span setTag(Tag<T> tag, T value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-345428062")) {
            return (Span) ipChange.ipc$dispatch("-345428062", new Object[]{this, tag, value});
        }
        // Only the tag's key is used; the value is stored as given, with no check against the
        // tag's own set method.
        return putTag(tag.getKey(), value);
    }

    /**
     * Not locked itself; every caller in this class is a synchronized setTag. A second value under
     * the same key replaces the first.
     */
    private Span putTag(String tagKey, Object tagValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1387467738")) {
            return (Span) ipChange.ipc$dispatch("-1387467738", new Object[]{this, tagKey, tagValue});
        }
        tags.put(tagKey, tagValue);
        return this;
    }


    /**
     * 将fields格式化后交给tracer的logger输出
     */
    @Override
    public Span log(Map<String, ?> fields) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-520793580")) {
            return (Span) ipChange.ipc$dispatch("-520793580", new Object[]{this, fields});
        }

        // Null or empty maps produce no log call at all.
        if (fields != null && !fields.isEmpty()) {
            boolean isFirst = true;
            StringBuilder sb = new StringBuilder();
            // Example: {a=1, b=x} becomes "fields={a=1, b=x}" in the map's iteration order.
            sb.append("fields=").append("{");
            for (Map.Entry<String, ?> entry : fields.entrySet()) {
                if (!isFirst) {
                    sb.append(", ");
                }
                sb.append(entry.getKey()).append("=").append(entry.getValue());
                isFirst = false;
            }

            sb.append("}");
            tracer.logger().releaseLog(this, sb.toString());
        }
        return this;
    }

    /**
     * 将时间戳和fields格式化后交给tracer的logger输出
     */
    @Override
    public Span log(long timestampMicroseconds, Map<String, ?> fields) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-681938590")) {
            return (Span) ipChange.ipc$dispatch("-681938590",
                    new Object[]{this, timestampMicroseconds, fields});
        }

        boolean isFirst = true;
        StringBuilder sb = new StringBuilder();
        // Example: timestamp 5 with {a=1} gives "timestampMicroseconds=5, fields={a=1}"; an empty
        // map still logs, ending in "fields={}".
        sb.append("timestampMicroseconds=").append(timestampMicroseconds).append(", ");
        sb.append("fields=").append("{");
        for (Map.Entry<String, ?> entry : fields.entrySet()) {
            if (!isFirst) {
                sb.append(", ");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
            isFirst = false;
        }

        sb.append("}");

        tracer.logger().releaseLog(this, sb.toString());
        return this;
    }

    /**
     * log一个简单的event
     */
    @Override
    public Span log(String event) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "327690411")) {
            return (Span) ipChange.ipc$dispatch("327690411", new Object[]{this, event});
        }

        // Null or empty events are dropped without logging.
        if (TextUtils.isEmpty(event)) return this;
        tracer.logger().releaseLog(this, "event=" + event);
        return this;
    }

    @Override
    public Span log(long timestampMicroseconds, String event) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1430134429")) {
            return (Span) ipChange.ipc$dispatch("1430134429",
                    new Object[]{this, timestampMicroseconds, event});
        }

        // Example: timestamp 5 and event "open" give "timestampMicroseconds=5, event=open".
        tracer.logger()
                .releaseLog(
                        this,
                        new StringBuilder().append("timestampMicroseconds=").append(timestampMicroseconds)
                                .append(", ").append("event=").append(event).toString());
        return this;
    }

    /**
     * 在SpanContext中设置baggage
     */
    @Override
    public Span setBaggageItem(String key, String value) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-214321000")) {
            return (Span) ipChange.ipc$dispatch("-214321000", new Object[]{this, key, value});
        }
        // Writes into this span's own context, which children copy from when they are created;
        // later baggage changes reach only children created afterwards.
        context.setBaggageItem(key, value);
        return this;
    }

    /**
     * 获取baggage中key对应的值，key为空时返回null
     */
    @Override
    public String getBaggageItem(String key) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1109037050")) {
            return (String) ipChange.ipc$dispatch("-1109037050", new Object[]{this, key});
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(key)) return null;
        return context.getBaggageItem(key);
    }

    /**
     * 设置span的名字
     */
    @Override
    public Span setOperationName(String operationName) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1337156337")) {
            return (Span) ipChange.ipc$dispatch("-1337156337", new Object[]{this, operationName});
        }
        // Only the reported name changes; the selfSpanName baggage item keeps the name given at
        // construction.
        this.opName = operationName;
        return this;
    }

    /**
     * 返回Span对应的tag列表
     */
    @Override
    public Map<String, ?> tags() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "240988905")) {
            return (Map) ipChange.ipc$dispatch("240988905", new Object[]{this});
        }
        synchronized (this) {
            // Returns a copy made under the lock, so callers can iterate it while other threads
            // keep adding tags.
            return new HashMap<>(tags);
        }
    }

    public Object getTagItem(String key) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1872480398")) {
            return ipChange.ipc$dispatch("-1872480398", new Object[]{this, key});
        }
        synchronized (this) {
            // Locked like the setters, so a read never overlaps a tag write on this span.
            return tags.get(key);
        }
    }

    @Override
    public long startTime() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1215950530")) {
            return ((Long) ipChange.ipc$dispatch("1215950530", new Object[]{this})).longValue();
        }
        return startTimeMicros;
    }

    @Override
    public long finishTime() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "2058081889")) {
            return ((Long) ipChange.ipc$dispatch("2058081889", new Object[]{this})).longValue();
        }
        return finishTimeMicros;
    }

    /**
     * Affects durationMicros only on a later finish; a span already finished keeps its recorded
     * duration.
     */
    public void resetStartTime(long startTimeMicros) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1431794249")) {
            ipChange.ipc$dispatch("-1431794249", new Object[]{this, startTimeMicros});
            return;
        }
        this.startTimeMicros = startTimeMicros;
    }

    @Override
    public void finish() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1848830714")) {
            ipChange.ipc$dispatch("1848830714", new Object[]{this});
            return;
        }

        // The current reading comes from updateTimeMicors, so start times given to the constructor
        // must use the same clock and unit for the duration to make sense.
        finish(updateTimeMicors());
    }

    @Override
    public void finish(long finishTimeMicroseconds) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1479207690")) {
            ipChange.ipc$dispatch("1479207690", new Object[]{this, finishTimeMicroseconds});
            return;
        }

        // Any negative finish time is replaced with the current clock reading.
        if (finishTimeMicroseconds < 0)
            finishTimeMicroseconds = updateTimeMicors();

        synchronized (this) {
            // Only the first finish after creation or reopen() records a time; repeated calls
            // leave both times and duration unchanged.
            if (finished) return;
            finished = true;
            finishTimeMicros = finishTimeMicroseconds;
            // Example: start 1000 and finish 1250 give a duration of 250, in whatever unit both
            // values share.
            durationMicros = finishTimeMicros - startTimeMicros;
        }

    }


    /**
     * 从childIndexMap中移除自己的记录
     */
    public void release() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1188153322")) {
            ipChange.ipc$dispatch("-1188153322", new Object[]{this});
            return;
        }
        // After this, nextChildIndex finds no counter for this span, so any later child
        // referencing it gets a new trace.
        removeChildIndexRecord(context);
    }

    public void reopen() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33096784")) {
            ipChange.ipc$dispatch("33096784", new Object[]{this});
            return;
        }
        // Lets the next finish call record a fresh finish time and duration; the earlier values
        // stay until then.
        finished = false;
    }

    @Override
    public String operationName() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1818300843")) {
            return (String) ipChange.ipc$dispatch("-1818300843", new Object[]{this});
        }
        return this.opName;
    }

    public boolean isFinished() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "934254389")) {
            return ((Boolean) ipChange.ipc$dispatch("934254389", new Object[]{this})).booleanValue();
        }
        // Read under the same monitor that finish(long) writes under.
        synchronized (this) {
            return finished;
        }
    }

    /**
     * 返回SystemClock.uptimeMillis()，即开机以来的毫秒数
     */
    public static long updateTimeMicors() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1372157922")) {
            return ((Long) ipChange.ipc$dispatch("1372157922", new Object[0])).longValue();
        }
        // SystemClock.uptimeMillis counts milliseconds since boot, excluding deep sleep.
        return SystemClock.uptimeMillis();
    }

    public LTTracer tracer() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1838418603")) {
            return (LTTracer) ipChange.ipc$dispatch("1838418603", new Object[]{this});
        }
        return tracer;
    }


    /**
     * 获取父span的下一个子span序号，parent为null时返回0，没有记录时返回-1
     */
    public static int nextChildIndex(OTSpanContext parent) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "95029077")) {
            return ((Integer) ipChange.ipc$dispatch("95029077", new Object[]{parent})).intValue();
        }

        // A null parent gives 0, which createChildContext treats like a missing counter and
        // answers with a new trace.
        if (parent == null) {
            return 0;
        }
        // Same key format as the constructor and removeChildIndexRecord: trace id directly
        // followed by span id.
        String key = new StringBuilder().append(parent.toTraceId()).append(parent.toSpanId()).toString();
        // Locking the map makes the read, increment and write one step among nextChildIndex
        // callers, so two children of one parent never get the same number.
        synchronized (childIndexMap) {
            Integer index = childIndexMap.get(key);
            if (index == null) {
                return -1;
            }
            // The stored value is the number just handed out, so the next call returns one more.
            index = Integer.valueOf(index.intValue() + 1);
            childIndexMap.put(key, index);
            return index.intValue();
        }
    }

    public static void setChildIndexMax(String traceId_spanId, int index) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1114762520")) {
            ipChange.ipc$dispatch("1114762520",
                    new Object[]{traceId_spanId, Integer.valueOf(index)});
            return;
        }
        // Overwrites the counter directly: after storing 4, the next child gets 5. The key must be
        // trace id followed directly by span id to match the other methods.
        childIndexMap.put(traceId_spanId, Integer.valueOf(index));
    }


    /**
     * 从childIndexMap中移除context对应的记录
     */
    public void removeChildIndexRecord(OTSpanContext context) {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1869517532")) {
            ipChange.ipc$dispatch("-1869517532", new Object[]{this, context});
            return;
        }

        // A null context is ignored rather than failing.
        if (context == null) {
            return;
        }
        String key = new StringBuilder().append(context.toTraceId()).append(context.toSpanId()).toString();
        childIndexMap.remove(key);
    }


    /**
     * 这个Span的简单概述
     */
    @Override
    public String toString() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-1723459009")) {
            return (String) ipChange.ipc$dispatch("-1723459009", new Object[]{this});
        }
        // Format is the context's own text, then " - ", then the current operation name.
        return new StringBuilder().append(this.context.toString()).append(" - ").append(this.opName)
                .toString();
    }

    public long getDurationMicroseconds() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "-997956628")) {
            return ((Long) ipChange.ipc$dispatch("-997956628", new Object[]{this})).longValue();
        }
        // 0 until the span has been finished once.
        return this.durationMicros;
    }

    public boolean isRootSpan() {
        IpChange ipChange = $ipChange;

        if (AndroidInstantRuntime.support(ipChange, "1740473883")) {
            return ((Boolean) ipChange.ipc$dispatch("1740473883", new Object[]{this})).booleanValue();
        }
        // True when the span id is "0", either from a span created without references or from a
        // fallback to a root context.
        return "0".equalsIgnoreCase(context().toSpanId());
    }

}
