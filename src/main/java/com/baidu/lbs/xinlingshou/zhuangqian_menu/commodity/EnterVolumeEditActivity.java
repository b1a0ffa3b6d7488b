/*
 * Screen for entering a commodity's length, width and height as text, built on BaseTitleActivity's
 * override methods. initReceivedData reads the three values from the Intent into fields, and
 * createContentView inflates the layout and copies those fields into the edit boxes. The boxes
 * therefore show the received values only if initReceivedData has run before createContentView.
 * Confirm returns all three strings under the same keys they arrived with; back closes without a
 * result.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnterVolumeEditActivity extends BaseTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText mEtLength;
    private EditText mEtWidth;
    private EditText mEtHeight;
    private String mLength;
    private String mWidth;
    private String mHeight;

    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8221, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8221, new Class[0], View.class);
        }
        // Passing null as the parent inflates the layout without attaching it. The returned view
        // is what the caller uses as content.
        View v=View.inflate(this, R.layout.activity_enter_volume, null);
        mEtLength=(EditText) v.findViewById(R.id.et_length);
        mEtWidth=(EditText) v.findViewById(R.id.et_width);
        mEtHeight=(EditText) v.findViewById(R.id.et_height);
        // A value that is null because its extra was missing shows as an empty field.
        mEtLength.setText(mLength);
        mEtWidth.setText(mWidth);
        mEtHeight.setText(mHeight);
        return v;
    }

    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8222, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8222, new Class[0], String.class);
        }
        return getResources().getString(R.string.comodity_volume);
    }

    public void completeTitleView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8223, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8223, new Class[0], Void.TYPE);
            return;
        }
        super.completeTitleView();
        // The confirm text is added after the base setup. mTitle comes from the base class.
        mTitle.setRightText(R.string.confirm);
    }

    public void initReceivedData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8224, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8224, new Class[0], Void.TYPE);
            return;
        }
        Intent intent=getIntent();
        // Missing extras give null. The keys match the ones written back in onRightClick, so a
        // previous result can be passed straight back in.
        mLength=intent.getStringExtra("key_volume_length");
        mHeight=intent.getStringExtra("key_volume_height");
        mWidth=intent.getStringExtra("key_volume_width");
    }

    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8225, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8225, new Class[0], Void.TYPE);
            return;
        }
        // The keyboard is hidden for all three fields because any of them may have focus. No
        // result is set, so the caller sees a cancellation.
        Util.dismissInputMethod(mEtHeight);
        Util.dismissInputMethod(mEtWidth);
        Util.dismissInputMethod(mEtLength);
        finish();
    }

    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8226, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8226, new Class[0], Void.TYPE);
            return;
        }
        Util.dismissInputMethod(mEtHeight);
        Util.dismissInputMethod(mEtWidth);
        Util.dismissInputMethod(mEtLength);
        // Values are taken as typed, with no trimming, number parsing or empty check, so "" or
        // "abc" is returned unchanged.
        String length=mEtLength.getEditableText().toString();
        String width=mEtWidth.getEditableText().toString();
        String height=mEtHeight.getEditableText().toString();
        Intent intent=new Intent();
        intent.putExtra("key_volume_width", width);
        intent.putExtra("key_volume_height", height);
        intent.putExtra("key_volume_length", length);
        setResult(RESULT_OK, intent);
        finish();
    }

}
