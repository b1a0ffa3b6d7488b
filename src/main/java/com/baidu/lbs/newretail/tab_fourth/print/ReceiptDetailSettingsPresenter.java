/*
 * A presenter for the detail print settings of one receipt copy. init reads receiptType from the
 * host Activity's intent, defaulting to 0, then setData pushes the title, the copy count and the
 * item check states into the UI. After that, UI events call receiptCountChange,
 * onBarCodeTypeClicked and setReceiptDetailsStatus, and each one writes straight to
 * PrinterSettingManager under the current receiptType, so there is no separate save step. Types 0,
 * 1 and 2 choose the title, the minimum copy count and which optional rows are shown. init must
 * run before any handler, because mPrinterSettingManager is null until then.
 */
package com.baidu.lbs.newretail.tab_fourth.print;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.BasePresenter;
import com.baidu.lbs.util.AlertMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReceiptDetailSettingsPresenter extends BasePresenter<ReceiptDetailSettingsPresenter.UI> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 0, 1 or 2, titled merchant copy, customer copy and picking copy. Any other value leaves the
     * title unset and skips every branch of setReceiptDiffDetails.
     */
    private int receiptType;
    private PrinterSettingManager mPrinterSettingManager;
    /**
     * The initial 1 is replaced in setData by the stored count for this receiptType.
     */
    private int mReceiptCount = 1;

    public ReceiptDetailSettingsPresenter(ReceiptDetailSettingsPresenter.UI ui) {
        super(ui);
    }

    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3239, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3239, new Class[0], Void.TYPE);
            return;
        }
        // getContext must return an Activity, or this cast fails. A missing extra gives 0.
        receiptType = ((Activity)getView().getContext()).getIntent().getIntExtra("receiptType", 0);
        mPrinterSettingManager = PrinterSettingManager.getInstance();
        setData();
    }

    private void setData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3240, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3240, new Class[0], Void.TYPE);
            return;
        }
        // The title comes first, then the count and its button states, then the rows shared by all
        // types, and last the rows that differ by type.
        setTitle();
        // 设置打印数量
        mReceiptCount = mPrinterSettingManager.getReceiptCount(receiptType);
        refreshReceiptCountStatus();
        // 设置打印的项
        setReceiptCommonDetails();
        setReceiptDiffDetails();
    }

    private void setTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3241, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3241, new Class[0], Void.TYPE);
            return;
        }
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
     * The discounts row is GONE for every type. For type 0 its check state is still loaded as
     * stored status == 1. The custom ID row is shown with its stored value for types 0 and 2 and
     * hidden for type 1.
     */
    private void setReceiptDiffDetails() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3242, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3242, new Class[0], Void.TYPE);
            return;
        }
        if (receiptType == 1) {
            getView().setCommodityCustomIDStatus(View.GONE, false);
            getView().setDiscountsStatus(View.GONE, false);
        } else if (receiptType == 0) {
            getView().setCommodityCustomIDStatus(View.VISIBLE,
                    mPrinterSettingManager.getPrintCustomID(receiptType));
            getView().setDiscountsStatus(View.GONE,
                    mPrinterSettingManager.getDiscountsStatus(receiptType) == 1 ? true : false);
        } else if (receiptType == 2) {
            getView().setCommodityCustomIDStatus(View.VISIBLE,
                    mPrinterSettingManager.getPrintCustomID(receiptType));
            getView().setDiscountsStatus(View.GONE, false);
        }

    }

    private void setReceiptCommonDetails() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3243, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3243, new Class[0], Void.TYPE);
            return;
        }
        // When the manager reports it is needed, the older UPC and barcode flags are converted
        // into the new status and type values. This runs before the reads below, so those reads
        // see the converted values.
        if (mPrinterSettingManager.isReceiptSettingsNeedToInit()) {
            initCommodityBarCodeStatus();
            initELEOrderBarCode();
        }


        // A stored status counts as checked only when it equals 1, and any other value shows
        // unchecked.
        boolean isCommodityBarCodeChecked = false;
        boolean isELEOrderBarCodeChecked = false;
        boolean isEBOrderBarCodeChecked = false;
        if (mPrinterSettingManager.getCommodityBarCodeStatus(receiptType)
                == 1) {
            isCommodityBarCodeChecked = true;
        }
        if (mPrinterSettingManager.getELEOrderBarCodeStatus(receiptType)
                == 1) {
            isELEOrderBarCodeChecked = true;
        }
        if (mPrinterSettingManager.getEBOrderBarCodeStatus(receiptType)
                == 1) {
            isEBOrderBarCodeChecked = true;
        }

        getView().setCommonReceiptDetail(
                mPrinterSettingManager.getPrintCatName(receiptType),
                mPrinterSettingManager.getPrintShelfNum(receiptType),
                mPrinterSettingManager.getPrintSKU(receiptType),
                isCommodityBarCodeChecked,
                isELEOrderBarCodeChecked,
                isEBOrderBarCodeChecked);

        // Barcode kinds 0, 1 and 2 are the commodity, ELE order and EB order barcodes. They use
        // the same numbering as onBarCodeTypeClicked and match setReceiptDetailsStatus cases 5, 6
        // and 7.
        getView().refreshBarCodeTypeView(0,
                mPrinterSettingManager.getCommodityBarCodeType(receiptType),
                isCommodityBarCodeChecked);
        getView().refreshBarCodeTypeView(1,
                mPrinterSettingManager.getELEOrderBarCodeType(receiptType),
                isELEOrderBarCodeChecked);
        getView().refreshBarCodeTypeView(2,
                mPrinterSettingManager.getEBOrderBarCodeType(receiptType),
                isEBOrderBarCodeChecked);
    }

    /**
     * 根据旧的条码设置初始化订单编号条码类型
     */
    private void initELEOrderBarCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3244, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3244, new Class[0], Void.TYPE);
            return;
        }
        // Maps the old boolean barcode flag to type 1 when set and to 0 otherwise. Only the type
        // is written, and the ELE status is left as it was.
        if (mPrinterSettingManager.getPrintBarCode(receiptType)) {
            mPrinterSettingManager.setELEOrderBarCodeType(receiptType, 1);
        } else {
            mPrinterSettingManager.setELEOrderBarCodeType(receiptType, 0);
        }
    }

    /**
     * 根据旧的UPC码设置初始化商品条形码的状态和类型
     */
    private void initCommodityBarCodeStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3245, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3245, new Class[0], Void.TYPE);
            return;
        }
        // If both old flags are false, status becomes 0 and the type is left unchanged. Otherwise
        // status becomes 1, with type 1 when the "more" flag is set and 0 when it is not. For
        // example, more=false and upc=true gives status 1 and type 0.
        boolean printUpcCodeMore = mPrinterSettingManager.getPrintUpcCodeMore(receiptType);
        boolean printUpcCode = mPrinterSettingManager.getPrintUpcCode(receiptType);
        if (!printUpcCodeMore && !printUpcCode) {
            mPrinterSettingManager
                    .setCommodityBarCodeStatus(receiptType, 0);
        } else {
            mPrinterSettingManager
                    .setCommodityBarCodeStatus(receiptType, 1);
            if (printUpcCodeMore) {
                mPrinterSettingManager
                        .setCommodityBarCodeType(receiptType, 1);
            } else {
                mPrinterSettingManager
                        .setCommodityBarCodeType(receiptType, 0);
            }
        }
    }

    /**
     * -1 decrements and 1 increments. Any other value re-renders and re-saves the unchanged count.
     * There is no bound check here, and the limits appear only as the button enable states pushed
     * by refreshReceiptCountStatus.
     */
    public void receiptCountChange(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 3246, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 3246, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (status == -1) {
            mReceiptCount--;
        } else if (status == 1) {
            mReceiptCount++;
        }
        refreshReceiptCountStatus();
         // The count is saved after every change, so leaving the screen loses nothing.
         mPrinterSettingManager.setReceiptCount(receiptType, mReceiptCount);
    }

    private void refreshReceiptCountStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3247, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3247, new Class[0], Void.TYPE);
            return;
        }
        // The customer copy cannot go below 1, the other types can go down to 0, and every type
        // stops at 10.
        if (receiptType == 1) {
            setReceiptCountOpreateStatus(1, 10);
        } else {
            setReceiptCountOpreateStatus(0, 10);
        }
    }

    private void setReceiptCountOpreateStatus(int minCount, int maxCount) {
        if (PatchProxy.isSupport(new Object[]{new Integer(minCount), new Integer(maxCount)}, this, changeQuickRedirect, false, 3248, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(minCount), new Integer(maxCount)}, this, changeQuickRedirect, false, 3248, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // 0: 减少按钮, 1: 增加按钮
        if (mReceiptCount <= minCount) {
            getView().setReceiptCountOperateStatus(0, false);
            getView().setReceiptCountOperateStatus(1, true);
        } else if (mReceiptCount >= maxCount) {
            getView().setReceiptCountOperateStatus(0, true);
            getView().setReceiptCountOperateStatus(1, false);
        } else {
            getView().setReceiptCountOperateStatus(0, true);
            getView().setReceiptCountOperateStatus(1, true);
        }
        getView().setReceiptCount(mReceiptCount);
    }

    /**
     * barCodeType is stored as given for kind 0, 1 or 2, and any other kind is ignored. Only the
     * type is changed here, and the on/off status is set through setReceiptDetailsStatus.
     */
    public void onBarCodeTypeClicked(int barcodeKind, int barCodeType) {
        if (PatchProxy.isSupport(new Object[]{barcodeKind, barCodeType}, this, changeQuickRedirect, false, 3249, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{barcodeKind, barCodeType}, this, changeQuickRedirect, false, 3249, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (barcodeKind == 0) {
            mPrinterSettingManager.setCommodityBarCodeType(receiptType, barCodeType);
        } else if (barcodeKind == 1) {
            mPrinterSettingManager.setELEOrderBarCodeType(receiptType, barCodeType);
        } else if (barcodeKind == 2) {
            mPrinterSettingManager.setEBOrderBarCodeType(receiptType, barCodeType);
        }
    }

    public void setReceiptDetailsStatus(int type, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3250, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3250, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Types 0 to 4 store category, shelf number, commodity ID, custom ID and discounts. Types
        // 5 to 7 store the three barcode statuses and also refresh the matching type selector.
        switch (type) {
            case 0:
                mPrinterSettingManager.setCommodityCatStatus(receiptType, isChecked);
                break;
            case 1:
                mPrinterSettingManager.setShelfNumStatus(receiptType, isChecked);
                break;
            case 2:
                mPrinterSettingManager.setCommodityID(receiptType, isChecked);
                break;
            case 3:
                mPrinterSettingManager.setCommodityCustomID(receiptType, isChecked);
                break;
            case 4:
                mPrinterSettingManager.setDiscountsStatus(receiptType, isChecked ? 1 : 0);
                break;
            case 5:
                mPrinterSettingManager.setCommodityBarCodeStatus(receiptType,
                        isChecked ? 1 : 0);
                getView().refreshBarCodeTypeView(0,
                        mPrinterSettingManager.getCommodityBarCodeType(receiptType), isChecked);
                break;
            case 6:
                // Cases 6 and 7 keep at least one order-number barcode on. Unchecking ELE while
                // the EB status is 0 shows the "print at least one platform's order number" toast
                // and forces isChecked to true. That stores status 1 and sends a checked state
                // back to the view.
                if (!isChecked && mPrinterSettingManager.getEBOrderBarCodeStatus(receiptType)
                        == 0) {
                    AlertMessage.show("至少打印一个平台的订单编号");
                    isChecked = true;
                }
                mPrinterSettingManager.setELEOrderBarCodeStatus(receiptType,
                        isChecked ? 1 : 0);
                getView().refreshBarCodeTypeView(1,
                        mPrinterSettingManager.getELEOrderBarCodeType(receiptType), isChecked);
                break;
            case 7:
                // This mirrors case 6 with the roles swapped: EB cannot be turned off while the
                // ELE status is 0.
                if (!isChecked && mPrinterSettingManager.getELEOrderBarCodeStatus(receiptType)
                        == 0) {
                    AlertMessage.show("至少打印一个平台的订单编号");
                    isChecked = true;
                }
                mPrinterSettingManager.setEBOrderBarCodeStatus(receiptType,
                        isChecked ? 1 : 0);
                getView().refreshBarCodeTypeView(2,
                        mPrinterSettingManager.getEBOrderBarCodeType(receiptType), isChecked);
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the screen. In setReceiptCountOperateStatus, status 0 is the minus button and
     * 1 is the plus button. refreshBarCodeTypeView takes the barcode kinds 0 to 2 described above.
     */
    public interface UI {

        void setMidText(String text);

        void setCommonReceiptDetail(boolean needCatName, boolean needShelfNum, boolean needSKU, boolean isCommodityBarCodeChecked, boolean isELEOrderBarCodeChecked, boolean isEBOrderBarCodeChecked);

        void setCommodityCustomIDStatus(int status, boolean isChecked);

        void setDiscountsStatus(int status, boolean isChecked);

        void setReceiptCountOperateStatus(int status, boolean isEnable);

        void refreshBarCodeTypeView(int barCodeKind, int barCodeType, boolean isCheck);

        /**
         * init uses this to reach the host Activity's intent, so it must return that Activity.
         */
        Context getContext();

        void setReceiptCount(int count);
    }

}
