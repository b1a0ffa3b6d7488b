/*
 * Screen for editing a product description of up to 50 characters. onCreate sets the layout and
 * runs init, which calls initUI first and initReceivedData second, because the second step writes
 * into the field that the first one looks up. Each edit passes through the text watcher to
 * refreshCountView. The right button passes through onRightClick, which returns the text under
 * key_product_desc with RESULT_OK. The left button closes the screen without a result.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterProductDescActivity extends BaseActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView mCountView;
	private EditText mEt;
	/**
	 * Only refreshCountView reads this value; the limit in initReceivedData and onRightClick is a
	 * separate literal 50.
	 */
	private int MAX_LENGTH = 50;

	private View.OnClickListener mOnLeftClickListener = new EnterProductDescActivity$1(this);
	private View.OnClickListener mOnRightClickListener = new EnterProductDescActivity$2(this);
	private TitleTopView mTitleTopView;
	private TextWatcher mTextWatcher = new EnterProductDescActivity$3(this);

	private void init() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8940, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8940, new Class[0], Void.TYPE);
			return;
		}
		initUI();
		initReceivedData();
	}

	private void initReceivedData() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8942, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8942, new Class[0], Void.TYPE);
			return;
		}
		// The text arrives as a serializable extra under key_content. Any value that is not a
		// String, including a missing extra, leaves the field empty and sets no length filter.
		Object content = getIntent().getSerializableExtra("key_content");
		if ((content instanceof String)) {
			this.mEt.setText((CharSequence) content);
			this.mEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(50) });
			// Puts the cursor after the last character, for example at 12 for a 12-character text.
			this.mEt.setSelection(((String) content).length());
		}
	}

	private void initUI() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8941, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8941, new Class[0], Void.TYPE);
			return;
		}
		this.mTitleTopView = ((TitleTopView) findViewById(2131689713));
		this.mTitleTopView.setTitle(2131231516);
		this.mTitleTopView.setLeftImageRes(2130837775);
		this.mTitleTopView.setRightText(2131231386);
		this.mTitleTopView.setOnLeftClickListener(this.mOnLeftClickListener);
		this.mTitleTopView.setOnRightClickListener(this.mOnRightClickListener);
		this.mEt = ((EditText) findViewById(2131690025));
		// The watcher is attached before initReceivedData sets the incoming text, so that setText
		// also updates the counter.
		this.mEt.addTextChangedListener(this.mTextWatcher);
		this.mCountView = ((TextView) findViewById(2131690026));
	}

	final void onRightClick() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8943, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8943, new Class[0], Void.TYPE);
			return;
		}
		String desc = this.mEt.getEditableText().toString();
		// More than 50 characters is rejected with a toast and the screen stays open; exactly 50
		// is accepted.
		if (desc.length() > 50) {
			Toast.makeText(this, "最多输入50字,无法进行保存", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("key_product_desc", desc);
		setResult(RESULT_OK, intent);
		finish();
	}

	final void refreshCountView() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8944, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8944, new Class[0], Void.TYPE);
			return;
		}
		String text = this.mEt.getEditableText().toString();
		// For example, 50 - 53 = -3 for a 53-character text: -3 is shown in the first colour, and
		// 0 or more uses the second colour.
		int remaining = this.MAX_LENGTH - text.length();
		this.mCountView.setText(String.valueOf(remaining));
		if (remaining < 0) {
			this.mCountView.setTextColor(getResources().getColor(2131558432));
			return;
		}
		this.mCountView.setTextColor(getResources().getColor(2131558509));
	}

	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 8939,
				new Class[] { Bundle.class }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 8939,
					new Class[] { Bundle.class }, Void.TYPE);
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(2130903117);
		init();
	}
}
