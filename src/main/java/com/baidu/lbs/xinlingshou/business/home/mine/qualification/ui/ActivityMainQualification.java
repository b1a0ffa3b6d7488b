/*
 * Shows a read-only view of the main qualification the caller passes in. start puts the entity
 * into the intent, and onCreate reads it back and hands it to a PresenterMainQualification. The
 * presenter answers through the UI callbacks showMainView and gotoExample. showMainView fills
 * views that createContentView looked up, and the presenter lives from onCreate until onDestroy
 * releases it.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterMainQualification;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.MainQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;

import java.util.List;

public class ActivityMainQualification extends BaseTitleActivity implements PresenterMainQualification.UI, View.OnClickListener {
    private static final String TAG = "ActivityMainQualification";
    private MainQualificationEntity entity;
    private ItemTvTvLayout validTimeLayout;
    private ItemTvRvLayout photoLayout;
    private PresenterMainQualification presenter;
    private ItemTvTvLayout typeLayout;
    private ItemTvTvLayout companyNameLayout;
    private ItemTvTvLayout legalPersonLayout;
    private ItemTvTvLayout typeNumberLayout;
    private ItemTvTvLayout companyAddressLayout;
    private TextView tvExample;
    private TextView itemExpireTips;


    /**
     * The extra key must match the one initVariable reads back.
     */
    public static void start(Activity activity, MainQualificationEntity entity) {
        Intent intent = new Intent(activity, ActivityMainQualification.class);
        intent.putExtra("MainQualificationEntity", entity);
        activity.startActivity(intent);
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_qualification_main, null);
        typeLayout = contentView.findViewById(R.id.type);
        companyNameLayout = contentView.findViewById(R.id.company_name);
        legalPersonLayout = contentView.findViewById(R.id.legal_person);
        typeNumberLayout = contentView.findViewById(R.id.type_number);
        companyAddressLayout = contentView.findViewById(R.id.company_address);
        validTimeLayout = contentView.findViewById(R.id.valid_time);
        validTimeLayout.getLine().setVisibility(View.GONE);
        tvExample = contentView.findViewById(R.id.tv_example);
        photoLayout = contentView.findViewById(R.id.qualification_photo);
        // Tapping a photo can open it at full size; this screen registers no edit listener on the
        // photo view, so images are only displayed.
        photoLayout.getRvContent().setCanSeeBigImage(true);
        itemExpireTips = contentView.findViewById(R.id.item_expire_tips);
        // Stays hidden until showMainView learns the time state.
        itemExpireTips.setVisibility(View.GONE);
        tvExample.setOnClickListener(this);
        return contentView;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.main_qualification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariable runs first so the presenter receives the entity from the intent; if the
        // intent carries no such extra, getSerializableExtra yields null and the presenter is
        // initialised with null.
        initVariable();
        initView(savedInstanceState);
    }


    private void initVariable() {
        if (getIntent() != null) {
            entity = (MainQualificationEntity) getIntent().getSerializableExtra("MainQualificationEntity");
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterMainQualification(this);
        presenter.init(entity);
    }

    @Override
    public void onClick(View v) {
        // Only the example link is given this listener in createContentView, so other ids fall
        // through.
        switch (v.getId()) {
            case R.id.tv_example:
                presenter.clickExample();
                break;
            default:
                break;
        }
    }


    @Override
    public void showMainView(QualificationConst.TimeState timeState, String type, String companyName, String legalPerson,
                             String companyAddress, String typeNumber, String validTime, boolean visible,
                             List<BeanImageWithTitle> imageUrls) {
        // The expiry tip shows for every time state other than fine, including a null state,
        // because equals is called on the fine constant and returns false for null.
        itemExpireTips.setVisibility(QualificationConst.TimeState.fine.equals(timeState) ? View.GONE : View.VISIBLE);
        typeLayout.getTvContent().setText(type);
        companyNameLayout.getTvContent().setText(companyName);
        legalPersonLayout.getTvContent().setText(legalPerson);
        companyAddressLayout.getTvContent().setText(companyAddress);
        typeNumberLayout.getTvContent().setText(typeNumber);
        validTimeLayout.getTvContent().setText(validTime);
        tvExample.setVisibility(visible ? View.VISIBLE : View.GONE);
        // When CollectionUtil.isEmpty reports no images, a placeholder drawable is shown at size
        // 105 in place of thumbnails; otherwise the titled images are passed with a fixed argument
        // of 3, the same value the edit screen gives setDataCanEdit.
        if (CollectionUtil.isEmpty(imageUrls)) {
            photoLayout.getRvContent().setImageSize(105);
            photoLayout.getRvContent().setSingleImageDataEmpty(R.drawable.qualification_upload_photo);
        } else {
            photoLayout.getRvContent().setDataWithTitleForSingleLine(imageUrls, 3);
        }
    }

    @Override
    public void gotoExample() {
        AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to release its resources after the base class has torn down, and
        // clearing the field drops this activity's reference to it.
        presenter.onDestory();
        presenter = null;
    }
}
