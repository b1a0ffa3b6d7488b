/*
 * Lets the user edit a list of other qualification entries and hands the resulting entity back to
 * the screen that opened it. The incoming entity is read from the intent and given to
 * PresenterOtherQualificationGuideEdit. That presenter drives the list through the show*View
 * callbacks and asks for navigation through gotoOtherQualificationEdit and gotoSave. Row taps go
 * to qualificationModify, the right title button to qualificationAdd, and both the left title
 * button and the back key to clickBack. Single-entry edits come back through onActivityResult
 * under request code 71 and are forwarded to updateQualification. The screen closes with RESULT_OK
 * only when gotoSave reports a non-empty result.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter$OnItemActionXListener;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterOtherQualificationGuideEdit$UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter.OtherQualificationGuideAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterOtherQualificationGuideEdit;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 编辑其他资质引导页
 */
public class ActivityOtherQualificationGuideEdit extends BaseTitleActivity implements BaseRvAdapter$OnItemActionXListener,
        PresenterOtherQualificationGuideEdit$UI {
    /**
     * Every method first asks PatchProxy.isSupport with this field. When it reports a redirect,
     * accessDispatch handles the call, and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Extra key with two uses: for the entity this screen returns in gotoSave, and for the edited
     * entity read from ActivityOtherQualificationEdit's result in onActivityResult.
     */
    public static final String OTHER_QUALIFICATION_ENTITY_NEW = "OtherQualificationEntityNew";

    private PresenterOtherQualificationGuideEdit presenter;

    private RecyclerView rv;
    private OtherQualificationGuideAdapter adapter;
    private OtherQualificationEntity entity;

    /**
     * Opens the editor for a result. requestCode is passed through unchanged, so the caller's
     * onActivityResult sees that code together with RESULT_OK and the entity stored under
     * OTHER_QUALIFICATION_ENTITY_NEW.
     */
    public static void startForResult(final int requestCode, final Activity activity, final OtherQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), activity, entity}, null, changeQuickRedirect, true, 4059, new Class[]{Integer.TYPE, Activity.class, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), activity, entity}, null, changeQuickRedirect, true, 4059, new Class[]{Integer.TYPE, Activity.class, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ActivityOtherQualificationGuideEdit.class);
        intent.putExtra("OtherQualificationEntity", entity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4060, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4060, new Class[0], View.class);
        }
        View view = View.inflate(this, 2130903170, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);

        // Row taps from this adapter reach onClick, which hands the tapped position to the
        // presenter's qualificationModify. The list stays empty until showView fills it.
        adapter = new OtherQualificationGuideAdapter(this, 1, 0);
        adapter.setOnItemActionListener(this);
        rv.setAdapter(adapter);

        return view;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4061, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4061, new Class[0], String.class);
        }
        return ResUtil.getStringRes(2131231420);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4062, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4062, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // initVariable must run first, because initView passes the entity field it sets to the
        // presenter.
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4063, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4063, new Class[0], Void.TYPE);
            return;
        }
        // A missing extra leaves entity null. That null is what presenter.init and both clickBack
        // calls then receive.
        entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4064, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4064, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Sets the right title button's background. Tapping that button reaches onRightClick,
        // which asks the presenter to add an entry.
        setRightBg(2130838040);
        presenter = new PresenterOtherQualificationGuideEdit(this);
        presenter.init(entity);
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4065, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4065, new Class[0], Void.TYPE);
            return;
        }
        // The entity read from the intent is what is passed here. Whether the screen closes
        // depends on what the presenter calls back, such as gotoSave.
        presenter.clickBack(entity);
    }

    @Override
    public void onRightClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4066, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4066, new Class[0], Void.TYPE);
            return;
        }
        presenter.qualificationAdd();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4067, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4067, new Class[0], Void.TYPE);
            return;
        }
        // super.onBackPressed is never called, so the back key does not close the screen by
        // itself. It behaves exactly like the left title button.
        presenter.clickBack(entity);
    }

    @Override
    public void onClick(final Context context, final int type, final Object... args) {
        if (PatchProxy.isSupport(new Object[]{context, type, args}, this, changeQuickRedirect, false, 4068, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, type, args}, this, changeQuickRedirect, false, 4068, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE);
            return;
        }
        // The listener's type argument is passed on as the tapped row's position.
        presenter.qualificationModify(type);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4069, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4069, new Class[0], Void.TYPE);
            return;
        }
        // Forwards to the base class, so the presenter can drive the base's loading indicator
        // through its UI interface.
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4070, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4070, new Class[0], Void.TYPE);
            return;
        }
        super.hideLoading();
    }

    @Override
    public void showMessage(final String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4071, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4071, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Presenter messages are shown as a short alert rather than inline in the list.
        AlertMessage.show(message);
    }

    @Override
    public void showView(List<OtherQualificationEntity> viewEntityList) {
        if (PatchProxy.isSupport(new Object[]{viewEntityList}, this, changeQuickRedirect, false, 4072, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewEntityList}, this, changeQuickRedirect, false, 4072, new Class[]{List.class}, Void.TYPE);
            return;
        }
        adapter.updateDataSetChanged(viewEntityList);
    }

    @Override
    public void showInsertView(OtherQualificationEntity otherQualificationEntity) {
        if (PatchProxy.isSupport(new Object[]{otherQualificationEntity}, this, changeQuickRedirect, false, 4073, new Class[]{OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{otherQualificationEntity}, this, changeQuickRedirect, false, 4073, new Class[]{OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        // New entries go in at index 0, so they appear at the top. The header is refreshed after
        // every insert and removal, but not after showUpdateView.
        adapter.updateItemInserted(otherQualificationEntity, 0);
        adapter.updateHeaderView(0);
    }

    @Override
    public void showDeleteView(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4074, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4074, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // position must be a valid index in the adapter's current list. The header refresh follows
        // the removal so it reflects the shortened list.
        adapter.updateItemRemoved(position);
        adapter.updateHeaderView(0);
    }

    @Override
    public void showUpdateView(int position, OtherQualificationEntity otherQualificationEntity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), otherQualificationEntity}, this, changeQuickRedirect, false, 4075, new Class[]{Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), otherQualificationEntity}, this, changeQuickRedirect, false, 4075, new Class[]{Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        // This only triggers a rebind of the row at position. The adapter's list must already hold
        // the updated data at that index for the change to show.
        adapter.updateItemChanged(position);
    }

    @Override
    public void gotoOtherQualificationEdit(int position, OtherQualificationEntity otherQualificationEntity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), otherQualificationEntity}, this, changeQuickRedirect, false, 4076, new Class[]{Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), otherQualificationEntity}, this, changeQuickRedirect, false, 4076, new Class[]{Integer.TYPE, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        // Request code 71 is the one onActivityResult matches, so this edit's result flows back
        // into updateQualification. Changing one code without the other would drop the result.
        ActivityOtherQualificationEdit.startForResult(71, this, position, otherQualificationEntity);
    }

    @Override
    public void gotoSave(boolean isEmpty, OtherQualificationEntity otherQualificationEntity) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isEmpty ? (byte) 1 : 0), otherQualificationEntity}, this, changeQuickRedirect, false, 4077, new Class[]{Boolean.TYPE, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isEmpty ? (byte) 1 : 0), otherQualificationEntity}, this, changeQuickRedirect, false, 4077, new Class[]{Boolean.TYPE, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        // With isEmpty true, nothing is returned and the screen stays open. Otherwise the entity
        // is returned with RESULT_OK and the screen finishes, so the caller receives it in its
        // onActivityResult.
        if (!isEmpty) {
            Intent data = new Intent();
            data.putExtra(OTHER_QUALIFICATION_ENTITY_NEW, otherQualificationEntity);
            // The caller has to check for RESULT_OK before reading the entity.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4078, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4078, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();

        // Presenter cleanup runs after the base teardown, and the field is cleared so this
        // activity drops its reference.
        presenter.onDestory();
        presenter = null;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 4079, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 4079, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // The base class sees every result first. Only request code 71 is handled below.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 71:
                // A cancelled edit, or a result without data, leaves the list unchanged.
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                // Position falls back to -1 when the edit screen returned no "Position" extra. How
                // -1 is handled is left to updateQualification.
                int position = data.getIntExtra("Position", -1);
                OtherQualificationEntity otherQualificationEntityNew = (OtherQualificationEntity) data.getSerializableExtra(OTHER_QUALIFICATION_ENTITY_NEW);
                // The current item count travels with the position and the edited entity. For
                // example, editing position 2 of a five-row list leads to updateQualification(5,
                // 2, entity).
                presenter.updateQualification(adapter.getItems().size(), position, otherQualificationEntityNew);
                break;
            default:
                // Any other request code is ignored here after the base class has seen it.
                break;
        }
    }
}
