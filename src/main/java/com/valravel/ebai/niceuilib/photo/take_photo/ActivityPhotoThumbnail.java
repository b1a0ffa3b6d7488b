/*
 * Shows the images of one album in a four-column grid and lets the user pick up to a limit, then
 * returns the picks as JSON under "imagelist". The album is found by the index in
 * "imageListPosition" within AlbumHelper's list, and its images are shown in reverse order. Picks
 * live in selectedImages and, as the same objects, in the adapter data, so both the grid taps and
 * the big-image preview result (request 1009) change the item flags and the list together.
 * onCreate must read the extras before loading images and load images before building the grid.
 */
package com.valravel.ebai.niceuilib.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActivityPhotoThumbnail extends Activity {
    private RecyclerView gridView;
    private AdapterImageThumbnail adapter;
    private TextView confirmButton;
    private TextView titleView;
    /**
     * Limit used when no intent is present; the extra's own default is also 1.
     */
    private int maxSelectCount=1;
    /**
     * Picks in tap order; the confirm button serializes this list as the result.
     */
    private List<ImageItem> selectedImages=new ArrayList<>();
    private HashMap<String, ImageItem> selectedById=new HashMap<>();
    private List<ImageItem> imageItems=new ArrayList<>();
    /**
     * Index into the album list; -1 means no album was passed and the screen closes.
     */
    private int imagePosition;
    private List<ImageBucket> imageBuckets;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_image_select);
        gridView = (RecyclerView)findViewById(R.id.shopadd_image_upload_gridview);
        confirmButton= (TextView) findViewById(R.id.btn_confirm);
        initIntentArgs();
        //点击后退
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag in the grid and the pick list, leaving the confirm button
                // disabled.
                for (ImageItem imageItem:adapter.getData()) {
                    imageItem.setSelect(false);
                }
                selectedImages.clear();
                adapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        });
        loadImages();
        setupGrid();
    }

    private void initIntentArgs() {
        Intent intent=getIntent();
        if(intent!=null){
            maxSelectCount=intent.getIntExtra("chooseImageNum",1);
            imagePosition=intent.getIntExtra("imageListPosition",-1);
            requestCode=intent.getIntExtra("data_view_for_request_code",0);
        }
        titleView= (TextView) findViewById(R.id.title);
        titleView.setText("您还可以上传"+maxSelectCount+"张照片");
    }
    private void setupGrid() {
        // selectedById is passed to the adapter but not filled in by this class.
        adapter=new AdapterImageThumbnail(selectedById);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,4);
        gridView.setLayoutManager(gridLayoutManager);
        adapter.setNewData(imageItems);
        gridView.setAdapter(adapter);
        adapter.register(new AdapterImageThumbnail.OnSelectChangedListener() {
            @Override
            public void onSelectChange(int position, ImageItem item) {
                if (imageItems!=null) {
                    if (item.isSelect()) {
                        Iterator<ImageItem> iterator = selectedImages.iterator();
                        while (iterator.hasNext()) {
                            ImageItem imageItem = iterator.next();
                            if (imageItem.getImageId().equals(item.getImageId())) {
                                iterator.remove();
                            }
                        }
                        adapter.getData().get(position).setSelect(false);
                    } else {
                        selectedImages.add(item);
                        if (selectedImages.size() > maxSelectCount) {
                            selectedImages.remove(item);
                            Toast.makeText(ActivityPhotoThumbnail.this, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
                        } else {
                            adapter.getData().get(position).setSelect(true);
                        }
                    }
                    adapter.notifyItemChanged(position);
                    updateConfirmButton();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The JSON array of ImageItem goes back to ActivityPhotoClassify, which forwards
                // it to its caller.
                Intent intent=new Intent();
                Gson gson=new Gson();
                intent.putExtra("imagelist", gson.toJson(selectedImages));
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Shows the count against the limit, for example "确定(2/5)" with two picks and a limit of 5;
     * with no picks the button is disabled and shows only the label.
     */
    private void updateConfirmButton() {
        if (selectedImages.size() > 0) {
            confirmButton.setEnabled(true);
            String text="确定";
            confirmButton.setText(text + "(" + selectedImages.size() + "/" + maxSelectCount + ")");
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        }
    }

    private void loadImages() {
        AlbumHelper albumHelper = new AlbumHelper();
        albumHelper.init(getApplicationContext());
        imageBuckets= albumHelper.getImagesBucketList(false);
        if (imagePosition==-1){
            finish();
        }else {
            // Checks the list, the index range, the bucket and its image list before use; any
            // failure shows a toast and closes.
            if (imageBuckets!=null&&imageBuckets.size()>imagePosition&&imageBuckets.get(imagePosition)!=null&&imageBuckets.get(imagePosition).getImageList()!=null) {
                imageItems = imageBuckets.get(imagePosition).getImageList();
                // Reverses the bucket's list in place, so its last entry appears first in the
                // grid.
                Collections.reverse(imageItems);
            }else {
                Toast.makeText(this,"读取相册失败",Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
    /**
     * Only request 1009 with RESULT_OK is handled, using the item returned by the big-image
     * preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode==1009){
            Gson gson = new Gson();
            ImageItem imageItem = gson.fromJson(data.getStringExtra("imageForBig"), ImageItem.class);
            if (selectedImages!=null) {
                for (ImageItem bean : adapter.getData()) {
                    // Items are matched by image id. A newly set flag adds the item, subject to
                    // the limit; a cleared flag removes every entry with that id. With a limit of
                    // 1 and one pick, marking another image in the preview makes the size 2, so it
                    // is removed and its flag reset to false.
                    if (bean.getImageId().equals(imageItem.getImageId())) {
                        boolean wasSelected = bean.isSelect();
                        bean.setSelect(imageItem.isSelect());
                        if (bean.isSelect() && !wasSelected) {
                            selectedImages.add(bean);
                            if (selectedImages.size() > maxSelectCount) {
                                Toast.makeText(this, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
                                selectedImages.remove(bean);
                                bean.setSelect(false);
                            }
                        } else if (!bean.isSelect()) {
                            Iterator<ImageItem> iterator = selectedImages.iterator();
                            while (iterator.hasNext()) {
                                ImageItem imageItem0 = iterator.next();
                                if (imageItem0.getImageId().equals(bean.getImageId())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                // Redraws the whole grid because the matching item's position is not tracked.
                adapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        }
    }
}
