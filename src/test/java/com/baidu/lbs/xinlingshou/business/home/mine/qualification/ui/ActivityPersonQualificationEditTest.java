package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity.PersonQualificationEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
