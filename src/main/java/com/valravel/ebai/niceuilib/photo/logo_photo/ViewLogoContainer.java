/*
 * Custom LinearLayout that shows up to two logos, a rectangular one for list index 0 and a square
 * one for index 1, plus an optional edit label and red star. Callers set canEdit, showRedStar and
 * viewId, then call setList, which loads the images and wires click handlers according to those
 * flags. Tapping a logo opens a full-screen pager dialog over the whole list, starting at that
 * logo's index. In edit mode the edit label opens a bottom dialog that hands off to camera or
 * album capture, tagged with viewId.
 */
package com.valravel.ebai.niceuilib.photo.logo_photo;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnDismissListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterImageViewPagerWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.NiceForBigImageViewPager;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;

public class ViewLogoContainer extends LinearLayout {

    private ImageView rectangleLogo;
    private ImageView squareLogo;
    private TextView editLabel;
    private TextView starLabel;
    private Context context;
    private NiceDialog optionDialog ;
    //查看大图
    private NiceDialog bigImageDialog;
    /**
     * These views are looked up again from a freshly inflated layout on every showBigImage call,
     * and the page listener reads them through these fields.
     */
    private TextView titleView, indicatorView ;
    private NiceForBigImageViewPager bigImageViewPager;
    private ImageView backButton;
    //标记是否是可编辑的
    private boolean canEdit;
    //是否展示红色的*标记
    private boolean showRedStar;
    //拍照与从相册选取时传递的标志
    private int viewId;
    //设置大图展示适配器
    private AdapterImageViewPagerWithTitle imageAdapter;

    public ViewLogoContainer(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewLogoContainer(Context context, AttributeSet attrs) {
        super( context, attrs);
        this.context = context;
        initView();
    }

    public ViewLogoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    /**
     * Only toggles the label; the click handlers come from setList, so the flag must be set before
     * setList for it to decide between edit and view behaviour.
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        if (canEdit){
            editLabel.setVisibility( VISIBLE );
        }else {
            editLabel.setVisibility( GONE );
        }
    }

    /**
     * Stored only; the star's visibility is applied the next time setList runs.
     */
    public void setShowRedStar(boolean showRedStar) {
        this.showRedStar = showRedStar;
    }

    /**
     * Read when a camera or album option is clicked, not when the dialog is built, so the latest
     * value is passed on.
     */
    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    private void initView() {
        // Attaching to this layout makes it the parent of the inflated views, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.logo_container,this,true);

        rectangleLogo = findViewById(R.id.item_rectangle_logo);
        squareLogo = findViewById(R.id.item_square_logo);
        editLabel = findViewById(R.id.item_edit);
        starLabel = findViewById(R.id.item_star);

    }

    public void setList(final List<BeanImageWithTitle> list){
        // A non-empty list whose first entry is null leaves both logos' visibility unchanged.
        if (list != null && list.size()>0){
            if (list.get(0) != null){
                rectangleLogo.setVisibility(VISIBLE);
                squareLogo.setVisibility( VISIBLE );
                ImageLoader.loadImage(context,list.get(0).getThumbnail_url(),rectangleLogo);
            }

            // With a one-item list the square logo is made visible but nothing is loaded into it
            // here, so it keeps whatever image it already had.
            if (list.size()>1 && list.get( 1 ) != null){
                ImageLoader.loadImage(context,list.get( 1 ).getThumbnail_url(),squareLogo);
            }
        }else {
            // An empty or null list hides the rectangle and shows the camera placeholder in the
            // square slot.
            rectangleLogo.setVisibility(GONE);
            squareLogo.setVisibility( VISIBLE );
            ImageLoader.loadImage(context,R.drawable.photo_icon_to_take,squareLogo);
        }

        // The mode is chosen from canEdit as it stands at this moment; changing it later does not
        // rewire the click handlers.
        if (canEdit){
            setEditView(list);
        }else {
            setSeeView(list);
        }

        if (showRedStar){
            starLabel.setVisibility( VISIBLE );
        }else {
            starLabel.setVisibility( GONE );
        }
    }

    private void setSeeView(final List<BeanImageWithTitle> list) {
        editLabel.setVisibility( GONE );
        // Clearing the listeners here means tapping the placeholder does nothing in view mode,
        // since there is no image to enlarge.
        if (list==null||list.size()==0){ rectangleLogo.setOnClickListener( null ); squareLogo.setOnClickListener( null ); return;}


        rectangleLogo.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                //展示大图
                showBigImage(list,0);
            }
        } );

        squareLogo.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigImage(list,1);
            }
        } );

    }

    private void setEditView(final List<BeanImageWithTitle> list ) {
        editLabel.setVisibility( VISIBLE );
        editLabel.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoOptionDialog();
            }
        } );


        // Edit mode installs these even for an empty list; showBigImage then returns early because
        // no image exists at that index.
        rectangleLogo.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
               showBigImage(list,0);
            }
        } );

        squareLogo.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                showBigImage(list,1);
            }
        } );

    }

    /**
     * @Function 点击编辑，弹出底部弹框，选择相册或者拍照
     */
    private void showPhotoOptionDialog() {
        // Builds a bottom sheet with camera and album rows separated by a 1dp line, followed by a
        // 10dp gray spacer above the cancel button.
        View view = View.inflate(context, R.layout.photo_dialog_option, null);

        LinearLayout container = view.findViewById(R.id.container);

        //选项的布局参数
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(50));
        // The same LayoutParams instance is shared by both option rows, so both get the full width
        // and a height of 50dp.
        itemLp.gravity = Gravity.CENTER;

        TextView tv_camera = new TextView(context);
        tv_camera.setText("拍照");
        tv_camera.setBackgroundColor(context.getResources().getColor(R.color.white));
        tv_camera.setLayoutParams(itemLp);
        tv_camera.setGravity(Gravity.CENTER);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
                // The cast requires this view to have been created with an Activity context; any
                // other Context fails here with a ClassCastException when the option is tapped.
                ManageGetPhotoFromCameraOrAlbum.toCameraForLogo((Activity) context, viewId);//拍照
            }
        });

        View line = new View(context);
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(1));
        line.setBackgroundColor(context.getResources().getColor(R.color.gray_F5F7FA));
        line.setLayoutParams(lineLp);

        TextView tv_album = new TextView(context);
        tv_album.setText("从相册选择");
        tv_album.setLayoutParams(itemLp);
        tv_album.setGravity(Gravity.CENTER);
        tv_album.setBackgroundColor(context.getResources().getColor(R.color.white));
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionDialog.dismiss();
                ManageGetPhotoFromCameraOrAlbum.toAlbumForLogo((Activity) context, viewId);//走相册

            }
        });

        View blank = new View( context );
        LinearLayout.LayoutParams blanlLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px( 10 ));
        blank.setBackgroundColor(context.getResources().getColor(R.color.gray_F5F7FA));
        blank.setLayoutParams(blanlLP);

        //给容器添加view
        container.addView(tv_camera);
        container.addView(line);
        container.addView(tv_album);
        container.addView( blank );

        ViewHolder optionHolder = new ViewHolder(view);

        NiceDialogBuilder builder = NiceDialog.newDialog( context );
        builder.setPriority( 100 )
                .setContentHolder(optionHolder)
                .setCancelable( true )
                .setPadding( 0, 0, 0, 0 )
                .setMargin( 0,0,0,0 )
                .setGravity( Gravity.BOTTOM )


                .setOnCancelClickListener("取消", R.color.blue_0088FF, new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View view) {
                        dialog.dismiss();
                    }
                });

        // The dialog is created only on the first call and shown again afterwards, so the content
        // views built above are used only on that first call.
        if (optionDialog == null){
            optionDialog = builder.create();
        }
        optionDialog.show();


    }

    private void showBigImage(final List<BeanImageWithTitle> list,int checkIndex){
        // 没有对应的图片时不展示大图
        if (list == null || checkIndex >= list.size() || list.get(checkIndex) == null) {
            // Guards against a null list, an index past its end (for example, the square logo
            // tapped when the list holds one item), or a null entry.
            return;
        }
        View view = View.inflate(context, R.layout.photo_for_big_image_with_title,null);
        titleView = view.findViewById(R.id.item_title);
        indicatorView = view.findViewById(R.id.indicator);
        bigImageViewPager = view.findViewById(R.id.viewpager);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read when the button is tapped, because the dialog does not
                // exist yet when this listener is attached.
                if (bigImageDialog != null){
                    bigImageDialog.dismiss();
                }
            }
        } );
        ViewHolder viewHolder = new ViewHolder(view);

        NiceDialogBuilder builder = NiceDialog.newDialog(context);
        builder.setPriority( 100 )
                .setContentHolder(viewHolder)
                .setMargin( 0, 0, 0, 0 )
                .setPadding( 0, 0, 0, 0)
                .setCancelable(true)
                .setOnDismissListener( new OnDismissListener() {
                    @Override
                    public void onDismiss(NiceDialog dialog) {
                        // Clearing the field on dismiss makes the next showBigImage create a new
                        // dialog around its newly inflated view.
                        bigImageDialog = null;
                    }
                } )
                .setGravity(Gravity.CENTER);

        if (bigImageDialog == null){
            bigImageDialog = builder.create();
        }
        // The adapter and page are set after show, on the pager that belongs to this call's
        // inflated view.
        bigImageDialog.show();

        //设置图片
        imageAdapter = new AdapterImageViewPagerWithTitle(context, list);
        bigImageViewPager.setAdapter(imageAdapter);
        // Keeps one neighbouring page on each side loaded, enough for the two logos.
        bigImageViewPager.setOffscreenPageLimit(1);
        bigImageViewPager.setCurrentItem(checkIndex);

        //初始化图片title与文字
        titleView.setText(list.get(checkIndex).getTitle());
        // The indicator is one-based: checkIndex 1 in a two-item list shows "2/2".
        indicatorView.setText((checkIndex+1) + "/" + list.size());
        bigImageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title and counter in step as the user swipes; position 0 in a two-item
                // list shows "1/2".
                titleView.setText(list.get(position).getTitle());
                indicatorView.setText((position+1)+"/"+list.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

        }
        });

    }

}
