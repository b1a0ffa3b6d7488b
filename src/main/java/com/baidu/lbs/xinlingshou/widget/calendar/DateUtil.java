package com.baidu.lbs.xinlingshou.widget.calendar;

/**
 * Overlap checks for the pick-up time settings: a new time slot or special-date range must not
 * overlap one the shop already has.
 */
public class DateUtil {

    /**
     * Whether the time slots [start1, end1) and [start2, end2) share a moment. Slots that only
     * touch (one ends when the other starts) do not overlap.
     */
    public static boolean isOverLap(long start1, long end1, long start2, long end2) {
        return start1 < end2 && start2 < end1;
    }

    /**
     * Whether the date ranges [start1, end1] and [start2, end2] share a day. Both ends are whole
     * days that belong to the range, so ranges that meet on one day overlap.
     */
    public static boolean isDateOverLap(long start1, long end1, long start2, long end2) {
        return start1 <= end2 && start2 <= end1;
    }
}
