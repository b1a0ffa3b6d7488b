/*
 * Shows a full-screen popup for editing a dish description and hands the result to the presenter.
 * The constructor builds the window and wires its listeners once, and each show call then places
 * it and fills in the current text. Save passes non-empty text to the presenter's modifyDesc and
 * closes the popup directly. Back goes through dismiss, which closes the popup only after a
 * confirmation dialog.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;

public class DishDescPopWindow {
    Context mContext;
    PopupWindow mPopwindow;
    Button mBtnBack;
	Button mBtnSave;
    EditText mEtDesc;
    TextView mTvWordsLeft;
    DishEnterPresenter mPresenter;
    View mAnchor;
	
    DishDescPopWindow(Context context, View anchor, DishEnterPresenter presenter) {
        this.mContext = context;
        this.mAnchor = anchor;
        this.mPresenter = presenter;
        init();
    }
	
    private void init() {
		// Focusable lets the EditText take keyboard input, and disabling clipping lets the window
		// be placed at the status-bar offset used in show.
		mPopwindow = new PopupWindow(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mPopwindow.setClippingEnabled(false);
		mPopwindow.setOutsideTouchable(true);
		mPopwindow.setFocusable(true);

		View mRootView = View.inflate(mContext, R.layout.popup_desc_selection, null);
		mPopwindow.setContentView(mRootView);

		mBtnBack = (Button) mRootView.findViewById(R.id.btn_change_desc_back);
		mBtnSave = (Button) mRootView.findViewById(R.id.btn_save);
		mEtDesc = (EditText) mRootView.findViewById(R.id.et_dish_desc);
        mTvWordsLeft = (TextView) mRootView.findViewById(R.id.tv_desc_words_left);
        // Matches the 300 used by the text watcher, so an empty field reads as 300 left.
        mTvWordsLeft.setText("300");
		
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		mBtnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TextUtils.isEmpty only rejects null or zero length, so text made of only spaces
				// is still saved.
				if (!TextUtils.isEmpty(mEtDesc.getText())){
					mPresenter.modifyDesc(mEtDesc.getText().toString());
					mPopwindow.dismiss();
				} else {
					AlertMessage.show("请输入菜品描述");
				}
			}
		});

		mEtDesc.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Remaining count is 300 minus the current length; for example, 280 characters
				// shows 20.
				mTvWordsLeft.setText(300 - s.length() + "");
				// The toast fires only when the count lands exactly on zero.
				if (300 - s.length() == 0 ) {
					AlertMessage.show("最多300字");
				}
			}
		});

    }
	
    public void show(String desc) {
        // The y offset pushes the content below the status bar.
        mPopwindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, 0, getStatusHeight());
		// Setting the text after showing runs afterTextChanged, so the counter matches the
		// supplied description.
		mEtDesc.setText(desc);
    }

	public static int getStatusHeight() {
		int result = 0;
		Resources resources = DuApp.getAppContext().getResources();
		// getIdentifier returns 0 when the dimension is not found, so the height falls back to 0.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = resources.getDimensionPixelSize(resourceId);
		}
		return result;
	}

    /**
     * Does not close the popup itself; only the dialog's OK button closes both the dialog and the
     * popup.
     */
    public void dismiss() {
		final ComDialog dialog = new ComDialog(mContext);
		TextView dialogText = dialog.getContentView();
		dialogText.setText("您确定要退出菜品描述？\n 已录入的内容将不会保存");
		dialog.setOkClickListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				dialog.dismiss();
				mPopwindow.dismiss();
			}
		});
		dialog.show();
    }
    
	public boolean isShowing() {
        return mPopwindow.isShowing();
	}
	
}
