/*
 * An Activity that shows one album's images in a 4-column grid and lets the user toggle selection
 * up to maxSelectNum. Confirm sends the single chosen image as a file Uri to CropRectangleActivity
 * under request 1012. The crop result's JSON list of paths becomes ImageItems, which go back as
 * JSON under "imagelist" with the request code. selectedItems and each item's select flag in the
 * adapter data hold selection together; every change updates both, then refreshes the grid and
 * updateConfirmButton. onCreate must read extras, then load the album, then build the grid.
 */
package com.valravel.ebai.niceuilib.photo.logo_photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.niceuilib.crop.CropRectangleActivity;
import com.valravel.ebai.niceuilib.photo.take_photo.AdapterImageThumbnail;
import com.valravel.ebai.niceuilib.photo.take_photo.AlbumHelper;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageBucket;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActivityPhotoThumbnailForLogo extends Activity {

    private RecyclerView recyclerView;
    /**
     * Replaced by the "chooseImageNum" extra, which also defaults to 1.
     */
    private int maxSelectNum = 1;
    /**
     * Chosen items in the order picked; removals match on imageId, not on object identity.
     */
    private List<ImageItem> selectedItems;
    private TextView confirmButton;
    private AdapterImageThumbnail thumbnailAdapter;
    private TextView titleView;
    private List<ImageBucket> bucketList;
    private String bucketName;
    /**
     * Stays -1 when the extra is missing, which makes loadBucketImages finish.
     */
    private int bucketPosition;
    private HashMap<String, ImageItem> imageMap = new HashMap<>();
    /**
     * Starts as an empty list so initGrid still has data when loadBucketImages finishes early,
     * since finish() does not stop onCreate.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity_image_select);
        recyclerView =  findViewById(R.id.shopadd_image_upload_gridview);
        confirmButton =  findViewById(R.id.btn_confirm);
        selectedItems = new ArrayList<>();
        // Must come before loadBucketImages, which needs bucketPosition.
        readIntentExtras();
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag in the adapter data and the selected list together, so the two
                // stay in step.
                for (ImageItem imageInfo : thumbnailAdapter.getData()) {
                    imageInfo.setSelect(false);
                }
                selectedItems.clear();
                thumbnailAdapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        });
        loadBucketImages();
        initGrid();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            maxSelectNum = intent.getIntExtra("chooseImageNum", 1);
            bucketPosition = intent.getIntExtra("imageListPosition", -1);
            requestCode = intent.getIntExtra("data_view_for_request_code", 0);
            bucketName = intent.getStringExtra("data_view_is_for_ALRM");
        }
        // The title is the album name from the extras.
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(bucketName);
    }


    private void initGrid() {
        thumbnailAdapter = new AdapterImageThumbnail(imageMap);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        thumbnailAdapter.setNewData(imageItems);
        recyclerView.setAdapter(thumbnailAdapter);
        thumbnailAdapter.register(new AdapterImageThumbnail.OnSelectChangedListener() {
            @Override
            public void onSelectChange(int position, ImageItem imageInfo) {
                if (imageItems == null) {
                    return;
                }
                if (imageInfo.isSelect()) {
                    for (Iterator<ImageItem> iterator = selectedItems.iterator(); iterator.hasNext(); ) {
                        ImageItem item = iterator.next();
                        if (item.getImageId().equals(imageInfo.getImageId())) {
                            iterator.remove();
                        }
                    }
                    thumbnailAdapter.getData().get(position).setSelect(false);
                } else {
                    // Adds first, then checks the cap. With maxSelectNum 1 and one item already
                    // chosen, the size becomes 2 > 1, so the item is removed again, a toast shows,
                    // and its flag stays false.
                    selectedItems.add(imageInfo);
                    if (selectedItems.size() > maxSelectNum) {
                        selectedItems.remove(imageInfo);
                        Toast.makeText(ActivityPhotoThumbnailForLogo.this, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
                    } else {
                        thumbnailAdapter.getData().get(position).setSelect(true);
                    }
                }
                // Only the tapped cell is redrawn; selection in other cells does not change here.
                thumbnailAdapter.notifyItemChanged(position);
                updateConfirmButton();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one image goes to the crop screen, whatever maxSelectNum allows. get(0)
                // below needs at least one selected item; updateConfirmButton disables the button
                // whenever the list is empty.
                if (selectedItems.size() > 1){
                    Toast.makeText(ActivityPhotoThumbnailForLogo.this, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri imageUri = Uri.fromFile(new File(selectedItems.get(0).getImagePath()));
                Intent intent = new Intent();
                intent.putExtra("imageCameraLogo", imageUri);
                intent.putExtra("data_view_for_request_code", requestCode);
                intent.setClass(ActivityPhotoThumbnailForLogo.this, CropRectangleActivity.class);
                // onActivityResult handles the crop result under the matching code 1012.
                ActivityPhotoThumbnailForLogo.this.startActivityForResult(intent, 1012);
            }
        });
    }

    /**
     * 更新确认按钮
     */
    private void updateConfirmButton() {
        // The label shows count against the cap: one chosen with maxSelectNum 3 reads "确定(1/3)".
        if (selectedItems.size() > 0) {
            confirmButton.setEnabled(true);
            confirmButton.setText("确定(" + selectedItems.size() + "/" + maxSelectNum + ")");
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        }
    }

    /**
     * Reloads the album list and takes the album at the index passed from the album screen.
     */
    private void loadBucketImages() {
        AlbumHelper helper = new AlbumHelper();
        helper.init(getApplicationContext());
        bucketList = helper.getImagesBucketList(false);
        if (bucketPosition == -1) {
            finish();
            return;
        }
        // An index past the end, a null album or a null image list ends the screen with a toast
        // instead of throwing.
        if (bucketList == null || bucketList.size()<=bucketPosition || bucketList.get(bucketPosition) == null || bucketList.get(bucketPosition).getImageList() == null) {
            Toast.makeText(this, "读取相册失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageItems = bucketList.get(bucketPosition).getImageList();
        // Reverses the album's own list in place; the grid shows it in that reversed order.
        Collections.reverse(imageItems);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and the screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1009:
                    // Code 1009 carries one ImageItem as JSON. Its select flag is copied to the
                    // grid item with the same imageId.
                    String bitmapJson = data.getStringExtra("imageForBig");
                    Gson gson = new Gson();
                    ImageItem imageInfo = gson.fromJson(bitmapJson, ImageItem.class);
                    if (selectedItems == null) {
                        return;
                    }
                    for (ImageItem item : thumbnailAdapter.getData()) {
                        if (item.getImageId().equals(imageInfo.getImageId())) {
                            item.setSelect(imageInfo.isSelect());
                            if (item.isSelect()) {
                                selectedItems.add(item);
                                // Uses the same add-then-check cap as a grid tap. Past the cap,
                                // the item is taken out of selectedItems and its flag is reset to
                                // false.
                                if (selectedItems.size() > maxSelectNum) {
                                    Toast.makeText(ActivityPhotoThumbnailForLogo.this, "超过最大可选择图片", Toast.LENGTH_SHORT).show();
                                    selectedItems.remove(item);
                                    item.setSelect(false);
                                }
                            } else {
                                // Removes every entry with this imageId, so duplicates go too.
                                for (Iterator<ImageItem> iterator = selectedItems.iterator(); iterator.hasNext(); ) {
                                    ImageItem item1 = iterator.next();
                                    if (item1.getImageId().equals(item.getImageId())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                    thumbnailAdapter.notifyDataSetChanged();
                    updateConfirmButton();
                    break;
                // The crop result is a JSON array of path strings. A missing or empty array still
                // returns an empty list, serialized as "[]".
                case 1012:
                    if (data != null) {
                        List<ImageItem> list  = new ArrayList<>();
                        String cameraUri = data.getStringExtra("imageCameraLogosquareSuccess");
                        Gson gson2 = new Gson();
                        List<String>  cameraList = gson2.fromJson(cameraUri, new TypeToken<List<String>>() {
                        }.getType());
                        if (cameraList != null && cameraList.size() > 0){
                            for (String imagePath : cameraList) {
                                // Each path becomes a new ImageItem built with an empty first
                                // argument and true.
                                ImageItem item = new ImageItem("",imagePath,true);
                                list.add(item);
                            }
                        }
                        Gson gson3 = new Gson();
                        Intent intent = new Intent();
                        intent.putExtra("imagelist", gson3.toJson(list));
                        // this.requestCode is the field from the extras, not the 1012 parameter
                        // that shadows it.
                        intent.putExtra("data_view_for_request_code", this.requestCode);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
