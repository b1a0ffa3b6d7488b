/*
 * Debug screen for editing a JSON text kept in SettingsManager under "debug_manifest_header".
 * createContentView inflates the layout and fills the edit field with the stored value when it is
 * not empty. It then wires a save button and a delete button to the same field. Save stores the
 * text only when it parses as a JSON object. Delete stores an empty string and clears the field.
 */
package com.baidu.lbs.xinlingshou.debug;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AlertMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManifestRequestHeaderActivity extends BaseTitleActivity {
    private static transient IpChange $ipChange;

    public static void start(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1635906204")) {
            ipChange.ipc$dispatch("-1635906204", new Object[]{activity});
            return;
        }
        // Started from the caller's activity, so no new-task flag is needed.
        activity.startActivity(new Intent(activity, ConfigManifestRequestHeaderActivity.class));
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "427937044")) {
            return (View) ipChange.ipc$dispatch("427937044", new Object[]{this});
        }
        View inflate = View.inflate(this, R.layout.debug_config_manifest_layout, null);
        EditText editText = (EditText) inflate.findViewById(R.id.header_et);
        String savedHeader = SettingsManager.getInstance().getString("debug_manifest_header");
        // An empty stored value, which the delete button writes, leaves the field blank.
        if (!TextUtils.isEmpty(savedHeader)) {
            editText.setText(savedHeader);
        }
        // Both handlers capture the same EditText, so they read and reset the field shown on
        // screen.
        inflate.findViewById(R.id.save_btn).setOnClickListener(view -> saveManifestHeader(editText, view));
        inflate.findViewById(R.id.btn_delete).setOnClickListener(view -> clearManifestHeader(editText, view));
        return inflate;
    }

    private static void saveManifestHeader(EditText editText, View view) {
        String headerText = editText.getText().toString();
        boolean isJsonObject = false;
        try {
            // The text is parsed only to check it; the object is thrown away and the raw text is
            // stored as typed. For example, {"a":1} passes, while [1] or empty input throws and is
            // rejected.
            new JSONObject(headerText);
            isJsonObject = true;
        } catch (JSONException e) {
            // not valid JSON, rejected below
        }
        if (isJsonObject) {
            AlertMessage.showShort("保存成功");
            // The success message is shown before the write.
            SettingsManager.getInstance().putString("debug_manifest_header", headerText);
            return;
        }
        // Rejected input leaves the stored value as it was.
        AlertMessage.showShort("输入格式错误");
    }

    private static void clearManifestHeader(EditText editText, View view) {
        // Writes an empty string instead of removing the key; createContentView treats empty as no
        // value.
        SettingsManager.getInstance().putString("debug_manifest_header", "");
        AlertMessage.showShort("删除成功");
        editText.setText("");
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2077784535")) {
            return (String) ipChange.ipc$dispatch("-2077784535", new Object[]{this});
        }
        return "配置Manifest header";
    }
}
