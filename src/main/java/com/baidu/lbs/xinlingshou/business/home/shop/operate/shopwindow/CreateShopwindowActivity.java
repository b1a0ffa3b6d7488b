/*
 * Runs a form screen for creating a product recommendation with a name, a start and an end date, a
 * set of weekdays, an hour interval and a reorderable grid of products. Each user edit is
 * forwarded to CreateShopwindowPresenter, which keeps the form state and calls back through the UI
 * methods here to update views. Products are chosen in AddCommodityActivity, which receives the
 * current products string and returns a JSON list under the same extra key. The presenter's state
 * string is stored in the instance bundle and parsed again on restore. Views are built before the
 * presenter, and the presenter is created before listeners are bound or data is loaded.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct.AddCommodityActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure.ConfigureAdapter;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.dialog.PickDaysDialog;
import com.baidu.lbs.xinlingshou.mtop.model.shopwindow.CommodityMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.widget.timepick.HourIntervalPopWindow;
import com.valravel.ebai.niceuilib.bq_adapter.callback.ItemDragAndSwipeCallback;
import com.valravel.ebai.niceuilib.bq_adapter.listener.OnItemDragListener;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.util.List;

/**
 * Implements the presenter's UI callbacks and holds no form data of its own beyond view
 * references. Every method starts with the same guard: if AndroidInstantRuntime.support reports
 * the method's key string, the call is forwarded through ipc$dispatch with the receiver first and
 * the real arguments after it, and the body below is skipped.
 */
public class CreateShopwindowActivity extends BaseTitleActivity implements CreateShopwindowPresenter.UI {

    /**
     * Static hook shared by all instances; read at the top of every method by the forwarding guard
     * described on the class. Each anonymous and inner class declares its own copy.
     */
    private static transient IpChange $ipChange;

    /**
     * OK handler for the hour-interval popup, created anew in showTimePicker each time the popup
     * is shown. Being an inner class, it reads the outer activity's popup and presenter directly.
     * For example, from 8 to 20 is accepted and passed on as onTimePicked(8, 20), while 20 to 8 is
     * rejected and the popup stays open.
     */
    public class OnConfirmClickListener implements View.OnClickListener {
        private static transient IpChange $ipChange;

        private OnConfirmClickListener() {
        }

        @Override
        public void onClick(View v) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1497744799")) {
                ipChange.ipc$dispatch("1497744799", new Object[]{this, v});
                return;
            }
            // The popup reference is checked even though this listener is only attached to an
            // existing popup, so a cleared field cannot cause a crash here.
            if (CreateShopwindowActivity.this.timePopWindow != null) {
                int startHour = CreateShopwindowActivity.this.timePopWindow.getFromHour();
                int endHour = CreateShopwindowActivity.this.timePopWindow.getToHour();
                // Equal hours are also rejected, so 10 to 10, an empty interval, never reaches the
                // presenter; returning here keeps the popup open for another choice.
                if (startHour >= endHour) {
                    AlertMessage.show("结束时间必须大于开始时间");
                    return;
                }
                // The popup is closed before the presenter is told, so any view refresh the
                // presenter triggers happens with the popup already gone.
                CreateShopwindowActivity.this.timePopWindow.dismiss();
                if (CreateShopwindowActivity.this.presenter != null) {
                    CreateShopwindowActivity.this.presenter.onTimePicked(startHour, endHour);
                }
            }
        }
    }

    /**
     * Request code for the product picker; addProduct launches with the literal 1432, which equals
     * this value.
     */
    public final static int CODE_FOR_ADD_PRODUCT = 1432;

    /**
     * View references filled by initViews; the refresh callbacks null-check some of them in case
     * they run before inflation.
     */
    private EditText nameEditText;
    private ImageView clearButton;
    private EditText startDateEditText;
    private EditText endDateEditText;
    private EditText effectDateEditText;
    private EditText effectTimeEditText;
    private LinearLayout productsLayout;
    private RecyclerView productsRecyclerView;
    private Button saveButton;

    /**
     * Created lazily by the first showTimePicker call and then reused, so it keeps the hours it
     * was last given; OnConfirmClickListener reads its chosen hours.
     */
    private HourIntervalPopWindow timePopWindow;

    /**
     * Stays null until the presenter calls initRecyclerView; reSetTitle, deletedProduct and
     * resultProducts use it without a null check, so they must come after that call.
     */
    private ConfigureAdapter configureAdapter;
    /**
     * Helper and callback are built together in initRecyclerView and give the adapter its
     * drag-to-reorder behavior.
     */
    private ItemTouchHelper itemTouchHelper;
    private ItemDragAndSwipeCallback dragCallback;

    /**
     * Created in createContentView with this activity as its UI; click handlers check it for null
     * and show an error alert instead of acting when it is missing.
     */
    private CreateShopwindowPresenter presenter;

    /**
     * Builds the screen in a fixed order: views are inflated first because bindClickListeners
     * dereferences the view fields, the presenter is created before initData hands it the intent
     * data, and initProducts runs last, after the intent's data and the defaults have reached the
     * presenter. The returned root view becomes the screen's content.
     */
    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1693833297")) {
            return (View) ipChange.ipc$dispatch("-1693833297", new Object[]{this});
        }
        set44Title();
        View contentView = initViews();
        this.presenter = new CreateShopwindowPresenter(this);
        bindClickListeners();
        initData();
        this.presenter.initProducts();
        return contentView;
    }

    /**
     * Inflates the layout, keeps references to the editable fields, the product list and the save
     * button, and sets bold type on the button and on five section labels. Label views are not
     * kept in fields because only their typeface is changed.
     */
    private View initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1307309976")) {
            return (View) ipChange.ipc$dispatch("-1307309976", new Object[]{this});
        }
        // Inflating with a null parent means the layout's root parameters take effect only once
        // the caller attaches the view.
        View views = getLayoutInflater().inflate(R.layout.activity_create_shopwindow, null);
        this.nameEditText = (EditText) views.findViewById(R.id.et_shopwindow_name);
        this.clearButton = (ImageView) views.findViewById(R.id.item_clear_edit);
        this.startDateEditText = (EditText) views.findViewById(R.id.et_start_date_value);
        this.endDateEditText = (EditText) views.findViewById(R.id.et_end_date_value);
        this.effectDateEditText = (EditText) views.findViewById(R.id.et_effect_date_value);
        this.effectTimeEditText = (EditText) views.findViewById(R.id.et_effect_time_value);
        this.productsLayout = (LinearLayout) views.findViewById(R.id.ll_products);
        this.productsRecyclerView = (RecyclerView) views.findViewById(R.id.rv_create_activities_products);
        this.saveButton = (Button) views.findViewById(R.id.btn_save);
        this.saveButton.setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) views.findViewById(R.id.tv_create_activities_product)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) views.findViewById(R.id.tv_start_date)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) views.findViewById(R.id.tv_end_date)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) views.findViewById(R.id.tv_effect_date)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) views.findViewById(R.id.tv_effect_time)).setTypeface(Typeface.DEFAULT_BOLD);
        return views;
    }

    /**
     * Stores the presenter's state string under "shopwindow_init_status", the key
     * onRestoreInstanceState reads. An empty string is not stored, so a restore only ever finds a
     * non-empty value or nothing.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2050425157")) {
            ipChange.ipc$dispatch("2050425157", new Object[]{this, outState});
            return;
        }
        super.onSaveInstanceState(outState);
        CreateShopwindowPresenter createShopwindowPresenter = this.presenter;
        if (createShopwindowPresenter != null) {
            String saveData = createShopwindowPresenter.getSaveInstanceData();
            if (!TextUtils.isEmpty(saveData)) {
                outState.putString("shopwindow_init_status", saveData);
            }
        }
    }

    /**
     * Feeds a saved state string back through parseWindowData, the same parser used for the intent
     * extra. A missing or empty value, or a null presenter, leaves the presenter's current state
     * unchanged.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "148702118")) {
            ipChange.ipc$dispatch("148702118", new Object[]{this, savedInstanceState});
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        String stringExtra = savedInstanceState.getString("shopwindow_init_status");
        if (this.presenter != null && !TextUtils.isEmpty(stringExtra)) {
            this.presenter.parseWindowData(stringExtra);
        }
    }

    /**
     * Supplies the title bar text from a string resource.
     */
    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1245031364")) {
            return (String) ipChange.ipc$dispatch("1245031364", new Object[]{this});
        }
        return getResources().getString(R.string.commodity_recommend_create);
    }

    /**
     * Loads data in order: the intent's product string is parsed first, then the presenter fills
     * in defaults and then commodity data. The last two are skipped when no presenter exists.
     */
    private void initData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1083851135")) {
            ipChange.ipc$dispatch("-1083851135", new Object[]{this});
            return;
        }
        parseIntentData();
        CreateShopwindowPresenter createShopwindowPresenter = this.presenter;
        if (createShopwindowPresenter != null) {
            createShopwindowPresenter.initDefaultData();
            this.presenter.initCommodityData();
        }
    }

    /**
     * Reads the product string from the "keyshopwindow_products" extra, the same key addProduct
     * sends out and onActivityResult reads back. A missing intent, an empty extra or a null
     * presenter means nothing is parsed.
     */
    private void parseIntentData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-250747085")) {
            ipChange.ipc$dispatch("-250747085", new Object[]{this});
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            String products = intent.getStringExtra("keyshopwindow_products");
            if (this.presenter != null && !TextUtils.isEmpty(products)) {
                this.presenter.parseWindowData(products);
            }
        }
    }

    /**
     * Wires each field to its action: the start date field passes 0 and the end date field passes
     * 1 to clickDate, the same 0 convention showDatePop uses to pick its title. The weekday and
     * hour fields open local pickers, and the save button asks the presenter to save. When the
     * presenter is missing, the date and save handlers show a failure alert instead.
     */
    private void bindClickListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2113268279")) {
            ipChange.ipc$dispatch("2113268279", new Object[]{this});
            return;
        }
        bindNameWatcher();
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2077487647")) {
                    ipChange.ipc$dispatch("2077487647", new Object[]{this, v});
                    return;
                }
                // setText("") also fires the name watcher's afterTextChanged, which sends the
                // empty name to the presenter, so clearing the field resets the stored name as
                // well.
                CreateShopwindowActivity.this.nameEditText.setText("");
                CreateShopwindowActivity.this.clearButton.setVisibility(View.GONE);
            }
        });
        this.startDateEditText.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "67383806")) {
                    ipChange.ipc$dispatch("67383806", new Object[]{this, v});
                } else if (CreateShopwindowActivity.this.presenter != null) {
                    CreateShopwindowActivity.this.presenter.clickDate(0);
                } else {
                    AlertMessage.show("页面初始化失败");
                }
            }
        });
        this.endDateEditText.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1942720035")) {
                    ipChange.ipc$dispatch("-1942720035", new Object[]{this, v});
                } else if (CreateShopwindowActivity.this.presenter != null) {
                    CreateShopwindowActivity.this.presenter.clickDate(1);
                } else {
                    AlertMessage.show("页面初始化失败");
                }
            }
        });
        this.effectDateEditText.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "342143420")) {
                    ipChange.ipc$dispatch("342143420", new Object[]{this, v});
                } else {
                    CreateShopwindowActivity.this.showWeekPicker();
                }
            }
        });
        this.effectTimeEditText.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1667960421")) {
                    ipChange.ipc$dispatch("-1667960421", new Object[]{this, v});
                } else {
                    CreateShopwindowActivity.this.showTimePicker();
                }
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "616903034")) {
                    ipChange.ipc$dispatch("616903034", new Object[]{this, v});
                } else if (CreateShopwindowActivity.this.presenter != null) {
                    CreateShopwindowActivity.this.presenter.save();
                } else {
                    AlertMessage.show("页面初始化失败，无法保存推荐数据");
                }
            }
        });
    }

    /**
     * Only afterTextChanged does real work; the other two callbacks exist just to carry the
     * forwarding guard. On each edit the full current text goes to the presenter, and the clear
     * button is shown only while the text is non-empty.
     */
    private void bindNameWatcher() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-742649363")) {
            ipChange.ipc$dispatch("-742649363", new Object[]{this});
        } else {
            this.nameEditText.addTextChangedListener(new TextWatcher() {
                private static transient IpChange $ipChange;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-177859099")) {
                        ipChange.ipc$dispatch("-177859099", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-1624734459")) {
                        ipChange.ipc$dispatch("-1624734459", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-85808866")) {
                        ipChange.ipc$dispatch("-85808866", new Object[]{this, s});
                        return;
                    }
                    // The text is read from the field rather than from the Editable argument; both
                    // hold the same content inside this callback.
                    String shopwindowName = CreateShopwindowActivity.this.nameEditText.getText().toString();
                    if (CreateShopwindowActivity.this.presenter != null) {
                        CreateShopwindowActivity.this.presenter.updateWindowName(shopwindowName);
                    }
                    if (TextUtils.isEmpty(shopwindowName)) {
                        CreateShopwindowActivity.this.clearButton.setVisibility(View.GONE);
                    } else {
                        CreateShopwindowActivity.this.clearButton.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Called by the presenter with the product list. It sets up a three-column grid and enables
     * dragging with R.id.item_container as the handle. Drag start asks the presenter for a copy of
     * the list, and drag end passes the final position and the adapter to checkListCopy, so the
     * two presenter calls are paired around each drag. Add and delete actions from the adapter go
     * to the presenter, with delete first confirmed in a dialog.
     */
    @Override
    public void initRecyclerView(List<CommodityMo> data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1539479896")) {
            ipChange.ipc$dispatch("1539479896", new Object[]{this, data});
            return;
        }
        this.configureAdapter = new ConfigureAdapter(data);
        this.productsRecyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        this.productsRecyclerView.setAdapter(this.configureAdapter);
        this.dragCallback = new ItemDragAndSwipeCallback(this.configureAdapter);
        this.itemTouchHelper = new ItemTouchHelper(this.dragCallback);
        this.itemTouchHelper.attachToRecyclerView(this.productsRecyclerView);
        this.configureAdapter.enableDragItem(this.itemTouchHelper, R.id.item_container, true);
        this.configureAdapter.setOnItemDragListener(new OnItemDragListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "793980600")) {
                    ipChange.ipc$dispatch("793980600", new Object[]{this, viewHolder, Integer.valueOf(pos)});
                    return;
                }
                // Sends a tracking event when sorting begins; the string arguments are passed
                // through unchanged.
                UTUtil.sendControlEventInPage("Page_ShopRenovation", "sort", "a2f0g.b85276402");
                CreateShopwindowActivity.this.presenter.saveListCopy();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1957943123")) {
                    ipChange.ipc$dispatch("1957943123", new Object[]{this, source, Integer.valueOf(from), target, Integer.valueOf(to)});
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1250741489")) {
                    ipChange.ipc$dispatch("1250741489", new Object[]{this, viewHolder, Integer.valueOf(pos)});
                    return;
                }
                // The drop position and the adapter go to the presenter, which compares them with
                // the copy taken at drag start.
                CreateShopwindowActivity.this.presenter.checkListCopy(pos, CreateShopwindowActivity.this.configureAdapter);
            }
        });
        this.configureAdapter.setOptionListener(new ConfigureAdapter.OnOptionListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAdd() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-699926110")) {
                    ipChange.ipc$dispatch("-699926110", new Object[]{this});
                    return;
                }
                // The presenter decides what products string to send and calls back into
                // addProduct, which launches the picker.
                CreateShopwindowActivity.this.presenter.addProduct();
            }

            @Override
            public void onDeleted(final int position) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1382027239")) {
                    ipChange.ipc$dispatch("-1382027239", new Object[]{this, Integer.valueOf(position)});
                    return;
                }
                UTUtil.sendControlEventInPage("Page_ShopRenovation", "detailDeletemerchandise", "a2f0g.b85276402");
                DialogSimpleContentView contentView = new DialogSimpleContentView(CreateShopwindowActivity.this.mContext);
                contentView.setData("提示", "确认删除该商品吗？");
                ViewHolder holder = new ViewHolder(contentView);
                // Only the OK button deletes; cancel does nothing beyond the dialog's own closing,
                // and the dialog can also be dismissed by tapping outside it.
                NiceDialog.newDialog(CreateShopwindowActivity.this.mContext).setContentHolder(holder).setCancelable(true).setOnCancelClickListener("取消", new OnCancelClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onCancelClick(NiceDialog dialog, View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1324578266")) {
                            ipChange.ipc$dispatch("-1324578266", new Object[]{this, dialog, view});
                        }
                    }
                }).setOnOkClickListener("确认", R.color.xlsqualification_color_FF6600, new OnOkClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onOkClick(NiceDialog dialog, View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-1678885723")) {
                            ipChange.ipc$dispatch("-1678885723", new Object[]{this, dialog, view});
                            return;
                        }
                        // The presenter removes the item and is expected to call deletedProduct to
                        // refresh the grid; the dialog is closed after that call returns.
                        CreateShopwindowActivity.this.presenter.deletedProduct(position);
                        dialog.dismiss();
                    }
                }).setGravity(Gravity.CENTER).create().show();
            }
        });
    }

    /**
     * Applies a name and product list from the presenter. An empty name leaves the field's current
     * text untouched but still hides the clear button. The list replaces the adapter data, so
     * initRecyclerView must already have run.
     */
    @Override
    public void reSetTitle(String name, List<CommodityMo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-888759475")) {
            ipChange.ipc$dispatch("-888759475", new Object[]{this, name, list});
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            // Setting the text fires the name watcher, which sends the same name back to the
            // presenter and shows the clear button.
            this.nameEditText.setText(name);
        }
        if (TextUtils.isEmpty(name)) {
            this.clearButton.setVisibility(View.GONE);
        } else {
            this.clearButton.setVisibility(View.VISIBLE);
        }
        this.configureAdapter.setNewData(list);
    }

    /**
     * Opens AddCommodityActivity with the presenter's products string under the shared extra key;
     * the result arrives in onActivityResult.
     */
    @Override
    public void addProduct(String products) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1708137687")) {
            ipChange.ipc$dispatch("1708137687", new Object[]{this, products});
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("keyshopwindow_products", products);
        intent.setClass(this.mContext, AddCommodityActivity.class);
        startActivityForResult(intent, 1432);
    }

    /**
     * Called after the presenter has removed an item: shows a notice and redraws the whole grid
     * from the adapter's current list.
     */
    @Override
    public void deletedProduct() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-47084859")) {
            ipChange.ipc$dispatch("-47084859", new Object[]{this});
            return;
        }
        AlertMessage.show("该商品被删除");
        this.configureAdapter.notifyDataSetChanged();
    }

    /**
     * Final step after the presenter's save succeeds: shows a success message and closes the
     * screen.
     */
    @Override
    public void save() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1947608578")) {
            ipChange.ipc$dispatch("-1947608578", new Object[]{this});
            return;
        }
        AlertMessage.show("已成功发布老板推荐");
        // RESULT_OK tells the caller that a new entry was published before this
        // screen closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Any RESULT_OK result is treated as the product picker's answer, and its extra is parsed as a
     * JSON array of CommodityMo. For a RESULT_OK result the Intent must not be null, since it is
     * read without a check. Other result codes, including cancel, leave the products unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1542126605")) {
            ipChange.ipc$dispatch("1542126605", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<CommodityMo> products = JSON.parseObject(data.getStringExtra("keyshopwindow_products"), new TypeReference<List<CommodityMo>>() {
            });
            // The parsed list goes to the presenter, which is expected to call back resultProducts
            // to redraw.
            this.presenter.resultProducts(products);
        }
    }

    /**
     * Opens a date picker starting at applyTime. dateType 0 shows the start-date title and any
     * other value shows the end-date title. On confirm the picker's first argument is cast to Long
     * and passed on with the same dateType, so 0 updates the start date and 1 the end date. Cancel
     * only closes the picker.
     */
    @Override
    public void showDatePop(final int dateType, long applyTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "701828522")) {
            ipChange.ipc$dispatch("701828522", new Object[]{this, Integer.valueOf(dateType), Long.valueOf(applyTime)});
            return;
        }
        DialogUtil.showDatePickPop(this, applyTime, dateType == 0 ? "请选择开始日期" : "请选择结束日期", ResUtil.getStringRes(R.string.xlsarchitecture_sure), new DialogUtil.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(NiceDialog dialog, Object... args) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1577952720")) {
                    ipChange.ipc$dispatch("1577952720", new Object[]{this, dialog, args});
                    return;
                }
                // The picker is closed before the presenter is told, matching the order used by
                // the hour popup.
                dialog.dismiss();
                if (CreateShopwindowActivity.this.presenter != null) {
                    CreateShopwindowActivity.this.presenter.onDatePicked(dateType, (Long) args[0]);
                }
            }
        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(NiceDialog dialog, Object... args) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2021564143")) {
                    ipChange.ipc$dispatch("2021564143", new Object[]{this, dialog, args});
                    return;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the weekday picker preloaded with the presenter's current week list. The picked values
     * and their display string go back to onWeeksPicked, and the presenter then calls
     * refreshWeeks. Nothing happens when the presenter is missing.
     */
    private void showWeekPicker() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-375263127")) {
            ipChange.ipc$dispatch("-375263127", new Object[]{this});
        } else if (this.presenter != null) {
            new PickDaysDialog().showPickDaysDialog(this.mContext, this.presenter.getShowWeekList(), new PickDaysDialog.OnDaysPickResultListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onResult(List<Integer> list, String days) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-367179994")) {
                        ipChange.ipc$dispatch("-367179994", new Object[]{this, list, days});
                    } else if (CreateShopwindowActivity.this.presenter != null) {
                        CreateShopwindowActivity.this.presenter.onWeeksPicked(list, days);
                    }
                }
            });
        }
    }

    /**
     * Shows the hour-interval popup, anchored to the root view, preset from the presenter's
     * current start and end strings. An empty start means hour 0 and an empty end means hour 24.
     * Only the first element of TimeUtils.parseTime's two-element result is used: if it returns
     * {8, 30} for the start, the popup starts at 8 and the minutes are dropped. A null or
     * differently sized result leaves that hour as the reused popup last had it.
     */
    private void showTimePicker() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "481167065")) {
            ipChange.ipc$dispatch("481167065", new Object[]{this});
            return;
        }
        // An open popup is closed first so repeated taps never stack two popups.
        dismissTimePicker();
        if (this.timePopWindow == null) {
            this.timePopWindow = new HourIntervalPopWindow(this, this.saveButton.getRootView());
            this.timePopWindow.setTitle("选择生效时段");
        }
        // These defaults survive only when the presenter is null; otherwise both are replaced by
        // the presenter's strings, which may be empty.
        String beforeStartTimeStr = "00:00";
        String beforeEndTimeStr = "24:00";
        CreateShopwindowPresenter createShopwindowPresenter = this.presenter;
        if (createShopwindowPresenter != null) {
            beforeStartTimeStr = createShopwindowPresenter.getShowStartTimeStr();
            beforeEndTimeStr = this.presenter.getShowEndTimeStr();
        }
        if (TextUtils.isEmpty(beforeStartTimeStr) && TextUtils.isEmpty(beforeEndTimeStr)) {
            this.timePopWindow.setFromHour(0);
            this.timePopWindow.setToHour(24);
        } else if (TextUtils.isEmpty(beforeStartTimeStr)) {
            this.timePopWindow.setFromHour(0);
            int[] parseTime = TimeUtils.parseTime(beforeEndTimeStr);
            if (parseTime != null && parseTime.length == 2) {
                this.timePopWindow.setToHour(parseTime[0]);
            }
        } else if (TextUtils.isEmpty(beforeEndTimeStr)) {
            this.timePopWindow.setToHour(24);
            int[] parseTime2 = TimeUtils.parseTime(beforeStartTimeStr);
            if (parseTime2 != null && parseTime2.length == 2) {
                this.timePopWindow.setFromHour(parseTime2[0]);
            }
        } else {
            int[] parseTime3 = TimeUtils.parseTime(beforeStartTimeStr);
            if (parseTime3 != null && parseTime3.length == 2) {
                this.timePopWindow.setFromHour(parseTime3[0]);
            }
            int[] parseTime4 = TimeUtils.parseTime(beforeEndTimeStr);
            if (parseTime4 != null && parseTime4.length == 2) {
                this.timePopWindow.setToHour(parseTime4[0]);
            }
        }
        // A fresh confirm listener is attached on each show, replacing the previous one on the
        // reused popup.
        this.timePopWindow.setOnOkClickListener(new OnConfirmClickListener());
        this.timePopWindow.show();
    }

    /**
     * Closes the hour popup if one was ever created; safe to call before the first showTimePicker.
     */
    private void dismissTimePicker() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2085837582")) {
            ipChange.ipc$dispatch("-2085837582", new Object[]{this});
            return;
        }
        HourIntervalPopWindow hourIntervalPopWindow = this.timePopWindow;
        if (hourIntervalPopWindow != null) {
            hourIntervalPopWindow.dismiss();
        }
    }

    /**
     * Shows the presenter's formatted start date; skipped if the field was not inflated yet.
     */
    @Override
    public void refreshStartDateView(String startDate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "88886027")) {
            ipChange.ipc$dispatch("88886027", new Object[]{this, startDate});
        } else if (this.startDateEditText != null) {
            this.startDateEditText.setText(startDate);
        }
    }

    /**
     * Shows the presenter's formatted end date; skipped if the field was not inflated yet.
     */
    @Override
    public void refreshEndDateView(String endDate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-283072142")) {
            ipChange.ipc$dispatch("-283072142", new Object[]{this, endDate});
        } else if (this.endDateEditText != null) {
            this.endDateEditText.setText(endDate);
        }
    }

    /**
     * Shows the weekday text, then sets the field's alignment from its line count.
     */
    @Override
    public void refreshWeeks(String showWeeks) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-910293695")) {
            ipChange.ipc$dispatch("-910293695", new Object[]{this, showWeeks});
        } else if (this.effectDateEditText != null) {
            this.effectDateEditText.setText(showWeeks);
            // The check is posted because getLineCount reflects the new text only after the view
            // has laid it out; read straight after setText it could still describe the old text.
            this.effectDateEditText.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-2035306887")) {
                        ipChange.ipc$dispatch("-2035306887", new Object[]{this});
                    } else if (CreateShopwindowActivity.this.effectDateEditText.getLineCount() == 1) {
                        // Single line: end-aligned. Wrapped text: start-aligned, so continuation
                        // lines start at the left edge.
                        CreateShopwindowActivity.this.effectDateEditText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    } else {
                        CreateShopwindowActivity.this.effectDateEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }
    }

    /**
     * Shows the presenter's formatted hour interval; skipped if the field was not inflated yet.
     */
    @Override
    public void refreshEffectTimeView(String effectTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-723695013")) {
            ipChange.ipc$dispatch("-723695013", new Object[]{this, effectTime});
        } else if (this.effectTimeEditText != null) {
            this.effectTimeEditText.setText(effectTime);
        }
    }

    /**
     * Redraws the whole grid after the presenter has applied the picker's products; it uses
     * whatever list the adapter holds and does not pass in a new one.
     */
    @Override
    public void resultProducts() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-91008806")) {
            ipChange.ipc$dispatch("-91008806", new Object[]{this});
        } else {
            this.configureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives the presenter the activity's context, held in mContext by the base class.
     */
    @Override
    public Context getCtx() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1978381186")) {
            return (Context) ipChange.ipc$dispatch("1978381186", new Object[]{this});
        }
        return this.mContext;
    }
}
