/*
 * An Activity that lists the device's image albums, as loaded by AlbumHelper, in a vertical
 * RecyclerView. A tap on an album opens ActivityPhotoThumbnailForLogo for that album. It passes
 * the album name, the album's index, the max-choose count and the request code read from this
 * Activity's own Intent. Whatever comes back is passed on, and this Activity then finishes.
 */
package com.valravel.ebai.niceuilib.photo.logo_photo;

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
import com.valravel.ebai.niceuilib.photo.take_photo.AlbumHelper;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageBucket;

import java.util.List;

public class ActivityPhotoClassifyForLogo extends Activity {

    private RecyclerView recyclerView;
    /**
     * Stays 0 if there is no Intent; read from "chooseImageNum" with default 1.
     */
    private int maxChooseNum;
    private boolean initialized;
    private TextView titleView;
    private AdapterPhotoClassifyForLogo adapter;
    private List<ImageBucket> bucketList;
    private AlbumHelper albumHelper;
    /**
     * From "data_view_for_request_code", default 0. Used both as the request code for starting the
     * thumbnail screen and as an extra passed to it.
     */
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

        // Both values are only passed on to the thumbnail screen.
        if (getIntent() != null){
            maxChooseNum = getIntent().getIntExtra("chooseImageNum", 1);
            requestCode = getIntent().getIntExtra("data_view_for_request_code", 0);
        }

        titleView.setText("照片");
        initAlbumList();
    }

    /**
     * 初始化相簿列表
     */
    private void initAlbumList() {
        albumHelper = new AlbumHelper();
        albumHelper.init(getApplicationContext());
        // The thumbnail screen calls getImagesBucketList(false) again and picks the album by
        // index, so both lists must come back in the same order.
        bucketList = albumHelper.getImagesBucketList(false);
        adapter = new AdapterPhotoClassifyForLogo();
        adapter.setNewData(bucketList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer field, not the adapter parameter passed to the callback.
                if (ActivityPhotoClassifyForLogo.this.adapter == null){
                    return;
                }
                Intent intent = new Intent(ActivityPhotoClassifyForLogo.this, ActivityPhotoThumbnailForLogo.class);
                // With an empty list or a null bucket, the Intent still starts with no extras; the
                // thumbnail screen then reads imageListPosition as -1 and finishes at once.
                if (!DataUtils.isListEmpty(bucketList)) {
                    ImageBucket bucket = bucketList.get(position);
                    if (bucket != null) {
                        intent.putExtra("data_view_for_request_code", requestCode);
                        intent.putExtra("data_view_is_for_ALRM", bucket.getBucketName());
                        intent.putExtra("chooseImageNum", maxChooseNum);
                        intent.putExtra("imageListPosition", position);
                    }
                }
                startActivityForResult(intent,requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked. Any return that carries data is forwarded as
        // RESULT_OK. A return without data finishes with the default RESULT_CANCELED.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            setResult(Activity.RESULT_OK,data);
            finish();
        }else {
            finish();
        }
    }
}
