/*
 * Holds one heat-map capture as a serializable record: the screenshot size, the page spm and page
 * type, a capture timestamp, and a list of per-control rectangles measured in screenshot pixels.
 * createDataContent turns the whole record, nested LocationInfo entries included, into a JSON
 * string with fastjson. Each LocationInfo is made through its Builder, and build copies the
 * builder's fields and derives the entry's type from how many dot-separated segments its spm has.
 */
package com.ralrolia.android.ltracker.logtools.spmlocation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * HeatMap :
 * {
 * "imageWidth":200,#采集的截图宽度
 * "imageHeight":300,#采集的截图高度
 * "pageType":"1",#采集页面类型：native:1,miniapp:2,h5:3
 * "pageSpm":"a1.b2",#采集页面的SPM，
 * "spmPositionDetails": [#spm与截屏点位的映射关系
 * {
 * "spm": "a1.b2.c3", #某一控件的spm
 * "type":1,
 * "height": 10, #控件的高
 * "width": 20, #控件的宽
 * "x": 50,  #控件在截图上的x轴偏移
 * "y": 140, #控件在截图上y轴偏移
 * "expandParam": {
 * key:value
 * }
 * }
 * ],
 * "updateDate": "1568246400000" #采集时间戳（毫秒）
 * }
 */
public class HeatMapInfo implements Serializable {
    private static final long serialVersionUID = -3480109653960887390L;
    private int imageWidth;
    private int imageHeight;
    private String pageSpm;
    /**
     * Starts as the native value "1" until setPageType overrides it.
     */
    private String pageType = SpmLocation.PageType.NATIVE.value();
    /**
     * Defaults to the creation time in milliseconds as a decimal string, so a record serialized
     * without setUpdateDate still carries the time it was made.
     */
    private String updateDate = String.valueOf(System.currentTimeMillis());
    /**
     * Has no initializer, so it is null until setSpmPositionDetails runs; the setter stores the
     * caller's list reference, so items the caller adds later also appear here and in the JSON.
     */
    List<LocationInfo> spmPositionDetails;

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getPageSpm() {
        return pageSpm;
    }

    public void setPageSpm(String pageSpm) {
        this.pageSpm = pageSpm;
    }

    public List<LocationInfo> getSpmPositionDetails() {
        return spmPositionDetails;
    }

    public void setSpmPositionDetails(List<LocationInfo> spmPositionDetails) {
        this.spmPositionDetails = spmPositionDetails;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * The JSON reflects the field values at the moment of the call, so call it only after all
     * location entries, native and web, have been added.
     */
    public String createDataContent() {
        return JSON.toJSONString(this);
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public static class LocationInfo implements Serializable{
        public static int SPM_TYPE_BLOCK = 1; // spmb类型
        public static int SPM_TYPE_POSTION = 2; // 带点位类型 有spmc
        public static int SPM_TYPE_PAGE = 3; // 页面整体的数据
        private static final long serialVersionUID = 1188188884037481166L;

        public String spm;

        public int height;

        public int width;

        //x,y为spm控件在截图上的坐标点位
        public int x;

        public int y;

        public int type;

        public Map<String, String> expandParam;

        /**
         * Leaves every field at its default, so spm is null and type is 0.
         */
        private LocationInfo() {
        }

        private LocationInfo(Builder builder) {
            this.spm = builder.spm;
            this.height = builder.height;
            this.width = builder.width;
            this.x = builder.x;
            this.y = builder.y;
            this.expandParam = builder.expandParam;
            // String.split drops trailing empty parts, so "a1.b2.c3" and "a1.b2.c3." both give 3
            // parts and type 1, while "a1.b2.c3.d4" gives 4 and type 2; a null or empty spm, or
            // any other count, leaves type at 0.
            if (!TextUtils.isEmpty(spm) && spm.split("\\.").length == 3) {
                this.type = SPM_TYPE_BLOCK;
            } else if (!TextUtils.isEmpty(spm) && spm.split("\\.").length == 4) {
                this.type = SPM_TYPE_POSTION;
            }
        }

        /**
         * Every field starts at 0 or null, so build with nothing set gives a zero-sized entry at
         * the origin with type 0.
         */
        public static final class Builder {
            private String spm;

            private int height;

            private int width;

            private int x;

            private int y;

            private Map<String, String> expandParam;

            public Builder spm(String val) {
                spm = val;
                return this;
            }

            public Builder height(int val) {
                height = val;
                return this;
            }

            public Builder width(int val) {
                width = val;
                return this;
            }

            public Builder x(int val) {
                x = val;
                return this;
            }

            public Builder y(int val) {
                y = val;
                return this;
            }

            /**
             * Stores the given map reference as expandParam without copying it.
             */
            public Builder args(Map<String, String> val) {
                expandParam = val;
                return this;
            }

            public LocationInfo build() {
                return new LocationInfo(this);
            }
        }

    }
}
