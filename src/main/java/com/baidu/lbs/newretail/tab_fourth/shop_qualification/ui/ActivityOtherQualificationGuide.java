/*
 * Shows a list of other qualification entries and opens a detail screen for the entry the user
 * taps. The entity passed to start travels as a serializable intent extra. initVariable reads it
 * back and initView hands it to PresenterOtherQualificationGuide. The presenter pushes the rows to
 * display through showView into the adapter. Row taps arrive in onClick through the adapter's item
 * listener and launch ActivityOtherQualification. Because showView writes into the adapter,
 * createContentView must have built the adapter before the presenter delivers data.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter$OnItemActionXListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.shop_account_security.adapter.BaseRvAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter.OtherQualificationGuideAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterOtherQualificationGuide;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 其他资质引导页
 */
public class ActivityOtherQualificationGuide extends BaseTitleActivity implements BaseRvAdapter$OnItemActionXListener,
        PresenterOtherQualificationGuide.UI {
    /**
     * Every method first asks PatchProxy.isSupport with this field. When it reports a redirect,
     * accessDispatch handles the call, and the method's own body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PresenterOtherQualificationGuide presenter;

    private RecyclerView rv;
    private OtherQualificationGuideAdapter adapter;
    private OtherQualificationEntity entity;

    /**
     * Launches the guide with the entity stored under the key "OtherQualificationEntity", the same
     * key initVariable reads. The value is read back with getSerializableExtra, so it must survive
     * serialization into the intent.
     */
    public static void start(final Activity activity, final OtherQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{activity, entity}, null, changeQuickRedirect, true, 4050, new Class[]{Activity.class, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, entity}, null, changeQuickRedirect, true, 4050, new Class[]{Activity.class, OtherQualificationEntity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ActivityOtherQualificationGuide.class);
        intent.putExtra("OtherQualificationEntity", entity);
        activity.startActivity(intent);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4051, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4051, new Class[0], View.class);
        }
        View view = View.inflate(this, 2130903170, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);

        // The adapter reports row taps back to this activity's onClick and starts empty until
        // showView fills it.
        adapter = new OtherQualificationGuideAdapter(this, 1, 0);
        adapter.setOnItemActionListener(this);
        rv.setAdapter(adapter);

        return view;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4052, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4052, new Class[0], String.class);
        }
        return ResUtil.getStringRes(2131231420);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4053, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4053, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // initVariable must run before initView, because initView passes the entity field that
        // initVariable sets to the presenter.
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4054, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4054, new Class[0], Void.TYPE);
            return;
        }
        // Without an intent the entity field stays null, and the presenter then receives null in
        // initView.
        if (getIntent() != null) {
            entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4055, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4055, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The presenter gets this activity as its UI and answers through showView with the rows to
        // list.
        presenter = new PresenterOtherQualificationGuide(this);
        presenter.init(entity);
    }

    @Override
    public void onClick(final Context context, final int type, final Object... args) {
        if (PatchProxy.isSupport(new Object[]{context, type, args}, this, changeQuickRedirect, false, 4056, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, type, args}, this, changeQuickRedirect, false, 4056, new Class[]{Context.class, Integer.TYPE, Object[].class}, Void.TYPE);
            return;
        }
        // The listener's type argument is used as the row index into the adapter's current items.
        // For example, a type of 2 opens items.get(2). A value outside the list makes List.get
        // throw.
        OtherQualificationEntity entity = adapter.getItems().get(type);

        ActivityOtherQualification.start(this, entity);
    }

    @Override
    public void showView(List<OtherQualificationEntity> viewEntityList) {
        if (PatchProxy.isSupport(new Object[]{viewEntityList}, this, changeQuickRedirect, false, 4057, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewEntityList}, this, changeQuickRedirect, false, 4057, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Replaces the adapter's contents with the list the presenter built.
        adapter.updateDataSetChanged(viewEntityList);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4058, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4058, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();

        // The presenter is released after the base teardown, and the field is cleared so this
        // activity no longer holds it.
        presenter.onDestory();
        presenter = null;
    }
}
