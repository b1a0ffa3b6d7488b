/*
 * Shows a personal identity qualification as read-only. The entity reaches this screen as a
 * serializable intent extra under one key. A native caller supplies it through start, and a React
 * Native screen supplies it through fromReactNative, which first builds it from a map. onCreate
 * reads the extra and passes it to a presenter. The presenter calls back into showPersonView to
 * fill the type, name, number and three photo slots, and into gotoExample when the example link is
 * tapped. The presenter lives from onCreate until onDestroy, where it is told to tear down and is
 * then dropped.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter.PresenterPersonQualification;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationConst;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.QualificationPhoto;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;
import com.baidu.lbs.xinlingshou.rn.modules.Screen;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's UI callback target and as the click listener for the example link.
 */
public class ActivityPersonQualification extends BaseTitleActivity implements PresenterPersonQualification.UI, View.OnClickListener {
    private static final String TAG = ActivityPersonQualification.class.getSimpleName();

    private static final int ViewId1 = 1;    // 正面id
    private static final int ViewId2 = 2;    // 背面id
    private static final int ViewId3 = 3;    // 手持照片id

    private PresenterPersonQualification presenter;
    private PersonQualificationEntity entity;    // 传进来的个人证件

    private ItemTvTvLayout typeLayout;
    private ItemTvTvLayout realNameLayout;
    private TextView tvExample;
    private ItemTvTvLayout typeNumberLayout;
    private ItemTvRvLayout forePhotoLayout;
    private ItemTvRvLayout backPhotoLayout;
    private ItemTvRvLayout handPhotoLayout;

    /**
     * The extra key here must match the one read in initVariable, or the screen starts with a null
     * entity.
     */
    public static void start(Context context, PersonQualificationEntity entity) {
        Intent intent = new Intent(context, ActivityPersonQualification.class);
        intent.putExtra("PersonQualificationEntity", entity);
        context.startActivity(intent);
    }

    /**
     * Builds the launch intent from a React Native parameter map instead of from a ready entity,
     * so the result is the same intent that start would send.
     */
    @Screen.IntentBuilder
    public static Intent fromReactNative(Context context, Map<String, Object> map) {
        PersonQualificationEntity entity = new PersonQualificationEntity();
        QualificationTypeMo type = new QualificationTypeMo();
        // The type object carries no code of its own; its level list holds the four fixed choices,
        // coded 301 to 304, that the presenter can match against level1 and level2.
        type.setLevel(new ArrayList<QualificationTypeMo>() {
            {
                add(new QualificationTypeMo() {{
                    setType(301);
                    setName("身份证");
                }});
                add(new QualificationTypeMo() {{
                    setType(302);
                    setName("港澳居民来往内地通行证");
                }});
                add(new QualificationTypeMo() {{
                    setType(303);
                    setName("台胞证");
                }});
                add(new QualificationTypeMo() {{
                    setType(304);
                    setName("护照");
                }});
            }
        });

        // Every key read below must be present: a missing one makes toString throw a
        // NullPointerException. The two type values must also be decimal integer strings, or
        // Integer.valueOf throws a NumberFormatException.
        entity.setLevel1(Integer.valueOf(map.get("aptitudeType1").toString()));
        entity.setLevel2(Integer.valueOf(map.get("aptitudeType2").toString()));
        entity.setRealName(map.get("legalRepresentativeName").toString());
        entity.setTypeNumber(map.get("licenseNumber").toString());
        entity.setTimeState(QualificationConst.TimeState.build(map.get("licenseValiddate").toString()));
        entity.setState(QualificationConst.State.loaded);
        // Serialising the raw map value to JSON and parsing it back with fastjson turns whatever
        // nested map or list structure arrived into typed QualificationPhoto objects.
        entity.setPhotos(JSON.parseArray(JSON.toJSONString(map.get("aptitudePhoto")), QualificationPhoto.class));
        entity.setType(type);
        Intent intent = new Intent(context, ActivityPersonQualification.class);
        intent.putExtra("PersonQualificationEntity", entity);
        return intent;
    }

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.activity_qualification_person, null);

        typeLayout = view.findViewById(R.id.type);
        realNameLayout = view.findViewById(R.id.real_name);
        tvExample = view.findViewById(R.id.tv_example);
        typeNumberLayout = view.findViewById(R.id.type_number);
        // Hides the divider under the last text row.
        typeNumberLayout.getLine().setVisibility(View.GONE);
        forePhotoLayout = view.findViewById(R.id.fore_photo);
        // The ids 1, 2 and 3 keep the three photo widgets apart, so each can be addressed
        // separately.
        forePhotoLayout.getRvContent().setViewPhotoCombinationId(ViewId1);
        forePhotoLayout.getRvContent().setCanSeeBigImage(true);
        backPhotoLayout = view.findViewById(R.id.back_photo);
        backPhotoLayout.getRvContent().setViewPhotoCombinationId(ViewId2);
        backPhotoLayout.getRvContent().setCanSeeBigImage(true);
        handPhotoLayout = view.findViewById(R.id.hand_photo);
        handPhotoLayout.getRvContent().setViewPhotoCombinationId(ViewId3);
        handPhotoLayout.getRvContent().setCanSeeBigImage(true);

        // Only the example link is clickable here; the three photo widgets allow big-image viewing
        // but no editing.
        tvExample.setOnClickListener(this);
        return view;
    }

    @Override
    protected String getMidText() {
        return ResUtil.getStringRes(R.string.person_qualification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView so that presenter.init receives the entity read from the intent; if
        // the extra is absent, the presenter gets null.
        initVariable();
        initView(savedInstanceState);
    }

    private void initVariable() {
        // entity stays null when there is no intent.
        if (getIntent() != null) {
            entity = (PersonQualificationEntity) getIntent().getSerializableExtra("PersonQualificationEntity");
        }
    }

    private void initView(Bundle savedInstanceState) {
        presenter = new PresenterPersonQualification(this);
        // The presenter answers init by calling showPersonView and, later, gotoExample on this
        // activity.
        presenter.init(entity);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is ignored.
        switch (v.getId()) {
            case R.id.tv_example:
                presenter.clickExample();
                break;
            default:
                break;
        }
    }

    @Override
    public void showPersonView(QualificationConst.TimeState timeState, String type, String realName, String typeNumber, boolean showExample,
                               List<BeanImageCanAdd> forePhotos, List<BeanImageCanAdd> backPhotos, List<BeanImageCanAdd> handPhotos) {
        typeLayout.getTvContent().setText(type);
        realNameLayout.getTvContent().setText(realName);
        typeNumberLayout.getTvContent().setText(typeNumber);
        tvExample.setVisibility(showExample ? View.VISIBLE : View.GONE);
        // An empty or null list shows a single empty placeholder with the upload image; otherwise
        // the photos are drawn in the rectangle layout. The same rule repeats for the back and
        // hand-held slots.
        if (CollectionUtil.isEmpty(forePhotos)) {
            forePhotoLayout.getRvContent().setSingleImageDataEmpty(R.drawable.qualification_upload_photo1);
        } else {
            forePhotoLayout.getRvContent().setDataWithRectangle(forePhotos, 1, 1, false, 160,
                    255, R.drawable.qualification_upload_photo2, R.drawable.icon_personal_id_card_defult);
        }
        if (CollectionUtil.isEmpty(backPhotos)) {
            backPhotoLayout.getRvContent().setSingleImageDataEmpty(R.drawable.qualification_upload_photo1);
        } else {
            backPhotoLayout.getRvContent().setDataWithRectangle(backPhotos, 1, 1, false, 160,
                    255, R.drawable.qualification_upload_photo2, R.drawable.icon_personal_id_card_defult);
        }
        if (CollectionUtil.isEmpty(handPhotos)) {
            handPhotoLayout.getRvContent().setSingleImageDataEmpty(R.drawable.qualification_upload_photo1);
        } else {
            handPhotoLayout.getRvContent().setDataWithRectangle(handPhotos, 1, 1, false, 160,
                    255, R.drawable.qualification_upload_photo2, R.drawable.icon_personal_id_card_defult);
        }
    }

    @Override
    public void gotoExample() {
        AuthenticationExampleActivity.startAuthenticationExampleAativity(this, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down before the reference is cleared, so no presenter call may
        // follow onDestroy.
        presenter.onDestory();
        presenter = null;
    }

}
