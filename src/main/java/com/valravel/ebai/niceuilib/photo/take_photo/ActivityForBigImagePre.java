/*
 * Shows one image full size with pinch zoom and a check button that flips the image's selected
 * flag. The ImageItem arrives as JSON in the "imageForBig" extra and leaves, possibly changed, as
 * JSON under the same key with RESULT_OK whenever the screen finishes; ActivityPhotoThumbnail
 * reads that key for request 1009.
 */
package com.valravel.ebai.niceuilib.photo.take_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.valravel.ebai.niceuilib.photo.image_to_see.PhotoViewAttacher;
import com.google.gson.Gson;

public class ActivityForBigImagePre extends Activity {

    private ImageView bigImageView;
    private Button checkButton;
    private ImageItem imageItem;
    private String imageJson;
    /**
     * Local copy of the item's flag, kept in step with imageItem and the button on every tap.
     */
    private boolean selected;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_big_image_pre);
        if (getIntent()!=null){
            imageJson=getIntent().getStringExtra("imageForBig");
        }
        imageItem=new Gson().fromJson(imageJson,ImageItem.class);
        checkButton=(Button)findViewById(R.id.item_check);
        bigImageView=(ImageView)findViewById(R.id.act_for_big);
        selected=imageItem.isSelect();
        // Attaches zoom and pan handling to the image view.
        new PhotoViewAttacher(bigImageView);
        checkButton.setSelected(imageItem.isSelect());
        Glide.with(this)
                .load(imageItem.getImagePath())
                .error(R.drawable.photo_icon_defult)
                .placeholder(R.drawable.photo_icon_defult)
                .fitCenter()
                .into(bigImageView);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item, button state and local copy are flipped together, so the item sent back
                // always matches what the button shows.
                imageItem.setSelect(!selected);
                checkButton.setSelected(!selected);
                selected=!selected;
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
     * Each way out, the back view and any other call to finish, goes through here, so the caller
     * always gets the current item and RESULT_OK.
     */
    @Override
    public void finish() {
        Intent intent=new Intent();
        Gson gson=new Gson();
        intent.putExtra("imageForBig",gson.toJson(imageItem));
        setResult(Activity.RESULT_OK,intent);
        super.finish();
    }
}
