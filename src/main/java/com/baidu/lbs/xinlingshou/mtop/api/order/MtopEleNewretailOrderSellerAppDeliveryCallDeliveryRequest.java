/*
 * Carries the parameters of a delivery call: an order ID, a type, a service product ID and a basic
 * product ID, an index string, a fee string, and warehouse, amount-in-cents, payment-method and
 * coupon values, plus an API name, a version and two flags that default to false. Every accessor
 * first checks the shared static $ipChange handler and, when it supports the accessor's key,
 * delegates to ipc$dispatch instead of reading or writing the field. Warehouse ID, payment method
 * and coupon ID are boxed fields with both primitive and boxed setters, but their getters return
 * primitives and so unbox the field. The final amount has two getter and setter pairs that read
 * and write the same finalAmountCent field.
 */
package com.baidu.lbs.xinlingshou.mtop.api.order;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEleNewretailOrderSellerAppDeliveryCallDeliveryRequest implements IMTOPDataObject {
    private transient static IpChange $ipChange;
	private String API_NAME = "mtop.ele.newretail.order.seller.app.delivery.callDelivery";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = false; 

	private boolean NEED_SESSION = false; 


    /**
     * Kept as a String, unlike the Long amount in cents, so this class imposes no unit or number
     * format on the fee.
     */
    private String deliveryFee;

    /**
     * Boxed, so it stays null until setBasicProductId is called.
     */
    private Long basicProductId;

    private String tindexId;
    //仓库ID
    private Long warehouseId;
    //结算金额，单位为分
    private Long finalAmountCent;
    // 支付方式
    private Integer paymentMethod;
    // 优惠券ID
    private Long couponId;

    /**
     * Order ID string, null until setOrderId is called.
     */
    private String orderId;

    private String serviceProductId;

    /**
     * Free-form type string; this class checks no allowed values.
     */
    private String type;


    public String getAPI_NAME() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-313810655")) {
            return (String) ipChange.ipc$dispatch("-313810655", new Object[]{this});
        }
		return API_NAME;
	}

    public void setAPI_NAME(String aPI_NAME) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1020523555")) {
            ipChange.ipc$dispatch("-1020523555", new Object[]{this, aPI_NAME});
        } else {
            this.API_NAME = aPI_NAME;
        }
    }

    public String getVERSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1790604317")) {
            return (String) ipChange.ipc$dispatch("1790604317", new Object[]{this});
        }
		return VERSION;
	}

    public void setVERSION(String vERSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1942094599")) {
            ipChange.ipc$dispatch("-1942094599", new Object[]{this, vERSION});
        } else {
            this.VERSION = vERSION;
        }
    }

    public boolean isNEED_ECODE() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-704117130")) {
            // The handler's result is cast to Boolean and unboxed, so it must be non-null for this
            // key.
            return ((Boolean) ipChange.ipc$dispatch("-704117130", new Object[]{this})).booleanValue();
        }
        return this.NEED_ECODE;
	}

    public void setNEED_ECODE(boolean nEED_ECODE) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1056022650")) {
            ipChange.ipc$dispatch("1056022650", new Object[]{this, Boolean.valueOf(nEED_ECODE)});
        } else {
            this.NEED_ECODE = nEED_ECODE;
        }
    }

    public boolean isNEED_SESSION() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1162310286")) {
            return ((Boolean) ipChange.ipc$dispatch("-1162310286", new Object[]{this})).booleanValue();
        }
		return NEED_SESSION;
	}

    public void setNEED_SESSION(boolean nEED_SESSION) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-757079298")) {
            ipChange.ipc$dispatch("-757079298", new Object[]{this, Boolean.valueOf(nEED_SESSION)});
        } else {
            this.NEED_SESSION = nEED_SESSION;
        }
    }

    /**
     * Returns the boxed ID, which is null until set.
     */
    public Long getBasicProductId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2121583266")) {
            return (Long) ipChange.ipc$dispatch("2121583266", new Object[]{this});
        }
        return basicProductId;
    }

    public void setBasicProductId(Long basicProductId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1260241722")) {
            ipChange.ipc$dispatch("-1260241722", new Object[]{this, basicProductId});
        } else {
            this.basicProductId = basicProductId;
        }
    }

    public String getTindexId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1078912938")) {
            return (String) ipChange.ipc$dispatch("1078912938", new Object[]{this});
        }
        return tindexId;
    }

    public void setTindexId(String tindexId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-795765132")) {
            ipChange.ipc$dispatch("-795765132", new Object[]{this, tindexId});
        } else {
            this.tindexId = tindexId;
        }
    }

    /**
     * Declared long while the field is a Long, so the field is unboxed on return and must have
     * been set first, through either setWarehouseId overload, before the plain path runs.
     */
    public long getWarehouseId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-425836623")) {
            return ((Long) ipChange.ipc$dispatch("-425836623", new Object[]{this})).longValue();
        }
        return warehouseId;
    }

    /**
     * Takes a primitive that is autoboxed on assignment; the setWarehouseId(Long) overload further
     * down can also store null.
     */
    public void setWarehouseId(long warehouseId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "604031003")) {
            // Long.valueOf boxes the argument for the Object array that ipc$dispatch takes.
            ipChange.ipc$dispatch("604031003", new Object[]{this, Long.valueOf(warehouseId)});
        } else {
            this.warehouseId = warehouseId;
        }
    }

    /**
     * Reads finalAmountCent, the same field as getFinalAmountCent, so on the plain path both
     * getters return the same value; the amount is in cents, e.g. 1250 for 12.50.
     */
    public Long getFinalAmount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1229821464")) {
            return (Long) ipChange.ipc$dispatch("-1229821464", new Object[]{this});
        }
        return finalAmountCent;
    }

    /**
     * Writes the same field as setFinalAmountCent, so whichever of the two setters runs last
     * decides the stored amount.
     */
    public void setFinalAmount(Long finalAmount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-142691880")) {
            ipChange.ipc$dispatch("-142691880", new Object[]{this, finalAmount});
        } else {
            this.finalAmountCent = finalAmount;
        }
    }

    /**
     * Returns int while paymentMethod is a boxed Integer, so the field is unboxed and must have
     * been set before this is called.
     */
    public int getPaymentMethod() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2035245639")) {
            return ((Integer) ipChange.ipc$dispatch("2035245639", new Object[]{this})).intValue();
        }
        return paymentMethod;
    }

    /**
     * Primitive overload; setPaymentMethod(Integer) below stores the boxed value directly and can
     * also store null.
     */
    public void setPaymentMethod(int paymentMethod) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1942788189")) {
            ipChange.ipc$dispatch("-1942788189", new Object[]{this, Integer.valueOf(paymentMethod)});
        } else {
            this.paymentMethod = paymentMethod;
        }
    }

    /**
     * Unboxes the Long couponId, so a coupon ID must have been set before calling.
     */
    public long getCouponId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "700020066")) {
            return ((Long) ipChange.ipc$dispatch("700020066", new Object[]{this})).longValue();
        }
        return couponId;
    }

    /**
     * Overloaded with setCouponId(Long): a primitive long argument binds here, while a Long
     * argument binds to the boxed version, each with its own dispatch key.
     */
    public void setCouponId(long couponId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1136568866")) {
            ipChange.ipc$dispatch("1136568866", new Object[]{this, Long.valueOf(couponId)});
        } else {
            this.couponId = couponId;
        }
    }

    public String getOrderId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2905550")) {
            return (String) ipChange.ipc$dispatch("2905550", new Object[]{this});
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1526181528")) {
            ipChange.ipc$dispatch("-1526181528", new Object[]{this, orderId});
        } else {
            this.orderId = orderId;
        }
    }

    /**
     * Returns the service product ID as a String, null until set.
     */
    public String getServiceProductId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-20632506")) {
            return (String) ipChange.ipc$dispatch("-20632506", new Object[]{this});
        }
        return serviceProductId;
    }

    public void setServiceProductId(String serviceProductId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1811402408")) {
            ipChange.ipc$dispatch("-1811402408", new Object[]{this, serviceProductId});
        } else {
            this.serviceProductId = serviceProductId;
        }
    }

    public String getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1640164149")) {
            return (String) ipChange.ipc$dispatch("-1640164149", new Object[]{this});
        }
        return type;
    }

    public void setType(String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "401762163")) {
            ipChange.ipc$dispatch("401762163", new Object[]{this, type});
        } else {
            this.type = type;
        }
    }

    /**
     * The fee stays a String; nothing here parses or checks it.
     */
    public String getDeliveryFee() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "740821047")) {
            return (String) ipChange.ipc$dispatch("740821047", new Object[]{this});
        }
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-809335265")) {
            ipChange.ipc$dispatch("-809335265", new Object[]{this, deliveryFee});
        } else {
            this.deliveryFee = deliveryFee;
        }
    }

    /**
     * Boxed counterpart of the primitive setter above; passing null here leaves couponId null, and
     * getCouponId then cannot unbox it.
     */
    public void setCouponId(Long couponId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "772087073")) {
            ipChange.ipc$dispatch("772087073", new Object[]{this, couponId});
        } else {
            this.couponId = couponId;
        }
    }

    /**
     * Takes a Long, so a null is stored as is; getWarehouseId needs a non-null value to return.
     */
    public void setWarehouseId(Long warehouseId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1854287368")) {
            ipChange.ipc$dispatch("1854287368", new Object[]{this, warehouseId});
        } else {
            this.warehouseId = warehouseId;
        }
    }

    /**
     * Integer overload; passing null stores null in paymentMethod.
     */
    public void setPaymentMethod(Integer paymentMethod) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1425450775")) {
            ipChange.ipc$dispatch("1425450775", new Object[]{this, paymentMethod});
        } else {
            this.paymentMethod = paymentMethod;
        }
    }

    /**
     * Same field as getFinalAmount, an amount in cents, e.g. 999 for 9.99.
     */
    public Long getFinalAmountCent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "200069552")) {
            return (Long) ipChange.ipc$dispatch("200069552", new Object[]{this});
        }
        return finalAmountCent;
    }

    /**
     * Same assignment as setFinalAmount, reached under a separate dispatch key.
     */
    public void setFinalAmountCent(Long finalAmountCent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1330797840")) {
            ipChange.ipc$dispatch("1330797840", new Object[]{this, finalAmountCent});
        } else {
            this.finalAmountCent = finalAmountCent;
        }
    }
}
