/*
 * A LinearLayout that inflates two image slots plus camera and album texts and, in setImages,
 * fills the slots from PhotoInfo2 URLs or a default logo and attaches click listeners that differ
 * by the selectable flag. setSelectable and enableAlbum must be called before setImages, since
 * setImages reads both flags to decide visibility and listeners. Its static helpers build a bottom
 * pick dialog and an image pager dialog, keeping the dialogs and the pager's views in
 * package-private fields so same-package listeners and ImagePageChangeListener can reach them.
 */
package com.ralbevo.jinyuaniwm.lqlibrary.photo.logo_photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogViewHolder;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.AdapterImageViewPagerWithTitle;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.NiceForBigImageViewPager;
import com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see.PhotoInfo2;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;
import com.ralbevo.jinyuaniwm.lqlibrary.util.ImageLoadUtils;
import com.example.recyclerviewlib.R;

import java.util.List;

public class ViewLogoContainer extends LinearLayout {

    /**
     * Read again by setImages; setSelectable also switches cameraText at once.
     */
    private boolean selectable;
    /**
     * Can only be turned on; albumText's visibility follows it only on the next setImages call.
     */
    private boolean albumEnabled;
    Context context;

    /**
     * Stays 0 until setPhotoMode sets it to 11.
     */
    int photoMode;
    AdapterImageViewPagerWithTitle pagerAdapter;

    /**
     * Every constructor calls initViews, so the child view fields are set before any setter runs.
     */
    public ViewLogoContainer(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ViewLogoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ViewLogoContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Assigned by initViews during construction, before any public method can be called.
     */
    private ImageView firstImage;
    private ImageView secondImage;
    private TextView cameraText;
    private TextView albumText;

    public final void setSelectable(boolean selectable){
        this.selectable = selectable;
        if(selectable){
            cameraText.setVisibility(VISIBLE);
        }else{
            cameraText.setVisibility(GONE);
        }
    }

    /**
     * Each dialog is created on first use and reused afterwards; clearPhotoDialog resets
     * photoDialog so the next showImageDialog builds a new one.
     */
    CustomDialog2 photoDialog ;
    CustomDialog2 pickDialog ;

    public final void enableAlbum(){
        this.albumEnabled = true;

    }


    public final void setPhotoMode(){
        this.photoMode = 11;
    }


    private void initViews(){
        // attachToRoot true adds the inflated layout as children of this view, which is why
        // findViewById on this finds them.
        LayoutInflater.from(context).inflate(R.layout.view_logo_container,this,true);
        firstImage = (ImageView)findViewById(R.id.first_image);
        secondImage= (ImageView) findViewById(R.id.second_image);
        cameraText = (TextView)findViewById(R.id.camera_text);
        albumText = (TextView)findViewById(R.id.album_text);
    }
    /**
     * Assigned afresh from a newly inflated layout on every showImageDialog call;
     * ImagePageChangeListener writes to titleText and countText.
     */
    NiceForBigImageViewPager viewPager;
    TextView countText;
    TextView titleText;
    ImageView closeButton;
    public final void setImages(final List<PhotoInfo2> images){
        // A non-empty list shows both slots and loads entry 0 into the first; the second slot is
        // loaded only when a second entry exists, and a null first entry leaves visibility
        // unchanged.
        if(images!=null && images.size()>0){
            if(images.get(0)!=null){
                firstImage.setVisibility(VISIBLE);
                secondImage.setVisibility(VISIBLE);
                ImageLoadUtils.loadImage(context,images.get(0).getImageUrl(),firstImage);
            }
            if(images.size()>1){
                if(images.get(1)!=null){
                    ImageLoadUtils.loadImage(context,images.get(1).getImageUrl(),secondImage);
                }
            }
        }else{
            // A null or empty list hides the first slot and puts the default_logo drawable in the
            // second.
            firstImage.setVisibility(GONE);
            secondImage.setVisibility(VISIBLE);
            ImageLoadUtils.loadImage(context, R.drawable.default_logo, secondImage);
        }

        // When selectable, the camera text and both image listeners are set even for a null or
        // empty list.
        if(selectable){
            cameraText.setVisibility(VISIBLE);
            cameraText.setOnClickListener(new CameraClickListener(this));
            firstImage.setOnClickListener(new FirstImageClickListener(this,images));
            secondImage.setOnClickListener(new SecondImageClickListener(this,images));
        }else{
            cameraText.setVisibility(GONE);
            // When not selectable and the list is empty, no listener is attached, so any listener
            // set by an earlier call remains on the images.
            if(images!=null && images.size()!=0){
                firstImage.setOnClickListener(new FirstImageListListener(this,images));
                secondImage.setOnClickListener(new SecondImageListListener(this,images));
            }
        }
        if(albumEnabled){
            albumText.setVisibility(VISIBLE);
        }else{
            albumText.setVisibility(GONE);
        }
    }

    // Bottom dialog offering the camera or the album as photo source.
    static void showPickDialog(ViewLogoContainer container){
        View view = View.inflate(container.context, R.layout.dialog_pick_photo, null);
        LinearLayout optionLayout = (LinearLayout) view.findViewById(R.id.option_layout);
        // One 50 dp params object is shared by both option rows.
        LinearLayout.LayoutParams optionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(container.context, 50.0F));
        optionParams.gravity = Gravity.CENTER;
        TextView takePhotoText = new TextView(container.context);
        takePhotoText.setText("拍照");
        takePhotoText.setBackgroundColor(container.context.getResources().getColor(R.color.option_background));
        takePhotoText.setLayoutParams(optionParams);
        takePhotoText.setGravity(Gravity.CENTER);
        takePhotoText.setOnClickListener(new TakePhotoOptionListener(container));
        View divider = new View(container.context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(container.context, 1.0F));
        divider.setBackgroundColor(container.context.getResources().getColor(R.color.divider));
        divider.setLayoutParams(dividerParams);
        TextView albumOptionText = new TextView(container.context);
        albumOptionText.setText("从相册选择");
        albumOptionText.setLayoutParams(optionParams);
        albumOptionText.setGravity(Gravity.CENTER);
        albumOptionText.setBackgroundColor(container.context.getResources().getColor(R.color.option_background));
        albumOptionText.setOnClickListener(new AlbumOptionListener(container));
        View spacer = new View(container.context);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(container.context, 10.0F));
        spacer.setBackgroundColor(container.context.getResources().getColor(R.color.divider));
        spacer.setLayoutParams(spacerParams);
        optionLayout.addView(takePhotoText);
        optionLayout.addView(divider);
        optionLayout.addView(albumOptionText);
        optionLayout.addView(spacer);
        DialogViewHolder holder = new DialogViewHolder(view);
        // The view and builder are rebuilt on every call but used only when pickDialog is still
        // null, so later calls show the first dialog created.
        DialogBuilder builder = CustomDialog2.newDialog(container.context);
        builder.setMargin(100).setContentHolder(holder).setCancelable(true).useWrapHeight().useFullWidth()
                .setGravity(Gravity.BOTTOM)
                .setCancelButton("取消", R.color.cancel_text, new CancelOptionListener(container));
        if(container.pickDialog==null){
            container.pickDialog = builder.create();
        }
        container.pickDialog.show();
    }

    // Dialog with a pager over the given images, opened at the given position.
    static void showImageDialog(ViewLogoContainer container, List images, int position){
        View view = View.inflate(container.context, R.layout.dialog_image_pager, null);
        // The new layout's views are stored on the container so CloseImageClickListener and
        // ImagePageChangeListener can update them.
        container.titleText = (TextView) view.findViewById(R.id.image_title_text);
        container.countText = (TextView) view.findViewById(R.id.image_count_text);
        container.viewPager = (NiceForBigImageViewPager) view.findViewById(R.id.image_view_pager);
        container.closeButton = (ImageView) view.findViewById(R.id.back_image);
        container.closeButton.setOnClickListener(new CloseImageClickListener(container));
        DialogViewHolder holder = new DialogViewHolder(view);
        DialogBuilder builder = CustomDialog2.newDialog(container.context);
        builder.setMargin(100).setContentHolder(holder).useFullWidth().useWrapHeight().setCancelable(true)
                .setOnDismissListener(new ImageDialogDismissListener(container)).setGravity(Gravity.CENTER);
        if(container.photoDialog==null){
            container.photoDialog = builder.create();
        }
        container.photoDialog.show();
        container.pagerAdapter = new AdapterImageViewPagerWithTitle(container.context, images);
        container.viewPager.setAdapter(container.pagerAdapter);
        // Keeps one page on each side of the current page alive.
        container.viewPager.setOffscreenPageLimit(1);
        container.viewPager.setCurrentItem(position);
        // The page change listener is attached only after setCurrentItem, so the first title and
        // counter are written here; position 0 of 4 images shows "1/4".
        container.titleText.setText(((PhotoInfo2) images.get(position)).getTitle());
        container.countText.setText(position + 1 + "/" + images.size());
        container.viewPager.setOnPageChangeListener(new ImagePageChangeListener(container, images));
    }

    /**
     * Always returns null; clearing photoDialog forces the next showImageDialog to build a fresh
     * dialog.
     */
    static CustomDialog2 clearPhotoDialog(ViewLogoContainer container){
        container.photoDialog = null;
        return null;
    }
}
