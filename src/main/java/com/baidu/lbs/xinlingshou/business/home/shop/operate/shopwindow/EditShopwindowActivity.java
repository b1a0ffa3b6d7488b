/*
 * A screen for editing a shop's recommended-products window: it builds the form, sends every user
 * action (name edits, start and end dates, weekdays, hours, adding, deleting and dragging
 * products, saving) to EditShopwindowPresenter, and redraws fields when the presenter calls back
 * through the UI interface. Window data reaches the presenter from the "keyshopwindow_products"
 * intent extra, from the base class's loaded detail in onGetShopwindowData, from saved instance
 * state and from AddCommodityActivity results. initView creates the presenter before it binds
 * listeners or loads data. The product adapter exists only after the presenter calls
 * initRecyclerView. A successful save returns RESULT_OK and closes the screen.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import android.app.Activity;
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
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct.AddCommodityActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.configure.ConfigureAdapter;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail.BaseShopwindowDetailActivity;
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
 * Describe: 编辑店铺橱窗页
 */
public class EditShopwindowActivity extends BaseShopwindowDetailActivity implements
        EditShopwindowPresenter.UI {
    /**
     * Patch hook read at the start of this class's methods: when AndroidInstantRuntime.support
     * accepts the method's key, ipc$dispatch gets the call with this and the arguments, and its
     * result replaces the body. The nested listeners each hold their own hook of the same kind.
     */
    private static transient IpChange $ipChange;

    /**
     * Request code passed when addProduct launches AddCommodityActivity for a result.
     */
    public static final int CODE_FOR_ADD_PRODUCT = 1432;

    /**
     * View references cached by createContentView. The date, weekday and time inputs are used only
     * as click targets that open pickers; their text is written back later by the refresh
     * callbacks.
     */
    private EditText nameInput;
    private ImageView clearButton;
    private EditText startDateInput;
    private EditText endDateInput;
    private EditText weeksInput;
    private EditText effectTimeInput;
    private LinearLayout productsLayout;
    private RecyclerView productsRecycler;
    private Button saveButton;

    /**
     * Created on the first showTimePicker and reused after that, so hours set on an earlier
     * opening stay in place unless they are set again. OnConfirmClickListener reads its hours.
     */
    private HourIntervalPopWindow timePopWindow;

    /**
     * Assigned only in initRecyclerView. reSetTitle, deletedProduct and resultProducts dereference
     * it, so they rely on the presenter having called initRecyclerView first.
     */
    private ConfigureAdapter configureAdapter;
    /**
     * The helper and its callback are built around the adapter in initRecyclerView and drive drag
     * reordering of the product grid.
     */
    private ItemTouchHelper itemTouchHelper;
    private ItemDragAndSwipeCallback dragCallback;

    /**
     * Created in initView. Most call sites check it for null so that a click or lifecycle callback
     * arriving without it shows a message or does nothing instead of failing.
     */
    private EditShopwindowPresenter presenter;

    @Override
    protected View createContentView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1347181251")) {
            return (View) change.ipc$dispatch("-1347181251", new Object[]{this});
        }

        // Inflates with a null parent and returns the view to the base class, which places it.
        // Each view the other methods use is looked up here once.
        View view = getLayoutInflater().inflate(R.layout.activity_create_shopwindow, null);
        nameInput = view.findViewById(R.id.et_shopwindow_name);
        clearButton = view.findViewById(R.id.item_clear_edit);
        startDateInput = view.findViewById(R.id.et_start_date_value);
        endDateInput = view.findViewById(R.id.et_end_date_value);
        weeksInput = view.findViewById(R.id.et_effect_date_value);
        effectTimeInput = view.findViewById(R.id.et_effect_time_value);
        productsLayout = view.findViewById(R.id.ll_products);
        productsRecycler = view.findViewById(R.id.recycler_configure);
        saveButton = view.findViewById(R.id.btn_save);
        // Only the save button and the five field labels are made bold; the labels are not kept as
        // fields because nothing else touches them.
        saveButton.setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) view.findViewById(R.id.tv_active_name)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) view.findViewById(R.id.tv_start_date)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) view.findViewById(R.id.tv_end_date)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) view.findViewById(R.id.tv_effect_date)).setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) view.findViewById(R.id.tv_effect_time)).setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }

    @Override
    protected void initView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-227974952")) {
            change.ipc$dispatch("-227974952", new Object[]{this});
            return;
        }
        // The order is required: bindNameWatcher and loadDetail both call the presenter, so it has
        // to exist before either of them runs.
        presenter = new EditShopwindowPresenter(this);
        bindClickListeners();
        loadDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-234819337")) {
            change.ipc$dispatch("-234819337", new Object[]{this, outState});
            return;
        }
        // The base state is saved first. The presenter's snapshot is then added under
        // "shopwindow_init_status"; a null or empty snapshot is not written, so a later restore
        // finds nothing under that key.
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            String json = presenter.getSaveInstanceData();
            if (!TextUtils.isEmpty(json)) {
                outState.putString("shopwindow_init_status", json);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-43409740")) {
            change.ipc$dispatch("-43409740", new Object[]{this, savedInstanceState});
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // getString gives null when the key is missing, and TextUtils.isEmpty treats null as
        // empty, so nothing is parsed in that case. The snapshot goes through parseWindowData, the
        // same path used for the intent extra.
        String json = savedInstanceState.getString("shopwindow_init_status");
        if (presenter != null && !TextUtils.isEmpty(json)) {
            presenter.parseWindowData(json);
        }
    }

    @Override
    protected String getMidText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-50030766")) {
            return (String) change.ipc$dispatch("-50030766", new Object[]{this});
        }
        // Supplies the title text the base class shows in the middle of its title bar.
        return getResources().getString(R.string.commodity_recommend_edit);
    }

    private void loadDetail() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "760992179")) {
            change.ipc$dispatch("760992179", new Object[]{this});
            return;
        }
        // Intent products are parsed first, so initDefaultData and initCommodityData run against
        // the data from the intent when there is any.
        getIntentData();
        if (presenter != null) {
            presenter.initDefaultData();
            presenter.initCommodityData();
        }
    }

    @Override
    protected void getIntentData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1908538559")) {
            change.ipc$dispatch("-1908538559", new Object[]{this});
            return;
        }
        // After the base class does its own intent handling, this reads the products JSON under
        // "keyshopwindow_products". The same key is used to send products to AddCommodityActivity
        // and to read them back in onActivityResult. A missing or empty extra is skipped.
        super.getIntentData();
        Intent It = getIntent();
        if (It != null) {
            String jsonProducts = It.getStringExtra("keyshopwindow_products");
            if (presenter != null && !TextUtils.isEmpty(jsonProducts)) {
                presenter.parseWindowData(jsonProducts);
            }
        }
    }

    private void bindClickListeners() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "258675817")) {
            change.ipc$dispatch("258675817", new Object[]{this});
            return;
        }
        // The watcher is attached before anything can set the name text, so later programmatic
        // changes, such as the one in reSetTitle, also reach the presenter.
        bindNameWatcher();

        clearButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "585267281")) {
                    change.ipc$dispatch("585267281", new Object[]{this, v});
                    return;
                }
                // setText also fires the watcher from bindNameWatcher, which sends the new text to
                // the presenter and sets the button's visibility. The explicit calls below leave
                // the presenter holding "" and the button hidden either way.
                nameInput.setText("");
                if (null != presenter) {
                    presenter.updateWindowName("");
                }
                clearButton.setVisibility(View.GONE);
            }
        });

        startDateInput.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1424836560")) {
                    change.ipc$dispatch("-1424836560", new Object[]{this, v});
                    return;
                }
                if (null != presenter) {
                    // 0 marks the start date and 1 the end date. The presenter passes this type
                    // back to showDatePop, whose dialog title shows the start prompt for 0 and the
                    // end prompt for any other value.
                    presenter.clickDate(0);
                } else {
                    // Shown only when the presenter is null: the page failed to initialise.
                    AlertMessage.show("页面初始化失败");
                }
            }
        });
        endDateInput.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "860026895")) {
                    change.ipc$dispatch("860026895", new Object[]{this, v});
                    return;
                }
                if (null != presenter) {
                    presenter.clickDate(1);
                } else {
                    AlertMessage.show("页面初始化失败");
                }
            }
        });

        weeksInput.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1150076946")) {
                    change.ipc$dispatch("-1150076946", new Object[]{this, v});
                    return;
                }
                // Opens the weekday picker; showWeekPicker does nothing when the presenter is
                // null.
                showWeekPicker();
            }
        });

        effectTimeInput.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1134786509")) {
                    change.ipc$dispatch("1134786509", new Object[]{this, v});
                    return;
                }
                // Opens the hour-range popup, seeded from the presenter's current start and end
                // times.
                showTimePicker();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-875317332")) {
                    change.ipc$dispatch("-875317332", new Object[]{this, v});
                    return;
                }
                if (null != presenter) {
                    // Validation and the network save are the presenter's work. Success comes back
                    // through this activity's save(), which closes the screen.
                    presenter.save();
                } else {
                    AlertMessage.show("页面初始化失败，无法保存推荐数据");
                }
            }
        });
    }

    /**
     * Every change to the name, typed or set from code, goes to the presenter. The clear button is
     * visible only while the field holds text.
     */
    private void bindNameWatcher() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-594577505")) {
            change.ipc$dispatch("-594577505", new Object[]{this});
            return;
        }
        nameInput.addTextChangedListener(new TextWatcher() {
            private static transient IpChange $ipChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1889127529")) {
                    change.ipc$dispatch("-1889127529", new Object[]{this, s, start, count, after});
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1009732535")) {
                    change.ipc$dispatch("1009732535", new Object[]{this, s, start, before, count});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-277920724")) {
                    change.ipc$dispatch("-277920724", new Object[]{this, s});
                    return;
                }
                // Reads the field again instead of using s; both hold the same text once the edit
                // is done.
                String name = nameInput.getText().toString();
                if (null != presenter) {
                    presenter.updateWindowName(name);
                }
                if (TextUtils.isEmpty(name)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the products in a three-column grid with drag reordering, and sends add and delete
     * taps from the adapter to the presenter. The presenter calls this before any method that uses
     * configureAdapter.
     */
    @Override
    public void initRecyclerView(List<CommodityMo> products) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "786347658")) {
            change.ipc$dispatch("786347658", new Object[]{this, products});
            return;
        }
        configureAdapter = new ConfigureAdapter(products);
        // Three items per row.
        productsRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        productsRecycler.setAdapter(configureAdapter);
        dragCallback = new ItemDragAndSwipeCallback(configureAdapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        // Attaching the helper makes the grid react to drag gestures; enableDragItem below lets
        // drags start from each item's R.id.item_container view.
        itemTouchHelper.attachToRecyclerView(productsRecycler);
        // 开启拖拽
        configureAdapter.enableDragItem(itemTouchHelper, R.id.item_container, true);
        configureAdapter.setOnItemDragListener(new OnItemDragListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1385607658")) {
                    change.ipc$dispatch("1385607658", new Object[]{this, viewHolder, pos});
                    return;
                }
                // Sends an analytics "sort" event for the page each time a drag starts.
                UTUtil.sendControlEventInPage("Page_ShopRenovation",
                        "sort",
                        "a2f0g.b85276402");
                // The presenter takes a copy of the list when a drag starts, and checkListCopy
                // gets the final position and the adapter when the drag ends, so the two calls
                // have to stay paired.
                presenter.saveListCopy();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "175905925")) {
                    change.ipc$dispatch("175905925", new Object[]{this, source, from, target, to});
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1188787363")) {
                    change.ipc$dispatch("1188787363", new Object[]{this, viewHolder, pos});
                    return;
                }
                // pos is the item's position after the drop, so a move from 0 to 2 reports 2.
                presenter.checkListCopy(pos, configureAdapter);
            }
        });
        configureAdapter.setOptionListener(new ConfigureAdapter.OnOptionListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAdd() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "-1333151696")) {
                    change.ipc$dispatch("-1333151696", new Object[]{this});
                    return;
                }
                // The presenter handles the tap; launching the picker screen happens in this
                // activity's addProduct(String) callback.
                presenter.addProduct();
            }

            @Override
            public void onDeleted(final int pos) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1058347595")) {
                    change.ipc$dispatch("1058347595", new Object[]{this, pos});
                    return;
                }
                // Records the delete tap for analytics before any confirmation, so the event is
                // sent even when the user cancels.
                UTUtil.sendControlEventInPage("Page_ShopRenovation",
                        "detailDeletemerchandise",
                        "a2f0g.b85276402");
                // The product is removed only after the user confirms. The dialog can also be
                // dismissed with back, since setCancelable is true, and the cancel listener does
                // nothing itself.
                DialogSimpleContentView delDlgView = new DialogSimpleContentView(mContext);
                delDlgView.setData("提示", "确认删除该商品吗？");
                ViewHolder holder = new ViewHolder(delDlgView);
                NiceDialog.newDialog(mContext).setContentHolder(holder)
                        .setCancelable(true)
                        .setOnCancelClickListener("取消", new OnCancelClickListener() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onCancelClick(NiceDialog dialog, View cancelBtn) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "995712984")) {
                                    change.ipc$dispatch("995712984", new Object[]{this, dialog, cancelBtn});
                                }
                            }
                        })
                        .setOnOkClickListener("确认", R.drawable.ele_ui_dialog_to_hall_btn_sel, new OnOkClickListener() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onOkClick(NiceDialog dialog, View okBtn) {
                                IpChange change = $ipChange;
                                if (AndroidInstantRuntime.support(change, "-60966057")) {
                                    change.ipc$dispatch("-60966057", new Object[]{this, dialog, okBtn});
                                    return;
                                }
                                // pos is the final parameter captured from onDeleted. The
                                // presenter deletes first and the dialog is dismissed afterwards.
                                presenter.deletedProduct(pos);
                                dialog.dismiss();
                            }
                        }).setGravity(Gravity.CENTER).create().show();
            }
        });
    }

    @Override
    protected void onGetShopwindowData(String windowId, String windowName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "220936138")) {
            change.ipc$dispatch("220936138", new Object[]{this, windowId, windowName});
            return;
        }
        // mDetailData is filled in by the base class. When it is null the user sees a load-failure
        // message and the presenter is not touched.
        if (null == mDetailData) {
            AlertMessage.show("获取推荐数据失败");
            return;
        }
        presenter.initProducts(mDetailData);
    }

    @Override
    public void reSetTitle(String name, List<CommodityMo> products) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1098284415")) {
            change.ipc$dispatch("1098284415", new Object[]{this, name, products});
            return;
        }
        // An empty name leaves the current text as it is, so a name already typed or restored is
        // not blanked. Otherwise setText fires the name watcher, which sends the name back to the
        // presenter.
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
        }
        // The clear button is synced here as well, because the watcher does not fire when the text
        // is left unchanged.
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        // Replaces the grid's data. configureAdapter must already exist at this point.
        configureAdapter.setNewData(products);
    }

    @Override
    public void addProduct(String productsData) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "215917321")) {
            change.ipc$dispatch("215917321", new Object[]{this, productsData});
            return;
        }
        // Sends the current products JSON under the key getIntentData and onActivityResult also
        // use. The picked list comes back in onActivityResult.
        Intent mIntent = new Intent();
        mIntent.putExtra("keyshopwindow_products", productsData);
        mIntent.setClass(mContext, AddCommodityActivity.class);
        startActivityForResult(mIntent, CODE_FOR_ADD_PRODUCT);
    }

    @Override
    public void deletedProduct() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "100986999")) {
            change.ipc$dispatch("100986999", new Object[]{this});
            return;
        }
        // Confirms the deletion, then redraws the whole grid from whatever list the adapter holds.
        AlertMessage.show("该商品被删除");
        configureAdapter.notifyDataSetChanged();
    }

    @Override
    public void resultProducts() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "57063052")) {
            change.ipc$dispatch("57063052", new Object[]{this});
            return;
        }
        // Called after the presenter has applied products returned from the picker; the grid is
        // redrawn in full.
        configureAdapter.notifyDataSetChanged();
    }

    @Override
    public void save() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "87905840")) {
            change.ipc$dispatch("87905840", new Object[]{this});
            return;
        }
        // Sets RESULT_OK before finish so the calling screen gets a success result.
        AlertMessage.show("已成功发布老板推荐");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public Context getCtx() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1821280972")) {
            return (Context) change.ipc$dispatch("-1821280972", new Object[]{this});
        }
        // mContext comes from the base class; the presenter gets its Context through this method.
        return mContext;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-118373697")) {
            change.ipc$dispatch("-118373697", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        // Only resultCode is checked; an OK result must carry the products JSON under
        // "keyshopwindow_products".
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String jsonData = data.getStringExtra("keyshopwindow_products");
        // The anonymous TypeReference subclass keeps the generic type List<CommodityMo>, so
        // fastjson builds CommodityMo elements and not untyped maps.
        presenter.resultProducts(JSON.parseObject(jsonData,
                new TypeReference<List<CommodityMo>>() {
                }));
    }

    @Override
    public void showDatePop(final int type, long beginOrEndDate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-955962952")) {
            change.ipc$dispatch("-955962952", new Object[]{this, type, beginOrEndDate});
            return;
        }
        // beginOrEndDate is the date the picker starts on. The confirm button sends the picked
        // value back with the same type the presenter asked for; cancel only closes the dialog.
        DialogUtil.showDatePickPop(this, beginOrEndDate,
                type == 0 ? "请选择开始日期" : "请选择结束日期",
                ResUtil.getStringRes(R.string.commit),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "-342625186")) {
                            change.ipc$dispatch("-342625186", new Object[]{this, dialog, params});
                            return;
                        }
                        dialog.dismiss();
                        if (presenter != null) {
                            // The picker passes the chosen date as a Long in params[0]. The dialog
                            // is dismissed before the presenter is told.
                            presenter.onDatePicked(type, (Long) params[0]);
                        }
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "100986237")) {
                            change.ipc$dispatch("100986237", new Object[]{this, dialog, params});
                            return;
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void refreshStartDateView(String dateStr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2098608829")) {
            change.ipc$dispatch("2098608829", new Object[]{this, dateStr});
            return;
        }
        // Null checks guard calls that come before createContentView has filled the fields.
        if (null != startDateInput) {
            startDateInput.setText(dateStr);
        }
    }

    @Override
    public void refreshEndDateView(String dateStr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1873206692")) {
            change.ipc$dispatch("1873206692", new Object[]{this, dateStr});
            return;
        }
        // Same guard as refreshStartDateView, applied to the end date field.
        if (null != endDateInput) {
            endDateInput.setText(dateStr);
        }
    }

    @Override
    public void refreshWeeks(String weeksText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-414988557")) {
            change.ipc$dispatch("-414988557", new Object[]{this, weeksText});
            return;
        }
        // The posted task runs after the new text is laid out, so getLineCount counts the wrapped
        // lines. Text that fits on one line is right-aligned; text that wraps to two or more lines
        // is left-aligned so each line starts at the edge.
        if (null != weeksInput) {
            weeksInput.setText(weeksText);
            weeksInput.post(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1691383594")) {
                        change.ipc$dispatch("1691383594", new Object[]{this});
                        return;
                    }
                    if (weeksInput.getLineCount() == 1) {
                        weeksInput.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    } else {
                        weeksInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }
    }

    @Override
    public void refreshEffectTimeView(String timeText) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1448169705")) {
            change.ipc$dispatch("1448169705", new Object[]{this, timeText});
            return;
        }
        if (null != effectTimeInput) {
            // The presenter formats the hour range; this only shows it.
            effectTimeInput.setText(timeText);
        }
    }

    private void showWeekPicker() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1302331621")) {
            change.ipc$dispatch("-1302331621", new Object[]{this});
            return;
        }
        // A new dialog is built each time, preselected from the presenter's weekday list. The
        // picked indices and the display text go back to the presenter.
        if (presenter != null) {
            PickDaysDialog dlg = new PickDaysDialog();
            dlg.showPickDaysDialog(mContext, presenter.getShowWeekList(),
                    new PickDaysDialog.OnDaysPickResultListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onResult(List<Integer> pickedIndex, String showText) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "2071219475")) {
                                change.ipc$dispatch("2071219475", new Object[]{this, pickedIndex, showText});
                                return;
                            }
                            if (presenter != null) {
                                presenter.onWeeksPicked(pickedIndex, showText);
                            }
                        }
                    });
        }
    }

    private void showTimePicker() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "758475751")) {
            change.ipc$dispatch("758475751", new Object[]{this});
            return;
        }
        // Any popup already showing is closed before it is reconfigured and shown again.
        dismissTimePicker();
        if (timePopWindow == null) {
            // Anchored to the root view of the save button, so it attaches to the whole window.
            // The title is set only once, when the popup is created.
            timePopWindow = new HourIntervalPopWindow(this, saveButton.getRootView());
            timePopWindow.setTitle("选择生效时段");
        }

        // These defaults apply only when the presenter is null; otherwise the presenter's strings
        // replace them, and those strings may be empty.
        String startTimeStr = "00:00";
        String endTimeStr = "24:00";
        if (presenter != null) {
            startTimeStr = presenter.getShowStartTimeStr();
            endTimeStr = presenter.getShowEndTimeStr();
        }
        // An empty start means hour 0 and an empty end means hour 24. Only the first element of a
        // parsed time, the hour, is used, so minutes are dropped: "08:30" to "18:00" opens as 8 to
        // 18. A parse that gives null or an array whose length is not 2 leaves that end as it was
        // on the reused popup.
        if (TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            timePopWindow.setFromHour(0);
            timePopWindow.setToHour(24);
        } else if (TextUtils.isEmpty(startTimeStr)) {
            timePopWindow.setFromHour(0);
            int[] endTime = TimeUtils.parseTime(endTimeStr);
            if (endTime != null && endTime.length == 2) {
                timePopWindow.setToHour(endTime[0]);
            }
        } else if (TextUtils.isEmpty(endTimeStr)) {
            timePopWindow.setToHour(24);
            int[] startTime = TimeUtils.parseTime(startTimeStr);
            if (startTime != null && startTime.length == 2) {
                timePopWindow.setFromHour(startTime[0]);
            }
        } else {
            int[] startTime = TimeUtils.parseTime(startTimeStr);
            if (startTime != null && startTime.length == 2) {
                timePopWindow.setFromHour(startTime[0]);
            }
            int[] endTime = TimeUtils.parseTime(endTimeStr);
            if (endTime != null && endTime.length == 2) {
                timePopWindow.setToHour(endTime[0]);
            }
        }
        // A new confirm listener is attached on every show; it checks the hours before anything is
        // saved.
        timePopWindow.setOnOkClickListener(new OnConfirmClickListener());
        timePopWindow.show();
    }

    private void dismissTimePicker() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-4883164")) {
            change.ipc$dispatch("-4883164", new Object[]{this});
            return;
        }
        // Safe to call before the popup exists, since it only acts once timePopWindow has been
        // created.
        if (null != timePopWindow) {
            timePopWindow.dismiss();
        }
    }

    /**
     * Confirms the hour popup. The end hour must be greater than the start hour: 8 to 18 closes
     * the popup and passes (8, 18) to the presenter, while 18 to 8, or 8 to 8, shows a message and
     * keeps the popup open.
     */
    public class OnConfirmClickListener implements View.OnClickListener {
        private static transient IpChange $ipChange;

        private OnConfirmClickListener() {
        }

        @Override
        public void onClick(View v) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1933217107")) {
                change.ipc$dispatch("-1933217107", new Object[]{this, v});
                return;
            }
            if (null != timePopWindow) {
                int startHour = timePopWindow.getFromHour();
                int endHour = timePopWindow.getToHour();
                if (startHour >= endHour) {
                    AlertMessage.show("结束时间必须大于开始时间");
                    return;
                }
                // The popup closes only after the check passes, so the user can correct an invalid
                // range without reopening it.
                timePopWindow.dismiss();
                if (presenter != null) {
                    presenter.onTimePicked(startHour, endHour);
                }
            }
        }

    }
}
