/*
 * Shows the device's image buckets from BucketLoader as a vertical list, reading the allowed image
 * count and a request code from the launching intent. Item clicks go to an ItemClickListener built
 * from this activity, which can read the package-private fields chooseImageNum and requestCode. A
 * result from any activity started from here is passed back as RESULT_OK when it carries data, and
 * this screen then finishes.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.BucketLoader;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageBucket;
import com.example.recyclerviewlib.R;

import java.util.List;

public class ActivityPhotoClassifyForLogo extends Activity {

    private RecyclerView recyclerView;
    private BucketLoader imageBucketLoader;
    private TextView titleView;
    List<ImageBucket> imageBuckets;
    ImageBucketAdapter adapter;
    int chooseImageNum;
    int requestCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_classify_for_logo);
        recyclerView= (RecyclerView) findViewById(R.id.classify_recycler_view);
        titleView = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.back_image).setOnClickListener(new BackClickListener(this));
        if(getIntent()!=null){
            // Defaults to 1 when the extra is absent; the request code below defaults to 0.
            chooseImageNum = getIntent().getIntExtra("chooseImageNum",1);
            requestCode = getIntent().getIntExtra("data_view_for_request_code",0);
        }
        titleView.setText("照片");
        imageBucketLoader = new BucketLoader();
        imageBucketLoader.init(getApplicationContext());
        // Buckets are read only after init has been given the application context; the same list
        // instance is handed to the adapter.
        imageBuckets = imageBucketLoader.getImageBuckets();
        adapter = new ImageBucketAdapter();
        adapter.setNewData(imageBuckets);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With data present the child's extras are forwarded as RESULT_OK whatever the child
        // returned; with null data nothing is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (data != null) {
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }
}
