/*
 * Shows a one-field screen where the user re-enters a personal certificate number, and returns the
 * PersonQualificationEntity it was given once the typed text equals that entity's getTypeNumber().
 * A caller opens it with startPersonInfoCheckActivity, which puts the entity and request code into
 * the Intent. onCreate reads them back, binds the views, and sets up the title and the text
 * watcher. Matching is checked by the watcher after each edit and by
 * PersonInfoEditorActionListener on the keyboard's search action. PersonInfoCheckHandler raises
 * the keyboard shortly after the field gets focus.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget;

import com.baidu.lbs.xinlingshou.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 证件号校验
 */
@Deprecated
public class PersonInfoCheckActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra keys: BEAN and REQUEST_CODE carry the input, and PERSON_QUALIFICATION_ENTITY
     * carries the entity back in the RESULT_OK data.
     */
    public static final String BEAN = "bean";
    public static final String REQUEST_CODE = "request_code";
    public static final String PERSON_QUALIFICATION_ENTITY = "PersonQualificationEntity";
    /**
     * Checked by each PatchProxy.isSupport call below; when that call reports support, the
     * method's own body is skipped and PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with this activity so that the delayed message from focusEt can call back into
     * showInputMethod.
     */
    private Handler handler = new PersonInfoCheckHandler(this);
    /**
     * Package-private, like et_edit and tv_error_msg, because PersonInfoEditorActionListener reads
     * these three fields directly.
     */
    PersonQualificationEntity bean;
    /**
     * Read from the REQUEST_CODE extra, or -1 when it is absent; nothing else in this class reads
     * it.
     */
    private int requestCode;
    EditText et_edit;
    TextView tv_error_msg;
    /**
     * Set once a full-length wrong number has been flagged, so the error text and background are
     * not applied again on every later edit. It is reset when the input becomes shorter than the
     * expected number.
     */
    boolean hasInputWrong = false;
    private ImageView iv_back;
    private TextView tv_title;
    ImageView iv_clear;
    private TextView.OnEditorActionListener mOnEditorActionListener = new PersonInfoEditorActionListener(this);


    /**
     * The entity goes in as a Serializable extra, matching getSerializableExtra in getExtra.
     * requestCode is used both as the extra and as the result code the caller's onActivityResult
     * will receive.
     */
    public static void startPersonInfoCheckActivity(Activity activity, PersonQualificationEntity personQualificationEntity, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, personQualificationEntity, new Integer(requestCode)}, null, changeQuickRedirect, true, 4382, new Class[]{Activity.class, PersonQualificationEntity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, personQualificationEntity, new Integer(requestCode)}, null, changeQuickRedirect, true, 4382, new Class[]{Activity.class, PersonQualificationEntity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, PersonInfoCheckActivity.class);
        intent.putExtra(BEAN, personQualificationEntity);
        intent.putExtra(REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
        if (activity instanceof Activity) {
            activity.overridePendingTransition(2130968618, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4383, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4383, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(2130903607);
            // initView must run before initData: it calls getExtra to fill bean and binds tv_title
            // and et_edit, and initData dereferences all of them.
            initView();
            initData();
        }
    }

    private void getExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4384, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4384, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // A missing BEAN extra leaves bean null, and initData then fails on bean.getDetail(), so
        // every start must supply the entity.
        bean = (PersonQualificationEntity) intent.getSerializableExtra(BEAN);
        requestCode = intent.getIntExtra(REQUEST_CODE, -1);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4385, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4385, new Class[0], Void.TYPE);
            return;
        }
        getExtra();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_error_msg = (TextView) findViewById(R.id.tv_error_msg);
        et_edit = (EditText) findViewById(R.id.et_edit);
        iv_back.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        // The editor action listener handles only the keyboard's action key; ordinary typing goes
        // through the text watcher added in initData.
        et_edit.setOnEditorActionListener(mOnEditorActionListener);
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4386, new Class[0], Void.TYPE);
            return;
        }
        // Picks the title from the detail's level-2 type: 301 to 304 each get their own prompt.
        // Any other value, or a null detail, keeps whatever title the layout defines.
        if (bean.getDetail() != null) {
            switch (bean.getDetail().getLevel2type()) {
                case 301:
                    tv_title.setText("请输入身份证号");
                    break;
                case 302:
                    tv_title.setText("请输入港澳居民来往内地通行证号");
                    break;
                case 303:
                    tv_title.setText("请输入台胞证号");
                    break;
                case 304:
                    tv_title.setText("请输入护照号");
                    break;
                default:
                    break;
            }
        }
        // Focuses the field and schedules the keyboard before the watcher is attached.
        focusEt();
        et_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 4380, new Class[]{Editable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 4380, new Class[]{Editable.class}, Void.TYPE);
                    return;
                }
                // Example with an expected number of length 6: a sixth character that makes the
                // text equal to it sets RESULT_OK with the entity and closes the screen. A sixth
                // character that makes it differ shows the error. Text longer than 6 matches no
                // branch, so the state stays as it was, and deleting back to 5 or fewer characters
                // clears the error.
                if (et_edit.getText().length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    // With no expected number, editing only shows the clear icon, and neither this
                    // watcher nor the editor listener can ever return a result.
                    if (bean.getTypeNumber() != null) {
                        if (et_edit.getText().length() == bean.getTypeNumber().length()) {
                            if (et_edit.getText().toString().equals(bean.getTypeNumber())) {
                                Intent intent = new Intent();
                                intent.putExtra(PERSON_QUALIFICATION_ENTITY, bean);
                                setResult(Activity.RESULT_OK, intent);
                                finishWithAnim();
                            } else {
                                if (!hasInputWrong) {
                                    tv_error_msg.setText("您输入的证件号码有误");
                                    et_edit.setBackgroundResource(2130838295);
                                }
                                hasInputWrong = true;
                            }
                        } else if (et_edit.getText().length() < bean.getTypeNumber().length()) {
                            hasInputWrong = false;
                            // Resets the view only while an error is showing. This also clears an
                            // error set by PersonInfoEditorActionListener, because that path does
                            // not touch hasInputWrong.
                            if (tv_error_msg.getText().length() > 0) {
                                tv_error_msg.setText("");
                                et_edit.setBackgroundResource(2130838294);
                            }
                        }
                    }
                }
            }
        });
    }

    private void focusEt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4387, new Class[0], Void.TYPE);
            return;
        }
        et_edit.setFocusable(true);
        et_edit.setFocusableInTouchMode(true);
        et_edit.requestFocus();
        // The handler ignores the message code and calls showInputMethod when the message arrives
        // 100 ms later.
        handler.sendEmptyMessageDelayed(1, 100);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4388, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4388, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                // Hides the keyboard before closing; the back key path in onBackPressed closes
                // without this step.
                dismissInputMethod();
                finishWithAnim();
                break;
            case R.id.iv_clear:
                iv_clear.setVisibility(View.GONE);
                // Clearing fires afterTextChanged with length 0, which does nothing. For that
                // reason the error text and background are cleared here directly.
                et_edit.getText().clear();
                tv_error_msg.setText("");
                et_edit.setBackgroundResource(2130838294);
                break;
            default:
                break;
        }
    }

    final void dismissInputMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4389, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4389, new Class[0], Void.TYPE);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et_edit.getApplicationWindowToken(), 0);
        }
    }

    final void showInputMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4390, new Class[0], Void.TYPE);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et_edit, 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4391, new Class[0], Void.TYPE);
            return;
        }
        // Closes without calling setResult, so the caller receives RESULT_CANCELED and no data.
        finishWithAnim();
    }

    final void finishWithAnim() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4392, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4392, new Class[0], Void.TYPE);
            return;
        }
        // overridePendingTransition is called right after finish() so that the given exit
        // transition applies to this closing screen.
        finish();
        overridePendingTransition(0, 2130968619);
    }
}
