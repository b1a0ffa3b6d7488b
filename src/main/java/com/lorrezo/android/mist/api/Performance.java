/*
 * Collects timing figures in milliseconds and counters for one rendering pass, identified by a
 * fixed token. Callers take a start time from currentTime, add timeCost(start) to the matching
 * field, and can reset all figures through init while keeping the token. toString reports most
 * fields to three decimals, and collectAsMap reduces them to three whole-millisecond totals for
 * load, parse and render. Each method can be redirected through the same runtime dispatch check
 * used elsewhere.
 */
package com.lorrezo.android.mist.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Performance {
    private static transient IpChange $ipChange;
    public int mistItemCount;
    /**
     * Counted in the "parse" total of collectAsMap but left out of toString.
     */
    public double blockSystem = 0.0d;
    public double bindLayout;
    public double buildDisplayNode;
    public double calculateLayout;
    public double inflateLayout;
    public double processResolver;
    public int renderCount;
    public double renderDisplayNode;
    private Map<String, String> summaryMap;
    public int templateCount = 0;
    public double templateGetLocal = 0.0d;
    public double templateGetRemote = 0.0d;
    public double templateGetRemoteDownload = 0.0d;
    public double templateLoad = 0.0d;
    public double templateLoadParse = 0.0d;
    public double templateLoadParseCrossPlatform = 0.0d;
    public double templateLoadParseJson = 0.0d;
    public double templateLoadParseXml = 0.0d;
    public double templateTotal = 0.0d;
    public double totalDisplayNode = 0.0d;

    /**
     * Env compares this value to decide whether a record is new or should be reset, and uses it as
     * the lookup key.
     */
    public final long token;

    public Performance(long token) {
        this.token = token;
    }

    /**
     * Zeroes every figure but keeps token and any summaryMap already built, so one instance can be
     * reused for a repeated pass.
     */
    public void init() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-2052883746")) {
            this.templateTotal = 0.0d;
            this.templateCount = 0;
            this.templateGetLocal = 0.0d;
            this.templateGetRemote = 0.0d;
            this.templateGetRemoteDownload = 0.0d;
            this.templateLoad = 0.0d;
            this.templateLoadParse = 0.0d;
            this.templateLoadParseJson = 0.0d;
            this.templateLoadParseCrossPlatform = 0.0d;
            this.templateLoadParseXml = 0.0d;
            this.mistItemCount = 0;
            this.totalDisplayNode = 0.0d;
            this.buildDisplayNode = 0.0d;
            this.calculateLayout = 0.0d;
            this.renderCount = 0;
            this.renderDisplayNode = 0.0d;
            this.inflateLayout = 0.0d;
            this.bindLayout = 0.0d;
            this.processResolver = 0.0d;
            this.blockSystem = 0.0d;
            return;
        }
        ipChange.ipc$dispatch("-2052883746", new Object[]{this});
    }

    public static double currentTime() {
        IpChange ipChange = $ipChange;
        // System.nanoTime has an arbitrary origin, so only differences are meaningful; 2,500,000
        // ns becomes 2.5 ms.
        return !AndroidInstantRuntime.support(ipChange, "-1799880412") ? ((double) System.nanoTime()) / 1000000.0d : ((Double) ipChange.ipc$dispatch("-1799880412", new Object[0])).doubleValue();
    }

    public static double timeCost(double startTime) {
        IpChange ipChange = $ipChange;
        // Example: start 100.0 and a current reading of 112.75 give 12.75 ms.
        return !AndroidInstantRuntime.support(ipChange, "1665192888") ? currentTime() - startTime : ((Double) ipChange.ipc$dispatch("1665192888", new Object[]{Double.valueOf(startTime)})).doubleValue();
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        // Locale.US keeps the decimal separator a point whatever the device locale, so the output
        // parses the same everywhere.
        return !AndroidInstantRuntime.support(ipChange, "-1048523426") ? String.format(Locale.US, "MIST-Performance >> templateCount=%d, templateTotal=%.3f, templateGetLocal=%.3f, templateGetRemote=%.3f, templateGetRemoteDownload=%.3f, templateLoad=%.3f, templateLoadParse=%.3f, templateLoadParseJson=%.3f, templateLoadParseCrossPlatform=%.3f, templateLoadParseXml=%.3f, mistItemCount=%d, totalDisplayNode=%.3f, buildDisplayNode=%.3f, calculateLayout=%.3f, renderCount=%d, renderDisplayNode=%.3f, inflateLayout=%.3f, bindLayout=%.3f, processResolver=%.3f", Integer.valueOf(this.templateCount), Double.valueOf(this.templateTotal), Double.valueOf(this.templateGetLocal), Double.valueOf(this.templateGetRemote), Double.valueOf(this.templateGetRemoteDownload), Double.valueOf(this.templateLoad), Double.valueOf(this.templateLoadParse), Double.valueOf(this.templateLoadParseJson), Double.valueOf(this.templateLoadParseCrossPlatform), Double.valueOf(this.templateLoadParseXml), Integer.valueOf(this.mistItemCount), Double.valueOf(this.totalDisplayNode), Double.valueOf(this.buildDisplayNode), Double.valueOf(this.calculateLayout), Integer.valueOf(this.renderCount), Double.valueOf(this.renderDisplayNode), Double.valueOf(this.inflateLayout), Double.valueOf(this.bindLayout), Double.valueOf(this.processResolver)) : (String) ipChange.ipc$dispatch("-1048523426", new Object[]{this});
    }

    public static String formatCost(double value) {
        IpChange ipChange = $ipChange;
        // Rounds to three decimals, e.g. 1.23456 gives "1.235".
        return !AndroidInstantRuntime.support(ipChange, "-1604648468") ? String.format(Locale.US, "%.3f", Double.valueOf(value)) : (String) ipChange.ipc$dispatch("-1604648468", new Object[]{Double.valueOf(value)});
    }

    /**
     * The same map instance is returned on every call and its three keys are overwritten, so a
     * caller holding an earlier result sees the newest values.
     */
    public Map<String, String> collectAsMap() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-46207517")) {
            if (this.summaryMap == null) {
                this.summaryMap = new HashMap();
            }
            this.summaryMap.put("load", String.valueOf((int) this.templateGetRemote));
            // The int cast truncates toward zero: templateLoad 3.7 plus blockSystem 1.6 is 5.3,
            // stored as "5".
            this.summaryMap.put("parse", String.valueOf((int) (this.templateLoad + this.blockSystem)));
            // For example, 1.2 + 2.5 + 0.9 + 0.3 = 4.9 is stored as "4"; buildDisplayNode and
            // calculateLayout are not included.
            this.summaryMap.put("render", String.valueOf((int) (this.renderDisplayNode + this.inflateLayout + this.bindLayout + this.processResolver)));
            return this.summaryMap;
        }
        return (Map) ipChange.ipc$dispatch("-46207517", new Object[]{this});
    }
}
