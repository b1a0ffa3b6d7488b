/*
 * Shows a chain of dialogs for changing the invoice setting and sends the chosen code with
 * MtopService.modifyShopOrderSetTakeoutInvoice. dialogInvoiceModify opens a bottom sheet with two
 * rows. The unsupport row leads to a confirm dialog that sends "5". The support row leads to a
 * three-row select dialog, whose Save opens a confirm dialog that sends 2, 3 or 4. The one shared
 * instance keeps the open sheet in invoiceDialog, so that a successful save can close it, and
 * keeps the picked code in invoiceType between the select and confirm steps. Every step exists
 * twice: one version reports success through a React Native Promise and the other through a Weex
 * MUSCallback.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.Promise;
import com.taobao.android.weex_framework.bridge.MUSCallback;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * There is one instance for the whole process, and every dialog opened by either overload family
 * shares its two fields. A second flow started before the first one ends therefore replaces what
 * the first one stored in invoiceDialog and invoiceType.
 */
public class BillManager {
	/**
	 * Returns the instance created when BillManagerHolder is first initialized. The JVM does that
	 * once, on the first call here, so no explicit locking is needed.
	 */
	public static final BillManager getInstance(){
		return BillManagerHolder.instance;
	}

	/**
	 * Holds the bottom sheet most recently shown by either dialogInvoiceModify. The unsupport
	 * row's tap and a successful save both read this field when they run, so they act on the
	 * latest sheet stored here.
	 */
	NiceDialog invoiceDialog;
	/**
	 * This field is written by the select dialog's preselection and row taps. It is read when Save
	 * is pressed and keeps its value across flows.
	 */
	private int invoiceType;
	/**
	 * Private, so getInstance is the only way to reach the shared instance.
	 */
	private BillManager(){	}
	private static class BillManagerHolder {
		private final static BillManager instance = new BillManager();
	}

	/**
	 * Opens the bottom sheet for the Promise flow. type is the current setting code and must not
	 * be null, because a switch on a null String throws NullPointerException. promise may be null,
	 * since later steps check it before resolving.
	 */
	public void dialogInvoiceModify(final Context context , String type,final Promise promise){

		final View view = View.inflate(context , R.layout.dialog_invoice_set , null);
		// Marks the row that matches the current code. "5" marks and highlights the unsupport row,
		// and "2" to "4" do the same for the support row. "1" highlights the unsupport row but
		// hides its mark, and "-1" only hides that mark. Any other value matches no case and keeps
		// the layout's own state.
		switch (type){
			case "-1":
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.INVISIBLE);
				break;
			case "1":
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "2":
			case "3":
			case "4":
				view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "5":
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
		}



		// Choosing unsupport redraws this sheet with that row selected, opens the confirm dialog
		// and then closes the sheet. invoiceDialog is read at tap time, and it is always assigned
		// by then because taps can only arrive after the sheet is shown below.
		view.findViewById(R.id.rl_invoice_unsupport).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_invoice_support).setVisibility(View.GONE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				showUnsupportInvoiceDialog(context,promise);
				invoiceDialog.dismiss();
			}
		});

		// Choosing support redraws the rows and opens the select dialog but leaves this sheet open
		// underneath. Backing out of the select dialog therefore returns here, and only a
		// successful save closes the sheet.
		view.findViewById(R.id.rl_invoice_support).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.GONE);
				view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				// Passes the same type string on, so it decides which of the three rows starts
				// marked. For "5", "1", "-1" or any other value outside "2" to "4", no row is
				// marked.
				showSupportInvoiceSelectDialog(context, type,promise);
			}
		});

		 // Stored in the field rather than a local, so the listeners above and the confirm step's
		 // success handler can dismiss this sheet later.
		 invoiceDialog = NiceDialog.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
		invoiceDialog.show();
	}


	/**
	 * Confirm dialog for the unsupport choice. It is built before the listeners so their anonymous
	 * classes can capture the final unSupportDialog and close it.
	 */
	private void showUnsupportInvoiceDialog(final Context context,final Promise promise){

		final View view = View.inflate(context , R.layout.dialog_unsupport_invoice , null);


		final NiceDialog unSupportDialog = NiceDialog.newDialog(context)
				.setContentHolder(new ViewHolder(view))
				.setGravity(Gravity.CENTER)
				.setCancelable(true)
				.create();

		// Sends the fixed code "5". The dialog stays open while the request runs and is closed
		// from whichever callback fires.
		view.findViewById(R.id.tv_bt_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					MtopService.modifyShopOrderSetTakeoutInvoice("5" , new MtopNetCallback<Void>() {
						@Override
						public void onRequestSuccess(String action, String retMsg, Void data) {
							// The loading indicator is hidden only when the context is a
							// BaseActivity; any other context skips this step.
							if (context instanceof BaseActivity){
								((BaseActivity)context).hideLoading();
							}
							AlertMessage.show("修改成功");
							// The promise is resolved only on this success path, and a null
							// promise is skipped.
							if (promise!=null){
								promise.resolve("success");
							}
							unSupportDialog.dismiss();
						}

						@Override
						public void onCallError(int retCode, MtopResponse mr, String errorMsg, Object ret) {
							// Runs the base callback's error handling before the local failure
							// toast and dismissal.
							super.onCallError(retCode, mr, errorMsg, ret);
							if (context instanceof BaseActivity){
								((BaseActivity)context).hideLoading();
							}
							AlertMessage.show("修改失败");
							unSupportDialog.dismiss();
						}
					});
			}
		});

		// Cancel closes only this dialog. The bottom sheet was already dismissed when the row was
		// tapped, so the flow ends here without a request.
		view.findViewById(R.id.tv_bt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unSupportDialog.dismiss();
			}
		});

		// Shown after the listeners are attached, so the first tap already has a handler.
		unSupportDialog.show();

	}

	/**
	 * Lets the user pick one of three rows: paper sends 2, scanning sends 3 and electronic sends
	 * 4. type sets the initial marks and, for "2" to "4", invoiceType.
	 */
	private void showSupportInvoiceSelectDialog(final Context context, String type,final Promise promise){
		final View view = View.inflate(context , R.layout.dialog_invoice_support_select , null);

		// Java picks the matching case whatever their order, so the leading default runs only for
		// values other than "2", "3" and "4", for example "5" or "-1". It hides all three marks.
		switch (type){
			default:
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.INVISIBLE);
				break;
			case "2":
				invoiceType=2;
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "3":
				invoiceType=3;
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "4":
				invoiceType=4;
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
		}


		// Each row tap greys the other two rows, shows only its own mark and records its code. The
		// choice is sent only after Save and the confirmation that follows.
		view.findViewById(R.id.rl_paper_invoice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.GONE);
				invoiceType=2;
			}
		});

		view.findViewById(R.id.rl_scanning_invoice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.GONE);
				invoiceType=3;
			}
		});

		view.findViewById(R.id.rl_electronic_invoice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.VISIBLE);
				invoiceType=4;
			}
		});

		// Save hands the current invoiceType and this dialog to the confirm step without
		// dismissing it, so cancelling the confirmation leaves this selection on screen.
		NiceDialog invoiceSelectDialog = NiceDialog.newDialog(context)
				.setContentHolder(new ViewHolder(view))
				.setGravity(Gravity.CENTER)
				.setCancelable(true)
				.setOnOkClickListener("保存", R.color.red_fb5a5a, new OnOkClickListener() {
					@Override
					public void onOkClick(final NiceDialog dialog, View view) {
						// invoiceType is read when Save is pressed, so the last row tapped wins.
						// For example, with "2" preselected, a tap on scanning followed by Save
						// passes 3.
						showInvoiceSureDialog(context,invoiceType,dialog,promise);
					}
				})
				.setOnCancelClickListener("上一步", R.color.gray_99A0AD, new OnCancelClickListener() {
					@Override
					public void onCancelClick(final NiceDialog dialog, View view) {
						// Dismisses only this dialog; the bottom sheet is still open beneath it.
						dialog.dismiss();
					}
				})
				.create();

		invoiceSelectDialog.show();
	}

	/**
	 * Asks for confirmation of surePosition, then sends it. invoiceSelectDialog is passed in so
	 * the success handler can close it along with the shared bottom sheet.
	 */
	private void showInvoiceSureDialog(final Context context,final int surePosition,final NiceDialog invoiceSelectDialog, final Promise promise){
		final View view = View.inflate(context, R.layout.dialog_invoice_sure, null);
		TextView contextTv = view.findViewById(R.id.tv_context);
		// Codes 2, 3 and 4 each get their own prompt. Any other value keeps the layout's text,
		// while the request below still sends String.valueOf(surePosition).
		switch (surePosition){
			case 2:
				contextTv.setText("确认修改为“提供纸质发票”吗？");
				break;
			case 3:
				contextTv.setText("确认修改为“支持扫码开票”吗？");
				break;
			case 4:
				contextTv.setText("确认修改为“人工开具电子发票”吗？");
				break;
		}

		NiceDialog.newDialog(context)
				.setContentHolder(new ViewHolder(view))
				.setGravity(Gravity.CENTER)
				.setCancelable(true)
				.setOnOkClickListener("确认", R.color.red_fb5a5a, new OnOkClickListener() {
					@Override
					public void onOkClick(NiceDialog dialog, View view) {
						// The code goes out as a decimal string, so surePosition 4 is sent as "4".
						MtopService.modifyShopOrderSetTakeoutInvoice(String.valueOf(surePosition), new MtopNetCallback<Void>() {
							@Override
							public void onRequestSuccess(String action, String retMsg, Void data) {
								if (context instanceof BaseActivity){
									((BaseActivity)context).hideLoading();
								}
								AlertMessage.showShort("修改成功");
								if (promise!=null){
									promise.resolve("success");
								}
								// On success the select dialog closes first, then the shared
								// sheet. On error both stay open, so another row can be picked and
								// saved again.
								invoiceSelectDialog.dismiss();
								invoiceDialog.dismiss();
							}

							@Override
							public void onCallError(int retCode, MtopResponse mr, String errorMsg, Object ret) {
								super.onCallError(retCode, mr, errorMsg, ret);
								if (context instanceof BaseActivity){
									((BaseActivity)context).hideLoading();
								}
								AlertMessage.showShort("修改失败");
							}
						});
						// Closes the confirmation right after the request is issued, before either
						// callback runs. The outcome then shows only as a toast and, on success,
						// as the other dialogs closing.
						dialog.dismiss();

					}
				})
				.setOnCancelClickListener("取消", R.color.gray_99A0AD, new OnCancelClickListener() {
					@Override
					public void onCancelClick(NiceDialog dialog, View view) {
						// Cancel closes only the confirmation; the select dialog and the sheet
						// remain.
						dialog.dismiss();
					}
				}).create().show();


	}




	/**
	 * Weex version of the Promise overload, with the same sheet, the same row rules and the same
	 * follow-up dialogs. Success is reported by invoking successCallback with "success". type must
	 * not be null here either, because of the String switch.
	 */
	public void dialogInvoiceModify(final Context context , String type,final MUSCallback successCallback){

		final View view = View.inflate(context , R.layout.dialog_invoice_set , null);
		switch (type){
			case "-1":
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.INVISIBLE);
				break;
			case "1":
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "2":
			case "3":
			case "4":
				view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "5":
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
		}



		// As in the Promise version, the sheet closes after the unsupport confirm dialog has been
		// opened.
		view.findViewById(R.id.rl_invoice_unsupport).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_invoice_support).setVisibility(View.GONE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				showUnsupportInvoiceDialog(context,successCallback);
				invoiceDialog.dismiss();
			}
		});

		view.findViewById(R.id.rl_invoice_support).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.iv_invoice_unsupport).setVisibility(View.GONE);
				view.findViewById(R.id.iv_invoice_support).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_invoice_unsupport).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_invoice_support).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				// Continues into the MUSCallback select dialog with the same type, so its
				// preselected row matches this sheet.
				showSupportInvoiceSelectDialog(context, type,successCallback);
			}
		});

		// Replaces the shared field, so any sheet stored by an earlier call of either overload is
		// no longer reachable from it.
		invoiceDialog = NiceDialog.newDialog(context)
				.setContentHolder(new ViewHolder(view))
				.setGravity(Gravity.BOTTOM)
				.setCancelable(true)
				.create();
		invoiceDialog.show();
	}


	/**
	 * Weex copy of the unsupport confirmation; the only difference is that success is reported
	 * through successCallback.
	 */
	private void showUnsupportInvoiceDialog(final Context context,final MUSCallback successCallback){

		final View view = View.inflate(context , R.layout.dialog_unsupport_invoice , null);


		final NiceDialog unSupportDialog = NiceDialog.newDialog(context)
				.setContentHolder(new ViewHolder(view))
				.setGravity(Gravity.CENTER)
				.setCancelable(true)
				.create();

		view.findViewById(R.id.tv_bt_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the same fixed code "5" as the Promise path, and both callbacks close this
				// dialog.
				MtopService.modifyShopOrderSetTakeoutInvoice("5" , new MtopNetCallback<Void>() {
					@Override
					public void onRequestSuccess(String action, String retMsg, Void data) {
						if (context instanceof BaseActivity){
							((BaseActivity)context).hideLoading();
						}
						AlertMessage.show("修改成功");
						// Uses invoke where the Promise path resolves; a null callback is skipped.
						if (successCallback!=null){
							successCallback.invoke("success");
						}
						unSupportDialog.dismiss();
					}

					@Override
					public void onCallError(int retCode, MtopResponse mr, String errorMsg, Object ret) {
						super.onCallError(retCode, mr, errorMsg, ret);
						if (context instanceof BaseActivity){
							((BaseActivity)context).hideLoading();
						}
						AlertMessage.show("修改失败");
						unSupportDialog.dismiss();
					}
				});
			}
		});

		view.findViewById(R.id.tv_bt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				unSupportDialog.dismiss();
			}
		});

		unSupportDialog.show();

	}

	/**
	 * Weex copy of the select dialog. The rows map to 2, 3 and 4, and the preselection and taps
	 * change invoiceType.
	 */
	private void showSupportInvoiceSelectDialog(final Context context, String type,final MUSCallback successCallback){
		// The initial marks are hidden with INVISIBLE, which keeps their space, while row taps use
		// GONE, which removes it. Row layout can therefore shift after the first tap, as in the
		// Promise version.
		final View view = View.inflate(context , R.layout.dialog_invoice_support_select , null);

		// Follows the same ordering rule as the Promise copy: the leading default handles every
		// value except "2", "3" and "4".
		switch (type){
			default:
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.INVISIBLE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.INVISIBLE);
				break;
			case "2":
				invoiceType=2;
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "3":
				invoiceType=3;
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
			case "4":
				invoiceType=4;
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				break;
		}


		// Row taps here write the same shared invoiceType field that the Promise copy uses.
		view.findViewById(R.id.rl_paper_invoice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.GONE);
				invoiceType=2;
			}
		});

		view.findViewById(R.id.rl_scanning_invoice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.VISIBLE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.GONE);
				invoiceType=3;
			}
		});

		view.findViewById(R.id.rl_electronic_invoice).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				view.findViewById(R.id.rl_paper_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_scanning_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify_gray));
				view.findViewById(R.id.rl_electronic_invoice).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_invoice_modify));
				view.findViewById(R.id.iv_paper_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_scanning_invoice).setVisibility(View.GONE);
				view.findViewById(R.id.iv_electronic_invoice).setVisibility(View.VISIBLE);
				invoiceType=4;
			}
		});

		// Save passes this dialog on so a successful confirmation can dismiss it. The cancel
		// button closes only this dialog and returns to the sheet.
		NiceDialog invoiceSelectDialog = NiceDialog.newDialog(context)
				.setContentHolder(new ViewHolder(view))
				.setGravity(Gravity.CENTER)
				.setCancelable(true)
				.setOnOkClickListener("保存", R.color.red_fb5a5a, new OnOkClickListener() {
					@Override
					public void onOkClick(final NiceDialog dialog, View view) {
						// Sends whatever invoiceType holds now, which is left over from an earlier
						// flow only when type preselects no row and no row was tapped.
						showInvoiceSureDialog(context,invoiceType,dialog,successCallback);
					}
				})
				.setOnCancelClickListener("上一步", R.color.gray_99A0AD, new OnCancelClickListener() {
					@Override
					public void onCancelClick(final NiceDialog dialog, View view) {
						dialog.dismiss();
					}
				})
				.create();

		invoiceSelectDialog.show();
	}

	/**
	 * Weex copy of the confirm step, with the same prompts and request; success invokes
	 * successCallback instead of resolving a promise.
	 */
	private void showInvoiceSureDialog(final Context context,final int surePosition,final NiceDialog invoiceSelectDialog, final MUSCallback successCallback){
		final View view = View.inflate(context, R.layout.dialog_invoice_sure, null);
		TextView contextTv = view.findViewById(R.id.tv_context);
		switch (surePosition){
			case 2:
				contextTv.setText("确认修改为“提供纸质发票”吗？");
				break;
			case 3:
				contextTv.setText("确认修改为“支持扫码开票”吗？");
				break;
			case 4:
				contextTv.setText("确认修改为“人工开具电子发票”吗？");
				break;
		}

		NiceDialog.newDialog(context)
				.setContentHolder(new ViewHolder(view))
				.setGravity(Gravity.CENTER)
				.setCancelable(true)
				.setOnOkClickListener("确认", R.color.red_fb5a5a, new OnOkClickListener() {
					@Override
					public void onOkClick(NiceDialog dialog, View view) {
						// Sends the code as a decimal string, so 2 becomes "2".
						MtopService.modifyShopOrderSetTakeoutInvoice(String.valueOf(surePosition), new MtopNetCallback<Void>() {
							@Override
							public void onRequestSuccess(String action, String retMsg, Void data) {
								if (context instanceof BaseActivity){
									((BaseActivity)context).hideLoading();
								}
								AlertMessage.showShort("修改成功");
								if (successCallback!=null){
									successCallback.invoke("success");
								}
								invoiceSelectDialog.dismiss();
								// Closes whichever sheet invoiceDialog holds at reply time, after
								// the select dialog.
								invoiceDialog.dismiss();
							}

							@Override
							public void onCallError(int retCode, MtopResponse mr, String errorMsg, Object ret) {
								super.onCallError(retCode, mr, errorMsg, ret);
								if (context instanceof BaseActivity){
									((BaseActivity)context).hideLoading();
								}
								AlertMessage.showShort("修改失败");
							}
						});
						// As in the Promise copy, the confirmation closes at once, without waiting
						// for the reply.
						dialog.dismiss();

					}
				})
				.setOnCancelClickListener("取消", R.color.gray_99A0AD, new OnCancelClickListener() {
					@Override
					public void onCancelClick(NiceDialog dialog, View view) {
						dialog.dismiss();
					}
				}).create().show();


	}





}
