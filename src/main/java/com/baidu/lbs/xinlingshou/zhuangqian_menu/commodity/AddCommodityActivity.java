/*
 * Lets the user type, scan or fetch a random UPC code, then asks the server whether the shop
 * already uses it and routes to EnterCommodityActivity. onCreate calls init, which wires the title
 * bar, the text field and three icon views to shared listeners. The text watcher keeps the confirm
 * button and delete icon in step with whether the field is empty. Confirm calls checkUpc, which
 * stores the typed code in mUpc before the request so onCheckUpcDone can forward it. A code
 * already in use stores mSkuId and shows a dialog whose OK opens the entry screen with that SKU
 * id; scan results and random codes both arrive by setting the field's text, which fires the
 * watcher.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CheckUpc;
import com.baidu.lbs.net.type.RandomUpc;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.dtr.zxing.activity.CaptureActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AddCommodityActivity extends BaseActivity {
    /**
     * Robust hot-patch hook: every method below first asks PatchProxy.isSupport whether a patch
     * replaces it, and if so runs the patch through accessDispatch and returns without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 扫描
    private static final int ZBAR_SCANNER_REQUEST = 0;
    private TitleTopView mTitleTopView;
    EditText mUpcEt;
    /**
     * Clickable icons that share mOnClickListener. The listener tells them apart by reference: one
     * clears the field, one opens the scanner and one fetches a random code.
     */
    View mUpcDel,mScanUpc,mGenerateUpc;
    private ComDialog mCommodityExistDialog;

    /**
     * mUpc holds the code last sent for checking, not the live field text. mSkuId is set only when
     * the server reports the code as in use, and startEditCommodityActivity reads it.
     */
    private String mUpc,mSkuId;

    private OnClickListener mOnLeftClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7991, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7991, new Class[]{View.class}, Void.TYPE);
                return;
            }
            finish();
        }
    };

    /**
     * Confirm button in the title bar; refreshTitleTop enables it only while the field holds text,
     * so a check is never started from an empty field through this button.
     */
    private OnClickListener mOnRightClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7992, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7992, new Class[]{View.class}, Void.TYPE);
                return;
            }
            checkUpc();
        }
    };

    /**
     * Closes the "already exists" dialog before opening the entry screen for the SKU stored in
     * mSkuId.
     */
    private DialogInterface.OnClickListener mOnDialogOkClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 7993, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 7993, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            dismissCommodityExistDialog();
            startEditCommodityActivity();
        }
    };
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (	PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 7994, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 7994, new Class[]{View.class}, Void.TYPE);
                return;
            }
            if (v == mGenerateUpc) {
                getRandomUpc();
            } else if (v == mScanUpc) {
                // 扫描
                startZbarScanner();
            } else if (v == mUpcDel) {
                // Clearing the text fires mTextWatcher, which disables confirm and hides this
                // delete icon again.
                mUpcEt.setText("");
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (	PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7998, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7998, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhuangqian_activity_enter_upc);
        // Must run after setContentView, because init looks up its views in the inflated layout
        // and they would otherwise be null.
        init();
    }

    private void init() {
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7999, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7999, new Class[0], Void.TYPE);
            return;
        }
        mTitleTopView = (TitleTopView) findViewById(R.id.titletop_enter_upc_view);
        mTitleTopView.setTitle(R.string.title_enter_upc);
        mTitleTopView.setLeftImageRes(R.drawable.zhuangqian_ic_nav_back_light);
        mTitleTopView.setRightText(R.string.txt_ensure);

        mTitleTopView.setOnLeftClickListener(mOnLeftClickListener);
        mTitleTopView.setOnRightClickListener(mOnRightClickListener);
        mUpcEt = (EditText) findViewById(R.id.et_upc_enter_upc);
        mUpcEt.addTextChangedListener(mTextWatcher);

        mUpcDel = findViewById(R.id.iv_del_upc_enter_upc);
        mUpcDel.setOnClickListener(mOnClickListener);
        mScanUpc = findViewById(R.id.iv_scan_enter_upc);
        mScanUpc.setOnClickListener(mOnClickListener);
        mGenerateUpc = findViewById(R.id.iv_generate_enter_upc);
        mGenerateUpc.setOnClickListener(mOnClickListener);

        // Sets the starting state, because the watcher reacts only to later edits; with an empty
        // field, confirm starts disabled and the delete icon hidden.
        refreshTitleTop();
    }

    final void getRandomUpc(){
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8000, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8000, new Class[0], Void.TYPE);
            return;
        }
        // The generated code arrives in mRandomUpcCallback, which writes it into the field.
        NetInterface.getRandomUpc(mRandomUpcCallback);
    }

    final void checkUpc(){
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8001, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8001, new Class[0], Void.TYPE);
            return;
        }
        String shopId=LoginManager.getInstance().getShopId();
        // Saved before the request so onCheckUpcDone forwards the exact code that was checked,
        // even if the field is edited while the request is pending.
        mUpc=mUpcEt.getEditableText().toString();
        NetInterface.checkUpc(shopId,mUpc,mCheckUpcCallback);
    }

    final void onCheckUpcDone(CheckUpc checkUpc){
        if (	PatchProxy.isSupport(new Object[]{checkUpc}, this, changeQuickRedirect, false, 8002, new Class[]{CheckUpc.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{checkUpc}, this, changeQuickRedirect, false, 8002, new Class[]{CheckUpc.class}, Void.TYPE);
            return;
        }
        // A null response does nothing: no dialog opens and no screen is started.
        if(checkUpc!=null){
            // is_use equal to "1" means the shop already has this code, so its sku_id is kept for
            // the dialog's OK action instead of opening a blank entry.
            if("1".equals(checkUpc.is_use)){
                mSkuId=checkUpc.sku_id;
                showCommodityExistDialog();
            }else{
                Intent intent=new Intent();
                intent.setClass(this,EnterCommodityActivity.class);
                // If upc_type is "1", the server's upc_id is passed under KEY_UPC_ID; any other
                // value, null included, passes the typed code under KEY_UPC.
                if("1".equals(checkUpc.upc_type)){
                    intent.putExtra(Constant.KEY_UPC_ID,checkUpc.upc_id);
                }else{
                    intent.putExtra(Constant.KEY_UPC,mUpc);
                }
                startActivity(intent);
            }
        }
    }

    final void refreshTitleTop(){
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8003, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8003, new Class[0], Void.TYPE);
            return;
        }
        // An empty field disables confirm and hides the delete icon. INVISIBLE keeps the icon's
        // layout space, so the row does not shift as text appears.
        if(TextUtils.isEmpty(mUpcEt.getEditableText().toString())){
            mTitleTopView.setRightViewEnabled(false);
            mUpcDel.setVisibility(View.INVISIBLE);
        }else{
            mUpcDel.setVisibility(View.VISIBLE);
            mTitleTopView.setRightViewEnabled(true);
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (	PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 7995, new Class[]{Editable.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 7995, new Class[]{Editable.class}, Void.TYPE);
                return;
            }
            // Runs after every change, including setText from the scanner result, the random code
            // and the delete icon.
            refreshTitleTop();
        }
    };


    /**
     * Handles only the success callback; null data leaves the field unchanged.
     */
    private NetCallback<RandomUpc> mRandomUpcCallback=new NetCallback<RandomUpc>() {

        @Override
        public void onRequestSuccess(int code,String msg,RandomUpc data) {
            if (	PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 7996, new Class[]{Integer.TYPE, String.class, RandomUpc.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 7996, new Class[]{Integer.TYPE, String.class, RandomUpc.class}, Void.TYPE);
                return;
            }
            if(data!=null){
                mUpcEt.setText(data.upc);
            }
        }
    };

    private NetCallback<CheckUpc> mCheckUpcCallback=new NetCallback<CheckUpc>() {

        @Override
        public void onRequestSuccess(int code,String msg,CheckUpc data) {
            if (	PatchProxy.isSupport(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 7997, new Class[]{Integer.TYPE, String.class, CheckUpc.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), msg, data}, this, changeQuickRedirect, false, 7997, new Class[]{Integer.TYPE, String.class, CheckUpc.class}, Void.TYPE);
                return;
            }
            // data may be null, in which case onCheckUpcDone does nothing.
            onCheckUpcDone(data);
        }
    };
    /**
     * 开始zbar扫描
     */
    final void startZbarScanner(){
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8004, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8004, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, CaptureActivity.class);
        // Any exception from starting the scanner is only printed, so the screen stays on the
        // entry form.
        try {
            startActivityForResult(intent, ZBAR_SCANNER_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCommodityExistDialog(){
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8005, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8005, new Class[0], Void.TYPE);
            return;
        }
        // The dialog is dismissed before being shown. It is built on first use and then reused,
        // keeping its text and its OK listener.
        dismissCommodityExistDialog();
        if(mCommodityExistDialog==null){
            mCommodityExistDialog=new ComDialog(this);
            mCommodityExistDialog.getContentView().setText(R.string.txt_commodity_existed);
            mCommodityExistDialog.getOkView().setText(R.string.txt_ok);
            mCommodityExistDialog.setOkClickListener(mOnDialogOkClickListener);
        }
        mCommodityExistDialog.show();
    }

    final void dismissCommodityExistDialog(){
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8006, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8006, new Class[0], Void.TYPE);
            return;
        }
        // A null dialog means it was never built, so there is nothing to close.
        if(mCommodityExistDialog!=null){
            mCommodityExistDialog.dismiss();
        }
    }

    final void startEditCommodityActivity(){
        if (	PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8007, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8007, new Class[0], Void.TYPE);
            return;
        }
        Intent intent=new Intent();
        intent.setClass(this,EnterCommodityActivity.class);
        // mSkuId comes from the last in-use check in onCheckUpcDone.
        intent.putExtra(Constant.KEY_SKU_ID,mSkuId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (	PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8008, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8008, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Accepts only OK results for the scanner request; a cancelled scan or a null Intent
        // leaves the field as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == ZBAR_SCANNER_REQUEST && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The scanner returns the code under the "result" extra. Setting it fires the
                // watcher, but the code is not checked until confirm is tapped.
                String result = bundle.getString("result");
                mUpcEt.setText(result);
            }
        }
    }
}
