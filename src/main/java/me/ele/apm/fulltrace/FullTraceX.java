/*
 * Wraps the global Falco tracer in static helpers that create business, container and ability
 * spans, mark their start, attach tags, error details and logs, finish them, and carry a span's
 * context through a string map. Span creation runs through three private create methods. Each one
 * fetches FalcoGlobalTracer, builds a span from a component name and an operation, page or action,
 * links it as a child when a parent context is given, and starts the typed span. Every helper
 * first checks the $ipChange hook and forwards to it when supported; otherwise null or empty
 * inputs make it return null or do nothing. Most calls into the tracer are wrapped so that a
 * Throwable is printed and swallowed rather than thrown to the caller.
 */
package me.ele.apm.fulltrace;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.analysis.v3.FalcoAbilitySpan;
import com.taobao.analysis.v3.FalcoBusinessSpan;
import com.taobao.analysis.v3.FalcoContainerSpan;
import com.taobao.analysis.v3.FalcoGlobalTracer;
import com.taobao.analysis.v3.FalcoSpan;
import com.taobao.analysis.v3.FalcoStage;
import com.taobao.analysis.v3.FalcoTracer;
import com.taobao.opentracing.api.SpanContext;

import java.util.Map;

public class FullTraceX {
   /**
    * Read at the top of every method. When AndroidInstantRuntime.support accepts it for that
    * method's id string, the body is skipped and ipChange.ipc$dispatch runs instead, with the
    * arguments boxed in an Object array; a returning method casts and returns that call's result.
    */
   private static transient IpChange $ipChange;

   /**
    * Unlike the container and ability builders, this one accepts a null parent and then yields a
    * root business span with no parent link. Only an empty or null compName or opName makes it
    * return null.
    */
   public static FalcoBusinessSpan buildBusinessFullTraceSpan(FalcoSpan parent, String compName, String opName) {
      FalcoBusinessSpan businessSpan;
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1808355904")) {
         return (FalcoBusinessSpan) ipChange.ipc$dispatch("-1808355904", new Object[]{parent, compName, opName});
      }
      if (TextUtils.isEmpty(compName) || TextUtils.isEmpty(opName)) {
         return null;
      }
      // parent.context() is read only when parent is non-null, so a null parent reaches
      // createBusinessSpan as a null context instead of throwing.
      if (parent != null) {
         businessSpan = createBusinessSpan(parent.context(), compName, opName);
      } else {
         businessSpan = createBusinessSpan(null, compName, opName);
      }
      return businessSpan;
   }

   /**
    * parentContext is passed straight through, so a null context also gives an unparented business
    * span rather than null.
    */
   public static FalcoBusinessSpan buildBusinessFullTraceSpan(SpanContext parentContext, String compName, String opName) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1593572113")) {
         return (FalcoBusinessSpan) ipChange.ipc$dispatch("1593572113", new Object[]{parentContext, compName, opName});
      } else if (TextUtils.isEmpty(compName) || TextUtils.isEmpty(opName)) {
         return null;
      } else {
         return createBusinessSpan(parentContext, compName, opName);
      }
   }

   public static FalcoBusinessSpan buildBusinessFullTraceSpan(Map<String, String> contextMap, String compName, String opName) {
      FalcoBusinessSpan businessSpan;
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1355168135")) {
         return (FalcoBusinessSpan) ipChange.ipc$dispatch("-1355168135", new Object[]{contextMap, compName, opName});
      }
      if (TextUtils.isEmpty(compName) || TextUtils.isEmpty(opName)) {
         return null;
      }
      // A null or empty map falls back to a root span instead of returning null. A non-empty map
      // goes through extractMapToContext, which may itself return null; createBusinessSpan then
      // treats that null as no parent, so the result is also a root span.
      if (contextMap == null || contextMap.size() == 0) {
         businessSpan = createBusinessSpan(null, compName, opName);
      } else {
         businessSpan = createBusinessSpan(extractMapToContext(contextMap), compName, opName);
      }
      return businessSpan;
   }

   /**
    * Shared by all three business builders. Returns null when the global tracer or its span
    * builder is absent, or when any step throws; the Throwable is printed, not rethrown. Example:
    * buildBusinessFullTraceSpan((SpanContext) null, "cart", "add") arrives here with context null,
    * skips asChildOf, and starts a span with no parent.
    */
   private static FalcoBusinessSpan createBusinessSpan(SpanContext context, String compName, String opName) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1959809857")) {
         return (FalcoBusinessSpan) ipChange.ipc$dispatch("1959809857", new Object[]{context, compName, opName});
      }
      try {
         FalcoTracer tracer = FalcoGlobalTracer.get();
         FalcoBusinessSpan businessSpan = null;
         if (tracer == null) {
            return null;
         }
         FalcoTracer.FalcoSpanBuilder builder = tracer.buildSpan(compName, opName);
         if (builder == null) {
            return null;
         }
         // The parent link is set on the builder before startBusinessSpan, so the span that is
         // started already carries it.
         if (context != null) {
            builder.asChildOf(context);
         }
         businessSpan = builder.startBusinessSpan();
         return businessSpan;
      } catch (Throwable th) {
         th.printStackTrace();
         return null;
      }
   }

   /**
    * Container spans require a parent. A null parent, or an empty compName or page, returns null,
    * which differs from the business builders, where a null parent is allowed.
    */
   public static FalcoContainerSpan buildContainerFullTraceSpan(FalcoSpan parent, String compName, String page) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-282464856")) {
         return (FalcoContainerSpan) ipChange.ipc$dispatch("-282464856", new Object[]{parent, compName, page});
      } else if (parent == null || TextUtils.isEmpty(compName) || TextUtils.isEmpty(page)) {
         return null;
      } else {
         return createContainerSpan(parent.context(), compName, page);
      }
   }

   /**
    * Same checks as the FalcoSpan overload, but the SpanContext is handed over directly without
    * calling context().
    */
   public static FalcoContainerSpan buildContainerFullTraceSpan(SpanContext parent, String compName, String page) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-612488905")) {
         return (FalcoContainerSpan) ipChange.ipc$dispatch("-612488905", new Object[]{parent, compName, page});
      } else if (parent == null || TextUtils.isEmpty(compName) || TextUtils.isEmpty(page)) {
         return null;
      } else {
         return createContainerSpan(parent, compName, page);
      }
   }

   public static FalcoContainerSpan buildContainerFullTraceSpan(Map<String, String> contextMap, String compName, String page) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1386531169")) {
         return (FalcoContainerSpan) ipChange.ipc$dispatch("1386531169", new Object[]{contextMap, compName, page});
      } else if (contextMap == null || contextMap.size() == 0 || TextUtils.isEmpty(compName) || TextUtils.isEmpty(page)) {
         return null;
      } else {
         return createContainerSpan(extractMapToContext(contextMap), compName, page);
      }
   }

   /**
    * Follows the same steps and failure rules as createBusinessSpan. Here page is passed to
    * buildSpan as the operation name, and startContainerSpan is the final call.
    */
   private static FalcoContainerSpan createContainerSpan(SpanContext context, String compName, String page) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1157499943")) {
         return (FalcoContainerSpan) ipChange.ipc$dispatch("-1157499943", new Object[]{context, compName, page});
      }
      try {
         FalcoTracer tracer = FalcoGlobalTracer.get();
         FalcoContainerSpan containerSpan = null;
         if (tracer == null) {
            return null;
         }
         FalcoTracer.FalcoSpanBuilder builder = tracer.buildSpan(compName, page);
         if (builder == null) {
            return null;
         }
         if (context != null) {
            builder.asChildOf(context);
         }
         containerSpan = builder.startContainerSpan();
         return containerSpan;
      } catch (Throwable th) {
         th.printStackTrace();
         return null;
      }
   }

   /**
    * Ability spans, like container spans, need a non-null parent, and action is used as the
    * operation name. Null or empty inputs return null without touching the tracer.
    */
   public static FalcoAbilitySpan buildAbilityFullTraceSpan(FalcoSpan parent, String compName, String action) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1541686344")) {
         return (FalcoAbilitySpan) ipChange.ipc$dispatch("1541686344", new Object[]{parent, compName, action});
      } else if (parent == null || TextUtils.isEmpty(compName) || TextUtils.isEmpty(action)) {
         return null;
      } else {
         return createAbilitySpan(parent.context(), compName, action);
      }
   }

   public static FalcoAbilitySpan buildAbilityFullTraceSpan(Map<String, String> contextMap, String compName, String action) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-636726897")) {
         return (FalcoAbilitySpan) ipChange.ipc$dispatch("-636726897", new Object[]{contextMap, compName, action});
      } else if (contextMap == null || contextMap.size() == 0 || TextUtils.isEmpty(compName) || TextUtils.isEmpty(action)) {
         return null;
      } else {
         return createAbilitySpan(extractMapToContext(contextMap), compName, action);
      }
   }

   /**
    * The SpanContext is passed on as is after the null and empty checks.
    */
   public static FalcoAbilitySpan buildAbilityFullTraceSpan(SpanContext parent, String compName, String action) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "229766359")) {
         return (FalcoAbilitySpan) ipChange.ipc$dispatch("229766359", new Object[]{parent, compName, action});
      } else if (parent == null || TextUtils.isEmpty(compName) || TextUtils.isEmpty(action)) {
         return null;
      } else {
         return createAbilitySpan(parent, compName, action);
      }
   }

   /**
    * Mirrors createBusinessSpan but finishes with startAbilitySpan. Tracer or builder absence, or
    * any Throwable, yields null.
    */
   private static FalcoAbilitySpan createAbilitySpan(SpanContext context, String compName, String action) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1910476857")) {
         return (FalcoAbilitySpan) ipChange.ipc$dispatch("-1910476857", new Object[]{context, compName, action});
      }
      try {
         FalcoTracer tracer = FalcoGlobalTracer.get();
         FalcoAbilitySpan abilitySpan = null;
         if (tracer == null) {
            return null;
         }
         FalcoTracer.FalcoSpanBuilder builder = tracer.buildSpan(compName, action);
         if (builder == null) {
            return null;
         }
         if (context != null) {
            builder.asChildOf(context);
         }
         abilitySpan = builder.startAbilitySpan();
         return abilitySpan;
      } catch (Throwable th) {
         th.printStackTrace();
         return null;
      }
   }

   /**
    * Passes the current wall-clock time in milliseconds to preProcessStart, and ignores a null
    * span. The three fullTraceStart overloads differ only in span type and hook id.
    */
   public static void fullTraceStart(FalcoBusinessSpan span) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1874992258")) {
         ipChange.ipc$dispatch("1874992258", new Object[]{span});
      } else if (span != null) {
         try {
            span.preProcessStart(System.currentTimeMillis());
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   public static void fullTraceStart(FalcoContainerSpan span) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-490475815")) {
         ipChange.ipc$dispatch("-490475815", new Object[]{span});
      } else if (span != null) {
         try {
            span.preProcessStart(System.currentTimeMillis());
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   public static void fullTraceStart(FalcoAbilitySpan span) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "815484176")) {
         ipChange.ipc$dispatch("815484176", new Object[]{span});
      } else if (span != null) {
         try {
            span.preProcessStart(System.currentTimeMillis());
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * The key must be non-empty, but the value is passed through unchecked, so a null or empty
    * value still reaches setTag.
    */
   public static void setFullTraceTag(FalcoSpan span, String key, String value) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "188088222")) {
         ipChange.ipc$dispatch("188088222", new Object[]{span, key, value});
      } else if (span != null && !TextUtils.isEmpty(key)) {
         try {
            span.setTag(key, value);
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * The long is boxed to a Long before setTag, so the tag keeps a numeric value, whereas the map
    * overload turns every value into a String.
    */
   public static void setFullTraceTag(FalcoSpan span, String key, long value) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1017146992")) {
         ipChange.ipc$dispatch("1017146992", new Object[]{span, key, Long.valueOf(value)});
      } else if (span != null && !TextUtils.isEmpty(key)) {
         try {
            span.setTag(key, Long.valueOf(value));
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * Each value is converted with String.valueOf, so a null value becomes the text "null". Entries
    * with a null or empty key are skipped. Each setTag has its own try, so one failing entry does
    * not stop the rest. Example: {"a"->1, ""->2} sets only the tag a="1".
    */
   public static void setFullTraceTag(FalcoSpan span, Map<String, ?> kvMap) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1551216965")) {
         ipChange.ipc$dispatch("-1551216965", new Object[]{span, kvMap});
      } else if (span != null && kvMap != null && !kvMap.isEmpty()) {
         for (Map.Entry<String, ?> entry : kvMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
               try {
                  span.setTag(entry.getKey(), String.valueOf(entry.getValue()));
               } catch (Throwable th) {
                  th.printStackTrace();
               }
            }
         }
      }
   }

   /**
    * Calls startTime on the span with no argument, unlike fullTraceStart, which passes the current
    * time to preProcessStart. A null span is ignored.
    */
   public static void fullTraceStartTime(FalcoSpan span) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1368033259")) {
         ipChange.ipc$dispatch("-1368033259", new Object[]{span});
      } else if (span != null) {
         try {
            span.startTime();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * Ends the span through span.finish(). A null span is skipped, and a Throwable from finish is
    * printed and swallowed.
    */
   public static void fullTraceFinish(FalcoSpan span) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1702611591")) {
         ipChange.ipc$dispatch("1702611591", new Object[]{span});
      } else if (span != null) {
         try {
            span.finish();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * A null span or an empty log does nothing, so releaseLog is called only with non-empty text.
    */
   public static void releaseLog(FalcoSpan span, String log) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "689755739")) {
         ipChange.ipc$dispatch("689755739", new Object[]{span, log});
      } else if (span != null && !TextUtils.isEmpty(log)) {
         try {
            span.releaseLog(log);
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * Stores the code under the fixed tag key "errorCode" as a boxed Integer. Any int, including
    * zero or a negative value, is written.
    */
   public static void setErrorCode(FalcoSpan span, int code) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1069646248")) {
         ipChange.ipc$dispatch("1069646248", new Object[]{span, Integer.valueOf(code)});
      } else if (span != null) {
         try {
            span.setTag("errorCode", Integer.valueOf(code));
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * Null or empty messages are skipped, so passing an empty msg never overwrites an "errorMsg"
    * tag that was set earlier.
    */
   public static void setErrorMsg(FalcoSpan span, String msg) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1561570785")) {
         ipChange.ipc$dispatch("-1561570785", new Object[]{span, msg});
      } else if (span != null && !TextUtils.isEmpty(msg)) {
         try {
            span.setTag("errorMsg", msg);
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * Serialises the span's context into a string map through the global tracer;
    * extractMapToContext and the map-based builders turn such a map back into a parent context.
    * Returns null when the tracer or span is null, and, unlike most helpers here, does not catch
    * exceptions from the tracer.
    */
   public static Map<String, String> injectContextToMap(FalcoSpan span) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1334001568")) {
         return (Map) ipChange.ipc$dispatch("1334001568", new Object[]{span});
      }
      FalcoTracer tracer = FalcoGlobalTracer.get();
      if (tracer == null || span == null) {
         return null;
      }
      return tracer.injectContextToMap(span.context());
   }

   /**
    * Rebuilds a SpanContext from the map through the global tracer; a null tracer or a null map
    * gives null. An empty map is not rejected here, only by the callers, and tracer exceptions
    * propagate to the caller.
    */
   public static SpanContext extractMapToContext(Map<String, String> contextMap) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-1871003753")) {
         return (SpanContext) ipChange.ipc$dispatch("-1871003753", new Object[]{contextMap});
      }
      FalcoTracer tracer = FalcoGlobalTracer.get();
      if (tracer == null || contextMap == null) {
         return null;
      }
      return tracer.extractMapToContext(contextMap);
   }

   /**
    * Creates a named custom stage on the span. A null span or an empty stageName returns null, and
    * so does any Throwable from customStage.
    */
   public static FalcoStage buildStage(FalcoSpan span, String stageName) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-22249498")) {
         return (FalcoStage) ipChange.ipc$dispatch("-22249498", new Object[]{span, stageName});
      } else if (span == null || TextUtils.isEmpty(stageName)) {
         return null;
      } else {
         try {
            return span.customStage(stageName);
         } catch (Throwable th) {
            th.printStackTrace();
            return null;
         }
      }
   }

   /**
    * Stamps the stage start with the current time in milliseconds as a primitive long. A null
    * stage is ignored.
    */
   public static void stageStart(FalcoStage stage) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-756466978")) {
         ipChange.ipc$dispatch("-756466978", new Object[]{stage});
      } else if (stage != null) {
         try {
            stage.start(System.currentTimeMillis());
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }

   /**
    * Unlike stageStart, this boxes the current millisecond time with Long.valueOf before passing
    * it to finish. A null stage is ignored, and failures are printed.
    */
   public static void stageFinish(FalcoStage stage) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1088340841")) {
         ipChange.ipc$dispatch("1088340841", new Object[]{stage});
      } else if (stage != null) {
         try {
            stage.finish(Long.valueOf(System.currentTimeMillis()));
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }
}
