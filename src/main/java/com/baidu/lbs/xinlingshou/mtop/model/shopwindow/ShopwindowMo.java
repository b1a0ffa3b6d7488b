/*
 * Holds one window record as a plain bean: a name, a Long id, state and source strings, item and
 * shop counts kept as strings, a supplier flag, a weekday list with a matching string, and a start
 * and an end each stored four ways. Each accessor first reads the shared static $ipChange. If
 * AndroidInstantRuntime.support accepts it for that method's key, the call goes to ipc$dispatch,
 * and the result is cast back to the declared type. Otherwise the accessor reads or writes only
 * its own field. No accessor checks, converts or links one field to another, so callers must keep
 * related values consistent.
 */
package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ShopwindowMo {
    /**
     * Static, so one value serves every instance. Each accessor copies it into a local first, so
     * the support test and the dispatch use the same reference.
     */
    private static transient IpChange $ipChange;
    /**
     * An int, not a boolean; it reads 0 until set, and the setter accepts any int without a range
     * check.
     */
    private int isSupplier;
    /**
     * Counts are strings, so callers must parse them; they stay null until set, and nothing here
     * checks that they hold digits.
     */
    private String itemCount;
    private String shopCount;
    /**
     * The start and end values each come as a date string, an int time, a time string and a long
     * timestamp. Each setter writes only its own field, so changing showEndTimestamp leaves
     * showEndTime, showEndTimeStr and showEndDateStr as they were.
     */
    private String showEndDateStr;
    private int showEndTime;
    private String showEndTimeStr;
    private long showEndTimestamp;
    private String showStartDateStr;
    private int showStartTime;
    private String showStartTimeStr;
    private long showStartTimestamp;
    /**
     * The weekday list and showWeekStr are separate fields; setting one never rebuilds the other.
     */
    private List<Integer> showWeekList;
    private String showWeekStr;
    private String source;
    private String state;
    /**
     * Boxed Long, so it stays null until set, unlike the int and long fields, which read 0.
     */
    private Long windowId;
    private String windowName;

    /**
     * The empty constructor leaves every object field null and every primitive at 0, so a fresh
     * instance reports isSupplier 0 and both timestamps 0.
     */
    public ShopwindowMo() {
    }

    public int getIsSupplier() {
        IpChange ipChange = $ipChange;
        // When dispatch is supported, its Object result is cast to Integer and unboxed with
        // intValue(), so a null result throws NullPointerException instead of returning 0.
        return AndroidInstantRuntime.support(ipChange, "-1270046941") ? ((Integer) ipChange.ipc$dispatch("-1270046941", new Object[]{this})).intValue() : this.isSupplier;
    }

    public void setIsSupplier(int isSupplier) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1656872481")) {
            // The int is boxed with Integer.valueOf because dispatch takes an Object array; the
            // receiver comes first and the argument second.
            ipChange.ipc$dispatch("-1656872481", new Object[]{this, Integer.valueOf(isSupplier)});
        } else {
            // Plain assignment with no validation, so any int, negative ones included, is stored
            // as given.
            this.isSupplier = isSupplier;
        }
    }

    public String getShowWeekStr() {
        IpChange ipChange = $ipChange;
        // String getters cast the dispatch result directly, so a null result comes back as null
        // without error.
        return AndroidInstantRuntime.support(ipChange, "-1227027460") ? (String) ipChange.ipc$dispatch("-1227027460", new Object[]{this}) : this.showWeekStr;
    }

    public String getSource() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1627770229") ? (String) ipChange.ipc$dispatch("1627770229", new Object[]{this}) : this.source;
    }

    /**
     * The same key-then-field pattern as every other setter: the dispatch branch skips the
     * assignment entirely, so the field changes only on the else path.
     */
    public void setSource(String source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1821144841")) {
            ipChange.ipc$dispatch("1821144841", new Object[]{this, source});
        } else {
            this.source = source;
        }
    }

    public void setShowWeekStr(String showWeekStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1683096838")) {
            ipChange.ipc$dispatch("-1683096838", new Object[]{this, showWeekStr});
        } else {
            this.showWeekStr = showWeekStr;
        }
    }

    public String getShowEndTimeStr() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1509943424") ? (String) ipChange.ipc$dispatch("1509943424", new Object[]{this}) : this.showEndTimeStr;
    }

    public void setShowEndTimeStr(String showEndTimeStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "446499166")) {
            ipChange.ipc$dispatch("446499166", new Object[]{this, showEndTimeStr});
        } else {
            this.showEndTimeStr = showEndTimeStr;
        }
    }

    public int getShowStartTime() {
        IpChange ipChange = $ipChange;
        // Unboxed like getIsSupplier, so a null dispatch result throws here too.
        return AndroidInstantRuntime.support(ipChange, "-1497859035") ? ((Integer) ipChange.ipc$dispatch("-1497859035", new Object[]{this})).intValue() : this.showStartTime;
    }

    public void setShowStartTime(int showStartTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "200116613")) {
            ipChange.ipc$dispatch("200116613", new Object[]{this, Integer.valueOf(showStartTime)});
        } else {
            this.showStartTime = showStartTime;
        }
    }

    public String getShowStartTimeStr() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1536083353") ? (String) ipChange.ipc$dispatch("1536083353", new Object[]{this}) : this.showStartTimeStr;
    }

    public void setShowStartTimeStr(String showStartTimeStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-797851035")) {
            ipChange.ipc$dispatch("-797851035", new Object[]{this, showStartTimeStr});
        } else {
            this.showStartTimeStr = showStartTimeStr;
        }
    }

    public Long getWindowId() {
        IpChange ipChange = $ipChange;
        // Returns the boxed Long as stored, so callers that unbox it must handle null first.
        return AndroidInstantRuntime.support(ipChange, "-1908823942") ? (Long) ipChange.ipc$dispatch("-1908823942", new Object[]{this}) : this.windowId;
    }

    public void setWindowId(Long windowId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "853180654")) {
            ipChange.ipc$dispatch("853180654", new Object[]{this, windowId});
        } else {
            // Accepts null, which puts the id back in its unset state.
            this.windowId = windowId;
        }
    }

    public String getItemCount() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2118432792") ? (String) ipChange.ipc$dispatch("2118432792", new Object[]{this}) : this.itemCount;
    }

    public void setItemCount(String itemCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-718297762")) {
            ipChange.ipc$dispatch("-718297762", new Object[]{this, itemCount});
        } else {
            this.itemCount = itemCount;
        }
    }

    public String getShowStartDateStr() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1426406296") ? (String) ipChange.ipc$dispatch("1426406296", new Object[]{this}) : this.showStartDateStr;
    }

    public void setShowStartDateStr(String showStartDateStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "97127494")) {
            ipChange.ipc$dispatch("97127494", new Object[]{this, showStartDateStr});
        } else {
            this.showStartDateStr = showStartDateStr;
        }
    }

    public String getShopCount() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "340651413") ? (String) ipChange.ipc$dispatch("340651413", new Object[]{this}) : this.shopCount;
    }

    public void setShopCount(String shopCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5054337")) {
            ipChange.ipc$dispatch("5054337", new Object[]{this, shopCount});
        } else {
            this.shopCount = shopCount;
        }
    }

    public String getWindowName() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "56383605") ? (String) ipChange.ipc$dispatch("56383605", new Object[]{this}) : this.windowName;
    }

    public void setWindowName(String windowName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-361991671")) {
            ipChange.ipc$dispatch("-361991671", new Object[]{this, windowName});
        } else {
            this.windowName = windowName;
        }
    }

    public List<Integer> getShowWeekList() {
        IpChange ipChange = $ipChange;
        // The dispatch result is cast to a raw List and returned as List<Integer>, so the element
        // type is not checked at this point.
        return AndroidInstantRuntime.support(ipChange, "1799566544") ? (List) ipChange.ipc$dispatch("1799566544", new Object[]{this}) : this.showWeekList;
    }

    public void setShowWeekList(List<Integer> showWeekList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1252348676")) {
            ipChange.ipc$dispatch("-1252348676", new Object[]{this, showWeekList});
        } else {
            // Stores the caller's list reference, not a copy, so later changes to that list show
            // through getShowWeekList.
            this.showWeekList = showWeekList;
        }
    }

    public String getState() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-68626707") ? (String) ipChange.ipc$dispatch("-68626707", new Object[]{this}) : this.state;
    }

    public void setState(String state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "363939625")) {
            ipChange.ipc$dispatch("363939625", new Object[]{this, state});
        } else {
            this.state = state;
        }
    }

    public int getShowEndTime() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1453008756") ? ((Integer) ipChange.ipc$dispatch("-1453008756", new Object[]{this})).intValue() : this.showEndTime;
    }

    public void setShowEndTime(int showEndTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1173534978")) {
            ipChange.ipc$dispatch("-1173534978", new Object[]{this, Integer.valueOf(showEndTime)});
        } else {
            // Does not compare against showStartTime, so an end earlier than the start is stored
            // unchanged.
            this.showEndTime = showEndTime;
        }
    }

    public String getShowEndDateStr() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1400266367") ? (String) ipChange.ipc$dispatch("1400266367", new Object[]{this}) : this.showEndDateStr;
    }

    public void setShowEndDateStr(String showEndDateStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1341477695")) {
            ipChange.ipc$dispatch("1341477695", new Object[]{this, showEndDateStr});
        } else {
            this.showEndDateStr = showEndDateStr;
        }
    }

    public long getShowStartTimestamp() {
        IpChange ipChange = $ipChange;
        // Unboxed with longValue(), so a null dispatch result throws NullPointerException.
        return AndroidInstantRuntime.support(ipChange, "-1041520087") ? ((Long) ipChange.ipc$dispatch("-1041520087", new Object[]{this})).longValue() : this.showStartTimestamp;
    }

    public void setShowStartTimestamp(long showStartTimestamp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1379029189")) {
            // The long is boxed with Long.valueOf before it goes into the dispatch array.
            ipChange.ipc$dispatch("-1379029189", new Object[]{this, Long.valueOf(showStartTimestamp)});
        } else {
            this.showStartTimestamp = showStartTimestamp;
        }
    }

    public long getShowEndTimestamp() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "945550882") ? ((Long) ipChange.ipc$dispatch("945550882", new Object[]{this})).longValue() : this.showEndTimestamp;
    }

    public void setShowEndTimestamp(long showEndTimestamp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1299608930")) {
            ipChange.ipc$dispatch("1299608930", new Object[]{this, Long.valueOf(showEndTimestamp)});
        } else {
            // Written on its own; showEndTime and the end strings are not derived from it.
            this.showEndTimestamp = showEndTimestamp;
        }
    }
}
