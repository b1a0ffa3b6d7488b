/*
 * Holds the data for an mtop request built from shop timing values: a pick time, a
 * platform-computing value, three lists of strings and two integer delivery time ranges, along
 * with the usual API name, version and flags. Every getter and setter runs the same guard. It
 * forwards to ipc$dispatch when AndroidInstantRuntime.support accepts the static IpChange for its
 * key, and otherwise touches the field. The setters store whatever they are given, with no
 * parsing, copying or checks, so the getters hand back exactly what was set.
 */
package com.baidu.lbs.xinlingshou.mtop.api.shop;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopElemeNewretailShopAdminEbaiH5StoreModifyShopPromiseRequest implements IMTOPDataObject {
	private static transient IpChange $ipChange;

	/**
	 * Both ranges default to 0 and accept any int, and the setters never compare one range with
	 * the other.
	 */
	private int deliveryTimeRangeOne;
	private int deliveryTimeRangeTwo;
	private String API_NAME = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopPromise";
	private String VERSION = "1.0";
	/**
	 * NEED_ECODE starts false for this request, while NEED_SESSION starts true.
	 */
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;

	public String getPickTime() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1483406976")) {
			return (String)ipChange.ipc$dispatch("1483406976", new Object[] { this });
		}
		// The pick time is kept as a String, is null until set, and is returned without any
		// formatting.
		return this.pickTime;
	}

	public void setPickTime(String pickTime) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1141351842")) {
			ipChange.ipc$dispatch("-1141351842", new Object[] { this, pickTime });
			return;
		}
		this.pickTime = pickTime;
	}

	/**
	 * The unchecked cast is needed because ipc$dispatch returns an Object. A handler for this key
	 * must return a List of String, or later use of the elements can fail with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getSliceShipmentTime() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1557686564")) {
			return (List<String>)ipChange.ipc$dispatch("1557686564", new Object[] { this });
		}
		return this.sliceShipmentTime;
	}

	public void setSliceShipmentTime(List<String> sliceShipmentTime) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2063963968")) {
			ipChange.ipc$dispatch("-2063963968", new Object[] { this, sliceShipmentTime });
			return;
		}
		// The setter stores the list reference itself, so changes the caller makes to that list
		// afterwards show up through getSliceShipmentTime.
		this.sliceShipmentTime = sliceShipmentTime;
	}

	@SuppressWarnings("unchecked")
	public List<String> getOrderLimitData() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1089980016")) {
			return (List<String>)ipChange.ipc$dispatch("1089980016", new Object[] { this });
		}
		return this.orderLimitData;
	}

	public void setOrderLimitData(List<String> orderLimitData) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "733069916")) {
			ipChange.ipc$dispatch("733069916", new Object[] { this, orderLimitData });
			return;
		}
		// Null is accepted and simply replaces any earlier list.
		this.orderLimitData = orderLimitData;
	}

	public String getShipmentPlatformComputing() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-626975861")) {
			return (String)ipChange.ipc$dispatch("-626975861", new Object[] { this });
		}
		// The value is held as a String rather than a boolean, and is null until set.
		return this.shipmentPlatformComputing;
	}

	public void setShipmentPlatformComputing(String shipmentPlatformComputing) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "414586955")) {
			ipChange.ipc$dispatch("414586955", new Object[] { this, shipmentPlatformComputing });
			return;
		}
		this.shipmentPlatformComputing = shipmentPlatformComputing;
	}

	@SuppressWarnings("unchecked")
	public List<String> getSpecialShipmentTime() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-114535477")) {
			return (List<String>)ipChange.ipc$dispatch("-114535477", new Object[] { this });
		}
		// This follows the same pattern as the other list fields: the stored reference is returned
		// as it is and may be null.
		return this.specialShipmentTime;
	}

	public void setSpecialShipmentTime(List<String> specialShipmentTime) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1634058247")) {
			ipChange.ipc$dispatch("-1634058247", new Object[] { this, specialShipmentTime });
			return;
		}
		this.specialShipmentTime = specialShipmentTime;
	}

	/**
	 * These initialisers come after the methods but still run during construction, in textual
	 * order with the other field initialisers. Assigning null gives the same value a reference
	 * field would have by default.
	 */
	private String pickTime = null;
	private List<String> sliceShipmentTime = null;
	private List<String> orderLimitData = null;
	private String shipmentPlatformComputing = null;
	private List<String> specialShipmentTime = null;

	public String getAPI_NAME() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1565233282")) {
			return (String)ipChange.ipc$dispatch("1565233282", new Object[] { this });
		}
		return this.API_NAME;
	}

	public void setAPI_NAME(String apiName) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1395263644")) {
			ipChange.ipc$dispatch("1395263644", new Object[] { this, apiName });
			return;
		}
		// The API name can be replaced on each instance, and nothing checks the new value.
		this.API_NAME = apiName;
	}

	public String getVERSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "188650652")) {
			return (String)ipChange.ipc$dispatch("188650652", new Object[] { this });
		}
		return this.VERSION;
	}

	public void setVERSION(String version) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-63050662")) {
			ipChange.ipc$dispatch("-63050662", new Object[] { this, version });
			return;
		}
		this.VERSION = version;
	}

	public boolean isNEED_ECODE() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1332533207")) {
			return ((Boolean)ipChange.ipc$dispatch("1332533207", new Object[] { this })).booleanValue();
		}
		return this.NEED_ECODE;
	}

	public void setNEED_ECODE(boolean needEcode) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-228090469")) {
			ipChange.ipc$dispatch("-228090469", new Object[] { this, Boolean.valueOf(needEcode) });
			return;
		}
		this.NEED_ECODE = needEcode;
	}

	public boolean isNEED_SESSION() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "1848543891")) {
			return ((Boolean)ipChange.ipc$dispatch("1848543891", new Object[] { this })).booleanValue();
		}
		return this.NEED_SESSION;
	}

	public void setNEED_SESSION(boolean needSession) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-2134172705")) {
			ipChange.ipc$dispatch("-2134172705", new Object[] { this, Boolean.valueOf(needSession) });
			return;
		}
		this.NEED_SESSION = needSession;
	}

	public int getDeliveryTimeRangeTwo() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "684856337")) {
			// A handled call returns the dispatch result unboxed from Integer, so the handler must
			// return a non-null Integer.
			return ((Integer)ipChange.ipc$dispatch("684856337", new Object[] { this })).intValue();
		}
		return this.deliveryTimeRangeTwo;
	}

	public void setDeliveryTimeRangeTwo(int deliveryTimeRangeTwo) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1589793871")) {
			// The int is boxed with Integer.valueOf. For example, setDeliveryTimeRangeTwo(30)
			// passes {this, 30}, and with no handler it stores 30.
			ipChange.ipc$dispatch("-1589793871", new Object[] { this, Integer.valueOf(deliveryTimeRangeTwo) });
			return;
		}
		this.deliveryTimeRangeTwo = deliveryTimeRangeTwo;
	}

	public int getDeliveryTimeRangeOne() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "533100983")) {
			return ((Integer)ipChange.ipc$dispatch("533100983", new Object[] { this })).intValue();
		}
		return this.deliveryTimeRangeOne;
	}

	public void setDeliveryTimeRangeOne(int deliveryTimeRangeOne) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "-1999242549")) {
			// Setting range one never touches range two, so each range must be set on its own.
			ipChange.ipc$dispatch("-1999242549", new Object[] { this, Integer.valueOf(deliveryTimeRangeOne) });
			return;
		}
		this.deliveryTimeRangeOne = deliveryTimeRangeOne;
	}
}
