/*
 * Holds the products currently online in a shop window: a window name and type plus a list of
 * SkuList entries, each with category ids, identity, status, stock and price text, a selection
 * flag and a list of Photos. Every class implements Serializable so the whole object graph can be
 * written by Java serialization, provided the lists set on it are serializable implementations.
 * Each accessor first asks AndroidInstantRuntime.support whether its class's static $ipChange
 * takes the accessor's key; if so the call goes to ipc$dispatch with this and any argument, and
 * only otherwise is the field read or written.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * 橱窗在线商品列表
 */

public class ShopWindowOnlineProductMo implements Serializable {

    /**
     * window_name and window_type are plain text; nothing here checks window_type against a fixed
     * set of values.
     */
    private String window_name;
    private String window_type;
    /**
     * Null until setSku_list is called; for the object to serialize, the list assigned here must
     * itself be Serializable, as ArrayList is.
     */
    private List<SkuList> sku_list;
    /**
     * Static, so it is shared by all instances and is not written out by serialization along with
     * them.
     */
    private static transient IpChange $ipChange;

    /**
     * Returns the dispatched String when support accepts this key, otherwise window_name, which is
     * null if never set.
     */
    public String getWindow_name() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1093692478")) {
            return (String) ipChange.ipc$dispatch("-1093692478", new Object[]{this});
        }
        return window_name;
    }

    public void setWindow_name(String window_name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1844679692")) {
            ipChange.ipc$dispatch("-1844679692", new Object[]{this, window_name});
            // Returning here skips the assignment, so a dispatched call leaves window_name as it
            // was.
            return;
        }
        this.window_name = window_name;
    }

    public String getWindow_type() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "789609201")) {
            return (String) ipChange.ipc$dispatch("789609201", new Object[]{this});
        }
        return window_type;
    }

    public void setWindow_type(String window_type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "703097509")) {
            ipChange.ipc$dispatch("703097509", new Object[]{this, window_type});
            return;
        }
        this.window_type = window_type;
    }

    public List<SkuList> getSku_list() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2024274667")) {
            // The cast to raw List is unchecked; a list of the wrong element type passes here and
            // fails only when an element is used as SkuList.
            return (List) ipChange.ipc$dispatch("-2024274667", new Object[]{this});
        }
        return sku_list;
    }

    public void setSku_list(List<SkuList> sku_list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1182449495")) {
            ipChange.ipc$dispatch("1182449495", new Object[]{this, sku_list});
            return;
        }
        // Stores the caller's list itself, so items added or removed through that reference appear
        // in this object too.
        this.sku_list = sku_list;
    }

    /**
     * One product in the window. Serializable is needed here as well as on the outer class,
     * because Java serialization fails with NotSerializableException on any reachable object whose
     * class does not implement it; the same holds for Photos.
     */
    public static class SkuList implements Serializable {

        /**
         * start_pos and end_pos are kept as strings and are never parsed or compared here.
         */
        private String start_pos;
        private String end_pos;
        /**
         * Three category levels, each an independent string; nothing here requires cat2_id or
         * cat3_id to be set when cat1_id is.
         */
        private String cat1_id;
        private String cat2_id;
        private String cat3_id;
        private String sku_id;
        /**
         * sku_status, enabled, left_num and sale_price are all stored as strings; none is parsed
         * or checked here, so any numeric use needs parsing first.
         */
        private String sku_status;
        private String upc_name;
        private String enabled;
        private String ext;
        /**
         * The only int field among the product data; it reads 0 when never set.
         */
        private int is_in_activity;
        private String left_num;
        private String sale_price;

        /**
         * SkuList's own dispatcher, independent of the outer class's $ipChange.
         */
        private static transient IpChange $ipChange;
        /**
         * Null until setPhotos is called; each Photos element must also be serializable for the
         * product to serialize.
         */
        private List<Photos> photos;

        /**
         * Not transient, so the selection flag is serialized along with the product data; defaults
         * to false.
         */
        private boolean choosed; // 是否选中

        public String getStart_pos() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-999214890")) {
                return (String) ipChange.ipc$dispatch("-999214890", new Object[]{this});
            }
            return start_pos;
        }

        /**
         * Stores the start position string as given; an empty or null value is accepted.
         */
        public void setStart_pos(String start_pos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1418871904")) {
                ipChange.ipc$dispatch("1418871904", new Object[]{this, start_pos});
                return;
            }
            this.start_pos = start_pos;
        }

        public String getEnd_pos() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2039099215")) {
                return (String) ipChange.ipc$dispatch("2039099215", new Object[]{this});
            }
            return end_pos;
        }

        public void setEnd_pos(String end_pos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1466279943")) {
                ipChange.ipc$dispatch("1466279943", new Object[]{this, end_pos});
                return;
            }
            this.end_pos = end_pos;
        }

        /**
         * Unboxes the dispatcher's Boolean with booleanValue(), so a null result throws
         * NullPointerException.
         */
        public boolean isChoosed() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1137091520")) {
                return ((Boolean) ipChange.ipc$dispatch("-1137091520", new Object[]{this})).booleanValue();
            }
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-354942796")) {
                // The flag is boxed with Boolean.valueOf to fit the Object array passed to
                // ipc$dispatch.
                ipChange.ipc$dispatch("-354942796", new Object[]{this, Boolean.valueOf(choosed)});
                return;
            }
            this.choosed = choosed;
        }

        public String getSku_status() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1917748213")) {
                return (String) ipChange.ipc$dispatch("-1917748213", new Object[]{this});
            }
            return sku_status;
        }

        public void setSku_status(String sku_status) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1430535885")) {
                ipChange.ipc$dispatch("-1430535885", new Object[]{this, sku_status});
                return;
            }
            this.sku_status = sku_status;
        }

        public String getCat1_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "406325662")) {
                return (String) ipChange.ipc$dispatch("406325662", new Object[]{this});
            }
            return cat1_id;
        }

        public void setCat1_id(String cat1_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1905059944")) {
                ipChange.ipc$dispatch("-1905059944", new Object[]{this, cat1_id});
                return;
            }
            this.cat1_id = cat1_id;
        }

        public String getCat2_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "339318909")) {
                return (String) ipChange.ipc$dispatch("339318909", new Object[]{this});
            }
            return cat2_id;
        }

        public void setCat2_id(String cat2_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "312698009")) {
                ipChange.ipc$dispatch("312698009", new Object[]{this, cat2_id});
                return;
            }
            this.cat2_id = cat2_id;
        }

        public String getCat3_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "272312156")) {
                return (String) ipChange.ipc$dispatch("272312156", new Object[]{this});
            }
            return cat3_id;
        }

        public void setCat3_id(String cat3_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1764511334")) {
                ipChange.ipc$dispatch("-1764511334", new Object[]{this, cat3_id});
                return;
            }
            this.cat3_id = cat3_id;
        }

        /**
         * sku_id is held as text and not checked for uniqueness across the list.
         */
        public String getSku_id() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1589010868")) {
                return (String) ipChange.ipc$dispatch("1589010868", new Object[]{this});
            }
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "619604650")) {
                ipChange.ipc$dispatch("619604650", new Object[]{this, sku_id});
                return;
            }
            this.sku_id = sku_id;
        }

        /**
         * upc_name is returned exactly as set, or null when it never was.
         */
        public String getUpc_name() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1842210297")) {
                return (String) ipChange.ipc$dispatch("1842210297", new Object[]{this});
            }
            return upc_name;
        }

        public void setUpc_name(String upc_name) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1391616517")) {
                ipChange.ipc$dispatch("1391616517", new Object[]{this, upc_name});
                return;
            }
            this.upc_name = upc_name;
        }

        public String getEnabled() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1173888224")) {
                return (String) ipChange.ipc$dispatch("-1173888224", new Object[]{this});
            }
            return enabled;
        }

        public void setEnabled(String enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "647917142")) {
                ipChange.ipc$dispatch("647917142", new Object[]{this, enabled});
                return;
            }
            this.enabled = enabled;
        }

        public String getExt() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1354949632")) {
                return (String) ipChange.ipc$dispatch("-1354949632", new Object[]{this});
            }
            return ext;
        }

        public void setExt(String ext) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1930184842")) {
                ipChange.ipc$dispatch("-1930184842", new Object[]{this, ext});
                return;
            }
            this.ext = ext;
        }

        public int getIs_in_activity() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2134051032")) {
                // The Object result is cast to Integer and unboxed, so the dispatcher must return
                // a non-null Integer.
                return (Integer) ipChange.ipc$dispatch("-2134051032", new Object[]{this});
            }
            return is_in_activity;
        }

        public void setIs_in_activity(int is_in_activity) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "805168250")) {
                // Boxed with Integer.valueOf, since ipc$dispatch takes only objects.
                ipChange.ipc$dispatch("805168250", new Object[]{this, Integer.valueOf(is_in_activity)});
                return;
            }
            this.is_in_activity = is_in_activity;
        }

        public String getLeft_num() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-153214971")) {
                return (String) ipChange.ipc$dispatch("-153214971", new Object[]{this});
            }
            return left_num;
        }

        public void setLeft_num(String left_num) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-337024647")) {
                ipChange.ipc$dispatch("-337024647", new Object[]{this, left_num});
                return;
            }
            this.left_num = left_num;
        }

        /**
         * Returns the price string exactly as set; no rounding or formatting happens here.
         */
        public String getSale_price() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "26761608")) {
                return (String) ipChange.ipc$dispatch("26761608", new Object[]{this});
            }
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1280273578")) {
                ipChange.ipc$dispatch("-1280273578", new Object[]{this, sale_price});
                return;
            }
            this.sale_price = sale_price;
        }

        public List<Photos> getPhotos() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-197558177")) {
                // Unchecked raw List cast, as with getSku_list; element types are not verified at
                // this point.
                return (List) ipChange.ipc$dispatch("-197558177", new Object[]{this});
            }
            return photos;
        }

        public void setPhotos(List<Photos> photos) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1216546227")) {
                ipChange.ipc$dispatch("-1216546227", new Object[]{this, photos});
                return;
            }
            this.photos = photos;
        }

        /**
         * One image of a product: url and is_master are both strings, and nothing here ensures
         * that exactly one photo in a list is marked as master.
         */
        public static class Photos implements Serializable {

            private String url;
            private String is_master;

            /**
             * Static to Photos, giving this class its own dispatcher separate from SkuList's.
             */
            private static transient IpChange $ipChange;

            public String getUrl() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1116024257")) {
                    return (String) ipChange.ipc$dispatch("1116024257", new Object[]{this});
                }
                return url;
            }

            /**
             * Keeps the url as given; it is not checked for format or emptiness.
             */
            public void setUrl(String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1655561685")) {
                    ipChange.ipc$dispatch("1655561685", new Object[]{this, url});
                    return;
                }
                this.url = url;
            }

            /**
             * is_master is stored as text, so testing it means comparing the string rather than
             * reading a boolean.
             */
            public String getIs_master() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2035841577")) {
                    return (String) ipChange.ipc$dispatch("2035841577", new Object[]{this});
                }
                return is_master;
            }

            public void setIs_master(String is_master) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1016341869")) {
                    ipChange.ipc$dispatch("1016341869", new Object[]{this, is_master});
                    return;
                }
                this.is_master = is_master;
            }
        }
    }
}
