/*
 * Shows an employee's qualification details for viewing only: a type, a real name, a type number,
 * three photo lists and an example link. start packs a PersonQualificationEntity into the
 * launching intent. onCreate reads it back in initVariable, then initView hands it to a new
 * PresenterPersonQualification that takes this activity as its UI. The presenter replies through
 * showPersonView, which fills every view, and through gotoExample, which runs after a tap on
 * tvExample reaches presenter.clickExample. initVariable must run before initView, or the
 * presenter would be initialised with a null entity.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterPersonQualification$UI;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter.PresenterPersonQualification;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.CollectionUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 员工资质
 **/
public class ActivityPersonQualification extends BaseTitleActivity implements View.OnClickListener, PresenterPersonQualification$UI {
    /**
     * Hook for the Robust patch library. Each method first asks PatchProxy.isSupport whether a
     * patch covers it. If so, accessDispatch runs the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = ActivityPersonQualification.class.getSimpleName();

    /**
     * One view id for each photo list (front, back and hand), given to that list in
     * createContentView.
     */
    private static final int ViewId1 = 1;
    private static final int ViewId2 = 2;
    private static final int ViewId3 = 3;

    private ItemTvTvLayout typeLayout;
    private ItemTvTvLayout realNameLayout;
    private TextView tvExample;
    private ItemTvTvLayout typeNumberLayout;

    private ItemTvRvLayout forePhotoLayout;
    private ItemTvRvLayout backPhotoLayout;
    private ItemTvRvLayout handPhotoLayout;


    /**
     * Entity read from the launching intent. It stays null when the intent has no such extra, and
     * it is passed to the presenter unchanged.
     */
    private PersonQualificationEntity entity;

    private PresenterPersonQualification presenter;



    /**
     * Entry point for opening the screen. The extra key must match the one initVariable reads with
     * getSerializableExtra.
     */
    public static void start(Context context, PersonQualificationEntity entity) {
        if (PatchProxy.isSupport(new Object[]{context,entity}, null, changeQuickRedirect, true, 4080,
                new Class[]{Context.class,PersonQualificationEntity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context,entity}, null, changeQuickRedirect, true, 4080,
                    new Class[]{Context.class,PersonQualificationEntity.class}, void.class);
            return;
        }
        Intent intent = new Intent(context, ActivityPersonQualification.class);
        intent.putExtra("PersonQualificationEntity", entity);
        context.startActivity(intent);
    }





    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4081,
                new Class[]{}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4081,
                    new Class[]{}, View.class);
        }
        // Inflates the layout and binds each row. Each photo list gets its view id before init is
        // called on it.
        View view = View.inflate(this, R.layout.activity_authentication, null);

        this.typeLayout = (ItemTvTvLayout) view.findViewById(R.id.type);
        this.realNameLayout = (ItemTvTvLayout) view.findViewById(R.id.real_name);
        this.tvExample = (TextView) view.findViewById(R.id.tv_example);
        this.typeNumberLayout = (ItemTvTvLayout) view.findViewById(R.id.type_number);
        // Hides the line view of the type number row.
        this.typeNumberLayout.getLine().setVisibility(View.GONE);

        this.forePhotoLayout = (ItemTvRvLayout) view.findViewById(R.id.fore_photo);
        this.forePhotoLayout.getRvContent().setViewId(ViewId1);
        this.forePhotoLayout.getRvContent().init();

        this.backPhotoLayout = (ItemTvRvLayout) view.findViewById(R.id.back_photo);
        this.backPhotoLayout.getRvContent().setViewId(ViewId2);
        this.backPhotoLayout.getRvContent().init();

        this.handPhotoLayout = (ItemTvRvLayout) view.findViewById(R.id.hand_photo);
        this.handPhotoLayout.getRvContent().setViewId(ViewId3);
        this.handPhotoLayout.getRvContent().init();

        // Only tvExample gets this activity as its click listener, so onClick only has to handle
        // that id.
        tvExample.setOnClickListener(this);
        return view;
    }

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4082,
                new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4082,
                    new Class[]{}, String.class);
        }
        return ResUtil.getStringRes(R.string.title_authentication);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4083,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4083,
                    new Class[]{Bundle.class}, void.class);
            return;
        }

        // The base class is set up first. Then the entity is read before the presenter is built,
        // because initView passes the entity on.
        super.onCreate(savedInstanceState);

        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4084,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4084,
                    new Class[]{}, void.class);
            return;
        }

        // Guards against a missing intent, in which case entity stays null.
        if (getIntent() != null) {
            entity = (PersonQualificationEntity) getIntent().getSerializableExtra("PersonQualificationEntity");
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4085,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4085,
                    new Class[]{Bundle.class}, void.class);
            return;
        }

        // The activity passes itself as the presenter's UI, so the presenter's results come back
        // through showPersonView and gotoExample.
        presenter = new PresenterPersonQualification(this);
        presenter.init(entity);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 4086,
                new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 4086,
                    new Class[]{View.class}, void.class);
            return;
        }

        // A switch on the view id. R.id.tv_example is the only id with a listener here.
        switch (v.getId()) {
            case R.id.tv_example:
                presenter.clickExample();
                break;
        }
    }






    @Override
    public void showPersonView(String type, String realName, String typeNumber, boolean isTemp, List<ImageItem2> forePhotoList, List<ImageItem2> backPhotoList, List<ImageItem2> handPhotoList) {
        if (PatchProxy.isSupport(new Object[]{type,realName,typeNumber,new Byte(isTemp ? (byte) 1 : (byte) 0),forePhotoList,backPhotoList,handPhotoList}, this, changeQuickRedirect, false, 4087,
                new Class[]{String.class,String.class,String.class,boolean.class,List.class,List.class,List.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{type,realName,typeNumber,new Byte(isTemp ? (byte) 1 : (byte) 0),forePhotoList,backPhotoList,handPhotoList}, this, changeQuickRedirect, false, 4087,
                    new Class[]{String.class,String.class,String.class,boolean.class,List.class,List.class,List.class}, void.class);
            return;
        }

        // Texts are shown exactly as given. The example link is shown only when isTemp is true;
        // for example, isTemp false leaves it GONE.
        this.typeLayout.getTvContent().setText(type);
        this.realNameLayout.getTvContent().setText(realName);
        this.typeNumberLayout.getTvContent().setText(typeNumber);
        this.tvExample.setVisibility(isTemp ? View.VISIBLE : View.GONE);

        // An empty front photo list shows a fixed placeholder image. A non-empty list is passed to
        // setImageList with the same fixed arguments and R.drawable.icon_default_long. The back
        // and hand blocks below repeat this pattern.
        if (CollectionUtil.isEmpty(forePhotoList)) {
            this.forePhotoLayout.getRvContent().setDefaultImage(2130838250);
        } else {
            this.forePhotoLayout.getRvContent().setImageList(forePhotoList, false, 160, 255, R.drawable.icon_default_long);
        }
        // The back photos follow the same empty-or-list rule as the front photos.
        if (CollectionUtil.isEmpty(backPhotoList)) {
            this.backPhotoLayout.getRvContent().setDefaultImage(2130838250);
        } else {
            this.backPhotoLayout.getRvContent().setImageList(backPhotoList, false, 160, 255, R.drawable.icon_default_long);
        }
        // The hand photos follow the same empty-or-list rule.
        if (CollectionUtil.isEmpty(handPhotoList)) {
            this.handPhotoLayout.getRvContent().setDefaultImage(2130838250);
        } else {
            this.handPhotoLayout.getRvContent().setImageList(handPhotoList, false, 160, 255, R.drawable.icon_default_long);
        }



    }

    @Override
    public void gotoExample() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4088,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4088,
                    new Class[]{}, void.class);
            return;
        }
        // Opens the example page, passing this activity and the argument 0.
        AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 0);
    }




    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 4089,
                new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 4089,
                    new Class[]{}, void.class);
            return;
        }

        // After the base class tears down, the presenter is told to clean up and the reference is
        // dropped. No code may use presenter after this point.
        super.onDestroy();

        presenter.onDestory();
        presenter = null;
    }
}
