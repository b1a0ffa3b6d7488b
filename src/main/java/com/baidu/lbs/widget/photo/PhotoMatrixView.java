/*
 * Abstract view that shows a dish's photos as a vertical stack of PhotoLineView rows under a name
 * label, splitting item.thumb into rows of size entries. Both build paths inflate the same layout,
 * fill in the name, then create each row, tag it with its row index and attach a
 * CustomPhotoLineCallback so clicks come back as grid-wide indexes. createView feeds the rows url
 * strings through PhotoLineView.setData, while testCreateView feeds them DishPhotoDetail entries
 * through testsetData. Subclasses implement onItemClick, which runs after the optional
 * PhotoMatrixClickListener.
 */
package com.baidu.lbs.widget.photo;

import com.baidu.lbs.xinlingshou.widget.photo.DishPhotoDetail;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.util.ImagePickHelper;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class PhotoMatrixView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflated child that holds the rows and separators; rows are added here, not to this view
     * directly.
     */
    private LinearLayout container;
    private ImagePickHelper helper;
    /**
     * Rows in order; a row's position in this list equals its tag and its callback's id.
     */
    protected List<PhotoLineView> photoLineViewList;
    protected DishPhotoItem item;
    protected List<String> data;
    private TextView tvDishName;
    PhotoMatrixView$PhotoMatrixClickListener listener;
    /**
     * Entries per row, and also the row stride in CustomPhotoLineCallback's index math; it must be
     * positive, since with 0 the row loops never advance j and never end.
     */
    int size;

    public PhotoMatrixView(Context context) {
        super(context);
    }

    public PhotoMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> list, int perRow) {
        // A registered PatchProxy replacement runs instead of the body, as in the other guarded
        // methods.
        if(PatchProxy.isSupport(new Object[] {
                list, Integer.valueOf(perRow)
        }, this, changeQuickRedirect, false, 7103, new Class[] {
                List.class, Integer.TYPE
        }, Void.TYPE))
            PatchProxy.accessDispatch(new Object[] {
                    list, Integer.valueOf(perRow)
            }, this, changeQuickRedirect, false, 7103, new Class[] {
                    List.class, Integer.TYPE
            }, Void.TYPE);
        else {
            data = list;
            size = perRow;
            createView();
        }
    }

    public void setData(DishPhotoItem dishPhotoItem, int perRow) {
        if(PatchProxy.isSupport(new Object[] {
                dishPhotoItem, Integer.valueOf(perRow)
        }, this, changeQuickRedirect, false, 7104, new Class[] {
                DishPhotoItem.class, Integer.TYPE
        }, Void.TYPE))
            PatchProxy.accessDispatch(new Object[] {
                    dishPhotoItem, Integer.valueOf(perRow)
            }, this, changeQuickRedirect, false, 7104, new Class[] {
                    DishPhotoItem.class, Integer.TYPE
            }, Void.TYPE);
        else {
            item = dishPhotoItem;
            size = perRow;
            testCreateView();
        }
    }

    public void setPhotoMatrixClickListener(PhotoMatrixView$PhotoMatrixClickListener clickListener) {
        listener = clickListener;
    }

    /*
     * 按图片地址分行布局，末行不足4个时补空
     */
    private void createView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7105,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7105,
                    new Class[0], Void.TYPE);
            return;
        }
        
        // Nothing is built, and any earlier rows stay, while item is null.
        if (item == null) {
            return;
        }
        
        // The first build skips clearing; later builds clear so that inflate does not add a second
        // copy of the layout.
        if (photoLineViewList != null) {
            removeAllViews();
        }

        // Inflating into this view attaches the layout as children, so the findViewById calls
        // below must come after it.
        inflate(getContext(), 2130903512, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvDishName = (TextView) findViewById(2131689975);

        container = (LinearLayout) findViewById(2131691234);
        // Rows stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        photoLineViewList = new ArrayList<PhotoLineView>();
        if (item.name != null) {
            tvDishName.setText(item.name);
        }
        // With no thumbs, only the name is shown.
        if (item.thumb == null) {
            return;
        }
        
        int k1;
        // j advances only inside the inner loop, so each outer pass takes up to size thumbs and
        // the next row starts where the last one stopped.
        for (int j = 0; j < item.thumb.size();) {
            
            PhotoLineView v = new PhotoLineView(getContext());
            List<String> data = new ArrayList<String>();
            
            for (int l = 0; l < size && j < item.thumb.size(); j++, l++) {
                
                data.add(item.thumb.get(j).url);
                
            }
            
            // Pads only the final row, to a multiple of 4 counted over all thumbs: with 6 thumbs
            // and 4 per row, row 2 ends at j = 6, 6 % 4 = 2, so 2 empty urls are added and the row
            // has 4 slots.
            if (j == item.thumb.size() && j % 4 != 0) {
                for (k1 = 0; k1 < 4 - j % 4; k1++) {
                    data.add("");
                }
            }
            
            // Each row is 93 dp high.
            v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    Util.dip2px(getContext(), 93)));
            
            v.setData(data);
            // The tag is the row's index, taken before the row is added to the list, and
            // setCallback reads it back as the row id.
            v.setTag(photoLineViewList.size());
            
            setCallback(v);
            
            photoLineViewList.add(v);
            container.addView(v);
            
            // A 1 dp separator follows every row except the last, since j equals the thumb count
            // only after the final row.
            if (j < item.thumb.size()) {// to set separate for photo line
                LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, Util.dip2px(getContext(), 1));
                View separate = new View(this.getContext());
                separate.setLayoutParams(l1);
                container.addView(separate);
            }
        }
    }

    /*
     * 按图片详情分行布局，末行不足4个时补空
     */
    private void testCreateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7106,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7106,
                    new Class[0], Void.TYPE);
            return;
        }
        if (item == null) {
            return;
        }

        // Cleared on every call here, unlike createView, which only clears after an earlier build.
        removeAllViews();
        
        inflate(getContext(), 2130903512, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvDishName = (TextView) findViewById(2131689975);

        container = (LinearLayout) findViewById(2131691234);
        setOrientation(LinearLayout.VERTICAL);
        photoLineViewList = new ArrayList<PhotoLineView>();
        if (item.name != null) {
            tvDishName.setText(item.name);
        }
        if (item.thumb == null) {
            return;
        }
        
        int k1;
        for (int j = 0; j < item.thumb.size();) {
            PhotoLineView v = new PhotoLineView(getContext());
            List<DishPhotoDetail> datalist = new ArrayList<DishPhotoDetail>();
            for (int l = 0; l < size && j < item.thumb.size(); j++, l++) {
                
                datalist.add(item.thumb.get(j));
                
            }
            // Padding entries are empty DishPhotoDetail objects; PhotoLineView only loads an entry
            // whose url is non-empty.
            if (j == item.thumb.size() && j % 4 != 0) {
                for (k1 = 0; k1 < 4 - j % 4; k1++) {
                    datalist.add(new DishPhotoDetail());
                }
            }
            
            v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            Util.dip2px(getContext(), 93)));
            
            v.testsetData(datalist);
            v.setTag(photoLineViewList.size());
            setCallback(v);
            photoLineViewList.add(v);
            container.addView(v);
            if (j < item.thumb.size()) {// to set separate for photo line
                LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, Util.dip2px(getContext(), 1));
                View separate = new View(this.getContext());
                separate.setLayoutParams(l1);
                container.addView(separate);
            }
        }
    }

    private void setCallback(PhotoLineView v) {
        if (PatchProxy.isSupport(new Object[] {
                v
        }, this, changeQuickRedirect, false, 7107, new Class[] {
                PhotoLineView.class
        }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                v
            }, this, changeQuickRedirect, false, 7107, new Class[] {
                PhotoLineView.class
            }, Void.TYPE);
            return;
        } else {
            // Each row gets its own callback holding that row's index, so a click in one row never
            // uses another row's id.
            PhotoMatrixView$CustomPhotoLineCallback lineCallback = new PhotoMatrixView$CustomPhotoLineCallback(this);
            lineCallback.setId(((Integer)v.getTag()).intValue());
            v.setCallback(lineCallback);
            return;
        }
    }

    /**
     * Receives the grid-wide index and the clicked entry's url as returned by getPath.
     */
    abstract void onItemClick(int position, String url);

}
