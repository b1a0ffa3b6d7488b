/*
 * Lists the device's album folders, loaded through BucketLoader, in a vertical RecyclerView, and
 * shows a hint built from the allowed image count. Item clicks and the close button are handled by
 * listener classes that receive this activity. Whatever a child screen returns with a non-null
 * intent is passed upward as RESULT_OK, so a selection made deeper down reaches the activity that
 * opened this list.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.recyclerviewlib.R;

import java.util.List;

/**
 * 本地相册文件夹列表
 */
public class ActivityPhotoClassify extends Activity {
    private RecyclerView recyclerView;
    private TextView hintText;

    List<ImageBucket> buckets;
    PhotoClassifyAdapter adapter;
    private BucketLoader bucketLoader;
    /**
     * These two fields are package-private, so listener classes in the same package that are
     * handed this activity can read them.
     */
    int maxImageNum;
    int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_photo);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        hintText = (TextView) findViewById(R.id.hint_text);
        findViewById(R.id.btn_close).setOnClickListener(new ClassifyCloseListener(this));
        if (getIntent() != null) {
            maxImageNum = getIntent().getIntExtra("chooseImageNum", 1);
            requestCode = getIntent().getIntExtra("data_view_for_request_code", 0);
        }
        hintText.setText("您还可以上传" + maxImageNum + "张照片");
        bucketLoader = new BucketLoader();
        bucketLoader.init(getApplicationContext());
        buckets = bucketLoader.loadBuckets();
        adapter = new PhotoClassifyAdapter();
        adapter.setNewData(buckets);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClassifyItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any returned intent is forwarded; a null intent keeps
        // this list open.
        if (data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
