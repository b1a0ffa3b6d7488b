/*
 * Demo screen for the photo widgets. Two buttons open PhotoPicker with the VIEWid request code.
 * Three ViewPhotoCombination views are filled with sample ImageItem2 entries that all share one
 * remote image, and a ViewLogoContainer shows two labelled PhotoInfo2 entries. The picker's reply
 * comes back through onActivityResult, which decodes a JSON list of ImageItem from the "imagelist"
 * extra into mItemList and shows its size.
 */
package com.baidu.lbs.newretail.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.ViewPhotoCombination;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoCaptureHelper;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.PhotoPicker;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageItem2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo.ViewLogoContainer;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.PhotoStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DemoPhotoActivity extends Activity {

    private ViewPhotoCombination viewPhotoCombination1;

    private ViewPhotoCombination viewPhotoCombination2;

    private List<ImageItem> mItemList;

    private PhotoCaptureHelper managerTakePhoto;

    /**
     * Request code passed to PhotoPicker.open; onActivityResult handles only results carrying this
     * code and hands every other code to the superclass.
     */
    private static final int VIEWid = 0x2c;

    private static final String EXTRA_RESTORE_PHOTO = "extra_restore_photo";

    private File mRestorePhotoFile;

    ViewPhotoCombination viewPhotoCombination3;

    private ViewLogoContainer LogContainer;

    /**
     * Single image address reused by every sample entry built in onCreate.
     */
    String ImagePtaht = "https://img-star.elemecdn.com/pb/df9d377b10ce778c4938b3c7e2c63a229a";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_photo);
        // A new activity instance starts with managerTakePhoto null, so the helper is built once
        // per instance here, using the application context and its PhotoStorage.
        if (managerTakePhoto == null) {
            managerTakePhoto = new PhotoCaptureHelper(DuApp.getAppContext(), this,
                    PhotoStorage.from(DuApp.getAppContext()));
        }

        // Both buttons open the same picker under VIEWid and differ only in the last two arguments
        // passed to PhotoPicker.open.
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhotoPicker.open(DemoPhotoActivity.this, VIEWid, 1,true);

            }
        });
        findViewById(R.id.btn_take_photos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhotoPicker.open(DemoPhotoActivity.this, VIEWid, 9,false);
            }
        });
        viewPhotoCombination1 = (ViewPhotoCombination) findViewById(R.id.id_4);
        viewPhotoCombination2 = (ViewPhotoCombination) findViewById(R.id.id_5);
        viewPhotoCombination3 = (ViewPhotoCombination) findViewById(R.id.id_6);

        // Twelve sample entries with the same image address: eleven flagged false and a last one
        // flagged true.
        List<ImageItem2> list = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            list.add(new ImageItem2(ImagePtaht, false));
        }
        list.add(new ImageItem2(ImagePtaht, true));
        List<String> list1 = new ArrayList<String>();
        viewPhotoCombination1.init();
        viewPhotoCombination1.setRequestCode(44);
        viewPhotoCombination1.setPhotos(list, 9);
        // One empty list instance is handed to both viewPhotoCombination2 and
        // viewPhotoCombination3.
        ArrayList<ImageItem2> imageItemList1 = new ArrayList<>();

        viewPhotoCombination2.setRequestCode(22);
        viewPhotoCombination2.setPhotos(imageItemList1, 1);
        viewPhotoCombination3.setRequestCode(33);
        viewPhotoCombination3.setImageList(imageItemList1, true, 200, 200, R.drawable.product_icon);
        // The id_5_add button appends one false-flagged and one true-flagged entry to
        // viewPhotoCombination3, the view bound to R.id.id_6, not to viewPhotoCombination2.
        findViewById(R.id.id_5_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ImageItem2> imageItemList = new ArrayList<>();
                imageItemList.add(new ImageItem2(ImagePtaht, false));
                imageItemList.add(new ImageItem2(ImagePtaht, true));
                viewPhotoCombination3.addPhotos(imageItemList);
            }
        });
        // Marked selectable, then given two entries labelled aaa and bbb that both use the image
        // address for their two remaining arguments.
        LogContainer = (ViewLogoContainer) findViewById(R.id.ggbh);
        LogContainer.setSelectable(true);
        List<PhotoInfo2> imageItemList = new ArrayList<>();
        imageItemList.add(new PhotoInfo2("aaa", ImagePtaht, ImagePtaht));
        imageItemList.add(new PhotoInfo2("bbb", ImagePtaht, ImagePtaht));
        LogContainer.setImages(imageItemList);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        if (requestCode == VIEWid) {

            // Cancelled results and a missing Intent are ignored, and mItemList keeps its previous
            // value.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Gson gson = new Gson();
                    // The TypeToken subclass keeps the List<ImageItem> element type, which erasure
                    // would otherwise drop, so Gson builds ImageItem objects rather than generic
                    // maps.
                    mItemList = gson.fromJson(data.getStringExtra("imagelist"),new TypeToken<List<ImageItem>>() {
                    }.getType());
                    AlertMessage.show(mItemList.size() + "");
                }

            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
