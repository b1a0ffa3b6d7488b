/*
 * Builds a read-only qualification screen whose data comes from a BizQualificationEntity passed in
 * the launch Intent. start puts the entity into the Intent, and onCreate reads it back and hands
 * it to a PresenterBizQualification. The presenter reports back through showBizView and
 * gotoExample. createContentView binds six text rows, an example link and a photo row, and
 * showBizView later fills them. Each method first asks PatchProxy whether a redirect is registered
 * for it; if so, it dispatches there and skips its own body.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterBizQualification;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity;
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
 * 营业执照资质
 */

public class ActivityBizQualification extends BaseTitleActivity implements View.OnClickListener, PresenterBizQualification.UI {
    /**
     * Hook consulted by every PatchProxy.isSupport call in this class; a method runs its own body
     * unless isSupport reports a redirect through it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ActivityBizQualification.class.getSimpleName();
    /**
     * The extra key written here must match the one initVariable reads, or the screen starts with
     * a null entity.
     */
    public static void start(final Activity activity, final BizQualificationEntity entity) {
        // The isSupport arguments are the call's arguments, a null target and true because the
        // method is static, this method's number, its parameter types and its return type.
        if (PatchProxy.isSupport(new Object[]{activity, entity}, null, changeQuickRedirect, true, 3925, new Class[]{Activity.class, BizQualificationEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, entity}, null, changeQuickRedirect, true, 3925, new Class[]{Activity.class, BizQualificationEntity.class}, Void.TYPE);
        } else {
            final Intent intent = new Intent(activity, ActivityBizQualification.class);
            intent.putExtra("BizQualificationEntity", entity);
            activity.startActivity(intent);
        }
    }

    /**
     * Each row is an ItemTvTvLayout; showBizView writes into its getTvContent view, and
     * createContentView assigns the rows.
     */
    private ItemTvTvLayout typeLayout, companyNameLayout, legalPersonLayout, typeNumberLayout, companyAddressLayout, validTimeLayout;
    private TextView tvExample;
    private ItemTvRvLayout photoLayout;
    private BizQualificationEntity entity;

    /**
     * Assigned in initView and released in onDestroy, so it is non-null only between those two
     * calls.
     */
    private PresenterBizQualification presenter;

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3926, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3926, new Class[0], View.class);
        } else {
            // The views bound below must exist before the presenter calls showBizView, which
            // dereferences each of them without a null check.
            final View content = View.inflate(this, 2130903164, null);
            typeLayout = (ItemTvTvLayout) content.findViewById(2131690191);
            companyNameLayout = (ItemTvTvLayout) content.findViewById(2131690192);
            legalPersonLayout = (ItemTvTvLayout) content.findViewById(2131690193);
            typeNumberLayout = (ItemTvTvLayout) content.findViewById(2131690195);
            companyAddressLayout = (ItemTvTvLayout) content.findViewById(2131690194);
            validTimeLayout = (ItemTvTvLayout) content.findViewById(2131690196);
            // Only the valid-time row has its line view set to GONE; the other rows keep theirs.
            validTimeLayout.getLine().setVisibility(View.GONE);
            tvExample = (TextView) content.findViewById(2131690197);
            photoLayout = (ItemTvRvLayout) content.findViewById(2131690198);
            // The photo row is initialised here, once, before showBizView calls clearPhotos,
            // setDefaultImage or setPhotos on it.
            photoLayout.getRvContent().init();

            // onClick matches this same view id and forwards the tap to the presenter instead of
            // opening the example screen directly.
            tvExample.setOnClickListener(this);

            return content;
        }
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3927, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3927, new Class[0], String.class);
        } else {
            // Title text comes from a string resource, not from the entity.
            return ResUtil.getStringRes(2131230884);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3928, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3928, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);

            // initVariable must run first so that entity is already read when initView passes it
            // to presenter.init.
            initVariable();
            initView(savedInstanceState);
        }
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3929, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3929, new Class[0], Void.TYPE);
        } else {
            // With no Intent or no extra under the key, entity stays null and is passed to the
            // presenter as it is.
            if (getIntent() != null) {
                entity = (BizQualificationEntity) getIntent().getSerializableExtra("BizQualificationEntity");
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3930, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3930, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The activity passes itself as the presenter's UI callback, which is how showBizView
            // and gotoExample get called.
            presenter = new PresenterBizQualification(this);

            presenter.init(entity);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3931, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3931, new Class[]{View.class}, Void.TYPE);
        } else {
            // Only the example link's id is handled; taps on any other view id fall through and do
            // nothing.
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
    public void showBizView(final String type, final String companyName, final String legalPerson, final String companyAddress, final String typeNumber, final String validTime, final boolean showExample, final List<PhotoInfo2> photos) {
        // For the patch call the boolean is boxed as a Byte, so true becomes 1 and false becomes
        // 0, while the type list still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{type, companyName, legalPerson, companyAddress, typeNumber, validTime, new Byte(showExample ? (byte)1 : (byte)0), photos}, this, changeQuickRedirect, false, 3932, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, companyName, legalPerson, companyAddress, typeNumber, validTime, new Byte(showExample ? (byte)1 : (byte)0), photos}, this, changeQuickRedirect, false, 3932, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Boolean.TYPE, List.class}, Void.TYPE);
        } else {
            typeLayout.getTvContent().setText(type);
            companyNameLayout.getTvContent().setText(companyName);
            legalPersonLayout.getTvContent().setText(legalPerson);
            companyAddressLayout.getTvContent().setText(companyAddress);
            typeNumberLayout.getTvContent().setText(typeNumber);
            validTimeLayout.getTvContent().setText(validTime);
            // GONE also removes the link's space from the layout, not just its drawing.
            tvExample.setVisibility(showExample ? View.VISIBLE : View.GONE);
            // With an empty list, existing photos are cleared and a default drawable is shown
            // instead. Otherwise the list goes to setPhotos together with the value 3.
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3933, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3933, new Class[0], Void.TYPE);
        } else {
            // Passes 2 to the example screen, where ActivityMainQualification passes 1 to the same
            // call.
            AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 2);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3934, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3934, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();

            // Runs after super.onDestroy. It relies on initView having set presenter during
            // onCreate, or this call would throw.
            presenter.onDestory();
            // Dropping the reference stops the activity from holding the presenter after teardown.
            presenter = null;
        }
    }
}
