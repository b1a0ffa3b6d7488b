/*
 * Builds the printer settings screen, which has three tappable rows. The current-printer row opens
 * ConnectPrinterActivity, the add-printer row goes through JumpByUrlManager to a fixed link, and
 * the receipt-settings row opens ReceiptSettingsAc. createContentView inflates the layout and
 * keeps the printer name label. onResume refreshes that label every time the screen comes back, so
 * it relies on createContentView having set the field first. getMidText supplies the title text.
 */
package com.baidu.lbs.newretail.tab_fourth.print;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ConnectPrinterActivity;

import com.baidu.lbs.xinlingshou.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityPrinterList extends BaseTitleActivity {
    /**
     * Each method first asks PatchProxy whether a patch is registered here for that method's
     * numeric id. If one is, the call is dispatched to the patch and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shows either the stored printer name or the fixed fallback label. It is assigned in
     * createContentView and written in onResume.
     */
    private TextView printerName;

    /**
     * Deep link used by the add-printer row. Its url parameter is percent-encoded so that it can
     * sit inside the outer query string.
     */
    private static final String PRINTURL = "shopkeeper://native?pageName=webview.com&url=https%3A%2F%2Fprinter-help.example%2Fcrm%3Fqt%3Dmerchant%26module%3Dh5Retail%26path%3DprinterAdaption";

    @Override
    public View createContentView() {
        // When a patch handles this call, its view is returned and none of the click listeners
        // below are attached.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3204, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3204, new Class[0], View.class);
        }
        View view = View.inflate(this, R.layout.activity_printer_list_earlier, null);
        // The reference is kept so that onResume can update the name without searching the view
        // tree again.
        printerName = (TextView) view.findViewById(R.id.printer_name_value);
        view.findViewById(R.id.my_printer_ll).setOnClickListener(new View.OnClickListener() {
            // Each anonymous listener has its own redirect field and its own id (3201 to 3203), so
            // a patch can replace one click handler without touching the others.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3201, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3201, new Class[]{View.class}, Void.TYPE);
                } else {
                    startActivity(new Intent(ActivityPrinterList.this, ConnectPrinterActivity.class));
                }
            }
        });
        // Shows a view that is looked up by a raw numeric id rather than an R constant.
        view.findViewById(2131690140).setVisibility(View.VISIBLE);
        view.findViewById(R.id.add_printer_ll).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3202, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3202, new Class[]{View.class}, Void.TYPE);
                } else {
                    JumpByUrlManager.jumpByUrl(PRINTURL);
                }
            }
        });
        view.findViewById(R.id.receipt_settings).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3203, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3203, new Class[]{View.class}, Void.TYPE);
                    // This return is needed because, unlike the other two handlers, this one has
                    // no else branch to skip the normal path.
                    return;
                }
                Intent intent = new Intent(ActivityPrinterList.this, ReceiptSettingsAc.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityPrinterList.this.startActivity(intent);
            }
        });
        return view;
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3205, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3205, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // The name is read only while a Bluetooth printer is connected; otherwise the label shows
        // the fixed fallback text.
        if (UtilsPrinter.isBlueToothHaveConnected()) {
            // If a printer is connected but no name is stored, neither branch runs, and the label
            // keeps whatever text it already showed.
            if (BlueToothManager.getInstance().getSettingsMangager().getString("printer_name") != null) {
                String name = BlueToothManager.getInstance().getSettingsMangager().getString("printer_name");
                if (name != null) {
                    this.printerName.setText(name);
                } else {
                    this.printerName.setText("未连接");
                }
            }
        } else {
            this.printerName.setText("未连接");
        }
    }


    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3206, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3206, new Class[0], String.class);
        }
        // The title is taken from a string resource, so it follows the device locale.
        return getResources().getString(R.string.new_mine_item_print);
    }

}
