/*
 * Shows the images of one album folder, picked by the "imageListPosition" index, in a four-column
 * grid. Selected images are kept in selectedItems, capped at maxSelect. The confirm button shows
 * the running count. Click handling lives in listener classes that receive this activity. Results
 * from the big-image preview, under request code 1009, are merged back by matching imageId, after
 * which the grid and the button are refreshed.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.recyclerviewlib.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 图片列表
 */
public class ActivityPhotoThumbnail extends Activity {
    private RecyclerView recyclerView;
    private TextView hintText;
    private TextView confirmButton;

    ImageItemAdapter adapter;
    /**
     * Starts empty so the adapter still gets a list when loading fails and the activity is
     * finishing.
     */
    List<ImageItem> imageItems = new ArrayList<>();
    List<ImageItem> selectedItems = new ArrayList<>();
    int maxSelect = 1;
    private int imageListPosition;
    private List<ImageBucket> buckets;
    /**
     * Passed to the adapter's constructor; this class itself never writes to it.
     */
    private HashMap<String, ImageItem> selectedMap = new HashMap<>();
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_thumbnail);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_thumbnail);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        Intent intent = getIntent();
        if (intent != null) {
            maxSelect = intent.getIntExtra("chooseImageNum", 1);
            // -1 marks a missing index, and the activity finishes when it sees it.
            imageListPosition = intent.getIntExtra("imageListPosition", -1);
            requestCode = intent.getIntExtra("data_view_for_request_code", 0);
        }
        hintText = (TextView) findViewById(R.id.hint_text);
        hintText.setText("您还可以上传" + maxSelect + "张照片");
        findViewById(R.id.btn_close).setOnClickListener(new ThumbnailCloseListener(this));
        findViewById(R.id.btn_done).setOnClickListener(new ThumbnailDoneListener(this));
        BucketLoader loader = new BucketLoader();
        loader.init(getApplicationContext());
        buckets = loader.loadBuckets();
        if (imageListPosition == -1) {
            finish();
        } else if (buckets == null || buckets.size() <= imageListPosition || buckets.get(imageListPosition) == null || buckets.get(imageListPosition).getImageList() == null) {
            Toast.makeText(this, "读取相册失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            imageItems = buckets.get(imageListPosition).getImageList();
            // Reverses the loader's list in place, so a bucket holding [a, b, c] is shown as c, b,
            // a.
            Collections.reverse(imageItems);
        }
        adapter = new ImageItemAdapter(selectedMap);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setNewData(imageItems);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new ThumbnailItemClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * 更新确定按钮显示
     */
    final void updateConfirmButton() {
        // With 2 of at most 3 chosen, the label reads "确定(2/3)" and the button is enabled; with
        // none chosen it is disabled.
        if (selectedItems.size() > 0) {
            confirmButton.setEnabled(true);
            confirmButton.setText("确定(" + selectedItems.size() + "/" + maxSelect + ")");
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        }
    }


    /**
     * Compares by imageId, so two distinct ImageItem objects for the same image count as one
     * selection.
     */
    private boolean isAlreadySelected(ImageItem item) {
        for (ImageItem selected : selectedItems) {
            if (selected.getImageId().equals(item.getImageId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新勾选相关
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1009) {
            String imageJson = data.getStringExtra("imageForBig");
            ImageItem imageItem = new Gson().fromJson(imageJson, ImageItem.class);
            if (selectedItems != null) {
                List<ImageItem> adapterItems = adapter.getData();
                for (ImageItem adapterItem : adapterItems) {
                    // The preview returns a deserialized copy, not the grid's object, so it is
                    // matched by id.
                    if (adapterItem.getImageId().equals(imageItem.getImageId())) {
                        adapterItem.setSelect(imageItem.isSelect());
                        if (adapterItem.isSelect()) {
                            // This keeps each image in the list at most once.
                            if (isAlreadySelected(adapterItem)) {
                                continue;
                            }
                            selectedItems.add(adapterItem);
                            // Items are added first and rolled back on overflow: with maxSelect 1
                            // and one image already chosen, the size reaches 2, so the new item is
                            // removed and unchecked.
                            if (selectedItems.size() > maxSelect) {
                                Toast.makeText(this, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
                                selectedItems.remove(adapterItem);
                                adapterItem.setSelect(false);
                            }
                        } else {
                            // The iterator's remove avoids a ConcurrentModificationException and
                            // drops every entry with this id.
                            for (Iterator<ImageItem> iterator = selectedItems.iterator(); iterator.hasNext(); ) {
                                if (iterator.next().getImageId().equals(adapterItem.getImageId())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        }
    }
}
