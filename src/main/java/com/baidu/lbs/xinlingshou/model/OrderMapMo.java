/*
 * Gathers coordinate lists, a Position with shop, user and ridder points, a DisInfo with distance
 * text and colored labels, a status code, a walk-distance string and swiper items into one
 * Serializable object. Each nested class is static and Serializable. Writing an OrderMapMo
 * therefore also writes the parts it holds, as long as every List object assigned is itself
 * serializable. Every accessor asks AndroidInstantRuntime.support whether its own class's
 * $ipChange hook claims the call's key. If it does, ipc$dispatch answers; otherwise the field is
 * used directly. Nothing validates or copies values, so each getter returns the very object its
 * setter stored.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

public class OrderMapMo implements Serializable {
    /**
     * Static and transient. Each nested class declares its own hook, so a hook set on one class
     * does not cover the others.
     */
    private static transient IpChange $ipChange;
    /**
     * Each inner list holds boxed Double values, so elements may be null. Neither the inner list
     * sizes nor the order of values is checked here.
     */
    private List<List<Double>> coordinates;
    private DisInfo disInfo;
    private Position position;
    /**
     * Defaults to 0 until set, and no range of codes is enforced here.
     */
    private int status;
    /**
     * SwiperInfoItem implements Serializable, so the elements of this list are serialized
     * with this object. The items are kept without their SwiperInfo, so that class's
     * backgroundColor and code are not carried here.
     */
    private List<SwiperInfo.SwiperInfoItem> swiperInfoList;
    /**
     * Kept as a string, unlike DisInfo.distance which is a long, so any unit or formatting travels
     * inside the text itself.
     */
    private String walkDistance;

    public void setPosition(Position position) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "259185534")) {
            change.ipc$dispatch("259185534", new Object[]{this, position});
        } else {
            this.position = position;
        }
    }

    /**
     * Returns null until setPosition is called, so a caller reading the shop, user or ridder point
     * must check this first.
     */
    public Position getPosition() {
        IpChange change = $ipChange;
        return (Position) (AndroidInstantRuntime.support(change, "-424833060") ? change.ipc$dispatch("-424833060", new Object[]{this}) : this.position);
    }

    public void setDisInfo(DisInfo disInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-305437648")) {
            change.ipc$dispatch("-305437648", new Object[]{this, disInfo});
        } else {
            this.disInfo = disInfo;
        }
    }

    public DisInfo getDisInfo() {
        IpChange change = $ipChange;
        return (DisInfo) (AndroidInstantRuntime.support(change, "-1888877046") ? change.ipc$dispatch("-1888877046", new Object[]{this}) : this.disInfo);
    }

    public void setCoordinates(List<List<Double>> coordinates) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-274412970")) {
            change.ipc$dispatch("-274412970", new Object[]{this, coordinates});
        } else {
            // The caller's list is stored by reference. Later edits to it are seen through
            // getCoordinates and are included when this object is serialized.
            this.coordinates = coordinates;
        }
    }

    public List<List<Double>> getCoordinates() {
        IpChange change = $ipChange;
        // The cast to raw List is unchecked. If the hook returns a list with other element types,
        // the failure appears only when an element is read as a Double, as a ClassCastException.
        return (List) (AndroidInstantRuntime.support(change, "718067150") ? change.ipc$dispatch("718067150", new Object[]{this}) : this.coordinates);
    }

    public void setStatus(int status) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1306932843")) {
            change.ipc$dispatch("1306932843", new Object[]{this, Integer.valueOf(status)});
        } else {
            this.status = status;
        }
    }

    public int getStatus() {
        IpChange change = $ipChange;
        // The dispatched value is cast to Integer and unboxed, so a null from the hook would throw
        // NullPointerException here.
        return (Integer) (AndroidInstantRuntime.support(change, "432828183") ? change.ipc$dispatch("432828183", new Object[]{this}) : this.status);
    }

    public String getWalkDistance() {
        IpChange change = $ipChange;
        return (String) (AndroidInstantRuntime.support(change, "-69586520") ? change.ipc$dispatch("-69586520", new Object[]{this}) : this.walkDistance);
    }

    public void setWalkDistance(String walkDistance) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1759301066")) {
            change.ipc$dispatch("-1759301066", new Object[]{this, walkDistance});
        } else {
            this.walkDistance = walkDistance;
        }
    }

    /**
     * Nothing initializes this list, so it can be null, and an unset list is a different state
     * from an empty one.
     */
    public List<SwiperInfo.SwiperInfoItem> getSwiperInfoList() {
        IpChange change = $ipChange;
        return (List) (AndroidInstantRuntime.support(change, "-488755659") ? change.ipc$dispatch("-488755659", new Object[]{this}) : this.swiperInfoList);
    }

    public void setSwiperInfoList(List<SwiperInfo.SwiperInfoItem> swiperInfoList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-963095753")) {
            change.ipc$dispatch("-963095753", new Object[]{this, swiperInfoList});
        } else {
            // Stored as given. If the list object is not Serializable, for example an ArrayList
            // subList view, serializing this object throws NotSerializableException.
            this.swiperInfoList = swiperInfoList;
        }
    }

    /**
     * One point made of a latitude, a longitude and an icon string. Position holds three of these.
     */
    public static class PositionInfo implements Serializable {
        private static transient IpChange $ipChange;
        private String icon;
        /**
         * Primitive doubles default to 0.0, so a point whose coordinates were never set reads as
         * 0.0, 0.0 and cannot be told apart from a real point at that spot.
         */
        private double latitude;
        private double longitude;

        public void setLongitude(double longitude) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1426848860")) {
                change.ipc$dispatch("1426848860", new Object[]{this, Double.valueOf(longitude)});
            } else {
                this.longitude = longitude;
            }
        }

        public double getLongitude() {
            IpChange change = $ipChange;
            // The hook's result is cast to Double and unwrapped with doubleValue, so the hook must
            // return a non-null Double. An Integer would fail the cast.
            return AndroidInstantRuntime.support(change, "1490578692") ? ((Double) change.ipc$dispatch("1490578692", new Object[]{this})).doubleValue() : this.longitude;
        }

        public void setLatitude(double latitude) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-614157679")) {
                change.ipc$dispatch("-614157679", new Object[]{this, Double.valueOf(latitude)});
            } else {
                this.latitude = latitude;
            }
        }

        public double getLatitude() {
            IpChange change = $ipChange;
            return AndroidInstantRuntime.support(change, "-603380793") ? ((Double) change.ipc$dispatch("-603380793", new Object[]{this})).doubleValue() : this.latitude;
        }

        public String getIcon() {
            IpChange change = $ipChange;
            return (String) (AndroidInstantRuntime.support(change, "554712436") ? change.ipc$dispatch("554712436", new Object[]{this}) : this.icon);
        }

        public void setIcon(String icon) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-276540438")) {
                change.ipc$dispatch("-276540438", new Object[]{this, icon});
            } else {
                // The icon string is stored as given; nothing here loads or checks it.
                this.icon = icon;
            }
        }
    }

    /**
     * Static, so an instance holds no reference to an enclosing OrderMapMo and can be serialized
     * alone. Any of its three points may stay null. If two fields point at the same PositionInfo,
     * Java serialization writes it once and restores it as one shared object.
     */
    public static class Position implements Serializable {
        private static transient IpChange $ipChange;
        private PositionInfo ridderPosition;
        private PositionInfo shopPosition;
        private PositionInfo userPosition;

        public void setShopPosition(PositionInfo shopPosition) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-397766459")) {
                change.ipc$dispatch("-397766459", new Object[]{this, shopPosition});
            } else {
                this.shopPosition = shopPosition;
            }
        }

        public PositionInfo getShopPosition() {
            IpChange change = $ipChange;
            return (PositionInfo) (AndroidInstantRuntime.support(change, "902328281") ? change.ipc$dispatch("902328281", new Object[]{this}) : this.shopPosition);
        }

        public void setUserPosition(PositionInfo userPosition) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1503659802")) {
                change.ipc$dispatch("1503659802", new Object[]{this, userPosition});
            } else {
                this.userPosition = userPosition;
            }
        }

        public PositionInfo getUserPosition() {
            IpChange change = $ipChange;
            return (PositionInfo) (AndroidInstantRuntime.support(change, "963664612") ? change.ipc$dispatch("963664612", new Object[]{this}) : this.userPosition);
        }

        public void setRidderPosition(PositionInfo ridderPosition) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "56035379")) {
                change.ipc$dispatch("56035379", new Object[]{this, ridderPosition});
            } else {
                this.ridderPosition = ridderPosition;
            }
        }

        public PositionInfo getRidderPosition() {
            IpChange change = $ipChange;
            return (PositionInfo) (AndroidInstantRuntime.support(change, "-1662132309") ? change.ipc$dispatch("-1662132309", new Object[]{this}) : this.ridderPosition);
        }
    }

    /**
     * Groups a long distance, two text fields, a delivery status code and a list of colored
     * labels.
     */
    public static class DisInfo implements Serializable {
        private static transient IpChange $ipChange;
        private int deliveryStatus;
        /**
         * May be null or empty. Each ColorLabel pairs a color string with a label string.
         */
        private List<ColorLabel> deputyDesc;
        private String desc;
        /**
         * The underscore is kept in getDesc_after and setDesc_after too, so bean-style property
         * mapping sees the name desc_after.
         */
        private String desc_after;
        /**
         * A long, so only whole numbers fit. Its unit is not fixed by this class, and 0 is both
         * the default and a possible real value.
         */
        private long distance;

        public void setDistance(long distance) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1130443095")) {
                change.ipc$dispatch("1130443095", new Object[]{this, Long.valueOf(distance)});
            } else {
                this.distance = distance;
            }
        }

        public long getDistance() {
            IpChange change = $ipChange;
            // The result is cast to Long and then read with longValue, so the hook must return a
            // non-null Long. For example, a returned Integer 5 would throw ClassCastException
            // instead of giving 5.
            return AndroidInstantRuntime.support(change, "1254011789") ? ((Long) change.ipc$dispatch("1254011789", new Object[]{this})).longValue() : this.distance;
        }

        public void setDesc(String desc) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1932112645")) {
                change.ipc$dispatch("-1932112645", new Object[]{this, desc});
            } else {
                this.desc = desc;
            }
        }

        public String getDesc() {
            IpChange change = $ipChange;
            return (String) (AndroidInstantRuntime.support(change, "-1576903101") ? change.ipc$dispatch("-1576903101", new Object[]{this}) : this.desc);
        }

        public void setDesc_after(String desc_after) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "387765054")) {
                change.ipc$dispatch("387765054", new Object[]{this, desc_after});
            } else {
                this.desc_after = desc_after;
            }
        }

        public String getDesc_after() {
            IpChange change = $ipChange;
            return (String) (AndroidInstantRuntime.support(change, "-1859093344") ? change.ipc$dispatch("-1859093344", new Object[]{this}) : this.desc_after);
        }

        public int getDeliveryStatus() {
            IpChange change = $ipChange;
            // The dispatched value is cast to Integer and auto-unboxed into the int return type.
            // The field itself defaults to 0.
            return (Integer) (AndroidInstantRuntime.support(change, "822999579") ? change.ipc$dispatch("822999579", new Object[]{this}) : this.deliveryStatus);
        }

        public void setDeliveryStatus(int deliveryStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2015543321")) {
                change.ipc$dispatch("-2015543321", new Object[]{this, Integer.valueOf(deliveryStatus)});
            } else {
                this.deliveryStatus = deliveryStatus;
            }
        }

        public List<ColorLabel> getDeputyDesc() {
            IpChange change = $ipChange;
            return (List) (AndroidInstantRuntime.support(change, "-1908165483") ? change.ipc$dispatch("-1908165483", new Object[]{this}) : this.deputyDesc);
        }

        public void setDeputyDesc(List<ColorLabel> deputyDesc) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1999631063")) {
                change.ipc$dispatch("1999631063", new Object[]{this, deputyDesc});
            } else {
                // Stored by reference, like every other list setter in this file, so the caller
                // and this object share one list.
                this.deputyDesc = deputyDesc;
            }
        }
    }

    /**
     * Holds two free-form strings. Nothing checks that color follows any format or that label is
     * non-empty.
     */
    public static class ColorLabel implements Serializable {
        private static transient IpChange $ipChange;
        private String color;
        /**
         * Both fields stay null until set, so a reader must handle a label with no color and the
         * other way round.
         */
        private String label;

        public String getColor() {
            IpChange change = $ipChange;
            return (String) (AndroidInstantRuntime.support(change, "1894344664") ? change.ipc$dispatch("1894344664", new Object[]{this}) : this.color);
        }

        public void setColor(String color) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1086509982")) {
                change.ipc$dispatch("1086509982", new Object[]{this, color});
            } else {
                this.color = color;
            }
        }

        public String getLabel() {
            IpChange change = $ipChange;
            return (String) (AndroidInstantRuntime.support(change, "-607697687") ? change.ipc$dispatch("-607697687", new Object[]{this}) : this.label);
        }

        public void setLabel(String label) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "832608429")) {
                change.ipc$dispatch("832608429", new Object[]{this, label});
            } else {
                this.label = label;
            }
        }
    }

    /**
     * It implements Serializable, and so do its items, so a non-empty swiperInfos list is
     * serialized with it.
     */
    public static class SwiperInfo implements Serializable {
        private static transient IpChange $ipChange;
        /**
         * Belongs to the SwiperInfo as a whole, while each item has its own color field, so the
         * two colors are set separately and can differ.
         */
        private String backgroundColor;
        private String code;
        /**
         * Holds the same SwiperInfoItem type that OrderMapMo.swiperInfoList holds. If one item
         * sits in both lists and both are written into one serialization stream, it is written
         * once and comes back as one shared object.
         */
        private List<SwiperInfoItem> swiperInfos;

        public String getBackgroundColor() {
            IpChange change = $ipChange;
            return (String) (AndroidInstantRuntime.support(change, "-767492929") ? change.ipc$dispatch("-767492929", new Object[]{this}) : this.backgroundColor);
        }

        public void setBackgroundColor(String backgroundColor) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2035630953")) {
                change.ipc$dispatch("-2035630953", new Object[]{this, backgroundColor});
            } else {
                this.backgroundColor = backgroundColor;
            }
        }

        public String getCode() {
            IpChange change = $ipChange;
            return (String) (AndroidInstantRuntime.support(change, "110887929") ? change.ipc$dispatch("110887929", new Object[]{this}) : this.code);
        }

        public void setCode(String code) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1150198267")) {
                change.ipc$dispatch("-1150198267", new Object[]{this, code});
            } else {
                this.code = code;
            }
        }

        public List<SwiperInfoItem> getSwiperInfos() {
            IpChange change = $ipChange;
            // Returns the stored list, not a copy, so edits through it change this SwiperInfo.
            return (List) (AndroidInstantRuntime.support(change, "-1259047746") ? change.ipc$dispatch("-1259047746", new Object[]{this}) : this.swiperInfos);
        }

        public void setSwiperInfos(List<SwiperInfoItem> swiperInfos) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1435432602")) {
                change.ipc$dispatch("-1435432602", new Object[]{this, swiperInfos});
            } else {
                this.swiperInfos = swiperInfos;
            }
        }

        /**
         * Plain string holder for color, icon and text. It implements Serializable, so both lists
         * that hold it can be serialized.
         */
        public static class SwiperInfoItem implements Serializable {
            private static transient IpChange $ipChange;
            /**
             * All three fields start null and are stored exactly as given, with no trimming or
             * format checks.
             */
            private String color;
            private String icon;
            private String text;

            public String getColor() {
                IpChange change = $ipChange;
                // Like every String getter here, this casts the dispatched result to String, so a
                // hook returning another type throws ClassCastException.
                return (String) (AndroidInstantRuntime.support(change, "-1194359102") ? change.ipc$dispatch("-1194359102", new Object[]{this}) : this.color);
            }

            public void setColor(String color) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-174026252")) {
                    change.ipc$dispatch("-174026252", new Object[]{this, color});
                } else {
                    this.color = color;
                }
            }

            public String getIcon() {
                IpChange change = $ipChange;
                return (String) (AndroidInstantRuntime.support(change, "597528624") ? change.ipc$dispatch("597528624", new Object[]{this}) : this.icon);
            }

            public void setIcon(String icon) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1050761390")) {
                    change.ipc$dispatch("1050761390", new Object[]{this, icon});
                } else {
                    this.icon = icon;
                }
            }

            public String getText() {
                IpChange change = $ipChange;
                return (String) (AndroidInstantRuntime.support(change, "-1839515932") ? change.ipc$dispatch("-1839515932", new Object[]{this}) : this.text);
            }

            /**
             * Stored without any length check, so an empty string and null stay distinct values
             * for whoever renders the item.
             */
            public void setText(String text) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1483175814")) {
                    change.ipc$dispatch("-1483175814", new Object[]{this, text});
                } else {
                    this.text = text;
                }
            }
        }
    }
}
