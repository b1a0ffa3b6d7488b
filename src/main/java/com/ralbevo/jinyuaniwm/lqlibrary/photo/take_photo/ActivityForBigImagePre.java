/*
 * Shows one image from the JSON ImageItem in the "imageForBig" extra and lets the user toggle its
 * selection. The overridden finish means that every way out sends the item back as JSON with
 * RESULT_OK, so the caller always receives its current selection state.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.ImageViewHolder;
import com.example.recyclerviewlib.R;
import com.google.gson.Gson;

/**
 * 大图预览界面   可手动选择/不选择
 */
public class ActivityForBigImagePre extends Activity {
    private ImageView imageView;
    ImageItem imageItem;
    Button selectButton;
    private String imageJson;
    boolean isSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_big_image_pre);
        if (getIntent() != null) {
            imageJson = getIntent().getStringExtra("imageForBig");
        }
        imageItem = new Gson().fromJson(imageJson, ImageItem.class);
        selectButton = (Button) findViewById(R.id.item_check);
        imageView = (ImageView) findViewById(R.id.act_for_big);
        isSelected = imageItem.isSelect();
        new ImageViewHolder(imageView);
        selectButton.setSelected(imageItem.isSelect());
        // Glide uses photo_default both while loading and when loading fails; fitCenter scales the
        // image to fit without cropping.
        Glide.with(this).load(imageItem.getImagePath()).error(R.drawable.photo_default).placeholder(R.drawable.photo_default).fitCenter()
                .into(this.imageView);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped on the item itself, so finish reports the new state; the
                // button's selected state only mirrors it for display.
                imageItem.setSelect(!imageItem.isSelect());
                selectButton.setSelected(imageItem.isSelect());
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Also reached by the system back key, through Activity's default back handling, so leaving
     * without the back button still returns the item.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("imageForBig", new Gson().toJson(imageItem));
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
