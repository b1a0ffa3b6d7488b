/*
 * Top-level receipt printing settings screen. It shows copy counts for three receipt types, font
 * size, spacing, custom-content status and two barcode checkboxes, all read from the
 * PrinterSettingManager singleton. The three copy rows and the custom row open other activities
 * that can change the same settings, so refreshAllStatus runs again in onResume to show those
 * changes. Font size and spacing are chosen in popups whose clicked index is stored directly as
 * the setting. The checkboxes write to the manager on every change.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.widget.popwindow.SingleTextView;
import com.baidu.lbs.xinlingshou.widget.popwindow.poplist.PopSelectWindowList;
import com.baidu.lbs.xinlingshou.widget.popwindow.poplist.PopWindowList;
import com.valravel.ebai.printer.PrinterSettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印小票设置
 */
public class ReceiptSettingsActivity extends BaseTitleActivity implements View.OnClickListener{
    private RelativeLayout customerLayout;
    private TextView customerCountText;

    private RelativeLayout shopLayout;
    private TextView shopCountText;

    private RelativeLayout pickingLayout;
    private TextView pickingCountText;

    private RelativeLayout textSizeLayout;
    private TextView textSizeText;

    private RelativeLayout spaceLayout;
    private TextView spaceText;

    private RelativeLayout customLayout;
    private TextView customStatusText;

    private CheckBox compatibilityCheckBox;

    private CheckBox cancelOrderCheckBox;

    /**
     * Singleton reference set in createContentView. The refresh helpers fetch their own local
     * reference instead.
     */
    private PrinterSettingManager printerSettingManager;

    /**
     * Built once in bindViews, shown from onClick and dismissed by their own item click.
     */
    private PopSelectWindowList textSizePopup;
    private PopSelectWindowList spacePopup;

    @Override
    protected View createContentView() {
        View v = View.inflate(this, R.layout.activity_receipt_settings, null);
        // This assignment must precede bindViews, because the popup builders called from there
        // read the current text size and spacing through this field.
        printerSettingManager = PrinterSettingManager.getInstance();
        bindViews(v);
        bindListeners();
        return v;
    }

    private void bindViews(View v) {
        customerLayout = (RelativeLayout) v.findViewById(R.id.rl_receipt_customer);
        customerCountText = (TextView) v.findViewById(R.id.tv_receipt_customer_count);

        shopLayout = (RelativeLayout) v.findViewById(R.id.rl_receipt_shop);
        shopCountText = (TextView) v.findViewById(R.id.tv_receipt_shop_count);

        pickingLayout = (RelativeLayout) v.findViewById(R.id.rl_receipt_picking);
        pickingCountText = (TextView) v.findViewById(R.id.tv_receipt_picking_count);

        textSizeLayout = (RelativeLayout) v.findViewById(R.id.rl_receipt_text_size);
        textSizeText = (TextView) v.findViewById(R.id.tv_receipt_text_size);

        spaceLayout = (RelativeLayout) v.findViewById(R.id.rl_receipt_space);
        spaceText = (TextView) v.findViewById(R.id.tv_receipt_space);

        customLayout = (RelativeLayout) v.findViewById(R.id.rl_receipt_custom);
        customStatusText = (TextView) v.findViewById(R.id.tv_receipt_custom_status);

        compatibilityCheckBox = (CheckBox) v.findViewById(R.id.cb_receipt_compatibility);

        cancelOrderCheckBox = (CheckBox) v.findViewById(R.id.cb_receipt_cancelOrder);

        initTextSizePopup();
        initSpacePopup();
    }

    /**
     * Stored status 0 shows the gray "not set" label. Any other value shows the "set" label in the
     * main color.
     */
    private void refreshCustomStatus() {
        PrinterSettingManager printerSettingManager = PrinterSettingManager.getInstance();
        if (printerSettingManager.getReceiptCustomStatus() == 0) {
            customStatusText.setText("未设置");
            customStatusText.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        } else {
            customStatusText.setText("已设置");
            customStatusText.setTextColor(getResources().getColor(R.color.font_color_main));
        }
    }

    /**
     * The mapping is inverted: a stored 0 checks the box and any other value unchecks it. This
     * matches the listener, which stores 0 when checked.
     */
    private void refreshCompatibilityCheck() {
        PrinterSettingManager printerSettingManager = PrinterSettingManager.getInstance();
        if (printerSettingManager.getReceiptBarCodeCompatibilityType() == 0) {
            compatibilityCheckBox.setChecked(true);
        } else {
            compatibilityCheckBox.setChecked(false);
        }
    }

    /**
     * A stored 0 unchecks the box and any other value checks it. The listener writes back 1 or 0.
     */
    private void refreshCancelOrderCheck() {
        PrinterSettingManager printerSettingManager = PrinterSettingManager.getInstance();
        if (printerSettingManager.getReceiptBarCodeCancelOrder() == 0) {
            cancelOrderCheckBox.setChecked(false);
        } else {
            cancelOrderCheckBox.setChecked(true);
        }
    }

    /**
     * All six rows share this activity as their click handler, and onClick tells them apart by
     * view id.
     */
    private void bindListeners() {
        customerLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        pickingLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);

        //兼容性打印CheckBox选中事件
        compatibilityCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrinterSettingManager printerSettingManager = PrinterSettingManager.getInstance();
                // Checked stores 0 and unchecked stores 1, the inverse of the cancel-order box.
                int receiptBarCodeType = isChecked ? 0 : 1;
                printerSettingManager.setReceiptBarCodeCompatibilityType(receiptBarCodeType);
            }
        });

        //取消订单兼容性打印CheckBox选中事件
        cancelOrderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrinterSettingManager printerSettingManager = PrinterSettingManager.getInstance();

                printerSettingManager.setReceiptBarCodeCancelOrderType(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fields set by createContentView to exist by this point, since refreshAllStatus
        // dereferences them.
        refreshAllStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again after returning from a detail or custom screen, so counts and status changed
        // there are shown.
        refreshAllStatus();
    }

    /**
     * Example: count 2 shows "2联" in the main color, while count 0 shows "0联" in gray.
     */
    private void setCountText(TextView view, int count) {
        if (count > 0) {
            view.setTextColor(getResources().getColor(R.color.font_color_main));
        } else {
            view.setTextColor(getResources().getColor(R.color.gray_99A0AD));
        }
        view.setText(count + "联");
    }

    /**
     * Values other than 0 and 1 leave the previous label in place.
     */
    private void setTextSizeText(int type) {
        switch (type) {
        case 0:
            textSizeText.setText("大字号");
            break;
        case 1:
            textSizeText.setText("标准字号");
            break;
        default:
            break;
        }
    }

    /**
     * Values 0, 1 and 2 match the spacing popup indexes. Anything else leaves the label unchanged.
     */
    private void setSpaceText(int type) {
        switch (type) {
        case 0:
            spaceText.setText("较大间距");
            break;
        case 1:
            spaceText.setText("中等间距");
            break;
        case 2:
            spaceText.setText("较小间距");
            break;
        default:
            break;
        }
    }

    /**
     * Type 1 is the customer copy, 0 the shop copy and 2 the picking copy, the same values onClick
     * passes. The checkboxes are refreshed after their listeners are bound. A setChecked that
     * changes the state therefore fires the listener, which stores the value that was just read.
     */
    private void refreshAllStatus() {
        int customerCount = printerSettingManager.getReceiptCount(1);
        setCountText(customerCountText, customerCount);

        int shopCount = printerSettingManager.getReceiptCount(0);
        setCountText(shopCountText, shopCount);

        int pickingCount = printerSettingManager.getReceiptCount(2);
        setCountText(pickingCountText, pickingCount);

        setTextSizeText(printerSettingManager.getTextSize());

        setSpaceText(printerSettingManager.getReceiptSpace());

        refreshCustomStatus();
        refreshCompatibilityCheck();
        refreshCancelOrderCheck();
    }

    /**
     * List order defines the stored value: index 0 is large and index 1 is standard, matching
     * setTextSizeText.
     */
    private void initTextSizePopup(){
        final List<String> dataList = new ArrayList<String>();
        dataList.add("大字号");
        dataList.add("标准字号（推荐）");

        PopWindowList<SingleTextView, String> popWindowList = new PopWindowList<SingleTextView, String>(this, getContentView()) {
            @Override
            public void onItemClick(int pos) {
                // textSizePopup is assigned at the end of this method, so it is set before any
                // item click can arrive.
                setTextSizeText(pos);
                printerSettingManager.setTextSize(pos);
                textSizePopup.dismiss();
            }
        };
        popWindowList.setData(dataList);
        popWindowList.setTitle("请选择字号大小");
        popWindowList.getCancelView().setTextColor(getResources().getColor(R.color.font_color_main_m));

        // The popup opens with the stored size preselected.
        int pos = printerSettingManager.getTextSize();

        textSizePopup = new PopSelectWindowList(popWindowList,pos);
    }

    /**
     * Index 0 is larger, 1 is medium and 2 is smaller. These are the values setSpaceText reads and
     * the manager stores.
     */
    private void initSpacePopup(){
        final List<String> dataList = new ArrayList<String>();
        dataList.add("较大间距");
        dataList.add("中等间距（推荐）");
        dataList.add("较小间距");

        PopWindowList<SingleTextView, String> popWindowList = new PopWindowList<SingleTextView, String>(this, getContentView()) {
            @Override
            public void onItemClick(int pos) {
                setSpaceText(pos);
                // The label is updated before the value is saved, and the popup closes after both
                // steps.
                printerSettingManager.setReceiptSpace(pos);
                spacePopup.dismiss();
            }
        };
        popWindowList.setData(dataList);
        popWindowList.setTitle("请选择小票级联间距");
        popWindowList.getCancelView().setTextColor(getResources().getColor(R.color.font_color_main_m));

        int pos = printerSettingManager.getReceiptSpace();
        spacePopup = new PopSelectWindowList(popWindowList,pos);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.rl_receipt_customer:{
                Intent intent = new Intent(this, ReceiptDetailSettingsActivity.class);
                // The detail screen's presenter reads this extra and titles type 1 as the customer
                // copy.
                intent.putExtra("receiptType", 1);
                startActivity(intent);
                break;
            }
            case R.id.rl_receipt_shop:{
                Intent intent = new Intent(this, ReceiptDetailSettingsActivity.class);
                intent.putExtra("receiptType", 0);
                startActivity(intent);
                break;
            }
            case R.id.rl_receipt_picking:{
                Intent intent = new Intent(this, ReceiptDetailSettingsActivity.class);
                intent.putExtra("receiptType", 2);
                startActivity(intent);
                break;
            }
            case R.id.rl_receipt_text_size:{
                // If the popup reference is null, it is rebuilt and shown only when the rebuild
                // produced one.
                if(textSizePopup !=null){
                    textSizePopup.show();
                } else {
                    initTextSizePopup();
                    if(textSizePopup !=null){
                        textSizePopup.show();
                    }
                }
                break;
            }
            case R.id.rl_receipt_space:{
                if(spacePopup !=null){
                    spacePopup.show();
                } else {
                    initSpacePopup();
                    if(spacePopup !=null){
                        spacePopup.show();
                    }
                }
                break;
            }
            case R.id.rl_receipt_custom:{
                Intent intent = new Intent(this, ReceiptCustomActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Title text for the base title bar: "Print receipt settings".
     */
    @Override
    protected String getMidText() {
        return "打印小票设置";
    }

    @Override
    protected String getUTPageName() {
        return "Page_ReceiptSet";
    }

    @Override
    protected String getUTSpm() {
        return "a2f0g.b34157435";
    }
}
