/*
 * Builds a read-only qualification screen for a MainQualificationEntity, following the same flow
 * as the business variant. start sends the entity through the Intent, initVariable reads it back,
 * and initView gives it to a PresenterMainQualification. The presenter then calls showMainView to
 * fill the rows and gotoExample when the example link is used. Each method begins with a
 * PatchProxy check and, if a redirect is registered for it, returns the dispatched result instead
 * of running its body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterMainQualification$UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterMainQualification;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 主资质
 */

public class ActivityMainQualification extends BaseTitleActivity implements View.OnClickListener, PresenterMainQualification$UI {
    /**
     * Every isSupport call in this class passes this hook, together with a method number unique
     * within this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActivityMainQualification.class.getSimpleName();
    /**
     * The Intent extra key is the entity class's simple name, and initVariable must use exactly
     * the same string.
     */
    public static void start(final Activity activity, final MainQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{activity, entity}, null, changeQuickRedirect, true, 3969, new Class[]{Activity.class, MainQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, entity}, null, changeQuickRedirect, true, 3969, new Class[]{Activity.class, MainQualificationEntity.class}, Void.TYPE);
        } else {
            final Intent intent = new Intent(activity, ActivityMainQualification.class);
            intent.putExtra("MainQualificationEntity", entity);
            activity.startActivity(intent);
        }
    }

    /**
     * Rows are assigned in createContentView and written by showMainView, so the content view must
     * be built before the presenter reports data.
     */
    private ItemTvTvLayout typeLayout, companyNameLayout, legalPersonLayout, typeNumberLayout, companyAddressLayout, validTimeLayout;
    private TextView tvExample;
    private ItemTvRvLayout photoLayout;
    /**
     * May remain null if the launching Intent carried no entity under the expected key.
     */
    private MainQualificationEntity entity;

    /**
     * Lives from initView until onDestroy, where it is told to tear down and then cleared.
     */
    private PresenterMainQualification presenter;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3970, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3970, new Class[0], View.class);
        } else {
            // The layout resource differs from the business screen, but the row ids looked up
            // below are the same, so both layouts must define them.
            final View content = View.inflate(this, 2130903166, null);
            typeLayout = (ItemTvTvLayout) content.findViewById(2131690191);
            companyNameLayout = (ItemTvTvLayout) content.findViewById(2131690192);
            legalPersonLayout = (ItemTvTvLayout) content.findViewById(2131690193);
            typeNumberLayout = (ItemTvTvLayout) content.findViewById(2131690195);
            companyAddressLayout = (ItemTvTvLayout) content.findViewById(2131690194);
            validTimeLayout = (ItemTvTvLayout) content.findViewById(2131690196);
            // The valid-time row is the only one whose line view is hidden.
            validTimeLayout.getLine().setVisibility(View.GONE);
            tvExample = (TextView) content.findViewById(2131690197);
            photoLayout = (ItemTvRvLayout) content.findViewById(2131690198);
            // Called once here, before any photo update from showMainView reaches the row's
            // content.
            photoLayout.getRvContent().init();

            // The tap is not handled here; it goes to onClick, which asks the presenter, and the
            // presenter decides whether to call gotoExample.
            tvExample.setOnClickListener(this);

            return content;
        }
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3971, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3971, new Class[0], String.class);
        } else {
            // The screen title is a fixed string resource.
            return ResUtil.getStringRes(2131231299);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3972, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3972, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);

            // Reading the entity before creating the presenter means presenter.init receives the
            // value from the Intent, not an unset field.
            initVariable();
            initView(savedInstanceState);
        }
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3973, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3973, new Class[0], Void.TYPE);
        } else {
            // A missing Intent or extra leaves entity null, and that null reaches presenter.init
            // unchanged.
            if (getIntent() != null) {
                entity = (MainQualificationEntity) getIntent().getSerializableExtra("MainQualificationEntity");
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3974, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3974, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The activity itself is the UI callback, so the presenter's later calls land in
            // showMainView and gotoExample.
            presenter = new PresenterMainQualification(this);

            presenter.init(entity);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3975, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3975, new Class[]{View.class}, Void.TYPE);
        } else {
            // The case constant is the same id used to find tvExample in createContentView, so
            // only that link triggers clickExample.
            switch (v.getId()) {
                case 2131690197:
                    presenter.clickExample();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void showMainView(final String type, final String companyName, final String legalPerson, final String companyAddress, final String typeNumber, final String validTime, final boolean showExample, final List<PhotoInfo2> photos) {
        // Example: showExample true is packed as Byte 1 and false as Byte 0 in the argument array,
        // while the type list says Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{type, companyName, legalPerson, companyAddress, typeNumber, validTime, new Byte(showExample ? (byte)1 : (byte)0), photos}, this, changeQuickRedirect, false, 3976, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, companyName, legalPerson, companyAddress, typeNumber, validTime, new Byte(showExample ? (byte)1 : (byte)0), photos}, this, changeQuickRedirect, false, 3976, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, List.class}, Void.TYPE);
        } else {
            // Each text value is placed into its own row's content view as it is passed in, with
            // no formatting here.
            typeLayout.getTvContent().setText(type);
            companyNameLayout.getTvContent().setText(companyName);
            legalPersonLayout.getTvContent().setText(legalPerson);
            companyAddressLayout.getTvContent().setText(companyAddress);
            typeNumberLayout.getTvContent().setText(typeNumber);
            validTimeLayout.getTvContent().setText(validTime);
            // A hidden link takes no space, so the rows below it move up.
            tvExample.setVisibility(showExample ? View.VISIBLE : View.GONE);
            // CollectionUtil.isEmpty picks the branch. An empty result clears the row and shows
            // the default drawable; any other list is handed to setPhotos with the value 3.
            if (CollectionUtil.isEmpty(photos)) {
                photoLayout.getRvContent().clearPhotos();
                photoLayout.getRvContent().setDefaultImage(2130838249);
            } else {
                photoLayout.getRvContent().setPhotos(photos, 3);
            }
        }
    }

    @Override
    public void gotoExample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3977, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3977, new Class[0], Void.TYPE);
        } else {
            // Opens the example screen with 1; ActivityBizQualification passes 2.
            AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 1);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3978, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3978, new Class[0], Void.TYPE);
        } else {
            // The presenter is torn down after super.onDestroy, and this assumes onCreate reached
            // initView so the field is set.
            super.onDestroy();

            presenter.onDestory();
            presenter = null;
        }
    }
}
