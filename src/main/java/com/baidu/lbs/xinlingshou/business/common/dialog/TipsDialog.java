/*
 * Lets the user set a tip, or a dispatch fee when isAdd is false, for an order and send it to the
 * server. The amount comes either from one of five preset chips or from a typed field; both paths
 * write the shared mCurrentTip, and targetView remembers which chip was tapped last. Choosing a
 * chip clears the typed text, and touching the field deselects the chip, so only one source holds
 * the amount at a time. Confirm checks that the amount is a positive number, calls modifyTip, and
 * on completion refreshes the order list and the presenter's data before closing. The constructor
 * builds everything, so show() can follow at once.
 */
package com.baidu.lbs.xinlingshou.business.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailPresenter;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.MTopPizzaService;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

public class TipsDialog implements View.OnClickListener {
	/**
	 * Amounts for the chips tv_one, tv_two, tv_three, tv_five and tv_eight, in that order.
	 */
	private static final String[] arr = {"1", "2", "3", "5", "8"};
	private Context mContext;
	private Dialog dialog;
	private View view;
	private TextView tv_title;
	private TextView tv_suggest_price;
	private TextView tv_one;
	private TextView tv_two;
	private TextView tv_three;
	private TextView tv_five;
	private TextView tv_eight;
	private EditText et_input;
	private TextView tv_ok;
	private TextView tv_cancel;
	private String mOrderId;
	private OrderDetailPresenter mPresenter;

	private View ll_et;
	private String mSuggestPrice;
	private String mCurrentTip;
	private String zhongbao_ask_price;
	private boolean isAdd;
	/**
	 * Used as the suggested price when none is passed in.
	 */
	private static final String THREE = "3";

	/**
	 * The chip last passed to setViewState, or null before any chip is tapped; a tap on another
	 * chip deselects it.
	 */
	private TextView targetView;

	public TipsDialog(Context context, boolean isAdd, String suggestPrice, String askPrice, String orderId,
					  OrderDetailPresenter
							  presenter) {
		this.mContext = context;
		this.mSuggestPrice = suggestPrice;
		this.zhongbao_ask_price = askPrice;
		this.mOrderId = orderId;
		this.mPresenter = presenter;
		this.isAdd = isAdd;
		initDialog();
	}

	private void initDialog() {
		view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_tips, null);
		dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		//设置弹框宽度
		lp.width = DisplayUtils.getDisplayWidth() - DisplayUtils.dip2px(105);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.CENTER);
		// initView must come first, because initData writes to tv_title and tv_suggest_price.
		initView();
		initData();
	}

	private void initView() {
		tv_title = view.findViewById(R.id.tv_title);
		tv_suggest_price = view.findViewById(R.id.tv_suggest_price);
		ll_et = view.findViewById(R.id.ll_et);
		tv_one = view.findViewById(R.id.tv_one);
		tv_two = view.findViewById(R.id.tv_two);
		tv_three = view.findViewById(R.id.tv_three);
		tv_five = view.findViewById(R.id.tv_five);
		tv_eight = view.findViewById(R.id.tv_eight);
		et_input = view.findViewById(R.id.et_input);
		tv_ok = view.findViewById(R.id.tv_ok);
		tv_cancel = view.findViewById(R.id.tv_cancel);
		tv_ok.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_one.setOnClickListener(this);
		tv_two.setOnClickListener(this);
		tv_three.setOnClickListener(this);
		tv_five.setOnClickListener(this);
		tv_eight.setOnClickListener(this);
		// Touching the field deselects any chip and sets mCurrentTip to the typed text, which is
		// kept. Returning false lets the EditText still take focus and handle the touch.
		et_input.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ll_et.setBackground(mContext.getResources().getDrawable(R.drawable.tips_select));
				resetBackGround(true);
				return false;
			}
		});
		et_input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String inputValue = et_input.getText().toString();
				if (inputValue.length() >= 1) {
					// Input that starts with a dot is cleared. A value over 20 is cleared with a
					// warning. A second decimal digit is removed, so "3.45" becomes "3.4" and the
					// cursor moves to the end. setText and clear run this listener again on the
					// new text, which then passes.
					if (inputValue.startsWith(".")) {
						et_input.getText().clear();
					} else if (Double.valueOf(inputValue) > 20) {
						et_input.getText().clear();
						AlertMessage.show("小费不可超过20");
					} else if (inputValue.contains(".")) {
						String[] split = inputValue.split("\\.");
						if (split.length > 1) {
							if (split[1].length() > 1) {
								et_input.setText(inputValue.substring(0, inputValue.length() - 1));
								et_input.setSelection(et_input.getText().toString().length());
								AlertMessage.show("最多支持小数点后一位");
							}
						}
					}
				}
				// mCurrentTip follows the field after every edit, including the empty text left by
				// a clear.
				mCurrentTip = et_input.getText().toString();
			}
		});
	}

	private void initData() {
		if (TextUtils.isEmpty(mSuggestPrice)) {
			mSuggestPrice = THREE;
		}
		if (!isAdd) {
			tv_title.setText("加调度费");
		}
		// The suggested price, or "3" when none was given, is formatted into the add_tips string
		// resource.
		String format = String.format(mContext.getString(R.string.add_tips), mSuggestPrice);
		tv_suggest_price.setText(format);
	}

	public void show() {
		if (!dialog.isShowing()) {
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_one:
				// resetBackGround clears the field, and that edit sets mCurrentTip to empty, so
				// the chip's amount must be assigned after the reset and not before.
				resetBackGround(false);
				mCurrentTip = arr[0];
				setViewState(targetView, tv_one);
				break;
			case R.id.tv_two:
				resetBackGround(false);
				mCurrentTip = arr[1];
				setViewState(targetView, tv_two);
				break;
			case R.id.tv_three:
				resetBackGround(false);
				mCurrentTip = arr[2];
				setViewState(targetView, tv_three);
				break;
			case R.id.tv_five:
				resetBackGround(false);
				mCurrentTip = arr[3];
				setViewState(targetView, tv_five);
				break;
			case R.id.tv_eight:
				resetBackGround(false);
				mCurrentTip = arr[4];
				setViewState(targetView, tv_eight);
				break;
			case R.id.et_input:
				resetBackGround(false);
				ll_et.setBackground(mContext.getResources().getDrawable(R.drawable.tips_select));
				break;
			case R.id.tv_cancel:
				// Clears the typed text and highlight before closing, so the next show starts with
				// no typed amount.
				resetBackGround(false);
				dismiss();
				break;
			case R.id.tv_ok:
				_onClick();
				break;
		}
	}


	/**
	 * Tapping a new chip deselects the previous one and highlights the new one. Tapping the same
	 * chip again deselects it and sets mCurrentTip to null; for example, tapping "3" twice leaves
	 * no amount, and confirm then asks for one. The chip's background was already reset to white
	 * by resetBackGround.
	 */
	private void setViewState(TextView preView, TextView currentView) {
		if (preView != null && preView != currentView) {
			preView.setSelected(false);
		}
		if (!currentView.isSelected()) {
			currentView.setBackground(mContext.getResources().getDrawable(R.drawable.tips_select));
			currentView.setSelected(true);
		} else {
			currentView.setSelected(false);
			mCurrentTip = null;
		}
		targetView = currentView;
	}

	/**
	 * isClick true comes from touching the field: the chip selection is cleared and the tip takes
	 * the typed text. False comes from a chip or cancel: the typed text and focus are cleared and
	 * the field's highlight is removed. In both cases every chip background is reset.
	 */
	private void resetBackGround(boolean isClick) {
		if (!isClick) {
			et_input.getText().clear();
			et_input.clearFocus();
			ll_et.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
		} else {
			if (targetView != null) {
				targetView.setSelected(false);
			}
			mCurrentTip = et_input.getText().toString();
		}
		tv_one.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
		tv_two.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
		tv_three.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
		tv_five.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
		tv_eight.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_solid_white));
	}

	private void _onClick() {
		// An empty amount, one that does not parse as a float, or one of zero or less is rejected
		// with a message; for example, "0" parses to 0 and gets the prompt.
		if (TextUtils.isEmpty(mCurrentTip)) {
			AlertMessage.show("请输入或选择小费金额");
			return;
		}
		float price;
		try {
			price = Float.parseFloat(mCurrentTip);
		} catch (Exception e) {
			e.printStackTrace();
			AlertMessage.show("非法输入");
			return;
		}
		if (TextUtils.isEmpty(mCurrentTip) || price <= 0) {
			AlertMessage.show("请输入或选择小费金额");
			return;
		}
		// The amount is sent as the typed or chip string, not the parsed float. When the request
		// completes, the first tab's order list is refreshed, the presenter reloads if one was
		// given, and the dialog closes.
		MTopPizzaService.modifyTip("APOLLO", mOrderId, zhongbao_ask_price, mCurrentTip,
				new MtopDataCallback<Void>() {
					@Override
					public void onRequestComplete(String code, String msg, Void data) {
						GlobalEvent.sendMsgRefreshFistTabOrderList();
						if (mPresenter != null) {
							mPresenter.getData();
						}
						dismiss();
					}
				});
	}
}
