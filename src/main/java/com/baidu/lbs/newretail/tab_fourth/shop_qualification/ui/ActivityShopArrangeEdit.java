/*
 * Lets the user change which shop arrangement details are chosen for a category and returns the
 * result to the caller as an activity result. startForResult passes a category id and the current
 * details. onCreate reads them, creates a PresenterShopArrangeEdit seeded with either the
 * saved-state list or the Intent list, and asks it to load by category id. The presenter drives
 * the screen through the PresenterShopArrangeEdit$UI callbacks, while adapter item actions, the
 * retry button and back presses are forwarded to it. Finishing returns presenter.getList() with
 * RESULT_OK, or returns RESULT_CANCELED.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter$OnItemActionXListener;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterShopArrangeEdit$UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.ShopArrange;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter.ShopArrangeEditAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterShopArrangeEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.ShopArrangeWrap;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.DialogUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActivityShopArrangeEdit extends BaseTitleActivity implements View.OnClickListener, BaseRvAdapter$OnItemActionXListener, PresenterShopArrangeEdit$UI {

    /**
     * Checked by every method's PatchProxy guard; when isSupport returns true, the dispatched call
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView rv;
    private BasicNetView netView;
    private ShopArrangeEditAdapter adapter;
    /**
     * Created in initView, so any method that touches it, including loadData and the click
     * handlers, depends on initView having run first.
     */
    PresenterShopArrangeEdit presenter;
    /**
     * Serves three roles: the launch extra, the saved-state key and the result extra. A caller
     * reading the result must use this same key.
     */
    public static final String ARRANGES = "Arranges";
    /**
     * The category id passed in here is handed to every presenter.load call: the first load and
     * each retry.
     */
    private static final String CATAGORYID = "CatagoryId";
    private String catagoryId;
    /**
     * This is the list from the Intent. It is never replaced by edits; those live in the
     * presenter. clickBack receives it as the starting list.
     */
    private ArrayList<ShopArrange.Detail> list;

    public static void startForResult(int requestCode, Activity activity, String categoryId, ArrayList<ShopArrange.Detail> list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), activity, categoryId, list}, null, changeQuickRedirect, true, 4152, new Class[]{Integer.TYPE, Activity.class, String.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), activity, categoryId, list}, null, changeQuickRedirect, true, 4152, new Class[]{Integer.TYPE, Activity.class, String.class, ArrayList.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ActivityShopArrangeEdit.class);
        intent.putExtra(CATAGORYID, categoryId);
        // Passed as a Serializable extra and read back in initVariable with getSerializableExtra.
        intent.putExtra(ARRANGES, list);
        // requestCode comes back to the caller's onActivityResult together with whichever result
        // the complete button or gotoBack sets.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4153, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4153, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The order matters: initVariable fills catagoryId and list, initView builds the presenter
        // from them, and loadData calls the presenter. Reordering them would pass nulls or
        // dereference a null presenter.
        initVariable();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4154, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4154, new Class[0], View.class);
        }
        View v = View.inflate(this, R.layout.qlf_base_rv, null);
        ((LinearLayout) v.findViewById(R.id.ll)).setVisibility(View.GONE);
        netView = (BasicNetView) v.findViewById(R.id.netview);
        rv = (RecyclerView) v.findViewById(R.id.rv);
        adapter = new ShopArrangeEditAdapter(this);
        adapter.setOnItemActionListener(this);
        rv.setAdapter(adapter);
        // The error view's button routes to onClick(View), which reloads the same category.
        netView.getButton().setOnClickListener(this);
        // Both views start hidden; the presenter reveals one of them through showView or
        // showErrorView.
        rv.setVisibility(View.GONE);
        netView.setVisibility(View.GONE);
        return v;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4155, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4155, new Class[0], String.class);
        }
        return ResUtil.getStringRes(R.string.qlf_title_shop_arrange);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4156, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4156, new Class[0], Void.TYPE);
            return;
        }
        // With no Intent, both fields stay null and are still passed on to presenter.init and
        // presenter.load.
        catagoryId = getIntent() == null ? null : getIntent().getStringExtra(CATAGORYID);
        list = getIntent() == null ? null : (ArrayList<ShopArrange.Detail>) getIntent().getSerializableExtra(ARRANGES);
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4157, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4157, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        presenter = new PresenterShopArrangeEdit(this);
        // A non-null bundle means the activity is being recreated. The list saved in
        // onSaveInstanceState (the presenter's edited list) wins over the Intent list, so edits
        // survive. On a first start, the Intent list seeds the presenter.
        if (savedInstanceState != null) {
            presenter.init((ArrayList<ShopArrange.Detail>) savedInstanceState.getSerializable(ARRANGES));
        } else {
            presenter.init(list);
        }
    }

    private void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4158, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4158, new Class[0], Void.TYPE);
        } else {
            // This guard uses an else branch rather than a return, with the same effect: the
            // presenter loads only when no dispatch happened.
            presenter.load(catagoryId);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4159, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4159, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only a view with id btn triggers a reload; clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.btn:
                presenter.load(catagoryId);
                break;
        }
    }

    @Override
    public void onClick(Context context, int pos, Object... obj) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(pos), obj}, this, changeQuickRedirect, false, 4160, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(pos), obj}, this, changeQuickRedirect, false, 4160, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE);
            return;
        }
        // The adapter's first extra argument must be a String. An empty obj throws
        // ArrayIndexOutOfBoundsException, a non-String throws ClassCastException, and a null
        // String throws NullPointerException in the switch. "ACTION1" maps to 0 and "ACTION2" to
        // 1; any other value leaves -1, and the click is ignored.
        String two = (String) obj[0];
        int action = -1;
        switch (two) {
            case "ACTION1":
                action = 0;
                break;
            case "ACTION2":
                action = 1;
                break;
        }
        switch (action) {
            case 0:
                // The presenter receives the adapter's current item list plus the tapped position
                // rather than a copy of the data.
                presenter.onSelectClick(adapter.getItems(), pos);
                break;
            case 1:
                presenter.onPrimaryClick(adapter.getItems(), pos);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4161, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4161, new Class[0], Void.TYPE);
        } else {
            // The hardware back key takes the same path as the title's left button, so both exits
            // go through the presenter's change check.
            onLeftClick();
        }
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4162, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4162, new Class[0], Void.TYPE);
        } else {
            // The presenter answers through gotoBack, deciding from the starting list whether to
            // ask for confirmation.
            presenter.clickBack(list);
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4163, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4163, new Class[0], Void.TYPE);
        } else {
            super.hideLoading();
        }
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4164, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4164, new Class[0], Void.TYPE);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4165, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4165, new Class[]{String.class}, Void.TYPE);
        } else {
            // Presenter messages are shown through AlertMessage rather than through a view on this
            // screen.
            AlertMessage.show(message);
        }
    }

    @Override
    public void showErrorView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4166, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4166, new Class[0], Void.TYPE);
        } else {
            // The error state shows the net view with its retry button and hides the list;
            // showView reverses this.
            netView.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCompleteView(boolean complete) {
        if (PatchProxy.isSupport(new Object[]{new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4167, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(complete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4167, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The right title text is set every time; only its color and click listener depend on
        // complete.
        setRightText(ResUtil.getStringRes(R.string.qlf_complete));
        if (complete) {
            mTitle.getmRightView().setTextColor(ResUtil.getColor(R.color.qlf_color_15C4ED));
            mTitle.getmRightView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4149, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4149, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    Intent intent = new Intent();
                    // The presenter's current list goes back under ARRANGES with RESULT_OK, so the
                    // caller reads the edited details with the same key it launched with.
                    intent.putExtra(ARRANGES, presenter.getList());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            mTitle.getmRightView().setTextColor(ResUtil.getColor(R.color.qlf_cbc_before_edit));
            // Clearing the listener makes the greyed-out button do nothing when tapped.
            mTitle.getmRightView().setOnClickListener(null);
        }
    }

    @Override
    public void showView(List<ShopArrangeWrap> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 4168, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 4168, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A successful load hides the error view, shows the list and replaces the adapter contents
        // with the presenter's wrapped items.
        netView.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        adapter.updateDataSetChanged(list);
    }

    @Override
    public void updateItemView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4169, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4169, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only the row at position is rebound, so a tap refreshes one item rather than the whole
        // list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void gotoBack(boolean hasChanged) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4170, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4170, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With changes pending, a two-button dialog asks first. The first button's listener only
        // dismisses the dialog and keeps the screen. The second dismisses it, sets RESULT_CANCELED
        // and finishes, so the edits are dropped.
        if (hasChanged) {
            DialogUtil.showTvNormal(this,
                    R.layout.qlf_dialog_tv,
                    "\u7ecf\u8425\u8303\u56f4\u5df2\u4fee\u6539\uff0c\u786e\u8ba4\u79bb\u5f00\u6b64\u9875\u9762\u5417",
                    "\u7559\u4e0b", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object[] objects) {
                            if (PatchProxy.isSupport(new Object[]{dialog, objects}, this, changeQuickRedirect, false, 4150, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, objects}, this, changeQuickRedirect, false, 4150, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                        }
                    }, "\u79bb\u5f00", new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog2 dialog, Object[] objects) {
                            if (PatchProxy.isSupport(new Object[]{dialog, objects}, this, changeQuickRedirect, false, 4151, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, objects}, this, changeQuickRedirect, false, 4151, new Class[]{CustomDialog2.class, Object[].class}, Void.TYPE);
                                return;
                            }
                            dialog.dismiss();
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    });
        } else {
            // With no changes, the screen closes at once as cancelled, without asking.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 4171, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 4171, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // The presenter's edited list is saved under ARRANGES so that initView can seed a
        // recreated presenter with it instead of the Intent list.
        outState.putSerializable(ARRANGES, presenter.getList());
    }
}
