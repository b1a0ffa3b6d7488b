package com.baidu.lbs.xinlingshou.mtop.model.shopwindow;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CommodityMo implements Serializable {
	/**
	 * 商品id
	 */
	private long itemId = -1;
	/**
	 * 门店id
	 */
	private long storeId;
	/**
	 * 外部ID
	 */
	private long wId;
	/**
	 * 商品标题
	 */
	private String title;
	/**
	 * 商品数量
	 */
	private int quantity;
	/**
	 * 商品链接地址
	 */
	private String url;
	/**
	 * 商品状态
	 */
	private Integer status;
	/**
	 * 价格
	 */
	private double price;
	/**
	 * 划线价格
	 */
	private Double lineationPrice;
	/**
	 * 是否在活动中
	 */
	private boolean inActivity;
	/**
	 * 是否选中
	 */
	private boolean choosed;

	private int searchStrStartPos;

	private int searchStrEndPos;

	/**
	 * @return true if this commodity is chosen, otherwise false.
	 */
	public boolean isChoosed() {
		return choosed;
	}

	/**
	 * Set this commodity as chosen.
	 * 
	 * @param choosed
	 *            chosen flag.
	 */
	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}

	/**
	 * @return searchStrStartPos
	 */
	public int getSearchStrStartPos() {
		return searchStrStartPos;
	}

	public void setSearchStrStartPos(int searchStrStartPos) {
		this.searchStrStartPos = searchStrStartPos;
	}

	/**
	 * @return searchStrEndPos
	 */
	public int getSearchStrEndPos() {
		return searchStrEndPos;
	}

	public void setSearchStrEndPos(int searchStrEndPos) {
		this.searchStrEndPos = searchStrEndPos;
	}

	/**
	 * @return the itemId
	 */
	public long getItemId() {
		// Returns -1 when setItemId was never called, since the field starts at -1 rather than 0.
		return itemId;
	}

	/**
	 * @param itemId
	 *            the itemId to set
	 */
	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the storeId
	 */
	public long getStoreId() {
		return storeId;
	}

	/**
	 * @param storeId
	 *            the storeId to set
	 */
	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}

	/**
	 * @return the wId
	 */
	public long getwId() {
		return wId;
	}

	/**
	 * @param wId
	 *            the wId to set
	 */
	public void setwId(long wId) {
		this.wId = wId;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the quantity
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity
	 *            the quantity to set
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		// May be null when no status was set, unlike the primitive fields.
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * Treats price as hundredths and formats it with two decimals: 1999 gives "19.99" and 5 gives
	 * "0.05". DecimalFormat rounds half-even by default, so fractional hundredths may round either
	 * way.
	 */
	public String getShowPrice() {
		DecimalFormat df = new DecimalFormat("0.00");
		String result = "";
		try {
			// new BigDecimal(double) keeps the exact binary value. NaN or infinity throws here,
			// and the method then returns "".
			BigDecimal bd = new BigDecimal(price);
			BigDecimal rb = new BigDecimal(100);
			// Dividing by 100 always terminates, so divide without a scale cannot throw for a
			// finite price.
			BigDecimal priceB = bd.divide(rb);
			result = df.format(priceB);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @param price
	 *            the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Uses the same hundredths formatting as getShowPrice. Returns "" when lineationPrice is null,
	 * never "0.00".
	 */
	public String getShowLineationPrice() {
		DecimalFormat df = new DecimalFormat("0.00");
		String result = "";
		try {
			if (lineationPrice != null) {
				BigDecimal bd = new BigDecimal(lineationPrice.doubleValue());
				BigDecimal rb = new BigDecimal(100);
				BigDecimal priceB = bd.divide(rb);
				result = df.format(priceB);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @return the lineationPrice
	 */
	public Double getLineationPrice() {
		return lineationPrice;
	}

	/**
	 * @param lineationPrice
	 *            the lineationPrice to set
	 */
	public void setLineationPrice(Double lineationPrice) {
		this.lineationPrice = lineationPrice;
	}

	/**
	 * @return the inActivity
	 */
	public boolean isInActivity() {
		return inActivity;
	}

	/**
	 * @param inActivity
	 *            the inActivity to set
	 */
	public void setInActivity(boolean inActivity) {
		this.inActivity = inActivity;
	}
}
