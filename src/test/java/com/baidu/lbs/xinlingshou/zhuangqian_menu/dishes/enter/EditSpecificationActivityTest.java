package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.net.type.Specification;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A dish's specification, opened for editing as the dish form opens it: the fields sit on labelled rows and save. */
@RunWith(RobolectricTestRunner.class)
public class EditSpecificationActivityTest {

    @Test
    public void theLabelledFieldsAreFilledInAndSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSpecificationActivity.class);
        intent.putExtra("key_spec", new Specification());
        intent.putExtra("key_position", 0);
        intent.putExtra("key_enabled", true);
        EditSpecificationActivity screen = Robolectric.buildActivity(EditSpecificationActivity.class, intent).setup().visible().get();
        EditText name = screen.findViewById(R.id.et_specification);
        EditText price = screen.findViewById(R.id.et_current_price);
        EditText stock = screen.findViewById(R.id.et_inventory);
        assertTrue(name.getWidth() > 0 && price.getWidth() > 0 && stock.getWidth() > 0);
        // Each field sits beside its label, so the three can be told apart.
        assertEquals("价格", ((TextView) ((ViewGroup) price.getParent()).getChildAt(0)).getText().toString());
        name.setText("大份");
        price.setText("12.5");
        stock.setText("8");
        ((TitleTopView) screen.findViewById(R.id.titletop_bar)).getRightView().performClick();
        Specification saved = (Specification) shadowOf(screen).getResultIntent().getSerializableExtra("key_spec");
        assertEquals("12.50", saved.current_price);
        assertEquals("大份", saved.name_value);
    }
}
