package com.baidu.lbs.newretail.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The developer tools' list of the demo screens of this package; a tap opens one by its name. */
public class DemoActivity extends Activity {
    private static final String[] DEMOS = {
            "DemoCropMainActivity", "DemoLoggerActivity", "DemoPhotoActivity", "DemoRecyclerviewActivity",
            "DemoSpecalActivity", "DemoTextViewActivity", "DemoWheelViewActivity"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DEMOS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent().setClassName(DemoActivity.this, DemoActivity.class.getPackage().getName() + "." + DEMOS[position]));
            }
        });
        setContentView(list);
    }
}
