/*
 * Holds a price reply for one order as a delivery fee, an order id and a nested fee breakdown, and
 * lets it pass between Android components as a Parcelable. Writing stores the two outer strings
 * and then hands the nested DetailBean to the Parcel, which writes it through DetailBean's own
 * writeToParcel. Reading reverses this through the two CREATOR objects and the protected Parcel
 * constructors, in the same order. Every amount is kept as text, so nothing here parses, checks or
 * adds the values.
 */
package com.baidu.lbs.xinlingshou.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EleZhongBaoPriceMo implements Parcelable{

    /**
     * Stored exactly as set, so an empty or non-numeric string is kept and parcelled unchanged.
     */
    private String delivery_fee;
    private String order_id;
    /**
     * May be null; the Parcel code below carries a null detail through and reads it back as null.
     */
    private DetailBean detail;

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Nine fee parts, all strings, parcelled in a fixed order that writeToParcel and the Parcel
     * constructor must share.
     */
    public static class DetailBean implements Parcelable{

        private String distanceFee;
        private String selfFixedFee;
        private String selfPercentFee;
        private String sigPercentFee;
        private String weightFee;
        private String customerFee;
        private String weatherFee;
        private String timeFee;
        private String startingFee;

        public String getDistanceFee() {
            return distanceFee;
        }

        public void setDistanceFee(String distanceFee) {
            this.distanceFee = distanceFee;
        }

        public String getSelfFixedFee() {
            return selfFixedFee;
        }

        public void setSelfFixedFee(String selfFixedFee) {
            this.selfFixedFee = selfFixedFee;
        }

        public String getSelfPercentFee() {
            return selfPercentFee;
        }

        public void setSelfPercentFee(String selfPercentFee) {
            this.selfPercentFee = selfPercentFee;
        }

        public String getSigPercentFee() {
            return sigPercentFee;
        }

        public void setSigPercentFee(String sigPercentFee) {
            this.sigPercentFee = sigPercentFee;
        }

        public String getWeightFee() {
            return weightFee;
        }

        public void setWeightFee(String weightFee) {
            this.weightFee = weightFee;
        }

        public String getCustomerFee() {
            return customerFee;
        }

        public void setCustomerFee(String customerFee) {
            this.customerFee = customerFee;
        }

        public String getWeatherFee() {
            return weatherFee;
        }

        public void setWeatherFee(String weatherFee) {
            this.weatherFee = weatherFee;
        }

        public String getTimeFee() {
            return timeFee;
        }

        public void setTimeFee(String timeFee) {
            this.timeFee = timeFee;
        }

        public String getStartingFee() {
            return startingFee;
        }

        public void setStartingFee(String startingFee) {
            this.startingFee = startingFee;
        }


        @Override
        public int describeContents() {
            // Zero declares no special contents such as file descriptors, since only strings are
            // written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these nine writes is the format itself; the Parcel constructor must
            // read in the same order, or values shift into the wrong fields.
            dest.writeString(this.distanceFee);
            dest.writeString(this.selfFixedFee);
            dest.writeString(this.selfPercentFee);
            dest.writeString(this.sigPercentFee);
            dest.writeString(this.weightFee);
            dest.writeString(this.customerFee);
            dest.writeString(this.weatherFee);
            dest.writeString(this.timeFee);
            dest.writeString(this.startingFee);
        }

        public DetailBean() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote. For example, if weightFee were written
         * fifth but read fourth, its value would land in sigPercentFee. A null string that was
         * written comes back as null.
         */
        protected DetailBean(Parcel in) {
            this.distanceFee = in.readString();
            this.selfFixedFee = in.readString();
            this.selfPercentFee = in.readString();
            this.sigPercentFee = in.readString();
            this.weightFee = in.readString();
            this.customerFee = in.readString();
            this.weatherFee = in.readString();
            this.timeFee = in.readString();
            this.startingFee = in.readString();
        }

        /**
         * Lets a Parcel rebuild a DetailBean; readParcelable in the outer class finds this field
         * on the nested class it recorded.
         */
        public static final Parcelable.Creator<DetailBean> CREATOR = new Parcelable.Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel source) {
                return new DetailBean(source);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first, then the detail; writeParcelable records the detail's class before its
        // fields, or writes a null marker when detail is null.
        dest.writeString(this.delivery_fee);
        dest.writeString(this.order_id);
        dest.writeParcelable(this.detail, flags);
    }

    public EleZhongBaoPriceMo() {
    }

    protected EleZhongBaoPriceMo(Parcel in) {
        this.delivery_fee = in.readString();
        this.order_id = in.readString();
        // The two strings must be read first to match the write order. DetailBean's class loader
        // lets the Parcel load the nested class and find its CREATOR.
        this.detail = in.readParcelable(DetailBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<EleZhongBaoPriceMo> CREATOR = new Parcelable.Creator<EleZhongBaoPriceMo>() {
        @Override
        public EleZhongBaoPriceMo createFromParcel(Parcel source) {
            return new EleZhongBaoPriceMo(source);
        }

        @Override
        public EleZhongBaoPriceMo[] newArray(int size) {
            return new EleZhongBaoPriceMo[size];
        }
    };
}
