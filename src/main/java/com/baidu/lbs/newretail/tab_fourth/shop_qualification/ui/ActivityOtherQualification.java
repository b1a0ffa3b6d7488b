/*
 * Builds a list screen for an OtherQualificationEntity taken from the launch Intent.
 * createContentView attaches an OtherQualificationAdapter to a RecyclerView. onCreate reads the
 * entity and gives it to a PresenterOtherQualification. The presenter supplies the list items
 * through showOtherView, which hands them to the adapter. Each method checks PatchProxy first and
 * runs a dispatched version when one is registered.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.adapter.OtherQualificationAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterOtherQualification;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 其他证件
 */

public class ActivityOtherQualification extends BaseTitleActivity implements PresenterOtherQualification.UI {
    /**
     * Each PatchProxy.isSupport call here passes this hook along with the method's own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActivityOtherQualification.class.getSimpleName();
    /**
     * The extra key must stay identical to the one initVariable reads back.
     */
    public static void start(final Activity activity, final OtherQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{activity, entity}, null, changeQuickRedirect, true, 4013, new Class[]{Activity.class, OtherQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, entity}, null, changeQuickRedirect, true, 4013, new Class[]{Activity.class, OtherQualificationEntity.class}, Void.TYPE);
        } else {
            final Intent intent = new Intent(activity, ActivityOtherQualification.class);
            intent.putExtra("OtherQualificationEntity", entity);
            activity.startActivity(intent);
        }
    }

    /**
     * Created together with the RecyclerView in createContentView; showOtherView relies on it
     * already existing.
     */
    private OtherQualificationAdapter adapter;
    private RecyclerView rv;
    private OtherQualificationEntity entity;

    private PresenterOtherQualification presenter;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4014, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4014, new Class[0], View.class);
        } else {
            // The adapter is attached before returning the view, so the RecyclerView has it before
            // any data arrives.
            final View content = View.inflate(this, 2130903168, null);
            rv = (RecyclerView) content.findViewById(2131689792);
            adapter = new OtherQualificationAdapter(this);
            rv.setAdapter(adapter);

            return content;
        }
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4015, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4015, new Class[0], String.class);
        } else {
            // Title text is a fixed string resource.
            return ResUtil.getStringRes(2131231421);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4016, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4016, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);

            // The entity is read before the presenter is created so that presenter.init gets the
            // Intent's value.
            initVariable();
            initView(savedInstanceState);
        }
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4017, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4017, new Class[0], Void.TYPE);
        } else {
            // With no Intent or no matching extra, entity stays null and is passed on to
            // presenter.init.
            if (getIntent() != null) {
                entity = (OtherQualificationEntity) getIntent().getSerializableExtra("OtherQualificationEntity");
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4018, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4018, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The activity passes itself as the callback that receives showOtherView.
            presenter = new PresenterOtherQualification(this);

            presenter.init(entity);
        }
    }

    @Override
    public void showOtherView(final List<CustomItem> customs) {
        if (PatchProxy.isSupport(new Object[]{customs}, this, changeQuickRedirect, false, 4019, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{customs}, this, changeQuickRedirect, false, 4019, new Class[]{List.class}, Void.TYPE);
        } else {
            // Hands the whole list to the adapter through updateDataSetChanged; this activity
            // keeps no copy of the items.
            adapter.updateDataSetChanged(customs);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4020, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4020, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();

            // This call needs presenter set by initView during onCreate; afterwards the field is
            // cleared so the activity drops the reference.
            presenter.onDestory();
            presenter = null;
        }
    }
}
