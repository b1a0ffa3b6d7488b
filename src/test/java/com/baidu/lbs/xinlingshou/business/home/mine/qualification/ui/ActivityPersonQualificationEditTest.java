package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.model.QualificationTypeMo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Editing the legal person's identity qualification. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPersonQualificationEditTest {
    @Test
    public void aRecordWithoutAPhotoListSavesWithoutACrash() {
        PersonQualificationEntity entity = new PersonQualificationEntity();
        entity.setLevel1(3);
        entity.setLevel2(301);
        entity.setRealName("张三");
        entity.setTypeNumber("110101199001011234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPersonQualificationEdit.class)
                .putExtra("PersonQualificationEntity", entity);
        ActivityPersonQualificationEdit edit = Robolectric.buildActivity(ActivityPersonQualificationEdit.class, intent).setup().get();
        edit.findViewById(R.id.bn_save).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aChosenTypeStaysWhenTheScreenIsRecreated() {
        PersonQualificationEntity entity = new PersonQualificationEntity();
        entity.setLevel1(3);
        entity.setLevel2(301);
        entity.setType(new QualificationTypeMo(3, "个人资质", java.util.Arrays.asList(
                new QualificationTypeMo(301, "身份证", null), new QualificationTypeMo(302, "护照", null))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPersonQualificationEdit.class)
                .putExtra("PersonQualificationEntity", entity);
        org.robolectric.android.controller.ActivityController<ActivityPersonQualificationEdit> screen
                = Robolectric.buildActivity(ActivityPersonQualificationEdit.class, intent).setup().visible();
        screen.get().findViewById(R.id.type).performClick();
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll)).getChildAt(1).performClick();
        assertEquals("护照", type(screen.get()));
        assertEquals("护照", type(screen.recreate().get()));
    }

    /** The qualification type the form shows. */
    private static String type(ActivityPersonQualificationEdit form) {
        return ((ItemTvTvLayout) form.findViewById(R.id.type)).getTvContent().getText().toString();
    }
}
