/*
 * Shows and edits a shop's business settings. It reads the cached shop detail from the
 * ShopInfoDetailManager singleton and fills the rows in refreshShopInfo, and it starts a separate
 * screen for each sub-setting. Four values can be edited here: the after-hours booking switch, the
 * invoice switch, the minimum invoice amount and the package fee. Each value is kept as an
 * original snapshot and a working copy, and the checkbox callbacks and text watchers update only
 * the working copies. On the title bar's left click, onLeftClick validates the working values and,
 * if textChanged finds a difference, asks for confirmation. It then submits through NetInterface,
 * and mUpdateFeeCallback writes the values back into the manager and finishes. onCreate must run
 * initManager before refresh, and both need the views bound in createContentView.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;

import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopConnectPhoneActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager.ShopInfoDetailUpdateListener;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.newretail.common_function.dialog.DialogContentCom;
import com.baidu.lbs.newretail.common_function.serverpack.ServerPackManager;
import com.baidu.lbs.newretail.common_view.ViewItemCheckBox;
import com.baidu.lbs.newretail.common_view.ViewItemCheckBox.CheckBoxOff;
import com.baidu.lbs.newretail.common_view.ViewItemCheckBox.CheckBoxOn;
import com.baidu.lbs.newretail.common_view.shop_center.item_view.ItemShopSettings;
import com.baidu.lbs.newretail.common_view.shop_center.item_view.ItemShopSettings.ImageViewRightOnClickListener;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui.ActivityShopQualification;
import com.baidu.lbs.pop.SingleButtonPopWindow;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.mobstat.StatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Every method and anonymous callback below first calls PatchProxy.isSupport with its own numeric
 * id. When that returns true, PatchProxy.accessDispatch runs instead and the rest of the body is
 * skipped, so a change to a body has no effect while a dispatch for that id is active.
 */
@Deprecated public class ActivityShopBusiness extends BaseTitleActivity {

	/**
	 * Static and shared by every PatchProxy check in this class and its anonymous inner callbacks;
	 * each check consults it to decide whether to dispatch.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Row for the order-accepting time. refreshShopInfo toggles its left icon and divider, and its
	 * inner text view is kept in mTvOpenTime.
	 */
	private ItemShopSettings itemAcceptOrderTime;
	private ItemShopSettings itemShopPhone;
	private ItemShopSettings itemShopStatus;
	private ItemShopSettings itemElmSend;
	private ItemShopSettings itemBdSend;
	/**
	 * Row holding the minimum-invoice input. It is shown only while the invoice checkbox is on,
	 * both in refreshShopInfo and in the checkbox callbacks.
	 */
	RelativeLayout itemMinInvoice;
	private ImageView ivClose;
	private FrameLayout mFrameLayoutClose;
	private TextView mTvProviderId;
	private TextView mTvProvider;
	private TextView mTvAddress;
	/**
	 * Left icons next to the package-fee and minimum-invoice inputs. refreshShopInfo shows them
	 * when the server marks the value as not editable, that is, when its isglobal flag is not "0".
	 */
	ImageView imgPackageFeeLeft,imgMinInvoiceLeft;
	private ComDialog mConfirmDialog;
	LinearLayout mLayoutHeadNotice;
	View mLinearTop;
	private ViewItemCheckBox itemOfferInvoice,itemNoInServiceAcceptOrder;
	private ItemShopSettings itemNotice;
	private ItemShopSettings itemShopDescribe;
	/**
	 * Snapshots of the four editable values as last loaded by refreshShopInfo. textChanged
	 * compares them with the working copies declared further down, and onLeftClick uses the
	 * non-null ones to reject emptied inputs.
	 */
	private String mPackageFeeOriginal ,mMinInvoiceOriginal,mNoBusinessOfferOriginal,mWhetherOfferInvoiceOriginal;
	/**
	 * Largest number of digits allowed after the decimal point in both amount inputs; the text
	 * watchers trim anything beyond it.
	 */
	private static final int ACCURACYNUM = 1;
	EditText mEvMinInvoice,mEvPackageFee;
	ShopInfoDetailManager mShopInfoDetailManager;
	/**
	 * Starts as the empty string, so refreshShopBusinessStatus leaves the label untouched until
	 * refreshShopInfo copies a non-null serv_status into it.
	 */
	private String mShopStatus = "";

	/**
	 * Copied from the shop detail in refreshShopInfo only when the server values are non-null, so
	 * a missing value keeps the one from the previous refresh.
	 */
	private String mManagerName,mManagerPhone;

	private String mShopId,mShopName,mShopAddress;
	private SingleButtonPopWindow pop;
	
	private ItemShopSettings itemQrCode;
	/**
	 * Sign values handed to the QR code screen as extras. They stay null until
	 * refreshServicePackage finds non-empty values, and once set they are never cleared by a later
	 * refresh.
	 */
	private String mBaiduServicePackage = null;
	private String mElmServicePackage = null;
	private DialogContentCom mExitDialog;
	private TextView mShopStatusText;
	private TextView mShopPhoneText;
	private TextView mTvOpenTime;

	/**
	 * Registered with the manager in initManager and removed in onDestroy. While registered, each
	 * detail update redraws the whole screen through refresh.
	 */
	private ShopInfoDetailUpdateListener mShopInfoDetailListener = new ShopInfoDetailUpdateListener() {
		@Override
		public void onShopInfoDetailUpdate() {
			if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3117, new Class[0], Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3117, new Class[0], Void.TYPE);
			} else {
				refresh();
			}
		}

		@Override
		public void onShopInfoFail(int errno) {
			if (PatchProxy.isSupport(new Object[]{Integer.valueOf(errno)}, this, changeQuickRedirect, false, 3118, new Class[]{Integer.TYPE}, Void.TYPE)) {
				PatchProxy.accessDispatch(new Object[]{Integer.valueOf(errno)}, this, changeQuickRedirect, false, 3118, new Class[]{Integer.TYPE}, Void.TYPE);
			} else if (errno == -409) {
				LoginManager.getInstance().cookieExpiredRelogin(ActivityShopBusiness.this);
				Log.e("cookieexpired", "cookieExpiredRelogin from NetCallback");
			}
		}
	};
	/**
	 * Result handler for the submit request made from the confirm dialog. On success it shows a
	 * toast, stores the submitted working values in the manager so other readers see them without
	 * a reload, and closes this screen. No failure handling is defined here.
	 */
	NetCallback<Void> mUpdateFeeCallback = new NetCallback<Void>() {
        @Override
        public void onRequestSuccess(int statusCode, String message,
                Void data) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(statusCode), message, data}, this, changeQuickRedirect, false, 3119, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(statusCode), message, data}, this, changeQuickRedirect, false, 3119, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            Toast.makeText(ActivityShopBusiness.this, "修改成功", Toast.LENGTH_SHORT).show();
            // Argument order is booking flag, invoice flag, minimum invoice, package fee. This
            // matches the update call in alterDailog, so both must change together.
            mShopInfoDetailManager.setFourShopInfo(mNoBusinessOffer, mWhetherOfferInvoice, mMinInvoice, mPackageFee);
            finish();
        }

    };
	/**
	 * Working copies of the editable values, which are the ones sent to the server. The toggles
	 * hold "0" or "1", the amounts hold decimal text, and null means empty or not loaded. The
	 * checkbox callbacks, the text watchers and the normalization in onLeftClick all write to
	 * them.
	 */
	String mNoBusinessOffer = null,mMinInvoice = null,mPackageFee = null,mWhetherOfferInvoice = null;

	/**
	 * Creates the confirm dialog on first use and reuses it afterwards. The OK listener is set
	 * again on every call, but it reads the fields when clicked, so it always sends the values
	 * current at that moment.
	 */
	private void alterDailog() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3133, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3133, new Class[0], Void.TYPE);
			return;
		}
		if (mConfirmDialog == null) {
			this.mConfirmDialog = new ComDialog(this);
			this.mConfirmDialog.getContentView().setText("是否保存修改？");
		}

		this.mConfirmDialog.setOkClickListener(new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 3116, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 3116, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
				} else {
					// Sends the current working values, then leaves through onBackPressed without
					// waiting for the response. mUpdateFeeCallback handles the reply.
					NetInterface.updateNoInServiceAcceptInvoiceFee(mNoBusinessOffer, mWhetherOfferInvoice, mMinInvoice, mPackageFee, mUpdateFeeCallback);
					onBackPressed();
				}
			}
		});
		this.mConfirmDialog.show();
	}

	/**
	 * The popup is anchored to itemShopStatus, so createContentView must already have assigned
	 * that field. The listener is added here and removed again in onDestroy.
	 */
	private void initManager() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3134, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3134, new Class[0], Void.TYPE);
		} else {
			this.pop = new SingleButtonPopWindow(DuApp.getAppContext(), this.itemShopStatus);
			this.mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
			this.mShopInfoDetailManager.addListener(this.mShopInfoDetailListener);
			setmLoadingWindowTransparentStyle();
		}
	}

	/**
	 * Builds a tel: URI from the given number and fires a CALL intent in a new task. Any exception
	 * from startActivity, such as a missing call permission, is swallowed, so the call just does
	 * not happen.
	 */
	private void makeCall(String phone) {
		if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, 3141, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, 3141, new Class[]{String.class}, Void.TYPE);
			return;
		}
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Order matters: refreshShopInfo is what sets mShopStatus, and refreshShopBusinessStatus then
	 * reads it. Swapping these two calls would render the status from the previous refresh.
	 */
	final void refresh() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3135, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3135, new Class[0], Void.TYPE);
			return;
		}
		refreshShopInfo();
		refreshShopBusinessStatus(mShopStatus);
		refreshServicePackage();
	}

	/**
	 * For suppliers it only hides the QR code row. For everyone else it shows the row and copies
	 * the two sign values, skipping empty ones so that earlier non-empty values survive.
	 */
	private void refreshServicePackage() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3138, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3138, new Class[0], Void.TYPE);
		} else if (LoginManager.getInstance().isSupplier()) {
			itemQrCode.setVisibility(View.GONE);
		} else {
			itemQrCode.setVisibility(View.VISIBLE);
			ShopInfoDetail shopInfoDetail = mShopInfoDetailManager.getShopInfoDetail();
			if (!(shopInfoDetail == null || shopInfoDetail.shopTrade == null)) {
				ShopInfoTrade shopInfoTrade = shopInfoDetail.shopTrade;
				if (!(shopInfoTrade.service_package == null)) {
					if (!Utils.isEmpty(shopInfoTrade.service_package.baiduSign)) {
						this.mBaiduServicePackage = shopInfoTrade.service_package.baiduSign;
					}
					if (!Utils.isEmpty(shopInfoTrade.service_package.eleSign)) {
						this.mElmServicePackage = shopInfoTrade.service_package.eleSign;
					}
				}
			}
		}
	}

	/**
	 * Either extra may be null if refreshServicePackage never found a value. The stat event is
	 * recorded after the screen is started.
	 */
	final void startQrCodeActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3143, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3143, new Class[0], Void.TYPE);
			return;
		}
		Intent i = new Intent(ActivityShopBusiness.this, ActivityQrCode.class);
		i.putExtra("baidu_sign", this.mBaiduServicePackage);
		i.putExtra("elm_sign", this.mElmServicePackage);
		startActivity(i);
		StatService.onEvent(this, "shop_business", "营业时间设置");
	}

	/**
	 * Passes the status code last read by refreshShopInfo, which is "" if none has arrived yet.
	 */
	final void startShopBusinessStatusActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3142, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3142, new Class[0], Void.TYPE);
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("shop_status", this.mShopStatus);
		intent.setClass(this, ActivityShopBusinessStatus.class);
		startActivity(intent);
		StatService.onEvent(this, "shop_business", "营业状态");
	}

	/**
	 * Maps status "1", "3" and "9" to a text resource and a fixed color each. Any other value,
	 * including "" or null, leaves the label's text and color unchanged.
	 */
	private void refreshShopBusinessStatus(String statusCode) {
		if (PatchProxy.isSupport(new Object[]{statusCode}, this, changeQuickRedirect, false, 3137, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{statusCode}, this, changeQuickRedirect, false, 3137, new Class[]{String.class}, Void.TYPE);
		} else if ("1".equalsIgnoreCase(statusCode)) {
			this.mShopStatusText.setText(2131231615);
			this.mShopStatusText.setTextColor(Color.parseColor("#00CCAA"));
		} else if ("3".equalsIgnoreCase(statusCode)) {
			this.mShopStatusText.setText(2131231562);
			this.mShopStatusText.setTextColor(Color.parseColor("#FF9500"));
		} else if ("9".equalsIgnoreCase(statusCode)) {
			this.mShopStatusText.setText(2131231706);
			this.mShopStatusText.setTextColor(Color.parseColor("#FF2D4B"));
		}
	}

	/**
	 * Renders every row from the cached detail. It does nothing at all unless the detail and both
	 * its basic and trade parts are non-null. Each sub-setting is checked for null on its own, so
	 * a missing sub-object usually leaves that row as it was.
	 */
	private void refreshShopInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3136, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3136, new Class[0], Void.TYPE);
            return;
        }
        final ShopInfoDetail shopDetail = mShopInfoDetailManager.getShopInfoDetail();
        if (shopDetail != null && shopDetail.shopBasic != null && shopDetail.shopTrade != null) {
            ShopInfoBasic shopBasic = shopDetail.shopBasic;
            ShopInfoTrade shopTrade = shopDetail.shopTrade;
            // Role "2" shows the header notice and hides the top block. Any other role, including
            // a null one, does the opposite.
            if (shopBasic.shop_role == null || !shopBasic.shop_role.equals("2")) {
                this.mLayoutHeadNotice.setVisibility(View.GONE);
                mLinearTop.setVisibility(View.VISIBLE);
            } else {
                this.mLayoutHeadNotice.setVisibility(View.VISIBLE);
                mLinearTop.setVisibility(View.GONE);
            }
            // A null delivery value clears the right-hand text but leaves its color as it was.
            if (shopBasic.delivery_party_value != null) {
                this.itemBdSend.getmTextViewRight().setText(shopBasic.delivery_party_value);
                this.itemBdSend.getmTextViewRight().setTextColor(Color.parseColor("#333333"));
            } else {
                this.itemBdSend.getmTextViewRight().setText("");
            }
            // Runs only when the dispatch-time flag is present and non-empty. In effect, "1" shows
            // the left icon and any other value hides it.
            if (shopTrade.takeoutDispatchTime != null && shopTrade.takeoutDispatchTime.isglobal != null && !shopTrade.takeoutDispatchTime.isglobal.isEmpty()) {
                if (!"0".equals(shopTrade.takeoutDispatchTime.isglobal) && "1".equals(shopTrade.takeoutDispatchTime.isglobal)) {
                    this.itemBdSend.getmImageViewLeft().setVisibility(View.VISIBLE);
                } else {
                    this.itemBdSend.getmImageViewLeft().setVisibility(View.GONE);
                }
            }
            // The delivery row appears only when the sign is "1" and is hidden for any other
            // non-null value. A null sign leaves its visibility unchanged, and a missing service
            // package hides it.
            if (shopTrade.service_package != null) {
                if (shopTrade.service_package.baiduSign != null) {
                    if ("1".equals(shopTrade.service_package.baiduSign)) {
                        this.itemBdSend.setVisibility(View.VISIBLE);
                    } else {
                        "0".equals(shopTrade.service_package.baiduSign);
                        this.itemBdSend.setVisibility(View.GONE);
                    }
                }
            } else {
                this.itemBdSend.setVisibility(View.GONE);
            }
            // When the delivery-party object exists but its value is null, the text is left as it
            // was. Only a missing object clears it.
            if (shopTrade.eleDeliveryParty != null) {
                if (shopTrade.eleDeliveryParty.value != null) {
                    this.itemElmSend.getmTextViewRight().setTextColor(Color.parseColor("#333333"));
                    this.itemElmSend.getmTextViewRight().setText(shopTrade.eleDeliveryParty.value);
                }
            } else {
                this.itemElmSend.getmTextViewRight().setText("");
            }
            // Same rule as the other delivery row, keyed on eleSign instead.
            if (shopTrade.service_package != null) {
                if (shopTrade.service_package.eleSign != null) {
                    if ("1".equals(shopTrade.service_package.eleSign)) {
                        this.itemElmSend.setVisibility(View.VISIBLE);
                    } else {
                        "0".equals(shopTrade.service_package.eleSign);
                        this.itemElmSend.setVisibility(View.GONE);
                    }
                }
            } else {
                this.itemElmSend.setVisibility(View.GONE);
            }
            // Each basic field is copied only when non-null, so stale values from a previous
            // refresh persist for missing ones.
            if (shopBasic.id != null) {
                this.mShopId = shopBasic.id;
            }
            if (shopBasic.BDname != null) {
                this.mManagerName = shopBasic.BDname;
            }
            if (shopBasic.BDphone != null) {
                this.mManagerPhone = shopBasic.BDphone;
            }
            if (shopBasic.serv_status != null) {
                this.mShopStatus = shopBasic.serv_status;
            }
            if (shopBasic.name != null) {
                this.mShopName = shopBasic.name;
            }
            if (shopBasic.address != null) {
                this.mShopAddress = shopBasic.address;
            }
            // If no id has ever arrived, string concatenation shows "ID:null".
            this.mTvProviderId.setText("ID:" + this.mShopId);
            this.mTvProvider.setText(this.mShopName);
            this.mTvAddress.setText(this.mShopAddress);
            // Only the first alternate phone is shown. An absent or empty list leaves the previous
            // text and color in place.
            if (!(shopTrade.takeoutAlternatePhone == null || Utils.isListEmpty(shopTrade.takeoutAlternatePhone.value) || shopTrade.takeoutAlternatePhone.value.size() <= 0)) {
                this.mShopPhoneText.setText((CharSequence) shopTrade.takeoutAlternatePhone.value.get(0));
                this.mShopPhoneText.setTextColor(getResources().getColor(2131558419));

            }
            if(shopTrade.takeoutOpenTime != null){

            	// "0" shows the time in the editable color without the left icon. Any other value,
            	// including null, uses the grey color and shows the icon.
            	if("0".equals(shopTrade.takeoutOpenTime.isglobal)){
					this.mTvOpenTime.setTextColor(Color.parseColor("#007AFF"));
					this.itemAcceptOrderTime.getmImageViewLeft().setVisibility(View.GONE);
				} else {
					this.mTvOpenTime.setTextColor(Color.parseColor("#999999"));
					this.itemAcceptOrderTime.getmImageViewLeft().setVisibility(View.VISIBLE);
				}
				// The divider is shown only when a time value exists; it is never hidden again
				// here.
				if(shopTrade.takeoutOpenTime.value != null){
					this.itemAcceptOrderTime.getmViewDivider().setVisibility(View.VISIBLE);
					mTvOpenTime.setText(shopTrade.takeoutOpenTime.value);
				}
			}
            // Both branches set the original and the working flag to the same value, "1" only when
            // the server value is "1" and "0" otherwise. textChanged therefore sees no change
            // until the user flips the checkbox. When isglobal is not "0", the checkbox is made
            // unclickable and gets a fixed background instead.
            if (shopTrade.nonBusinesshoursBooking != null) {
            	if (shopTrade.nonBusinesshoursBooking.isglobal != null && shopTrade.nonBusinesshoursBooking.isglobal.equals(
						"0")) {


					itemNoInServiceAcceptOrder.getCheckBoxRight().setClickable(true);
					if (shopTrade.nonBusinesshoursBooking.value != null && shopTrade.nonBusinesshoursBooking.value.equals("1")) {
						mNoBusinessOfferOriginal = "1";
						itemNoInServiceAcceptOrder.getCheckBoxRight().setChecked(true);
						mNoBusinessOffer = "1";

					} else {
						mNoBusinessOfferOriginal = "0";
						itemNoInServiceAcceptOrder.getCheckBoxRight().setChecked(false);
						mNoBusinessOffer = "0";

					}
					itemNoInServiceAcceptOrder.getImgLeft().setVisibility(View.GONE);
				}

				else {

					itemNoInServiceAcceptOrder.getCheckBoxRight().setClickable(false);
					if (shopTrade.nonBusinesshoursBooking.value != null && shopTrade.nonBusinesshoursBooking.value.equals("1")) {
						itemNoInServiceAcceptOrder.getCheckBoxRight().setChecked(true);
						itemNoInServiceAcceptOrder.getCheckBoxRight().setBackgroundResource(2130838555);
						mNoBusinessOffer = "1";
						mNoBusinessOfferOriginal = "1";
					} else {
						itemNoInServiceAcceptOrder.getCheckBoxRight().setChecked(false);
						itemNoInServiceAcceptOrder.getCheckBoxRight().setBackgroundResource(2130838553);
						mNoBusinessOffer = "0";
						mNoBusinessOfferOriginal = "0";
					}
					itemNoInServiceAcceptOrder.getImgLeft().setVisibility(View.VISIBLE);

				}
			}
			// "0" makes the minimum-invoice input editable and "1" locks it. Any other flag value
			// leaves the previous state untouched.
			if (shopTrade.takeoutInvoiceMinPrice != null && shopTrade.takeoutInvoiceMinPrice.isglobal != null) {
            	if ("0".equals(shopTrade.takeoutInvoiceMinPrice.isglobal)) {
                    this.itemMinInvoice.setClickable(true);
					mEvMinInvoice.setClickable(true);
					mEvMinInvoice.setFocusable(true);
					mEvMinInvoice.setTextColor(Color.parseColor("#007AFF"));
					imgMinInvoiceLeft.setVisibility(View.GONE);

				} else if ("1".equals(shopTrade.takeoutInvoiceMinPrice.isglobal)) {
					this.itemMinInvoice.setClickable(false);
					mEvMinInvoice.setClickable(false);
					mEvMinInvoice.setFocusable(false);
					mEvMinInvoice.setTextColor(Color.parseColor("#999999"));
					imgMinInvoiceLeft.setVisibility(View.VISIBLE);
				}
            }
            // Without an invoice setting both rows are hidden, and the invoice snapshot and
            // working values are left as they were.
            if (shopTrade.takeoutInvoice == null || shopTrade.takeoutInvoice.isglobal == null) {
                this.itemOfferInvoice.setVisibility(View.GONE);
                this.itemMinInvoice.setVisibility(View.GONE);
            } else {
                this.itemOfferInvoice.setVisibility(View.VISIBLE);
                // Editable case. The checkbox state decides whether the minimum-invoice row is
                // visible. The amount is loaded into both the snapshot and the working copy
                // whatever the checkbox state, so a hidden amount is still submitted.
                if (shopTrade.takeoutInvoice.isglobal.equals("0")) {
                    this.itemOfferInvoice.setEnabled(true);
                    this.itemOfferInvoice.getCheckBoxRight().setClickable(true);
                    if (shopTrade.takeoutInvoice.value == null || !shopTrade.takeoutInvoice.value.equals("1")) {
                        this.mWhetherOfferInvoiceOriginal = "0";
                        this.mWhetherOfferInvoice = "0";
                        this.itemOfferInvoice.getCheckBoxRight().setChecked(false);
                        this.itemMinInvoice.setVisibility(View.GONE);
                        if (!(shopTrade.takeoutInvoiceMinPrice == null || shopTrade.takeoutInvoiceMinPrice.value == null)) {
                            this.mMinInvoiceOriginal = shopTrade.takeoutInvoiceMinPrice.value;
                            this.mMinInvoice = shopTrade.takeoutInvoiceMinPrice.value;
                            // setText fires the min-invoice TextWatcher, which rewrites
                            // mMinInvoice from the text. For a plain value this yields the same
                            // string, but a value over 500 would be cleared by the watcher.
                            mEvMinInvoice.setText(shopTrade.takeoutInvoiceMinPrice.value);

                        }
                    } else {
                        this.mWhetherOfferInvoiceOriginal = "1";
                        this.mWhetherOfferInvoice = "1";
                        this.itemOfferInvoice.getCheckBoxRight().setChecked(true);
                        this.itemMinInvoice.setVisibility(View.VISIBLE);
                        if (!(shopTrade.takeoutInvoiceMinPrice == null || shopTrade.takeoutInvoiceMinPrice.value == null)) {
                            this.mMinInvoiceOriginal = shopTrade.takeoutInvoiceMinPrice.value;
                            this.mMinInvoice = shopTrade.takeoutInvoiceMinPrice.value;
                            mEvMinInvoice.setText(shopTrade.takeoutInvoiceMinPrice.value);

                        }
                    }
                } else {
                    // Locked case. It follows the same value rules as above but blocks clicks and
                    // sets a fixed background for the checked or unchecked look.
                    this.itemOfferInvoice.getImgLeft().setVisibility(View.VISIBLE);
                    this.itemOfferInvoice.setClickable(false);
                    this.itemOfferInvoice.getCheckBoxRight().setClickable(false);
                    if (shopTrade.takeoutInvoice.value == null || !shopTrade.takeoutInvoice.value.equals("1")) {
                        this.mWhetherOfferInvoice = "0";
                        this.mWhetherOfferInvoiceOriginal = "0";
                        this.itemOfferInvoice.getCheckBoxRight().setChecked(false);
                        this.itemOfferInvoice.getCheckBoxRight().setBackgroundResource(2130838553);
                        this.itemMinInvoice.setVisibility(View.GONE);
                        if (!(shopTrade.takeoutInvoiceMinPrice == null || shopTrade.takeoutInvoiceMinPrice.value == null)) {
                            this.mMinInvoiceOriginal = shopTrade.takeoutInvoiceMinPrice.value;
                            this.mMinInvoice = shopTrade.takeoutInvoiceMinPrice.value;
                            mEvMinInvoice.setText(shopTrade.takeoutInvoiceMinPrice.value);

                        }
                    } else {
                        this.mWhetherOfferInvoice = "1";
                        this.mWhetherOfferInvoiceOriginal = "1";
                        this.itemOfferInvoice.getCheckBoxRight().setChecked(true);
                        this.itemOfferInvoice.getCheckBoxRight().setBackgroundResource(2130838555);
                        this.itemMinInvoice.setVisibility(View.VISIBLE);
                        if (!(shopTrade.takeoutInvoiceMinPrice == null || shopTrade.takeoutInvoiceMinPrice.value == null)) {
                            this.mMinInvoiceOriginal = shopTrade.takeoutInvoiceMinPrice.value;
                            this.mMinInvoice = shopTrade.takeoutInvoiceMinPrice.value;
                            mEvMinInvoice.setText(shopTrade.takeoutInvoiceMinPrice.value);

                        }
                    }
                }
            }
            // "0" makes the package-fee input editable, and any other flag, including null, locks
            // it. A null value resets both the snapshot and the working copy to null.
            if (shopTrade.takeoutBoxPrice != null) {

            	if (shopTrade.takeoutBoxPrice.isglobal != null && shopTrade.takeoutBoxPrice.isglobal.equals("0")) {
            		imgPackageFeeLeft.setVisibility(View.GONE);
					mEvPackageFee.setTextColor(Color.parseColor("#007AFF"));
					mEvPackageFee.setClickable(true);
					mEvPackageFee.setEnabled(true);


				}
                else {
					imgPackageFeeLeft.setVisibility(View.VISIBLE);
					mEvPackageFee.setTextColor(Color.parseColor("#999999"));
					mEvPackageFee.setClickable(false);
					mEvPackageFee.setEnabled(false);



				}
                if (shopTrade.takeoutBoxPrice.value != null) {
                    this.mPackageFeeOriginal = shopTrade.takeoutBoxPrice.value;
                    this.mPackageFee = shopTrade.takeoutBoxPrice.value;
                    // This setText also runs the package-fee watcher, which sets mPackageFee to
                    // this text again and would clear values over 100.
                    mEvPackageFee.setText(shopTrade.takeoutBoxPrice.value);

                }
                else {
					this.mPackageFeeOriginal = null;
					this.mPackageFee = null;
					mEvPackageFee.setText("");

                }
            } else {
            	// With no box-price object the input is unlocked and emptied. The watcher then
            	// nulls mPackageFee, while mPackageFeeOriginal keeps whatever it held before.
            	imgPackageFeeLeft.setVisibility(View.GONE);
				mEvPackageFee.setTextColor(Color.parseColor("#007AFF"));
				mEvPackageFee.setClickable(true);
				mEvPackageFee.setEnabled(true);
				mEvPackageFee.setText("");
            }
            if (!(shopTrade == null || shopTrade.takeoutAnnouncement == null || shopTrade.takeoutAnnouncement.isglobal == null)) {
                // "0" hides the left icon; any other non-null flag shows it.
                if ("0".equals(shopTrade.takeoutAnnouncement.isglobal)) {
                    this.itemNotice.getmImageViewLeft().setVisibility(View.GONE);
                } else {
                    this.itemNotice.getmImageViewLeft().setVisibility(View.VISIBLE);
                }
            }
            if (!(shopTrade == null || shopTrade.takeoutDiscription == null || shopTrade.takeoutDiscription.isglobal == null)) {
                if ("0".equals(shopTrade.takeoutDiscription.isglobal)) {
                    this.itemShopDescribe.getmImageViewLeft().setVisibility(View.GONE);
                } else {
                    this.itemShopDescribe.getmImageViewLeft().setVisibility(View.VISIBLE);
                }
            }
            // The online state of yellow_prompt decides whether the description row is visible.
            // "1" and "3" show it, while "2", any other value or a missing prompt hides it, and a
            // null state leaves it as it was. Every branch returns because this is the end of the
            // method.
            if (shopDetail.yellow_prompt == null) {
                this.itemShopDescribe.setVisibility(View.GONE);
                return;
            } else if (shopDetail.yellow_prompt.getOnline() == null) {
                return;
            } else if ("1".equals(shopDetail.yellow_prompt.getOnline())) {
                this.itemShopDescribe.setVisibility(View.VISIBLE);
                return;
            } else if ("2".equals(shopDetail.yellow_prompt.getOnline())) {
                this.itemShopDescribe.setVisibility(View.GONE);
                return;
            } else if ("3".equals(shopDetail.yellow_prompt.getOnline())) {
                this.itemShopDescribe.setVisibility(View.VISIBLE);
                return;
            } else {
                this.itemShopDescribe.setVisibility(View.GONE);
                return;
            }
        }
	}

	/**
	 * Each start method below opens its screen first and then records a stat event under the
	 * "shop_business" category.
	 */
	final void startActivityShopOpenTime() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3144, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3144, new Class[0], Void.TYPE);
			return;
		}
		startActivity(new Intent(this, ActivityShopOpenTime.class));
		StatService.onEvent(this, "shop_business", "营业时间设置");
	}

	final void startBdSendActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3145, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3145, new Class[0], Void.TYPE);
			return;
		}
		startActivity(new Intent(this, ActivityBaiduSend.class));
		StatService.onEvent(this, "shop_business", "百度配送");
	}

	final void startShopNoticeActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3146, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3146, new Class[0], Void.TYPE);
			return;
		}
		startActivity(new Intent(this, ActivitySalerNotice.class));
		StatService.onEvent(this, "shop_business", "商家公告");
	}

	final void startShopDescribeActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3147, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3147, new Class[0], Void.TYPE);
			return;
		}
		startActivity(new Intent(this, ActivityShopDescribe.class));
		StatService.onEvent(this, "shop_business", "店铺描述");
	}

	final void startShopConnectPhoneActivity() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3148, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3148, new Class[0], Void.TYPE);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ShopConnectPhoneActivity.class);
		startActivity(intent);
		StatService.onEvent(this, "shop_business", "外卖联系电话");
	}

	/**
	 * Checks the booking flag, invoice flag, minimum invoice and package fee in that order. A pair
	 * counts as changed when both values are non-null and parse to different doubles, or when the
	 * snapshot is null and the working copy is not. For example, "12" against "12.0" gives 12.0 ==
	 * 12.0, so it is not a change. A working copy that became null while its snapshot is set does
	 * not count. Text that cannot be parsed throws NumberFormatException.
	 */
	private boolean textChanged() {

		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3139, new Class[0], Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3139, new Class[0], Boolean.TYPE)).booleanValue();
		}

		if (mNoBusinessOfferOriginal != null && mNoBusinessOffer != null) {
			if (Double.parseDouble(mNoBusinessOfferOriginal) != Double.parseDouble(mNoBusinessOffer)) {
				return true;
			}
		} else if (mNoBusinessOfferOriginal == null && mNoBusinessOffer != null) {
			return true;
		}
		if (mWhetherOfferInvoiceOriginal != null && mWhetherOfferInvoice != null) {
			if (Double.parseDouble(mWhetherOfferInvoiceOriginal) != Double.parseDouble(mWhetherOfferInvoice)) {
				return true;
			}
		} else if (mWhetherOfferInvoiceOriginal == null && mWhetherOfferInvoice != null) {
			return true;
		}
		if (mMinInvoiceOriginal != null && mMinInvoice != null) {
			if (Double.parseDouble(mMinInvoiceOriginal) != Double.parseDouble(mMinInvoice)) {
				return true;
			}
		} else if (mMinInvoiceOriginal == null && mMinInvoice != null) {
			return true;
		}
		if (mPackageFeeOriginal != null && mPackageFee != null) {
			if (Double.parseDouble(mPackageFeeOriginal) != Double.parseDouble(mPackageFee)) {
				return true;
			}

			// The package fee is the last pair, so equal values here mean none of the four differ.
			return false;
		} else if (mPackageFeeOriginal == null && mPackageFee != null) {
			return true;
		}

		return false;
	}

	/**
	 * Inflates the layout, binds every view field and registers all click, checkbox and text
	 * listeners. refresh later writes into these fields, so this must run before it.
	 */
	@Override
	public View createContentView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3129, new Class[0], View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3129, new Class[0], View.class);
		}


		View contentView = View.inflate(this, 2130903201, null);
		this.itemQrCode = (ItemShopSettings) contentView.findViewById(R.id.item_qr_code);
		this.itemQrCode.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Void.TYPE);
				} else {
					ActivityShopBusiness.this.startQrCodeActivity();
				}
			}
		});
		mFrameLayoutClose = (FrameLayout)contentView.findViewById(R.id.foot_layout_close);
		mLayoutHeadNotice = (LinearLayout)contentView.findViewById(R.id.layout_head_notice);
		mLinearTop = contentView.findViewById(R.id.linear_top);
		this.itemShopStatus = (ItemShopSettings) contentView.findViewById(R.id.shop_status);
		this.itemShopStatus.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3120, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3120, new Class[0], Void.TYPE);
				} else if (ServerPackManager.getServerPackManager().isforBiddenShopStatus()) {
					AlertMessage.show("店铺未上线");
				} else {
					ActivityShopBusiness.this.startShopBusinessStatusActivity();
				}
			}
		});
		this.mShopStatusText = (TextView) this.itemShopStatus.findViewById(R.id.shop_status_text);
		// This color state list stays only until refreshShopBusinessStatus sets a fixed color for
		// a known status.
		this.mShopStatusText.setTextColor(getBaseContext().getResources().getColorStateList(2131558586));
		this.itemBdSend = (ItemShopSettings) contentView.findViewById(R.id.item_bd_send);
		this.itemBdSend.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3121, new Class[0], Void.TYPE);
				} else if (ServerPackManager.getServerPackManager().isforbiddenBaiduPeiSong()) {
					AlertMessage.show("店铺上线后才能使用");
				} else {
					ActivityShopBusiness.this.startBdSendActivity();
				}
			}
		});
		this.itemElmSend = (ItemShopSettings) contentView.findViewById(R.id.item_elm_send);
		// Tapping this row only shows a toast, and its right-image listener is deliberately empty,
		// so no screen opens from it.
		this.itemElmSend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3122, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3122, new Class[]{View.class}, Void.TYPE);
				} else {
					Toast.makeText(ActivityShopBusiness.this, "暂不支持查看，如需查看请登陆电脑端。", Toast.LENGTH_SHORT).show();
				}
			}
		});
		this.itemElmSend.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
			}
		});
		this.itemMinInvoice = (RelativeLayout) contentView.findViewById(R.id.item_min_invoice);
		this.itemOfferInvoice = (ViewItemCheckBox) contentView.findViewById(R.id.item_offer_invoice);
		// Switching invoices on sets the working flag to "1" and reveals the minimum-invoice row.
		this.itemOfferInvoice.registerCheckBoxOnListener(new CheckBoxOn() {
			public void onCheckBoxOn() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3123, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3123, new Class[0], Void.TYPE);
					return;
				}
				ActivityShopBusiness.this.mWhetherOfferInvoice = "1";
				if (ActivityShopBusiness.this.itemMinInvoice.getVisibility() == View.GONE) {
					ActivityShopBusiness.this.itemMinInvoice.setVisibility(View.VISIBLE);
				}
				StatService.onEvent(ActivityShopBusiness.this, "shop_business", "提供发票");
			}
		});
		// Switching off hides the row but keeps mMinInvoice as it is, so the last amount is still
		// submitted with flag "0".
		this.itemOfferInvoice.registerCheckBoxOffListener(new CheckBoxOff() {
			public void onCheckBoxOff() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3124, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3124, new Class[0], Void.TYPE);
					return;
				}
				ActivityShopBusiness.this.mWhetherOfferInvoice = "0";
				if (ActivityShopBusiness.this.itemMinInvoice.getVisibility() == View.VISIBLE) {
					ActivityShopBusiness.this.itemMinInvoice.setVisibility(View.GONE);
				}
				StatService.onEvent(ActivityShopBusiness.this, "shop_business", "提供发票");
			}
		});
		this.itemNotice = (ItemShopSettings) contentView.findViewById(R.id.item_shop_notice);
		this.itemNotice.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3125, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3125, new Class[0], Void.TYPE);
				} else {
					ActivityShopBusiness.this.startShopNoticeActivity();
				}
			}
		});
		this.itemShopDescribe = (ItemShopSettings) contentView.findViewById(R.id.item_shop_describe);
		this.itemShopDescribe.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3126, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3126, new Class[0], Void.TYPE);
				} else {
					ActivityShopBusiness.this.startShopDescribeActivity();
				}
			}
		});
		this.mTvProviderId = (TextView) contentView.findViewById(R.id.tv_id);
		this.itemShopPhone = (ItemShopSettings) contentView.findViewById(R.id.item_shop_phone);
		this.itemShopPhone.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3109, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3109, new Class[0], Void.TYPE);
				} else {
					ActivityShopBusiness.this.startShopConnectPhoneActivity();
				}
			}
		});
		// Each row has its own child with id shop_status_text, so findViewById on the row rather
		// than the root picks that row's label. The same applies for mShopStatusText and
		// mTvOpenTime.
		this.mShopPhoneText = (TextView) this.itemShopPhone.findViewById(R.id.shop_status_text);
		this.itemAcceptOrderTime = (ItemShopSettings) contentView.findViewById(R.id.item_accept_order_time);
		this.itemAcceptOrderTime.registerImageViewListener(new ImageViewRightOnClickListener() {
			public void rightImgOnClickListener() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3110, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3110, new Class[0], Void.TYPE);
				} else {
					ActivityShopBusiness.this.startActivityShopOpenTime();
				}
			}
		});
		ivClose = (ImageView) contentView.findViewById(R.id.im_notice_close);
		// Closing the header notice restores the top block, undoing what refreshShopInfo does for
		// role "2".
		mFrameLayoutClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3111, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3111, new Class[]{View.class}, Void.TYPE);
				} else {
					mLayoutHeadNotice.setVisibility(View.GONE);
					mLinearTop.setVisibility(View.VISIBLE);
				}
			}
		});
		mTvProvider = (TextView) contentView.findViewById(R.id.tv_provider);
		mTvAddress = (TextView) contentView.findViewById(R.id.tv_address);
		itemNoInServiceAcceptOrder = (ViewItemCheckBox) contentView.findViewById(R.id.item_no_in_service_accept_order);
		// The booking checkbox callbacks write only the working flag. The snapshot set by
		// refreshShopInfo stays fixed for textChanged.
		itemNoInServiceAcceptOrder.registerCheckBoxOnListener(new CheckBoxOn() {
			public void onCheckBoxOn() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3112, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3112, new Class[0], Void.TYPE);
					return;
				}
				ActivityShopBusiness.this.mNoBusinessOffer = "1";
				StatService.onEvent(ActivityShopBusiness.this, "shop_business", "非营业时间接收预订单开关");
			}
		});
		itemNoInServiceAcceptOrder.registerCheckBoxOffListener(new CheckBoxOff() {
			public void onCheckBoxOff() {
				if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3113, new Class[0], Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3113, new Class[0], Void.TYPE);
					return;
				}
				ActivityShopBusiness.this.mNoBusinessOffer = "0";
				StatService.onEvent(ActivityShopBusiness.this, "shop_business", "非营业时间接收预订单开关");
			}
		});
		mEvPackageFee = (EditText)contentView.findViewById(R.id.ev_package_fee);
		// Mirrors the package-fee text into mPackageFee and enforces the input rules. Because
		// setText inside this watcher fires the watcher again with empty text, a cleared field
		// leaves mPackageFee as null.
		mEvPackageFee.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(PatchProxy.isSupport(new Object[]{ s }, this, changeQuickRedirect, false, 3114, new Class[]{ Editable.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{ s }, this, changeQuickRedirect, false, 3114, new Class[]{ Editable.class}, Void.TYPE);

				}else {
					// The raw, untrimmed text is stored, and onLeftClick later parses and
					// normalizes it.
					if(s.toString().isEmpty()){
						mPackageFee = null;
					}else {
						mPackageFee = s.toString();
					}
					String temp = s.toString().trim();
					// A leading dot clears the field instead of accepting a value such as ".5".
					if(s.toString().startsWith(".")){
						mEvPackageFee.setText("");
					}else {
						int posDot = temp.indexOf(".");

						// The check is strictly greater than 100, so 100 itself is allowed. For
						// example, "150" parses to 150.0 and the field is cleared with a toast.
						if (!temp.isEmpty() && Double.parseDouble(temp) > 100) {
							mEvPackageFee.setText("");
							Toast.makeText(ActivityShopBusiness.this, "输入金额不超过100元", Toast.LENGTH_SHORT).show();

						}

						// Example: "12.34" has the dot at index 2, and 5 - 2 - 1 = 2 digits follow
						// it, which is more than 1. The delete range is [4, 5), which leaves
						// "12.3". The check runs on the trimmed text but deletes from the
						// untrimmed Editable.
						if (posDot > 0 && temp.length() - posDot - 1 > ACCURACYNUM) {
							Toast.makeText(ActivityShopBusiness.this, "输入金额精确到小数点后一位数字", Toast.LENGTH_SHORT).show();
							// drop the extra digit typed after the allowed decimal places
							s.delete(posDot + 1 + ACCURACYNUM, posDot + 1 + ACCURACYNUM + 1);

						}
					}
				}

			}
		});
		// Same rules as the package-fee watcher, with an upper limit of 500. Here the range check
		// also runs before the decimal check.
		mEvMinInvoice = (EditText)contentView.findViewById(R.id.ev_min_invoice);
		mEvMinInvoice.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if(PatchProxy.isSupport(new Object[]{ s }, this, changeQuickRedirect, false, 3115, new Class[]{ Editable.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{ s }, this, changeQuickRedirect, false, 3115, new Class[]{ Editable.class}, Void.TYPE);
				}else{
					if(s.toString().isEmpty()){
						mMinInvoice = null;
					}else{
						mMinInvoice = s.toString();
					}
					if(s.toString().startsWith(".")){
						mEvMinInvoice.setText("");
					}else {
						String temp = s.toString().trim();
						// Values up to and including 500 pass. For example, "500.5" parses to
						// 500.5, which is over the limit, so the field is cleared.
						if (!temp.isEmpty() && Double.parseDouble(temp) > 500) {
							mEvMinInvoice.setText("");
							Toast.makeText(ActivityShopBusiness.this, "输入金额不超过500元", Toast.LENGTH_SHORT).show();

						}
						int posDot = temp.indexOf(".");
						if (posDot > 0 && temp.length() - posDot - 1 > ACCURACYNUM) {
							Toast.makeText(ActivityShopBusiness.this, "输入金额精确到小数点后一位数字", Toast.LENGTH_SHORT).show();
							s.delete(posDot + 1 + ACCURACYNUM, posDot + 1 + ACCURACYNUM + 1);
						}
					}
				}
			}
		});
		imgPackageFeeLeft = (ImageView)contentView.findViewById(R.id.img_package_fee);
		imgMinInvoiceLeft = (ImageView)contentView.findViewById(R.id.img_min_invoice);
		this.mTvOpenTime = (TextView) this.itemAcceptOrderTime.findViewById(R.id.shop_status_text);
        return contentView;
    }

	@Override
	public String getMidText() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3130, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3130, new Class[0], String.class);
		}
		// Supplies the title text from a string resource.
		return getResources().getString(2131231767);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{ savedInstanceState }, this, changeQuickRedirect, false, 3127, new Class[]{ Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{ savedInstanceState }, this, changeQuickRedirect, false, 3127, new Class[]{ Bundle.class}, Void.TYPE);
		} else {
			// The base onCreate runs first. initManager then needs itemShopStatus for the popup
			// anchor, and refresh needs the manager it obtains.
			super.onCreate(savedInstanceState);
			initManager();
			refresh();
		}
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3128, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3128, new Class[0], Void.TYPE);
			return;
		}
		super.onDestroy();
		// Unregisters the listener added in initManager, so later detail updates no longer call
		// refresh on this activity.
		this.mShopInfoDetailManager.removeListener(this.mShopInfoDetailListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (PatchProxy.isSupport(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 3131, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 3131, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
		} else if (keyCode != 4 || !this.pop.isShowing()) {
			return super.onKeyDown(keyCode, event);
		} else {
			this.pop.dismiss();
			return true;
		}
	}

	public void onLayoutProviderInfoClicked(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3140, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3140, new Class[]{View.class}, Void.TYPE);
		} else {
			// Opens the shop qualification screen and passes no extras.
			startActivity(new Intent(this, ActivityShopQualification.class));
		}
	}



	@Override
	public void onLeftClick() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3132, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3132, new Class[0], Void.TYPE);
		}
		else if(mPackageFeeOriginal != null && mEvPackageFee.getText().toString().isEmpty()){
			Toast.makeText(this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
		}
		else if(mMinInvoiceOriginal != null && mEvMinInvoice.getText().toString().isEmpty()&&(mWhetherOfferInvoice!=null&&mWhetherOfferInvoice.equals("1"))){
			Toast.makeText(this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
		}else if(textChanged()) {
			try {
				if (mEvPackageFee.getText().toString().isEmpty()) {
					// An empty fee field is submitted as null, and the minimum invoice is then
					// validated alone.
					mPackageFee = null;
					if (!mEvMinInvoice.getText().toString().isEmpty()) {
						double minInvoice = Double.parseDouble(String.valueOf(mEvMinInvoice.getText()));
						if (minInvoice <= 500) {
							mMinInvoice = String.valueOf(minInvoice);
							alterDailog();
						} else {
							Toast.makeText(this, "输入金额超出范围", Toast.LENGTH_SHORT).show();
						}
					} else {
						mMinInvoice = null;
						alterDailog();

					}
				} else {
					double packageFee = Double.parseDouble(String.valueOf(mEvPackageFee.getText()));
					if (packageFee <= 100) {
						mPackageFee = String.valueOf(packageFee);
						if (!mEvMinInvoice.getText().toString().isEmpty()) {
							double minInvoice = Double.parseDouble(String.valueOf(mEvMinInvoice.getText()));
							// This is equivalent to minInvoice <= 500 and matches the bound in the
							// empty-fee branch.
							if (minInvoice < 500 || 500 == minInvoice) {
								mMinInvoice = String.valueOf(minInvoice);
								alterDailog();

							} else {
								Toast.makeText(this, "输入金额超出范围", Toast.LENGTH_SHORT).show();
							}
						} else {
							mMinInvoice = null;
							alterDailog();
						}
					} else {
						Toast.makeText(this, "输入金额超出范围", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (NumberFormatException e) {
				Toast.makeText(this, "金额不合法", Toast.LENGTH_SHORT).show();
			}
		}else onBackPressed();
	}
}
