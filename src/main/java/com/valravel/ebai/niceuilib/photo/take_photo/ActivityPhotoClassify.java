/*
 * Lists the device's photo albums from AlbumHelper in a vertical list. Tapping an album opens
 * ActivityPhotoThumbnail with the selection limit and the album's index, not the album itself; the
 * thumbnail screen rebuilds the same list with getImagesBucketList(false) and picks the entry at
 * that index. Any non-null data that screen returns is passed straight to this screen's caller.
 */
package com.valravel.ebai.niceuilib.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;

import java.util.List;

public class ActivityPhotoClassify extends Activity {

    private RecyclerView recyclerView;
    private AdapterPhotoClassify adapter;
    private AlbumHelper albumHelper;
    private TextView titleView;
    private List<ImageBucket> imageBuckets;
    private int maxImageCount;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_classify);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleView = (TextView) findViewById(R.id.title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent() != null) {
            // Defaults: one image and request code 0 when the extras are missing.
            maxImageCount = getIntent().getIntExtra("chooseImageNum", 1);
            requestCode = getIntent().getIntExtra("data_view_for_request_code", 0);
        }
        // The title shows how many photos may still be chosen, for example 3 when "chooseImageNum"
        // is 3.
        titleView.setText("您还可以上传" + maxImageCount + "张照片");
        initAlbumList();
    }

    private void initAlbumList() {
        albumHelper = new AlbumHelper();
        albumHelper.init(getApplicationContext());
        imageBuckets = albumHelper.getImagesBucketList(false);
        adapter = new AdapterPhotoClassify();
        adapter.setNewData(imageBuckets);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                if (adapter != null) {
                    Intent intent = new Intent(ActivityPhotoClassify.this, ActivityPhotoThumbnail.class);
                    // With an empty bucket list or a null bucket the intent carries no extras, so
                    // the thumbnail screen reads index -1 and closes at once.
                    if (!DataUtils.isListEmpty(imageBuckets)) {
                        ImageBucket imageBucket = imageBuckets.get(position);
                        if (imageBucket != null) {
                            intent.putExtra("chooseImageNum", maxImageCount);
                            intent.putExtra("imageListPosition", position);
                        }
                    }
                    // Started with the code received from this screen's caller, but the reply is
                    // handled the same whatever its code.
                    startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-null data is forwarded as RESULT_OK whatever the result code; the thumbnail screen
        // sets no data when left by its back view, so the user stays on this album list.
        if (data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
