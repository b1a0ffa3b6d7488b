/*
 * Shows and edits receipt printing settings held in the shared PrinterSettingManager singleton:
 * copy counts for three receipt types, text size, spacing, custom template status and bar code
 * compatibility. createContentView inflates the layout, finds the views, builds the two choice
 * popups and wires the click handlers. setData then reads each of these settings back into the
 * labels, both at creation and on every resume, so values changed while another screen was in
 * front show up again. Row clicks either open ReceiptDetailSettingsAc or ReceiptCustomAc, or show
 * a popup whose chosen position is written straight back as the stored setting.
 */
package com.baidu.lbs.newretail.tab_fourth.print;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.dialogs.SingleTextView;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopSelectWindowList;
import com.baidu.lbs.widget.popwindow.popwindow_list.PopWindowList;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ReceiptSettingsAc extends BaseTitleActivity implements View.OnClickListener {
	/**
	 * Redirect slot read by the PatchProxy.isSupport guards below; when a guard reports a
	 * redirect, the work goes to PatchProxy.accessDispatch and the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Each row layout is paired with the TextView that shows its current value; the rows are the
	 * click targets handled in onClick.
	 */
	private RelativeLayout rl_receipt_customer;
	private TextView tv_receipt_customer_count;
	private RelativeLayout rl_receipt_shop;
	private TextView tv_receipt_shop_count;
	private RelativeLayout rl_receipt_picking;
	private TextView tv_receipt_picking_count;

	private RelativeLayout rl_receipt_text_size;
	private TextView tv_receipt_text_size;
	private RelativeLayout rl_receipt_space;
	private TextView tv_receipt_space;
	private RelativeLayout rl_receipt_custom;
	private TextView tv_receipt_custom_status;
	private CheckBox cb_receipt_compatibility;

	/**
	 * Both popups are built once from initView and then reused; onClick builds one again only if
	 * it is null.
	 */
	PopSelectWindowList ticketSpacePop;
	PopSelectWindowList textSizePop;
	/**
	 * Assigned in createContentView; every setting read and write in this screen goes through it.
	 */
	PrinterSettingManager mPrinterSettingManager;

	@Override
	public View createContentView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3254, new Class[0], View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3254, new Class[0], View.class);
		}
		View mView = View.inflate(this, 2130903178, null);
		// The manager must be assigned before initView, because initView builds the popups and
		// they read getTextSize and getReceiptSpace from it.
		mPrinterSettingManager = PrinterSettingManager.getInstance();
		initView(mView);
		// Listeners are attached after initView, since they are set on the view fields it assigns.
		initListener();
		return mView;
	}

	private void initView(View mView) {
		if (PatchProxy.isSupport(new Object[]{mView}, this, changeQuickRedirect, false, 3255, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{mView}, this, changeQuickRedirect, false, 3255, new Class[]{View.class}, Void.TYPE);
			return;
		}
		this.rl_receipt_customer = (RelativeLayout) mView.findViewById(2131690269);
		this.tv_receipt_customer_count = (TextView) mView.findViewById(2131690271);
		this.rl_receipt_shop = (RelativeLayout) mView.findViewById(2131690273);
		this.tv_receipt_shop_count = (TextView) mView.findViewById(2131690275);
		this.rl_receipt_picking = (RelativeLayout) mView.findViewById(2131690277);
		this.tv_receipt_picking_count = (TextView) mView.findViewById(2131690279);
		this.rl_receipt_text_size = (RelativeLayout) mView.findViewById(2131690281);
		this.tv_receipt_text_size = (TextView) mView.findViewById(2131690282);
		this.rl_receipt_space = (RelativeLayout) mView.findViewById(2131690283);
		this.tv_receipt_space = (TextView) mView.findViewById(2131690284);
		this.rl_receipt_custom = (RelativeLayout) mView.findViewById(2131690285);
		this.tv_receipt_custom_status = (TextView) mView.findViewById(2131690287);
		this.cb_receipt_compatibility = (CheckBox) mView.findViewById(2131690289);
		initTextSizePop();
		initTicketSpacePop();
	}

	private void initCustom() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3256, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3256, new Class[0], Void.TYPE);
			return;
		}
		// Status 0 means no custom layout and shows "未设置" (not set) in one color; any other value
		// shows "已设置" (set) in another color.
		if (PrinterSettingManager.getInstance().getReceiptCustomStatus() == 0) {
			this.tv_receipt_custom_status.setText("未设置");
			this.tv_receipt_custom_status.setTextColor(getResources().getColor(2131558560));
			return;
		}
		this.tv_receipt_custom_status.setText("已设置");
		this.tv_receipt_custom_status.setTextColor(getResources().getColor(2131558557));
	}

	private void initCompatibility() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3257, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3257, new Class[0], Void.TYPE);
		} else if (PrinterSettingManager.getInstance().getReceiptBarCodeCompatibilityType() == 0) {
			this.cb_receipt_compatibility.setChecked(true);
		} else {
			this.cb_receipt_compatibility.setChecked(false);
		}
	}

	private void initListener() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3258, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3258, new Class[0], Void.TYPE);
			return;
		}
		this.rl_receipt_customer.setOnClickListener(this);
		this.rl_receipt_shop.setOnClickListener(this);
		this.rl_receipt_picking.setOnClickListener(this);
		this.rl_receipt_text_size.setOnClickListener(this);
		this.rl_receipt_space.setOnClickListener(this);
		this.rl_receipt_custom.setOnClickListener(this);
		// This listener is attached before setData runs, so the setChecked call in
		// initCompatibility can fire it; it then writes back the value just read, e.g. stored 0
		// gives checked, which writes 0 again.
		this.cb_receipt_compatibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// i stays 0 when the box is checked and becomes 1 when it is unchecked.
				int i = 0;
				if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3251, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3251, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
					return;
				}
				PrinterSettingManager instance = PrinterSettingManager.getInstance();
				if (!isChecked) {
					i = 1;
				}
				instance.setReceiptBarCodeCompatibilityType(i);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3259, new Class[]{Bundle.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3259, new Class[]{Bundle.class}, Void.TYPE);
			return;
		}
		super.onCreate(savedInstanceState);
		// setData uses the views and mPrinterSettingManager assigned in createContentView, so
		// those fields must be set before this point or the call throws a NullPointerException.
		setData();
	}

	public void onResume() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3260, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3260, new Class[0], Void.TYPE);
			return;
		}
		super.onResume();
		// Reloads every label on each return to the screen, so copy counts or custom status
		// changed in the detail screens are shown.
		setData();
	}

	public String getMidText() {
		return "打印小票设置";
	}

	/**
	 * A count above 0 uses one color and 0 or below the other; the text is the count plus the
	 * copies suffix, e.g. 2 becomes "2联".
	 */
	private void switchReceiptTypeStyle(TextView tv, int count) {
		if (PatchProxy.isSupport(new Object[]{tv, new Integer(count)}, this, changeQuickRedirect, false, 3261, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tv, new Integer(count)}, this, changeQuickRedirect, false, 3261, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
			return;
		}
		if (count > 0) {
			tv.setTextColor(getResources().getColor(2131558557));
		} else {
			tv.setTextColor(getResources().getColor(2131558560));
		}
		tv.setText(count + "联");
	}

	final void setTextSize(int type) {
		if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3262, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3262, new Class[]{Integer.TYPE}, Void.TYPE);
			return;
		}
		// The type equals the popup position: 0 is large and 1 is standard; any other value leaves
		// the label's previous text unchanged.
		switch (type) {
			case 0:
				this.tv_receipt_text_size.setText("大字号");
				return;
			case 1:
				this.tv_receipt_text_size.setText("标准字号");
				return;
			default:
				return;
		}
	}

	final void seticketSpace(int type) {
		if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3263, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 3263, new Class[]{Integer.TYPE}, Void.TYPE);
			return;
		}
		// 0 is larger, 1 medium and 2 smaller spacing, in the same order as the popup list; other
		// values keep the old text.
		switch (type) {
			case 0:
				this.tv_receipt_space.setText("较大间距");
				return;
			case 1:
				this.tv_receipt_space.setText("中等间距");
				return;
			case 2:
				this.tv_receipt_space.setText("较小间距");
				return;
			default:
				return;
		}
	}

	private void setData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3264, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3264, new Class[0], Void.TYPE);
			return;
		}
		// Receipt type codes are 1 for customer, 0 for shop and 2 for picking; onClick passes the
		// same codes as the receiptType extra, so each detail screen edits the row it was opened
		// from.
		int customerCount = this.mPrinterSettingManager.getReceiptCount(1);
		switchReceiptTypeStyle(this.tv_receipt_customer_count, customerCount);
		int shopCount = this.mPrinterSettingManager.getReceiptCount(0);
		switchReceiptTypeStyle(this.tv_receipt_shop_count, shopCount);
		int pickingCount = this.mPrinterSettingManager.getReceiptCount(2);
		switchReceiptTypeStyle(this.tv_receipt_picking_count, pickingCount);
		setTextSize(this.mPrinterSettingManager.getTextSize());
		seticketSpace(this.mPrinterSettingManager.getReceiptSpace());
		// Custom status and compatibility are reread on every call, not only at creation.
		initCustom();
		initCompatibility();
	}

	private void initTextSizePop() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3265, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3265, new Class[0], Void.TYPE);
			return;
		}
		// List order defines the stored value: position 0 is large and position 1 is standard
		// (marked recommended), matching the cases in setTextSize.
		List<String> dataForType = new ArrayList<>();
		dataForType.add("大字号");
		dataForType.add("标准字号（推荐）");
		PopWindowList<SingleTextView, String> textSize = new PopWindowList<SingleTextView, String>(this, getContentView()) {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onItemClick(int position) {
				if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3252, new Class[]{Integer.TYPE}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3252, new Class[]{Integer.TYPE}, Void.TYPE);
					return;
				}
				Log.e("TAG", "位置" + position);
				// The label is updated first, then the position is stored as the text size, then
				// the popup closes; textSizePop is read at click time, by which point it has been
				// assigned.
				ReceiptSettingsAc.this.setTextSize(position);
				ReceiptSettingsAc.this.mPrinterSettingManager.setTextSize(position);
				ReceiptSettingsAc.this.textSizePop.dismiss();
			}
		};
		textSize.setData(dataForType);
		textSize.setTitle("请选择字号大小");
		textSize.getCancelView().setTextColor(getResources().getColor(2131558553));
		// The stored text size at build time is given to the popup as its second argument.
		this.textSizePop = new PopSelectWindowList(textSize, this.mPrinterSettingManager.getTextSize());
	}

	private void initTicketSpacePop() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3266, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3266, new Class[0], Void.TYPE);
			return;
		}
		List<String> dataForType = new ArrayList<>();
		// Three entries map to stored spacing values 0, 1 and 2, with the middle one marked
		// recommended, matching seticketSpace.
		dataForType.add("较大间距");
		dataForType.add("中等间距（推荐）");
		dataForType.add("较小间距");
		PopWindowList<SingleTextView, String> ticketSpace = new PopWindowList<SingleTextView, String>(this, getContentView()) {
			public static ChangeQuickRedirect changeQuickRedirect;

			public void onItemClick(int position) {
				if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3253, new Class[]{Integer.TYPE}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3253, new Class[]{Integer.TYPE}, Void.TYPE);
					return;
				}
				Log.e("TAG", "位置" + position);
				// Same order as the text size handler: update the label, store the position as the
				// receipt space, then close the popup.
				ReceiptSettingsAc.this.seticketSpace(position);
				ReceiptSettingsAc.this.mPrinterSettingManager.setReceiptSpace(position);
				ReceiptSettingsAc.this.ticketSpacePop.dismiss();
			}
		};
		ticketSpace.setData(dataForType);
		ticketSpace.setTitle("请选择小票级联间距");
		ticketSpace.getCancelView().setTextColor(getResources().getColor(2131558553));
		// The stored spacing at build time is given to the popup as its second argument.
		this.ticketSpacePop = new PopSelectWindowList(ticketSpace, this.mPrinterSettingManager.getReceiptSpace());
	}

	public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3267, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3267, new Class[]{View.class}, Void.TYPE);
			return;
		}
		// Only the six row layouts registered in initListener send clicks here; the check box has
		// its own listener.
		switch (v.getId()) {
			case 2131690269:
				Intent mIntent = new Intent(this, ReceiptDetailSettingsAc.class);
				mIntent.putExtra("receiptType", 1);
				startActivity(mIntent);
				return;
			case 2131690273:
				Intent mIntent2 = new Intent(this, ReceiptDetailSettingsAc.class);
				mIntent2.putExtra("receiptType", 0);
				startActivity(mIntent2);
				return;
			case 2131690277:
				Intent mIntent3 = new Intent(this, ReceiptDetailSettingsAc.class);
				mIntent3.putExtra("receiptType", 2);
				startActivity(mIntent3);
				return;
			case 2131690281:
				// The popup is normally built in initView; if it is null it is built again here
				// and shown only if that succeeded.
				if (this.textSizePop != null) {
					this.textSizePop.show();
					return;
				}
				initTextSizePop();
				if (this.textSizePop != null) {
					this.textSizePop.show();
				}
				return;
			case 2131690283:
				// Same lazy rebuild as the text size popup, for the spacing choice.
				if (this.ticketSpacePop != null) {
					this.ticketSpacePop.show();
					return;
				}
				initTicketSpacePop();
				if (this.ticketSpacePop != null) {
					this.ticketSpacePop.show();
				}
				return;
			// The custom template screen takes no extras; its resulting status is picked up by
			// setData in onResume.
			case 2131690285:
				startActivity(new Intent(this, ReceiptCustomAc.class));
				return;
			default:
				return;
		}
	}
}
