/*
 * Carries a business-hours response and the models used to edit it. Normal and special hours
 * arrive as JSON strings, and each list getter parses its string with Gson into a fresh list on
 * every call, so editing a returned list leaves the stored string unchanged. Both entry types wrap
 * a BusinessHour whose Ranges hold start and end hour and minute strings that default to 8:00 to
 * 20:00, and both constructors seed one such range. Special entries add a DateRange of year, month
 * and day strings that start empty.
 */
package com.baidu.lbs.xinlingshou.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 营业时间接口的返回Bean
 *
 * 其中内部类Ranges是和营业时间相关的数据，也放到这里，方便用
 */
public class ShopBusinessHourMo implements Serializable {

    public String isglobal; // 1 等于 此店营业时间与其他店相同 0 此店就只有自己的营业时间
    public String normalBusinessTimeDesc;
    public String specialBusinessTimeDesc;
    public String specialBusinessTimeStatus;
    /**
     * Raw JSON array of NormalBusinessTimeList objects; read it through getNormalBusinessTimeList
     * rather than parsing it by hand.
     */
    public String normalBusinessTimeList; // JSON, 用时转换
    public String specialBusinessTimeList; // JSON

    public String curTakeoutOpenTimeDesc;

    public List<DeliveryBusinessTimeList> deliveryBusinessTimeList;

    /**
     * A null or empty string yields a new empty ArrayList; any other text goes to Gson, which
     * throws on malformed JSON and returns null for the JSON literal null.
     */
    public List<NormalBusinessTimeList> getNormalBusinessTimeList() {
        if(!TextUtils.isEmpty(normalBusinessTimeList)){
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // NormalBusinessTimeList objects rather than untyped maps.
            return new Gson().fromJson(normalBusinessTimeList,
                    new TypeToken<List<NormalBusinessTimeList>>() {
                    }.getType());
        }
        return new ArrayList<NormalBusinessTimeList>();
    }

    /**
     * Same parsing rules as getNormalBusinessTimeList, applied to specialBusinessTimeList with
     * SpecialBusinessTimeList elements.
     */
    public List<SpecialBusinessTimeList> getSpecialBusinessTimeList() {
        if(!TextUtils.isEmpty(specialBusinessTimeList)){
            return new Gson().fromJson(specialBusinessTimeList,
                    new TypeToken<List<SpecialBusinessTimeList>>() {
                    }.getType());
        }
        return new ArrayList<SpecialBusinessTimeList>();
    }


    /**
     * One weekly normal-hours entry, tagged with mode "1" by default.
     */
    public static class NormalBusinessTimeList implements Serializable {
        public String mode = "1";
        /**
         * 正常营业时间
         */
        public BusinessHour businessHour;


        /**
         * Builds a type "1" BusinessHour with a single default range (8:00 to 20:00) for the given
         * weeks; the list is stored by reference, not copied.
         */
        public NormalBusinessTimeList(List<Integer> weeks) {
            BusinessHour businessHour = new BusinessHour();
            businessHour.setType("1");

            BusinessHour.Ranges ranges = new BusinessHour.Ranges();
            List<BusinessHour.Ranges> rangesList = new ArrayList<>();
            rangesList.add(ranges);
            businessHour.setRanges(rangesList);
            businessHour.setWeeks(weeks);

            this.businessHour = businessHour;

        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public BusinessHour getBusinessHour() {
            return businessHour;
        }

        public void setBusinessHour(BusinessHour businessHour) {
            this.businessHour = businessHour;
        }
    }

    /**
     * Shared by normal and special entries: a type code, the time ranges, and the weeks list they
     * apply to.
     */
    public static class BusinessHour implements Serializable {
        public String type;
        public List<Ranges> ranges;
        public List<Integer> weeks;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setRanges(List<Ranges> ranges) {
            this.ranges = ranges;
        }

        // 为空时补一个默认时间段
        public List<Ranges> getRanges() {
            // A null or empty list is replaced by one default range and stored, so callers always
            // get at least one entry and later reads return that same list.
            if (ranges == null || ranges.size() == 0) {
                ranges = new ArrayList<>();
                ranges.add(new Ranges());
            }
            return ranges;
        }

        /**
         * One time range kept as strings; a new instance reads startHour "8", startMinute "0",
         * endHour "20", endMinute "0", that is 8:00 to 20:00.
         */
        public static class Ranges implements Serializable {
            public String startHour = "8";
            public String startMinute = "0";
            public String endHour = "20";
            public String endMinute = "0";

            public Ranges() {

            }
        }

        public void setWeeks(List<Integer> weeks) {
            this.weeks = weeks;
        }

        public List<Integer> getWeeks() {
            return weeks;
        }

    }

    /**
     * One special-hours entry, tagged with mode "2" by default, with a reason text, a date range
     * and its own BusinessHour.
     */
    public static class SpecialBusinessTimeList implements Serializable {
        public String mode = "2";
        public String reason; // String 补充说明
        public DateRange dateRange = new DateRange(); // Object dateRange对象 日期范围

        public BusinessHour businessHour; // businessHour对象 营业时间

        /**
         * Seeds a type "1" BusinessHour with one default range; unlike the normal entry, weeks
         * stays null.
         */
        public SpecialBusinessTimeList(){
            BusinessHour businessHour = new BusinessHour();
            businessHour.setType("1");
            BusinessHour.Ranges ranges = new BusinessHour.Ranges();
            List<BusinessHour.Ranges> rangesList = new ArrayList<>();
            rangesList.add(ranges);
            businessHour.setRanges(rangesList);

            this.businessHour = businessHour;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setDateRange(DateRange dateRange) {
            this.dateRange = dateRange;
        }

        public DateRange getDateRange() {
            return dateRange;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public BusinessHour getBusinessHour() {
            return businessHour;
        }

        public void setBusinessHour(BusinessHour businessHour) {
            this.businessHour = businessHour;
        }

        /**
         * Start and end dates as separate strings, all empty until set.
         */
        public static class DateRange implements Serializable {
            public String startYear = "";
            public String startMonth = "";
            public String startDay = "";
            public String endYear = "";
            public String endMonth = "";
            public String endDay = "";

            public String getStartYear() {
                return startYear;
            }

            public void setStartYear(String startYear) {
                this.startYear = startYear;
            }

            public String getStartMonth() {
                return startMonth;
            }

            public void setStartMonth(String startMonth) {
                this.startMonth = startMonth;
            }

            public String getStartDay() {
                return startDay;
            }

            public void setStartDay(String startDay) {
                this.startDay = startDay;
            }

            public String getEndYear() {
                return endYear;
            }

            public void setEndYear(String endYear) {
                this.endYear = endYear;
            }

            public String getEndMonth() {
                return endMonth;
            }

            public void setEndMonth(String endMonth) {
                this.endMonth = endMonth;
            }

            public String getEndDay() {
                return endDay;
            }

            public void setEndDay(String endDay) {
                this.endDay = endDay;
            }
        }
    }
}
