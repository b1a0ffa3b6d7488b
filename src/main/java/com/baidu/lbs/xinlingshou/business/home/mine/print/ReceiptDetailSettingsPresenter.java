/*
 * Drives the detail settings screen for one receipt copy. init reads the copy type from the
 * hosting activity's intent and loads that type's stored settings from the shared
 * PrinterSettingManager singleton. It then pushes those settings into the UI in separate steps for
 * title, count, barcode rows and detail toggles. The public callbacks write each user change
 * straight back to the manager, keyed by the same type. init must run before any callback, because
 * every other method uses the manager and type it sets.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.BasePresenter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.valravel.ebai.printer.PrinterSettingManager;

public class ReceiptDetailSettingsPresenter extends BasePresenter<ReceiptDetailSettingsPresenter.UI>{
	/**
	 * Copy type: 0, 1 and 2 pick the three titles in setMidText. Any other value leaves the title
	 * unset, skips every branch of setDetailsStatus and uses the lower bound 0 for the count.
	 */
	private int receiptType;

	private PrinterSettingManager printerSettingManager;

	/**
	 * The initial 1 is replaced from storage in initReceiptDetails. Keeping the count here lets
	 * receiptCountChange step it without re-reading storage.
	 */
	private int receiptCount = 1;
	
	protected ReceiptDetailSettingsPresenter(ReceiptDetailSettingsPresenter.UI view) {
		super(view);
	}
	
	public void init() {

		// The cast throws ClassCastException if the view's context is not an Activity. An intent
		// without the extra gives type 0.
		Activity activity = (Activity) getView().getContext();
		Intent intent = activity.getIntent();
		receiptType = intent.getIntExtra("receiptType", 0); 
		printerSettingManager = PrinterSettingManager.getInstance();
		initReceiptDetails();
	}
	
	private void initReceiptDetails() {
		//标题
		setMidText();
		//份数
		receiptCount = printerSettingManager.getReceiptCount(receiptType);
		// The count must already be loaded here, since this step renders receiptCount and sets the
		// count controls from it.
		setReceiptOperateStatus();
		setBarCodeStatus();
		setDetailsStatus();
		setDetailsStatusIndex8and10();
	}

	private void setMidText() {
		switch (receiptType) {
		case 0:
			getView().setMidText("商户联设置");
			break;
		case 1:
			getView().setMidText("顾客联设置");
			break;
		case 2:
			getView().setMidText("拣货联设置");
			break;
		default:
			break;
		}
	}

	/**
	 * Only type 1 shows the order price view. Other types leave that view as it is.
	 */
	private void setDetailsStatusIndex8and10() {
		if (receiptType == 1) {
			ShopInfoDetailManager.getInstance().getShopInfoDetail();
			//总价下边的显示
			getView().setOrderPriceView(View.VISIBLE);
		}
	}

	/**
	 * Type 1 hides both the custom ID row and the discount row. Type 0 shows the custom ID with
	 * its stored flag, and type 2 does the same. The discount row stays hidden for every type.
	 */
	private void setDetailsStatus() {
		if (receiptType == 1) {
			//通用编码
			getView().setCommodityCustomIDStatus(View.GONE, false);
			//折扣
			getView().setDiscountsStatus(View.GONE, false);
		} else if(receiptType == 0){
			//通用编码
			getView().setCommodityCustomIDStatus(View.VISIBLE, printerSettingManager.getPrintCustomID(receiptType));
			// The discount row is hidden, but its checked state still follows the stored value,
			// which counts as on only when it is exactly 1.
			boolean isSpecialDiscount = (printerSettingManager.getDiscountsStatus(receiptType)  == 1);
			//折扣
			getView().setDiscountsStatus(View.GONE, isSpecialDiscount);
		} else if(receiptType == 2){
			getView().setCommodityCustomIDStatus(View.VISIBLE, printerSettingManager.getPrintCustomID(receiptType));
			getView().setDiscountsStatus(View.GONE, false);
		}
	}

	/**
	 * When the manager reports that settings need initialising, the two cleanup steps first
	 * rewrite the stored barcode status and type. After that, both branches render the same way
	 * from the stored values. The commodity row is on when its status is 1. The ELE row is on only
	 * when both its status and its type are 1. The EB row is always shown off.
	 */
	private void setBarCodeStatus() {
		//清洗数据
		if (printerSettingManager.isReceiptSettingsNeedToInit()) {
			boolean isCommodityOn = false;
			boolean isELEOn = false;
			boolean isEBOn = false;

			cleanupCommodityBarCodeSettingData();

			cleanupELEBarCodeSettingData();

			if (printerSettingManager.getCommodityBarCodeStatus(receiptType) == 1) {
				isCommodityOn = true;
			}
			if (printerSettingManager.getELEOrderBarCodeStatus(receiptType) == 1 &&
					printerSettingManager.getELEOrderBarCodeType(receiptType) == 1) {
				isELEOn = true;
			}
			isEBOn = false;
			// The arguments are positional against the UI parameter names. The third and seventh
			// are fixed to false.
			getView().setCommonReceiptDetail(printerSettingManager.getPrintCatName(receiptType),
					printerSettingManager.getPrintShelfNum(receiptType),
					false, isCommodityOn,
					printerSettingManager.getCommodityWeightStatus(receiptType), isELEOn,
					false, printerSettingManager.getOrderPriceStatus(receiptType));
			getView().refreshBarCodeTypeView(0, printerSettingManager.getCommodityBarCodeType(receiptType), isCommodityOn);
			getView().refreshBarCodeTypeView(1, printerSettingManager.getELEOrderBarCodeType(receiptType), isELEOn);
			getView().refreshBarCodeTypeView(2, printerSettingManager.getEBOrderBarCodeType(receiptType), isEBOn);
		} else {
			boolean isCommodityOn = false;
			boolean isELEOn = false;
			boolean isEBOn = false;

			if (printerSettingManager.getCommodityBarCodeStatus(receiptType) == 1) {
				isCommodityOn = true;
			}
			if (printerSettingManager.getELEOrderBarCodeStatus(receiptType) == 1 &&
					printerSettingManager.getELEOrderBarCodeType(receiptType) == 1) {
				isELEOn = true;
			}
			isEBOn = false;
			getView().setCommonReceiptDetail(printerSettingManager.getPrintCatName(receiptType),
					printerSettingManager.getPrintShelfNum(receiptType),
					false, isCommodityOn,
					printerSettingManager.getCommodityWeightStatus(receiptType), isELEOn,
					false, printerSettingManager.getOrderPriceStatus(receiptType));
			getView().refreshBarCodeTypeView(0, printerSettingManager.getCommodityBarCodeType(receiptType), isCommodityOn);
			getView().refreshBarCodeTypeView(1, printerSettingManager.getELEOrderBarCodeType(receiptType), isELEOn);
			getView().refreshBarCodeTypeView(2, printerSettingManager.getEBOrderBarCodeType(receiptType), isEBOn);
		}
	}

	/**
	 * The ELE type is set to 1 when the getPrintBarCode flag is true and to 0 otherwise. Its
	 * status is left untouched.
	 */
	private void cleanupELEBarCodeSettingData() {
		if (printerSettingManager.getPrintBarCode(receiptType)) {
			printerSettingManager.setELEOrderBarCodeType(receiptType, 1);
		} else {
			printerSettingManager.setELEOrderBarCodeType(receiptType, 0);
		}
	}

	/**
	 * upcE takes precedence over upcA. With both true, status is 1 and type is 1. With only upcA,
	 * status is 1 and type is 0. With neither, status is 0 and the stored type is left as it was.
	 */
	private void cleanupCommodityBarCodeSettingData() {
		boolean upcE = printerSettingManager.getPrintUpcCodeMore(receiptType);
		boolean upcA = printerSettingManager.getPrintUpcCode(receiptType);
		if (upcE || upcA) {
			printerSettingManager.setCommodityBarCodeStatus(receiptType, 1);
			if (upcE) {
				printerSettingManager.setCommodityBarCodeType(receiptType, 1);	
			} else {
				printerSettingManager.setCommodityBarCodeType(receiptType, 0);	
			}
		} else {
			printerSettingManager.setCommodityBarCodeStatus(receiptType, 0);
		}
	}
	
	/**
	 * -1 decrements and 1 increments. Any other value only re-renders and re-saves the count. No
	 * clamp is applied here, so the bounds come only from the control states that
	 * setReceiptOperateStatus sets.
	 */
	public void receiptCountChange(int type) {
		if (type == -1) {
			receiptCount--;
		} else if (type == 1) {
			receiptCount++;
		}
		setReceiptOperateStatus();
		printerSettingManager.setReceiptCount(receiptType, receiptCount);
	}
	
	private void setReceiptOperateStatus() {
		if (receiptType == 1) {
			setReceiptOperateStatus(1, 10);
		} else {
			setReceiptOperateStatus(0, 10);
		}
	}
	
	/**
	 * Example with type 1 (bounds 1 and 10): count 1 disables control 0 and enables control 1.
	 * Count 10 does the reverse, and count 5 enables both. The count text is refreshed in every
	 * case.
	 */
	private void setReceiptOperateStatus(int times_one, int times_ten) {
		if (receiptCount <= times_one) {
			getView().setReceiptCountOperateStatus(0, false);
			getView().setReceiptCountOperateStatus(1, true);
		} else if (receiptCount >= times_ten) {
			getView().setReceiptCountOperateStatus(0, true);
			getView().setReceiptCountOperateStatus(1, false);
		} else {
			getView().setReceiptCountOperateStatus(0, true);
			getView().setReceiptCountOperateStatus(1, true);
		}
		getView().setReceiptCount(receiptCount);
	}
	
	/**
	 * 0 is the commodity barcode, 1 is ELE and 2 is EB. pos is stored as the type, and other
	 * values are ignored.
	 */
	public void onBarCodeTypeClicked(int barCodeType, int pos) {
		if (barCodeType == 0) {
			printerSettingManager.setCommodityBarCodeType(receiptType, pos);
		} else if (barCodeType == 1) {
			printerSettingManager.setELEOrderBarCodeType(receiptType, pos);
		} else if (barCodeType == 2) {
			printerSettingManager.setEBOrderBarCodeType(receiptType, pos);
		} 
	}
	
	/**
	 * Maps a row index to one stored flag. 2, 7 and any unlisted value fall to default and change
	 * nothing. Cases 4, 5 and 6 store the boolean as 1 or 0.
	 */
	public void setReceiptDetailsStatus(int type, boolean status) {
		switch (type) {
		case 0:
			printerSettingManager.setCommodityCatStatus(receiptType, status);
			break;
		case 1:
			printerSettingManager.setShelfNumStatus(receiptType, status);
			break;
		case 3:
			printerSettingManager.setCommodityCustomID(receiptType, status);
			break;
		case 4:
			printerSettingManager.setDiscountsStatus(receiptType, status ? 1 : 0);
			break;
		case 5:
			printerSettingManager.setCommodityBarCodeStatus(receiptType,status==true ? 1 : 0);
			getView().refreshBarCodeTypeView(0, printerSettingManager.getCommodityBarCodeType(receiptType), status);
			break;
		case 6:
			// Type and status get the same value, so switching ELE on satisfies both conditions
			// that setBarCodeStatus checks for isELEOn.
			printerSettingManager.setELEOrderBarCodeType(receiptType, status==true ? 1 : 0);
			printerSettingManager.setELEOrderBarCodeStatus(receiptType, status==true ? 1 : 0);
			getView().refreshBarCodeTypeView(1, printerSettingManager.getELEOrderBarCodeStatus(receiptType), status);
			break;
		case 8:
			printerSettingManager.setCommodityWeightStatus(receiptType, status);
			break;
		case 9:
			printerSettingManager.setOrderPriceStatus(receiptType, status);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Indexes match the presenter. setReceiptCountOperateStatus takes 0 or 1 for the two count
	 * controls. refreshBarCodeTypeView takes 0 for commodity, 1 for ELE and 2 for EB.
	 */
	public interface UI {
		Context getContext();
		void setCommonReceiptDetail(boolean isPointReceiptCateOn, 
				boolean isPointShelfNumOn, 
				boolean isPointReceiptNorAttrOn,
				boolean isShowAsSoldOn, 
				boolean isAutoCountOn, 
				boolean isBarCodeOn,
				boolean isPointOrderBarCodeOn,
				boolean isPointWeightPriceOn);
		void setReceiptCountOperateStatus(int type, boolean enable);
		void setReceiptCount(int count);
		void setOrderPriceView(int type);
		void setCommodityCustomIDStatus(int type, boolean isOn);
		void setDiscountsStatus(int type, boolean isOn);
		void refreshBarCodeTypeView(int type,int postion,boolean isOn);
		void setMidText(String text);
	}
}
