package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.lbs.net.type.Attr;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A dish's attribute, opened as the dish form opens it: title on top, the name, then each value on a row of its own. */
@RunWith(RobolectricTestRunner.class)
public class EditAttrActivityTest {

    @Test
    public void theNameAndEachValueShowUnderTheTitleAndSave() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditAttrActivity.class);
        intent.putExtra("key_attr", new Gson().fromJson("{\"name\":\"辣度\",\"value\":[{\"name_value\":\"微辣\"},{\"name_value\":\"特辣\"}]}", Attr.class));
        intent.putExtra("key_position", 0);
        EditAttrActivity screen = Robolectric.buildActivity(EditAttrActivity.class, intent).setup().visible().get();
        EditText name = screen.findViewById(R.id.et_attr_name);
        assertTrue(screen.findViewById(R.id.titletop_bar).getBottom() <= name.getTop());
        ViewGroup rows = screen.findViewById(R.id.item_wrapper);
        EditText second = (EditText) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals("特辣", second.getText().toString());
        assertTrue(second.getHeight() > second.getLineHeight() && second.getTextSize() > 10);
        second.setText("中辣");
        ((TitleTopView) screen.findViewById(R.id.titletop_bar)).getRightView().performClick();
        Attr saved = (Attr) shadowOf(screen).getResultIntent().getSerializableExtra("key_attr");
        assertEquals("辣度", saved.name);
        assertEquals("中辣", saved.value.get(1).name_value);
    }
}
