/*
 * Settings screen for three parameters (data indicators, data handling, time selection), plus a
 * heat-map switch and a close-visual action. onCreate calls the AES clear methods for auto log, PV
 * and leave, then finds the views, wires the listeners and loads the current values from the
 * TrackerPluginAdata singleton into working fields and their labels. Each parameter row opens an
 * AutoLogSettingsDialog keyed by type 1, 2 or 3, and the dialog's callback updates the matching
 * field and label. Edits stay in the working fields until confirm writes all three back and calls
 * trackData, while cancel just finishes. The switch and close-visual act on AppStateManager at
 * once, apart from confirm.
 */
package com.alibaba.aes.autolog.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.AppStateManager;
import com.alibaba.aes.autolog.callback.AutoLogParamsCallback;
import com.alibaba.aes.autolog.dialog.AutoLogSettingsDialog;
import com.alibaba.aes.autolog.visual.TrackerPluginAdata;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * @description: 自动埋点设置页面
 */
public class AutoLogSettingsActivity extends Activity {

    /**
     * This field is shared by the $ipChange checks in each method. When
     * AndroidInstantRuntime.support accepts it for that method's key, the call is forwarded
     * through ipc$dispatch and the method's own body is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private TextView cancelView;
    private TextView confirmView;
    private TextView dataIndicatorsView;
    private TextView dataHandleView;
    private TextView timeSelectView;
    private Switch heatMapSwitch;
    private TextView closeVisualView;

    /**
     * Working copies of the three parameters. Dialog callbacks change them, and only the confirm
     * listener writes them back to TrackerPluginAdata.
     */
    private String dataIndicators;
    private String dataHandle;
    /**
     * Time selection as loaded in initData, left unchanged so confirm can tell trackData whether
     * the user altered it.
     */
    private String originalTimeSelect;
    private String timeSelect;

    /**
     * The open parameter dialog, or null. While it is non-null, showParamsDialog will not open
     * another one.
     */
    private AutoLogSettingsDialog settingsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "92851114")) {
            ipChange.ipc$dispatch("92851114", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById searches it. bindListeners
        // and initData then use those views, so the three calls after it must stay in this order.
        setContentView(R.layout.aes_dialog_aes_settings);
        //清理auto log
        AES.clearAutoLog(AutoLogSettingsActivity.class);
        //清理auto PV
        AES.clearAutoPV(this);
        //清理auto leave
        AES.clearAutoLeave(this);
        //初始化控件
        initViews();
        //绑定事件
        bindListeners();
        //初始化数据
        initData();
    }

    /**
     * Resolves every view that bindListeners and initData dereference; an id absent from the
     * layout would leave its field null.
     */
    private void initViews() {
        if (AndroidInstantRuntime.support($ipChange, "-1402877296")) {
            $ipChange.ipc$dispatch("-1402877296", new Object[]{this});
            return;
        }
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        dataIndicatorsView = findViewById(R.id.aes_tv_data_indicators);
        dataHandleView = findViewById(R.id.aes_tv_data_handle);
        timeSelectView = findViewById(R.id.aes_tv_time_select);
        heatMapSwitch = findViewById(R.id.aes_heat_map_switch);
        closeVisualView = findViewById(R.id.aes_tv_close_visual);
    }

    private void initData() {
        if (AndroidInstantRuntime.support($ipChange, "-413910165")) {
            $ipChange.ipc$dispatch("-413910165", new Object[]{this});
            return;
        }
        // Loads the stored values into the working fields and then shows them in the rows.
        dataIndicators = TrackerPluginAdata.getInstance().getDataIndicators();
        dataHandle = TrackerPluginAdata.getInstance().getDataHandle();
        // Both time fields start from the same getTimeSelect value, so confirming without picking
        // a new time passes true to trackData.
        originalTimeSelect = TrackerPluginAdata.getInstance().getTimeSelect();
        timeSelect = TrackerPluginAdata.getInstance().getTimeSelect();
        dataIndicatorsView.setText(dataIndicators);
        dataHandleView.setText(dataHandle);
        timeSelectView.setText(timeSelect);
    }

    private void bindListeners() {
        if (AndroidInstantRuntime.support($ipChange, "-551034335")) {
            $ipChange.ipc$dispatch("-551034335", new Object[]{this});
            return;
        }
        // Cancel discards the edits, since the working fields are never written back on this path.
        cancelView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-75704823")) {
                    $ipChange.ipc$dispatch("-75704823", new Object[]{this, v});
                    return;
                }
                finish();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-2085808664")) {
                    $ipChange.ipc$dispatch("-2085808664", new Object[]{this, v});
                    return;
                }
                // All three values are written back, changed or not, before trackData runs.
                TrackerPluginAdata.getInstance().setDataIndicators(dataIndicators);
                TrackerPluginAdata.getInstance().setDataHandle(dataHandle);
                TrackerPluginAdata.getInstance().setTimeSelect(timeSelect);
                // The flag is true when the time selection is unchanged. For example, original "A"
                // and chosen "A" give true, while chosen "B" gives false. TextUtils.equals also
                // counts two nulls as equal.
                TrackerPluginAdata.getInstance().trackData(TextUtils.equals(originalTimeSelect, timeSelect));
                finish();
            }
        });
        dataIndicatorsView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "199054791")) {
                    $ipChange.ipc$dispatch("199054791", new Object[]{this, v});
                    return;
                }
                // The type codes passed here (1, 2, 3) must match the branches in the callback
                // inside showParamsDialog. The current working value is passed as the dialog's
                // default.
                showParamsDialog(1, dataIndicators);
            }
        });
        dataHandleView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1811049050")) {
                    $ipChange.ipc$dispatch("-1811049050", new Object[]{this, v});
                    return;
                }
                showParamsDialog(2, dataHandle);
            }
        });
        timeSelectView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "473814405")) {
                    $ipChange.ipc$dispatch("473814405", new Object[]{this, v});
                    return;
                }
                showParamsDialog(3, timeSelect);
            }
        });
        // Unlike the parameter rows, the switch acts on AppStateManager immediately, so cancel
        // does not undo it.
        heatMapSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (AndroidInstantRuntime.support($ipChange, "-1775669758")) {
                    $ipChange.ipc$dispatch("-1775669758", new Object[]{this, buttonView, Boolean.valueOf(isChecked)});
                } else if (isChecked) {
                    AppStateManager.getInstance().openHeatMap();
                } else {
                    AppStateManager.getInstance().closeHeatMap();
                }
            }
        });
        closeVisualView.setOnClickListener(new View.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "748574019")) {
                    $ipChange.ipc$dispatch("748574019", new Object[]{this, v});
                    return;
                }
                // Closes visualization and leaves without writing back the pending parameter
                // edits.
                AppStateManager.getInstance().closeVisualized();
                finish();
            }
        });
    }

    /**
     * 弹出列表弹框
     * type: 1 数据指标, 2 数据处理, 3 时间选择
     */
    private void showParamsDialog(int type, String defaultData) {
        if (AndroidInstantRuntime.support($ipChange, "1613445870")) {
            $ipChange.ipc$dispatch("1613445870", new Object[]{this, Integer.valueOf(type), defaultData});
        } else if (settingsDialog == null) {
            settingsDialog = new AutoLogSettingsDialog(this, type, defaultData);
            // Back presses and outside taps leave the dialog open, so it closes only through its
            // own controls.
            settingsDialog.setCancelable(false);
            settingsDialog.setCanceledOnTouchOutside(false);
            settingsDialog.show();
            // The callback is attached after show(). Within this class, it is the only place that
            // resets settingsDialog to null.
            settingsDialog.setCallBack(new AutoLogParamsCallback() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void callBack(int type, String value) {
                    if (AndroidInstantRuntime.support($ipChange, "-900416799")) {
                        $ipChange.ipc$dispatch("-900416799", new Object[]{this, Integer.valueOf(type), value});
                        return;
                    }
                    settingsDialog = null;
                    // The type chooses which working field and label to update. For example,
                    // callBack(3, value) replaces timeSelect and its text, while any other type
                    // only clears settingsDialog.
                    if (type == 1) {
                        dataIndicators = value;
                        dataIndicatorsView.setText(value);
                    } else if (type == 2) {
                        dataHandle = value;
                        dataHandleView.setText(value);
                    } else if (type == 3) {
                        timeSelect = value;
                        timeSelectView.setText(value);
                    }
                }
            });
        }
    }
}
