/*
 * Static facade over Gandalf for analytics: it configures upload behaviour (policy, batch size,
 * period, traffic caps, default parameters) and records pages, errors, HTTP calls, web loads,
 * device info, traffic and events. Most methods forward their arguments to the Gandalf method of
 * the same name. A few adapt the arguments first: they convert this class's HttpMethod or
 * TrackPolicy to Gandalf's types, or wrap a page name in a page_id map. Each method first checks
 * $ipChange for a replacement accepted under its own key and, if there is one, dispatches to it
 * and skips the forward. The class holds no state besides $ipChange.
 */
package me.ele.tracker;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.Event;
import me.ele.gandalf.Gandalf;
import me.ele.gandalf.GandalfConfig;

@Deprecated
public class Tracker {
    /**
     * Replacement dispatcher read at the top of every method; when support accepts it for the
     * method's key, the arguments go to ipc$dispatch and Gandalf is not called. This class never
     * assigns it.
     */
    private static transient IpChange $ipChange;

    /**
     * Local copy of the HTTP verbs. trackHttp and trackResponse convert by constant name, so each
     * constant needs a same-named Gandalf.HttpMethod constant, or Enum.valueOf throws
     * IllegalArgumentException.
     */
    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH
    }

    public static void setUp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2035143387")) {
            // No-argument methods dispatch with an empty array; when dispatched, Gandalf.setUp is
            // skipped.
            ipChange.ipc$dispatch("-2035143387", new Object[0]);
        } else {
            Gandalf.setUp();
        }
    }

    public static Application getApplication() {
        IpChange ipChange = $ipChange;
        // Returns the replacement's result cast to Application when a replacement is accepted,
        // otherwise the Application that Gandalf holds.
        return AndroidInstantRuntime.support(ipChange, "1800109085") ? (Application) ipChange.ipc$dispatch("1800109085", new Object[0]) : Gandalf.getApplication();
    }

    public static void setMaxNetworkTraffic(long maxNetworkTraffic) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "838364941")) {
            // Primitive arguments are boxed (here to Long) to fit the Object array handed to the
            // replacement; the cap itself is forwarded with no range check.
            ipChange.ipc$dispatch("838364941", new Object[]{Long.valueOf(maxNetworkTraffic)});
        } else {
            Gandalf.setMaxNetworkTraffic(maxNetworkTraffic);
        }
    }

    public static void setMaxImageTraffic(long maxImageTraffic) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1805045376")) {
            ipChange.ipc$dispatch("-1805045376", new Object[]{Long.valueOf(maxImageTraffic)});
        } else {
            Gandalf.setMaxImageTraffic(maxImageTraffic);
        }
    }

    protected static GandalfConfig getConfig() {
        IpChange ipChange = $ipChange;
        // Protected, so only subclasses and same-package code reach it; it returns the
        // GandalfConfig singleton directly instead of going through Gandalf.
        return AndroidInstantRuntime.support(ipChange, "-1302247270") ? (GandalfConfig) ipChange.ipc$dispatch("-1302247270", new Object[0]) : GandalfConfig.getInstance();
    }

    public static void setTrackPolicy(TrackPolicy trackPolicy) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "61452958")) {
            ipChange.ipc$dispatch("61452958", new Object[]{trackPolicy});
        } else {
            // trackPolicy must be non-null: its getRealPolicy supplies the Gandalf policy that is
            // actually set.
            Gandalf.setTrackPolicy(trackPolicy.getRealPolicy());
        }
    }

    /**
     * Overload for Gandalf's own policy type, forwarded with no conversion.
     */
    public static void setTrackPolicy(me.ele.gandalf.TrackPolicy trackPolicy) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-575339029")) {
            ipChange.ipc$dispatch("-575339029", new Object[]{trackPolicy});
        } else {
            Gandalf.setTrackPolicy(trackPolicy);
        }
    }

    public static void setBatchSize(int batchSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "848375348")) {
            ipChange.ipc$dispatch("848375348", new Object[]{Integer.valueOf(batchSize)});
        } else {
            Gandalf.setBatchSize(batchSize);
        }
    }

    public static void setPeriod(long trackPeriod, TimeUnit trackPeriodTimeUnit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "892858291")) {
            ipChange.ipc$dispatch("892858291", new Object[]{Long.valueOf(trackPeriod), trackPeriodTimeUnit});
        } else {
            // Amount and unit travel together, for example 30 with TimeUnit.SECONDS; nothing here
            // converts them to a fixed unit.
            Gandalf.setPeriod(trackPeriod, trackPeriodTimeUnit);
        }
    }

    public static void setDefaultParameterGenerator(DefaultParameterGenerator defaultParameterGenerator) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1967206450")) {
            ipChange.ipc$dispatch("-1967206450", new Object[]{defaultParameterGenerator});
        } else {
            // Accepted without a cast because this package's DefaultParameterGenerator extends
            // Gandalf.DefaultParameterGenerator.
            Gandalf.setDefaultParameterGenerator(defaultParameterGenerator);
        }
    }

    public static void setDefaultParameter(Map<String, Object> defaultParameter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1438704243")) {
            ipChange.ipc$dispatch("-1438704243", new Object[]{defaultParameter});
        } else {
            Gandalf.setDefaultParameter(defaultParameter);
        }
    }

    public static void debug(String category, Object debug) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2096940715")) {
            ipChange.ipc$dispatch("-2096940715", new Object[]{category, debug});
        } else {
            Gandalf.debug(category, debug);
        }
    }

    /**
     * Adds a description between the category and the payload; otherwise the same as the
     * two-argument debug.
     */
    public static void debug(String category, String description, Object debug) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-901171105")) {
            ipChange.ipc$dispatch("-901171105", new Object[]{category, description, debug});
        } else {
            Gandalf.debug(category, description, debug);
        }
    }

    public static void trackPage(String page, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1620977619")) {
            ipChange.ipc$dispatch("1620977619", new Object[]{page, properties});
        } else {
            // Sends page and properties straight to Gandalf.trackPage, unlike the overload below.
            Gandalf.trackPage(page, properties);
        }
    }

    public static void trackPage(String pageUrl, String page, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-120997559")) {
            ipChange.ipc$dispatch("-120997559", new Object[]{pageUrl, page, properties});
        } else {
            // Here pageUrl is the tracked page, and page is wrapped as an immutable one-entry map
            // under "page_id" placed after the properties: trackPage("u", "home", p) forwards
            // ("u", p, {page_id=home}).
            Gandalf.trackPage(pageUrl, properties, Collections.singletonMap("page_id", page));
        }
    }

    public static void trackError(String errorMsg, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "396724304")) {
            ipChange.ipc$dispatch("396724304", new Object[]{errorMsg, properties});
        } else {
            Gandalf.trackError(errorMsg, properties);
        }
    }

    public static void trackHttp(String url, HttpMethod method, int errCode, int errType, long responseLength, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-832261995")) {
            ipChange.ipc$dispatch("-832261995", new Object[]{url, method, Integer.valueOf(errCode), Integer.valueOf(errType), Long.valueOf(responseLength), properties});
        } else {
            // method must be non-null; its name(), for example "POST", selects
            // Gandalf.HttpMethod.POST, while the codes, length and properties pass through
            // unchanged.
            Gandalf.trackHttp(url, Gandalf.HttpMethod.valueOf(method.name()), errCode, errType, responseLength, properties);
        }
    }

    /**
     * Like trackHttp, plus a snippet of the response message that is forwarded untouched.
     */
    public static void trackResponse(String url, HttpMethod method, int errCode, int errType, long responseLength, String httpResponseMessageSnippet, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "865008324")) {
            // All seven arguments, with the ints and the long boxed, go to the replacement in
            // declaration order.
            ipChange.ipc$dispatch("865008324", new Object[]{url, method, Integer.valueOf(errCode), Integer.valueOf(errType), Long.valueOf(responseLength), httpResponseMessageSnippet, properties});
        } else {
            // Uses the same by-name HttpMethod conversion as trackHttp.
            Gandalf.trackResponse(url, Gandalf.HttpMethod.valueOf(method.name()), errCode, errType, responseLength, httpResponseMessageSnippet, properties);
        }
    }

    public static void trackWebUrl(String webUrl, int loadTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1750369853")) {
            ipChange.ipc$dispatch("1750369853", new Object[]{webUrl, Integer.valueOf(loadTime)});
        } else {
            // loadTime is passed as given; no unit conversion or check happens here.
            Gandalf.trackWebUrl(webUrl, loadTime);
        }
    }

    public static void trackDeviceInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2065919373")) {
            ipChange.ipc$dispatch("-2065919373", new Object[0]);
        } else {
            Gandalf.trackDeviceInfo();
        }
    }

    public static void trackNetworkTraffic(String url, long networkTraffic, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1624871469")) {
            ipChange.ipc$dispatch("-1624871469", new Object[]{url, Long.valueOf(networkTraffic), properties});
        } else {
            // The amount is forwarded with its URL and properties; the cap from
            // setMaxNetworkTraffic is not consulted in this class.
            Gandalf.trackNetworkTraffic(url, networkTraffic, properties);
        }
    }

    public static void trackImageTraffic(String url, long imageTraffic, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "656936448")) {
            ipChange.ipc$dispatch("656936448", new Object[]{url, Long.valueOf(imageTraffic), properties});
        } else {
            // Same shape as trackNetworkTraffic, for image traffic; the value from
            // setMaxImageTraffic is not used here either.
            Gandalf.trackImageTraffic(url, imageTraffic, properties);
        }
    }

    /**
     * Three overloads share this name: this one is keyed by pageUrl and event name, the next by an
     * int eventType, and the last adds a page id.
     */
    public static void trackEvent(String pageUrl, String event, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1987243112")) {
            ipChange.ipc$dispatch("-1987243112", new Object[]{pageUrl, event, properties});
        } else {
            Gandalf.trackEvent(pageUrl, event, properties);
        }
    }

    public static void trackEvent(int eventType, String category, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "544024401")) {
            ipChange.ipc$dispatch("544024401", new Object[]{Integer.valueOf(eventType), category, properties});
        } else {
            // eventType is forwarded as a raw int, so no range is checked here.
            Gandalf.trackEvent(eventType, category, properties);
        }
    }

    public static void trackEvent(String pageUrl, String category, String page, Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1374609970")) {
            ipChange.ipc$dispatch("-1374609970", new Object[]{pageUrl, category, page, properties});
        } else {
            // As in the three-argument trackPage, page is not a direct argument: it travels in a
            // one-entry page_id map placed after the properties.
            Gandalf.trackEvent(pageUrl, category, properties, Collections.singletonMap("page_id", page));
        }
    }

    public static void trackFrameWork(FrameworkApp app, String componentId, Map properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1402673938")) {
            ipChange.ipc$dispatch("-1402673938", new Object[]{app, componentId, properties});
        } else {
            // Builds the Event with Event.typeFrameWork and routes it through this class's
            // sendEvent, so sendEvent's replacement check applies to framework events as well.
            sendEvent(Event.typeFrameWork(app, componentId, properties));
        }
    }

    public static void sendEvent(Event e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1231988911")) {
            ipChange.ipc$dispatch("-1231988911", new Object[]{e});
        } else {
            // Events given to this class, including those from trackFrameWork, reach Gandalf
            // through this call.
            Gandalf.sendEvent(e);
        }
    }

    public static void sync() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1160827923")) {
            ipChange.ipc$dispatch("-1160827923", new Object[0]);
        } else {
            // Forwards a sync request with no arguments; any pending work is left to Gandalf.sync.
            Gandalf.sync();
        }
    }

    /**
     * Empty subtype of Gandalf.DefaultParameterGenerator, so implementations of this package's
     * type can be passed to setDefaultParameterGenerator and on to Gandalf.
     */
    public interface DefaultParameterGenerator extends Gandalf.DefaultParameterGenerator {
    }
}
