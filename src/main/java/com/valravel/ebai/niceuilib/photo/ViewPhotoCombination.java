/*
 * A LinearLayout that shows either one image or a grid or row of images from an inflated layout,
 * loading pictures with Glide and optionally opening a full-screen dialog for the single image.
 * Callers pick a mode by calling one setData method, which stores the list, column count and flags
 * and then calls refreshDisplay. refreshDisplay chooses the single-image path when a path or empty
 * resource id is set; otherwise it builds fresh adapters and a grid layout manager. setCanEdit,
 * setImageSize, setCanSeeBigImage, setViewPhotoCombinationId and setMaxImageListSize only store
 * values, so they must be called before the data setter. In edit mode imageList ends with an add
 * placeholder, which getAllData strips and updateDataEdit re-appends.
 */
package com.valravel.ebai.niceuilib.photo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterImageViewPager;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterViewPhotoCombination;
import com.valravel.ebai.niceuilib.photo.image_to_see.AdapterViewPhotoCombinationWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanForRectangleParams;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;
import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;
import com.valravel.ebai.niceuilib.photo.image_to_see.NiceForBigImageViewPager;
import com.valravel.ebai.niceuilib.photo.take_photo.PhotoGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the adapter's listener so delete events from the grid reach onItemDelete, which
 * forwards them to this view's own XListener.
 */
public class ViewPhotoCombination extends LinearLayout implements AdapterViewPhotoCombination.XListener {


    private Context context;

    private boolean canSeeBigImage;

    private ImageView singleImageView;
    private String singleImagePath;
    private int emptyImageResId;

    private RecyclerView imageRecyclerView;
    /**
     * Starts empty so the size checks in showImageRecyclerView and updateImageCountText work
     * before any list is set. The setters store the caller's list itself, so the placeholder added
     * in edit mode is appended to the caller's list.
     */
    private List<BeanImageCanAdd> imageList = new ArrayList<>();
    /**
     * Stays null until a title setter runs, yet showImageRecyclerView and updateImageCountText use
     * it whenever imageList is empty.
     */
    private List<BeanImageWithTitle> titleImageList;

    private int columnCount;
    private int maxImageCount;
    //是否是一排，长条，有数量的
    private boolean singleLine;
    private TextView numText;
    private AdapterViewPhotoCombination photoAdapter;
    private AdapterViewPhotoCombinationWithTitle titleAdapter;
    /**
     * Value in dp, converted to pixels with the screen density and rounded by adding 0.5 before
     * the int cast; 0 means no explicit size.
     */
    private int imageSize;
    private boolean canEdit;
    //规则宽和高   矩形区域
    private int rectangleHeight;
    private int rectangleWidth;
    //扩大倍数
    private int rectangleRatioX;
    private int rectangleRatioY;

    private TextView indicatorText;
    private NiceDialog photoDialog;
    private NiceForBigImageViewPager bigImagePager;
    private AdapterImageViewPager bigImageAdapter;
    //用于控制各自容器，可以为0
    private int viewPhotoCombinationId;


    /**
     * 设置结果回调
     */
    private XListener listener;

    public void setXListener(XListener listener) {
        this.listener = listener;
    }

    /**
     * 删除图片的回调
     */
    public interface XListener {
        /**
         * Receives the bean the adapter reports as deleted; this view does not remove it from
         * imageList itself.
         */
        void onDelete(BeanImageCanAdd bean);
    }


    public void setCanSeeBigImage(boolean canSeeBigImage) {
        this.canSeeBigImage = canSeeBigImage;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    //手动设置单个宽和高  ---   全部设置的是这个
    public void setImageSize(int size) {
        this.imageSize = size;
    }

    public int getViewPhotoCombinationId() {
        return viewPhotoCombinationId;
    }

    public void setViewPhotoCombinationId(int viewPhotoCombinationId) {
        // Accepts up to and including 100000 and throws for any larger value; zero and negative
        // values pass.
        if (viewPhotoCombinationId > 100000) {
            throw new RuntimeException("Activity requestcode can only use lower 16 bits for requestCode so check your code   ");
        }
        this.viewPhotoCombinationId = viewPhotoCombinationId;
    }


    public ViewPhotoCombination(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewPhotoCombination(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ViewPhotoCombination(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }


    /**
     * 可以设置图片  或者为空  path 为图片的路径
     *
     * @param path
     */
    public void setSingleImageData(String path){
        singleImagePath = path;
        refreshDisplay();
    }

    public void setSingleImageDataEmpty(int resId){
        // A nonzero resource id selects single-image mode in refreshDisplay and takes precedence
        // over a path when loading.
        emptyImageResId = resId;
        //这个时候要保证不能点击
        canSeeBigImage = false;
        // Because canSeeBigImage is forced false first, showSingleImage clears the click listener;
        // a later setCanSeeBigImage(true) has no effect until another refresh.
        refreshDisplay();
    }


    /**
     * 列表类型的
     *
     * @param list
     * @param columnCount
     */
    public void setDataForPre(List<BeanImageCanAdd> list, int columnCount) {
        // A null list keeps the earlier state and skips the refresh.
        if (list == null) {
            return;
        }
        this.imageList = list;
        this.columnCount = columnCount;
        refreshDisplay();
    }

    public void setDataWithTitleforPre(List<BeanImageWithTitle> list, int columnCount) {
        if (list == null) {
            return;
        }
        this.titleImageList = list;
        this.columnCount = columnCount;
        refreshDisplay();
    }


    /**
     * 当前支持预览有右上角多少的类型
     * 三种类型只能使用一种
     *
     * @param list
     * @param columnCount
     */
    public void setDataForSingleLine(List<BeanImageCanAdd> list, int columnCount) {
        if (list == null) {
            return;
        }
        this.imageList = list;
        this.columnCount = columnCount;
        // Nothing in this class sets singleLine back to false, so a later setDataForPre on the
        // same view still gets the fixed-height row and the count text.
        this.singleLine = true;
        refreshDisplay();
    }

    public void setDataWithTitleForSingleLine(List<BeanImageWithTitle> list, int columnCount) {
        if (list == null) {
            return;
        }
        this.titleImageList = list;
        this.columnCount = columnCount;
        this.singleLine = true;
        refreshDisplay();
    }


    /**
     * 列表类型的，可以编辑的   最大确定了
     *
     * @param list
     * @param columnCount
     */
    public void setDataCanEdit(List<BeanImageCanAdd> list, int columnCount, int maxImageCount) {
        if (list == null) {
            return;
        }
        this.imageList = list;
        // Returns without refreshing when the last item already has the empty normal url that the
        // add placeholder carries.
        if (imageList.size() > 0 && TextUtils.equals("", imageList.get(imageList.size() - 1).getNarmal_url())) {
            // Returning early also skips updating columnCount, canEdit and maxImageCount. For
            // example, a list [a, placeholder] is kept as is and nothing is redrawn.
            return;
        }
        // canEdit is set true below, so refreshDisplay will throw unless setViewPhotoCombinationId
        // was called with a nonzero id beforehand.
        imageList.add(new BeanImageCanAdd("", "", true));
        this.columnCount = columnCount;
        this.canEdit = true;
        this.maxImageCount = maxImageCount;
        refreshDisplay();
    }

    /**
     * 矩形区域的列表
     *
     * @param list
     * @param columnCount
     * @param maxImageCount
     * @param canEdit
     * @param rectangleHeight
     * @param rectangleWidth
     * @param rectangleRatioX
     * @param rectangleRatioY
     */
    public void setDataWithRectangle(List<BeanImageCanAdd> list, int columnCount, int maxImageCount, boolean canEdit, int rectangleHeight, int rectangleWidth, int rectangleRatioX, int rectangleRatioY) {
        if (list == null) {
            return;
        }
        this.imageList = list;
        this.canEdit = canEdit;
        if (canEdit) {
            // Unlike setDataCanEdit, there is no check for an existing placeholder, so each call
            // with canEdit true appends another one.
            imageList.add(new BeanImageCanAdd("", "", true));
        }
        this.columnCount = columnCount;
        this.maxImageCount = maxImageCount;
        this.rectangleHeight = rectangleHeight;
        this.rectangleWidth = rectangleWidth;
        this.rectangleRatioX = rectangleRatioX;
        this.rectangleRatioY = rectangleRatioY;
        refreshDisplay();
    }


    /**
     * 二次编辑的
     */
    public void updateDataEdit(List<BeanImageCanAdd> list) {
        if (list != null) {
            // Requires photoAdapter to exist, so an edit-mode data setter must have run first. The
            // last item is taken to be the placeholder: with [a, b, +] and new [c], index 2 is
            // removed, c is added and the placeholder re-appended, giving [a, b, c, +].
            int size = photoAdapter.getData().size();
            if (imageList != null) {
                photoAdapter.notifyItemRemoved(size - 1);
                imageList.remove(size - 1);
                imageList.addAll(list);
                imageList.add(new BeanImageCanAdd("", "", true));
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获得所有的图片（不含添加按钮项）
     *
     */
    public List<BeanImageCanAdd> getAllData(){
        // Copies into a new list so that dropping the placeholder leaves the adapter's data
        // untouched; before any adapter exists the result is an empty list.
        List<BeanImageCanAdd> resultList = new ArrayList<>();
        if (photoAdapter != null && photoAdapter.getData() != null && photoAdapter.getData().size()>0) {
            resultList.addAll(photoAdapter.getData());
        }
        Iterator iterator = resultList.iterator();
        while (iterator.hasNext()){
            if (((BeanImageCanAdd) iterator.next()).isLastForAdd()){
                iterator.remove();
            }
        }
        return resultList;
    }

    private void initView() {
        // Attaching to this view makes the layout's views children, which is why the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.photo_combination, this, true);
        singleImageView = findViewById(R.id.item_image);
        imageRecyclerView = findViewById(R.id.image_recyclerview);
        // A cache size of zero sends views scrolled off screen straight to the recycled pool, so
        // they are bound again when they return.
        imageRecyclerView.setItemViewCacheSize(0);
        numText = findViewById(R.id.tv_num);
    }

    private void refreshDisplay() {
        // Checks run in this order: an edit mode without an id fails first. The three-source check
        // throws only when a path and both lists are non-empty together, so a path plus imageList
        // alone passes and single-image mode wins.
        if (viewPhotoCombinationId == 0 && canEdit) {
            throw new RuntimeException("ViewPhotoCombinationId is necessary for ViewPhotoCombination");
        }
        if (singleImagePath != null && imageList != null && imageList.size()>0 && titleImageList!=null && titleImageList.size()>0) {
            throw new RuntimeException("No three data sources can be set at the same time");
        }
        if (singleImagePath != null || emptyImageResId != 0){
            showSingleImage();
        }else {
            showImageRecyclerView();

        }
    }

    private void showSingleImage(){
        imageRecyclerView.setVisibility(GONE);
        singleImageView.setVisibility(VISIBLE);
        // Sizing runs before loading, and applySingleImageSize throws when both an empty resource
        // and a path are set, so nothing is loaded in that case.
        applySingleImageSize();
        loadSingleImage();
        if (canSeeBigImage) {
            singleImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBigImageDialog();
                }
            });
        } else {
            singleImageView.setOnClickListener(null);
            singleImageView.setClickable(false);
        }
    }

    private void applySingleImageSize() {
        if (imageSize != 0) {
            // Builds a square size in pixels: with imageSize 60 and density 3, 60 × 3 + 0.5 =
            // 180.5, cast to 180 px on each side.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (imageSize * context.getResources().getDisplayMetrics().density + 0.5f), (int) (imageSize * context.getResources().getDisplayMetrics().density + 0.5f));
            singleImageView.setLayoutParams(params);
        }
        if (emptyImageResId != 0 && singleImagePath != null){
            throw new RuntimeException("emptyImageOccupy and mPhotoPath can't have all the content at the same time");
        }
    }

    /**
     * 加载图片
     */
    private void loadSingleImage() {
        // An empty resource wins over a path. Both branches use the same drawable for placeholder
        // and error and crop to fill the view.
        if (emptyImageResId != 0) {
            Glide.with(context).load(emptyImageResId)
                    .error(R.drawable.photo_icon_defult)
                    .placeholder(R.drawable.photo_icon_defult)
                    .centerCrop()
                    .into(singleImageView);
            return;
        }
        if (singleImagePath != null) {
            Glide.with(context).load(singleImagePath)
                    .error(R.drawable.photo_icon_defult)
                    .placeholder(R.drawable.photo_icon_defult)
                    .centerCrop()
                    .into(singleImageView);
        }
    }

    private void showBigImageDialog() {
        // A fresh content view is inflated on every click. The back button reads the photoDialog
        // field when tapped, and by then create() below has assigned it.
        final View view = View.inflate(context, R.layout.photo_for_big_image, null);
        indicatorText = view.findViewById(R.id.indicator);
        bigImagePager = view.findViewById(R.id.viewpager);
        view.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        ViewHolder holder = new ViewHolder(view);
        final NiceDialogBuilder niceDialogBuilder = NiceDialog.newDialog(context);
        niceDialogBuilder.setPriority(100).setContentHolder(holder).setMargin(0, 0, 0, 0).setPadding(0, 0, 0, 0).setCancelable(true).setGravity(Gravity.CENTER);
        // The dialog is built on every click so it holds the content view inflated here.
        photoDialog = niceDialogBuilder.create();
        photoDialog.show();
        List<BeanImageCanAdd> list = new ArrayList<>();
        // The pager gets a one-item list whose two url fields both hold singleImagePath.
        list.add(new BeanImageCanAdd(singleImagePath,singleImagePath,false));
        bigImageAdapter = new AdapterImageViewPager(context, list);
        bigImagePager.setAdapter(bigImageAdapter);
        bigImagePager.setOffscreenPageLimit(1);
        bigImagePager.setCurrentItem(1);
        indicatorText.setText("1/" + list.size());
        bigImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The list has one page, so the indicator always reads 1/1.
                indicatorText.setText("1"+"/1");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showImageRecyclerView(){
        singleImageView.setVisibility(GONE);
        imageRecyclerView.setVisibility(VISIBLE);
        // Both adapters are built anew on each refresh, so settings such as canEdit, imageSize and
        // canSeeBigImage apply only from the latest refresh on.
        photoAdapter = new AdapterViewPhotoCombination(canEdit, imageSize, canSeeBigImage);
        photoAdapter.setListener(this);

        // Rectangle parameters are used only when both maxImageCount and rectangleRatioX are
        // nonzero; a maxImageCount of 0 skips both calls.
        if (maxImageCount != 0 && rectangleRatioX != 0){
            photoAdapter.setParamsForAddPhotoRectangle(new BeanForRectangleParams(canEdit,maxImageCount,rectangleWidth,rectangleHeight,rectangleRatioX,rectangleRatioY));
        }else if (maxImageCount != 0){
            photoAdapter.setParamsForAddPhoto(maxImageCount);
        }
        titleAdapter = new AdapterViewPhotoCombinationWithTitle(canEdit,imageSize,canSeeBigImage);
        // This check runs after the adapters are built, but before any layout manager or adapter
        // is attached to the RecyclerView.
        if (columnCount == 0) {
            throw new RuntimeException("you need to Set up  num for recyclerview in one line");
        }
        PhotoGridLayoutManager layoutManager = new PhotoGridLayoutManager(context, columnCount);
        imageRecyclerView.setLayoutManager(layoutManager);

        // A non-empty imageList picks the photo adapter; otherwise the title adapter gets
        // titleImageList, which may still be null.
        if (imageList.size() > 0) {
            photoAdapter.setViewId(viewPhotoCombinationId);
            photoAdapter.setNewData(imageList);
            imageRecyclerView.setAdapter(photoAdapter);
        } else {
            titleAdapter.setNewData(titleImageList);
            imageRecyclerView.setAdapter(titleAdapter);
        }
        if (singleLine) {
            //第一步
            applyRecyclerLayoutParams();
            //第二步
            updateImageCountText();
        } else {
            numText.setVisibility(GONE);
        }
    }

    private void applyRecyclerLayoutParams() {
        FrameLayout.LayoutParams params = null;
        if (imageSize == 0) {
            // Without an explicit size the row is full width and 120 dp high, e.g. 360 px at
            // density 3.
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().density * 120 + 0.5f));
        } else {
            // Each cell is imageSize plus 15 dp, rounded to pixels before being multiplied by the
            // column count. With imageSize 80, density 2 and 4 columns: 2 × 95 + 0.5 = 190.5, cast
            // to 190 px high and 760 px wide.
            params = new FrameLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().density * (imageSize + 15) + 0.5f) * columnCount, (int) (context.getResources().getDisplayMetrics().density * (imageSize +15) + 0.5f));
        }
        imageRecyclerView.setLayoutParams(params);
        imageRecyclerView.setNestedScrollingEnabled(false);
    }

    private void updateImageCountText() {
        // Hidden by default and shown only when items outnumber columns. For example, 6 items with
        // 4 columns shows the total 6. In edit mode the placeholder is counted too.
        numText.setVisibility(GONE);
        if (imageList.size() > 0){
            if (imageList.size() > columnCount) {
                numText.setVisibility(VISIBLE);
                numText.setText("共" + imageList.size() + "张");
            }
        }else {
            // Reached when imageList is empty, so titleImageList must have been set or this call
            // fails.
            if (titleImageList.size() > columnCount) {
                numText.setVisibility(VISIBLE);
                numText.setText("共" + titleImageList.size() + "张");
            }
        }

    }

    public void setMaxImageListSize(int max) {
        // Only stores the limit; it reaches the adapter at the next showImageRecyclerView.
        maxImageCount = max;
    }

    @Override
    public void onItemDelete(BeanImageCanAdd bean) {
        // With no listener set, the delete event is dropped.
        if (listener!=null) {
            listener.onDelete(bean);
        }
    }
}
