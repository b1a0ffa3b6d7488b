/*
 * Holds a delivery fee quote for an order plus its breakdown, and moves both across Android
 * component boundaries as Parcelables. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back strictly in sequence. The nested
 * DetailBean follows the same scheme for its nine fee strings. All amounts stay strings; nothing
 * here parses or sums them.
 */
package com.baidu.lbs.net.type;

import android.os.Parcel;
import android.os.Parcelable;

public class EleZhongBaoPrice implements Parcelable{

    /**
     * delivery_fee : 2.00
     * detail : {"customerFee":"0.00","distanceFee":"0.00","selfFixedFee":"0.00","selfPercentFee":"0.00","sigPercentFee":"0.00","timeFee":"0.00","weatherFee":"0.00","weightFee":"0.00","startingFee":"2.00"}
     * order_id : 917394823905850539
     */

    private String delivery_fee;
    /**
     * Written last and read last; a null detail is written as null and comes back as null.
     */
    private DetailBean detail;
    private String order_id;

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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(delivery_fee);
        parcel.writeString(order_id);
        // The same flags are handed on to the nested DetailBean.
        parcel.writeParcelable(detail, flags);
    }

    public EleZhongBaoPrice() {
    }

    /**
     * Reads delivery_fee, order_id, then detail, mirroring writeToParcel; swapping any two reads
     * would put one field's value into another.
     */
    public EleZhongBaoPrice(Parcel parcel) {
        delivery_fee = parcel.readString();
        order_id = parcel.readString();
        // DetailBean's class loader is passed so the nested object can be rebuilt when the default
        // loader does not know the type.
        detail = parcel.readParcelable(DetailBean.class.getClassLoader());
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild instances, so it must stay
     * public, static and named this way.
     */
    public static final Creator<EleZhongBaoPrice> CREATOR = new Creator<EleZhongBaoPrice>() {
        @Override
        public EleZhongBaoPrice createFromParcel(Parcel parcel) {
            return new EleZhongBaoPrice(parcel);
        }

        @Override
        public EleZhongBaoPrice[] newArray(int size) {
            return new EleZhongBaoPrice[size];
        }
    };

    /**
     * Fee breakdown kept as strings in the server's format.
     */
    public static class DetailBean implements Parcelable{
        /**
         * customerFee : 0.00
         * distanceFee : 0.00
         * selfFixedFee : 0.00
         * selfPercentFee : 0.00
         * sigPercentFee : 0.00
         * timeFee : 0.00
         * weatherFee : 0.00
         * weightFee : 0.00
         * startingFee : 2.00
         */

        private String customerFee;
        private String distanceFee;
        private String selfFixedFee;
        private String selfPercentFee;
        private String sigPercentFee;
        private String timeFee;
        private String weatherFee;
        private String weightFee;
        private String startingFee;

        public String getCustomerFee() {
            return customerFee;
        }

        public void setCustomerFee(String customerFee) {
            this.customerFee = customerFee;
        }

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

        public String getTimeFee() {
            return timeFee;
        }

        public void setTimeFee(String timeFee) {
            this.timeFee = timeFee;
        }

        public String getWeatherFee() {
            return weatherFee;
        }

        public void setWeatherFee(String weatherFee) {
            this.weatherFee = weatherFee;
        }

        public String getWeightFee() {
            return weightFee;
        }

        public void setWeightFee(String weightFee) {
            this.weightFee = weightFee;
        }

        public String getStartingFee() {
            return startingFee;
        }

        public void setStartingFee(String startingFee) {
            this.startingFee = startingFee;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // The write order differs from the field declaration order; only writeToParcel and the
            // Parcel constructor have to agree, and they do, from distanceFee through startingFee.
            parcel.writeString(distanceFee);
            parcel.writeString(selfFixedFee);
            parcel.writeString(selfPercentFee);
            parcel.writeString(sigPercentFee);
            parcel.writeString(weightFee);
            parcel.writeString(customerFee);
            parcel.writeString(weatherFee);
            parcel.writeString(timeFee);
            parcel.writeString(startingFee);
        }

        /**
         * Used when the fields are filled through the setters instead of from a Parcel.
         */
        public DetailBean() {
        }
        /**
         * Reads the nine strings in exactly the order writeToParcel wrote them; adding a field
         * means adding it at the same position on both sides.
         */
        public DetailBean(Parcel parcel) {
            distanceFee = parcel.readString();
            selfFixedFee = parcel.readString();
            selfPercentFee = parcel.readString();
            sigPercentFee = parcel.readString();
            weightFee = parcel.readString();
            customerFee = parcel.readString();
            weatherFee = parcel.readString();
            timeFee = parcel.readString();
            startingFee = parcel.readString();
        }

        /**
         * Needed by readParcelable in the outer class to rebuild this object.
         */
        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel parcel) {
                return new DetailBean(parcel);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };
    }
}
