/*
 * Shows a bottom-anchored, full-width list dialog where the user picks one option for one of three
 * settings, chosen by the type code given to the public constructor: 1 lists the two indicator
 * options, 2 the two handling options and 3 the fourteen time ranges. The public constructor first
 * runs the private one, which inflates and binds the views, and then fills the list and wires the
 * listeners, so bindViews must come before setupData and setListeners. Tapping a row reports
 * (type, picked value) to the callback and closes the dialog. The back view reports (0, null). The
 * callback must be set with setCallBack before either tap, since both paths call it directly.
 */
package com.alibaba.aes.autolog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.adpater.AesConditionAdapter;
import com.alibaba.aes.autolog.callback.AutoLogParamsCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.Arrays;
import java.util.List;

public class AutoLogSettingsDialog extends Dialog implements View.OnClickListener {
    /**
     * When AndroidInstantRuntime.support accepts this slot for a method's key, that method passes
     * its arguments to the slot's ipc$dispatch and skips its own body. This holds for every method
     * here except the constructors.
     */
    private static transient IpChange $ipChange;
    private static final String logTag = "AutoLogSettingsDialog";

    private TextView backView;
    private TextView titleView;
    private ListView contentList;

    private AutoLogParamsCallback callback;
    private AesConditionAdapter adapter;
    private Context context;

    private int type;
    private List<String> items;
    private String title;
    private String selectedValue;
    private String[] indicatorItems = new String[]{"PV", "UV"};
    private String[] handleItems = new String[]{"数值", "百分比"};
    /**
     * Fourteen time ranges used for type 3. The value reported on a pick is the string form of the
     * adapter's item at the tapped row, so editing this text changes what the callback receives.
     */
    private String[] timeItems = new String[]{"今天", "昨天",
            "本周", "上周", "本月", "上月",
            "近7天", "近14天", "近30天", "近90天",
            "近7天(不包含今天)", "近14天(不包含今天)", "近30天(不包含今天)",
            "近90天(不包含今天)"};

    public void setCallBack(AutoLogParamsCallback callback) {
        IpChange $ipChange = AutoLogSettingsDialog.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "570707054")) {
            $ipChange.ipc$dispatch("570707054", new Object[]{this, callback});
        } else {
            this.callback = callback;
        }
    }

    /**
     * Inflates the layout and binds the three views, so they exist by the time the public
     * constructor calls setupData and setListeners. FEATURE_NO_TITLE is requested before the
     * content view is set, because Dialog accepts window features only before content is added.
     */
    private AutoLogSettingsDialog(Context context, int themeId) {
        super(context, themeId);
        View view = View.inflate(context, R.layout.aes_dialog_select_settings, null);
        bindViews(view);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    /**
     * type chooses the option list in setupData. selectedValue is handed to the adapter so that it
     * can mark the preselected row and supply the position to scroll to.
     */
    public AutoLogSettingsDialog(Context context, int type, String selectedValue) {
        this(context, R.style.AesDialog);
        this.context = context;
        this.type = type;
        this.selectedValue = selectedValue;
        setupData();
        setListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange $ipChange = AutoLogSettingsDialog.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "671765788")) {
            $ipChange.ipc$dispatch("671765788", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // Anchors the window to the bottom of the screen and widens it to the display width, so
        // the sheet spans the screen horizontally.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = display.getWidth();
        getWindow().setAttributes(p);
    }

    private void bindViews(View view) {
        IpChange $ipChange = AutoLogSettingsDialog.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "409914804")) {
            $ipChange.ipc$dispatch("409914804", new Object[]{this, view});
            return;
        }
        backView = view.findViewById(R.id.tv_back);
        titleView = view.findViewById(R.id.tv_title);
        contentList = view.findViewById(R.id.lv_content);
    }

    private void setListeners() {
        IpChange $ipChange = AutoLogSettingsDialog.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "36102895")) {
            $ipChange.ipc$dispatch("36102895", new Object[]{this});
            return;
        }
        backView.setOnClickListener(this);
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "604126175")) {
                    change.ipc$dispatch("604126175", new Object[]{this, parent, view, position, id});
                    return;
                }
                // The tapped row is marked and redrawn before the callback fires, and the dialog
                // is then dismissed. For example, tapping row 1 of a type 2 dialog reports 2 with
                // the string form of that row's item.
                adapter.updateClickData(position);
                adapter.notifyDataSetChanged();
                String value = parent.getItemAtPosition(position).toString();
                callback.callBack(type, value);
                dismiss();
            }
        });
    }

    private void setupData() {
        IpChange $ipChange = AutoLogSettingsDialog.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1285542713")) {
            $ipChange.ipc$dispatch("1285542713", new Object[]{this});
            return;
        }
        // Maps 1 to indicators, 2 to handling and 3 to time, and the order of the cases does not
        // matter. For any other code, title and items stay null, so the title shows empty text and
        // the adapter is built with a null list.
        switch (type) {
            case 1:
                title = AES.getApplication().getString(R.string.aes_data_indicators);
                items = Arrays.asList(indicatorItems);
                break;
            case 3:
                title = AES.getApplication().getString(R.string.aes_time_select);
                items = Arrays.asList(timeItems);
                break;
            case 2:
                title = AES.getApplication().getString(R.string.aes_data_handle);
                items = Arrays.asList(handleItems);
                break;
            default:
                break;
        }
        titleView.setText(title);
        adapter = new AesConditionAdapter(context, R.layout.aes_item_params, items);
        adapter.setClickData(items, selectedValue);
        contentList.setAdapter(adapter);
        // The scroll is posted to the list's queue, so it runs after the list has been attached
        // and laid out with its new adapter. Running it directly here, inside the constructor,
        // would happen before the dialog is shown.
        contentList.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-979526214")) {
                    change.ipc$dispatch("-979526214", new Object[]{this});
                    return;
                }
                contentList.smoothScrollToPosition(adapter.getClickPosition());
            }
        });
    }


    @Override
    public void onClick(View v) {
        IpChange $ipChange = AutoLogSettingsDialog.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1116475196")) {
            $ipChange.ipc$dispatch("-1116475196", new Object[]{this, v});
        } else if (v.getId() == R.id.tv_back) {
            callback.callBack(0, null);
            dismiss();
        }
    }
}
