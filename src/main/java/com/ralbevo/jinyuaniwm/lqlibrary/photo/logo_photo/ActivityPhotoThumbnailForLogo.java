/*
 * Shows the images of one bucket, picked by index, in a four-column grid and tracks which ones the
 * user has selected, capped at maxCount. Selection reaches this activity through
 * ImageSelectListener and through results for request 1009, which carry one ImageItem as JSON
 * whose select flag is copied onto the matching grid items. Request 1012 returns a JSON list of
 * file paths, which are wrapped as ImageItems and handed back to the caller under "imagelist"
 * together with the original request code, after which the activity closes. selectedItems, adapter
 * and maxCount are package-private so the same-package listeners built from this activity can
 * reach them.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.BucketLoader;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageBucket;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItemAdapter;
import com.example.recyclerviewlib.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActivityPhotoThumbnailForLogo extends Activity {
    private RecyclerView recyclerView;
    private TextView titleView;
    private TextView confirmButton;
    ImageItemAdapter adapter;
    private int imageListPosition;
    /**
     * Defaults to 1 and is replaced by the "chooseImageNum" extra when an intent is present.
     */
    int maxCount=1;
    private String title;
    int requestCode;
    /**
     * Kept free of duplicate image ids and no longer than maxCount by the 1009 result path below.
     */
    List<ImageItem> selectedItems = new ArrayList<>();
    /**
     * Passed to ImageItemAdapter at construction; this class never writes to it.
     */
    private HashMap<String,ImageItem> itemMap = new HashMap<>();
    private List<ImageBucket> imageBuckets;
    /**
     * Starts as an empty list so the adapter still gets a non-null list when the bucket cannot be
     * read.
     */
    List<ImageItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_thumbnail_for_logo);
        recyclerView = (RecyclerView) findViewById(R.id.thumbnail_recycler_view);
        confirmButton = (TextView)findViewById(R.id.confirm_text);
        Intent intent = getIntent();
        if(intent!=null){
            maxCount = intent.getIntExtra("chooseImageNum",1);
            // -1 marks a missing index and makes onCreate finish straight away.
            imageListPosition = intent.getIntExtra("imageListPosition",-1);
            requestCode = intent.getIntExtra("data_view_for_request_code",0);
            title = intent.getStringExtra("data_view_is_for_ALRM");
        }
        titleView = (TextView)findViewById(R.id.title_text);
        titleView.setText(title);

        findViewById(R.id.back_image).setOnClickListener(new ActivityCloseListener(this));
        findViewById(R.id.title_right_text).setOnClickListener(new ConfirmClickListener(this));
        BucketLoader imageBucketLoader = new BucketLoader();
        imageBucketLoader.init(getApplicationContext());
        imageBuckets = imageBucketLoader.getImageBuckets();

        // finish() does not leave onCreate, so on both failure branches the adapter below is still
        // built over the empty images list.
        if(imageListPosition==-1){
            finish();
        }else if(imageBuckets==null ||imageBuckets.size()<=imageListPosition ||imageBuckets.get(imageListPosition)==null ||
                imageBuckets.get(imageListPosition).getImageList()==null){
            Toast.makeText(this,"读取相册失败",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            images = imageBuckets.get(imageListPosition).getImageList();
            // Reverses in place the very list object returned by getImageList, so [a, b, c]
            // becomes [c, b, a] in the bucket too.
            Collections.reverse(images);
        }
        adapter = new ImageItemAdapter(itemMap);
        GridLayoutManager manager= new GridLayoutManager(this,4);
        recyclerView.setLayoutManager(manager);
        adapter.setNewData(images);
        recyclerView.setAdapter(adapter);

        adapter.setOnImageSelectListener(new ImageSelectListener(this));

        confirmButton.setOnClickListener(new ConfirmButtonListener(this));
    }

    /**
     * With 2 selected and maxCount 3 the label reads "确定(2/3)"; with none selected the button is
     * disabled and shows only "确定".
     */
    final void updateConfirmButton(){
        if(selectedItems.size()>0){
            confirmButton.setEnabled(true);
            confirmButton.setText("确定(" + selectedItems.size()+"/" + maxCount +")");
        }else{
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        }
    }


    /**
     * Compares by image id with equals rather than by reference, so an item rebuilt from JSON
     * still matches its grid entry.
     */
    private boolean containsImage(ImageItem target){
        for (ImageItem i : selectedItems){
            if(i.getImageId().equals(target.getImageId())){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode==1009){
                // The returned item is matched to grid items by id only; its select flag is the
                // only state copied across.
                ImageItem deface = new Gson().fromJson(data.getStringExtra("imageForBig"),ImageItem.class);
                if(selectedItems!=null){
                    List<ImageItem> imageItems = adapter.getData();
                    for (ImageItem item : imageItems){
                        if(item.getImageId().equals(deface.getImageId())){
                            item.setSelect(deface.isSelect());
                            if(item.isSelect()){
                                // An already selected id is skipped, so selectedItems never holds
                                // the same image twice.
                                if(containsImage(item)) continue;
                                selectedItems.add(item);
                                // The item is added first and rolled back on overflow: with
                                // maxCount 1 and one image already chosen, the size becomes 2, so
                                // a toast is shown, the item is removed and unselected.
                                if(selectedItems.size()>maxCount){
                                    Toast.makeText(this,"超过最大可选择图片",Toast.LENGTH_SHORT).show();
                                    selectedItems.remove(item);
                                    item.setSelect(false);
                                }
                            }else{
                                // The iterator removes every entry with this id without the
                                // ConcurrentModificationException that removing inside a for-each
                                // loop would raise.
                                Iterator<ImageItem> iterator = selectedItems.iterator();
                                while (iterator.hasNext()){
                                    ImageItem i = iterator.next();
                                    if(i.getImageId().equals(item.getImageId())){
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    // Redraws the whole grid because any number of items may have changed their
                    // select flag.
                    adapter.notifyDataSetChanged();
                    updateConfirmButton();
                }
            }
            // Each path becomes an ImageItem built with an empty id, the path and true; a null or
            // empty path list yields the JSON array "[]".
            if(requestCode == 1012){
                if(data!=null){
                    List<ImageItem> itemsList = new ArrayList<>();
                    String json = data.getStringExtra("imageCameraLogosquareSuccess");
                    Gson gsonP = new Gson();
                    List<String> imagesListPath = gsonP.fromJson(json,new ImageListTypeToken(this).getType());
                    if(imagesListPath!=null && imagesListPath.size()>0){
                        for(String path:imagesListPath){
                            ImageItem item = new ImageItem("",path,true);
                            itemsList.add(item);
                        }
                    }
                    Gson gson = new Gson();
                    Intent intent = new Intent();
                    intent.putExtra("imagelist",gson.toJson(itemsList));
                    // this.requestCode is the field read from the launching intent, not the 1012
                    // parameter, so the caller can tell which of its requests was answered.
                    intent.putExtra("data_view_for_request_code",this.requestCode);
                    setResult(Activity.RESULT_OK,intent);
                }
                // The activity closes even when data is null, and in that case no result is set.
                finish();

            }
        }
    }
}
